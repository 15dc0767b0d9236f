import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;

/*
Implements a Java Text Editor
*/

public class decaf{
	
	/**
	 * Shown in the About box and in the footer of generated HTML.
	 */
	public static String companyName 	=new String("Demo Works");  //used for the HTML generator ( c) 2000: companyName 
	public static String defaultContent  //initial text of the text area
										=new String( 	
				"Copyright (C) 2000  Demo Works (http://demoworks.example)\n\n" +
				"This program is free software; you can redistribute it and/or\n"       +
				"modify it under the terms of the GNU General Public License\n"        +
				"as published by the Free Software Foundation; either version 2\n"           +
				"of the License, or (at your option) any later version.\n"        +
															   "\n"                       +
				"This program is distributed in the hope that it will be useful,\n"     +
				"but WITHOUT ANY WARRANTY; without even the implied warranty of\n"      +
				"MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the\n"       +
				"GNU General Public License for more details.\n"                        +

				"\n"                                                                                   +

				"You should have received a copy of the GNU General Public License\n"   +
				"along with this program; if not, write to the Free Software\n"         +
				"Foundation, Inc., 59 Temple Place - Suite 330, Boston, MA  02111-1307, USA.");
	private boolean edited=false;
	public JTextField tPath;	//the PATH field, holds the current open file
	public JScrollPane tScroll;	//the ScrollPane for the text area	
	public JTextArea tField;	//is the field we enter our text into
	
	public static  Prefs prefsObject;
	
	public Component CreateComponents(){
		JPanel tPanel     =new JPanel();
		tPanel.add(new JLabel("Current Path / File:"));	
		tPath = new JTextField(20);	//create the Field for path		
		tPath.setToolTipText("Current PATH field");
		tPanel.add(tPath);
					
		JButton pathB    =new JButton("<- Open this file");
		pathB.addActionListener(
			new ActionListener(){
					public void actionPerformed(ActionEvent e){
							fOpen();
					}
			}	
		);
		pathB.setToolTipText("Opens the file in the PATH field");
		tPanel.add(pathB);	
		
		// prefsObject must be loaded before this runs; main sets it first.
		tField =new JTextArea(defaultContent,prefsObject.rows,prefsObject.cols);
		tScroll=new JScrollPane(tField);
		tPanel.add(tScroll);
		
		return tPanel;	
	}

