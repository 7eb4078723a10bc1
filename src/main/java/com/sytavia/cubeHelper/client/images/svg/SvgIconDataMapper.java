/*
 * Maps actions of the application, such as creating a task, sorting or logging out, to icons of
 * the SvgIcons catalog, so callers ask for an icon by meaning instead of by picture. get() lazily
 * creates one shared instance, and its icons field is filled from SvgIcons.get() when that
 * instance is built. Each method returns one catalog entry, so changing the picture for an action
 * means changing a single return here. Some actions share a picture, so a change to one catalog
 * entry can affect several actions.
 */
package com.sytavia.cubeHelper.client.images.svg;

public class SvgIconDataMapper {

	private static SvgIconDataMapper instance;
	
	private SvgIconDataMapper() {
		
	}
	
	public static SvgIconDataMapper get(){
		if (instance == null){
			instance = new SvgIconDataMapper();
		}
		
		return instance;
	}
	
	/**
	 * Captured once when the singleton is constructed; all methods below read from this catalog.
	 */
	private SvgIcons icons = SvgIcons.get();
	
	public SvgMetaData task(){
		return icons.getClipboard();
	}

	public SvgMetaData newTask(){
		return icons.getClipboardAdd();
	}
	
	public SvgMetaData newDocument(){
		return icons.getDocumentAdd();
	}
	
	public SvgMetaData newFolder(){
		return icons.getFolderAdd();
	}
	
	public SvgMetaData registerOptions(){
		return icons.getFolderEdit();
	}
	
	/**
	 * Returns the same picture as newFolder.
	 */
	public SvgMetaData registerAdd(){
		return icons.getFolderAdd();
	}
	
	public SvgMetaData registerDelete(){
		return icons.getFolderCancel();
	}
	
	public SvgMetaData upload(){
		return icons.getSymbolUpload();
	}
	
	public SvgMetaData previousWorkbasket(){
		return icons.getUserOk();
	}
	
	public SvgMetaData appointmentDateTime(){
		return icons.getControlDateTime();
	}
	
	public SvgMetaData open(){
		return icons.getButtonArrowUpRight();
	}
	
	public SvgMetaData openExclusively(){
		return icons.getButtonArrowUpRightPadlock();
	}
	
	public SvgMetaData lock(){
		return icons.getPadlock();
	}
	
	public SvgMetaData refineTask(){
		return icons.getClipboardTools();
	}
	
	public SvgMetaData descriptors(){
		return icons.getDatasheet();
	}
	
	public SvgMetaData descriptorsEdit(){
		return icons.getDatasheetEdit();
	}
	
	public SvgMetaData cog(){
		return icons.getGear();
	}
	
	public SvgMetaData delete(){
		return icons.getSymbolCancel();
	}
	
	public SvgMetaData trash(){
		return icons.getTrash();
	}
	
	public SvgMetaData expanded(){
		return icons.getSymbolExpandDown();
	}
	
	public SvgMetaData collapsed(){
		return icons.getSymbolExpandRight();
	}
	
	public SvgMetaData refresh(){
		return icons.getSymbolUpdate();
	}
	
	/**
	 * Ascending maps to the sort-down picture and descending to sort-up; swapping them flips what
	 * users see for each order.
	 */
	public SvgMetaData sortASC(){
		return icons.getSortDown();
	}
	
	public SvgMetaData sortDESC(){
		return icons.getSortUp();
	}
	
	/**
	 * Returns the same datasheet picture as descriptors.
	 */
	public SvgMetaData indexOnly(){
		return icons.getDatasheet();
	}
	
	public SvgMetaData document(){
		return icons.getDocument();
	}
	
	public SvgMetaData folder(){
		return icons.getFolder();
	}
	
	public SvgMetaData deleteReference(){
		return icons.getLinkCancel();
	}
	
	public SvgMetaData logout(){
		return icons.getExit();
	}
	
	public SvgMetaData more(){
		return icons.getMore();
	}
	
}
