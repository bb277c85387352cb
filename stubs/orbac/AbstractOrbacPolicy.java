// Stand-in for the host policy editor's API (no registry serves it): a named policy holding facts by kind.
package orbac;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import orbac.exception.COrbacException;

public abstract class AbstractOrbacPolicy {

	protected String name;
	protected Map<String, List<String[]>> facts = new LinkedHashMap<String, List<String[]>>();

	protected AbstractOrbacPolicy(String name) {
		this.name = name;
	}

	public String GetName() {
		return name;
	}

	public void AddFact(String kind, String... names) {
		if (!facts.containsKey(kind))
			facts.put(kind, new ArrayList<String[]>());
		facts.get(kind).add(names);
	}

	public List<String[]> GetFacts(String kind) {
		return facts.containsKey(kind) ? facts.get(kind) : new ArrayList<String[]>();
	}

	public abstract void WritePolicyFile(String path, Object listener) throws COrbacException;
}
