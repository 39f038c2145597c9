/*
 * Models the Earth and one chosen body on Kepler orbits around the Sun. It gives their
 * heliocentric positions, the body's longitude and latitude as seen from the Earth, and the Sun's
 * longitude as seen from the Earth. The simulation calls _resetModel, _initialization and then
 * _constraints; each later step runs _evolution to advance t and then _constraints, which
 * recomputes every derived public field from t and the current elements. The view reads and writes
 * these public fields by name, and choosePlanet loads the editable elements and clears the traces.
 */
package users.berry.timberlake.astronomy.KeplerSystem_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/** Kepler orbits; t in years from J2000.0, lengths in AU, angles in degrees. */
public class KeplerSystem extends Model {
  /** a, e, i, node, perihelion argument, mean anomaly at t = 0: the Earth, then planets by menu number. */
  static final double[][] ELEMENTS = {{1.00000011, 0.01671022, 0, 0, 102.94719, -2.48284},
    {0.38709893, 0.20563069, 7.00487, 48.33167, 29.12478, 174.79439},
    {0.72333199, 0.00677323, 3.39471, 76.68069, 54.85229, 50.44675},
    {1.52367, 0.09341233, 1.85061, 49.57854, 286.46230, 19.41248},
    {5.20336301, 0.04839266, 1.30530, 100.55615, 274.19770, 19.65053},
    {9.53707032, 0.05415060, 2.48446, 113.71504, 338.71690, 317.51238}};
  /**
   * Menu value of the user-defined orbit; ELEMENTS only has rows 0 to 5, so choosePlanet tests for
   * this value before it indexes.
   */
  static final int USER_DEFINED = 6;
  /**
   * Null when run through main, which is what _isApplet reports.
   */
  private final LauncherApplet applet;
  /**
   * Holds the body's current elements in ELEMENTS column order (a to M0), followed by the
   * positions and angles that _constraints derives.
   */
  public double t, dt, zoom, a, e, incl, lonAN, arg, M0, xE, yE, xP, yP, dx, dy, lon, lat, sunLon;
  public int planet;
  /**
   * The T/NT pairs, userDefined and behindSun are recomputed in _constraints on every update, so
   * setting them directly has no lasting effect.
   */
  public boolean showEcl = true, showOrbitalPlane = true, showETrace = true, showPTrace = true, showESLine = true,
      showEPLine = true, showVEarrow = true, showGlobeStars = true, useTransparency = true, showEclipticTrace = true,
      showEclipticStars = true, showGrid, showLineOfSight, showEclT, showEclNT, showOrbitalPlaneT, showOrbitalPlaneNT,
      userDefined, behindSun;
  public double[] starX = new double[80], starY = new double[80], starLon = new double[80], starLat = new double[80];

  public KeplerSystem(String _replaceName, Frame _replaceOwnerFrame, URL _codebase, LauncherApplet _anApplet,
      String[] _args, boolean _allowAutoplay) {
    applet = _anApplet;
    // The simulation object is not stored here; _simulation and _view are read from the Model base
    // fields.
    new KeplerSystemSimulation(this, _replaceName, _replaceOwnerFrame, _codebase, true);
  }

  public static void main(String[] args) {
    new KeplerSystem(null, null, null, null, args, true);
  }

  boolean _isApplet() { return applet != null; }

  LauncherApplet _getApplet() { return applet; }

  int _getPreferredStepsPerDisplay() { return 1; }

  public void _resetModel() {
    t = 0;
    dt = 0.005;
    zoom = 1;
    // Value 3 is the third planet radio item, so row 3 of ELEMENTS is loaded.
    planet = 3;
    // choosePlanet ends with clearTraces, so _view must exist before any reset.
    choosePlanet();
  }

  public void _initialization() {
    for (int i = 0; i < 80; i++) {
      // Longitudes step by 137.5 degrees and wrap; for i = 3, 412.5 % 360 gives 52.5.
      starLon[i] = i * 137.5 % 360;
      // Latitudes stay within ±9 degrees, inside the ecliptic panel's -10 to 10 range.
      starLat[i] = 9 * Math.sin(i * i);
      // The stars lie on a circle of radius 2.4, just inside the 3D panel's ±2.5 bounds.
      starX[i] = 2.4 * Math.cos(Math.toRadians(starLon[i]));
      starY[i] = 2.4 * Math.sin(Math.toRadians(starLon[i]));
    }
  }

