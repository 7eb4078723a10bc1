/*
 * Keeps the known extensions in memory by name and persists their definitions to an XML file under
 * the configuration root. Creating the repository builds the inner storage, which reads
 * extensionsconf.xml, writing it first if it is missing. Each stored definition is fed through
 * addOrUpdate into the map. The enabled-* queries filter by the definition's active flag, while
 * getClassLoader checks the Extension's own isActive. saveAddIns and setExtensionsPath rewrite the
 * whole file, taking definitions from the registry's extension manager rather than from this map.
 */
package com.sytavia.doxis4;

import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtension;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.util.functions.Functions;
import com.sytavia.toolkit.util.FileHandler;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class ExtensionsRepository {

    private final static Logger LOG = Logger.getLogger(ExtensionsRepository.class);

	private final ExtensionManager manager;

	/**
	 * Keyed by definition name, with one Extension per name that is reused across updates.
	 */
	private final Map<String, Extension> extensions = new ConcurrentHashMap<>();
	
	private final String configurationRootPath;

	private final ExtensionsConfigurationStorage storage;
    
    /**
     * Assignment order matters: the storage constructor reads configurationRootPath and, through
     * addOrUpdate, uses manager, so both must be set before storage is created.
     */
    public ExtensionsRepository(final ExtensionManager manager, final String configurationRootPath) {
		this.configurationRootPath = configurationRootPath;
    	this.manager = manager;
		this.storage = new ExtensionsConfigurationStorage();
	}
    
    /**
     * Collected into a set, so definitions that are equal to one another appear only once.
     */
    Collection<WebCubeExtensionDefinition> getEnabledDefinitions() {
    	return this.extensions.values().stream()
    			.map(Extension::getDefinition)
    			.filter(ScriptDefinitionBase::isActive)
    			.collect(Collectors.toSet());
    }
    
    Collection<WebCubeExtensionDefinition> getAllDefinitions() {
    	return this.extensions.values().stream()
    			.map(Extension::getDefinition)
    			.collect(Collectors.toSet());
    }
    
    Collection<Extension> getEnabledExtensions() {
    	return this.extensions.values().stream()
    			.filter(ext -> ext.getDefinition().isActive())
    			.collect(Collectors.toSet());
    }
    
    /**
     * Returns the map's live values view, not a copy.
     */
    Collection<Extension> getExtensions() {
    	return this.extensions.values();
    }
    
    /**
     * orElse(null) cannot yield null here, because the filter already requires a present web app.
     */
    Collection<IWebCubeExtension> getEnabledWebAppInstances() {
    	return this.extensions.values().stream()
    			.filter(ext -> ext.getDefinition().isActive() && ext.getWebApp().isPresent())
    			.map(ext -> ext.getWebApp().orElse(null))
    			.collect(Collectors.toSet());
    }
    
    Optional<Extension> getExtension(final WebCubeExtensionDefinition definition) {
    	return Functions.Option(this.extensions.get(definition.getName()));
    }
    
    Optional<WebCubeExtensionDefinition> getDefinition(final String name) {
    	return Functions.Option(this.extensions.get(name))
    			.map(Extension::getDefinition);
    }
    
    /**
     * Empty when the name is unknown, when the Extension is not active, or when it has no class
     * loader.
     */
    Optional<ExtensionClassLoader> getClassLoader(final String name) {
    	return Functions.Option(this.extensions.get(name))
    			.filter(Extension::isActive)
    			.flatMap(Extension::getClassLoader);
    }
    
    /**
     * putIfAbsent returns null for a new name, so a fresh Extension is stored and nothing else
     * happens. For a known name it returns the existing Extension, which then takes the new
     * definition. A new Extension is built on every call, even when it is discarded.
     */
    void addOrUpdate(final WebCubeExtensionDefinition definition) {
    	Functions.Option(this.extensions.putIfAbsent(definition.getName(), new Extension(this.manager, definition)))
    			.map(ext -> ext.setDefinition(definition));
    }
    
    void remove(final WebCubeExtensionDefinition definition) {
    	this.extensions.remove(definition.getName());
    }
    
    void saveAddIns() {
    	this.storage.writeXMLDocument();
	}
    
    String getExtensionsPath() {
    	return this.storage.getExtensionsPath();
    }
    
    /**
     * Null or empty paths are ignored; any other value is stored and the full configuration file
     * is rewritten at once.
     */
    void setExtensionsPath(final String extensionsPath) {
    	if(StringUtils.isNotEmpty(extensionsPath)) {    		
    		this.storage.setExtensionsPath(extensionsPath);
    		this.saveAddIns();
    	}
    }
    
    /**
     * The XML has an extensions root holding property elements with name and value attributes. It
     * also holds one extension element per definition, with an active attribute and its own
     * property children.
     */
    class ExtensionsConfigurationStorage {

		private final static String ROOT_ELEMENT = "extensions";
		private final static String PROPERTY = "property";
		private final static String EXTENSION = "extension";
		private final static String EXTENSIONS_PATH = "extensionsPath";
		private static final String ACTIVE = "active";
		private static final String NAME = "name";
		private static final String SERVER = "server";
		private static final String SYSTEM = "system";
		private final static String PROZESS_DEFINITION = "processDefinition";
		private final static String PROZESS_DEFINITION_VERSION = "processDefinitionVersion";
		private final static String JAR_PATH = "jarPath";
		private final static String VALUE = "value";
		
		private String xmlFilePath;
		private String extensionsPath;
		private Node nodeExtensions;
    	
		/**
		 * Paths are plain concatenations, so the root must end with a separator: "/conf/" gives
		 * "/conf/extensionsconf.xml" and "/conf/extensions/".
		 */
		public ExtensionsConfigurationStorage() {
	        xmlFilePath = configurationRootPath + "extensionsconf.xml";
	        extensionsPath = configurationRootPath + "extensions/";
	        
	        if (LOG.isDebugEnabled()) {
	            LOG.debug("Loading configuration for extensions from file: " + xmlFilePath);
	        }
			readxml();
		}
		
		public String getExtensionsPath() {
			return extensionsPath;
		}

		public void setExtensionsPath(String extensionsPath) {
			this.extensionsPath = extensionsPath;
		}
		
		/**
		 * Only the first extensions element is used. A stored extensionsPath that is an empty
		 * string still replaces the default, since only a missing property falls back.
		 */
		private void readxml() {
	        if (LOG.isDebugEnabled()) {
	            LOG.debug("loading extensions configuration");
	        }

	        // Creates the xml file if it does not exist
	        checkOrCreateValidXMLFile(xmlFilePath);
	        Document doc = XMLReader.readXMLFile(xmlFilePath);
	        nodeExtensions = doc.getElementsByTagName(ROOT_ELEMENT).item(0);
	        // The stored value replaces the default extensions/ folder, which is kept if the
	        // property is absent.
	        extensionsPath = StringUtils.defaultString(getPropertyValue(nodeExtensions, EXTENSIONS_PATH), extensionsPath);
	        for (int i = 0; i < nodeExtensions.getChildNodes().getLength(); i++) {
	            Node node = nodeExtensions.getChildNodes().item(i);
	            // Fetched for every child but used only for element nodes, where it is non-null.
	            NamedNodeMap nodeAttributes = node.getAttributes();
	            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(EXTENSION)) {
	            	WebCubeExtensionDefinition addIn = new WebCubeExtensionDefinition();

	                Node nodeActive = nodeAttributes.getNamedItem(ACTIVE);
	                // Without an active attribute, the definition keeps whatever active default it
	                // was created with.
	                if (nodeActive != null) {
	                	addIn.setActive(AdminHelper.convertCxiStringToBoolean(nodeActive.getNodeValue()));
	                }

	                addIn.setName(getPropertyValue(node, NAME));
	                addIn.setServer(getPropertyValue(node, SERVER));
	                addIn.setSystem(getPropertyValue(node, SYSTEM));
	                addIn.setProcessref(getPropertyValue(node, PROZESS_DEFINITION));
	                addIn.setVersion(getPropertyValue(node, PROZESS_DEFINITION_VERSION));
	                addIn.setJarPath(getPropertyValue(node, JAR_PATH));

	    	        if (LOG.isDebugEnabled()) {
	    	            LOG.debug("  adding extension: " + addIn);
	    	        }

	                // Two entries with the same name end up as one Extension holding the later
	                // definition.
	                addOrUpdate(addIn);
	            }
	        }
	    }
		
		/**
		 * Builds the document from scratch instead of editing the one that was read, so the file
		 * holds exactly the extensions path plus the registry manager's current definitions. With
		 * no manager registered, only the path is written.
		 */
		public synchronized void writeXMLDocument() {
			if (LOG.isDebugEnabled()) {
		        LOG.debug("writing extensions configuration");
		    }

	        Document doc = XMLUtil.createNewDocument();
	        Element root = XMLUtil.addRootElement(doc, ROOT_ELEMENT);

	        setPropertyValue(root, EXTENSIONS_PATH, extensionsPath);

	        if (ServiceRegistry.registry().getExtentionManager() != null) {
	            for (WebCubeExtensionDefinition addIn : ServiceRegistry.registry().getExtentionManager().getAllExtensionDefinitions()) {
	            	if (LOG.isDebugEnabled()) {
	                    LOG.debug("  adding extension: " + addIn);
	                }
	                Element nodeAddIn = XMLUtil.addElement(root, EXTENSION);

	                XMLUtil.addAttribute(nodeAddIn, ACTIVE, AdminHelper.convertBooleanToCxiString(addIn.isActive()));

	                setPropertyValue(nodeAddIn, NAME, addIn.getName());
	                setPropertyValue(nodeAddIn, SERVER, addIn.getServer());
	                setPropertyValue(nodeAddIn, SYSTEM, addIn.getSystem());
	                setPropertyValue(nodeAddIn, PROZESS_DEFINITION, addIn.getProcessref());
	                setPropertyValue(nodeAddIn, PROZESS_DEFINITION_VERSION, addIn.getVersion());
	                setPropertyValue(nodeAddIn, JAR_PATH, addIn.getJarPath());
	            }
	        }

	        // Keeps a time-stamped copy of the current file before it is overwritten.
	        FileHandler.createTimeStampedCopy(xmlFilePath + "");
	        XMLWriter.writeXMLDocument(doc, xmlFilePath + "");
		}
		
		/**
		 * Called before reading, so a missing file is first written from the current in-memory
		 * path and registry state.
		 */
		private void checkOrCreateValidXMLFile(String xmlFileName) {
	        // Checks if the file exists, if not, create it
	        File xmlFile = new File(xmlFileName);

	        if (!xmlFile.exists()) {
	        	writeXMLDocument();
	        }
	    }
		
		/**
		 * Looks only at direct property children of node, so reading the root's extensionsPath
		 * never picks up an extension's nested properties. The first property with a matching name
		 * and a value attribute wins; if there is none, the result is null.
		 */
		private String getPropertyValue(Node node, String name) {
	        NamedNodeMap map;
	        Node n;
	        Node nodeName;
	        Node nodeValue;

	        String value = null;

	        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
	            n = node.getChildNodes().item(i);

	            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(PROPERTY)) {
	                map = n.getAttributes();
	                if (map != null) {

	                    nodeName = map.getNamedItem(NAME);

	                    if (nodeName != null && nodeName.getNodeValue().equals(name)) {
	                        nodeValue = map.getNamedItem(VALUE);
	                        if (nodeValue != null) {
	                            return nodeValue.getNodeValue();
	                        }
	                    }
	                }

	            }
	        }
	        return value;
	    }
		
		/**
		 * Always appends a new property element and never replaces one already present under the
		 * same name.
		 */
		private void setPropertyValue(Node node, String name, String value) {
	        Element nodeProperty = XMLUtil.addElement(node, PROPERTY);
	        XMLUtil.addAttribute(nodeProperty, NAME, name);
	        XMLUtil.addAttribute(nodeProperty, VALUE, value);
	    }
	}
}
