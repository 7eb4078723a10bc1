/*
 * Holds one tab of a tabbed dialog: its display flags, its colors and the mask built for it. init
 * builds a child mask of the same kind as the parent mask. It finds the dialog from tabClass and
 * tabDlgGUID, merges the child's filter-related html IDs into the parent and links the child's
 * controls back to this tab. Field lookups go to the child mask and give empty collections or null
 * while no mask exists. init reads tabClass and tabDlgGUID, so both setters are called before it.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemViewDlg;
import com.sytavia.blueline.metaDataComponents.RequiredControlHighlightMode;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TabbedDlgTab implements ITabbedDlgControl.ITabbedDlgTab {

	/**
	 * Null until init builds a mask for a matching dialog; it stays null when a lookup finds
	 * nothing, and the field getters then return empty results or null.
	 */
	private Mask mask = null;
	/**
	 * Depending on the parent mask, this is used as a component id, an archive class, a folder
	 * class or a process definition ID; tabDlgGUID then picks the dialog inside it.
	 */
	private String tabClass = "";
	private String tabDlgGUID = "";
	private boolean tabEnabled = false;
	private boolean tabExcluded = false;
	private boolean tabReadOnly = false;
	private String tabName = "";
	private boolean tabstop = false;
	private String tabTitle = "";
	private boolean tabVisible = false;
	private boolean overrideBackgroundColor;
	private IColor backgroundColor;
	private boolean backgroundColorUsedByRequiredControls;
	private IColor backgroundColorForRequiredControls;
	private IColor highlightColorForRequiredControls;
	private RequiredControlHighlightMode highlightModeForRequiredControls;

	public TabbedDlgTab() {
		super();
	}

	/**
	 * List<Control> getControlsAsList()
	 * 
	 * @return a list with the controls of this mask
	 */
	public List<Control> getControlsAsList() {
		// Without a mask a new empty Vector is returned, so callers can iterate without a null
		// check.
		List<Control> controls = new Vector<Control>();
		if (mask != null) {
			controls = this.mask.getControlsAsList();
		}
		return controls;
	}

	public IControl getFieldByHtmlId(String htmlId) {
		if (this.mask != null) {
			IControl control = this.mask.getFieldByHtmlId(htmlId);
			if (control != null) {
				return control;
			}
		}
		return null;
	}

	/**
	 * Tries the plain name first, so a plain match wins over the prefixed one; with tab name
	 * Invoice and field name Amount, the second lookup asks for Invoice_Amount.
	 */
	public IControl getFieldByName(String fieldname) {
		if (this.mask != null) {
			IControl field = this.mask.getFieldByName(fieldname);
			if (field != null) {
				return field;
			}
			// fall back to the name prefixed with the tab name
			field = this.mask.getFieldByName(getTabName()+"_"+fieldname);
			if (field != null) {
				return field;
			}
		}
		return null;
	}

	@Override
	public Vector<IControl> getFields() {
		// Each call without a mask returns a new empty Vector, so anything added to it is not
		// kept.
		return mask != null ? mask.getFields() : new Vector<IControl>();
	}

	public Hashtable<Integer, IControl> getFieldsMap() {
		return mask != null ? mask.getFieldsMap() : new Hashtable<Integer, IControl>();
	}

	public Mask getMask() {
		return mask;
	}

	public String getTabClass() {
		return tabClass;
	}

	@Override
	public String getTabDlgGUID() {
		return tabDlgGUID;
	}

	public String getTabName() {
		return tabName;
	}

	@Override
	public String getTabTitle() {
		return tabTitle;
	}

	/**
	 * Creates the mask of this tab matching the type of the given parent mask.
	 * 
	 * @throws EvitaWebException if the tab mask cannot be created
	 */
	public void init(Mask mask, boolean useDefaultValues) throws EvitaWebException {
		// Inside init the parameter mask is the parent, while this.mask is the tab's own mask
		// being built. Session and document server are used only by the archive, record and
		// key-change branches.
		ISession session = mask.getWebSession().getDMSSession().getSession();
		IDocumentServer ds = mask.getWebSession().getDMSSession().getDocumentServer();

		// The first matching instanceof branch picks the kind of tab mask. If no branch matches,
		// this.mask keeps its old value and only the final merge steps run.
		if (mask instanceof SearchComponent) {
			SearchComponent comp = new SearchComponent(mask.getWebSession());
			// Search masks get the IDs as given, with no lookup of a class or dialog.
			comp.setId(this.tabClass);
			comp.setDlgId(this.tabDlgGUID);
			comp.initialize();
			comp.createEvitaWebControlsFromBlueLineControls();
			this.mask = comp;
		} else if (mask instanceof CubeSearch) {
			CubeSearch comp = new CubeSearch(mask.getWebSession());
			comp.setId(this.tabClass);
			comp.setDlgId(this.tabDlgGUID);
			comp.initialize();
			comp.createEvitaWebControlsFromBlueLineControls();
			this.mask = comp;

		} else if (mask instanceof ArchiveComponent) {
			// Each null lookup result returns early, which also skips the html-ID merge and
			// fillDialogOptions at the end of init.
			try {
				IArchiveClass archClass = ds.getArchiveClass(this.tabClass, session);
				if (archClass == null) {
					return;
				}

				IArchiveDlg[] dialogs = archClass.getArchiveDlgs();
				if (dialogs == null) {
					return;
				}

				IArchiveDlg dlg = null;
				// Linear search for the dialog whose ID equals tabDlgGUID; the first match wins.
				for (IArchiveDlg dialog : dialogs) {
					if (this.tabDlgGUID.equals(dialog.getID())) {
						dlg = dialog;
						break;
					}
				}
				if (dlg == null) {
					return;
				}
				ArchiveComponent comp = new ArchiveComponent(mask.getWebSession());
				comp.setArchiveClass(archClass);
				comp.setArchiveDlg(dlg);
				// The new component gets the parent mask's own parent, not the parent mask itself.
				comp.setParent(((ArchiveComponent) mask).getParent());
				comp.initialize();
				comp.createEvitaWebControlsFromBlueLineControls();
				this.mask = comp;
			} catch (Exception e) {
				// Any exception, including one from the lookups, reaches the caller wrapped in
				// EvitaWebException.
				throw new EvitaWebException(e);
			}
		} else if (mask instanceof RecordDialogComponent) {
			// Folder and document are copied from the parent before the lookup, but this.mask
			// receives comp only when a dialog matches.
			RecordDialogComponent comp = new RecordDialogComponent();
			comp.setWebSession(mask.getWebSession());
			comp.setFolder(((RecordDialogComponent) mask).getFolder());
			comp.setDocument(((RecordDialogComponent) mask).getDocument());
			try {
				IArchiveFolderClass archFolderClass = ds.getArchiveFolderClass(this.tabClass, session);
				if (archFolderClass == null) {
					return;
				}

				IArchiveDlg[] dialogs = archFolderClass.getArchiveDlgs();
				if (dialogs == null) {
					return;
				}

				IArchiveDlg dlg = null;
				for (IArchiveDlg dialog : dialogs) {
					if (this.tabDlgGUID.equals(dialog.getID())) {
						dlg = dialog;
						break;
					}
				}
				// Unlike the archive branch, finding no dialog here does not return. It falls
				// through to the merge and fillDialogOptions steps.
				if (dlg != null) {
					comp.setArchiveFolderClass(archFolderClass);
					comp.setArchiveDlg(dlg);
					comp.initialize();
					comp.createEvitaWebControlsFromBlueLineControls();
					this.mask = comp;
				}
			} catch (Exception e) {
				throw new EvitaWebException(e);
			}

		} else if (mask instanceof CubeKeyChangeComponent || mask instanceof CheckInComponent
				|| mask instanceof EditContentComponent) {

			try {
				// The anonymous subclass makes the mask's default-value choice follow the
				// useDefaultValues argument passed to init.
				CubeKeyChangeComponent comp = new CubeKeyChangeComponent() {

					@Override
					protected boolean isUseDefaultValuesForMask() {
						return useDefaultValues;
					}
				};
				comp.setWebSession(mask.getWebSession());
				comp.setDocument(((MaskWithDocumentValue) mask).getDocument());
				IArchiveClass archClass = ds.getArchiveClass(this.tabClass, session);
				if (archClass == null) {
					return;
				}

				IArchiveDlg[] dialogs = archClass.getArchiveDlgs();
				if (dialogs == null) {
					return;
				}

				IArchiveDlg dlg = null;
				for (IArchiveDlg dialog : dialogs) {
					if (this.tabDlgGUID.equals(dialog.getID())) {
						dlg = dialog;
						break;
					}
				}
				if (dlg == null) {
					return;
				}
				comp.setArchiveClass(archClass);
				comp.setArchiveDlg(dlg);

				// Only a key-change parent uses the no-argument initialize; check-in and
				// edit-content parents call initialize(false).
				if (mask instanceof CubeKeyChangeComponent) {
					comp.initialize();
				} else {
					comp.initialize(false);
				}

				comp.createEvitaWebControlsFromBlueLineControls2();
				this.mask = comp;

			} catch (Exception e) {

				throw new EvitaWebException(e);
			}
		} else if (mask instanceof ProcessMaskComponent) {

			ProcessMaskComponent comp = new ProcessMaskComponent(mask.getWebSession());
			comp.setWebSession(mask.getWebSession());

			try {
				IWFProcessDefinition definitionFound = null;
				
				// The process definition is matched by an ID equal to tabClass. Its view dialog is
				// then matched by a GUID equal to tabDlgGUID among the metadata cache's dialogs
				// for that process.
				IWFProcessDefinitions wfProcessDefs = mask.getWebSession().getWorkflowSession().getWorkflowSession().getProcessDefinitions();
				if (wfProcessDefs == null) {
					return;
				}
				for(int i=0; i<wfProcessDefs.getCount(); i++) {
					IWFProcessDefinition wfProcessDef = wfProcessDefs.getItem(i);
					if (wfProcessDef.getId().equals(this.tabClass)) {
						definitionFound = wfProcessDef;
						comp.setProcessDefinition(definitionFound);
						IWFWorkflowItemViewDlg[] viewDlgs = mask.getWebSession().getCache().getMetadataCache()
								.getWFProcess(definitionFound.getId()).getWFWorkflowItemViewDlgs();
						for (IWFWorkflowItemViewDlg dlg : viewDlgs) {
							if (dlg.getGuid().equals(this.tabDlgGUID)) {
								comp.setViewDlg(dlg);
								break;
							}
						}
						// Stops after the first definition with a matching ID.
						break;
					}
				}

				// These steps run even when no definition or view dialog matched. They create the
				// controls, set their attributes, fill values from the parent's work item and then
				// build the web controls.
				comp.createWFControls();
				comp.initiliazeWFControlAttributes();
				comp.initailizeControlValues(((ProcessMaskComponent) mask).getWorkItem());
				comp.createEvitaWebControlsFromBlueLineControls();
				this.mask = comp;

			} catch (Exception e) {

				throw new EvitaWebException(e);
			}

		} else if (mask instanceof TaskMaskComponent) {

			try {
				IArchiveDlg dlg = null;
				// Scans every process type for a dialog whose ID equals tabDlgGUID; tabClass is
				// not used. The inner break leaves only the current type's loop, so a match in a
				// later process type replaces an earlier one.
				Iterator iterator = mask.getWebSession().getWorkflowSessionCSB().getWorkflowService().getProcessTypes()
						.iterator();
				while (iterator.hasNext()) {
					IProcessType procType = (IProcessType) iterator.next();
					for (IArchiveDlg dialog : procType.getArchiveDlgs()) {
						if (this.tabDlgGUID.equals(dialog.getID())) {
							dlg = dialog;
							break;
						}
					}
				}
				if (dlg != null) {
					TaskMaskComponent tmc = (TaskMaskComponent) mask;
					TaskMaskComponent comp = new TaskMaskComponent(mask.getWebSession(), tmc.getTaskObject());
					comp.initializeTabbedDlgMask(dlg);
					this.mask = comp;
				}
			} catch (Exception e) {
				throw new EvitaWebException(e);
			}
			
		} else if (mask instanceof MaskForMetadataPreview) {
			MaskForMetadataPreview mfmp = (MaskForMetadataPreview)mask;
			// A null result leaves this.mask unchanged.
			MaskForMetadataPreview component = mfmp.createComponentForTabbedDlg(this.tabClass, this.tabDlgGUID);
			if (component != null) {
				this.mask = component;
			}
		}

		// The parent's two html-ID lists gain the child's entries, then each child control gets a
		// reference to this tab.
		if (this.mask != null) {
			mask.getHtmlIdsForTriggerFilterUpdate().addAll(this.mask.getHtmlIdsForTriggerFilterUpdate());
			mask.getHtmlIdsOfControlsWithFilter().addAll(this.mask.getHtmlIdsOfControlsWithFilter());
			this.mask.setTabbedDlgTabonControls(this);
		}
		// Runs even when this.mask is null, for example when no branch matched or the record
		// lookup found no dialog.
		Mask.fillDialogOptions(this.mask, this);
	}

	@Override
	public boolean isTabEnabled() {
		return tabEnabled;
	}

	@Override
	public boolean isTabExcluded() {
		return tabExcluded;
	}

	@Override
	public boolean isTabReadOnly() {
		return tabReadOnly;
	}

	public boolean isTabstop() {
		return tabstop;
	}

	@Override
	public boolean isTabVisible() {
		return tabVisible;
	}

	public void setTabClass(String tabclass) {
		this.tabClass = tabclass;
	}

	public void setTabDlgGUID(String tabdlgguid) {
		this.tabDlgGUID = tabdlgguid;
	}

	public void setTabEnabled(boolean tabenabled) {
		this.tabEnabled = tabenabled;
	}

	public void setTabExcluded(boolean tabexcluded) {
		this.tabExcluded = tabexcluded;
	}

	public void setTabName(String tabname) {
		this.tabName = tabname;
	}

	public void setTabReadOnly(boolean tabreadonly) {
		this.tabReadOnly = tabreadonly;
	}

	public void setTabstop(boolean tabstop) {
		this.tabstop = tabstop;
	}

	public void setTabTitle(String tabtitle) {
		this.tabTitle = tabtitle;
	}

	public void setTabVisible(boolean tabvisible) {
		this.tabVisible = tabvisible;
	}

	/**
	 * Colors and highlight settings are plain stored values that this class applies nowhere
	 * itself.
	 */
	@Override
	public boolean isOverrideBackgroundColor() {
		return overrideBackgroundColor;
	}

	@Override
	public void setOverrideBackgroundColor(boolean overrideBackgroundColor) {
		this.overrideBackgroundColor = overrideBackgroundColor;
	}

	@Override
	public IColor getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public void setBackgroundColor(IColor backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Override
	public boolean isBackgroundColorUsedByRequiredControls() {
		return backgroundColorUsedByRequiredControls;
	}

	@Override
	public void setBackgroundColorUsedByRequiredControls(boolean backgroundColorUsedByRequiredControls) {
		this.backgroundColorUsedByRequiredControls = backgroundColorUsedByRequiredControls;
	}

	@Override
	public IColor getBackgroundColorForRequiredControls() {
		return backgroundColorForRequiredControls;
	}

	@Override
	public void setBackgroundColorForRequiredControls(IColor backgroundColorForRequiredControls) {
		this.backgroundColorForRequiredControls = backgroundColorForRequiredControls;
	}

	@Override
	public IColor getHighlightColorForRequiredControls() {
		return highlightColorForRequiredControls;
	}

	@Override
	public void setHighlightColorForRequiredControls(IColor highlightColorForRequiredControls) {
		this.highlightColorForRequiredControls = highlightColorForRequiredControls;
	}

	@Override
	public RequiredControlHighlightMode getHighlightModeForRequiredControls() {
		return highlightModeForRequiredControls;
	}

	@Override
	public void setHighlightModeForRequiredControls(RequiredControlHighlightMode highlightModeForRequiredControls) {
		this.highlightModeForRequiredControls = highlightModeForRequiredControls;
	}
}
