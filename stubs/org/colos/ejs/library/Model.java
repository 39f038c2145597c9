// Stand-in for the EJS model: its simulation, view and hooks.
package org.colos.ejs.library;

public abstract class Model {
  public Simulation _simulation;
  public View _view;

  public Simulation _getSimulation() { return _simulation; }
  public View _getView() { return _view; }
  public abstract void _resetModel();
  public abstract void _initialization();
  public abstract void _evolution();
  public abstract void _constraints();
}