	/**
	 * The menu listeners touch tPath and tField only when fired, so main can build the menu bar
	 * before those fields exist.
	 */
	public JMenuBar CreateMenuBar(){

		JMenuBar mb = new JMenuBar();
		//FILE SECTION
		//create the menu for the File, with options New, Open, Save, Close, Quit

		JMenu file = new JMenu("File");	//add the File Menu object

		file.setMnemonic('F');

		JMenuItem fileNew   		=new JMenuItem("New");
		JMenuItem fileOpen  		=new JMenuItem("Open File in PATH Field");
		JMenuItem fileSave  		=new JMenuItem("Save");
		JMenuItem fileClose 		=new JMenuItem("Close");
		JMenuItem fileQuit  		=new JMenuItem("Quit");

		fileNew.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fNew(); 	}});
		fileNew.setMnemonic('N');
		
		fileOpen.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fOpen(); 	}});
		fileOpen.setMnemonic('O');
		
		fileSave.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fSave(); 	}});
		fileSave.setMnemonic('S');
		
		fileClose.addActionListener(new 	ActionListener(){ public void actionPerformed(ActionEvent E){ fClose(); 	}});
		fileClose.setMnemonic('C');
		
		fileQuit.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fQuit(); 	}});
		fileQuit.setMnemonic('Q');
		
		file.add(fileNew  	);
		file.add(fileOpen 	);
		file.add(fileSave 	);
		file.add(fileClose	);
		file.addSeparator();
		file.add(fileQuit 	);
		//add it to the menu bar
		
		mb.add(file);

		//JAVA COMMANDS SECTION
		//add the java compile (only) and java execute commands
		
		JMenu java=new JMenu("Java");	//add the Java Menu object
		java.setMnemonic('J');
		
		JMenuItem javaCompile		=new JMenuItem("Compile");
		JMenuItem javaRunApplication		=new JMenuItem("Run as Application");
		JMenuItem javaRunAppletviewer		=new JMenuItem("Run in Appletviewer");
		JMenuItem javaRunBrowser			=new JMenuItem("Run in Browser");
			JMenuItem javaGenHTML		=new JMenuItem("Generate HTML File");
		
		javaCompile.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fCompile(); 	}});
		javaCompile.setMnemonic('C');
		
		javaRunApplication.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fRunApplication(); 	}});
		javaRunApplication.setMnemonic('A');
		
		javaRunAppletviewer.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fRunAppletviewer(); 	}});
		javaRunAppletviewer.setMnemonic('v');
	
		javaRunBrowser.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fRunBrowser(); 	}});
		javaRunBrowser.setMnemonic('B');
		
		javaGenHTML.addActionListener(new 		ActionListener(){ public void actionPerformed(ActionEvent E){ fGenHTML(); 	}});
		javaGenHTML.setMnemonic('H');
		
		java.add(javaCompile  );
		java.add(javaRunApplication );
		java.add(javaRunAppletviewer );
		java.add(javaRunBrowser );
		java.add(javaGenHTML );
		
		mb.add(java);
		
		//the INFO MENU
		
		JMenu info=new JMenu("Info");	//add the Info Menu object
		info.setMnemonic('I');
		
		JMenuItem infoPrefs			=new JMenuItem("Prefs");
		JMenuItem infoHelp			=new JMenuItem("Open \"help.txt\"");
		JMenuItem infoAbout			=new JMenuItem("About Decaf");
		JMenuItem infoLicense		=new JMenuItem("Decaf License");
		
		infoPrefs.addActionListener(new 	ActionListener(){ public void actionPerformed(ActionEvent E){ fPrefs(); 	}});
		infoPrefs.setMnemonic('P');
		
		infoHelp.addActionListener(new 	ActionListener(){ 
			public void actionPerformed(ActionEvent E){ 
				// help.txt is resolved against the working directory and replaces whatever is in
				// the PATH field.
				tPath.setText("help.txt");
				fOpen(); 	
			}
		});
		infoHelp.setMnemonic('H');
	
		infoAbout.addActionListener(new 	ActionListener(){ public void actionPerformed(ActionEvent E){
				JOptionPane.showMessageDialog(	null,
												new JLabel("Decaf Java Editor (c) 2000: "+companyName),
												"About Decaf",
												JOptionPane.INFORMATION_MESSAGE
				);
				}
			  }
			);
			
		infoLicense.addActionListener(new 	ActionListener(){ 
			public void actionPerformed(ActionEvent E){ 
				JOptionPane.showMessageDialog(	null,
												new JLabel("Decaf is under the GNU GENERAL PUBLIC LICENSE. Enjoy the no shareware fee!"),
												"License Info",
												JOptionPane.INFORMATION_MESSAGE
				);
			}
		});
		
		info.add(infoPrefs			);
		info.add(infoHelp			);
		info.add(infoAbout			);
		info.add(infoLicense		);
		mb.add(info);
		
		return mb;

	}

	
	/**
	* Clears the PATH field and the text area
	*/
	public void fClose(){
		// Nothing checks for unsaved text; the content is dropped.
		tPath.setText("");
		tField.setText("");
	}

	public void fCompile(){
		try{
			int ch=0;	//the char that read() returns, -1 at the end of the stream

			//exec here runs the javac from the prefs on the file in the PATH field
			String[] eval=command(prefsObject.javacPath.toString(),tPath.getText());	
			Process p=Runtime.getRuntime().exec(eval);	//open a process

			// javac reports errors on its error stream. Reading that stream to the end also waits
			// until the process closes it.
			InputStreamReader isr=new InputStreamReader(p.getErrorStream());
			String s     =new String("");

			while(ch!=-1){					//read in array until it reaches end
				ch=isr.read();
				s=s+(char)ch;
			}
			// The -1 from read() is appended too, so a compile with no output still leaves one
			// char. Anything up to 5 chars is treated as success.
			if(s.length()>5){
				JFrame frame	=new JFrame("Compiler Output");
				Container c		    =frame.getContentPane();
				
				JLabel  l=new JLabel	("Output:");
				JTextArea   cOut =new JTextArea	 (s,20,40);
				JScrollPane cSp  =new JScrollPane(cOut);
				
				c.add(l);
				c.add(cSp);
				
				frame.pack();
				frame.show();
			}else{
				//there is no output to display, that means there were no errors
				JOptionPane.showMessageDialog(
								null,
								new Label	 ("Compiled Successfully!"),
								"Compiler Output",
								JOptionPane.INFORMATION_MESSAGE
				);
			}
		} catch (IOException e) { 
			System.out.println("Error: "+e);
		}
	}//compiles
	
	public void fGenHTML(){
		String s=new String(tPath.getText());	//the current PATH
		String rootName;	//this is the name of the file without the ".java" or ".class" part, or the whole thing if no java
		
		// Only a trailing .java or .class is cut, at the last dot: "a.b.java" gives "a.b", and
		// "Hello" stays "Hello". The run methods use the same rule, so they find the file written
		// here.
		if(s.endsWith(".class")||s.endsWith(".java")){
			rootName=new String(s.substring(0,s.lastIndexOf(".")));
		} else {
			rootName=new String(s);		
		}
		
		// code gets just the file name, while codebase gets its absolute parent directory as a
		// file: URL. This way the page does not depend on the working directory.
		File paramFile=new File(rootName+".class");
		
		//build the html string, this is printed to the file
		StringBuffer html=new StringBuffer(
				"<html>"+
				"\n\t<head>"+
				"\n\t\t<title>Generated HTML File for Decaf Java Editor: "+paramFile.toString()+"</title>"+
				"\n\t</head>"+	
				"\n"+
				"\n"+
				"\n\t<body>"+
				"\n\t\t<h1 align=\"center\">Generated HTML File for Decaf Java Editor:</h1>"+
				"\n \t\t<h2 align=\"center\"><font color=blue>"+rootName+"</font></h2>"+
				"\n\t\t<hr>"+
				"\n"+
				"\n\t\t<applet code=\""+paramFile.getName()+"\""+
				"\n\t ");
		
		try {
			// If the URL cannot be built, codebase is left out and the page is still written.
			html.append(" codebase=\""+paramFile.getAbsoluteFile().getParentFile().toURL().toString()+"\"\n");
		}catch(MalformedURLException e){ System.out.println("Error: "+e ); }
		// appletTag must close the opening tag itself; the default " height=\"200\" width=\"300\">
		// " carries the ">".
		html.append(
				prefsObject.appletTag+" \n\t\t</applet>\n"+
				"\n"+
				"\n\t\t<hr>"+
				"\n\t\t<center><small>&copy; 2000: "+companyName.toString()+"</small></center>"+
				"\n"+
				"\n\t</body>"+
				"\n</html>"
		);
		
		String output=new String(html);
		// The page is written next to the source as root plus .html, the same name the
		// appletviewer and browser commands open.
		String name=new String(rootName+".html");
		
		try{
			FileWriter fw=new FileWriter(name);	//create a filewriter, this opens the file for write
			fw.write(output);

			fw.close();
		} catch(IOException e) { 
			JOptionPane.showMessageDialog(
							null,
							new JLabel("Error: "+e),
							"Error",
							JOptionPane.ERROR_MESSAGE
			);
			return;
		}
		JOptionPane.showMessageDialog(
						null,
						new JLabel	 ("HTML File Generated Successfully!"),
						"HTML Generator Message",
						JOptionPane.INFORMATION_MESSAGE
		);
	}//fGenHTML
	
	/**
	* Clears the PATH field and the text area for a new file
	*/
	public void fNew(){
		// Same effect as Close; the text is dropped without asking.
		tPath.setText("");
		tField.setText("");
	}

	public void fOpen(){
		String file=new String(tPath.getText());	//the current PATH TField
		
		try{
			int ch=0;	//the char that read() returns from the file, -1 at its end
			
			// The text area is replaced only after the whole file is read, so a failed open keeps
			// the current text. Every IOException, not just a missing file, gets this same dialog.
			InputStreamReader in=new FileReader(file);
			String s=new String("");
			
			/**
			* read one char at a time until read() returns -1 at the end of file
			*/
			
			while(ch!=-1 ){					//read in array until it reaches end
				ch=in.read();
				if(ch!=-1){
					s=s+(char)ch;
				}
			}
			tField.setText(s);
			
		}catch(IOException e){
			JOptionPane.showMessageDialog(
								null,
								new JLabel	 ("Error: "+e,JLabel.CENTER),
								"404: File Not Found",
								JOptionPane.ERROR_MESSAGE
			);
		}
	}
		
	//this edits the prefs object and writes it back to disk
	public void fPrefs(){	//this is the form to modify the prefs, the frame uses a new
		//instance of frame class	
		JFrame frame=new JFrame("Edit Prefs and Environment Vars");
		Container c =frame.getContentPane();
			            c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS)); 
			
		//ADD GUI ELEMENTS TO GET INFO
		Container javaPathRow	=new JPanel();
				  javaPathRow.setLayout(new BoxLayout(javaPathRow,BoxLayout.X_AXIS));
		JLabel  javaPathLabel		=new JLabel	("Java Path",JLabel.RIGHT);
		JTextField javaPathField	=new JTextField(prefsObject.javaPath,30);
				  javaPathRow.add(javaPathLabel);
				  javaPathRow.add(javaPathField);
		Container javacPathRow	=new JPanel();
				  javacPathRow.setLayout(new BoxLayout(javacPathRow,BoxLayout.X_AXIS));
		JLabel  javacPathLabel		=new JLabel	("JavaC Path",JLabel.RIGHT);
		JTextField javacPathField	=new JTextField(prefsObject.javacPath,30);
				  javacPathRow.add(javacPathLabel);
				  javacPathRow.add(javacPathField);	
		
		Container appletviewerPathRow	=new JPanel();
				  appletviewerPathRow.setLayout(new BoxLayout(appletviewerPathRow,BoxLayout.X_AXIS));
		JLabel  appletviewerPathLabel		=new JLabel	("Appletviewer Path",JLabel.RIGHT);
		JTextField appletviewerPathField	=new JTextField(prefsObject.appletviewerPath,30);
				  appletviewerPathRow.add(appletviewerPathLabel);
				  appletviewerPathRow.add(appletviewerPathField);			  

		Container browserPathRow=new JPanel();
				  browserPathRow.setLayout(new BoxLayout(browserPathRow,BoxLayout.X_AXIS));
		JLabel  browserPathLabel		=new JLabel	("Browser Path",JLabel.RIGHT);
		JTextField browserPathField	=new JTextField(prefsObject.browserPath,30);
				  browserPathRow.add(browserPathLabel);
				  browserPathRow.add(browserPathField);
				  
		Container appletTagRow=new JPanel();
				  appletTagRow.setLayout(new BoxLayout(appletTagRow,BoxLayout.X_AXIS));
		JComponent appletTagLabel	=new JLabel("Applet Tag: <applet code=\" [filename] \" codebase=\" [path] \" ");
		JTextField appletTagField		=new JTextField(prefsObject.appletTag,30);
		JLabel appletTagEndLabel	=new JLabel(" </applet>");
				  
				  appletTagLabel.setToolTipText("Edit the applet tag. ");
				  appletTagField.setToolTipText("You can put in <PARAM> tags between the <APPLET> and </APPLET> tags");
				  
				  appletTagRow.add(appletTagLabel);
				  appletTagRow.add(appletTagField);
				  appletTagRow.add(appletTagEndLabel);
				  
		Container textSizeRow=new JPanel();
					textSizeRow.setLayout(new BoxLayout(textSizeRow,BoxLayout.X_AXIS));
		JLabel colLabel		=new JLabel	("Cols",JLabel.RIGHT);
		JTextField colField		=new JTextField(String.valueOf(prefsObject.cols),5);
		
					textSizeRow.add(colLabel);
					textSizeRow.add(colField);
		JLabel rowLabel		=new JLabel	("Rows",JLabel.RIGHT);
		JTextField rowField		=new JTextField(String.valueOf(prefsObject.rows),5);

					textSizeRow.add(rowLabel);
					textSizeRow.add(rowField);
					
		Container	row		=new JPanel();
		
		JButton	done		=new JButton	("Done - Save Prefs");	//clicking this button saves the state of the fields and closes the frame window, then closes the frame
					done.addActionListener(	new ActionListener(){ 
						public void actionPerformed(ActionEvent e){ 
							prefsObject.javaPath			=javaPathField.getText();
							prefsObject.javacPath			=javacPathField.getText();
							prefsObject.appletviewerPath	=appletviewerPathField.getText();
							prefsObject.browserPath			=browserPathField.getText();
							prefsObject.appletTag			=appletTagField.getText();
							// parseInt throws NumberFormatException on non-digits. The handler
							// then stops with the path fields already changed in memory, nothing
							// written and the window still open.
							prefsObject.cols				=Integer.parseInt(colField.getText());
							prefsObject.rows				=Integer.parseInt(rowField.getText());
							
							// cols and rows only size text areas created later; the current one
							// keeps its size until restart.
							try { prefsObject.write(prefsObject, "decaf.prefs"); }catch(IOException e1){ JOptionPane.showMessageDialog(null,new JLabel("Error: "+e1),"Error",JOptionPane.ERROR_MESSAGE);}
							frame.dispose();
							
						}
					}
			
		);
		done.setToolTipText("Save Prefs");
		JButton cancel	=new JButton	("Cancel");	
					cancel.addActionListener(	new ActionListener(){ public void actionPerformed(ActionEvent e){ frame.dispose(); }}
			
		);
			
		row.add(done);
		row.add(cancel);
		
		c.add(javaPathRow);
		c.add(javacPathRow);
		c.add(appletviewerPathRow);
		c.add(browserPathRow);
		c.add(appletTagRow);
		c.add(textSizeRow);
		c.add(row);
		
		frame.setSize(new Dimension(600,300));
		frame.show();
	}	

	public void fQuit(){
		// Exits at once; unsaved text is lost.
		System.exit(0);
	}	
	//opens the html file of the PATH field in the appletviewer
	public void fRunAppletviewer(){
		String s=new String(tPath.getText());	//the current TField
		String rootName;
		
		if(s.endsWith(".class")||s.endsWith(".java")){
			rootName=new String(s.substring(0,s.lastIndexOf(".")));
		} else {
			rootName=new String(s);
		}
		// The .html must already exist; Generate HTML writes it under this name.
		File htmlFile=new File(rootName+".html");
		
		try{
			String[] eval=command(prefsObject.appletviewerPath.toString(),htmlFile.getAbsolutePath());
			// The process is not waited for, and its exit status and output are ignored.
			Runtime.getRuntime().exec(eval);	//open a process
		} catch (IOException e) { 
			System.out.println("Error: "+e);
		}
	}

	//runs the file in the PATH field as an application
	public void fRunApplication(){
		String s=new String(tPath.getText());	//the current TField
		String rootName;
		
		if(s.endsWith(".class")||s.endsWith(".java")){
			rootName=new String(s.substring(0,s.lastIndexOf(".")));
		} else {
			rootName=new String(s);
		}
		
		try{
			// java gets the root name as its class argument, e.g. Hello.java gives Hello. Any
			// directory part in the PATH field is passed along as it is.
			String[] eval=command(prefsObject.javaPath.toString(),rootName);
			Runtime.getRuntime().exec(eval);	//open a process
			JOptionPane.showMessageDialog(
							null,
							new JLabel	 ("Java Program Running"),
							"Application Message",
							JOptionPane.INFORMATION_MESSAGE
			);
		} catch (IOException e) { 
			System.out.println("Error: "+e);
		}
	}

	/**
	* Opens the html file of the PATH field in the browser from the prefs
	*/
	public void fRunBrowser(){
		String s=new String(tPath.getText());	//the current TField
		String rootName;	//this is the name of the file without the ".java" or ".class" part
		
		if(s.endsWith(".class")||s.endsWith(".java")){
			rootName=new String(s.substring(0,s.lastIndexOf(".")));
		} else {
			rootName=new String(s);		
		}
		
		File htmlFile=new File(rootName+".html");	//the absolute path to the html file
		
		try{
			String[] eval=command(prefsObject.browserPath.toString(),htmlFile.getAbsolutePath());	
			// The browser is started and not waited for; a failure to start is only printed to the
			// console.
			Runtime.getRuntime().exec(eval);	//open a process	
		} catch (IOException e) { 
			System.out.println("Error: "+e);
		}
	}
	
	//the command for a tool from the prefs: its path, or its path split on spaces when flags follow it, then the file as one argument
	public String[] command(String tool,String file){
		// A tool string naming an existing file is kept whole, so a path with spaces stays one
		// argument. Otherwise it is split on whitespace so flags may follow: "java -cp ." with
		// Hello gives java, -cp, ., Hello. trim keeps leading spaces from making an empty first
		// token.
		String[] t=new File(tool).exists()?new String[]{tool}:tool.trim().split("\\s+");
		// The file is always added last as a single argument and is never split.
		String[] eval=Arrays.copyOf(t,t.length+1);
		eval[t.length]=file;
		return eval;
	}

	/**
	* This method exports the textarea to the file in the PATH field
	*/
	public void fSave(){
		String s=new String(tField.getText());	//the current TField
		String t=new String(tPath.getText());	//PATH info for the file
		try{
			// FileWriter replaces the file's contents. An empty PATH field fails with an
			// IOException, shown in a dialog.
			FileWriter fw=new FileWriter(t);	//create a filewriter, this opens the file for write
			fw.write(s);
			fw.close();
		} catch(IOException e) { 
			JOptionPane.showMessageDialog(
							null,
							new JLabel("Error: "+e),
							"Error",
							JOptionPane.ERROR_MESSAGE
			);
		}
	}	
	
	public static void main(String[] args){
		
		final Toolkit kit = Toolkit.getDefaultToolkit();
		JWindow splash = new JWindow();
		ImageIcon imageicon  = new ImageIcon("decaf_splash.gif");
		JLabel splashLabel = new JLabel(imageicon);
		splash.getContentPane().add(splashLabel);
		splash.setSize(400,200);
		
		
		Dimension screenSize = kit.getScreenSize();
		// Centering uses the image's size while the window is 400x200, so only an image of that
		// size sits exactly centered.
		splash.setLocation(
					new Point(	screenSize.width/2 -imageicon.getIconWidth()/2, 
								screenSize.height /2 - imageicon.getIconHeight()/2
					)
		  );
		splash.setVisible(true);
		
		
		// This instance serves only as a receiver for read, which returns a new object.
		prefsObject							=new Prefs();	
		
		// Any failure to load falls back to the same defaults; the three catch blocks differ only
		// in exception type. The result is written back below on every start, so the first run
		// creates decaf.prefs.
		try{
			prefsObject=prefsObject.read  ("decaf.prefs");	//deserialize the Prefs object
		}catch(FileNotFoundException e1) {	//if the file doesnt exist or has been corrupted, recreate it
			System.out.println("Error, using default prefs."+e1);
			prefsObject=new Prefs(
				"c:\\jdk1.2.2\\bin\\java.exe",	//this has hardcodes for prefs
				"c:\\jdk1.2.2\\bin\\javac.exe",	//i have the java path hardcoded as the default here, 
												//which may very well isnt the case for other people
				"c:\\jdk1.2.2\\bin\\appletviewer.exe",
				"c:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe",
				" height=\"200\" width=\"300\"> ",
				35, 25
			);
		}catch(ClassNotFoundException e1){
			System.out.println("Error, using default prefs."+e1);
			prefsObject=new Prefs(
				"c:\\jdk1.2.2\\bin\\java.exe",	//this has hardcodes for prefs
				"c:\\jdk1.2.2\\bin\\javac.exe",	//i have the java path hardcoded as the default here, 
												//which may very well isnt the case for other people
				"c:\\jdk1.2.2\\bin\\appletviewer.exe",
				"c:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe",
				" height=\"200\" width=\"300\"> ",
				35, 25
			);
		}catch(IOException e1){
			System.out.println("Error, using default prefs."+e1);
			prefsObject=new Prefs(
				"c:\\jdk1.2.2\\bin\\java.exe",	//this has hardcodes for prefs
				"c:\\jdk1.2.2\\bin\\javac.exe",	//i have the java path hardcoded as the default here, 
												//which may very well isnt the case for other people
				"c:\\jdk1.2.2\\bin\\appletviewer.exe",
				"c:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe",
				" height=\"200\" width=\"300\"> ",
				35, 25
			);
		}
		
		//**BUILD GUI SECTION**
		JFrame w	   =new JFrame("Decaf Java Editor");			//create the parent frame for this application
		
		decaf     g=new decaf();							//create an instance of the class, ALL subcalls are relative to this
		
		w.setJMenuBar  (g.CreateMenuBar			()	);
		// This must follow the prefs load, since it sizes the text area from rows and cols.
		Component contents=g.CreateComponents		();

		w.getContentPane().add(contents, BorderLayout.CENTER);
		
		w.addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					// Closing the window exits without saving the text.
					System.exit(0);
				}
			}	
		);
		w.setSize(600,500);
		w.setVisible		(true);
		
		try{	//open the file given on the command line, I.E. java decaf Hello.java
			// With no argument, args[0] throws and is ignored, leaving the default text.
			g.tPath.setText(args[0]);
			g.fOpen ();
		}catch(ArrayIndexOutOfBoundsException e){}
		
		//serialize the Prefs and write it back to disk
		try { prefsObject.write(prefsObject,"decaf.prefs");}catch(FileNotFoundException e){System.out.println("Error: "+e);} catch (IOException e1){System.out.println("Error: "+e1);}
		
		// The splash stays up until the window is shown, the command-line file is opened and the
		// prefs are written.
		splash.dispose();
	}//main()

	
}
