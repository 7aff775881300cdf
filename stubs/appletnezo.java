import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for the applet's host (a browser's applet runtime or an applet viewer): shows gameA in
 * a 640x400 window and answers its parameters, code base, document base and images.
 *
 * java appletnezo [tipus=1|2|3 programnev=NAME beallitas=110011]
 *
 * With no arguments the page has tipus=0: no program is loaded. The code base is the folder that
 * holds gameA.class and data/, the document base is the current folder.
 */
public class appletnezo implements AppletStub, AppletContext
{
	HashMap<String,String> parameterek=new HashMap<String,String>();
	boolean aktiv;

	public static void main(String[] args) throws Exception
	{
		final gameA applet=indit(args);
		final Frame ablak=(Frame)applet.getParent();
		ablak.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				ablak.dispose();
				System.exit(0);
			}
		});
	}

	/**
	 * Makes the window, makes the applet displayable before init() (its createImage needs that),
	 * then init(), start() and the keyboard focus.
	 */
	public static gameA indit(String[] args) throws Exception
	{
		appletnezo nezo=new appletnezo();
		nezo.parameterek.put("tipus","0");
		for (String a : args)
		{
			int i=a.indexOf('=');
			if (i>0) nezo.parameterek.put(a.substring(0,i),a.substring(i+1));
		}
		gameA applet=new gameA();
		applet.setStub(nezo);
		applet.setPreferredSize(new Dimension(640,400));
		Frame ablak=new Frame("Videoton TVC");
		ablak.add(applet);
		ablak.pack();
		applet.init();
		applet.start();
		nezo.aktiv=true;
		ablak.setVisible(true);
		applet.requestFocus();
		return applet;
	}

	public boolean isActive() { return aktiv; }

	public URL getDocumentBase()
	{
		try { return new File("").getAbsoluteFile().toURI().toURL(); }
		catch (Exception e) { return null; }
	}

	public URL getCodeBase()
	{
		try { return new URL(gameA.class.getResource("gameA.class"),"."); }
		catch (Exception e) { return null; }
	}

	public String getParameter(String name) { return parameterek.get(name); }

	public AppletContext getAppletContext() { return this; }

	public void appletResize(int width,int height) { }

	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

	public AudioClip getAudioClip(URL url) { return null; }

	public Applet getApplet(String name) { return null; }

	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }

	public void showDocument(URL url) { }

	public void showDocument(URL url,String target) { }

	public void showStatus(String status) { }

	public void setStream(String key,InputStream stream) { }

	public InputStream getStream(String key) { return null; }

	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
