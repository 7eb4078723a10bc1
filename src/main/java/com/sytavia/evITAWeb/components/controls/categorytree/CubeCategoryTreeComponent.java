/*
 * Binds a CategoryTree control and loads the tree's content. setControl accepts only CategoryTree
 * instances. initialize then asks the tree's scripting for a ResultSet, gets a connector from
 * Connectors for the tree, the session and that result set, and returns what the connector reads
 * as a ContentTable. setControl must be called before initialize, or initialize throws. The
 * elements and children maps are only stored and handed out here.
 */
package com.sytavia.evITAWeb.components.controls.categorytree;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.scripting.ICategoryTreeControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.components.controls.categorytree.connector.Connectors;
import com.sytavia.evITAWeb.components.controls.categorytree.connector.IContentTypeConnector;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Component supporting a {@link CategoryTree}
 */
public class CubeCategoryTreeComponent {

	// ------------------------------------------------------------------------------------
	// ----------------------------- constructors ------------------------------
	// ------------------------------------------------------------------------------------

	public CubeCategoryTreeComponent() {
		super();
	}

	// ------------------------------------------------------------------------------------
	// ----------------------------- members and getters
	// ------------------------------------------------------------------------------------

	private CategoryTree					categoryTree	= null;
	/**
	 * elements can be replaced through setElements. children has no setter and can only be changed
	 * through the map that getChildren returns.
	 */
	private Map<String, List<String>>		elements		= new HashMap<String, List<String>>();
	private Map<String, List<List<String>>>	children		= new HashMap<String, List<List<String>>>();

	// ------------------------------------------------------------------------------------
	// ------------------------------------------methods-------------------------------------------
	// ------------------------------------------------------------------------------------

	/**
	 * Reads the content table of the category tree via the matching connector.
	 * 
	 * @param session
	 * 
	 * @return the content table, null if no connector is available
	 * @throws EvitaWebException if no category tree is set
	 */
	public ContentTable initialize(WebSession session) throws EvitaWebException {
		ContentTable content = null;

		if (categoryTree == null) {
			// The check comes first so that no scripting or connector work starts without a tree.
			throw new EvitaWebException("category tree not set during initialization");
		}
		IControlScripting scripting = categoryTree.getScripting();
		// resultSet stays null when the scripting is null or is not an
		// ICategoryTreeControlScripting, because instanceof is false for null. In that case
		// Connectors receives null.
		ResultSet resultSet = null;
		if (scripting instanceof ICategoryTreeControlScripting) {
			resultSet = ((ICategoryTreeControlScripting) scripting).onInit();
		}

		IContentTypeConnector connector = Connectors.getConnector(categoryTree, session, resultSet);
		// When no connector matches, initialize returns null instead of throwing.
		if (connector != null) {
			content = connector.read();
		}

		return content;
	}

	public Map<String, List<List<String>>> getChildren() {
		return children;
	}

	public IControl getControl() {
		// Returns null until setControl has received a CategoryTree.
		return categoryTree;
	}

	public String getDialogCaption() {
		// Defaults to an empty string, so callers get "" before a control is set.
		String caption = "";
		if (categoryTree != null) {
			caption = categoryTree.getDialogCaption();
		}
		return caption;

	}

	public Map<String, List<String>> getElements() {
		return elements;
	}

	public void setControl(IControl control) {
		// A null control or a non-CategoryTree control is ignored without error, and any tree set
		// earlier stays in place.
		if (!(control instanceof CategoryTree)) {
			return;
		}
		categoryTree = (CategoryTree) control;
	}

	public void setElements(Map<String, List<String>> elements) {
		this.elements = elements;
	}
}
