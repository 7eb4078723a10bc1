/*
 * Decides which tabs of a process instance view are shown and which tab is the default, using view
 * settings cached for a workflow process. A constructor stores the session and either a work item
 * or a process ID, then runs init. init resolves the process, takes the first view type that has a
 * document list and, separately, the first that has a view, and fills piViewMap with the visible
 * items keyed by type. The show methods answer per item type, and the is...AsDefaultView methods
 * combine defaultItem with them. When no view is found, every show method returns true, and with
 * defaultItem left at 0 no tab is the default.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.blueline.metaDataComponents.IWFDocRefList;
import com.sytavia.blueline.metaDataComponents.IWFPIView;
import com.sytavia.blueline.metaDataComponents.IWFPIViewItem;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PIView {

	/**
	 * The types are tried in order; displayViewTypes apply when a work item is given, and
	 * filingViewTypes apply when only a process ID is given.
	 */
	public final static String[] displayViewTypes = new String[] { "webCube-View", "evITAWeb-View", "default" };
	public final static String[] filingViewTypes = new String[] { "webCube-Archive", "evITAWeb-Archive", "default" };
	private static final Logger log = Logger.getLogger(PIView.class);
	/**
	 * Type number of the default item; 0 matches none of the is...AsDefaultView checks.
	 */
	private int defaultItem;
	private IWFDocRefList documentResultList;
	/**
	 * Keys are item types written as decimal strings, and values are the visible IWFPIViewItem
	 * objects.
	 */
	private Map piViewMap;
	private String processId;
	private boolean showTreeView;
	private IWFPIView view;
	private WebSession webSession;
	private IWFWorkItem wfWorkItem;

	private PIView() {
		this.defaultItem = 0;
		this.piViewMap = null;
		this.processId = "";
		this.view = null;
		this.showTreeView = true;
		this.wfWorkItem = null;
	}

	/**
	 * With a null session or work item, init is skipped and every show method returns true,
	 * because view stays null.
	 */
	public PIView(final WebSession webSession, final IWFWorkItem wfWorkItem) {
		this.defaultItem = 0;
		this.piViewMap = null;
		this.processId = "";
		this.view = null;
		this.showTreeView = true;
		this.wfWorkItem = null;
		if (webSession == null || wfWorkItem == null) {
			return;
		} else {
			this.wfWorkItem = wfWorkItem;
			this.webSession = webSession;
			this.init();
			return;
		}
	}

	/**
	 * A null or empty process ID likewise skips init.
	 */
	public PIView(final WebSession webSession, final String processId) {
		this.defaultItem = 0;
		this.piViewMap = null;
		this.processId = "";
		this.view = null;
		this.showTreeView = true;
		this.wfWorkItem = null;
		if (webSession == null || processId == null || processId.compareTo("") == 0) {
			return;
		} else {
			this.processId = processId;
			this.webSession = webSession;
			this.init();
			return;
		}
	}

	public static PIView createPIView(final WebSession webSession, final IWFWorkItem wfWorkItem) {
		return new PIView(webSession, wfWorkItem);
	}

	public static PIView createPIView(final WebSession webSession, final String processId) {
		return new PIView(webSession, processId);
	}

	public IWFDocRefList getDocumentResultList() {
		return this.documentResultList;
	}

	public String getProcessId() {
		return this.processId;
	}

	/**
	 * True only when the default item is type 7 and that type is shown; for example, a default of
	 * 7 with no visible type-7 item gives false.
	 */
	public boolean isDescritorChangeMainDocumentAsDefaultView() {
		if (this.defaultItem == 7 && this.showMainDocumentDescriptorChange()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDocumentListAsDefaultView() {
		if (this.defaultItem == 3 && this.showDocumentList()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isHistoryAsDefaultView() {
		if (this.defaultItem == 4 && this.showHistory()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isMainDocumentAsDefaultView() {
		if (this.defaultItem == 2 && this.showMainDocument()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isMetaDataAsDefaultView() {
		if (this.defaultItem == 1 && this.showMetaData()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOverViewAsDefaultView() {
		if (this.defaultItem == 8 && this.showOverViewTab()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isShowTreeView() {
		return this.showTreeView;
	}

	/**
	 * Re-runs init on the stored session; if a work item was given, init replaces this ID with the
	 * work item's process definition ID.
	 */
	public void setProcessId(final String processId) {
		this.processId = processId;
		this.init();
	}

	/**
	 * Without a view every tab is shown; with a view, only a visible item of type 3 counts.
	 */
	public boolean showDocumentList() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("3");
		}
	}

	public boolean showHistory() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("4");
		}
	}

	public boolean showMainDocument() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("2");
		}
	}

	public boolean showMainDocumentDescriptorChange() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("7");
		}
	}

	public boolean showMetaData() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("1");
		}
	}

	public boolean showOverViewTab() {
		if (this.view == null || this.piViewMap == null) {
			return true;
		} else {
			return this.piViewMap.containsKey("8");
		}
	}

	private void init() {
		// Clears the map and defaults first, so values from an earlier init do not carry over.
		this.resetDefaults();
		try {
			String[] types = PIView.filingViewTypes;
			if (this.wfWorkItem != null) {
				// The work item's process definition ID overrides processId, and the display types
				// replace the filing types.
				this.processId = wfWorkItem.getProcessInstance().getProcessDefinition().getId();
				types = PIView.displayViewTypes;
			}
			if (this.processId == null || this.processId.compareTo("") == 0) {
				return;
			} else {
				final IWFProcess wfProcess = this.webSession.getCache().getMetadataCache().getWFProcess(this.processId);
				if (wfProcess != null) {
					for (int i = 0; i < types.length; i++) {
						final String viewType = types[i];
						// Each attempt overwrites documentResultList, so it ends null when no type
						// has a list; if only the second type has one, that list is the one kept.
						this.documentResultList = wfProcess.getWFDocRefList(viewType);
						if (this.documentResultList != null) {
							PIView.log.debug("found document list:" + viewType);
							break;
						}
					}

					for (int i = 0; i < types.length; i++) {
						final String viewType = types[i];
						// The view is searched separately, so the view and the document list may
						// come from different types.
						this.view = wfProcess.getWFPIView(viewType);
						if (this.view != null) {
							PIView.log.debug("found wfpiView:" + viewType);
							break;
						}
					}
					if (this.view == null) {
						return;
					}
					this.piViewMap = new HashMap();
					// A show value of 0 hides the tree view; any other value keeps the default of
					// true.
					if (this.view.getShow() == 0) {
						this.showTreeView = false;
					}
					this.defaultItem = this.view.getDefaultItem();
					final IWFPIViewItem piviewItems[] = this.view.getPIViewItems();
					for (int i = 0; i < piviewItems.length; i++) {
						final IWFPIViewItem currentItem = piviewItems[i];
						if (currentItem.isVisible()) {
							// Type 4 becomes key "4", which is the key showHistory checks.
							this.piViewMap.put((new StringBuilder(String.valueOf(currentItem.getType()))).toString(), currentItem);
						}
					}

					return;
				}
			}
		} catch (final BpmLineException ble) {
			PIView.log.error("PIView.init", ble);
		}
	}

	private void resetDefaults() {
		this.piViewMap = new HashMap();
		this.showTreeView = true;
		this.defaultItem = 0;
	}
}
