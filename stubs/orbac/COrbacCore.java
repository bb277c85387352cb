// Stand-in for the host policy editor's API (no registry serves it): creates and loads policies.
package orbac;

import java.util.Arrays;
import java.util.List;

import orbac.exception.COrbacException;

public class COrbacCore {

	private static final COrbacCore instance = new COrbacCore();

	public static COrbacCore GetTheInstance() {
		return instance;
	}

	public List<String> GetSupportedPolicyTypes() {
		return Arrays.asList("XmlOrbacPolicy");
	}

	public AbstractOrbacPolicy CreatePolicy(String name, String type) throws COrbacException {
		if (!GetSupportedPolicyTypes().contains(type))
			throw new COrbacException("unknown policy type " + type);
		return new XmlOrbacPolicy(name);
	}

	public AbstractOrbacPolicy LoadPolicy(String path) throws COrbacException {
		return XmlOrbacPolicy.Read(path);
	}
}
