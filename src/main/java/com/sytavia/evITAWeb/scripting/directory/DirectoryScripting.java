package com.sytavia.evITAWeb.scripting.directory;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryNodes;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.cube.server.directory.components.DirectoryDocumentListComponent;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentSelectionDialog;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.List;
import java.util.Map;

/**
 * Script of a directory type; the reference is the directory type id.
 */
public class DirectoryScripting extends ScriptingBase {

	private IDirectoryObject directoryObject;

	/**
	 * Sets the directory object.
	 */
	public void setDirectoryObject(IDirectoryObject directoryObject) {
		this.directoryObject = directoryObject;
	}

	/**
	 * Returns the directory object.
	 */
	public IDirectoryObject getDirectoryObject() {
		return this.directoryObject;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDirectoryAdd(IDirectoryObject directoryObject) throws EvitaWebException {
		trace("onDirectoryAdd");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDirectoryAdded(IDirectoryObject directoryObject) throws EvitaWebException {
		trace("onDirectoryAdded");
	}

	/**
	 * Called before a directory is renamed; returns the name to store, by default the given one.
	 */
	public String onDirectoryEdit(String name) throws EvitaWebException {
		trace("onDirectoryEdit");
		return name;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDirectoryEdited() throws EvitaWebException {
		trace("onDirectoryEdited");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDirectoryRemove() throws EvitaWebException {
		trace("onDirectoryRemove");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDirectoryRemoved() throws EvitaWebException {
		trace("onDirectoryRemoved");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQL(IDirectoryNode node, IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQL");
	}

	/**
	 * Called before the query of a node runs; returns the statement to run, by default the given one.
	 */
	public String onExecuteSQL(IDirectoryNode node, String sql) throws EvitaWebException {
		trace("onExecuteSQL");
		return sql;
	}

	/**
	 * Called before a quick search in a node runs; returns the query text, by default the given one.
	 */
	public String onExecuteSQLForQuickSearch(IDirectoryNode node, String queryText) throws EvitaWebException {
		trace("onExecuteSQLForQuickSearch");
		return queryText;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQLForQuickSearch(IDirectoryNode node, IQuickSearchShortcutDefinition quickSearchDefinition, IQueryParameter queryParameter) throws EvitaWebException {
		trace("onExecuteSQLForQuickSearch");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectAdd(String sourceId, String sourceNodeId, int sourceType, IDirectoryNode node, List<IInformationObject> informationObjects) throws EvitaWebException {
		return noAction("onInformationObjectAdd");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectAdded(String sourceId, String sourceNodeId, int sourceType, IDirectoryNode node, List<IInformationObject> informationObjects) throws EvitaWebException {
		return noAction("onInformationObjectAdded");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectArchived(IDirectoryNode node, IInformationObject informationObject) throws EvitaWebException {
		return noAction("onInformationObjectArchived");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectRemove(IDirectoryNode node, List<IInformationObject> informationObjects) throws EvitaWebException {
		return noAction("onInformationObjectRemove");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectRemoved(IDirectoryNode node, List<IInformationObject> informationObjects) throws EvitaWebException {
		return noAction("onInformationObjectRemoved");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onChooseFilingEnvironmentForRelatedDocument(FilingEnvironmentSelectionDialog dialog, IDocument document) throws EvitaWebException {
		return noAction("onChooseFilingEnvironmentForRelatedDocument");
	}

	/**
	 * Called when the document list of a node is built; returns additional ribbon buttons, by default none.
	 */
	public Toolbar onInitDocumentList(IDirectoryNode node, DirectoryDocumentListComponent list) throws EvitaWebException {
		trace("onInitDocumentList");
		return null;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitList(IDirectoryNode node, DirectoryDocumentListComponent list, Toolbar toolbar) throws EvitaWebException {
		trace("onInitList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onNodeAdd(IDirectoryNode node) throws EvitaWebException {
		trace("onNodeAdd");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onNodeAdded(IDirectoryNode node) throws EvitaWebException {
		trace("onNodeAdded");
	}

	/**
	 * Called before a node is renamed; returns the name to store, by default the given one.
	 */
	public String onNodeEdit(String name, IDirectoryNode node) throws EvitaWebException {
		trace("onNodeEdit");
		return name;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onNodeEdited(IDirectoryNode node) throws EvitaWebException {
		trace("onNodeEdited");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onNodeRemove(IDirectoryNode node) throws EvitaWebException {
		trace("onNodeRemove");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onNodeRemoved() throws EvitaWebException {
		trace("onNodeRemoved");
	}

	/**
	 * Called before the child nodes are shown; returns icons by node id, by default none.
	 */
	public Map<String, String> onShowNodesInNavigationTree(IDirectoryNode node, IDirectoryNodes childNodes) throws EvitaWebException {
		trace("onShowNodesInNavigationTree");
		return null;
	}
}
