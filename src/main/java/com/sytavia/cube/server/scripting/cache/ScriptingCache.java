/*
 * Loads the script entries marked active from an XML configuration file. For a request described
 * by type, server and reference, it picks the class name of the most specific matching script. The
 * constructor runs init, which fills allActiveScripts and configuredScriptType; both search
 * methods only read these. Each search first rejects types that were never configured, then scans
 * every entry and records candidates of falling specificity. It returns the most specific
 * non-empty candidate, or an empty string when none fits. searchWorkFlowScripting also derives
 * process, step and version ids from a work item to rank workitem scripts.
 */
package com.sytavia.cube.server.scripting.cache;

import com.sytavia.cube.client.ui.table.util.XMLObject;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.wfl.bpmline.api.IWFProcessCreationContext;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersion;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersions;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScriptingCache {
	private Logger log = Logger.getLogger(getClass());
	private String scriptingConfigPath;
	private Document doc;
	/**
	 * Active script entries keyed by a random UUID per entry, so two entries never share a key.
	 * HashMap iteration order is unspecified, and that order decides which of several equally
	 * ranked entries is kept.
	 */
	private Map<String, XMLObject> allActiveScripts;
	/**
	 * Every type attribute value seen in active scripts, repeats included. Searches use it as a
	 * gate and return an empty string for any other type.
	 */
	private Vector<String> configuredScriptType;

	/**
	 * Loading happens here. A path that cannot be read leaves both collections empty, so every
	 * search then returns an empty string.
	 */
	public ScriptingCache(String configPath) {
		allActiveScripts = new HashMap<String, XMLObject>();
		configuredScriptType = new Vector<String>();
		this.scriptingConfigPath = configPath;
		init();
	}

	public static void main(String[] args) {
		// Builds a cache from a fixed local path and prints the loaded entries.
		ScriptingCache cache = new ScriptingCache("C:/Users/someuser/.ser/webcube/conf/wfscripting.xml");
		cache.init();
		System.out.println(cache.allActiveScripts);
	}

	/**
	 * Resolves a script class from a type, server and reference. Server names compare ignoring
	 * case; type and reference compare exactly. Precedence is: an exact match on all three, then
	 * server and type with an empty reference, then type with both server and reference empty.
	 * Example: entry A has server S1, type form, reference R7, and entry B has server S1, type
	 * form, empty reference. A call with (form, s1, R7) stops at A and returns A's class; with
	 * reference R8 only B qualifies, so B's class is returned.
	 */
	public String searchScripting(String type, String server, String reference) {
		String bestMatch = "";
		String exactMatch = "";
		String typeMatch = "";
		String className = "";

		if (!configuredScriptType.contains(type)) {
			return className;
		}
		// A login request returns the class of the first login entry found, ignoring server and
		// reference. With no login entry, it falls through to the general search below.
		if (null != type && "login".equals(type)) {

			Collection<XMLObject> cValues = allActiveScripts.values();

			for (Iterator<XMLObject> iterator = cValues.iterator(); iterator.hasNext();) {
				XMLObject xmlObject = iterator.next();

				String sClassName = xmlObject.getValue("class");
				String sType = xmlObject.getValue("type");
				if ("login".equals(sType)) {
					return sClassName;

				}
			}

		}

		// A null reference skips matching entirely, so a non-login request then returns an empty
		// string.
		if (reference != null) {
			Collection<XMLObject> cValues = allActiveScripts.values();

			for (Iterator<XMLObject> iterator = cValues.iterator(); iterator.hasNext();) {
				XMLObject xmlObject = iterator.next();

				// className serves as scratch for each entry and is reset after the loop, so only
				// the chosen candidate is returned.
				className = xmlObject.getValue("class");
				String sCubeServerName = xmlObject.getValue("server");
				String sType = xmlObject.getValue("type");
				String sDocumentReference = xmlObject.getValue("reference");

				// backward compatibility: display scripts may keep their
				// reference in the "documentid" attribute
				if (sType.compareTo("display") == 0)
				{
					if (sDocumentReference == null
							|| (sDocumentReference != null) && (sDocumentReference.compareTo("") == 0)) {
						sDocumentReference = xmlObject.getValue("documentid");
					}
				}

				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sDocumentReference != null)
						&& (sDocumentReference.compareTo(reference) == 0)) {
					// An exact match ends the scan at once; the precedence chain below then takes
					// it over any candidates stored so far.
					exactMatch = className;
					log.info("exactMatch [" + exactMatch + "]");
					break;
				}
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sDocumentReference != null)
						&& (sDocumentReference.compareTo("") == 0)) {
					// A later qualifying entry overwrites an earlier one, so among several
					// candidates of the same kind the last in map order is kept; the same holds
					// for typeMatch.
					bestMatch = className;
					log.info("bestMatch [" + bestMatch + "]");
				}
				// An empty server acts as a wildcard only when the reference is also empty.
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase("") == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sDocumentReference != null)
						&& (sDocumentReference.compareTo("") == 0)) {
					typeMatch = className;
					log.info("onlyTypeMatch [" + typeMatch + "]");
				}

			}

			// Picks the most specific non-empty candidate; if there is none, the result stays
			// empty.
			className = "";
			if ((exactMatch != null) && (exactMatch.compareTo("") != 0)) {
				className = exactMatch;
			} else if ((bestMatch != null) && (bestMatch.compareTo("") != 0)) {
				className = bestMatch;
			} else if ((typeMatch != null) && (typeMatch.compareTo("") != 0)) {
				className = typeMatch;
			}
		}

		log.info("class Name : " + className);

		return className;
	}

	/**
	 * Works like searchScripting, but for workitem entries the match also weighs the process
	 * definition, step and version ids taken from the work item. Entries must equal the type
	 * argument, so in one call only the workitem branch or only the branch for other types can
	 * yield candidates.
	 */
	public String searchWorkFlowScripting(String type, String server, String reference, IWFWorkItem workItem) {
		String className = "";

		String exactMatch = "";
		String bestMatch = "";
		String typeMatch = "";
		String serverTypeMatch = "";
		String referenceOnlyMatch = "";

		// matching ref id
		String processDefinitionID = "";
		String stepID = "";
		String versionID = "";

		if (!configuredScriptType.contains(type)) {
			return className;
		}

		// Workitem candidates ranked 1 to 8. The keys are single-digit strings, so the TreeMap's
		// string order equals numeric order and the lowest rank comes first.
		Map<String, String> logicalCombinedMatch = new TreeMap<String, String>();

		// DOM -> /processcreationcontext/processdefinition/processdefinitionversions/processdefinitionversion/processsteps/processstep
		if (workItem != null) {
			// The ids stay empty when there is no work item. An exception partway through keeps
			// whatever ids were set before it, for example a process id with an empty step id.
			try {
				IWFProcessCreationContext processCreationContext = workItem.getProcessInstance()
						.getProcessCreationContext();
				processDefinitionID = processCreationContext.getProcessDefinition().getId();
				stepID = workItem.getCurrentProcessStep().getId();
				IWFProcessDefinitionVersions processDefinitionVersions = processCreationContext
						.getProcessDefinition().getProcessDefinitionVersions();
				if (processDefinitionVersions != null) {
					// The inner break only leaves the step loop and the outer loop goes on. If
					// several versions contain the step, the id of the last version scanned is
					// kept.
					for (int i = 0; i < processDefinitionVersions.getCount(); i++) {
						IWFProcessDefinitionVersion processDefinitionVersion = processDefinitionVersions.getItem(i);
						IWFProcessSteps processSteps = processDefinitionVersion.getProcessSteps();
						if (processSteps != null) {
							for (int j = 0; j < processSteps.getCount(); j++) {
								// Check if StepID is matching
								if (processSteps.getItem(j).getId().compareTo(stepID) == 0) {
									// Assign version id
									versionID = processDefinitionVersion.getId();
									break;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				log.error("", e);
			}
		}

		Collection<XMLObject> cValues = allActiveScripts.values();
		for (Iterator<XMLObject> iterator = cValues.iterator(); iterator.hasNext();) {
			XMLObject xmlObject = iterator.next();

			className = xmlObject.getValue("class"); // Not mandataroy

			String sCubeServerName = xmlObject.getValue("server"); // Not
																	// mandataroy

			String sType = xmlObject.getValue("type"); // Mandatory

			String sWorkBasketId = xmlObject.getValue("reference"); // Mandatory
			// in this
			// case

			if ((sWorkBasketId == null) || (sWorkBasketId != null) && (sWorkBasketId.compareTo("") == 0)) {
				// backward compatibility
				sWorkBasketId = xmlObject.getValue("workbasketid");
			}

			// Entries of other types keep these empty strings; only workitem entries read
			// processref, step and version.
			String sProcessRef = "";
			String sStep = "";
			String sVersion = "";
			// workitem scripts
			if (sType.compareTo("workitem") == 0) {

				sProcessRef = xmlObject.getValue("processref"); // Not
																// mandatory
				sStep = xmlObject.getValue("step"); // Not mandatory
				sVersion = xmlObject.getValue("version"); // Not mandatory

				// exact match
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0)
						// new referenceIds
						&& (sProcessRef != null) && (sProcessRef.compareTo(processDefinitionID) == 0)
						&& (sStep != null) && (sStep.compareTo(stepID) == 0) && (sVersion != null)
						&& (sVersion.compareTo(versionID) == 0)) {

					// Exact means server, type, reference, process, step and version are all
					// equal, and it stops the scan. With a null work item all three ids are empty.
					// So an entry whose reference matches and whose process, step and version are
					// empty already meets this condition, ahead of rank 4.
					exactMatch = className;

					break;
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0)
						// new referenceIds
						&& (sProcessRef != null) && (sProcessRef.compareTo(processDefinitionID) == 0)
						&& (sStep != null) && (sStep.compareTo("") == 0) && (sVersion != null)
						&& (sVersion.compareTo(versionID) == 0)) {

					// Rank 1: all fields match except the step, which is empty in the entry. A
					// later entry of the same rank replaces the earlier one in the map.
					logicalCombinedMatch.put(String.valueOf(1), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0)
						// new referenceIds
						&& (sProcessRef != null) && (sProcessRef.compareTo(processDefinitionID) == 0)
						&& (sStep != null) && (sStep.compareTo(stepID) == 0) && (sVersion != null)
						&& (sVersion.compareTo("") == 0)) {

					// Rank 2: the version is empty and all other fields match.
					logicalCombinedMatch.put(String.valueOf(2), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0)
						// new referenceIds
						&& (sProcessRef != null) && (sProcessRef.compareTo(processDefinitionID) == 0)
						&& (sStep != null) && (sStep.compareTo("") == 0) && (sVersion != null)
						&& (sVersion.compareTo("") == 0)) {

					// Rank 3: reference and process match, while step and version are empty.
					logicalCombinedMatch.put(String.valueOf(3), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo("") == 0) && (sStep != null) && (sStep.compareTo("") == 0)
						&& (sVersion != null) && (sVersion.compareTo("") == 0)) {

					// Rank 4: only the reference matches; process, step and version are empty.
					logicalCombinedMatch.put(String.valueOf(4), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo(processDefinitionID) == 0) && (sStep != null)
						&& (sStep.compareTo(stepID) == 0) && (sVersion != null)
						&& (sVersion.compareTo(versionID) == 0)) {

					// Ranks 5 to 8 mirror the exact match and ranks 1 to 3 for entries with an
					// empty reference. Rank 5 matches process, step and version.
					logicalCombinedMatch.put(String.valueOf(5), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo(processDefinitionID) == 0) && (sStep != null)
						&& (sStep.compareTo("") == 0) && (sVersion != null)
						&& (sVersion.compareTo(versionID) == 0)) {

					// Rank 6: process and version match, and the step is empty.
					logicalCombinedMatch.put(String.valueOf(6), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo(processDefinitionID) == 0) && (sStep != null)
						&& (sStep.compareTo(stepID) == 0) && (sVersion != null)
						&& (sVersion.compareTo("") == 0)) {

					// Rank 7: process and step match, and the version is empty.
					logicalCombinedMatch.put(String.valueOf(7), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo(processDefinitionID) == 0) && (sStep != null)
						&& (sStep.compareTo("") == 0) && (sVersion != null) && (sVersion.compareTo("") == 0)) {

					// Rank 8: only the process matches; step and version are empty. The two
					// branches after this one catch entries with every id empty: first those with
					// a matching server, then those with an empty server.
					logicalCombinedMatch.put(String.valueOf(8), className);
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo("") == 0) && (sStep != null) && (sStep.compareTo("") == 0)
						&& (sVersion != null) && (sVersion.compareTo("") == 0)) {
					// server specifice only
					serverTypeMatch = className;
				} else if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase("") == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0) && (sProcessRef != null)
						&& (sProcessRef.compareTo("") == 0) && (sStep != null) && (sStep.compareTo("") == 0)
						&& (sVersion != null) && (sVersion.compareTo("") == 0)) {
					// This is fail safe. There is no server name and there is
					// no workbasket id
					referenceOnlyMatch = className;
				}

			}
			// other script types
			else {

				// Other types follow the three-level scheme of searchScripting, using reference,
				// or workbasketid when reference is empty, as the reference.
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo(reference) == 0)) {

					exactMatch = className;

					break;
				}
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase(server) == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0)) {
					bestMatch = className;
				}
				if ((sCubeServerName != null) && (sCubeServerName.compareToIgnoreCase("") == 0)
						&& (sType != null) && (sType.compareTo(type) == 0) && (sWorkBasketId != null)
						&& (sWorkBasketId.compareTo("") == 0)) {
					typeMatch = className;
				}
			}

		}
		// Precedence: the exact match, then the lowest-ranked workitem candidate, then workitem
		// entries with only server and type set, then those with only type set, then bestMatch and
		// typeMatch from other types. Example: with candidates at ranks 3 and 6 and no exact
		// match, the rank 3 class is returned.
		className = "";
		if ((exactMatch != null) && (exactMatch.compareTo("") != 0)) {
			className = exactMatch;
		} else if (logicalCombinedMatch.size() > 0) {
			// Assign first found class name.
			// TreeMap keeps its keys in ascending order, so the lowest key wins.
			Collection<String> cvalues = logicalCombinedMatch.values();

			for (Iterator<String> iterator = cvalues.iterator(); iterator.hasNext();) {
				className = iterator.next();
				break;

			}
		} else if ((serverTypeMatch != null) && (serverTypeMatch.compareTo("") != 0)) {
			className = serverTypeMatch;
		} else if ((referenceOnlyMatch != null) && (referenceOnlyMatch.compareTo("") != 0)) {
			className = referenceOnlyMatch;
		} else if ((bestMatch != null) && (bestMatch.compareTo("") != 0)) {
			className = bestMatch;
		} else if ((typeMatch != null) && (typeMatch.compareTo("") != 0)) {
			className = typeMatch;
		}

		log.info("class Name : " + className);

		return className;
	}

	/**
	 * Parses the file; a null document leaves the cache empty. getElementsByTagName collects
	 * script elements at any depth below the root.
	 */
	private void init() {
		doc = XMLReader.readXMLFile(scriptingConfigPath);

		if (doc == null) {
			return;
		}

		Element root = doc.getDocumentElement();
		Node child;

		NodeList scripts = root.getElementsByTagName("script");

		for (int i = 0; i < scripts.getLength(); i++) {
			String scriptEnabled = "";
			NamedNodeMap attributes = scripts.item(i).getAttributes();
			// A script is loaded only if its active attribute is present and equals {cxiBoolean}1,
			// 1, or true in any letter case.
			Node activeNode = attributes.getNamedItem("active");

			// get the active value
			scriptEnabled = (activeNode == null) ? null : activeNode.getNodeValue();
			if (scriptEnabled == null) {
				continue;
			}
			// check for enabled
			if (!((scriptEnabled.compareTo("{cxiBoolean}1") == 0) || (scriptEnabled.compareTo("1") == 0)
					|| (scriptEnabled.compareToIgnoreCase("true") == 0))) {
				continue;
			} else {

				int length = attributes.getLength();
				XMLObject xmlObject = new XMLObject();

				// each active script gets its own GUID
				String guid = UUID.randomUUID().toString();

				// set the GUID as well in the object
				xmlObject.setGUID(guid);

				// insert into map
				allActiveScripts.put(guid, xmlObject);

				// Every attribute, active included, is copied as a name/value pair. Empty or null
				// names are skipped, and null values become empty strings.
				for (int j = 0; j < length; j++) {
					child = attributes.item(j);
					if (child == null) {
						continue;
					}
					String nodeName = child.getNodeName();
					String nodeValue = child.getNodeValue();
					if ((nodeName == null) || ("".equals(nodeName))) {
						continue;
					}
					if (nodeValue == null) {
						nodeValue = "";
					}
					xmlObject.getNames().add(nodeName);
					if (nodeName.equals("type")) {
						// Each type value is appended even if already present, so the list can
						// hold repeats without changing the contains check.
						configuredScriptType.add(nodeValue);
					}
					xmlObject.getEntries().put(nodeName, nodeValue);
				}
			}
		}
	}
}
