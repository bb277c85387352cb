/*
 * Serves policy processing requests by opening the translation window on the given policy in
 * plug-in mode, where closing the window does not end the process; failures are printed and shown
 * in an error dialog.
 */
import javax.swing.JOptionPane;

import gui.MainJFrame;

import orbac.AbstractOrbacPolicy;
import orbac.service.IPolicyProcessorService;

public class OrpolPluginImpl implements IPolicyProcessorService {

	public void ProcessPolicy(AbstractOrbacPolicy policy, String pathToPolicy) {
		try	{
			 MainJFrame frame = new MainJFrame(false, policy);
			 frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e, "Error: " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public String AboutPlugin() {
		return "this plug-in can import and export policies written in the OrPol language. It can be also used as a standalone application";
	}

}
