/*
 * Reads a portal configuration XML file into a PortalConfig snapshot and shares it through the
 * static Manager.getPortalConfig. Manager.readPortalConfig makes sure the file exists and parses
 * it into a JDOM tree. It then fills a fresh PortalConfig with the support flag, the default and
 * allowed open types for documents and workbaskets, the link and encryption key from name/value
 * properties, and the active DMS and WB portlet definitions. The new object is assigned to
 * currentConfig when the portal is disabled or as the very last step, so any early return on a bad
 * option leaves the previous snapshot in place. Callers later look portlets up by window ID and by
 * the "DM" or "WB" tag that each PortletDefinition subclass reports through getType.
 */
package com.sytavia.cube.portal.config;

import com.sytavia.cube.client.portal.objects.PorletConfigObject;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.server.portal.EncryptionKeyContainer;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.admin.PortalConf;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.xml.XMLReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.w3c.dom.Document;

public class PortalConfig implements IsCubeSerializable {
	
	/**
	 * Names used as element names or property keys in the options section; the DOC_OPEN_* values
	 * are the accepted default attribute values, compared case-insensitively.
	 */
	public static final String OPTION_DOC_OPEN = "dmsDocumentOpen";
	public static final String OPTION_WB_OPEN = "wbOpen";
	public static final String OPTION_DOC_LINK_WEBCUBE = "linkToWebCube";
	public static final String OPTION_ENCRYPTION_KEY = "encryptionKey";
	public static final String OPTION_DOC_OPEN_DOWNLOAD = "download";
	public static final String OPTION_DOC_OPEN_LINK = "iecmLink";
	public static final String OPTION_DOC_OPEN_DISPLAY = "display";
	public static final String OPTION_DOC_OPEN_WEBCUBE = "webCube";
	/**
	 * Attribute names read on both dmsPortlet and wbPortlet elements through parseInteger, so a
	 * missing or non-numeric value becomes null.
	 */
	public static final String MAX_HEIGHT = "maxHeight";
	public static final String MIN_HEIGHT = "minHeight";

	/**
	 * Holds configuration data of PortalManagement.
	 */
	public static class Manager {

		/**
		 * Last snapshot assigned by readPortalConfig; null until a call reaches one of its
		 * assignments.
		 */
		private static PortalConfig currentConfig = null;

		private Manager() {
		}

		/**
		 * Returns the shared snapshot without taking the lock. A later readPortalConfig swaps in a
		 * new object, so a caller holding the old reference keeps seeing the old values.
		 */
		public static PortalConfig getPortalConfig() {
			return currentConfig;
		}

