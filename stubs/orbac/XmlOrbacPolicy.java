// Stand-in for the host policy editor's API (no registry serves it): a policy kept in an XML file.
package orbac;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import orbac.exception.COrbacException;

public class XmlOrbacPolicy extends AbstractOrbacPolicy {

	public XmlOrbacPolicy(String name) {
		super(name);
	}

	public void WritePolicyFile(String path, Object listener) throws COrbacException {
		try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(path))) {
			encoder.writeObject(name);
			encoder.writeObject(facts);
		} catch (Exception e) {
			throw new COrbacException("cannot write " + path + ": " + e);
		}
	}

	@SuppressWarnings("unchecked")
	static XmlOrbacPolicy Read(String path) throws COrbacException {
		try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(path))) {
			XmlOrbacPolicy policy = new XmlOrbacPolicy((String) decoder.readObject());
			policy.facts.putAll((Map<String, List<String[]>>) decoder.readObject());
			return policy;
		} catch (Exception e) {
			throw new COrbacException(path + " is no policy: " + e);
		}
	}
}
