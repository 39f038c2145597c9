/*
 * Drives the model and its Swing view end to end. JUnit builds a fresh KeplerSystem for each test.
 * Controls are found by element name and run on the event thread, and the tests check model
 * fields, field texts, or counts of pixels of one colour painted by a drawing panel.
 */
package users.berry.timberlake.astronomy.KeplerSystem_pkg;

import static java.awt.Color.*;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.beans.Beans;
import java.util.Arrays;
import javax.swing.*;
import org.junit.Test;

public class KeplerSystemTest {
  KeplerSystem model = new KeplerSystem(null, null, null, null, null, true);

  <T> T get(String name) { return (T) model._view.getElement(name).component; }

  /**
   * invokeAndWait makes the listener and the model update finish before the caller asserts.
   */
  void click(String name) throws Exception { EventQueue.invokeAndWait(this.<AbstractButton>get(name)::doClick); }

  BufferedImage paint(String panel) throws Exception {
    Component drawing = get(panel);
    BufferedImage image = new BufferedImage(drawing.getWidth(), drawing.getHeight(), 1);
    EventQueue.invokeAndWait(() -> drawing.paint(image.getGraphics()));
    return image;
  }

  long pixels(Color color) throws Exception {
    BufferedImage image = paint("orbitDrawingPanel3D");
    return Arrays.stream(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()))
        .filter(rgb -> rgb == color.getRGB()).count();
  }

  @Test
  public void playPauseStepResetAndClearTraces() throws Exception {
    click("stepButton");
    // A single step from t = 0 gives exactly dt.
    assertEquals(model.dt, model.t, 0);
    click("playPauseButton");
    // Playing for 400 ms must yield more than three steps, which the assertion below checks.
    Thread.sleep(400);
    click("playPauseButton");
    double t = model.t;
    long traced = pixels(CYAN);
    // The unchanged t after this wait proves the pause held; cyan drops but not to zero, since the
    // Earth ball stays.
    Thread.sleep(200);
    click("resetTraces");
    assertTrue(t > 3 * model.dt && t == model.t && pixels(CYAN) < traced);
    click("resetButton");
    assertEquals(0, model.t, 0);
  }

  @Test
  public void planetsAndUserDefinedOrbit() throws Exception {
    for (int i = 0; i < 5; i++) click("stepButton");
    long traced = pixels(CYAN);
    click("jupiterButton");
    JTextField a = get("aValue");
    assertTrue(a.getText().equals("5.203") && pixels(CYAN) < traced);
    click("userDefButton");
    double x = model.xP;
    // "six" fails to parse and is refused, so a keeps 6, and the user-defined orbit moves the
    // body.
    for (String text : new String[] {"6", "six"}) {
      a.setText(text);
      EventQueue.invokeAndWait(a::postActionEvent);
    }
    assertTrue(a.getText().equals("6.000") && model.xP != x);
  }

  @Test
  public void displayOptions() throws Exception {
    // Only the Earth–planet line is orange, so hiding it leaves no orange pixels.
    assertTrue(pixels(ORANGE) > 0);
    click("showEPLineBox");
    assertEquals(0, pixels(ORANGE));
  }

  @Test
  public void sliders() throws Exception {
    long sunLine = pixels(YELLOW);
    for (String slider : new String[] {"timeStepSlider", "zoomSlider"}) {
      // A slider value of 1000 is the top of its range, so dt becomes 0.02 and zoom 4, and the
      // larger Sun adds yellow.
      EventQueue.invokeAndWait(() -> this.<JSlider>get(slider).setValue(1000));
    }
    assertTrue(this.<JTextField>get("timeStepValue").getText().equals("0.02") && pixels(YELLOW) > sunLine);
  }

  @Test
  public void eclipticViewAtJ2000() throws Exception {
    // At t = 0 the default body is row 3 of ELEMENTS.
    assertTrue(Math.abs(model.sunLon - 280.4) < 0.05 && Math.abs(model.lon - 327.9829152) < 1e-7);
    BufferedImage image = paint("eclipticViewDrawingPanel");
    // Longitude 0 to 360 spans the width, and latitude +10 to -10 runs top to bottom, so latitude
    // 0 lands on the middle row.
    int x = (int) (model.lon / 360 * image.getWidth()), y = (int) ((0.5 - model.lat / 20) * image.getHeight());
    assertEquals(RED.getRGB(), image.getRGB(x, y));
  }

  @Test
  public void appletHoldsTheOrbitFrame() throws Exception {
    JApplet applet = (JApplet) Beans.instantiate(null, KeplerSystemApplet.class.getName());
    // The captured orbit frame gives two menus and the content pane's control and drawing panels.
    assertTrue(applet.getJMenuBar().getMenuCount() == 2 && applet.getContentPane().getComponentCount() == 2);
  }
}
