/*
 * Keeps the default URL parameter settings in one shared map, urlParameterSettings, keyed by each
 * UrlParameter's string value. readXML fills the map from the XML file whose path the session
 * supplies. validate updates it from a submitted request. getUrlParameterTable renders it as one
 * select row per parameter, and createXMLDocument writes it back as urlparameter elements. Call
 * readXML before building the table so stored choices show as selected, and call validate before
 * createXMLDocument so the file holds the submitted values; apply then asks the session to reload
 * the file.
 */
package com.sytavia.evITAWeb.admin;

import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.locals.LocalizedMessages;
import com.sytavia.toolkit.util.FileHandler;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.ResourceBundle;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UrlManagement {

	////////////////////
	// public constants
	public static final String NONE = "-1";
	public static final String ONE = "1";
	public static final String THREE = "3";
	public static final String TWO = "2";
	public static final String ZERO = "0";
	public static final String FOUR = "4";
	
	
	////////////////////
	// private constants
	private static final String APPENDER_NAME = "name";
	private static final String GLOBAL = "urlsettings";
	private static final String PROPERTY = "urlparameter";
	private static final String VALUE = "value";
	
	////////////////////
	// private members
	private EvitaWebSession ewSession;
	/**
	 * Left null until getUrlParameterSettings or readXML creates it; methods that read the field
	 * directly treat null as empty.
	 */
	private Map<String, String> urlParameterSettings;
	
	////////////////////
	// public methods

	public UrlManagement(EvitaWebSession ewSession) {
		this.ewSession=ewSession;
	}
	
	public void apply() {
		if (ewSession != null) {
			// With no session nothing is reloaded, matching findLocation's empty path.
			ewSession.reloadUrlManagementConf();
		}
	}
	
	public boolean createXMLDocument() {
		String path = findLocation();
		Document doc = XMLUtil.createNewDocument();
		
		Element rootElement = XMLUtil.addRootElement(doc, GLOBAL);
		createGlobalNode(rootElement);
		
		// The copy is requested for the current path before the new document overwrites it.
		FileHandler.createTimeStampedCopy(path);
		XMLWriter.writeXMLDocument(doc, path);
		
		// The result is true on every path; failures of the helper calls are not reflected here.
		return true;
	}	
	
	/**
	 * Lazily creates the map so callers that put values never see null.
	 */
	public Map<String, String> getUrlParameterSettings() {
		if (urlParameterSettings == null) {
			urlParameterSettings = new HashMap<String, String>();
		}
		return urlParameterSettings;
	}

	public StringBuilder getUrlParameterTable(ResourceBundle rb) {
		StringBuilder sb = new StringBuilder();

		// Rows alternate starting with "dark"; the first, third and later odd rows are dark.
		String rowStyle = "dark";
		// Sorted by string value, so rows run disablecloseconfirm, embed, home, left, locale,
		// logout, reusesession, rview, sidenav, topbar, view, vm, vt, vu.
		for (UrlParameter upItem : UrlParameter.getValuesSorted()) {
			sb.append("<tr class=" + rowStyle + ">\n");
			
			sb.append("<td class=\"rowhead\">" + getLocalStringForParameter(upItem, rb) + "</td>\n");
			sb.append("<td class=\"error\">\n");
			
			sb.append("<select name=\"" + upItem.getValue() + "\" style=\"width: 100%;\">\n");
			// A parameter with no stored value preselects the empty "-1" option.
			String defaultValue=UrlManagement.NONE;
			if(urlParameterSettings != null && !urlParameterSettings.isEmpty() && urlParameterSettings.containsKey(upItem.getValue()) ){
				defaultValue = urlParameterSettings.get(upItem.getValue());
			}
			
			Map<String, String> optionsList = getUrlOptionsList(rb, upItem);
			if (optionsList != null) {
				for (Entry<String, String> entryValue : optionsList.entrySet()) {
					String key = entryValue.getKey();
					String isSelected = isParameterValueSelected(defaultValue, key);
					sb.append("<option value=\"" + key + "\" " + isSelected + ">" + entryValue.getValue() + "</option>\n");
				}
			}
			
			sb.append("</select>\n");
			sb.append("</td>\n");
			sb.append("</tr>\n");
			
			if ("dark".equals(rowStyle)) {
				rowStyle = "light";
			} else {
				rowStyle = "dark";
			}
			
		}
		
		return sb;
	}
	
	/**
	 * Returns the text placed inside the option tag; defaultValue must not be null, and a value
	 * read from XML is at worst an empty string.
	 */
	public String isParameterValueSelected(String defaultValue, String valueForOption) {
		if (defaultValue.equals(valueForOption)) {
			return "selected";
		}
		return "";
	}
		
	public void readXML() {
		String path = findLocation();
		
		// When the session is missing the path is "", which does not exist, so the map is left as
		// it was; existing entries are also kept for keys absent from the file.
		if(new File(path).exists()) {
			Document doc = XMLReader.readXMLFile(path);	
			if (doc != null) {
				Element globalNode = doc.getDocumentElement();
				readGlobalNodeProperties(globalNode);
			}
		}
	}
	
	/**
	 * The returned map stays empty because validateDefaultValue only changes urlParameterSettings
	 * and never adds to errMap.
	 */
	public Map<String, String> validate(Map<String, String[]> request) {

		Map<String, String> errMap = new HashMap<String, String>();
		
		validateDefaultValues(request, errMap);
		
		return errMap;
	}
	
	
	////////////////////
	// private methods
	private void addPropertyNode(Node parent, String key, String value) {

		Element elParent = XMLUtil.addElement(parent, PROPERTY);
		
		XMLUtil.addAttribute(elParent, APPENDER_NAME, key);
		XMLUtil.addAttribute(elParent, VALUE, value);

	}
	
	/**
	 * With no settings the root element is written without children; otherwise entry order follows
	 * HashMap iteration and is not fixed.
	 */
	private void createGlobalNode(Node parent) {

		if (urlParameterSettings == null || urlParameterSettings.isEmpty()) {
			return;
		}
		
		Iterator<Entry<String, String>> itUrlParameterList = urlParameterSettings.entrySet().iterator();
		while (itUrlParameterList.hasNext()) {
			Map.Entry<String, String> entry = itUrlParameterList.next();
			String key = entry.getKey();
			String value = entry.getValue();
			addPropertyNode(parent, key, value);
		}
	}
		
	private String findLocation() {
		String path = "";
		if (ewSession != null) {
			path = ewSession.getFilePathUrlManagementConfXML();
		}
		return path;
	}
	
	/**
	 * Each of the fourteen constants has a label key; the default branch returns "" only if
	 * constants are added without a case here.
	 */
	private String getLocalStringForParameter(UrlParameter urlParameter, ResourceBundle rb) {
		
		switch (urlParameter) {
			case HOME:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_home");
			case LEFT:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_left");
			case REUSESESSION:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_reusesession");
			case RVIEW:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_rview");
			case VIEW:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_view");
			case VM:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_vm");
			case SIDENAV:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_sidenav");
			case DISABLE_CLOSE_CONFIRM:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_disable_close_confirm");
			case LOGOUT:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_logout");
			case EMBED:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_embed");
			case LOCALE:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_locale");
			case VU:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_vu");
			case VT:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_vt");
			case TOPBAR:
				return LocalizedMessages.get(rb, "adm_url_management_parameter_topbar");
			default:
				break;
		}
		
		return "";
	}
	
	/**
	 * Each list starts with "-1" mapped to an empty label. The TreeMap then orders keys as
	 * strings, so RVIEW yields -1, 1, 2, 3 with labels such as "2 - " plus the localized text.
	 */
	private Map<String, String> getUrlOptionsList(ResourceBundle rb, UrlParameter upItem) {
		Map<String, String> optionsList = new TreeMap<String, String>();
		//preparing list for options represented by keys, which are correlated with values: 
		optionsList.put(UrlManagement.NONE, ""); //better to show empty option

		switch (upItem) {
			case DISABLE_CLOSE_CONFIRM:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_disable_close_confirm_true"));
				break;				
			case EMBED:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_embed_yes"));
				break;
			case HOME:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_home_hide_link")); 
				break;
			case LEFT:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_left_show_navigationbar")); 
				break;
			case LOGOUT:
				// LOGOUT, like TOPBAR, offers only "0" besides the empty choice.
				optionsList.put(UrlManagement.ZERO,  this.ZERO + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_logout_hide")); 						
				break;
			case REUSESESSION:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_reusesession_use")); 
				break;
			case RVIEW:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_rview_hide_ribbon")); 
				optionsList.put(UrlManagement.TWO,  this.TWO + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_rview_compact_toolbar")); 
				optionsList.put(UrlManagement.THREE,  this.THREE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_rview_classic_toolbar")); 
				break;
			case SIDENAV:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_sidenav_show")); 
				break;
			case VIEW:
				optionsList.put(UrlManagement.ONE,  this.ONE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_view_hide_tabs")); 
				break;
			case VM:
				optionsList.put(UrlManagement.ONE,  this.ONE   + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vm_tab")); 
				optionsList.put(UrlManagement.TWO,  this.TWO  + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vm_only_content")); 
				optionsList.put(UrlManagement.THREE, this.THREE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vm_window")); 
				break;
			case LOCALE:
				// Needs a non-null session. Each label is the locale's country name in that
				// locale's own language, followed by the map key in parentheses.
				Map<String, Locale> languages = ewSession.getWebCubeLanguages();
				for (Entry<String, Locale> entryValue : languages.entrySet()) {
					 optionsList.put(entryValue.getKey(),  entryValue.getValue().getDisplayCountry(entryValue.getValue()) +" ("+entryValue.getKey()+")"); 	
				}
				break;
			case VU:
				optionsList.put(UrlManagement.ONE,  this.ONE   + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vu_exact_version")); 
				optionsList.put(UrlManagement.TWO,  this.TWO  + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vu_current_version")); 
				optionsList.put(UrlManagement.THREE, this.THREE + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vu_latest_version")); 
				break;
			case VT:
				optionsList.put(UrlManagement.ONE,  this.ONE   + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vt_webbrowser")); 
				optionsList.put(UrlManagement.TWO,  this.TWO  + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vt_OCX")); 
				// VT offers 1, 2 and 4; there is no 3.
				optionsList.put(UrlManagement.FOUR, this.FOUR + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_vt_HTML5")); 
				break;
			case TOPBAR:				
				optionsList.put(UrlManagement.ZERO,  this.ZERO + " - " + LocalizedMessages.get(rb, "adm_url_management_parameter_topbar_hide")); 						
				break;
			default:
				break;
		}
		
		return optionsList;
	}

	private void readGlobalNodeProperties(Element globalNode) {

		Element element;
		// getElementsByTagName matches urlparameter elements at any depth; a missing attribute
		// reads as "", so such an entry stores an empty name or value.
		NodeList propertyNodes = globalNode.getElementsByTagName(PROPERTY);
		for (int i = 0; i < propertyNodes.getLength(); i++) {
			element = (Element) propertyNodes.item(i);
			getUrlParameterSettings().put(element.getAttribute(APPENDER_NAME), element.getAttribute(VALUE));
		}
	}
	
	private void validateDefaultValue(String key, Map<String, String[]> request, Map<String, String>errorMap) {
		
		String value = AdminHelper.getRequestParameter(request, key);
		
		// A value is accepted if it is "0" to "4" or a key of the session's languages. The same
		// set applies to every parameter, so any of these is stored under whatever key it was
		// submitted for.
		if (!value.equals(UrlManagement.ZERO) &&
			!value.equals(UrlManagement.ONE) && 
			!value.equals(UrlManagement.TWO) &&
			!value.equals(UrlManagement.THREE) &&
			!value.equals(UrlManagement.FOUR) &&
			ewSession.getWebCubeLanguages().containsKey(value) == false) 
		{
			// "-1" removes the stored setting. Any other unknown value is ignored and leaves the
			// previous setting in place.
			if (value.equals(UrlManagement.NONE)) {
				if (urlParameterSettings != null && !urlParameterSettings.isEmpty() && urlParameterSettings.containsKey(key)) {
					urlParameterSettings.remove(key);
				}
				return;
			}
			return;
		} 
		getUrlParameterSettings().put(key, value);
	}
	
	private void validateDefaultValues(Map<String, String[]> request, Map<String, String>errorMap) {
		// Every parameter is checked, so a request that omits one passes whatever AdminHelper
		// returns for a missing key.
		UrlParameter[] arrayEnum = UrlParameter.values();
		for (UrlParameter key : arrayEnum) {
			validateDefaultValue(key.getValue(), request, errorMap);
		}
	}

	////////////////////
	// public enum
	public enum UrlParameter {
		REUSESESSION("reusesession"),  	
		DISABLE_CLOSE_CONFIRM("disablecloseconfirm"),	
		EMBED("embed"),
		VIEW("view"),
		SIDENAV("sidenav"),
		RVIEW("rview"),
		HOME("home"),
		LEFT("left"),
		LOGOUT("logout"),
		VM("vm"),
		LOCALE("locale"),
		VU("vu"),
		VT("vt"),
		TOPBAR("topbar");
		;
		
    	private final String value;
    	private static UrlParameter[] sorted = null;
    	
    	UrlParameter(String value){
    		this.value = value;
    	}
    	
        /**
         * Matches on the string value, not the constant name; returns null for null or unknown
         * input, e.g. "rview" gives RVIEW while "RVIEW" gives null.
         */
        public static UrlParameter valueOfString(String name) {
            if (name != null) {
                for (UrlParameter uItem : values()) {
                    if (name.equals(uItem.value)) {
                        return uItem;
                    }
                }
            }
            return null;
        }
        
        /**
         * Sorts once and caches the result. values() returns a new array, so sorting it leaves
         * values() order untouched, but callers share and must not modify the cached array.
         */
        public static UrlParameter[] getValuesSorted() {
        	if (sorted == null) {
        		sorted = values();
        		Arrays.sort(sorted, (UrlParameter enum1, UrlParameter enum2) -> 
        			{
        				if (enum1 == enum2) {
        					return 0;
        				}
        				if (enum1 == null || enum1.value == null) {
        					return -1;
        				}
        				if (enum2 == null || enum2.value == null) {
        					return 1;
        				}
        				return enum1.value.compareTo(enum2.value);
        			} 
        		);
        	}
        	return sorted;
        }
        
        public String getValue() {
            return value;
          }
	}
}