  /**
   * t counts years, so the default dt of 0.005 is about 1.8 days per step.
   */
  public void _evolution() { t += dt; }

  public void _constraints() {
    // Both bodies use the same t; the body's elements come from the editable fields rather than
    // ELEMENTS, so user edits take effect here.
    double[] earth = position(ELEMENTS[0]), body = position(new double[] {a, e, incl, lonAN, arg, M0});
    xE = earth[0];
    yE = earth[1];
    xP = body[0];
    yP = body[1];
    dx = xP - xE;
    dy = yP - yE;
    double dz = body[2] - earth[2], distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
    // Adding 360 before % maps atan2's -180 to 180 onto 0 to 360, so -32 becomes 328.
    lon = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
    lat = Math.toDegrees(Math.atan2(dz, Math.hypot(dx, dy)));
    // The Sun lies along (-xE, -yE) as seen from the Earth.
    sunLon = (Math.toDegrees(Math.atan2(-yE, -xE)) + 360) % 360;
    // The Earth's z is 0 because its inclination is 0. The body counts as behind the Sun when it
    // is farther from the Earth than the Sun is.
    behindSun = distance > Math.hypot(xE, yE);
    userDefined = planet == USER_DEFINED;
    showEclT = showEcl && useTransparency;
    showEclNT = showEcl && !useTransparency;
    showOrbitalPlaneT = showOrbitalPlane && useTransparency;
    showOrbitalPlaneNT = showOrbitalPlane && !useTransparency;
  }

  /** Kepler's equation by Newton's method, then the orbit turned by w, tilted by i, turned by the node. */
  double[] position(double[] elements) {
    // Elements are read in ELEMENTS order (a, e, i, node, w, M0); the shared field t sets the
    // time.
    double e = elements[1], i = Math.toRadians(elements[2]), node = Math.toRadians(elements[3]);
    // The mean anomaly gains 360 degrees per a^1.5 years: 360 a year for a = 1, about 30.3 a year
    // for Jupiter's 5.203.
    double w = Math.toRadians(elements[4]), M = Math.toRadians(elements[5] + 360 * t / Math.pow(elements[0], 1.5)), E = M;
    // Fifty Newton steps start from E = M and have no convergence test.
    for (int k = 0; k < 50; k++) E -= (E - e * Math.sin(E) - M) / (1 - e * Math.cos(E));
    // This is an ellipse with the Sun at the origin focus and perihelion on +x; e must be below 1,
    // or the square root gives NaN.
    double x = elements[0] * (Math.cos(E) - e), y = elements[0] * Math.sqrt(1 - e * e) * Math.sin(E);
    // The point is turned by w in the orbit plane, then tilted about x by i, which keeps yw cos i
    // in the plane and lifts yw sin i into z.
    double xw = x * Math.cos(w) - y * Math.sin(w), yw = x * Math.sin(w) + y * Math.cos(w), yi = yw * Math.cos(i);
    return new double[] {xw * Math.cos(node) - yi * Math.sin(node), xw * Math.sin(node) + yi * Math.cos(node),
        yw * Math.sin(i)};
  }

  public boolean _isPaused() { return !_simulation.isPlaying(); }

  public void _play() { _simulation.play(); }

  public void _pause() { _simulation.pause(); }

  public void _step() { _simulation.step(); }

  public void _reset() { _simulation.reset(); }

  public void _initialize() { _simulation.initialize(); }

  public void _onExit() { _simulation.pause(); }

  public void clearTraces() { _view.resetTraces(); }

  public void choosePlanet() {
    // For USER_DEFINED the fields are copied onto themselves, so the last body's elements stay as
    // the start for editing; after Jupiter, a stays 5.20336301.
    double[] chosen = planet == USER_DEFINED ? new double[] {a, e, incl, lonAN, arg, M0} : ELEMENTS[planet];
    a = chosen[0];
    e = chosen[1];
    incl = chosen[2];
    lonAN = chosen[3];
    arg = chosen[4];
    M0 = chosen[5];
    clearTraces();
  }
}
