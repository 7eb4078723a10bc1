/*
 * Holds the settings for rendering an HTML form: action, target, name, whether the form is shown,
 * whether request variables are added, and hidden variables. The constructor sets defaults, and
 * plain setters and getters change and read them.
 */
package com.sytavia.evITAWeb.components.common.base;

import com.sytavia.evITAWeb.components.common.html.HTMLHelper;

public class Configuration {

	/**
	 * Stays null until setHiddenVariables is called, because the constructor does not set it.
	 */
	protected HTMLHelper.Parameters[] hiddenVariables;

	private String action;
	private String name;
	private String target;

	private boolean showForm;
	private boolean showrequestVariables;

	public Configuration() {
		action = "";
		name = "mainForm";
		showForm = false;
		showrequestVariables = false;
		target = "";
	}

	/**
	 * Only records the flag that isShowRequestVariables returns. It adds no variables itself.
	 */
	public void addRequestVariables(boolean showRequestVariables) {
		this.showrequestVariables = showRequestVariables;
	}

	public String getAction() {
		return action;
	}

	public HTMLHelper.Parameters[] getHiddenVariables() {
		return hiddenVariables;
	}

	/**
	 * Prefixes the current name with "document.", so the default "mainForm" gives
	 * "document.mainForm" and a null name gives "document.null".
	 */
	public String getHtmlFormNameForJavaScript() {
		return new StringBuilder(32).append("document.").append(name).toString();
	}

	public String getName() {
		return name;
	}

	public String getTarget() {
		return target;
	}

	public boolean isShowRequestVariables() {
		return showrequestVariables;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setHiddenVariables(HTMLHelper.Parameters[] hiddenVariables) {
		this.hiddenVariables = hiddenVariables;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowForm(boolean showForm) {
		this.showForm = showForm;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean showForm() {
		return showForm;
	}
}
