/*
 * Resolves the display label of one dashboard element, dispatching in executeImpl on the element's
 * type. Records, documents and tasks are loaded as information objects in the named tab session.
 * Workbaskets are looked up first in the BPM workflow service and then in the WFL workflow
 * session. Instance-metadata elements use the title of an archive dialog of the record class taken
 * from the dashboard context. An object that cannot be found yields DisplayLabel.NOT_AVAILABLE,
 * and an object without a usable name falls back to its type name.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordDashboardContext;
import com.sytavia.cube.client.dashboard.definition.RecordElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.dashboard.definition.TaskElementDefinition;
import com.sytavia.cube.client.dashboard.definition.WorkbasketElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.DisplayLabel;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.wfl.bpmline.BpmLineException;

public class GetDisplayLabel extends DashboardServiceCommand<DisplayLabel> {

	private ElementDefinition elementDefinition;

	private String tabSessionName;
	private final DashboardContext dashboardContext;

	public GetDisplayLabel(
			final WebSession webSession,
			final ElementDefinition elementDefinition,
			final String tabSessionName,
			final DashboardContext dashboardContext) {
		super(webSession);
		this.elementDefinition = elementDefinition;
		this.tabSessionName = tabSessionName;
		this.dashboardContext = dashboardContext;
	}

	@Override
	public DisplayLabel executeImpl() throws BpmLineException {
		DisplayLabel display;
		// Each case casts elementDefinition to the subclass that matches its type. Any type
		// without a case here throws IllegalArgumentException.
		switch (elementDefinition.getType()) {
			case RECORD:
				// Record ids are passed with the UNKNOWN object type, while documents and tasks
				// are passed with their specific type.
				display = getInformationObjectDisplayName(
						((RecordElementDefinition) elementDefinition).getObjectId(), InformationObjectType.UNKNOWN);
				break;
			case DOCUMENT:
				display = getInformationObjectDisplayName(
						((DocumentElementDefinition) elementDefinition).getObjectId(), InformationObjectType.DOCUMENT);
				break;
			case TASK:
				display = getInformationObjectDisplayName(
						((TaskElementDefinition) elementDefinition).getObjectId(), InformationObjectType.TASK);
				break;
			case WORKBASKET:
				display = getWorkbasketDisplayName();
				break;
			case INSTANCE_METADATA:
				display = getMetadataDialogDisplayName();
				break;
			default:
				throw new IllegalArgumentException("Unsupported element type " + elementDefinition.getType());
		}
		return display;
	}

	private DisplayLabel getMetadataDialogDisplayName() {
		DisplayLabel displayLabel;
		// Precondition: only valid within a record dashboard, because a context of another kind
		// fails this cast with ClassCastException.
		String dossierType = ((RecordDashboardContext) dashboardContext).getRecordClassId();
		String dialogName = ((RecordMetaDataElementDefinition) elementDefinition).getId();

		// Existence is checked first, so the folder class and dialog lookups below only run for a
		// dialog known to exist.
		if (IsElementAvailable.recordMetadataDialogExists(dossierType, dialogName, webSession)) {
			IArchiveFolderClass archiveFolderClass = RecordsManagementServiceImpl
					.getArchiveFolderClass(dossierType, webSession);
			IArchiveDlg archiveDialog = RecordsManagementServiceImpl
					.findArchiveDialog(dialogName, archiveFolderClass);
			displayLabel = new DisplayLabel(archiveDialog.getTitle());
		} else {
			displayLabel = DisplayLabel.NOT_AVAILABLE;
		}
		return displayLabel;
	}

	private DisplayLabel getWorkbasketDisplayName() throws BpmLineException {
		DisplayLabel workbasketLabel;
		String id = ((WorkbasketElementDefinition) elementDefinition).getObjectId();
		// The BPM service is checked before the WFL session, so an id present in both is labelled
		// from the BPM workbasket.
		if (IsElementAvailable.hasBpmWorkbasket(webSession, id)) {
			Object workbasket = webSession.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(id);
			workbasketLabel = getDisplayLabel(workbasket);
		} else if (IsElementAvailable.hasWflWorkbasket(webSession, id)) {
			Object workbasket = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemByGUID(id);
			workbasketLabel = getDisplayLabel(workbasket);
		} else {
			workbasketLabel = DisplayLabel.NOT_AVAILABLE;
		}

		return workbasketLabel;
	}

	private DisplayLabel getInformationObjectDisplayName(final String id, final InformationObjectType documentType) {
		// The enum's ordinal is passed as the type code, so reordering InformationObjectType
		// constants would change the code sent to the lookup.
		IInformationObject informationObject
				= BluelineHelper.getInformationObject(webSession, tabSessionName, id, documentType.ordinal());
		return getDisplayLabel(informationObject);
	}

	private DisplayLabel getDisplayLabel(final Object informationObject) {
		// A null lookup result means the object was not found, which yields NOT_AVAILABLE instead
		// of a failed name lookup.
		if (informationObject == null) {
			return DisplayLabel.NOT_AVAILABLE;
		} else {
			return fetchDisplayLabel(informationObject);
		}
	}

	private DisplayLabel fetchDisplayLabel(final Object informationObject) {
		DisplayLabel displayLabel = new DisplayLabel(DisplayNameHelper.getDisplayName(webSession, informationObject));

		// When the name-based label reports itself unavailable, a second label is built from the
		// object's display type. An unnamed document therefore still shows its type.
		if (!displayLabel.isDisplayLabelAvailable()) {
			displayLabel = new DisplayLabel(DisplayNameHelper.getDisplayType(webSession, informationObject));
		}
		return displayLabel;
	}
}
