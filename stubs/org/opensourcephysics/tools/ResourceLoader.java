// Stand-in for the Open Source Physics resource loader: nothing is looked up.
package org.opensourcephysics.tools;

public class ResourceLoader {
  public static void addSearchPath(String path) { }

  public static void addAppletSearchPath(String path) { }
}
