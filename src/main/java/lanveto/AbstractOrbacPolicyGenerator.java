package lanveto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import orbac.AbstractOrbacPolicy;

import parser.OrpolParserConstants;

//Puts the statements of an ORPOL policy into an OrBAC policy, and writes an OrBAC policy as ORPOL
public class AbstractOrbacPolicyGenerator {

	private AbstractOrbacPolicy policy;

	public void SetPolicy(AbstractOrbacPolicy policy) {
		this.policy = policy;
	}

	public void AddFact(String kind, String... names) {
		policy.AddFact(kind, names);
	}

	//One fact per organization: name, entity, language, organization, expression
	public void AddEntityDefinition(EntityDefinitionAttributes d) {
		for (Map.Entry<String, String> e : d.entityDefinitionHashMap.entrySet())
			policy.AddFact(d.type, d.name, d.entity, d.language, e.getKey(), e.getValue());
	}

	public String getOrpolPolicy() {
		StringBuilder s = new StringBuilder("policy " + policy.GetName() + " {\n");
		for (int kind = OrpolParserConstants.ORGANIZATION; kind <= OrpolParserConstants.RULE_ORDER; kind++) {
			String keyword = OrpolParserConstants.tokenImage[kind].replace("\"", "");
			//The facts of one definition, by its name, make one block
			Map<String, List<String[]>> definitions = new LinkedHashMap<String, List<String[]>>();
			for (String[] f : policy.GetFacts(keyword)) {
				if (!keyword.endsWith("Definition")) {
					s.append("\t" + keyword + "(" + String.join(", ", f) + ");\n");
					continue;
				}
				if (!definitions.containsKey(f[0]))
					definitions.put(f[0], new ArrayList<String[]>());
				definitions.get(f[0]).add(f);
			}
			for (List<String[]> d : definitions.values()) {
				String[] f = d.get(0);
				s.append("\t" + keyword + "(" + f[0] + ", " + f[1] + ", " + f[2] + ") {\n");
				for (String[] e : d)
					s.append("\t\tentityDefinition(" + e[3] + ", \"" + e[4] + "\");\n");
				s.append("\t}\n");
			}
		}
		return s.append("}\n").toString();
	}
}
