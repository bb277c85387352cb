/*
 * Starts the host's OSGi framework and checks that the plug-in registers a policy processor
 * service with an English Language property and an about text naming OrPol, and that stopping the
 * framework unregisters it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

import host.PluginHost;
import orbac.service.IPolicyProcessorService;

public class OrpolPluginTest {

	@Test
	public void pluginServiceIsRegisteredUntilStop() throws Exception {
		Framework framework = PluginHost.StartFramework();
		ServiceReference<?> ref = framework.getBundleContext().getServiceReference(IPolicyProcessorService.class.getName());
		assertEquals("English", ref.getProperty("Language"));
		IPolicyProcessorService service = (IPolicyProcessorService) framework.getBundleContext().getService(ref);
		assertTrue(service.AboutPlugin().contains("OrPol"));
		framework.stop();
		// Stopping is asynchronous, so the test waits up to ten seconds; a reference to a service
		// that has been unregistered reports a null bundle.
		framework.waitForStop(10000);
		assertNull(ref.getBundle());
	}
}
