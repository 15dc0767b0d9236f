/*
 * Drives the editor's GUI in-process. Each test builds a fresh decaf with a Prefs that points its
 * tools at temporary src and out folders, fires menu items or buttons, and then checks the PATH
 * field, the text area, the files written or the dialog shown. Helpers find an item by menu and
 * item text and click it on the event thread. For modal dialogs, a helper clicks asynchronously,
 * polls Window.getWindows, reads the dialog's texts and disposes it. The class hooks move
 * decaf.prefs aside and back, setUp deletes it so every test starts without one, and tearDown
 * disposes all windows.
 */
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of Decaf's start and of each menu item, through its menus and PATH field joined as main() joins them.
 * Needs a display (Xvfb). The working folder's decaf.prefs is kept aside and put back.
 */
public class DecafTest{
	/**
	 * Gives each test its own folders, which are deleted after it.
	 */
	@Rule public TemporaryFolder tmp=new TemporaryFolder();
	/**
	 * Both are relative paths, so they resolve against the working folder the tests run in.
	 */
	static final Path PREFS=Path.of("decaf.prefs"), KEPT=Path.of("target/decaf.prefs.kept");
	/**
	 * The running JVM's bin folder, with a trailing slash so that tool names can be appended.
	 */
	static final String JDK=System.getProperty("java.home")+"/bin/";
	File dir, out;
	decaf g;
	JMenuBar mb;
	Container contents;

	/**
	 * REPLACE_EXISTING overwrites a kept copy left behind by an earlier aborted run.
	 */
	@BeforeClass public static void keepPrefs() throws Exception{ if(Files.exists(PREFS)) Files.move(PREFS,KEPT,REPLACE_EXISTING); }
	/**
	 * The file the tests wrote is deleted first, because the move back has no REPLACE_EXISTING and
	 * would fail on an existing target.
	 */
	@AfterClass public static void restorePrefs() throws Exception{ Files.deleteIfExists(PREFS); if(Files.exists(KEPT)) Files.move(KEPT,PREFS); }

	@Before public void setUp() throws Exception{
		dir=tmp.newFolder("src"); out=tmp.newFolder("out");
		Files.deleteIfExists(PREFS);
		// Arguments in Prefs order: java, javac, appletviewer, browser, applet tag, cols, rows.
		// The java command carries "-cp dir" so classes compiled into dir are found, and the
		// viewer and browser commands copy the page they get into out.
		decaf.prefsObject=new Prefs(JDK+"java -cp "+dir,JDK+"javac","cp -t "+out,"cp -t "+out," height=\"200\" width=\"300\"> ",35,25);
		g=new decaf();
		// invokeAndWait ensures mb and contents are set before the test body reads them.
		SwingUtilities.invokeAndWait(()->{ mb=g.CreateMenuBar(); contents=(Container)g.CreateComponents(); });
	}
	/**
	 * Disposed windows stop showing, so window() in a later test cannot match a frame opened here,
	 * including ones opened by decaf.main.
	 */
	@After public void tearDown() throws Exception{ SwingUtilities.invokeAndWait(()->{ for(Window w:Window.getWindows()) w.dispose(); }); }

