// Stand-in for the EJS translation tool, not rebuilt.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
