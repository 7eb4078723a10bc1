/*
 * Loads technical session definitions from an XML file in the session's root path into a list,
 * keeps a map of the active ones keyed by server and system, and writes the list back to the file.
 * The constructor calls reload(true), which reads the file or writes an empty one when it is
 * missing, rebuilds the map, then moves any sessions found in the portal configuration into this
 * list and saves. Every method that changes the list or the active flags rebuilds the map so
 * lookups follow the list, but only save and reload write to disk. The list and map are handed out
 * directly, so callers share them.
 */
package com.sytavia.cube.server.session.techsession;

import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.admin.PortalConf;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.toolkit.util.FileHandler;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Holds the technical sessions read from tech.sessions.xml under the session root path, as a list
 * for editing and, for lookup, the active ones in a map keyed "server#system".
 */
public class TechnicalSessionConfiguration {
	/**
	 * Attribute name on the root element under which save writes the bEnabled flag.
	 */
	public static final String ENABLED = "bEnabled";
	public static final String ROOT_ELEMENT = "technicalSessions";
	private static Logger log = Logger.getLogger(TechnicalSessionConfiguration.class);
	private boolean bEnabled = true;
	private EvitaWebSession evitaWebSession;
	/**
	 * Set at the end of a reload pass; a later reload without force returns early while it is
	 * true.
	 */
	private boolean initialized = false;
	private List<TechnicalSessionInformation> technicalSessions = new ArrayList<TechnicalSessionInformation>();
	/**
	 * Holds only active sessions, keyed "server#system" as built by getKey with no UUID.
	 */
	private Map<String,TechnicalSessionInformation> technicalSessionsInformation = new HashMap<String, TechnicalSessionInformation>();
	private String xmlFilePath;

	/**
	 * With a null session reload returns at once and the list stays empty; any exception from
	 * reload is logged and the object keeps whatever was read so far.
	 */
	public TechnicalSessionConfiguration(EvitaWebSession evitaWebSession) {
		this.evitaWebSession = evitaWebSession;
		try {
			reload(true);
		} catch (Exception ex) {
			log.error("", ex);
		}
	}

	/**
	 * Example: ("srv", "sys", null) gives "srv#sys", and ("srv", "sys", "7") gives "srv#sys#7"; an
	 * empty UUID is treated like null, and the map is always filled with two-part keys.
	 */
	protected static String getKey(String server, String system, String strUUID) {
		String key = server + "#" + system;
		if (strUUID != null && !"".equals(strUUID)) {
			key = key + "#" + strUUID;
		}
		return key;
	}
	
	/**
	 * The session is not saved here; it reaches the map only if active and no earlier active
	 * session in the list has the same key.
	 */
	public void addTechnicalSession(TechnicalSessionInformation ts) {
		this.technicalSessions.add(ts);
		mapTechnicalSessions();
	}

    /**
     * Returns from inside the loop right after the removal, which keeps the for-each from going on
     * over the changed list.
     */
    public boolean deleteTechnicalSession(int id) {
        for (TechnicalSessionInformation ts : this.technicalSessions) {
            if (ts.getId() == id) {
                this.technicalSessions.remove(ts);
                mapTechnicalSessions();
                return true;
            }
        }
        return false;
    }

	public Map<String, TechnicalSessionInformation> getConfiguredTechnicalSessions() {
		return this.technicalSessionsInformation;
	}
	
	/**
	 * A null or non-numeric id gives a fresh object, which itself takes the next autonumber id,
	 * while a numeric id with no match gives null; so "abc" yields a new session and "999" yields
	 * null.
	 */
	public TechnicalSessionInformation getTechnicalSession(String id) {
        if (id == null) {
            return new TechnicalSessionInformation();
        }
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (Exception ex) {
            return new TechnicalSessionInformation();
        }
		for (TechnicalSessionInformation ts : this.technicalSessions) {
			if (ts.getId()==i) {
				return ts;
			}
		}
		return null;
	}
	/**
	 * Returns the first match ignoring case, whether active or not; a null argument never matches,
	 * so the result is then null.
	 */
	public TechnicalSessionInformation getTechnicalSession(String server, String system) {
		for (TechnicalSessionInformation ts : this.technicalSessions) {
			if (ts.getServer().equalsIgnoreCase(server) && ts.getSystem().equalsIgnoreCase(system)) {
				return ts;
			}
		}
		return null;
	}

	/**
	 * Compares against getName, so an unnamed session with id 5 is found as "tech5".
	 */
	public TechnicalSessionInformation getTechnicalSessionByName(String name) {
		for (TechnicalSessionInformation ts : this.technicalSessions) {
			if (ts.getName().equalsIgnoreCase(name)) {
				return ts;
			}
		}
		return null;
	}

