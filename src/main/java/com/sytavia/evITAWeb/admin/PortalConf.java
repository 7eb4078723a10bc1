/*
 * Holds the portal configuration in memory and moves it to and from one XML file whose path comes
 * from the web session. readxml parses the portal root, the session handling, options and DMS and
 * workbasket portlet sections into fields and lists, and writeXMLDocument rebuilds the whole
 * document from those fields, saving a time-stamped copy first. The constructors only record the
 * session and file path, so readxml must be called before the lists hold anything, and nothing
 * clears the lists, so a second call appends the same sessions and portlets again. Between reading
 * and writing, admin code edits the shared state through the add, delete, set and clear methods.
 * The sorted getters reorder the stored lists in place with a comparator keyed by a field name.
 */
package com.sytavia.evITAWeb.admin;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.cube.client.portal.objects.PortletOpenType.DocumentOpenType;
import com.sytavia.cube.client.portal.objects.PortletOpenType.DocumentOpenTypes;
import com.sytavia.cube.client.portal.objects.PortletOpenType.WfOpenType;
import com.sytavia.cube.client.portal.objects.PortletOpenType.WfOpenTypes;
import com.sytavia.cube.portal.config.PortalConfig.SessionHandlingType;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.server.AdminScriptDefServiceImpl;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.admin.portal.DmsPortlet;
import com.sytavia.evITAWeb.admin.portal.PortletConf;
import com.sytavia.evITAWeb.admin.portal.Query;
import com.sytavia.evITAWeb.admin.portal.WbPortlet;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.toolkit.util.FileHandler;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PortalConf
{
	/**
	 * Orders portlets by the field named in fieldname, matched ignoring case: "server", "windowID"
	 * and "active" are handled here, while the subclasses in the sorted getters test their own
	 * fields first and fall back to super.compare. Any other name sorts by window ID ascending,
	 * whatever the ascending flag says.
	 */
	private class PortletComparator<C extends PortletConf> implements Comparator<C>
	{
		/**
		 * True puts the smallest first; false swaps the operands so that the same comparison runs
		 * in reverse.
		 */
		private boolean ascending;

		/**
		 * Field to sort on, compared ignoring case against the supported names; the anonymous
		 * subclasses read it too.
		 */
		private String fieldname;

		public PortletComparator(String fieldname, boolean ascending)
		{
			this.fieldname = fieldname;
			this.ascending = ascending;
		}

		@Override
		public int compare(C o1, C o2)
		{
			// Server names compare ignoring case, so ascending puts "alpha" before "Beta".
			if ("server".equalsIgnoreCase(fieldname))
			{
				if (ascending)
					return o1.getServer().compareToIgnoreCase(o2.getServer());
				else
					return o2.getServer().compareToIgnoreCase(o1.getServer());
			}
			else if ("windowID".equalsIgnoreCase(fieldname))
			{
				// Null window IDs sort first regardless of the ascending flag, because these
				// checks return before the flag is read: a null against a non-null gives -1, and
				// two nulls count as equal.
				if (o1.getWindowID() == null && o2.getWindowID() == null)
					return 0;
				else if (o1.getWindowID() == null && o2.getWindowID() != null)
					return -1;
				else if (o1.getWindowID() != null && o2.getWindowID() == null)
					return 1;

				if (ascending)
					return o1.getWindowID().compareToIgnoreCase(o2.getWindowID());
				else
					return o2.getWindowID().compareToIgnoreCase(o1.getWindowID());
			}

			else if ("active".equalsIgnoreCase(fieldname))
			{
				// Boxing gives access to Boolean.compareTo, which puts false before true, so an
				// ascending sort lists inactive portlets first.
				Boolean aktive1 = o1.isActive();
				Boolean aktive2 = o2.isActive();
				if (ascending)
					return aktive1.compareTo(aktive2);
				else
					return aktive2.compareTo(aktive1);
			}

			// Fallback for unknown field names: it compares window IDs directly, without the null
			// ordering of the windowID branch, and ignores ascending.
			return o1.getWindowID().compareToIgnoreCase(o2.getWindowID());
		}

	}

	/**
	 * Element and attribute names of the portal XML; readxml and writeXMLDocument both use these
	 * constants, so renaming one changes what is read and what is written.
	 */
	public static final String ACTION = "action";
	public static final String CUSTOMURL = "customurl";
	public static final String DEF_SEARCH = "defaultSearchTab";
	public static final String DEFAULT = "default";
	public static final String DMSDOCUMENTOPEN = "dmsDocumentOpen";
	public static final String DMSPORTLET = "dmsPortlet";
	public static final String DMSPORTLETS = "dmsPortlets";
	public static final String ENABLED = "enabled";
	public static final String ENCRYPTIONKEY = "encryptionKey";
	public static final String HEIGHT = "height";
	public static final String LINKTOWEBCUBE = "linkToWebCube";
	public static final String MAXHEIGHT = "maxHeight";
	public static final String MINHEIGHT = "minHeight";
	public static final String OPTIONS = "options";
	public static final String QUERY = "query";
	public static final String REMEMBERME = "rememberMeEnabled";
	public static final String ROOT_ELEMENT = "portal";
	public static final String SERVER = "server";
	public static final String SESSIONHANDLING = "sessionHandling";
	public static final String SESSIONHANDLINGTYPE = "sessionHandlingType";
	public static final String SESSIONTYPE = "type";
	public static final String SYSTEM = "system";
	public static final String REFERENCE = "reference";
	public static final String ALLOW_FOR_GROUPING = "allowForGrouping";
	public static final String OPEN_SINGLE_RESULT_DIRECTLY = "openSingleResultDirectly";
	public static final String SEARCH_MASK_VISIBLE_TYPE = "showSearchMask";
	public static final String URLPART = "urlpart";
	public static final String VALUE = "value";

	/**
	 * Static variant that writes a minimal document when nothing exists at path: just a portal
	 * root whose enabled attribute is the AdminHelper form of false, so a file created here leaves
	 * the portal disabled. An existing file is left untouched, and no instance or session is
	 * needed.
	 */
	public static void checkOrCreateEmptyXMLFile(String path)
	{
		File file = new File(path);

		if (!file.exists())
		{
			Document document = XMLUtil.createNewDocument();
			Element root = XMLUtil.addRootElement(document, ROOT_ELEMENT);
			XMLUtil.addAttribute(root, ENABLED, AdminHelper.convertBooleanToCxiString(false));
			XMLWriter.writeXMLDocument(document, path + "");
		}
	}

	/**
	 * Shared logger named "Config"; the enum parsing helpers below log bad names here and carry on
	 * instead of throwing.
	 */
	private static final Logger LOG = Logger.getLogger("Config");
	public static final String WBOPEN = "wbOpen";
	public static final String WBPORTLET = "wbPortlet";
	public static final String WBPORTLETS = "wbPortlets";

	/**
	 * Attribute name under which a DMS portlet's display mode is stored.
	 */
	public static final String DMS_DISPLAY = "displayMode";

	public static final String WORKBASKET_PERSONAL = "personal";
	public static final String WORKBASKET_BPM_PERSONAL = "bpmpersonal";
	public static final String ADMINMODE = "adminMode";
	/**
	 * Attribute names on portlet elements; WB_TYPE shares the text "type" with SESSIONTYPE.
	 */
	public static final String WINID = "windowID";
	public static final String WB_TYPE = "type";
	public static final String WB_WORKGRP = "workgroup";

	/**
	 * Maps a document open type to its lower camel case name, e.g. IECMLINK to "iecmLink"; a
	 * constant not listed falls through to "download". A null type throws NullPointerException
	 * from the switch.
	 */
	public static String asString(DocumentOpenType type)
	{
		switch (type)
		{
			case DOWNLOAD:
				return "download";
			case IECMLINK:
				return "iecmLink";
			case DISPLAY:
				return "display";
			case WEBCUBE:
				return "webCube";
		}
		return "download";
	}

	/**
	 * Gives the lower camel case spelling of a session handling type, e.g. SCRIPT_ONLY to
	 * "scriptOnly"; writeXMLDocument uses it for workbasket portlets. An unlisted constant gives
	 * "technical", and a null type throws from the switch.
	 */
	public static String asString(SessionHandlingType type)
	{
		switch (type)
		{
			case TECHNICAL:
				return "technical";
			case LOGIN:
				return "login";
			case PORTAL:
				return "portal";
			case PROVIDED:
				return "provided";
			case SCRIPT_ONLY:
				return "scriptOnly";
			case KERBEROS:
				return "kerberos";
		}
		return "technical";
	}

	/**
	 * Translates a portlet URL action, ignoring case, into the data type whose references
	 * resolveReferenceId requests, so "showWB" gives WORKBASKET. "customurl" yields null, meaning
	 * the portlet has no reference, and any other text, null included, falls back to SEARCH_CLASS.
	 */
	public static ScriptDefinitionHelper.SelectedDataType getSelectedDataTypeByUrlAction(String urlAction)
	{
		if ("showfiling".equalsIgnoreCase(urlAction))
			return ScriptDefinitionHelper.SelectedDataType.FILING_CLASS;
		else if ("showwisearch".equalsIgnoreCase(urlAction))
			return ScriptDefinitionHelper.SelectedDataType.WORKFLOW_SEARCH_CLASS;
		else if ("showwb".equalsIgnoreCase(urlAction))
			return ScriptDefinitionHelper.SelectedDataType.WORKBASKET;
		else if ("showwbbpm".equalsIgnoreCase(urlAction))
			return ScriptDefinitionHelper.SelectedDataType.PORTLET_CSB_WORKBASKET;
		else if ("customurl".equalsIgnoreCase(urlAction))
			return null;
		else
			return ScriptDefinitionHelper.SelectedDataType.SEARCH_CLASS;
	}

	/**
	 * "scriptonly" in any case is caught first because upper-casing it gives SCRIPTONLY, which
	 * matches no constant name. Other names are upper-cased and looked up, so "login" gives LOGIN,
	 * and an unknown name gives null. A null name throws NullPointerException from toUpperCase,
	 * which this catch does not cover.
	 */
	public static SessionHandlingType getSessionHandlingType(String name)
	{
		try
		{
			if ("scriptonly".equalsIgnoreCase(name))
				return SessionHandlingType.SCRIPT_ONLY;

			return Enum.valueOf(SessionHandlingType.class, name.toUpperCase());
		}
		catch (IllegalArgumentException ex)
		{
			return null;
		}
	}

	/**
	 * The portlet lists are filled by readxml and written back in list order by writeXMLDocument.
	 * The sorted getters reorder them in place, so sorting before a save changes the order in the
	 * file.
	 */
	private List<DmsPortlet> dmsPortletsList = new ArrayList<DmsPortlet>();
	/**
	 * Default and allowed open types for DMS documents and, below, for workflow items; readxml
	 * fills them from the options element.
	 */
	private DocumentOpenTypes documentOpenTypes = new DocumentOpenTypes();
	/**
	 * readxml always overwrites this from the root's enabled attribute, so the initial value only
	 * matters before a read.
	 */
	private boolean bEnabled = true; // overall activation of the portal

	/**
	 * Both stay empty until readxml finds the matching name/value property elements in options;
	 * writeXMLDocument writes both back as properties.
	 */
	private String strEncryptionKey = "";
	private String strLinkToWebCube = "";

	/**
	 * Overwritten by readxml only when a sessionHandling element exists.
	 */
	private boolean bRememberMe = true; // Portal Remember Me could be disabled
	/**
	 * One entry per attributed child of sessionHandling; writeXMLDocument passes each password
	 * through AdminHelper.encode when saving it.
	 */
	private List<TechnicalSessionInformation> technicalSessions = new ArrayList<TechnicalSessionInformation>();

	private List<WbPortlet> wbPortletsList = new ArrayList<WbPortlet>();
	private WfOpenTypes wfOpenTypes = new WfOpenTypes();

	/**
	 * Set once from the session in init and null when there was no session; readxml reads this
	 * file and writeXMLDocument writes to it.
	 */
	private String xmlFilePath;

	/**
	 * readxml asks this session for the server of every technical session and portlet, so it must
	 * be set before reading.
	 */
	EvitaWebSession ewSession;

	/**
	 * Only stores the session and config file path; nothing is read until readxml.
	 */
	public PortalConf(EvitaWebSession session)
	{
		init(session);
	}

	/**
	 * Looks the session up from the request; any failure is logged and leaves both session and
	 * path null.
	 */
	public PortalConf(HttpServletRequest request)
	{
		try
		{
			EvitaWebSession session = AdminSession.getEvitaWebSession(request);
			init(session);
		}
		catch (Exception ex)
		{
			LOG.error("", ex);
		}

	}

	/**
	 * Adds an allowed document open type by exact constant name, e.g. "DISPLAY". Enum.valueOf is
	 * case-sensitive, so "display" or an unknown name is logged and ignored, and a type already
	 * present is not added twice.
	 */
	public void addDmsDocumentOpen(String name)
	{
		try
		{
			DocumentOpenType type = Enum.valueOf(DocumentOpenType.class, name);

			boolean contains = documentOpenTypes.getAvailableOpenTypes().contains(type);
			if (!contains)
				documentOpenTypes.add(type);
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
		}
	}

	/**
	 * No duplicate check here; contains(DmsPortlet) compares by window ID if callers need one.
	 */
	public void addDmsPortlet(DmsPortlet portlet)
	{
		dmsPortletsList.add(portlet);

	}

	/**
	 * Same rules as addDmsDocumentOpen, applied to the workflow open types.
	 */
	public void addWbOpen(String name)
	{
		try
		{
			WfOpenType type = Enum.valueOf(WfOpenType.class, name);

			boolean contains = wfOpenTypes.getAvailableOpenTypes().contains(type);
			if (!contains)
				wfOpenTypes.add(type);
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
		}
	}

	public void addWbPortlet(WbPortlet portlet)
	{
		wbPortletsList.add(portlet);
	}

	/**
	 * In case the xml file is not existing it will be created.
	 */
	public void checkOrCreateValidXMLFile(String path)
	{
		// A missing file is filled from the current in-memory state, not from an empty template.
		// writeXMLDocument writes to xmlFilePath rather than to path; readxml passes xmlFilePath,
		// so both name the same file there.
		File file = new File(path);

		if (!file.exists())
			writeXMLDocument();
	}

	/**
	 * Calls clear on the collection that getAvailableOpenTypes returns; the default type is not
	 * touched.
	 */
	public void clearDmsDocumentOpen()
	{
		documentOpenTypes.getAvailableOpenTypes().clear();
	}

	public void clearWbOpen()
	{
		wfOpenTypes.getAvailableOpenTypes().clear();
	}

	/**
	 * Matches by window ID ignoring case, so "Win1" and "win1" count as the same portlet. Stored
	 * portlets need a non-null window ID, because equalsIgnoreCase is called on it.
	 */
	public boolean contains(DmsPortlet newDmsPortlet)
	{
		for (DmsPortlet portlet : dmsPortletsList)
		{
			if (portlet.getWindowID().equalsIgnoreCase(newDmsPortlet.getWindowID()))
				return true;
		}
		return false;
	}

	public boolean contains(WbPortlet newWbPortlet)
	{
		for (WbPortlet portlet : wbPortletsList)
		{
			if (portlet.getWindowID().equalsIgnoreCase(newWbPortlet.getWindowID()))
				return true;
		}
		return false;
	}

	/**
	 * Removes the first portlet with the internal id. Returning right after remove means the loop
	 * never continues over the changed list, which would throw ConcurrentModificationException.
	 * Returns false when no id matches.
	 */
	public boolean deleteDmsPortlet(int id)
	{
		for (DmsPortlet portlet : dmsPortletsList)
		{
			if (portlet.getId() == id)
				return dmsPortletsList.remove(portlet);
		}
		return false;
	}

	public boolean deleteWbPortlet(int id)
	{
		for (WbPortlet portlet : wbPortletsList)
		{
			if (portlet.getId() == id)
				return wbPortletsList.remove(portlet);
		}
		return false;
	}

	/**
	 * Lists every DocumentOpenType constant name in declaration order, independent of which types
	 * are configured.
	 */
	public String[] getDmsDocumentOpenTypes()
	{
		DocumentOpenType[] openTypes = DocumentOpenType.values();
		String[] result = new String[openTypes.length];

		for (int a = 0; a < openTypes.length; a++)
		{
			result[a] = openTypes[a].name();
		}
		return result;
	}

	/**
	 * Looks a portlet up by its internal id given as text. Null or the text "null" gives null;
	 * text that is not an integer, e.g. "abc", gives a new unsaved DmsPortlet; an integer with no
	 * match gives null.
	 */
	public DmsPortlet getDmsPortlet(String id)
	{
		if (id == null || "null".equals(id))
			return null;

		int i = -1;
		try
		{
			i = Integer.parseInt(id);
		}
		catch (Exception ex)
		{
			return new DmsPortlet();
		}

		for (DmsPortlet portlet : dmsPortletsList)
		{
			if (portlet.getId() == i)
				return portlet;
		}
		return null;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter what writeXMLDocument
	 * saves.
	 */
	public List<DmsPortlet> getDmsPortlets()
	{
		return dmsPortletsList;
	}

	/**
	 * Sorts the stored list itself, not a copy, and returns it. The anonymous subclass adds
	 * displayMode, reference, type and system, and any other name, e.g. "server", goes to the base
	 * comparator.
	 */
	public List<DmsPortlet> getDmsPortlets(String fieldname, boolean ascending)
	{
		Collections.sort(dmsPortletsList, new PortletComparator<DmsPortlet>(fieldname, ascending)
		{

			@Override
			public int compare(DmsPortlet o1, DmsPortlet o2)
			{
				if (DMS_DISPLAY.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getDisplayMode().compareTo(o2.getDisplayMode());
					else
						return o2.getDisplayMode().compareTo(o1.getDisplayMode());
				}
				else if (REFERENCE.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getReference().compareToIgnoreCase(o2.getReference());
					else
						return o2.getReference().compareToIgnoreCase(o1.getReference());
				}
				else if (WB_TYPE.equalsIgnoreCase(fieldname))
				{
					// For DMS portlets the "type" column is the action string.
					if (ascending)
						return o1.getAction().compareToIgnoreCase(o2.getAction());
					else
						return o2.getAction().compareToIgnoreCase(o1.getAction());
				}
				else if (SYSTEM.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getSystemDisplayName().compareToIgnoreCase(o2.getSystemDisplayName());
					else
						return o2.getSystemDisplayName().compareToIgnoreCase(o1.getSystemDisplayName());
				}

				// Leaves server, windowID, active and the window ID default to the base
				// comparator.
				return super.compare(o1, o2);
			}

		});
		return dmsPortletsList;
	}

	public int getDmsPortletsSize()
	{
		return dmsPortletsList.size();
	}

	public DocumentOpenTypes getDocumentOpenTypes()
	{
		return documentOpenTypes;
	}

	/** Returns the encryption key configured for the portal */
	public String getEncryptionKey()
	{
		return strEncryptionKey;
	}

	/**
	 * Returns the link address for creating a direct link to the WebCube.
	 */
	public String getLinkToWebCube()
	{
		return strLinkToWebCube;
	}

	/**
	 * Lists every SessionHandlingType constant name in declaration order, as used by
	 * getSessionHandlingType.
	 */
	public String[] getSessionHandlingTypes()
	{
		SessionHandlingType[] handlingTypes = SessionHandlingType.values();
		String[] result = new String[handlingTypes.length];

		for (int a = 0; a < handlingTypes.length; a++)
		{
			result[a] = handlingTypes[a].name();
		}
		return result;
	}

	public List<TechnicalSessionInformation> getTechnicalSessions()
	{
		return technicalSessions;
	}

	public String[] getWbOpenTypes()
	{
		WfOpenType[] openTypes = WfOpenType.values();
		String[] result = new String[openTypes.length];

		for (int a = 0; a < openTypes.length; a++)
		{
			result[a] = openTypes[a].name();
		}
		return result;
	}

	/**
	 * Same lookup as getDmsPortlet, except that text which is not an integer gives null rather
	 * than a new portlet.
	 */
	public WbPortlet getWbPortlet(String id)
	{
		if (id == null || "null".equals(id))
			return null;

		int i = -1;
		try
		{
			i = Integer.parseInt(id);
		}
		catch (Exception ex)
		{
			return null;
		}

		for (WbPortlet portlet : wbPortletsList)
		{
			if (portlet.getId() == i)
				return portlet;
		}
		return null;
	}

	/**
	 * Returns the stored list itself; changes made by the caller are saved by writeXMLDocument.
	 */
	public List<WbPortlet> getWbPortletsList()
	{
		return wbPortletsList;
	}

	/**
	 * Workgroup and system are sorted here; "reference" and "type" both compare getType, so
	 * sorting by reference orders by type. Any other name goes to the base comparator.
	 */
	public List<WbPortlet> getWbPortletsList(String fieldname, boolean ascending)
	{
		Collections.sort(wbPortletsList, new PortletComparator<WbPortlet>(fieldname, ascending)
		{
			@Override
			public int compare(WbPortlet o1, WbPortlet o2)
			{
				if (WB_WORKGRP.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getWorkgroupId().compareToIgnoreCase(o2.getWorkgroupId());
					else
						return o2.getWorkgroupId().compareToIgnoreCase(o1.getWorkgroupId());
				}
				else if (SYSTEM.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getSystemDisplayName().compareToIgnoreCase(o2.getSystemDisplayName());
					else
						return o2.getSystemDisplayName().compareToIgnoreCase(o1.getSystemDisplayName());
				}
				else if (REFERENCE.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getType().compareToIgnoreCase(o2.getType());
					else
						return o2.getType().compareToIgnoreCase(o1.getType());
				}
				else if (WB_TYPE.equalsIgnoreCase(fieldname))
				{
					if (ascending)
						return o1.getType().compareToIgnoreCase(o2.getType());
					else
						return o2.getType().compareToIgnoreCase(o1.getType());
				}
				return super.compare(o1, o2);
			}
		});

		return wbPortletsList;
	}

	public int getWbPortletsSize()
	{
		return wbPortletsList.size();
	}

	public WfOpenTypes getWfOpenTypes()
	{
		return wfOpenTypes;
	}

	public boolean isEnabled()
	{
		return bEnabled;
	}

	/**
	 * Checks, if the "Remember Me" option is enabled for the portal
	 * 
	 * @return the setting for the "Remember Me" option
	 */
	public boolean isRememberMe()
	{
		return bRememberMe;
	}

	/**
	 * Tests whether the exact constant name is among the allowed types; an unknown name is logged
	 * and reported as not selected.
	 */
	public boolean isSelectedDocumentOpen(String name)
	{
		try
		{
			return documentOpenTypes.getAvailableOpenTypes().contains(Enum.valueOf(DocumentOpenType.class, name));
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
			return false;
		}

	}

	/**
	 * Same test against the workflow open types.
	 */
	public boolean isSelectedWbOpen(String name)
	{
		try
		{
			return wfOpenTypes.getAvailableOpenTypes().contains(Enum.valueOf(WfOpenType.class, name));
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
			return false;
		}

	}

	/**
	 * Parses each section into the fields. Elements are found by tag name anywhere in the
	 * document, and only the first match of each is used.
	 */
	public void readxml()
	{
		// If the file is missing, writeXMLDocument first saves the current field values to it, and
		// those are then read back.
		checkOrCreateValidXMLFile(xmlFilePath);
		Document doc = XMLReader.readXMLFile(xmlFilePath);
		// getElementsByTagName searches the whole tree, and item(0) is null when a tag is absent;
		// every section below is skipped on null except the root.
		Node portal = doc.getElementsByTagName(ROOT_ELEMENT).item(0);
		Node sessionHandling = doc.getElementsByTagName(SESSIONHANDLING).item(0);
		Node options = doc.getElementsByTagName(OPTIONS).item(0);
		Node dmsPortlets = doc.getElementsByTagName(DMSPORTLETS).item(0);
		Node wbPortlets = doc.getElementsByTagName(WBPORTLETS).item(0);

		// The root element and its enabled attribute are required here, unlike the optional
		// sections that follow.
		bEnabled = AdminHelper.convertCxiStringToBoolean(portal.getAttributes().getNamedItem(ENABLED).getNodeValue());

		// read sessionHandling, options, portlets
		if (sessionHandling != null)
		{
			// Once sessionHandling is present, its rememberMeEnabled attribute is required as
			// well.
			bRememberMe = AdminHelper.convertCxiStringToBoolean(sessionHandling.getAttributes().getNamedItem(REMEMBERME).getNodeValue());
			// Whitespace between elements arrives as text nodes, whose getAttributes is null; the
			// check below skips them, so only elements become sessions.
			for (int a = 0; a < sessionHandling.getChildNodes().getLength(); a++)
			{
				Node currItem = sessionHandling.getChildNodes().item(a);
				NamedNodeMap sessionInfo = currItem.getAttributes();

				if (sessionInfo != null)
				{
					TechnicalSessionInformation info = new TechnicalSessionInformation();
					info.setServer(AdminHelper.readNode(sessionInfo, SERVER));
					info.setSystem(AdminHelper.readNode(sessionInfo, SYSTEM));
					info.setLogin(AdminHelper.readNode(sessionInfo, "login"));
					// The stored key is decoded before it is kept as the session password.
					String decoded = AdminHelper.decode(AdminHelper.readNode(sessionInfo, "key"));
					info.setPassword(decoded);
					info.setActive(AdminHelper.readNode(sessionInfo, "bActive", true));

					// The display name is filled only when the session knows both the server and
					// the system; otherwise it stays unset, and the entry is still kept.
					DoxisServer srv = ewSession.getDocumentServer(info.getServer());
					if (srv != null)
					{
						ITASystem sys = srv.getSystems().getSystem(info.getSystem());
						if (sys != null)
							info.setSystemDisplayName(sys.getDisplayName());
					}
					technicalSessions.add(info);
				}
			}
		}

		if (options != null)
		{
			for (int a = 0; a < options.getChildNodes().getLength(); a++)
			{
				Node currItem = options.getChildNodes().item(a);
				NamedNodeMap openInfo = currItem.getAttributes();
				// Starting from empty text lets a property without a name attribute compare
				// unequal to both keys instead of throwing.
				String configName = "";
				String configValue = "";
				// The two open-type elements carry a default attribute and option children; any
				// other child of options is treated as a name/value property.
				if (currItem.getNodeName().equals(DMSDOCUMENTOPEN) || currItem.getNodeName().equals(WBOPEN))
				{
					configName = null;

					if (openInfo != null)
					{
						Node nodeName = openInfo.getNamedItem(DEFAULT);
						if (nodeName != null)
						{
							configName = nodeName.getNodeValue();

							if (currItem.getNodeName().equals(DMSDOCUMENTOPEN))
							{
								// The default is applied before the options are added, and an
								// unknown default name is only logged inside setDmsDocumentOpen.
								setDmsDocumentOpen(configName);
								// Each option child's value attribute adds one allowed type. Types
								// already present are kept, so this merges into the set rather
								// than replacing it.
								for (int b = 0; b < currItem.getChildNodes().getLength(); b++)
								{
									Node valueItem = currItem.getChildNodes().item(b);
									NamedNodeMap currentValue = valueItem.getAttributes();
									if (currentValue != null)
									{
										Node value = currentValue.getNamedItem(VALUE);
										if (value != null)
											addDmsDocumentOpen(value.getNodeValue());
									}
								}
							}

							if (currItem.getNodeName().equals(WBOPEN))
							{
								setWbOpen(configName);
								for (int b = 0; b < currItem.getChildNodes().getLength(); b++)
								{
									Node valueItem = currItem.getChildNodes().item(b);
									NamedNodeMap currentValue = valueItem.getAttributes();
									if (currentValue != null)
									{
										Node value = currentValue.getNamedItem(VALUE);
										if (value != null)
											addWbOpen(value.getNodeValue());
									}
								}
							}
						}
					}
				}
				else
				{
					// Only linkToWebCube and encryptionKey are recognised; other properties are
					// read and ignored. A recognised property without a value attribute sets its
					// field to empty text.
					if (openInfo != null)
					{
						Node nodeName = openInfo.getNamedItem("name");
						if (nodeName != null)
							configName = nodeName.getNodeValue();
						Node nodeValue = openInfo.getNamedItem(VALUE);
						if (nodeValue != null)
							configValue = nodeValue.getNodeValue();

						if (configName.equals(LINKTOWEBCUBE))
							strLinkToWebCube = configValue;
						if (configName.equals(ENCRYPTIONKEY))
							strEncryptionKey = configValue;
					}
				}
			}
		}

		if (dmsPortlets != null)
		{
			for (int a = 0; a < dmsPortlets.getChildNodes().getLength(); a++)
			{
				Node currItem = dmsPortlets.getChildNodes().item(a);
				NamedNodeMap portletInfo = currItem.getAttributes();
				if (portletInfo != null)
				{
					DmsPortlet dmsPortlet = new DmsPortlet();
					// Ids come from setIdAutonumber on every read and are not stored in the XML,
					// so the ids used by getDmsPortlet and deleteDmsPortlet only hold for this
					// in-memory list.
					dmsPortlet.setIdAutonumber();

					dmsPortlet.setWindowID(AdminHelper.readNode(portletInfo, WINID));
					dmsPortlet.setServer(AdminHelper.readNode(portletInfo, SERVER));
					dmsPortlet.setSystem(AdminHelper.readNode(portletInfo, SYSTEM));
					dmsPortlet.setReference(AdminHelper.readNode(portletInfo, REFERENCE));
					dmsPortlet.setDisplayMode(AdminHelper.readNode(portletInfo, DMS_DISPLAY));
					dmsPortlet.setActive(AdminHelper.readNode(portletInfo, "bActive", true));
					// Heights are read as integers; writeXMLDocument leaves out any that are null.
					dmsPortlet.setMaxHeight(AdminHelper.readNodeAsInteger(portletInfo, MAXHEIGHT));
					dmsPortlet.setMinHeight(AdminHelper.readNodeAsInteger(portletInfo, MINHEIGHT));
					dmsPortlet.setSessionHandlingType(AdminHelper.readNode(portletInfo, SESSIONHANDLINGTYPE));
					dmsPortlet.setHeight(AdminHelper.readNode(portletInfo, HEIGHT));
					dmsPortlet.setCustomUrlAddon(AdminHelper.readNode(portletInfo, CUSTOMURL));
					dmsPortlet.setAction(AdminHelper.readNode(portletInfo, ACTION));
					dmsPortlet.setSearchTab(AdminHelper.readNode(portletInfo, DEF_SEARCH, false));
					dmsPortlet.setAllowForGrouping(AdminHelper.readNode(portletInfo, ALLOW_FOR_GROUPING, true));
					dmsPortlet.setOpenSingleResultDirectly(AdminHelper.readNode(portletInfo, OPEN_SINGLE_RESULT_DIRECTLY, false));
					dmsPortlet.setSearchMaskVisibleType(AdminHelper.readNode(portletInfo, SEARCH_MASK_VISIBLE_TYPE));

					DoxisServer srv = ewSession.getDocumentServer(dmsPortlet.getServer());
					if (srv != null)
					{
						ITASystem sys = srv.getSystems().getSystem(dmsPortlet.getSystem());
						if (sys != null)
							dmsPortlet.setSystemDisplayName(sys.getDisplayName());
					}

					// Only element children named query count. Each one replaces the portlet's
					// query, so with several query elements the last one wins, and a query without
					// adminMode keeps the Query default.
					for (int b = 0; b < currItem.getChildNodes().getLength(); b++)
					{
						Query query = new Query();
						Node item = currItem.getChildNodes().item(b);
						if (item.getNodeType() == Node.ELEMENT_NODE)
						{
							if (item.getNodeName().equals(QUERY))
							{
								NamedNodeMap queryNode = item.getAttributes();
								if (queryNode != null)
								{
									if (queryNode.getNamedItem(ADMINMODE) != null)
										query.setAdminMode(AdminHelper.convertCxiStringToBoolean(queryNode.getNamedItem(ADMINMODE).getNodeValue()));
									// The first child is taken as the text of the query; an empty
									// element leaves the query string unset.
									Node querystring = item.getChildNodes().item(0);
									if (querystring != null)
										query.setQueryString(querystring.getNodeValue());
									dmsPortlet.setQuery(query);
								}
							}
						}
					}
					dmsPortletsList.add(dmsPortlet);
				}
			}
		}

		if (wbPortlets != null)
		{
			for (int a = 0; a < wbPortlets.getChildNodes().getLength(); a++)
			{
				Node currItem = wbPortlets.getChildNodes().item(a);
				NamedNodeMap portletInfo = currItem.getAttributes();
				if (portletInfo != null)
				{
					WbPortlet wbPortlet = new WbPortlet();
					// As for DMS portlets, ids are numbered afresh on each read and not persisted.
					wbPortlet.setIdAutonumber();
					wbPortlet.setWindowID(AdminHelper.readNode(portletInfo, WINID));

					wbPortlet.setServer(AdminHelper.readNode(portletInfo, SERVER));
					wbPortlet.setSystem(AdminHelper.readNode(portletInfo, SYSTEM));
					wbPortlet.setReference(AdminHelper.readNode(portletInfo, REFERENCE));
					wbPortlet.setType(AdminHelper.readNode(portletInfo, WB_TYPE));
					wbPortlet.setWorkgroupId(AdminHelper.readNode(portletInfo, WB_WORKGRP));
					wbPortlet.setActive(AdminHelper.readNode(portletInfo, "bActive", true));
					wbPortlet.setMaxHeight(AdminHelper.readNodeAsInteger(portletInfo, MAXHEIGHT));
					wbPortlet.setMinHeight(AdminHelper.readNodeAsInteger(portletInfo, MINHEIGHT));
					wbPortlet.setSessionHandlingType(AdminHelper.readNode(portletInfo, SESSIONHANDLINGTYPE));

					wbPortlet.setAllowForGrouping(AdminHelper.readNode(portletInfo, ALLOW_FOR_GROUPING, true));

					wbPortlet.setHeight(AdminHelper.readNode(portletInfo, HEIGHT));
					wbPortlet.setCustomUrlAddon(AdminHelper.readNode(portletInfo, CUSTOMURL));
					wbPortlet.setAction(AdminHelper.readNode(portletInfo, ACTION));
					wbPortlet.setOpenSingleResultDirectly(AdminHelper.readNode(portletInfo, OPEN_SINGLE_RESULT_DIRECTLY, false));
					wbPortlet.setSearchMaskVisibleType(AdminHelper.readNode(portletInfo, SEARCH_MASK_VISIBLE_TYPE));

					DoxisServer srv = ewSession.getDocumentServer(wbPortlet.getServer());
					if (srv != null)
					{
						ITASystem sys = srv.getSystems().getSystem(wbPortlet.getSystem());
						if (sys != null)
							wbPortlet.setSystemDisplayName(sys.getDisplayName());

						// The flag is set only when the server reports its info and the version
						// check on it passes. A BlueLineException is logged, and the portlet is
						// still added without the flag.
						try
						{
							if (srv.getCubeSednaServerInfo() != null && srv.getCubeSednaServerInfo().isVersion03_01OrHigher())
							{
								wbPortlet.setCsb31(true);
							}
						}
						catch (BlueLineException e)
						{
							LOG.error("", e);
						}
					}
					wbPortletsList.add(wbPortlet);
				}
			}
		}
	}

	/**
	 * @param session
	 * @param serverName
	 *            Server Name
	 * @param systemName
	 *            System Name
	 * @param selectedDataType
	 *            url action of the portlet
	 * @param refId2Resolv
	 *            Reference ID
	 * @return Reference Name
	 */
	public String resolveReferenceId(AdminSession session, String serverName, String systemName, String selectedDataType, String refId2Resolv) throws BpmLineException
	{
		//request all references for server/selectedDatatype
		DoxisServer server = session.getLoginCache().getLoginByNames(serverName, systemName);
		// When no login for this server and system is cached, the lookup is skipped and the id
		// comes back unchanged.
		if(server != null)
		{
			// The portlet's URL action decides which kind of reference is requested from the
			// server.
			ScriptDefinitionHelper.SelectedDataType types = getSelectedDataTypeByUrlAction(selectedDataType);
			if(types == null)
				return ""; //customURL -> provide no reference
			else
			{
				// Fetches all references of that type and matches ids ignoring case, skipping
				// empty ids, so "fc12" matches a reference with id "FC12" and returns its display
				// name; the first match wins.
				List<BaseObject> refs = AdminScriptDefServiceImpl.requestServerDataImpl(types, "", "", session, server);
				if(refs != null && !refs.isEmpty())
				{
					for (BaseObject ref : refs)
					{
						if(!"".equals(ref.getId()) && ref.getId().equalsIgnoreCase(refId2Resolv))
							return ref.getDisplayName();
					}
				}
			}
		}
		return refId2Resolv; //nothing found -> provide id again
	}

	/**
	 * Sets the default type by exact constant name; an unknown name is logged and the previous
	 * default stays. The default is not added to the allowed types.
	 */
	public void setDmsDocumentOpen(String name)
	{
		try
		{
			documentOpenTypes.setDefaultOpenType(Enum.valueOf(DocumentOpenType.class, name));
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
		}
	}

	public void setEnabled(boolean bEnabled)
	{
		this.bEnabled = bEnabled;
	}

	public void setEncryptionKey(String strEncryptionKey)
	{
		this.strEncryptionKey = strEncryptionKey;
	}

	public void setLinkToWebCube(String strLinkToWebCube)
	{
		this.strLinkToWebCube = strLinkToWebCube;
	}

	public void setRememberMe(boolean bRememberMe)
	{
		this.bRememberMe = bRememberMe;
	}

	/**
	 * Same rules as setDmsDocumentOpen, applied to the workflow default type.
	 */
	public void setWbOpen(String name)
	{
		try
		{
			wfOpenTypes.setDefaultOpenType(Enum.valueOf(WfOpenType.class, name));
		}
		catch (IllegalArgumentException ex)
		{
			LOG.error(ex.getMessage());
		}
	}

	/**
	 * PortalConfig Document is created from the Local POJOs and written into the xml file
	 */
	public void writeXMLDocument()
	{
		// Builds a fresh document from the fields on every call, so any element or attribute in
		// the file that this class does not model is dropped on save.
		Document doc = XMLUtil.createNewDocument();
		Element portalRoot = XMLUtil.addRootElement(doc, ROOT_ELEMENT);

		XMLUtil.addAttribute(portalRoot, ENABLED, AdminHelper.convertBooleanToCxiString(bEnabled));

		// Create the session handling Tree
		Element sessionHandlingElement = XMLUtil.addElement(portalRoot, SESSIONHANDLING);
		// Passwords pass through AdminHelper.encode, the counterpart of the decode in readxml, so
		// a read followed by a write round-trips them.
		XMLUtil.addAttribute(sessionHandlingElement, REMEMBERME, AdminHelper.convertBooleanToCxiString(bRememberMe));
		for (TechnicalSessionInformation info : technicalSessions)
		{
			Element technicalSession = XMLUtil.addElement(sessionHandlingElement, TechnicalSessionInformation.TECHNICALSESSION);
			XMLUtil.addAttribute(technicalSession, SERVER, info.getServer());
			XMLUtil.addAttribute(technicalSession, SYSTEM, info.getSystem());
			XMLUtil.addAttribute(technicalSession, "login", info.getLogin());
			XMLUtil.addAttribute(technicalSession, "key", AdminHelper.encode(info.getPassword()));
			XMLUtil.addAttribute(technicalSession, "bActive", AdminHelper.convertBooleanToCxiString(info.isActive()));
		}

		// Create the options Tree
		Element options = XMLUtil.addElement(portalRoot, OPTIONS);
		Element dmsDocumentOpen = XMLUtil.addElement(options, DMSDOCUMENTOPEN);
		// The default open type is written with toString, so one must be set; the option children
		// list the allowed types.
		XMLUtil.addAttribute(dmsDocumentOpen, DEFAULT, documentOpenTypes.getDefaultOpenType().toString());
		for (DocumentOpenType openType : documentOpenTypes.getAvailableOpenTypes())
		{
			Element option = XMLUtil.addElement(dmsDocumentOpen, "option");
			XMLUtil.addAttribute(option, VALUE, openType.toString());
		}

		Element wbOpen = XMLUtil.addElement(options, WBOPEN);
		XMLUtil.addAttribute(wbOpen, DEFAULT, wfOpenTypes.getDefaultOpenType().toString());
		for (WfOpenType openType : wfOpenTypes.getAvailableOpenTypes())
		{
			Element option = XMLUtil.addElement(wbOpen, "option");
			XMLUtil.addAttribute(option, VALUE, openType.toString());
		}
		// Both properties are always written, with empty values when unset, in the name/value form
		// that readxml parses.
		Element optlinkToWebCube = XMLUtil.addElement(options, "property");
		XMLUtil.addAttribute(optlinkToWebCube, "name", LINKTOWEBCUBE);
		XMLUtil.addAttribute(optlinkToWebCube, "value", strLinkToWebCube);
		Element optencryptionKey = XMLUtil.addElement(options, "property");
		XMLUtil.addAttribute(optencryptionKey, "name", ENCRYPTIONKEY);
		XMLUtil.addAttribute(optencryptionKey, "value", strEncryptionKey);

		// Create the DMS Portlets Tree
		Element dmsPortlets = XMLUtil.addElement(portalRoot, DMSPORTLETS);
		for (DmsPortlet portlet : dmsPortletsList)
		{
			Element dmsPortlet = XMLUtil.addElement(dmsPortlets, DMSPORTLET);

			XMLUtil.addAttribute(dmsPortlet, WINID, portlet.getWindowID());
			XMLUtil.addAttribute(dmsPortlet, SERVER, portlet.getServer());
			XMLUtil.addAttribute(dmsPortlet, SYSTEM, portlet.getSystem());
			XMLUtil.addAttribute(dmsPortlet, REFERENCE, portlet.getReference());
			// displayMode is lower-cased on write, and readxml passes that text back to
			// setDisplayMode unchanged.
			XMLUtil.addAttribute(dmsPortlet, DMS_DISPLAY, portlet.getDisplayMode().toString().toLowerCase());
			XMLUtil.addAttribute(dmsPortlet, DEF_SEARCH, AdminHelper.convertBooleanToCxiString(portlet.getSearchTab()));
			XMLUtil.addAttribute(dmsPortlet, "bActive", AdminHelper.convertBooleanToCxiString(portlet.isActive()));
			XMLUtil.addAttribute(dmsPortlet, ALLOW_FOR_GROUPING, AdminHelper.convertBooleanToCxiString(portlet.isAllowForGrouping()));
			XMLUtil.addAttribute(dmsPortlet, HEIGHT, portlet.getHeight());
			XMLUtil.addAttribute(dmsPortlet, CUSTOMURL, portlet.getCustomUrlAddon());
			XMLUtil.addAttribute(dmsPortlet, ACTION, portlet.getAction());
			XMLUtil.addAttribute(dmsPortlet, OPEN_SINGLE_RESULT_DIRECTLY, AdminHelper.convertBooleanToCxiString(portlet.isOpenSingleResultDirectly()));

			XMLUtil.addAttribute(dmsPortlet, SEARCH_MASK_VISIBLE_TYPE, portlet.getSearchMaskVisibleType());

			SessionHandlingType sessionHandling = portlet.getSessionType();
			if (sessionHandling == null)
			{
				// A portlet with no session type is written as PORTAL, the type the portal reads
				// for a missing one, using the enum name rather than asString.
				sessionHandling = SessionHandlingType.PORTAL;
			}
			XMLUtil.addAttribute(dmsPortlet, SESSIONHANDLINGTYPE, sessionHandling.toString());

			// If no Min or Max Height is provided, it has to be omitted in the XML
			if (portlet.getMaxHeight() != null)
				XMLUtil.addAttribute(dmsPortlet, MAXHEIGHT, portlet.getMaxHeight() + "");
			if (portlet.getMinHeight() != null)
				XMLUtil.addAttribute(dmsPortlet, MINHEIGHT, portlet.getMinHeight() + "");

			// A query is written only when set: a query element with an adminMode attribute and
			// the query string as text, the form readxml reads back.
			Query query = portlet.getQuery();
			if (query != null)
			{
				Element queryElement = XMLUtil.addElement(dmsPortlet, QUERY);
				XMLUtil.addAttribute(queryElement, ADMINMODE, AdminHelper.convertBooleanToCxiString(query.isAdminMode()));
				XMLUtil.addText(queryElement, query.getQueryString());
			}

		}

		// Create the WB Portlets Tree
		Element wbPortlets = XMLUtil.addElement(portalRoot, WBPORTLETS);
		for (WbPortlet portlet : wbPortletsList)
		{
			Element wbPortlet = XMLUtil.addElement(wbPortlets, WBPORTLET);

			XMLUtil.addAttribute(wbPortlet, WINID, portlet.getWindowID());
			XMLUtil.addAttribute(wbPortlet, SERVER, portlet.getServer());
			XMLUtil.addAttribute(wbPortlet, SYSTEM, portlet.getSystem());
			XMLUtil.addAttribute(wbPortlet, REFERENCE, portlet.getReference());
			XMLUtil.addAttribute(wbPortlet, WB_TYPE, portlet.getType());
			XMLUtil.addAttribute(wbPortlet, WB_WORKGRP, portlet.getWorkgroupId());
			XMLUtil.addAttribute(wbPortlet, "bActive", AdminHelper.convertBooleanToCxiString(portlet.isActive()));

			// WB portlets use asString, so the written form differs in case from the DMS portlet
			// form; a portlet with no session type is written without one.
			XMLUtil.addAttribute(wbPortlet, SESSIONHANDLINGTYPE, portlet.getSessionType() == null ? null : PortalConf.asString(portlet.getSessionType()));

			XMLUtil.addAttribute(wbPortlet, ALLOW_FOR_GROUPING, AdminHelper.convertBooleanToCxiString(portlet.isAllowForGrouping()));
			XMLUtil.addAttribute(wbPortlet, HEIGHT, portlet.getHeight());
			XMLUtil.addAttribute(wbPortlet, CUSTOMURL, portlet.getCustomUrlAddon());
			XMLUtil.addAttribute(wbPortlet, ACTION, portlet.getAction());
			XMLUtil.addAttribute(wbPortlet, OPEN_SINGLE_RESULT_DIRECTLY, AdminHelper.convertBooleanToCxiString(portlet.isOpenSingleResultDirectly()));
			XMLUtil.addAttribute(wbPortlet, SEARCH_MASK_VISIBLE_TYPE, portlet.getSearchMaskVisibleType());

			// If no Min or Max Height is provided, it has to be omitted in the
			// XML
			if (portlet.getMaxHeight() != null)
				XMLUtil.addAttribute(wbPortlet, MAXHEIGHT, portlet.getMaxHeight() + "");
			if (portlet.getMinHeight() != null)
				XMLUtil.addAttribute(wbPortlet, MINHEIGHT, portlet.getMinHeight() + "");
		}

		// Keep a time stamped copy and write the Document into the xml file
		FileHandler.createTimeStampedCopy(xmlFilePath + "");
		// Both the copy and the write use xmlFilePath, the path taken from the session in init.
		XMLWriter.writeXMLDocument(doc, xmlFilePath + "");
	}

	/**
	 * Exceptions from reading the path are logged so that construction does not fail; xmlFilePath
	 * then stays null.
	 */
	private void init(EvitaWebSession session)
	{
		try
		{
			this.ewSession = session;
			if (ewSession != null)
				xmlFilePath = ewSession.getFilePathPortalConfig();
		}
		catch (Exception ex)
		{
			LOG.error("", ex);
		}
	}

	/**
	 * Three workbasket portlet scopes: all, personal and workgroup.
	 */
	public enum WbPortletType
	{
		ALL,
		PERSONAL,
		WORKGROUP
	}
}
