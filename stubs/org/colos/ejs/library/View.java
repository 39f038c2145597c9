// Stand-in for the EJS view: Swing elements bound to the model; 3D drawn flat.
package org.colos.ejs.library;

import java.awt.*;
import java.text.DecimalFormat;
import java.util.*;
import java.util.List;
import javax.swing.*;

public class View {
  final Simulation simulation;
  final Map<String, Element> elements = new LinkedHashMap<>();
  String captured;
  private boolean shown;

  public View(Simulation simulation) { this.simulation = simulation; }

  public void addElement(String kind, String name, String parent, String properties) {
    Element element = new Element(kind), container = elements.get(parent);
    String[] pairs = properties.split("[ =]");
    for (int i = 1; i < pairs.length; i += 2) element.setProperty(pairs[i - 1], pairs[i]);
    String layout = element.properties.get("layout"), position = element.properties.get("position");
    if (layout != null) ((Container) element.component).setLayout(new GridLayout(layout.charAt(0) - '0', layout.charAt(2) - '0'));
    if (element.component instanceof JMenuBar bar) ((JFrame) container.component).setJMenuBar(bar);
    else if (position != null) ((Container) container.component).add(element.component, position);
    else if (container != null && element.component != null) ((Container) container.component).add(element.component);
    if (container != null) container.children.add(element);
    elements.put(name, element);
  }

  public Element getElement(String name) { return elements.get(name); }

  public void resetTraces() {
    for (Element element : elements.values()) element.trace.clear();
  }

  void refresh() {
    for (Element element : elements.values()) element.apply();
    if (shown) return;
    shown = true;
    int top = 0;
    for (String name : simulation.getWindowsList()) {
      JFrame frame = (JFrame) getElement(name).component;
      if (name.equals(simulation.getMainWindow())) frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setLocation(0, top);
      frame.setVisible(!name.equals(captured));
      top += frame.getHeight();
    }
  }

  public class Element {
    final String kind;
    final Map<String, String> properties = new HashMap<>();
    final List<Element> children = new ArrayList<>();
    final List<double[]> trace = new ArrayList<>();
    public final Component component;
    private boolean setting;
    private double originX, originY, scaleX, scaleY;

    Element(String kind) {
      this.kind = kind;
      component = switch (kind) {
        case "Frame" -> new JFrame();
        case "Panel" -> new JPanel();
        case "Label" -> new JLabel();
        case "MenuBar" -> new JMenuBar();
        case "Menu" -> new JMenu();
        case "Button", "TwoStateButton" -> new JButton();
        case "CheckBoxMenuItem" -> new JCheckBoxMenuItem();
        case "RadioMenuItem" -> new JRadioButtonMenuItem();
        case "Slider" -> new JSlider(0, 1000);
        case "NumberField" -> new JTextField(5);
        case "DrawingPanel", "DrawingPanel3D" -> new JPanel() {
          protected void paintComponent(Graphics graphics) {
            super.paintComponent(graphics);
            draw(graphics);
          }
        };
        default -> null;
      };
      if (component instanceof AbstractButton button) button.addActionListener(e -> input());
      if (component instanceof JTextField field) field.addActionListener(e -> input());
      if (component instanceof JSlider slider) slider.addChangeListener(e -> input());
      if (kind.startsWith("Drawing")) component.setBackground(Color.BLACK);
    }

