package com.sytavia.evITAWeb.components.common.javascript;

import com.sytavia.evITAWeb.api.components.javascript.JavaScripts;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JavaScript a component injects into its page: script files and inline methods, each added
 * once under its name and written in the order added.
 */
public class JavaScriptsImpl implements JavaScripts {

	private final Map<String, String> files = new LinkedHashMap<>();

	private final Map<String, String> methods = new LinkedHashMap<>();

	private boolean contextPathUsage = false;

	/**
	 * Sets whether the path given to {@link #getJavaScript(String)} is the context path of the
	 * application (true) or a path relative to the page (false).
	 */
	public void setContextPathUsage(boolean contextPathUsage) {
		this.contextPathUsage = contextPathUsage;
	}

	@Override
	public void addFile(String name, String path) {
		files.put(name, path);
	}

	@Override
	public void addMethod(String name, String body) {
		methods.put(name, body);
	}

	/**
	 * Returns the script elements: one per file, its path prefixed with the given path, then one
	 * with all methods.
	 */
	@Override
	public String getJavaScript(String relativePath) {
		String prefix = relativePath == null ? "" : relativePath;
		if (contextPathUsage && !prefix.isEmpty() && !prefix.endsWith("/")) {
			prefix = prefix + "/";
		}
		StringBuilder script = new StringBuilder();
		for (String path : files.values()) {
			script.append("<script type=\"text/javascript\" src=\"").append(prefix).append(path).append("\"></script>\n");
		}
		if (!methods.isEmpty()) {
			script.append("<script type=\"text/javascript\">\n");
			for (String body : methods.values()) {
				script.append(body).append('\n');
			}
			script.append("</script>\n");
		}
		return script.toString();
	}
}
