import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The class that is serialized to store preferences of
 * the java text editor
 */
public class Prefs implements Serializable{
	
	public String prefsPath;
	public String javaPath;	//path to the java application
	public String javacPath;	//path to the java compiler
	public String appletviewerPath;
	public String browserPath;	//path to the web browser
	public String appletTag;	//the rest of the <APPLET> tag after the codebase, followed by the
								// inner text (parameters) up to </APPLET>
								
	public int cols;
	public int rows;	//size of the TextArea
	
	public Prefs(){}
	
	/**
	 * new String throws on a null argument, so every path and the tag must be given.
	 */
	public Prefs(	String javaP,
					String javacP,
					String appletviewerP,
					String browserP,
					String appletT,
					int cols,
					int rows
				)
	{
		this.javaPath 			= new String(javaP);
		this.javacPath			= new String(javacP);
		this.appletviewerPath	= new String(appletviewerP);
		this.browserPath		= new String(browserP);
		this.appletTag			= new String(appletT);
		
		this.cols = cols;
		this.rows = rows;
	}
	/**
	 * Returns the deserialized object and leaves this one untouched, so callers must use the
	 * result. With no serialVersionUID declared, changing the fields can make an older prefs file
	 * fail to load with an IOException.
	 */
	public Prefs read	(String fileName) throws IOException, FileNotFoundException, ClassNotFoundException{
						ObjectInputStream in	= new ObjectInputStream(new FileInputStream(fileName));
						return (Prefs)in.readObject();
	}
	
	/**
	 * Writes p, not this; any existing file at name is replaced.
	 */
	public void  write(Prefs p, String name) throws IOException, FileNotFoundException{
					
					ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(name)));
					out.writeObject(p);
					out.close();//note - do not forget to do this, or you will read a corrupt file!
	}
}