    public Element setProperty(String key, String value) {
      properties.put(key, value);
      if (key.equals("size") && component instanceof Window window) {
        String[] size = value.split(",");
        window.setMinimumSize(new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
      }
      return this;
    }

    private Object get(String key) {
      String value = properties.get(key);
      Model model = simulation.model;
      try { return model.getClass().getField(value).get(model); } catch (Exception notField) { }
      try { return model.getClass().getMethod(value).invoke(model); } catch (Exception notMethod) { }
      try { return Color.class.getField(value).get(null); } catch (Exception notColor) { return value; }
    }

    private double number(String key) {
      Object value = get(key);
      return value instanceof Number n ? n.doubleValue() : value instanceof String s ? Double.parseDouble(s) : 0;
    }

    private boolean on() {
      return String.valueOf(get("variable")).equals(properties.getOrDefault("value", "true"));
    }

    private void input() {
      if (setting) return;
      String action = kind.equals("TwoStateButton") ? on() ? "actionOn" : "actionOff" : "action";
      try {
        Object value = switch (kind) {
          case "Slider" -> number("minimum") + ((JSlider) component).getValue() * (number("maximum") - number("minimum")) / 1000;
          case "NumberField" -> Double.valueOf(((JTextField) component).getText());
          case "CheckBoxMenuItem" -> ((JMenuItem) component).isSelected();
          case "RadioMenuItem" -> Integer.valueOf(properties.get("value"));
          default -> null;
        };
        if (value != null) simulation.model.getClass().getField(properties.get("variable")).set(simulation.model, value);
        get(action);
      } catch (NumberFormatException refused) {
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      simulation.update();
    }

    void apply() {
      setting = true;
      String image = properties.get(kind.equals("TwoStateButton") ? on() ? "imageOn" : "imageOff" : "image");
      String text = image != null ? image.substring(image.lastIndexOf('/') + 1) : properties.get("text");
      if (component instanceof JFrame frame) frame.setTitle(properties.get("title"));
      if (component instanceof AbstractButton button) button.setText(text);
      if (component instanceof JLabel label) label.setText(text);
      if (kind.endsWith("MenuItem")) ((JMenuItem) component).setSelected(on());
      if (component instanceof JSlider slider) slider.setValue((int) Math.round(
          (number("variable") - number("minimum")) / (number("maximum") - number("minimum")) * 1000));
      if (component instanceof JTextField field) {
        field.setEditable(!Boolean.FALSE.equals(get("editable")));
        field.setText(new DecimalFormat(properties.getOrDefault("format", "0.####")).format(number("variable")));
      }
      if (kind.equals("Trace")) trace.add(new double[] {number("x"), number("y")});
      if (kind.startsWith("Drawing")) component.repaint();
      setting = false;
    }

    private int pixelX(double x) {
      return (int) ((x - originX) * scaleX);
    }

    private int pixelY(double y) {
      return component.getHeight() - (int) ((y - originY) * scaleY);
    }

    private void draw(Graphics graphics) {
      originX = number("minimumX");
      originY = number("minimumY");
      scaleX = component.getWidth() / (number("maximumX") - originX);
      scaleY = component.getHeight() / (number("maximumY") - originY);
      if (kind.endsWith("3D")) {
        scaleX = scaleY = Math.min(scaleX, scaleY) * number("zoom");
        originX = -component.getWidth() / 2 / scaleX;
        originY = -component.getHeight() / 2 / scaleY;
      }
      // Only balls, segments, arrows, point sets and traces are drawn, from x and y alone;
      // Cylinder, Plane, Sphere, Rotation and Text draw nothing, and z is ignored, whereas an EJS
      // 3D panel renders these elements in three dimensions.
      for (Element drawable : children) {
        if (Boolean.FALSE.equals(drawable.get("visible"))) continue;
        graphics.setColor(drawable.get("color") instanceof Color color ? color : Color.WHITE);
        double x = drawable.number("x"), y = drawable.number("y");
        int size = (int) drawable.number("size");
        if (drawable.kind.equals("Ball")) graphics.fillOval(pixelX(x) - size / 2, pixelY(y) - size / 2, size, size);
        if (drawable.kind.matches("Segment|Arrow")) graphics.drawLine(pixelX(x), pixelY(y),
            pixelX(x + drawable.number("sizeX")), pixelY(y + drawable.number("sizeY")));
        if (drawable.get("x") instanceof double[] xs && drawable.get("y") instanceof double[] ys) {
          for (int i = 0; i < xs.length; i++) graphics.fillRect(pixelX(xs[i]), pixelY(ys[i]), 2, 2);
        }
        for (double[] point : drawable.trace) graphics.fillRect(pixelX(point[0]), pixelY(point[1]), 2, 2);
      }
    }
  }
}
