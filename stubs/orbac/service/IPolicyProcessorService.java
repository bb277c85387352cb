// Stand-in for the host policy editor's API (no registry serves it): the service a plug-in registers.
package orbac.service;

import orbac.AbstractOrbacPolicy;

public interface IPolicyProcessorService {

	void ProcessPolicy(AbstractOrbacPolicy policy, String pathToPolicy);

	String AboutPlugin();
}
