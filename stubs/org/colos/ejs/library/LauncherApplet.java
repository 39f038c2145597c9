// Stand-in for the EJS applet, which takes in a window of its simulation.
package org.colos.ejs.library;

import java.awt.*;
import javax.swing.*;

public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  public void captureWindow(Model model, String name) {
    JFrame window = (JFrame) model._view.getElement(name).component;
    model._view.captured = name;
    setMinimumSize(window.getMinimumSize());
    setJMenuBar(window.getJMenuBar());
    setContentPane(window.getContentPane());
  }
}
