/*
 * Builds a window that converts between OrPol text and OrBAC policies, either standalone or
 * embedded as a plug-in on a host policy. In standalone mode, main creates a test policy and
 * closing the window exits. The standalone flag, fixed in the constructor, is checked by each
 * button's listener and switches it between file-to-file conversion and working on the held
 * policy. Export and preview pass a policy to a generator to get OrPol text. Import reads an OrPol
 * file and hands it to the parser, which fills whatever policy the generator holds. The read-only
 * text area, shared by all three buttons, shows the last text produced or read.
 */
package gui;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import orbac.AbstractOrbacPolicy;
import orbac.COrbacCore;
import orbac.exception.COrbacException;

import parser.OrpolParser;

import lanveto.AbstractOrbacPolicyGenerator;

public class MainJFrame extends JFrame {

	private static final long serialVersionUID = 3864838091002394220L;
	/**
	 * The host policy in plug-in mode; in standalone mode export and preview load their own
	 * policy, and import uses it only as the generator's initial policy before replacing it.
	 */
	private AbstractOrbacPolicy policy;
	private boolean standalone = false;

	private JPanel contentPane;
	/**
	 * Shared by the action listeners; each action replaces its whole text rather than appending.
	 */
	final JTextArea textArea = new JTextArea();
	
