// Stand-in for the host policy editor itself: only its part that loads this plug-in through OSGi and
// hands it a policy.
package host;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import orbac.AbstractOrbacPolicy;
import orbac.COrbacCore;
import orbac.service.IPolicyProcessorService;

public class PluginHost {

	// Starts the framework with the plug-in's activator, named by its class as a bundle manifest names it.
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Framework StartFramework() throws Exception {
		Map config = new HashMap();
		config.put("org.osgi.framework.storage", new File(System.getProperty("java.io.tmpdir"), "orpol-host").getPath());
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		BundleActivator activator = (BundleActivator) Class.forName("OrpolPlugin").newInstance();
		config.put("felix.systembundle.activators", Collections.singletonList(activator));
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		return framework;
	}

	public static void main(String[] args) throws Exception {
		Framework framework = StartFramework();
		ServiceReference ref = framework.getBundleContext().getServiceReference(IPolicyProcessorService.class.getName());
		IPolicyProcessorService service = (IPolicyProcessorService) framework.getBundleContext().getService(ref);
		System.out.println(service.AboutPlugin());
		System.out.println("Language: " + ref.getProperty("Language"));
		String path = args.length > 0 ? args[0] : null;
		AbstractOrbacPolicy policy = path != null ? COrbacCore.GetTheInstance().LoadPolicy(path)
				: COrbacCore.GetTheInstance().CreatePolicy("hosted", "XmlOrbacPolicy");
		service.ProcessPolicy(policy, path);
	}
}
