// Stand-in for an applet viewer: what a browser does for an applet.
import java.applet.Applet;
import java.beans.Beans;
import javax.swing.JFrame;

public class AppletViewer {
  public static void main(String[] args) throws Exception {
    // a stub whose code base is the class-path root, then init()
    Applet applet = (Applet) Beans.instantiate(null, args[0]);
    JFrame frame = new JFrame(args[0]);
    frame.add(applet);
    frame.setMinimumSize(applet.getMinimumSize());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    Runtime.getRuntime().addShutdownHook(new Thread(applet::stop));
    frame.pack();
    frame.setVisible(true);
    applet.start();
  }
}