	/**
	 * Set only by main and used as the parent of the implementation choice dialog.
	 */
	static MainJFrame frame;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The constructor needs a policy even when standalone, so an XML-backed policy
					// named test is created for it to hold.
					AbstractOrbacPolicy p = COrbacCore.GetTheInstance().CreatePolicy("test", "XmlOrbacPolicy");
					frame = new MainJFrame(true, p);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public MainJFrame(boolean standalone, AbstractOrbacPolicy policy) {
		this.policy = policy;
		this.standalone = standalone;
		// Only the standalone window ends the JVM; as a plug-in, the frame keeps the JFrame
		// default of hiding on close, so the host keeps running.
		if (standalone)
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 756, 384);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		GridBagLayout gbl_contentPane = new GridBagLayout();
		// Only the last column stretches, so the buttons keep their width, while rows 1 and 2
		// share the extra height that goes to the text area spanning them.
		gbl_contentPane.columnWidths = new int[]{80, 79, 0, 0, 0};
		gbl_contentPane.rowHeights = new int[]{37, 0, 125, 0};
		gbl_contentPane.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{0.0, 1.0, 1.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		JButton btnImport = new JButton(standalone ? "Orpol policy -> MotOrBAC policy" : "Import Orpol policy file");
		

		GridBagConstraints gbc_btnImport = new GridBagConstraints();
		gbc_btnImport.anchor = GridBagConstraints.NORTH;
		gbc_btnImport.insets = new Insets(0, 0, 5, 5);
		gbc_btnImport.gridx = 0;
		gbc_btnImport.gridy = 0;
		contentPane.add(btnImport, gbc_btnImport);
		
		JButton btnExport = new JButton(standalone ? "MotOrBAC policy -> Orpol policy" : "Export Orpol policy file");
		
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Standalone export is file to file: it loads a MotOrBAC policy, generates OrPol,
				// previews it, then asks for a destination and writes it there.
				if (standalone){
					JFileChooser chooser = new JFileChooser();
					chooser.setDialogTitle("Choose MotOrBAC policy source file");
					if (chooser.showOpenDialog(null) == JFileChooser.CANCEL_OPTION) {
						 return;
				    }
				    File file = chooser.getSelectedFile();
				    
					try {
							AbstractOrbacPolicy p = 
								COrbacCore.GetTheInstance().LoadPolicy(file.getAbsolutePath());
							AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
							g.SetPolicy(p);
							String orpolPolicy = g.getOrpolPolicy(); 
							textArea.setText(orpolPolicy);
							chooser = new JFileChooser();
							chooser.setDialogTitle("Choose Orpol policy destination file");
							if (chooser.showOpenDialog(null) == JFileChooser.CANCEL_OPTION) {
								 return;
						    }
						    file = chooser.getSelectedFile();
						    
							// The finally block closes the writer even when the write fails,
							// releasing the file before the exception reaches the catches below.
							BufferedWriter writer = new BufferedWriter(new FileWriter(file));
							try {
								writer.write(orpolPolicy);
							} finally {
								writer.close();
							}
							JOptionPane.showMessageDialog(null, "OrPol policy written to "+file.getAbsolutePath(), "Info", JOptionPane.INFORMATION_MESSAGE);

							return;
					} catch (COrbacException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
					}
				}else{
					// Declared outside the try so that finally can close it when writing fails
					// partway; closing an already closed BufferedWriter has no effect.
					BufferedWriter writer = null;
					try {
						// Plug-in export converts the held policy, so only a destination file is
						// asked for.
						AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
						g.SetPolicy(policy);
						String orpolPolicy = g.getOrpolPolicy(); 
						JFileChooser chooser = new JFileChooser();
						chooser.setDialogTitle("Choose ORPOL policy file");
						if (chooser.showSaveDialog(null) == JFileChooser.CANCEL_OPTION) {
							 return;
					    }
					    File file = chooser.getSelectedFile();
					    
			        	writer = new BufferedWriter(new FileWriter(file));
						writer.write(orpolPolicy);
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
					}finally{
						try {
							if (writer != null)
								writer.close();
						} catch (Exception e) {}
					}
				}
			}
		});
		GridBagConstraints gbc_btnExport = new GridBagConstraints();
		gbc_btnExport.anchor = GridBagConstraints.NORTH;
		gbc_btnExport.insets = new Insets(0, 0, 5, 5);
		gbc_btnExport.gridx = 1;
		gbc_btnExport.gridy = 0;
		contentPane.add(btnExport, gbc_btnExport);
		
		
		JButton btnExportPreview = new JButton("Preview export");
		btnExportPreview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (standalone){
					JFileChooser chooser = new JFileChooser();
					chooser.setDialogTitle("Choose MotOrBAC policy file");
					if (chooser.showOpenDialog(null) == JFileChooser.CANCEL_OPTION) {
						 return;
				    }
				    File file = chooser.getSelectedFile();
				    
					try {
							AbstractOrbacPolicy p = 
								COrbacCore.GetTheInstance().LoadPolicy(file.getAbsolutePath());
							AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
							g.SetPolicy(p);
							String orpolPolicy = g.getOrpolPolicy(); 
							// Preview only fills the text area; nothing is written to disk.
							textArea.setText(orpolPolicy);
					} catch (COrbacException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
					}
				}else{
					try {
						AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
						g.SetPolicy(policy);
						String orpolPolicy = g.getOrpolPolicy(); 
						textArea.setText(orpolPolicy);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		GridBagConstraints gbc_btnExportPreview = new GridBagConstraints();
		gbc_btnExportPreview.anchor = GridBagConstraints.NORTHWEST;
		gbc_btnExportPreview.insets = new Insets(0, 0, 5, 5);
		gbc_btnExportPreview.gridx = 2;
		gbc_btnExportPreview.gridy = 0;
		contentPane.add(btnExportPreview, gbc_btnExportPreview);
		
		
		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		// Spanning all four columns and both weighted rows makes resizing the window grow the text
		// area.
		gbc_scrollPane.gridwidth = 4;
		gbc_scrollPane.gridheight = 2;
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 1;
		contentPane.add(scrollPane, gbc_scrollPane);
		scrollPane.setViewportView(textArea);
		textArea.setEditable(false);
		
		// The leading slash resolves the icon against the classpath root rather than the gui
		// package.
		URL url1 = MainJFrame.class.getResource("/resources/translation_icon.png");
		ImageIcon img = new ImageIcon(url1);
		setIconImage(img.getImage());
		setTitle("Orpol Translation Plug-in");
		

		// The standalone window gets a wider minimum, which leaves room for its longer button
		// labels.
		if (standalone)
			setMinimumSize(new Dimension(600, 200));
		else
			setMinimumSize(new Dimension(300, 200));
		
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String standaloneImpl = "";
				// Standalone import must know which OrBAC implementation to build the target
				// policy with, so the user picks one of the core's supported types; a cancelled or
				// empty choice aborts before any file is chosen.
				if (standalone) {
					List<String> pts = COrbacCore.GetTheInstance().GetSupportedPolicyTypes();

					// showInputDialog takes an Object array, so the list is copied into one
					// element by element.
					Object[] possibilities = new Object[pts.size()];
					for (int i = 0; i < pts.size(); ++i){
						possibilities[i] = pts.get(i);
					}
					standaloneImpl = (String) JOptionPane.showInputDialog(
							frame,
							"Choose the OrBAC target implementation",
							"Question",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							"");
					if (standaloneImpl == null || standaloneImpl.length() == 0)
						return;		
				}
				// The parser receives the generator through a static setter, so it must be in
				// place before ParseString runs; the generator's policy is where parsed content
				// lands.
				AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
				g.SetPolicy(policy);
				OrpolParser.SetPolicyGenerator(g);
				OrpolParser parser1 = new OrpolParser(System.in);
				JFileChooser chooser = new JFileChooser();
				chooser.setDialogTitle("Choose ORPOL policy file");
				if (chooser.showOpenDialog(null) == JFileChooser.CANCEL_OPTION) {
					 return;
			    }
			    File file = chooser.getSelectedFile();
			    
			    Path path = Paths.get(file.getPath());
			    List<String> fc;
				try {
					// Each line gets a newline placed before it, so lines a and b give "\na\nb",
					// and the text starts with an empty line.
					fc = Files.readAllLines(path);
					String content = "";
					for (String s: fc)
					{
						content+= "\n" + s;
					}
					textArea.setText(content);
					if (standalone){
						 chooser = new JFileChooser();
						chooser.setDialogTitle("Choose ORPOL policy file");
						if (chooser.showOpenDialog(null) == JFileChooser.CANCEL_OPTION) {
							 return;
					    }
					    file = chooser.getSelectedFile();
					    
					    // Creates a fresh policy of the chosen type named after the destination
					    // file plus target, so out.xml gives out.xmltarget. The generator is then
					    // pointed at it before parsing, so the parsed rules go into it and not the
					    // held policy, and the policy is written to that file.
					    AbstractOrbacPolicy p = 
								COrbacCore.GetTheInstance().CreatePolicy(file.getName()+"target", standaloneImpl);
					    g.SetPolicy(p);
					    parser1.ParseString(content);
					    p.WritePolicyFile(file.getAbsolutePath(), null);
					}else{
						// Plug-in mode parses straight into the host policy the generator already
						// holds, so nothing is written to disk here.
						parser1.ParseString(content);				    
					}
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, e, 
							"Error while parsing Orpol policy policy: " + e.getMessage(),
						    JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