	// ---- helpers: reach a menu item, fire it, read and close the dialog it opens
	AbstractButton item(String menu,String text){
		for(int i=0;i<mb.getMenuCount();i++){
			JMenu m=mb.getMenu(i);
			// Only menus whose text matches are scanned, and the first matching item wins. Null
			// entries, which JMenu.getItem returns for separators, are skipped.
			for(int j=0;m.getText().equals(menu)&&j<m.getItemCount();j++) if(m.getItem(j)!=null&&m.getItem(j).getText().equals(text)) return m.getItem(j);
		}
		throw new AssertionError("no menu item "+menu+" > "+text);
	}
	/**
	 * Returns only after the action has run. That makes it unfit for items that open a modal
	 * dialog, since doClick would not return until the dialog closed.
	 */
	void click(AbstractButton b) throws Exception{ SwingUtilities.invokeAndWait(b::doClick); }
	void click(String menu,String text) throws Exception{ click(item(menu,text)); }
	static List<Component> all(Container c){
		List<Component> l=new ArrayList<>();
		// Depth-first, with each parent before its children, so "first of a type" means first in
		// this order.
		for(Component k:c.getComponents()){ l.add(k); if(k instanceof Container) l.addAll(all((Container)k)); }
		return l;
	}
	static String texts(Container c){
		StringBuilder s=new StringBuilder();
		for(Component k:all(c)){
			// Only label and text-component texts are kept, one per line, so a dialog's text ends
			// with a newline.
			String t=k instanceof JLabel?((JLabel)k).getText():k instanceof Label?((Label)k).getText():k instanceof JTextComponent?((JTextComponent)k).getText():null;
			if(t!=null) s.append(t).append('\n');
		}
		return s.toString();
	}
	static Window window(Class<?> type,String title) throws Exception{
		// Polls up to 100 times at 100 ms, about ten seconds. A null title matches any showing
		// window of the type.
		for(int i=0;i<100;i++){
			for(Window w:Window.getWindows()){
				String t=w instanceof Frame?((Frame)w).getTitle():w instanceof JDialog?((JDialog)w).getTitle():"";
				if(type.isInstance(w)&&w.isShowing()&&(title==null||title.equals(t))) return w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window "+title);
	}
	/** fires the item, returns the modal dialog's title and text, and closes it */
	String dialog(AbstractButton b) throws Exception{
		// invokeLater, because the modal dialog blocks doClick until it closes; waiting here would
		// never return.
		SwingUtilities.invokeLater(b::doClick);
		JDialog d=(JDialog)window(JDialog.class,null);
		String s=d.getTitle()+": "+texts(d.getContentPane());
		d.dispose();
		// The empty task waits until the event thread has handled the dispose and left the click
		// handler.
		SwingUtilities.invokeAndWait(()->{});
		return s;
	}
	String dialog(String menu,String text) throws Exception{ return dialog(item(menu,text)); }
	File write(String name,String text) throws Exception{ File f=new File(dir,name); Files.writeString(f.toPath(),text); return f; }
	/**
	 * The launched process writes its file asynchronously, so this polls for about ten seconds.
	 */
	static void waitFor(File f) throws Exception{ for(int i=0;i<100&&!f.exists();i++) Thread.sleep(100); assertTrue(f+" exists",f.exists()); }

	// ---- the start and the menu items
	@Test public void startOpensTheNamedFileAndWritesPrefs() throws Exception{
		File f=write("Hello.java","class Hello{}");
		// setUp deleted decaf.prefs, so the defaults apply.
		decaf.main(new String[]{f.getPath()});	//no decaf.prefs: the defaults
		JFrame w=(JFrame)window(JFrame.class,"Decaf Java Editor");
		assertEquals("File Java Info",w.getJMenuBar().getMenu(0).getText()+" "+w.getJMenuBar().getMenu(1).getText()+" "+w.getJMenuBar().getMenu(2).getText());
		assertTrue(texts(w.getContentPane()).contains("class Hello{}"));
		assertEquals("c:\\jdk1.2.2\\bin\\java.exe",decaf.prefsObject.javaPath);
		// main writes decaf.prefs, and reading it back shows the stored column count.
		assertEquals(35,new Prefs().read("decaf.prefs").cols);
		w.dispose();

		Prefs p=new Prefs("myjava","myjavac","myviewer","mybrowser","> ",60,10);
		// write takes the Prefs to store and the file name.
		p.write(p,"decaf.prefs");
		decaf.main(new String[0]);	//readable prefs are used, the text area holds the GPL notice
		assertEquals("myjava",decaf.prefsObject.javaPath);
		JTextArea t=(JTextArea)all(((JFrame)window(JFrame.class,"Decaf Java Editor")).getContentPane()).stream().filter(c->c instanceof JTextArea).findFirst().get();
		assertEquals(decaf.defaultContent,t.getText());
		assertEquals("60 columns, 10 rows",t.getColumns()+" columns, "+t.getRows()+" rows");
		// Disposes the second editor frame before the next start.
		tearDown();

		Files.writeString(PREFS,"not a prefs file");
		decaf.main(new String[0]);	//unreadable prefs: the defaults again
		assertEquals("c:\\jdk1.2.2\\bin\\javac.exe",decaf.prefsObject.javacPath);
	}

	@Test public void openShowsTheFileOr404() throws Exception{
		g.tPath.setText(write("A.java","class A{}\n").getPath());
		// The first button in depth-first order is the one that opens the file named in the PATH
		// field.
		AbstractButton button=(AbstractButton)all(contents).stream().filter(c->c instanceof AbstractButton).findFirst().get();
		click(button);
		assertEquals("class A{}\n",g.tField.getText());
		g.tField.setText("");
		click("File","Open File in PATH Field");
		assertEquals("class A{}\n",g.tField.getText());
		g.tPath.setText(new File(dir,"Missing.java").getPath());
		assertTrue(dialog(button).startsWith("404: File Not Found: Error: java.io.FileNotFoundException"));
	}

	@Test public void saveWritesTheTextArea() throws Exception{
		File f=new File(dir,"B.java");
		g.tPath.setText(f.getPath());
		g.tField.setText("class B{}");
		click("File","Save");
		assertEquals("class B{}",Files.readString(f.toPath()));
		// The parent folder does not exist, so the write fails and an error dialog shows.
		g.tPath.setText(new File(dir,"missing/B.java").getPath());
		assertTrue(dialog("File","Save").startsWith("Error: Error: java.io.FileNotFoundException"));
	}

	@Test public void newAndCloseClearPathAndText() throws Exception{
		for(String item:new String[]{"New","Close"}){
			g.tPath.setText("X.java"); g.tField.setText("text");
			click("File",item);
			assertEquals(item,"",g.tPath.getText()+g.tField.getText());
		}
	}

	@Test public void quitAndClosingTheWindowEndTheProgram() throws Exception{
		// checkExit throws, so System.exit raises SecurityException instead of ending the JVM.
		// Every other permission is allowed, and the finally block removes the manager.
		System.setSecurityManager(new SecurityManager(){
			public void checkExit(int status){ throw new SecurityException("exit "+status); }
			public void checkPermission(Permission p){}
		});
		try{
			// doClick is called on the test thread so the exception reaches this catch.
			try{ item("File","Quit").doClick(); fail("Quit did not exit"); }catch(SecurityException e){ assertEquals("exit 0",e.getMessage()); }
			decaf.main(new String[0]);
			Window w=window(JFrame.class,"Decaf Java Editor");
			// dispatchEvent runs the window listeners on this thread, so the exit attempt surfaces
			// here.
			try{ w.dispatchEvent(new WindowEvent(w,WindowEvent.WINDOW_CLOSING)); fail("closing did not exit"); }catch(SecurityException e){ assertEquals("exit 0",e.getMessage()); }
		}finally{ System.setSecurityManager(null); }
	}

	@Test public void compileRunsJavacAndShowsItsMessages() throws Exception{
		File good=write("Good.java","public class Good{}\n");
		g.tPath.setText(good.getPath());
		// A successful compile shows a modal dialog, leaves Good.class beside the source and does
		// not change the source.
		assertEquals("Compiler Output: Compiled Successfully!\n",dialog("Java","Compile"));
		assertTrue(new File(dir,"Good.class").exists());
		assertEquals("public class Good{}\n",Files.readString(good.toPath()));

		g.tPath.setText(write("Bad.java","public class Bad{ int }\n").getPath());
		// Compile errors appear in a frame rather than a modal dialog, so a plain synchronous
		// click is enough.
		click("Java","Compile");
		Window w=window(JFrame.class,"Compiler Output");
		assertTrue(texts((Container)w).contains("Bad.java:1: error"));
	}

	@Test public void runAsApplicationRunsJavaOnTheClass() throws Exception{
		File ran=new File(out,"ran");
		File src=write("Hello.java","public class Hello{ public static void main(String[] a) throws Exception{ new java.io.File(\""+ran+"\").createNewFile(); } }");
		// Compiled in-process beforehand, where 0 means success. The class lands in dir, which the
		// java command's classpath covers. The PATH field then holds only the bare file name.
		assertEquals(0,ToolProvider.getSystemJavaCompiler().run(null,null,null,src.getPath()));
		g.tPath.setText("Hello.java");
		assertEquals("Application Message: Java Program Running\n",dialog("Java","Run as Application"));
		// The program run as a separate process creates this file.
		waitFor(ran);
	}

	@Test public void generateHtmlWritesTheAppletPage() throws Exception{
		g.tPath.setText(new File(dir,"Hello.java").getPath());
		assertEquals("HTML Generator Message: HTML File Generated Successfully!\n",dialog("Java","Generate HTML File"));
		String html=Files.readString(new File(dir,"Hello.html").toPath());
		// The codebase is dir's URI, and the applet tag from Prefs follows it.
		assertTrue(html,html.contains("<applet code=\"Hello.class\"\n\t  codebase=\""+dir.toURI()+"\"\n height=\"200\" width=\"300\">  \n\t\t</applet>"));
		assertTrue(html,html.contains("&copy; 2000: Demo Works"));

		g.tPath.setText(new File(dir,"missing/Hello.java").getPath());
		assertTrue(dialog("Java","Generate HTML File").startsWith("Error: Error: java.io.FileNotFoundException"));
	}

	@Test public void runInAppletviewerHandsItThePage() throws Exception{
		// The space checks that the tool's path is passed whole and not split.
		File viewer=new File(tmp.newFolder("my tools"),"viewer");	//a tool whose path holds a space
		// The script copies its first argument into out.
		Files.writeString(viewer.toPath(),"#!/bin/sh\ncp \"$1\" "+out+"\n"); viewer.setExecutable(true);
		decaf.prefsObject.appletviewerPath=viewer.getPath();
		// The PATH field names Hello.class, and the page handed over is Hello.html beside it.
		g.tPath.setText(write("Hello.html","<html/>").getPath().replace(".html",".class"));
		click("Java","Run in Appletviewer");
		waitFor(new File(out,"Hello.html"));
	}

	@Test public void runInBrowserHandsItThePage() throws Exception{
		File page=new File(tmp.newFolder("my pages"),"Hello.html");	//a page whose path holds a space
		Files.writeString(page.toPath(),"<html/>");
		// The PATH field names the .java file, and the browser receives the .html page beside it.
		g.tPath.setText(page.getPath().replace(".html",".java"));
		click("Java","Run in Browser");
		waitFor(new File(out,"Hello.html"));
	}

	@Test public void prefsDoneSavesAndCancelKeeps() throws Exception{
		click("Info","Prefs");
		Window w=window(JFrame.class,"Edit Prefs and Environment Vars");
		// Values in the order of the window's text fields, which follows the Prefs field order.
		String[] values={"/usr/bin/java","/usr/bin/javac","stubs/appletviewer","/usr/bin/chromium"," width=\"1\">","80","30"};
		List<Component> fields=all((Container)w).stream().filter(c->c instanceof JTextField).toList();
		for(int i=0;i<values.length;i++) ((JTextField)fields.get(i)).setText(values[i]);
		click((AbstractButton)all((Container)w).stream().filter(c->c instanceof AbstractButton&&((AbstractButton)c).getText().startsWith("Done")).findFirst().get());
		// Done closes the window.
		assertFalse(w.isDisplayable());
		Prefs p=new Prefs().read("decaf.prefs");
		assertEquals(String.join("|",values),String.join("|",p.javaPath,p.javacPath,p.appletviewerPath,p.browserPath,p.appletTag,""+p.cols,""+p.rows));
		// Done also updates the shared in-memory prefs.
		assertEquals("/usr/bin/chromium",decaf.prefsObject.browserPath);

		click("Info","Prefs");
		w=window(JFrame.class,"Edit Prefs and Environment Vars");
		((JTextField)all((Container)w).stream().filter(c->c instanceof JTextField).findFirst().get()).setText("changed");
		// Cancel changes neither the in-memory prefs nor the file.
		click((AbstractButton)all((Container)w).stream().filter(c->c instanceof AbstractButton&&((AbstractButton)c).getText().equals("Cancel")).findFirst().get());
		assertFalse(w.isDisplayable());
		assertEquals("/usr/bin/java",decaf.prefsObject.javaPath);
		assertEquals("/usr/bin/java",new Prefs().read("decaf.prefs").javaPath);

		// A folder under that name makes opening decaf.prefs for writing fail.
		Files.delete(PREFS); Files.createDirectory(PREFS);	//decaf.prefs cannot be written
		click("Info","Prefs");
		w=window(JFrame.class,"Edit Prefs and Environment Vars");
		// The failure opens a modal error, so the Done button goes through dialog().
		assertTrue(dialog((AbstractButton)all((Container)w).stream().filter(c->c instanceof AbstractButton&&((AbstractButton)c).getText().startsWith("Done")).findFirst().get()).startsWith("Error: Error: java.io.FileNotFoundException"));
		Files.delete(PREFS);
	}

	@Test public void helpOpensHelpTxt() throws Exception{
		// help.txt is read from the working folder.
		click("Info","Open \"help.txt\"");
		assertEquals("help.txt",g.tPath.getText());
		assertEquals(Files.readString(Path.of("help.txt")),g.tField.getText());
	}

	@Test public void aboutSaysWhatDecafIs() throws Exception{
		assertEquals("About Decaf: Decaf Java Editor (c) 2000: Demo Works\n",dialog("Info","About Decaf"));
	}

	@Test public void licenseShowsTheLicenseInfo() throws Exception{
		assertEquals("License Info: Decaf is under the GNU GENERAL PUBLIC LICENSE. Enjoy the no shareware fee!\n",dialog("Info","Decaf License"));
	}
}