	/**
	 * Gives the active technical session for the server system combination
	 */
	public TechnicalSessionInformation getTechnicalSessionConfiguration(String server, String system) {
		// The key lookup is case-sensitive, unlike the list lookups: "SRV" misses a session stored
		// with server "srv".
		return this.technicalSessionsInformation.get(getKey(server, system,null));
	}

	public List<TechnicalSessionInformation> getTechnicalSessions() {
		return this.technicalSessions;
	}

	/**
	 * Sorts the shared list in place and returns it, so the order seen by getTechnicalSessions and
	 * written by save changes too; the map is not rebuilt here, so it keeps its current choice
	 * among duplicate active pairs until the next change.
	 */
	public List<TechnicalSessionInformation> getTechnicalSessionsInformation(final String columnName, final boolean ascending) {
		Collections.sort(this.technicalSessions, (o1, o2) -> {
            if ("login".equalsIgnoreCase(columnName)) {
                if (ascending) {
                    return o1.getLogin().compareToIgnoreCase(o2.getLogin());
                } else {
                    return o2.getLogin().compareToIgnoreCase(o1.getLogin());
                }
            } else if ("password".equalsIgnoreCase(columnName)) {
                if (ascending) {
                    return o1.getPassword().compareToIgnoreCase(o2.getPassword());
                } else {
                    return o2.getPassword().compareToIgnoreCase(o1.getPassword());
                }
            } else if ("server".equalsIgnoreCase(columnName)) {
                if (ascending) {
                    return o1.getServer().compareToIgnoreCase(o2.getServer());
                } else {
                    return o2.getServer().compareToIgnoreCase(o1.getServer());
                }
            } else if ("system".equalsIgnoreCase(columnName)) {
                if (ascending) {
                    return o1.getSystemDisplayName().compareToIgnoreCase(o2.getSystemDisplayName());
                } else {
                    return o2.getSystemDisplayName().compareToIgnoreCase(o1.getSystemDisplayName());
                }
            } else if ("active".equalsIgnoreCase(columnName)) {
                // Boxing allows Boolean.compareTo, which puts inactive before active when
                // ascending.
                Boolean obj1 = o1.isActive();
                Boolean obj2 = o2.isActive();
                if (ascending) {
                    return obj1.compareTo(obj2);
                } else {
                    return obj2.compareTo(obj1);
                }
            } else {
                // Any other or null column name sorts by server, then system display name, then
                // login; e.g. two sessions on "a" and "A" fall through to the display name.
                int nCompare = o1.getServer().compareToIgnoreCase(o2.getServer());
                if (nCompare == 0) {
                    nCompare = o1.getSystemDisplayName().compareToIgnoreCase(o2.getSystemDisplayName());
                }
                if (nCompare == 0) {
                    nCompare = o1.getLogin().compareToIgnoreCase(o2.getLogin());
                }
                return nCompare;
            }
        });

		return technicalSessions;
	}

	public int getTechnicalSessionsSize() {
		return this.technicalSessions.size();
	}

	public String getXmlFilePath() {
		return xmlFilePath;
	}

	/**
	 * The list is cleared only when the file is read again; with no session or when already
	 * initialized without force it is kept. The map is filled again from the list read.
	 */
	public void reload(boolean isForce) {

		// Force clears the flag so the file is read again even after an earlier load.
		if (isForce) {
			this.initialized = false;
		}
		// Without a session there is no root path, so the list and map are left untouched.
		if (this.evitaWebSession == null) {
			return;
		}

		if (this.initialized) {
			return;
		}
		// Clearing first keeps a repeated reload from adding every session a second time.
		this.technicalSessions.clear();

		File dir = new File(this.evitaWebSession.getRootPath());
		File xmlFile = new File(dir, "tech.sessions.xml");
		this.xmlFilePath = xmlFile.getAbsolutePath();

		log.info("technical Session XML File : " + this.xmlFilePath);

		// A missing file is created by save with the current, empty list and the enabled flag.
		if (xmlFile.exists()) {
			log.info("technical Session XML File : " + xmlFile);
			// On an IOException the file is left as it is, so the list stays empty.
			try(FileInputStream inputStream = new FileInputStream(xmlFile)) {
				Document technicalSessionConfigurationDoc = XMLReader.read(inputStream);

				// A null document leaves the list empty, yet the map is rebuilt and initialized is
				// set below.
				if (technicalSessionConfigurationDoc != null) {
					readGlobalNodeProperties(technicalSessionConfigurationDoc);
				}
			} catch (IOException e) {
				log.error("", e);
			}
		} else {
			save();
		}
		mapTechnicalSessions();
		this.initialized = true;

		// Sessions held in the portal configuration are appended here, the portal's returned list
		// is cleared and its document written, then this file is saved; a forced reload repeats
		// this step.
		String filePathPortalConfig = this.evitaWebSession.getFilePathPortalConfig();
		if (new File(filePathPortalConfig).exists()) {
			PortalConf portalConf = new PortalConf(this.evitaWebSession);
			portalConf.readxml();
			List<TechnicalSessionInformation> portalTechnicalSessions = portalConf
					.getTechnicalSessions();
			if (portalTechnicalSessions != null && !portalTechnicalSessions.isEmpty()) {
				this.technicalSessions.addAll(portalTechnicalSessions);
				mapTechnicalSessions();
				portalTechnicalSessions.clear();
				portalConf.writeXMLDocument();
				save();
			}
		}
	}

