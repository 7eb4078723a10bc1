package com.sytavia.evITAWeb.api.components.javascript;

/**
 * Scripting API view of the java scripts.
 */
public interface JavaScripts {

	/**
	 * Adds the file.
	 */
	void addFile(String name, String path);

	/**
	 * Adds the method.
	 */
	void addMethod(String name, String body);

	/**
	 * Returns the java script.
	 */
	String getJavaScript(String relativePath);
}
