/*
 * Holds a toolbar's buttons and custom groups in two lists. The copy constructor fills them from
 * another toolbar, the add methods append to them, getButton searches the buttons by id and clear
 * empties both lists. Both getters return the stored lists themselves, so changes made by callers
 * show up in the toolbar. getHtml returns null and initialize returns false, while scriptOnInit
 * passes the call on to the inherited scripting object when one is set.
 */
package com.sytavia.evITAWeb.components.common.toolbar;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.api.toolbar.ICustomGroup;
import com.sytavia.evITAWeb.components.common.base.WorkFlowComponent;

import java.util.List;
import java.util.Vector;

public class Toolbar extends WorkFlowComponent implements com.sytavia.evITAWeb.api.toolbar.Toolbar {

	// ------------------------------------------------------------------------------------
	// -----------------------------constructors and initialize------------------------
	// ------------------------------------------------------------------------------------

	public Toolbar() {
		super();
	}

	/**
	 * Builds a shallow copy: the new lists refer to the same Button and group objects as
	 * toolbarIn. A null toolbarIn gives an empty toolbar.
	 */
	public Toolbar(final Toolbar toolbarIn) {
		super();
		if (toolbarIn != null && toolbarIn.getButtons() != null) {
			// Field initializers run after super() and before this body, so both lists already
			// exist here even though they are declared further down.
			this.buttons.addAll(toolbarIn.getButtons());
		}
		if (toolbarIn != null && toolbarIn.getCustomGroups() != null) {
			this.customGroups.addAll(toolbarIn.getCustomGroups());
		}
	}

	// ------------------------------------------------------------------------------------
	// -----------------------------members and getters--------------------------
	// ------------------------------------------------------------------------------------

	private Vector<Button>	buttons			= new Vector<Button>();
	private List<ICustomGroup> customGroups = new Vector<ICustomGroup>();

	// ------------------------------------------------------------------------------------
	// -----------------------------Methods--------------------------------------
	// ------------------------------------------------------------------------------------

	public void addButton(final Button button) throws EvitaWebException {
		this.buttons.add(button);
	}

	public void addCustomGroup(final ICustomGroup group) {
		this.customGroups.add(group);
	}

	/**
	 * The group gets a fresh UUID id and is registered before it is returned, so buttons the
	 * caller adds to it afterwards appear under this toolbar.
	 */
	public ICustomGroup addCustomGroup(final String name, final String displayName) {
		ICustomGroup group = new CustomGroupScriptingObject();
		group.setDisplayName(displayName);
		group.setName(name);
		this.customGroups.add(group);
		return group;
	}

	public Button getButton(final String id) {
		Button button = null;

		// Scans in insertion order and stops at the first button whose id equals the given id. A
		// null id or no match yields null, and buttons with a null id are skipped. For example,
		// with ids "a", "b", "a", asking for "a" returns the button at index 0.
		for (int i = 0; i < buttons.size(); i++) {
			Button btn = buttons.get(i);
			if (id != null && btn.getId() != null && btn.getId().equals(id)) {
				button = btn;
				break;
			}
		}

		return button;
	}

	@Override
	public Vector<Button> getButtons() {
		return this.buttons;
	}

	@Override
	public List<ICustomGroup> getCustomGroups() {
		return this.customGroups;
	}

	@Override
	public String getHtml() throws EvitaWebException {
		return null;
	}

	public boolean initialize() throws EvitaWebException {
		return false;
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {
		// A null scripting means no script is attached, so nothing runs.
		if (this.scripting != null) {
			this.scripting.onInit();
		}
	}

	public void clear() {
		// Empties the same list objects the getters hand out, so callers still holding those lists
		// also see them empty.
		this.buttons.clear();
		this.customGroups.clear();
	}

}
