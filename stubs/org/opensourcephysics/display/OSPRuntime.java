// Stand-in for the Open Source Physics runtime flags.
package org.opensourcephysics.display;

public class OSPRuntime {
  public static boolean loadTranslatorTool, loadDataTool, loadFourierTool, loadExportTool;
}