		public static synchronized void readPortalConfig(String configFile, EvitaWebSession session) {

			// Runs before the read so the file is checked or created before XMLReader opens it.
			PortalConf.checkOrCreateEmptyXMLFile(configFile);

			Document doc = XMLReader.readXMLFile(configFile);
			DOMBuilder builder = new DOMBuilder();
			// The DOM is converted to JDOM so the code below can use getChild, getChildren and
			// getAttributeValue, which returns null for an absent attribute.
			org.jdom.Document theDoc = builder.build(doc);

			PortalConfig config = new PortalConfig();

			String portalEnabled = theDoc.getRootElement().getAttribute("enabled").getValue();
			boolean parsedPortalEnabled = AdminHelper.convertCxiStringToBoolean(portalEnabled);
			// A disabled portal is published as a blank config: isSupported stays false, the
			// portlet lists, link and key stay null, and the encryption key container is not
			// updated.
			if (parsedPortalEnabled == false) {
				currentConfig = config;
				return;
			}
			config.isSupported = true;

			// Collects every options/property name and value pair; a later duplicate name
			// overwrites an earlier one, and below only the link and encryption key entries are
			// taken from this map.
			Map<String, String> map = new HashMap<String, String>();
			for (Element e : (List<Element>) theDoc.getRootElement().getChild("options").getChildren("property")) {
				map.put(e.getAttributeValue("name"), e.getAttributeValue("value"));
			}

			Element openDocOption = theDoc.getRootElement().getChild("options").getChild(OPTION_DOC_OPEN);
			if (openDocOption != null) {
				String dmsDocumentOpenOption = openDocOption.getAttributeValue("default");
				// A missing or unrecognised default ends the whole read through return.
				// currentConfig then keeps its previous value, and nothing later is applied: not
				// the workbasket options, not the key, not the portlets.
				if (dmsDocumentOpenOption == null) {
					log.error("dmsDocumentOpen is not set in " + configFile);
					return;
				} else if (dmsDocumentOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_DISPLAY)) {
					config.porletConfigObject
							.getDocumentOpenTypes()
							.setDefaultOpenType(PortletOpenType.DocumentOpenType.DISPLAY);
				} else if (dmsDocumentOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_DOWNLOAD)) {
					config.porletConfigObject
							.getDocumentOpenTypes()
							.setDefaultOpenType(PortletOpenType.DocumentOpenType.DOWNLOAD);
				} else if (dmsDocumentOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_LINK)) {
					config.porletConfigObject
							.getDocumentOpenTypes()
							.setDefaultOpenType(PortletOpenType.DocumentOpenType.IECMLINK);
				} else if (dmsDocumentOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_WEBCUBE)) {
					config.porletConfigObject
							.getDocumentOpenTypes()
							.setDefaultOpenType(PortletOpenType.DocumentOpenType.WEBCUBE);
				} else {
					log.error("option dmsDocumentOpen is unknown in " + configFile);
					return;
				}


				// Each option value must equal a DocumentOpenType constant name exactly, unlike
				// the case-insensitive default. For example DISPLAY is accepted, but display
				// throws IllegalArgumentException, which is logged and ends the read. Types
				// already present are skipped so the list holds no duplicates.
				for (Element openOption : (List<Element>) openDocOption.getChildren("option")) {
					String openOptionValue = openOption.getAttributeValue("value");
					try {
						PortletOpenType.DocumentOpenType docOpenType = Enum.valueOf(PortletOpenType.DocumentOpenType.class, openOptionValue);
						if (!config.porletConfigObject.getDocumentOpenTypes().getAvailableOpenTypes().contains(docOpenType)) {
							config.porletConfigObject.getDocumentOpenTypes().add(docOpenType);
						}
					} catch (IllegalArgumentException e) {
						log.error(e.getMessage(), e);
						return;
					}
				}
			}

			// Same scheme for workbasket open types, but only webCube and iecmLink are accepted as
			// the default.
			Element openWbOption = theDoc.getRootElement().getChild("options").getChild(OPTION_WB_OPEN);
			if (openWbOption != null) {
				String wbOpenOption = openWbOption.getAttributeValue("default");
				if (wbOpenOption == null) {
					log.error("wbOpen is not set in " + configFile);
					return;
				} else if (wbOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_WEBCUBE)) {
					config.porletConfigObject
							.getWfOpenTypes()
							.setDefaultOpenType(PortletOpenType.WfOpenType.WEBCUBE);
				} else if (wbOpenOption.equalsIgnoreCase(OPTION_DOC_OPEN_LINK)) {
					config.porletConfigObject
							.getWfOpenTypes()
							.setDefaultOpenType(PortletOpenType.WfOpenType.IECMLINK);
				} else {
					log.error("option dmsDocumentOpen is unknown in " + configFile);
					return;
				}


				// Option values are matched against WfOpenType names in the same case-sensitive
				// way; an unknown name ends the read.
				for (Element openOption : (List<Element>) openWbOption.getChildren("option")) {
					String openOptionValue = openOption.getAttributeValue("value");
					try {
						PortletOpenType.WfOpenType wfOpenType = Enum.valueOf(PortletOpenType.WfOpenType.class, openOptionValue);
						if (!config.porletConfigObject.getWfOpenTypes().getAvailableOpenTypes().contains(wfOpenType)) {
							config.porletConfigObject.getWfOpenTypes().add(wfOpenType);
						}
					} catch (IllegalArgumentException e) {
						log.error(e.getMessage(), e);
						return;
					}
				}
			}


			// Each of these is null when its property is absent.
			config.link = map.get(OPTION_DOC_LINK_WEBCUBE);

			config.encryptionKey = map.get(OPTION_ENCRYPTION_KEY);
			// The key is pushed into the static container here, during parsing, before the new
			// snapshot is assigned; null is passed when the property is absent.
			EncryptionKeyContainer.setEncryptionKey(config.encryptionKey);

			// Without a dmsPortlets element the list stays null, which getDmsPortlet treats as no
			// match.
			Element wbPortlets = theDoc.getRootElement().getChild("dmsPortlets");
			if (wbPortlets != null) {
				@SuppressWarnings("unchecked")
				List<Element> children = wbPortlets.getChildren("dmsPortlet");
				Iterator<Element> iterator = children.iterator();

				// Sized to all children, even though inactive ones are skipped below.
				config.dmsPortlets = new ArrayList<PortalConfig.DmsPortletDefinition>(children.size());
				while (iterator.hasNext()) {

					Element child = iterator.next();
					// Only the exact string {cxiBoolean}0 skips a portlet; an absent or different
					// active value keeps it.
					if ("{cxiBoolean}0".equals(child.getAttributeValue("active"))) {
						continue;
					}

					boolean queryAdminMode = false;
					String query = null;
					Element queryElement = child.getChild("query");
					if (queryElement != null) {
						// adminMode is true only for the exact {cxiBoolean}1; query holds the
						// element text, which may be empty.
						queryAdminMode = "{cxiBoolean}1".equals(queryElement.getAttributeValue("adminMode"));
						query = queryElement.getText();
					}

					// Matching is exact and case-sensitive; a missing or unknown value such as
					// "Tabs" falls back to HORIZONTAL.
					DmsPortletDisplayMode displayMode = DmsPortletDisplayMode.HORIZONTAL;
					String displayModeValue = child.getAttributeValue("displayMode");
					if ("horizontal".equals(displayModeValue)) {
						displayMode = DmsPortletDisplayMode.HORIZONTAL;
					} else if ("vertical".equals(displayModeValue)) {
						displayMode = DmsPortletDisplayMode.VERTICAL;
					} else if ("tabs".equals(displayModeValue)) {
						displayMode = DmsPortletDisplayMode.TABS;
					} else if ("result_list".equals(displayModeValue)) {
						displayMode = DmsPortletDisplayMode.RESULT_LIST;
					} else if ("search_mask".equals(displayModeValue)) {
						displayMode = DmsPortletDisplayMode.SEARCH_MASK;
					}

					// Defaults to PORTAL when the attribute is absent. SCRIPTONLY in any case maps
					// to SCRIPT_ONLY, since the constant has an underscore. Other names are
					// upper-cased and matched, so "kerberos" gives KERBEROS, while an unknown name
					// throws IllegalArgumentException out of this method.
					String sessionHandlingName = child.getAttributeValue("sessionHandlingType");
					SessionHandlingType sessionHandlingType = SessionHandlingType.PORTAL;
					if (sessionHandlingName != null) {
						if ("SCRIPTONLY".equalsIgnoreCase(sessionHandlingName)) {
							sessionHandlingType = SessionHandlingType.SCRIPT_ONLY;
						} else {
							sessionHandlingType = Enum.valueOf(SessionHandlingType.class, sessionHandlingName.toUpperCase());
						}
					}

					// Unparsable values become null here rather than failing the read.
					Integer maxHeight = parseInteger(child.getAttributeValue(MAX_HEIGHT));
					Integer minHeight = parseInteger(child.getAttributeValue(MIN_HEIGHT));
					boolean allowForGrouping = AdminHelper.convertCxiStringToBoolean(child.getAttributeValue("allowForGrouping"));
					String heightString = child.getAttributeValue("height");
					int height = 0;
					// height defaults to 0 when missing or empty; a non-numeric value raises
					// NumberFormatException, which propagates out of readPortalConfig.
					if(heightString != null && !heightString.isEmpty())
						height = Integer.valueOf(heightString);
					

					// Arguments follow DmsPortletDefinition's constructor order, where minHeight
					// precedes maxHeight. defaultSearchTab needs the exact {cxiBoolean}1, and
					// showSearchMask is passed through as a raw string.
					DmsPortletDefinition portlet = new DmsPortletDefinition(
							child.getAttributeValue("windowID"),
							child.getAttributeValue("server"),
							child.getAttributeValue("system"),
							displayMode,
							"{cxiBoolean}1".equals(child.getAttributeValue("defaultSearchTab")),
							queryAdminMode,
							query,
							minHeight,
							maxHeight,
							sessionHandlingType,
							allowForGrouping,
							child.getAttributeValue("reference"),
							child.getAttributeValue("action"),
							AdminHelper.convertCxiStringToBoolean(child.getAttributeValue("openSingleResultDirectly")),
							child.getAttributeValue("showSearchMask"),
							child.getAttributeValue("customurl"),
							height);

					config.dmsPortlets.add(portlet);
				}
			}

			// Workbasket portlets follow the same pattern under wbPortlets/wbPortlet, and the list
			// stays null when the element is absent.
			Element wfPortlets = theDoc.getRootElement().getChild("wbPortlets");
			if (wfPortlets != null) {
				@SuppressWarnings("unchecked")
				List<Element> children = wfPortlets.getChildren("wbPortlet");
				Iterator<Element> iterator = children.iterator();

				config.wbPortlets = new ArrayList<PortalConfig.WbPortletDefinition>(children.size());
				while (iterator.hasNext()) {

					Element child = iterator.next();
					if ("{cxiBoolean}0".equals(child.getAttributeValue("active"))) {
						continue;
					}

					// type defaults to ALL for a missing or unknown value; matching is
					// case-sensitive.
					WbPortletType type = WbPortletType.ALL;
					String typeValue = child.getAttributeValue("type");
					if ("personal".equals(typeValue)) {
						type = WbPortletType.PERSONAL;
					} else if ("workgroup".equals(typeValue)) {
						type = WbPortletType.WORKGROUP;
					} else if("all".equals(typeValue)) {
						type = WbPortletType.ALL;
					}

					Integer maxHeight = parseInteger(child.getAttributeValue(MAX_HEIGHT));
					Integer minHeight = parseInteger(child.getAttributeValue(MIN_HEIGHT));
					boolean allowForGrouping = AdminHelper.convertCxiStringToBoolean(child.getAttributeValue("allowForGrouping"));
					
					String sessionHandlingName = child.getAttributeValue("sessionHandlingType");
					SessionHandlingType sessionHandlingType = SessionHandlingType.PORTAL;
					if (sessionHandlingName != null) {
						if ("SCRIPTONLY".equalsIgnoreCase(sessionHandlingName)) {
							sessionHandlingType = SessionHandlingType.SCRIPT_ONLY;
						} else {
							sessionHandlingType = Enum.valueOf(SessionHandlingType.class, sessionHandlingName.toUpperCase());
						}
					}

					String heightString = child.getAttributeValue("height");
					int height = 0;
					if(heightString != null && !heightString.isEmpty())
						height = Integer.valueOf(heightString);

					// workgroup is passed through raw and may be null.
					WbPortletDefinition portlet = new WbPortletDefinition(
							child.getAttributeValue("windowID"),
							child.getAttributeValue("server"),
							child.getAttributeValue("system"),
							type,
							child.getAttributeValue("workgroup"),
							minHeight,
							maxHeight,
							sessionHandlingType,
							allowForGrouping,
							child.getAttributeValue("reference"),
							child.getAttributeValue("action"),
							AdminHelper.convertCxiStringToBoolean(child.getAttributeValue("openSingleResultDirectly")),
							child.getAttributeValue("showSearchMask"),
							child.getAttributeValue("customurl"),
							height);

					config.wbPortlets.add(portlet);
				}
			}



			// Reached only when every section parsed without an early return.
			currentConfig = config;
		}
		
		/**
		 * Returns null for null or non-integer input, and surrounding whitespace is not trimmed.
		 * For example "300" gives 300, while "300px" and " 300" both give null.
		 */
		private static Integer parseInteger(String integerString)
		{
			if(integerString == null)
				return null;
			
			try
			{
				return Integer.parseInt(integerString);
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}

	}

	private static final Logger log = Logger.getLogger(PortalConfig.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Set true only when the root enabled attribute decodes to true.
	 */
	private boolean isSupported;
	/**
	 * Starts with PorletConfigObject's own defaults; readPortalConfig sets the default types and
	 * appends the allowed types.
	 */
	private PorletConfigObject porletConfigObject = new  PorletConfigObject();
	private boolean sessionHandlingRememberMe;
	private String sessionHandlingScriptClass;
	private String link;
	private String encryptionKey;
	private List<DmsPortletDefinition> dmsPortlets;
	private List<WbPortletDefinition> wbPortlets;
	/**
	 * Creation time in epoch milliseconds, fixed when the snapshot object is built, so each reload
	 * carries its own timestamp.
	 */
	private Long configTimestanp = new Date().getTime();

	/**
	 * Private, so instances are created only inside PortalConfig, here by
	 * Manager.readPortalConfig.
	 */
	private PortalConfig() {
	}

	public boolean isSupported() {
		return this.isSupported;
	}

	public PorletConfigObject getPorletConfigObject() {
		return porletConfigObject;
	}

	public boolean isSessionHandlingRememberMe() {
		return this.sessionHandlingRememberMe;
	}

	public String getSessionHandlingScriptClass() {
		return this.sessionHandlingScriptClass;
	}

	public String getLink() {
		return link;
	}

	public List<DmsPortletDefinition> getDmsPortlets() {
		return dmsPortlets;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public List<WbPortletDefinition> getWbPortlets() {
		return wbPortlets;
	}

	/**
	 * Linear search by window ID that returns the first match when IDs repeat; returns null when
	 * the list is absent or nothing matches.
	 */
	public DmsPortletDefinition getDmsPortlet(String windowId) {
		if (dmsPortlets != null) {
			for (DmsPortletDefinition dmsPortletDefinition : dmsPortlets) {
				if (dmsPortletDefinition.getWindowId().equals(windowId)) {
					return dmsPortletDefinition;
				}
			}
		}
		return null;
	}

	/**
	 * Same first-match linear search over the workbasket portlets.
	 */
	public WbPortletDefinition getWbPortlet(String windowId) {

		if (wbPortlets != null) {
			for (WbPortletDefinition wbPortletDefinition : wbPortlets) {
				if (wbPortletDefinition.getWindowId().equals(windowId)) {
					return wbPortletDefinition;
				}
			}
		}
		return null;
	}

	/**
	 * Dispatches on the tag returned by the subclasses' getType: "DM" searches DMS portlets and
	 * "WB" searches workbasket ones. Any other tag, including null or a lowercase "dm", yields
	 * null.
	 */
	public PortletDefinition getPortlet(String windowId, String type)
	{
		PortletDefinition result = null;

		if("DM".equals(type))
		{
			result = getDmsPortlet(windowId);
		}
		else if("WB".equals(type))
		{
			result = getWbPortlet(windowId);
		}

		return result;
	}
	
	/**
	 * Returns the creation time set by the field initializer.
	 */
	public Long getConfigTimestanp() {
		return configTimestanp;
	}

	/**
	 * Constants correspond to the displayMode attribute values horizontal, vertical, tabs,
	 * result_list and search_mask.
	 */
	public enum DmsPortletDisplayMode implements IsCubeSerializable {
		HORIZONTAL, VERTICAL, TABS, RESULT_LIST, SEARCH_MASK

	}

	/**
	 * Parsed from the sessionHandlingType attribute by upper-casing; SCRIPT_ONLY is also reachable
	 * as SCRIPTONLY.
	 */
	public enum SessionHandlingType implements IsCubeSerializable {
		TECHNICAL, LOGIN, PORTAL, PROVIDED, SCRIPT_ONLY, KERBEROS
	}

	public enum WbPortletType implements IsCubeSerializable {
		PERSONAL, WORKGROUP, ALL
	}
	
	/**
	 * Holds the fields common to both portlet kinds. The private constructor lets only the nested
	 * subclasses extend it, and getType supplies the tag that getPortlet dispatches on.
	 */
	public static abstract class PortletDefinition implements IsCubeSerializable {

		private static final long serialVersionUID = 1L;

		private String windowId;
		private String server;
		private String system;
		private Integer maxHeight;
		private Integer minHeight;
		private SessionHandlingType sessionHandlingType;

		private boolean allowForGrouping;
		private String action;
		private String reference;
		private String customUrlAddon;
		private int height;

		/**
		 * searchMaskVisibleType holds the raw showSearchMask attribute.
		 */
		private boolean openSingleResultDirectly = false;
		private String searchMaskVisibleType;

		/**
		 * minHeight comes before maxHeight here, and both subclass constructors pass them in that
		 * order.
		 */
		private PortletDefinition(String windowId, String server, String system, Integer minHeight, Integer maxHeight,
				SessionHandlingType sessionHandlingType, boolean allowForGrouping, String reference, String action, boolean openSingleResultDirectly, String searchMaskVisibleType, String customUrlAddon, int height) {
			this.windowId = windowId;
			this.server = server;
			this.system = system;
			this.minHeight = minHeight;
			this.maxHeight = maxHeight;
			this.sessionHandlingType = sessionHandlingType;
			this.allowForGrouping = allowForGrouping;
			this.reference = reference;
			this.action = action;

			this.openSingleResultDirectly = openSingleResultDirectly;
			this.searchMaskVisibleType = searchMaskVisibleType;
			this.customUrlAddon = customUrlAddon;
			this.height = height;
		}

		public String getWindowId() {
			return windowId;
		}

		public String getServer() {
			return server;
		}

		public String getSystem() {
			return system;
		}

		public Integer getMaxHeight() {
			return maxHeight;
		}

		/**
		 * These setters change a definition that lives inside the shared snapshot, so every holder
		 * of that config sees the change.
		 */
		public void setMaxHeight(Integer maxHeight) {
			this.maxHeight = maxHeight;
		}

		public Integer getMinHeight() {
			return minHeight;
		}

		public void setMinHeight(Integer minHeight) {
			this.minHeight = minHeight;
		}

		public SessionHandlingType getSessionHandlingType() {
			return sessionHandlingType;
		}

		public void setSessionHandlingType(SessionHandlingType sessionHandlingType) {
			this.sessionHandlingType = sessionHandlingType;
		}

		public abstract String getType();

		public boolean isAllowForGrouping() {
			return allowForGrouping;
		}

		public String getAction() {
			return action;
		}

		public String getReference() {
			return reference;
		}

		public String getCustomUrlAddon() {
			return customUrlAddon;
		}

		public int getHeight() {
			return height;
		}

		public boolean isOpenSingleResultDirectly() {
			return openSingleResultDirectly;
		}


		public String getSearchMaskVisibleType() {
			return searchMaskVisibleType;
		}

	}

	public static class WbPortletDefinition extends PortletDefinition {

		private static final long serialVersionUID = 1L;

		private WbPortletType type;
		private String workgroup;

		/**
		 * Parameter order differs from the base: type and workgroup come right after system.
		 */
		public WbPortletDefinition(String windowId, String server, String system, WbPortletType type, String workgroup,
								   Integer minHeight, Integer maxHeight, SessionHandlingType sessionHandlingType, boolean allowForGrouping, String reference, String action, boolean openSingleResultDirectly, String searchMaskVisibleType, String customUrlAddon, int height) {
			super(windowId, server, system, minHeight, maxHeight, sessionHandlingType, allowForGrouping, reference, action, openSingleResultDirectly, searchMaskVisibleType, customUrlAddon, height);
			this.type = type;
			this.workgroup = workgroup;
		}

		public WbPortletType getWbPortletType() {
			return type;
		}

		public String getWorkgroup() {
			return workgroup;
		}

		@Override
		public String getType() {
			// Tag that PortalConfig.getPortlet matches to search the workbasket list.
			return "WB";
		}

	}

	public static class DmsPortletDefinition extends PortletDefinition {

		private static final long serialVersionUID = 1L;

		private DmsPortletDisplayMode displayMode;
		private boolean defaultSearchTab;
		private boolean queryAdminMode;
		private String query;

		public DmsPortletDefinition(String windowId, String server, String system, DmsPortletDisplayMode displayMode,
				boolean defaultSearchTab, boolean queryAdminMode, String query, Integer minHeight, Integer maxHeight,
				SessionHandlingType sessionHandlingType, boolean allowForGrouping, String reference, String action,
				boolean openSingleResultDirectly, String searchMaskVisibleType, String customUrlAddon, int height) {

			super(windowId, server, system, minHeight, maxHeight, sessionHandlingType, allowForGrouping, reference, action, openSingleResultDirectly, searchMaskVisibleType, customUrlAddon, height);

			this.displayMode = displayMode;
			this.defaultSearchTab = defaultSearchTab;
			this.queryAdminMode = queryAdminMode;
			this.query = query;
		}

		public DmsPortletDisplayMode getDisplayMode() {
			return displayMode;
		}

		public boolean isDefaultSearchTab() {
			return defaultSearchTab;
		}

		public boolean isQueryAdminMode() {
			return queryAdminMode;
		}

		public String getQuery() {
			return query;
		}

		/**
		 * Returns the SHA-256 of the query text as 64 lowercase hex characters, so equal query
		 * texts give equal sums; returns null when the query is null or empty.
		 */
		public String createQueryCheckSum() {
			if(query != null && !query.isEmpty()) {
				return DigestUtils.sha256Hex(query);
			}
			return null;
		}

		@Override
		public String getType() {
			// Tag that PortalConfig.getPortlet matches to search the DMS list.
			return "DM";
		}
	}

}