	/**
	 * Writes every session in current list order, active or not, with the password passed through
	 * AdminHelper.encode; ids are not written.
	 */
	public void save() {
		Document doc = XMLUtil.createNewDocument();
		
		Element rootElement = XMLUtil.addRootElement(doc, ROOT_ELEMENT);
		XMLUtil.addAttribute(rootElement, ENABLED,
				AdminHelper.convertBooleanToCxiString(this.bEnabled));
		
		for (TechnicalSessionInformation  ts: this.technicalSessions) {
			Element nodeElement = XMLUtil.addElement(rootElement, TechnicalSessionInformation.TECHNICALSESSION);
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_NAME, ts.getName());
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_SERVER, ts.getServer());
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_SYSTEM, ts.getSystem());
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_ROLE, ts.getRole());
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_LOGIN, ts.getLogin());
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_KEY, AdminHelper.encode(ts.getPassword()));
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.ACTIVE,
					AdminHelper.convertBooleanToCxiString(ts.isActive()));
			XMLUtil.addAttribute(nodeElement, TechnicalSessionInformation.TS_MAXPOOLSIZE, String.valueOf(ts.getMaxPoolSize()));
		}
		
		// A time-stamped copy is made before the file is overwritten.
		FileHandler.createTimeStampedCopy(this.xmlFilePath + "");
		XMLWriter.writeXMLDocument(doc, this.xmlFilePath + "");
	}
	
	public void setActive(TechnicalSessionInformation ts) {
		for (TechnicalSessionInformation ts2 : this.technicalSessions) {
			if (ts2.getServer().equalsIgnoreCase(ts.getServer()) && ts2.getSystem().equalsIgnoreCase(ts.getSystem())) {
				ts2.setActive(false);
			}
		}
		ts.setActive(true);
		mapTechnicalSessions();
	}

	private void readGlobalNodeProperties(Document technicalSessionConfigurationDoc) {
		if (technicalSessionConfigurationDoc == null) {
			return;
		}

		// Only the first element with the root name is read; child nodes without attributes, such
		// as text, are skipped below.
		Node root = technicalSessionConfigurationDoc.getElementsByTagName(ROOT_ELEMENT).item(0);

		TechnicalSessionInformation ts;

		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			NamedNodeMap attributes = root.getChildNodes().item(i).getAttributes();
			if (attributes != null) {
				ts = new TechnicalSessionInformation();

				ts.setName(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_NAME));
				ts.setServer(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_SERVER));
				ts.setSystem(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_SYSTEM));
				ts.setLogin(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_LOGIN));
				// Decodes the stored key, the reverse of the encode step in save.
				ts.setPassword(AdminHelper.decode(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_KEY)));
				ts.setRole(AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_ROLE));
				ts.setActive(AdminHelper.readNode(attributes, TechnicalSessionInformation.ACTIVE, true));
				String stringMaxPoolSize = AdminHelper.readNode(attributes, TechnicalSessionInformation.TS_MAXPOOLSIZE);
				try {
					// An empty pool size keeps the default of 10, and a non-numeric one is logged
					// and also keeps it.
					if (!"".equals(stringMaxPoolSize)) {
						ts.setMaxPoolSize(Integer.parseInt(stringMaxPoolSize));
					}
				} catch (NumberFormatException ex) {
					log.error("", ex);
				}
				// The display name is set only when both the server and its system are known;
				// otherwise getSystemDisplayName falls back to the system id.
				DoxisServer doxisServer = evitaWebSession.getDocumentServer(ts.getServer());
				if (doxisServer != null) {
					ITASystem itasystem = doxisServer.getSystems().getSystem(ts.getSystem());
					if (itasystem != null) {
						ts.setSystemDisplayName(itasystem.getDisplayName());
					}
				}
				
				// Each entry read gets a new autonumber id, so ids differ between reloads.
				this.technicalSessions.add(ts);
			}
		}
	}

	/**
	 * Fills the map again from the list, so lookups find only the active sessions the list holds.
	 * The map key keeps the case of server and system, while lookups in the list ignore case. Of
	 * several active sessions for a pair, the first in the list is kept.
	 */
	private void mapTechnicalSessions() {
		this.technicalSessionsInformation.clear();
		for (TechnicalSessionInformation ts : this.technicalSessions) {
			if (ts.isActive()) {
				// putIfAbsent is what makes the earliest active session in the list win its key.
				this.technicalSessionsInformation.putIfAbsent(getKey(ts.getServer(), ts.getSystem(), null), ts);
			}
		}
	}
}
