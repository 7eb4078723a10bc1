/*
 * Builds read-only masks that preview the metadata of a folder, task or document. The static init
 * checks viewing rights and picks a private constructor by the object's type. Each of these chains
 * to the two-argument constructor, finds a dialog definition for its type and passes it to
 * initializeDialog, which adds the dialog's controls and fills them from the object.
 * createComponentForTabbedDlg reuses the stored object to build a further preview mask for a named
 * dialog. Failed rights checks, unsupported types and dialogs that cannot be found all yield null.
 */
package com.sytavia.evITAWeb.components.common.base.mask;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.context.IKeyChangeContext;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.Iterator;

public class MaskForMetadataPreview extends MaskWithDocumentValue implements IDialog {

	/**
	 * Set only by the two-argument constructor, which the other constructors call first;
	 * createComponentForTabbedDlg reads it to choose the dialog lookup and to fill the new mask.
	 */
	private IInformationObject infoObject = null;

	 private MaskForMetadataPreview(final WebSession session, final IDocument doc, final String defaultDialogName) throws EvitaWebException {
	    this(session, doc);
	 	final IArchiveClass documentClass = doc.getArchiveClass();
		// The dialog is looked up in a key-change context that shows document descriptors, with
		// the default name passed from init.
		final com.sytavia.blueline.metaDataComponents.IDialog dialog =
				CubeKeyChangeComponent.findKeyChangeDlg(session,
														defaultDialogName,
														LOG,
														CreationContextFactory.createKeychangeContext(doc, IKeyChangeContext.KeyChangeContext.SHOW_DOCUMENT_DESCRIPTORS),
														documentClass);
		initializeDialog(dialog,
						 documentClass,
						 doc);

	  }

	private MaskForMetadataPreview(final WebSession session, final IFolder folder, final String defaultDialogName) throws EvitaWebException {
		this(session, folder);
		// The folder class is resolved first because the record dialog lookup works on the class,
		// not the folder.
		IArchiveFolderClass folderClass = RecordDialogComponent.getArchiveFolderClass(getSession(), folder, LOG, session.getDMSSession().getDocumentServer());
		final com.sytavia.blueline.metaDataComponents.IDialog dialog = RecordDialogComponent.findRecordDialog(session, folderClass, null, LOG, defaultDialogName);
		initializeDialog(dialog, folderClass, folder);
	}

	private MaskForMetadataPreview(final WebSession session, final IInformationObject infoObject) {
		this.infoObject = infoObject;
		setWebSession(session);
	}

	private MaskForMetadataPreview(final WebSession session, final ITask task, final String defaultDialogName) throws EvitaWebException{
		this(session, task);
		// getDialog may write into this builder; its content is used only for debug logging.
		final StringBuilder dialogNamesInternal = new StringBuilder();
		final com.sytavia.blueline.metaDataComponents.IDialog dialog = TaskMaskComponent.getDialog(session, task, true, dialogNamesInternal, true);
		if (LOG.isDebugEnabled()) {
			LOG.debug(dialogNamesInternal);
		}

		// Tasks have no object class here, so null reaches the class-based descriptor setup.
		initializeDialog(dialog, null, task);
	}

	/**
	 * Generates a MaskForMetaDataPreview, only supports folders, tasks and documents
	 */
	public static MaskForMetadataPreview init(final WebSession session, final IInformationObject obj) throws EvitaWebException {
		// Returns null rather than throwing, so callers must handle a null mask for objects the
		// session may not view.
		if (!BluelineHelper.hasInstanceRightsForViewing(session, obj)) {
			return null;
		}

		if (obj instanceof IFolder) {
			// Folders and documents fall back to the dialog named "webCube-View"; tasks get no
			// default name.
			return new MaskForMetadataPreview(session, (IFolder) obj, "webCube-View");
		} else if (obj instanceof ITask) {
			return new MaskForMetadataPreview(session, (ITask) obj, null);
		} else if (obj instanceof IDocument) {
			return new MaskForMetadataPreview(session, (IDocument) obj, "webCube-View");
		}
		return null;
	}

	public MaskForMetadataPreview createComponentForTabbedDlg(final String className, final String dialogName) throws EvitaWebException {

		// A missing class or dialog name yields no mask.
		if (className == null || dialogName == null) {
			return null;
		}

		final IDocumentServer server = webSession.getDMSSession().getDocumentServer();

		com.sytavia.blueline.metaDataComponents.IDialog dialog = null;
		IObjectClass folderClass = null;
		if (infoObject instanceof ITask) {
			// For tasks the className is ignored and folderClass stays null; dialogs are searched
			// across all process types of the workflow service.
			final Iterator iterator = getWebSession().getWorkflowSessionCSB().getWorkflowService().getProcessTypes().iterator();
			// stop at the first process type that has a matching dialog
			while (dialog == null && iterator.hasNext()) {
				// The break leaves only this for loop; the while condition then stops the outer
				// loop once a dialog is found.
				for (final IArchiveDlg d : ((IProcessType) iterator.next()).getArchiveDlgs()) {
					if (dialogName.equals(d.getID())) {
						dialog = d;
						break;
					}
				}
			}
		} else {
			if (infoObject instanceof IFolder) {
				folderClass = server.getArchiveFolderClass(className, getSession());

			} else if (infoObject instanceof IDocument) {
				folderClass = server.getArchiveClass(className, getSession());
			} else {
				return null;
			}

			if (folderClass == null) {
				return null;
			}

			final IArchiveDlg[] recordDialogs = folderClass.getArchiveDlgs();
			if (recordDialogs == null){
				return null;
			}
			for (final IArchiveDlg d : recordDialogs) {
				if (dialogName.equals(d.getID())) {
					dialog = d;
					break;
				}

			}
		}
		if (dialog != null) {
			// The new mask shares this mask's session and information object.
			final MaskForMetadataPreview mask = new MaskForMetadataPreview(getWebSession(), infoObject);
			mask.initializeDialog(dialog, folderClass, infoObject);
			return mask;
		}
		return null;
	}

	private void initializeDialog(final com.sytavia.blueline.metaDataComponents.IDialog dialog, final IObjectClass objectClass, final IInformationObject informationObject) throws EvitaWebException {
		// Steps run in order: mark read-only, add the dialog's controls, set up internal and
		// mandatory descriptors from the class, then fill values from the object.
		setReadonly(true);
		addBluelineComponents(dialog);
		initControlsWithInternalDescriptors(objectClass, informationObject);
		initControlsWithMandatoryDescriptors(objectClass);
		fillEvitaWebControls(informationObject);
	}

	public IInformationObject getInfoObject() {
		return infoObject;
	}

	@Override
	protected boolean isUseDefaultValuesForMask() {
		return false;
	}

}
