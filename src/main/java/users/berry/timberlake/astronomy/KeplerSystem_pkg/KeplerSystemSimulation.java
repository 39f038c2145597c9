/*
 * Builds and wires the simulation for a KeplerSystem model. The constructor creates the translator
 * and video helpers and checks the "osp_ejs" system property, then hands off to
 * _commonConstructorCode. That method links the model, this simulation and a new KeplerSystemView,
 * sets the frame rate and steps per display, resets, and registers a description page.
 * getWindowsList and getMainWindow report the three window names the view uses. setViewLocale
 * gives fixed titles, sizes, tooltips, icons, number formats and labels to named view elements,
 * then defers to the superclass.
 */
package users.berry.timberlake.astronomy.KeplerSystem_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * This is the Simulation for KeplerSystem.
 */
@SuppressWarnings({"all"})
class KeplerSystemSimulation extends Simulation {

  // _initializeAll picks the order of the reset and autoplay calls in _commonConstructorCode, and
  // _codeBase becomes the simulation's codebase.
  public KeplerSystemSimulation(KeplerSystem _model, 
      String      _desiredWindowClosingAction,
      Frame        _mainWindow, 
      URL          _codeBase, 
      boolean     _initializeAll) {    
    
    // This constructor always passes true here, so with _initializeAll false the else branch still
    // resets. With true: setAutoplay(false) then reset(). With false: reset() then
    // setAutoplay(false).
    boolean _initializationNotPreviouslyCalled = true;
  
    // The translator tools are initialized first
    translatorUtil = new TranslatorUtil();
    // Any exception while reading the property below sets under-Ejs to false rather than failing
    // construction.
    videoUtil = new VideoUtilClass();

    // Detect whether the simulation runs under Ejs
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception _unused_e_) { setUnderEjs(false); }
    
