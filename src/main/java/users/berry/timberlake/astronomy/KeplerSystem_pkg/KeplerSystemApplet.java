package users.berry.timberlake.astronomy.KeplerSystem_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * An applet that runs a KeplerSystem simulation.
 */
public class KeplerSystemApplet extends LauncherApplet {

  static {
    // The static block runs once when the class loads, so these tools are turned off before any
    // applet instance calls init().
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  /**
   * Initializes this applet.
   */
  public void init() {
    super.init();
    // add applet search paths to ResourceLoader so it can find resources based on a path
    // relative to the applet base path
    ResourceLoader.addAppletSearchPath("/users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath("users/berry/timberlake/astronomy/");
    // Both branches fill _model, _simulation and _view; only the first two constructor arguments
    // differ.
    if(getParentFrame()!=null && (getParentFrame() instanceof Frame)) {
      _model = new KeplerSystem("orbitFrame", getParentFrame(),
          getCodeBase(), this,null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new KeplerSystem(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // This must come after either branch, since it relies on _simulation having been assigned.
    _simulation.initEmersion();
  }
  
  /**
   * Overrides Program's _reset method by calling the corresponding method
   * in _model.
   */
  public void _reset() {
    ((KeplerSystem)_model)._reset();
  }

  /**
   * Overrides Program's _initialize method by calling the corresponding method
   * in _model.
   */
  public void _initialize() {
    ((KeplerSystem)_model)._initialize();
  }
  
  /**
   * Stops the applet by calling the _onExit() method in _model.
   */
  public void stop() {
    ((KeplerSystem)_model)._onExit();
  }
  
}
