/*
 * Describes one add-in tab for documents, folders, tasks or task metadata. It holds the object
 * class pattern that AddInConfiguration matches against, the target page, the title, the tab
 * position and, for task metadata only, a custom dialog type. Inherited fields such as name, icon
 * path, ribbon, URL configuration and type come from ScriptingExternalConfigurationTabImpl. Apart
 * from the inherited state, the title is the only field that can change after construction.
 */
package com.sytavia.doxis4;

import com.sytavia.cube.server.scripting.tabs.ScriptingExternalConfigurationTabImpl;
import com.sytavia.evITAWeb.api.tabs.IAddInTab;

public class AddInDefintionForInformationObject extends ScriptingExternalConfigurationTabImpl implements IAddInTab {
	private final AddInInformationObjectType addInType;
	private final String customDialogType;
	private final String objectClassType;
	private final String page;
	private final int position;
	private String title;

	public AddInDefintionForInformationObject(AddInInformationObjectType pType, String pObjectClass, String pNavigationURL, String pTitle,
	                                          String pName, Integer pPosition, String pCustomDialog) {
		addInType = pType;
		objectClassType = pObjectClass;
		page = pNavigationURL;
		title = pTitle;
		name = pName;
		// Entries without a position sort as 9999, so a null position becomes 9999.
		position = pPosition == null ? 9999 : pPosition;
		// The custom dialog is kept only for TASKMETADATA entries; for the other types it is
		// discarded even when the descriptor supplies one.
		if (pType == AddInInformationObjectType.TASKMETADATA) {
			customDialogType = pCustomDialog;
		} else {
			customDialogType = null;
		}
	}

	/**
	 * Returns null for null input. Otherwise the constructor rebuilds the declared fields, passing
	 * the int position back as an Integer, and then the inherited icon path, ribbon, URL
	 * configuration, name and type are copied over.
	 */
	public static AddInDefintionForInformationObject createCopy(AddInDefintionForInformationObject baseAddInConfig) {
		if (baseAddInConfig == null) {
			return null;
		}
		AddInDefintionForInformationObject copyAddInConfig = new AddInDefintionForInformationObject(baseAddInConfig.addInType, baseAddInConfig.objectClassType,
		        baseAddInConfig.page, baseAddInConfig.title, baseAddInConfig.name, baseAddInConfig.position,
		        baseAddInConfig.customDialogType);
		copyAddInConfig.iconPath = baseAddInConfig.getIconPath();
		copyAddInConfig.ribbon = baseAddInConfig.getRibbon();
		copyAddInConfig.urlConfiguration = baseAddInConfig.urlConfiguration;
		copyAddInConfig.name = baseAddInConfig.name;
		copyAddInConfig.type = baseAddInConfig.type;
		return copyAddInConfig;
	}

	public String getCustomDialogType() {
		return customDialogType;
	}

	public String getObjectClassType() {
		return objectClassType;
	}

	public String getPage() {
		return page;
	}

	public int getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("AddinConfiguration:");
		stringBuilder.append(" Type=[").append(addInType).append("]");
		stringBuilder.append(", name=[").append(getName()).append("]");
		stringBuilder.append(", ObjectClass=[").append(objectClassType).append("]");
		stringBuilder.append(", Page=[").append(page).append("]");
		// The custom dialog is printed only for TASKMETADATA entries, the only type that keeps it.
		if (addInType != null && addInType == AddInInformationObjectType.TASKMETADATA) {
			stringBuilder.append(", CustomDialog=[").append(customDialogType).append("]");
		}
		stringBuilder.append(", Tab position=[").append(position).append("]\n");
		return stringBuilder.toString();
	}

	public enum AddInInformationObjectType {
		DOCUMENT, FOLDER, TASK, TASKMETADATA
	}
}
