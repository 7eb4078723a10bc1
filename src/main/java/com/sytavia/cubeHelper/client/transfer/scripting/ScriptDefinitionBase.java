package com.sytavia.cubeHelper.client.transfer.scripting;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Base class for a script object
 * holds the information about the attributes of a script. 
 * the attributes are stored in our &lt;scriptname&gt;.xml file!
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ScriptDefinitionBase extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1564294456289964512L;
	/**
	 * Raw stored flag text; isActive() accepts several notations, while setActive writes only "1"
	 * or "0".
	 */
	@XmlAttribute
	protected String active = "";

	/**
	 * Class contains the name of the implementing class
	 */
	@XmlAttribute(name = "class")
	protected String classname = "";

	@XmlAttribute
	protected String reference = "";

	@XmlAttribute(name = "server")
	protected String server = "";
	@XmlAttribute
	protected String system = "";
	@XmlAttribute
	protected String type = "";

	/**
	 * Script Origin
	 * (Extension...)
	 */
	private String scriptOrigin;
	/**
	 * Reference number of origin script (extension...)
	 */
	private String scriptOriginReference;
	/**
	 * Marker whether the extension of the script is active;
	 * only then can the active state be changed via setDisplayActive.
	 */
	private boolean extensionActive = true;

	/**
	 * UI selection state.
	 * 
	 * Is not! stored in the xml attributes, only used in the UI!
	 */
	private boolean selected = false;
	
	/**
	 * Execution Order
	 */
	private String order;
	
	public ScriptDefinitionBase() {

	}

	public String getClassname() {
		return classname;
	}

	/**
	 * returns the extension name if the script is extension based,
	 * otherwise an empty string.
	 */
	public String getExtensionName() {
		String extensionName = "";

		if (isExtensionBasedScript()) {
			// The extension name is taken from the origin reference, not from the origin itself.
			extensionName = getScriptOriginReference();

		}

		return extensionName;
	}

	public String getReference() {
		return reference;
	}

	public String getScriptOrigin() {
		return scriptOrigin;
	}

	/**
	 * @return the scriptOriginReference
	 */
	public String getScriptOriginReference() {
		return scriptOriginReference;
	}

	public String getServer() {
		return server;
	}

	public String getSystem() {
		return system;
	}

	public String getType() {
		return type;
	}

	/**
	 * Matching ignores case, so "CHECKED" counts as active; any other value, "0" or "" included,
	 * counts as inactive.
	 */
	public boolean isActive() {

		// Accepts the legacy notations of the active flag as well
		return "{cxiBoolean}1".equalsIgnoreCase(active) || 
				"1".equalsIgnoreCase(active) ||
				"checked".equalsIgnoreCase(active);
	}

	/**
	 * Returns the information if it is an extension based script or not.
	 * 
	 * @return <b>true</b> if script is an extension script.
	 *         <p>
	 *         <b>false</b> if not.
	 */
	public boolean isExtensionBasedScript() {
		// Needs both the origin and its reference to be non-null and non-empty; having only one of
		// them counts as not extension based.
		return 	(getScriptOrigin() != null) 		&& 
				(!"".equals(getScriptOrigin())) && 
				(getScriptOriginReference() != null) && 
				(!"".equals(getScriptOriginReference()));
	}

	/**
	 * returns true if the script was selected in the UI.
	 * 
	 * @return <b>true</b>, if the script is selected<br/>
	 *         <b>false</b>, if not
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Stores the canonical notation, so a legacy value such as "checked" is rewritten as "1".
	 */
	public void setActive(boolean value) {
		active = value ? "1" : "0";
	}

	public void setClassname(String value) {
		classname = value;
	}

	public void setReference(String value) {
		reference = value;
	}

	public void setScriptOrigin(String val) {
		scriptOrigin = val;
	}

	/**
	 * @param scriptOriginReference
	 *            the scriptOriginReference to set
	 */
	public void setScriptOriginReference(String scriptOriginReference) {
		this.scriptOriginReference = scriptOriginReference;
	}

	/**
	 * set selected if the script was selected in the UI
	 * 
	 * @param selected
	 *            the selection state to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setServer(String val) {
		server = val;
	}

	public void setSystem(String val) {
		system = val;
	}

	public void setType(String val) {
		type = val;
	}

	public String toString() {
		StringBuilder bld = new StringBuilder();
		bld.append("\nType=[").append(getType()).append("] ");
		bld.append("\nScript Name=[").append(getName()).append("] ");
		bld.append("\nactive=[").append(active).append("]");
		// The execution order is printed only for scripts of type "global".
		if (isGlobal()) {
			bld.append("\nexecution order=[").append(order).append("]");
		}
		bld.append("\nclassname=[").append(classname).append("]");
		bld.append("\n server=[").append(getServer()).append("]");
		bld.append("\n system=[").append(getSystem()).append("]");
		bld.append("\n reference=[").append(getReference()).append("]");
		bld.append("\n scriptOrigin=[").append(getScriptOrigin()).append("]");
		bld.append("\n scriptOriginReference=[").append(getScriptOriginReference()).append("]");
		return bld.toString();
	}

	/**
	 * @return the order
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * 
	 * @return <b>true</b>, if the script is a global <i>type</i> script.
	 *         <p>
	 *         <b>false</b> otherwise!
	 */
	public boolean isGlobal() {
		// Case-sensitive, so the type "Global" is not treated as global.
		return "global".equals(getType());
	}

	/**
	 * Returns the key for the script ("server#system"),
	 * or null if server or system is missing.
	 */
	public String getKey() {
		String key = null;

		String _s = getServer();
		String _sys = getSystem();

		// Both parts must be present; for example server "srv1" and system "dms" give "srv1#dms".
		if (_s == null || _s.isEmpty() || _sys == null || _sys.isEmpty())
			return key;

		key = _s + "#" + _sys;

		return key;
	}

	/**
	 * @return the extensionActive
	 */
	public boolean isExtensionActive() {
		return extensionActive;
	}

	/**
	 * @param extensionActive the extensionActive to set
	 */
	public void setExtensionActive(boolean extensionActive) {
		this.extensionActive = extensionActive;
	}
	
	/**
	 * Determines whether the script is <b>active</b>
	 * AND the extension is <b>not disabled</b>!
	 */
	public boolean isDisplayActive() {
		// Can be false while isActive() is true, whenever the extension is disabled.
		return (extensionActive && isActive());
	}

	
	/**
	 * Has no effect while the extension is inactive, which keeps the stored flag unchanged.
	 */
	public void setDisplayActive(boolean b) {
		if (extensionActive) {
			setActive(b);
		}
		
	}


}
