/*
 * Registers a policy processor service with the OSGi framework when the bundle starts, tagged with
 * a Language property, and withdraws that registration when the bundle stops.
 */
import java.util.Properties;

import orbac.service.IPolicyProcessorService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class OrpolPlugin implements BundleActivator {
	ServiceRegistration serviceRegistration;

	public void start( BundleContext ctx ) throws Exception {
		Properties props = new Properties();
		props.put( "Language", "English");
		IPolicyProcessorService svc = new OrpolPluginImpl();
		serviceRegistration = ctx.registerService( IPolicyProcessorService.class.getName(), svc, props );
	}

	public void stop( BundleContext ctx ) throws Exception {
		// Depends on start having run first, since it withdraws the registration stored there.
		serviceRegistration.unregister();
	}

}
