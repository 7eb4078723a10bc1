/*
 * Ribbon group element that shows an information object's cross references in a dropdown panel. A
 * caller first sets the object id, type, tab sessions, retention flag and optional transfer
 * object. onClick then loads the list into the embedded panel, and createExternalDisplay loads the
 * same data into a fresh panel. updateDataBeforeLoading is an empty hook that runs before each
 * load, so a subclass can refresh those fields first.
 */
package com.sytavia.cube.client.main.crossreferencedlist;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.ui.guiObjects.crossreference.CrossReferencedListContextMenu;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;

public class CrossReferencedGroupElement extends GroupElementModern implements IsDestroyable {

	private CrossReferencedListPanel crossReferencedListPanel = null;

	private String informationObjectId;

	/**
	 * Stays -1 until set and is passed unchanged to the list request.
	 */
	private int infoObjectType = -1;

	private String usedTabSession;

	private String openerTabsession;

	private boolean isRetention = false;
	
	private InformationTransferObject informationTransferObject = null;

	public CrossReferencedGroupElement() {
		super(MainEntryPoint.get().getImages().showCrossReferenced32(), Intl.getIntl().TXT_DOC_LIST_CROSSREFERENCES(), "rbnCrossReferencedDropDown", "");
		this.crossReferencedListPanel = new CrossReferencedListPanel();
		// The context menu and the expand content both use the same panel instance that onClick
		// fills.
		setContextMenu(new CrossReferencedListContextMenu(this.crossReferencedListPanel, this));
		// Wraps the panel in a GroupElement whose own click does nothing, so clicking the wrapper
		// starts no load.
		this.addExpandContent(new GroupElement(this.crossReferencedListPanel, null) {
			@Override
			public void onClick() {
				// nothing to do
			}
		});
	}

	@Override
	public void onClick() {
		executeLoading(crossReferencedListPanel);
	}

	/**
	 * The hook must run first, so that the fields passed to loadReferencedList are current.
	 */
	private void executeLoading(CrossReferencedListPanel crossReferencedListPanel) {
		updateDataBeforeLoading();
		crossReferencedListPanel.loadReferencedList(this.usedTabSession, this.openerTabsession, this.informationObjectId, this.infoObjectType, this.isRetention,this.informationTransferObject);
	}

	/**
	 * Builds a panel that is not tied to the context menu. Each call issues its own load, or
	 * reuses the list cached in the transfer object.
	 */
	public CrossReferencedListPanel createExternalDisplay() {
		CrossReferencedListPanel newCrossRefferencedListPanel = new CrossReferencedListPanel();
		executeLoading(newCrossRefferencedListPanel);
		return newCrossRefferencedListPanel;
	}

	public String getInformationObjectId() {
		return informationObjectId;
	}

	public void setInformationObjectId(String informationObjectId) {
		this.informationObjectId = informationObjectId;
	}

	public int getInfoObjectType() {
		return infoObjectType;
	}

	public void setInfoObjectType(int infoObjectType) {
		this.infoObjectType = infoObjectType;
	}

	public String getUsedTabSession() {
		return usedTabSession;
	}

	public void setUsedTabSession(String usedTabSession) {
		this.usedTabSession = usedTabSession;
	}

	public String getOpenerTabsession() {
		return openerTabsession;
	}

	public void setOpenerTabsession(String openerTabsession) {
		this.openerTabsession = openerTabsession;
	}

	public boolean isRetention() {
		return isRetention;
	}

	public void setRetention(boolean isRetention) {
		this.isRetention = isRetention;
	}
	
	public InformationTransferObject getInformationTransferObject() {
		return informationTransferObject;
	}
	
	/**
	 * Despite the name, this sets the transfer object whose cached list lets a load skip the
	 * server call.
	 */
	public void setInformationObject(InformationTransferObject informationTransferObject) {
		this.informationTransferObject = informationTransferObject;
	}
	
	public void updateDataBeforeLoading() {
	}

	/**
	 * After destroy the panel reference is null, so onClick must not run again.
	 */
	@Override
	public void destroy() {
		this.crossReferencedListPanel = null;
		this.informationTransferObject = null;
	}

}
