/*
 * Round-trips ORPOL text through the parser, the generator, an XML policy file and the generator's
 * export, and checks that faulty statements, an unknown policy type and a file holding no policy
 * each raise their exception. Each import makes a fresh generator, hands it to the parser through
 * a static setter and binds it to a newly created policy, so the parsed statements become facts of
 * that policy.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import lanveto.AbstractOrbacPolicyGenerator;
import orbac.AbstractOrbacPolicy;
import orbac.COrbacCore;
import orbac.exception.COrbacException;
import parser.OrpolParser;
import parser.ParseException;

public class OrpolTranslationTest {

	/**
	 * Must equal the export exactly: statements follow the order in which the generator walks the
	 * token kinds, lines are tab-indented, and each definition's entity lines share one block, as
	 * the two lines for nightDef show.
	 */
	static final String ORPOL = "policy out.xmltarget {\n"
			+ "\torganization(hospital);\n\torganization(clinic);\n"
			+ "\trole(doctor);\n\trole(staff);\n\tactivity(consult);\n\tview(records);\n"
			+ "\tsubOrganizationOf(clinic, hospital);\n\tsubRoleOf(doctor, staff);\n"
			+ "\tsubActivityOf(consult, read);\n\tsubViewOf(records, files);\n"
			+ "\tcontext(default);\n\tcontext(night);\n"
			+ "\tcontextDefinition(nightDef, night, java) {\n"
			+ "\t\tentityDefinition(clinic, \"hour >= 18\");\n\t\tentityDefinition(hospital, \"hour >= 20\");\n\t}\n"
			+ "\tpermission(p1, hospital, doctor, consult, records, default);\n"
			+ "\tprohibition(p2, hospital, staff, consult, records, night);\n"
			+ "\tobligation(o1, hospital, doctor, consult, records, default, night);\n"
			+ "\troleDefinition(docDef, doctor, java) {\n\t\tentityDefinition(hospital, \"isDoctor\");\n\t}\n"
			+ "\tactivityDefinition(readDef, consult, java) {\n\t\tentityDefinition(hospital, \"read\");\n\t}\n"
			+ "\tviewDefinition(recDef, records, java) {\n\t\tentityDefinition(hospital, \"record\");\n\t}\n"
			+ "\tseparatedRoles(doctor, staff);\n\tseparatedActivities(consult, write);\n"
			+ "\tseparatedViews(records, files);\n\tseparatedContexts(default, night);\n"
			+ "\trulePriority(p2, p1);\n}\n";

	// Parses text into a new policy as the window's import button joins parser and generator.
	static AbstractOrbacPolicy importOrpol(String text) throws Exception {
		AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
		OrpolParser.SetPolicyGenerator(g);
		OrpolParser parser = new OrpolParser(System.in);
		// Export writes this name into the header, so it has to match the name in ORPOL.
		AbstractOrbacPolicy p = COrbacCore.GetTheInstance().CreatePolicy("out.xmltarget", "XmlOrbacPolicy");
		// The policy is bound before parsing because each parsed statement is added to the
		// generator's policy.
		g.SetPolicy(p);
		parser.ParseString(text);
		return p;
	}

	static String exportOrpol(AbstractOrbacPolicy p) {
		AbstractOrbacPolicyGenerator g = new AbstractOrbacPolicyGenerator();
		g.SetPolicy(p);
		return g.getOrpolPolicy();
	}

	@Test
	public void importWritesPolicyThatExportsAsTheSameOrpol() throws Exception {
		File file = File.createTempFile("policy", ".xml");
		// The window prefixes each line with a newline, so the text ends on its comment line.
		importOrpol("\n// hospital\n" + ORPOL + "// end").WritePolicyFile(file.getPath(), null);
		// Reading the file back before export makes the XML write and load part of the round trip.
		assertEquals(ORPOL, exportOrpol(COrbacCore.GetTheInstance().LoadPolicy(file.getPath())));
	}

	@Test
	public void faultsAreReported() throws Exception {
		String[] faulty = { "policy p { role(a, b); }", "policy p { role(a#); }", "policy p { role(a) }" };
		for (String text : faulty) {
			try {
				importOrpol(text);
				fail(text);
			} catch (ParseException e) {
				// The identity comparison holds because text is taken from this array, and only
				// the first fault's message is checked.
				if (text == faulty[0])
					assertTrue(e.getMessage(), e.getMessage().startsWith("role at line 1 takes 1 names"));
			}
		}
		try {
			COrbacCore.GetTheInstance().CreatePolicy("p", "OtherPolicy");
			fail();
		} catch (COrbacException e) {
		}
		File notPolicy = File.createTempFile("orpol", ".txt");
		// The file holds plain ORPOL text rather than an encoded policy, so loading it has to
		// fail.
		Files.write(notPolicy.toPath(), ORPOL.getBytes());
		try {
			COrbacCore.GetTheInstance().LoadPolicy(notPolicy.getPath());
			fail();
		} catch (COrbacException e) {
		}
	}
}
