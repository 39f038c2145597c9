// Stand-in for the EJS video tool, not rebuilt.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
