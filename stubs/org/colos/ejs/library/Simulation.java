// Stand-in for the EJS simulation: runs the model on a Swing timer.
package org.colos.ejs.library;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import javax.swing.*;
import org.colos.ejs.library.utils.*;

/**
 * Runs a model on a Swing timer: play ticks every 1000/framesPerSecond ms, each tick running
 * stepsPerDisplay evolution-and-constraint steps and then one view refresh; setModel, setView and
 * setFPS must come first.
 */
public abstract class Simulation {
  protected TranslatorUtil translatorUtil;
  protected VideoUtilClass videoUtil;
  Model model;
  private View view;
  private int framesPerSecond, stepsPerDisplay;
  private Timer timer;

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();
  protected void setViewLocale() { }
  public void setCodebase(URL codebase) { }
  public void setUnderEjs(boolean underEjs) { }
  public void setAutoplay(boolean autoplay) { }
  public void initEmersion() { }
  public void setModel(Model model) { this.model = model; }
  public View getView() { return view; }
  public void setFPS(int framesPerSecond) { this.framesPerSecond = framesPerSecond; }
  public void setStepsPerDisplay(int stepsPerDisplay) { this.stepsPerDisplay = stepsPerDisplay; }
  public boolean isPlaying() { return timer != null; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public void play() {
    if (timer != null) return;
    timer = new Timer(1000 / framesPerSecond, e -> {
      for (int i = 0; i < stepsPerDisplay; i++) {
        model._evolution();
        model._constraints();
      }
      view.refresh();
    });
    timer.start();
  }

  public void pause() {
    if (timer != null) timer.stop();
    timer = null;
  }

  public void step() {
    model._evolution();
    update();
  }

  public void reset() {
    pause();
    model._resetModel();
    initialize();
  }

  public void initialize() {
    model._initialization();
    view.resetTraces();
    update();
  }

  public void update() {
    model._constraints();
    view.refresh();
  }

  public void addDescriptionPage(String name, String page, int width, int height) {
    JFrame frame = new JFrame(name);
    try { frame.add(new JEditorPane(Simulation.class.getResource(page))); } catch (IOException e) { throw new IllegalStateException(e); }
    frame.setSize(width, height);
    frame.setVisible(true);
  }
}
