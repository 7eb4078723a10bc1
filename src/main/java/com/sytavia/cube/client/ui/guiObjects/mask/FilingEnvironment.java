/*
 * Favorite entry that opens a filing tab, or a record tab with a new record for record zone types,
 * based on a filing environment found in the client cache. The decrypted favorite action holds the
 * environment id, optionally followed by a second class id after an ampersand. fetchMaskObject
 * finds the environment and, depending on the drag item type, sets the default or selected class.
 * getFolderClass then resolves the folder class lazily, only once.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;

public class FilingEnvironment extends GuiMask<FilingEnvironmentObject> {

	String secondClassId = null;

	boolean archiveFolderSearched = false;

	boolean isRecordZone = false;
	
	ArchiveFolderClass folderClass = null;

	public FilingEnvironment(ClientFavorite favorite) {
		super(favorite);
		// Splitting on '&' turns 'A&B' into action id A and second class id B. A value without '&'
		// sets only the action id, and three or more parts leave secondClassId null.
		String[] actionIds = ClientFavoriteHelper.decryptFavoriteAction(MainEntryPoint.get().getCache().getSubSessionName(null), favorite).split("&"); //$NON-NLS-1$
		setActionId(actionIds[0]);
		if (actionIds.length == 2) {
			secondClassId = actionIds[1];
		}
		// drag item types 21 and 22 belong to record zones
		isRecordZone = 21 == getDragItemType() || 22 == getDragItemType();
	}

	@Override
	protected void onClick() {
		if (isRecordZone) {
			RecordTab.createAndAddRecordTabWithNewRecord(getMaskObject(), getFolderClass(), null, true);
		} else {
			Filing.addFilingTab(getMaskObject(), true, null, 3);
		}
	}

	@Override
	protected CubeTab getCubeTab() {
		if(isRecordZone) {
			return RecordTab.createAndGetRecordTabWithNewRecord(getMaskObject(), getFolderClass());
		} else {
			return Filing.getFilingTab(getMaskObject(), 3);
		}
	}

	@Override
	protected void fetchMaskObject() {
		// The mask is marked searched as soon as the cache reports the environments fetched, even
		// when no id matched, which stops GuiMask's retry timer.
		if (getCache().ifFilingEnvironmentsFetched()) {
			FilingEnvironmentObject[] filingEnvironments = getCache().getFilingEnvironments();
			if (filingEnvironments != null) {
				for (FilingEnvironmentObject filingEnvironment : filingEnvironments) {
					if (filingEnvironment.getId().equals(getActionId())) {
						setMaskObject(filingEnvironment);
						break;
					}
				}
			}
			setMaskSearched();
		}
		if (getMaskObject() != null) {
			// Type 22 takes the environment's default folder class as the second class id. Types
			// 18, 41 and 42 replace the mask object with the result of
			// FilingEnvironmentObject.clone, with secondClassId set as its selected document
			// class.
			if (22 == getDragItemType()) {
				secondClassId = getMaskObject().getDefaultFolderClass();
			} else if (18 == getDragItemType() || 41 == getDragItemType()
					|| 42 == getDragItemType()) {
				FilingEnvironmentObject filingEnvironmentObject = FilingEnvironmentObject.clone(getMaskObject());
				filingEnvironmentObject.setSelectedDocumentClass(secondClassId);
				setMaskObject(filingEnvironmentObject);
			}
		}
	}

	protected ArchiveFolderClass getFolderClass() {
		// The search runs only on the first call, and a miss stays null without any retry. A mask
		// object is required, since getArchiveFolderClasses is called on it.
		if (!archiveFolderSearched) {
			archiveFolderSearched = true;
			ArchiveFolderClass[] folderClasses = getMaskObject().getArchiveFolderClasses();
			if(folderClasses != null) {
				for (ArchiveFolderClass potFolderClass : folderClasses) {
					if (potFolderClass.getId().equals(secondClassId)) {
						folderClass = potFolderClass;
						break;
					}
				}
			}
		}
		return folderClass;
	}
}