    // Now call the rest of the initialization code  
    _commonConstructorCode(_model,_desiredWindowClosingAction,_mainWindow, _codeBase, _initializeAll,
       _initializationNotPreviouslyCalled);
  }



  private void _commonConstructorCode(KeplerSystem      _model, 
                                    String           _desiredWindowClosingAction,
                                    Frame             _mainWindow, 
                                    URL               _codeBase, 
                                    boolean          _initializeAll, 
                                    boolean          _initializationNotPreviouslyCalled) {    
    // The codebase is set before the model and view exist, so it is already in place when they are
    // built below.
    setCodebase(_codeBase);
    
    setModel(_model);
    // The model gets a back reference here, so it can return this simulation through
    // _getSimulation().
    _model._simulation = this;
    
    // One expression builds the view with this simulation and the window closing action, stores it
    // in the model's _view field and registers it with the simulation.
    setView(_model._view = new KeplerSystemView(this, _desiredWindowClosingAction,_mainWindow));
    
    if(_model._isApplet()) {
      // Only in applet mode does the applet capture the model's "orbitFrame" window, the same name
      // getMainWindow returns.
      _model._getApplet().captureWindow(_model,"orbitFrame");
    }
  
    // Fixes the display rate at 20 frames per second.
    setFPS(20);
    // Model steps per redraw come from the model's own preferred value, not a constant here.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay off; they differ only in whether reset() runs before or after
    // that call.
    if(_initializeAll) {
      setAutoplay(false);
      reset();
    } else {
      // Always true for the constructor in this file, so reset() runs on both paths.
      if(_initializationNotPreviouslyCalled) { 
        reset();
        setAutoplay(false);
      }
    }
    // Registers the HTML description page under the title "KeplerSystem" with a 540 by 337 size.
    addDescriptionPage("KeplerSystem","/users/berry/timberlake/astronomy/KeplerSystem/KeplerSystem.html",540,337);
  }


  
  /*
   * Method used by Ejs to provide information about the windows in this Simulation.
   */
  public List<String> getWindowsList() {
    // A new list is built on every call, with "orbitFrame" first to match getMainWindow.
    List<String> windows = new ArrayList<String>();
    windows.add("orbitFrame");
    windows.add("eclipticViewFrame");
    windows.add("orbitalParameterFrame");
    return windows; 
  }

  /*
   * Method used by Ejs to provide information about the windows in this Simulation.
   */
  public String getMainWindow() {
    // Must name one of the windows in getWindowsList.
    return "orbitFrame";
  }


  /**
   * Sets the displayed text for strings in the view that are not of the form $var$,
   * that is, it does not do variable substitution.
   */
  protected void setViewLocale() {
    // Sizes are given as a single "width,height" string, here 607 by 467.
    getView().getElement("orbitFrame").setProperty("title","Orbit Frame").setProperty("size","607,467");
    getView().getElement("controlPanel");
    getView().getElement("buttonsPanel");
    // Sets the play image for the on state and the pause image for the off state, both loaded from
    // the library's control image resources.
    getView().getElement("playPauseButton").setProperty("tooltip","Start or stop the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip","Advance the simulation by one time step.");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Reset the simulation to its initial state.");
    getView().getElement("resetTraces").setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("tooltip","Clear all traces in all frames.");
    getView().getElement("slidersPanel");
    getView().getElement("timeStepPanel");
    // The same tooltip goes on the label, slider and value field below, so hovering over any part
    // of the time step row shows it.
    getView().getElement("timeStepLabel").setProperty("text"," Time Step: ").setProperty("tooltip","Size of time step.  Increase this value to speed up the simulation.");
    getView().getElement("timeStepSlider").setProperty("tooltip","Size of time step.  Increase this value to speed up the simulation.");
    getView().getElement("timeStepValue").setProperty("tooltip","Size of time step.  Increase this value to speed up the simulation.");
    getView().getElement("zoomPanel");
    // The leading spaces are part of the label text and only pad it on screen.
    getView().getElement("zoomLabel").setProperty("text","       Zoom: ");
    getView().getElement("zoomSlider");
    getView().getElement("orbitDrawingPanel3D");
    getView().getElement("sunBall");
    getView().getElement("earthBall");
    getView().getElement("planetBall");
    getView().getElement("earthSunLine");
    getView().getElement("earthPlanetLine");
    getView().getElement("earthTrace");
    getView().getElement("planetTrace");
    getView().getElement("eclipticCylinder");
    getView().getElement("eclipticCylinderNT");
    getView().getElement("rotateZ");
    getView().getElement("rotateY");
    getView().getElement("orbitalPlane");
    getView().getElement("orbitalPlaneNT");
    getView().getElement("veArrow");
    getView().getElement("veLabel").setProperty("text","VE");
    getView().getElement("celestialSphere");
    getView().getElement("starSet");
    getView().getElement("lineOfSight");
    getView().getElement("orbitMenuBar");
    getView().getElement("displayOptionsMenu").setProperty("text","Display Options");
    getView().getElement("showEclBox").setProperty("text","Show Ecliptic Plane");
    getView().getElement("showOrbitalPlaneBox").setProperty("text","Show Planet's Orbital Plane");
    getView().getElement("showETraceBox").setProperty("text","Show Trace of Earth's Orbit");
    getView().getElement("showPTraceBox").setProperty("text","Show Trace of Planet's Orbit");
    getView().getElement("showESLineBox").setProperty("text","Show Earth-Sun Line");
    getView().getElement("showEPLineBox").setProperty("text","Show Earth-Planet Line");
    getView().getElement("showGrid").setProperty("text","Show Ecliptic Grid");
    getView().getElement("showVEarrow").setProperty("text","Show Direction to Vernal Equinox");
    getView().getElement("showLineOfSight").setProperty("text","Show Line of Sight Vector");
    getView().getElement("showGlobeStars").setProperty("text","Show Stars");
    getView().getElement("useTransparency").setProperty("text","Use Transparent Planes");
    getView().getElement("selectPlanetMenu").setProperty("text","Select Planet");
    getView().getElement("mercuryButton").setProperty("text","Mercury");
    getView().getElement("venusButton").setProperty("text","Venus");
    getView().getElement("marsButton").setProperty("text","Mars");
    getView().getElement("jupiterButton").setProperty("text","Jupiter");
    getView().getElement("saturnButton").setProperty("text","Saturn");
    getView().getElement("userDefButton").setProperty("text","User Defined");
    // The ecliptic view frame is wide and short, 943 by 166.
    getView().getElement("eclipticViewFrame").setProperty("title","Ecliptic View Frame").setProperty("size","943,166");
    getView().getElement("eclipticViewDrawingPanel");
    getView().getElement("eclipticStars");
    getView().getElement("planetTrail");
    getView().getElement("eclipticSun");
    getView().getElement("eclipticPlanet");
    getView().getElement("frontSun");
    getView().getElement("eclipticViewMenu");
    getView().getElement("eclipticOptionsMenu").setProperty("text","Display Options");
    getView().getElement("showEclipticTraceBox").setProperty("text","Show Trace of Planet's Path");
    getView().getElement("showEclipticStars").setProperty("text","Show Stars");
    // The orbital parameter frame is given a 285 by 41 size.
    getView().getElement("orbitalParameterFrame").setProperty("title","Orbital Parameters").setProperty("size","285,41");
    getView().getElement("aPanel");
    getView().getElement("aLabel").setProperty("text","  a: ").setProperty("tooltip","Semimajor axis of planet's orbit in AU.");
    // The "0.000" pattern shows three decimals, so a semimajor axis of 1.5237 appears as 1.524.
    // The same pattern is used for e, i, Omega and omega below.
    getView().getElement("aValue").setProperty("format","0.000").setProperty("tooltip","Semimajor axis of planet's orbit in AU.");
    getView().getElement("ePanel");
    getView().getElement("eLabel").setProperty("text","  e: ").setProperty("tooltip","Eccentricity of planet's orbit (dimensionless).");
    getView().getElement("eValue").setProperty("format","0.000").setProperty("tooltip","Eccentricity of planet's orbit (dimensionless).");
    getView().getElement("inclPanel");
    getView().getElement("inclLabel").setProperty("text","   i: ").setProperty("tooltip","Inclination of planet's orbit (relative to ecliptic) in degrees.");
    getView().getElement("inclValue").setProperty("format","0.000").setProperty("tooltip","Inclination of planet's orbit (relative to ecliptic) in degrees.");
    getView().getElement("lonANPanel");
    // The doubled backslash in the Java literal leaves a single backslash, so the label text is "
    // $\Omega$: ".
    getView().getElement("lonANLabel").setProperty("text"," $\\Omega$: ").setProperty("tooltip","Longitude of planet's ascending node in degrees.");
    getView().getElement("lonANValue").setProperty("format","0.000").setProperty("tooltip","Longitude of planet's ascending node in degrees.");
    getView().getElement("argPanel");
    getView().getElement("argLabel").setProperty("text"," $\\omega$: ").setProperty("tooltip","Argument of planet's perihelion in degrees.");
    getView().getElement("argValue").setProperty("format","0.000").setProperty("tooltip","Argument of planet's perihelion in degrees.");    
    // The superclass call comes last, after every fixed property in this method has been set.
    super.setViewLocale();
  }

}
