/*
 * Builds the whole view from one indented text tree in which each line gives an element kind, its
 * name and key=value properties, and its leading spaces give its depth. The constructor first
 * generates the repeated lines for the display check boxes, planet radio items and element number
 * fields, and splices them into the three %s slots. It then passes each line, with its parent's
 * name, to addElement in order, so parents are added before their children. The names used as
 * property values are the model's public fields and methods.
 */
package users.berry.timberlake.astronomy.KeplerSystem_pkg;

import java.awt.Frame;

import org.colos.ejs.library.View;

/** A line an element: kind, name, properties; indented under its parent. */
class KeplerSystemView extends View {

  /**
   * The first %s sits before selectPlanetMenu, so the three-space check-box lines fall under
   * displayOptionsMenu; the second puts the radio items under selectPlanetMenu. frontSun is listed
   * after eclipticPlanet and is visible only while behindSun holds.
   */
  private static final String TREE = """
Frame orbitFrame
 MenuBar orbitMenuBar
  Menu displayOptionsMenu
%s  Menu selectPlanetMenu
%s Panel controlPanel layout=2,1 position=South
  Panel buttonsPanel
   TwoStateButton playPauseButton variable=_isPaused actionOn=_play actionOff=_pause
   Button stepButton action=_step
   Button resetButton action=_reset
   Button resetTraces action=clearTraces
  Panel slidersPanel layout=2,1
   Panel timeStepPanel
    Label timeStepLabel
    Slider timeStepSlider variable=dt minimum=0.0005 maximum=0.02
    NumberField timeStepValue variable=dt
   Panel zoomPanel
    Label zoomLabel
    Slider zoomSlider variable=zoom minimum=0.2 maximum=4
 DrawingPanel3D orbitDrawingPanel3D zoom=zoom minimumX=-2.5 maximumX=2.5 minimumY=-2.5 maximumY=2.5
  Ball sunBall size=16 color=YELLOW
  Ball earthBall x=xE y=yE size=8 color=CYAN
  Ball planetBall x=xP y=yP size=8 color=RED
  Segment earthSunLine sizeX=xE sizeY=yE visible=showESLine color=YELLOW
  Segment earthPlanetLine x=xE y=yE sizeX=dx sizeY=dy visible=showEPLine color=ORANGE
  Trace earthTrace x=xE y=yE visible=showETrace color=CYAN
  Trace planetTrace x=xP y=yP visible=showPTrace color=RED
  Cylinder eclipticCylinder visible=showEclT
  Cylinder eclipticCylinderNT visible=showEclNT
  Rotation rotateZ
  Rotation rotateY
  Plane orbitalPlane visible=showOrbitalPlaneT
  Plane orbitalPlaneNT visible=showOrbitalPlaneNT
  Arrow veArrow sizeX=2 visible=showVEarrow
  Text veLabel visible=showVEarrow
  Sphere celestialSphere visible=showGrid
  Set starSet x=starX y=starY visible=showGlobeStars
  Arrow lineOfSight x=xE y=yE sizeX=dx sizeY=dy visible=showLineOfSight
Frame eclipticViewFrame
 DrawingPanel eclipticViewDrawingPanel minimumX=0 maximumX=360 minimumY=-10 maximumY=10
  Set eclipticStars x=starLon y=starLat visible=showEclipticStars
  Trace planetTrail x=lon y=lat visible=showEclipticTrace color=RED
  Ball eclipticSun x=sunLon size=16 color=YELLOW
  Ball eclipticPlanet x=lon y=lat size=6 color=RED
  Ball frontSun x=sunLon size=16 color=YELLOW visible=behindSun
 MenuBar eclipticViewMenu
  Menu eclipticOptionsMenu
   CheckBoxMenuItem showEclipticTraceBox variable=showEclipticTrace
   CheckBoxMenuItem showEclipticStars variable=showEclipticStars
Frame orbitalParameterFrame layout=1,5
%s""";

  KeplerSystemView(KeplerSystemSimulation simulation, String replaceName, Frame owner) {
    super(simulation);
    String boxes = "", planets = "", parameters = "";
    for (String box : ("showEclBox showOrbitalPlaneBox showETraceBox showPTraceBox showESLineBox showEPLineBox showGrid "
        + "showVEarrow showLineOfSight showGlobeStars useTransparency").split(" ")) {
      // The variable is the element name without "Box": showEclBox binds showEcl, while showGrid
      // binds showGrid unchanged.
      boxes += "   CheckBoxMenuItem " + box + " variable=" + box.replace("Box", "") + "\n";
    }
    int value = 0;
    for (String planet : "mercury venus mars jupiter saturn userDef".split(" ")) {
      // ++value numbers the items 1 to 6, matching ELEMENTS rows 1 to 5 and then USER_DEFINED for
      // userDef.
      planets += "   RadioMenuItem " + planet + "Button variable=planet value=" + ++value + " action=choosePlanet\n";
    }
    for (String name : "a e incl lonAN arg".split(" ")) {
      // Only five elements get fields, one panel each for the 1,5 layout; M0 has none. They are
      // editable only while userDefined holds.
      parameters += " Panel " + name + "Panel\n  Label " + name + "Label\n  NumberField " + name + "Value variable=" + name
          + " editable=userDefined\n";
    }
    // parents[d] names the latest element at depth d - 1, and parents[0] stays null, so frames get
    // no parent; depths above 7 overflow the array.
    String[] parents = new String[9];
    for (String line : TREE.formatted(boxes, planets, parameters).split("\n")) {
      // The appended space makes a line without properties still split in three, so "Label
      // zoomLabel " gives Label, zoomLabel and an empty string.
      String[] words = (line.trim() + " ").split(" ", 3);
      // The kind is the first word after the indentation, so its index equals the number of
      // leading spaces.
      int depth = line.indexOf(words[0]);
      addElement(words[0], words[1], parents[depth], words[2]);
      parents[depth + 1] = words[1];
    }
  }
}
