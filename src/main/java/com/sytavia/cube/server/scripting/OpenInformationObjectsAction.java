/*
 * Message action listing information objects to open, keyed by their id, with a flag for showing
 * them together. Objects can be added as existing instances or created from a tab index and id.
 * getInformationObjects returns the live map.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IOpenInformationObjectsAction;
import com.sytavia.evITAWeb.api.objects.IInformationObject;

import java.util.HashMap;
import java.util.Map;

public class OpenInformationObjectsAction extends MessageAction implements IOpenInformationObjectsAction {

	public Map<String, IInformationObject> objects;
	public boolean showInformationObjectsTogether;

	public OpenInformationObjectsAction() {
		super();
		objects = new HashMap<String, IInformationObject>();
		showInformationObjectsTogether = false;
	}

	public void add(IInformationObject object) {
		if (object != null) {
			// A later object with the same id replaces the earlier one; a null object is ignored.
			objects.put(object.getId(), object);
		}
	}

	@Override
	public InformationObject add(int selectedTabIndex, String selectedInformationObjectID) {
		InformationObject io = new InformationObject(selectedTabIndex, selectedInformationObjectID);
		// Keyed by the given id directly, so it also replaces any earlier object stored under that
		// id.
		objects.put(selectedInformationObjectID, io);
		return io;
	}

	public boolean contains(IInformationObject object) {
		if (object != null) {
			return objects.containsKey(object.getId());
		}
		return false;
	}

	@Override
	public Map<String, IInformationObject> getInformationObjects() {
		return objects;
	}

	@Override
	public boolean isShowInformationObjectsTogether() {
		return showInformationObjectsTogether;
	}

	public void remove(String informationObjectId) {
		if (informationObjectId != null) {
			objects.remove(informationObjectId);
		}
	}

	public void removeAll() {
		objects.clear();
	}

	public void setShowInformationObjectsTogether(boolean showInformationObjectsTogether) {
		this.showInformationObjectsTogether = showInformationObjectsTogether;
	}

}
