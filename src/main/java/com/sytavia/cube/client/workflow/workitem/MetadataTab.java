package com.sytavia.cube.client.workflow.workitem;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.controlscripting.MetadataControlScriptingObject;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.WorkflowServiceAsync;
import com.sytavia.cube.client.workflow.objects.Metadata;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class MetadataTab extends CubeTab implements HasMaskRenderer {

	/**
	 * the metadata list
	 */
	private Metadata metadata = null;

	/**
	 * indicates if the metadata view is already loaded
	 */
	private boolean bShow;

	/**
	 * the metadata view
	 */
	private WorkitemTab parent = null;

	/**
	 * indicates if the view is already inited
	 */
	private boolean bInit;

	/** the metadata mask */
	protected MaskRenderer mask;

	/**
	 * the external metadata IFrame
	 */
	protected CustomIFrame externalMetadataIFrame;

	/**
	 * Metadata is captured once here; only refreshExclusiveView() reloads it.
	 */
	public MetadataTab(WorkitemTab parent) {
		this.parent = parent;
		metadata = parent.getWorkItem().getMetadata();
	}

	/**
	 * Do a full clear for the MetadataTab
	 */
	@Override
	public void clear() {
		// Only the external IFrame is released here; the mask stays.
		if (isExternalMetadata()) {
			if (externalMetadataIFrame != null) {
				externalMetadataIFrame.clear();
				externalMetadataIFrame = null;
			}
		}

		super.clear();
	}

	@Override
	public void execute(String action) {
		if ("save".compareTo(action) == 0) {
			save(null, null);
		}
	}

	public void executeScriptAction(ScriptingActionObject scriptObject) {
		if (mask != null) {
			// The scripting action is ignored when the external-URL variant is in use, because
			// then no mask exists.
			mask.executeScriptingAction(scriptObject, null, null, null);
		}

	}

	private MaskScriptingActionHandler getMaskScriptingActionHandler() {
		return new MaskScriptingActionHandler() {
			public void executeScriptingAction(ScriptingActionObject scriptObject, NavigationIcons navigationIcons,
					CustomRibbonActionHandler.AfterExecutionHandlerScripting callbackSuccessHandler,
					CustomRibbonActionHandler.AfterExecutionHandlerScripting callbackFailHandler) {

				if (scriptObject instanceof MetadataControlScriptingObject) {
					MetadataControlScriptingObject metadataScriptObject = (MetadataControlScriptingObject) scriptObject;

					// When the script closes the tab, the parent is marked as not unlockable
					// before it unlocks the work item; the opener tab is then refreshed in both
					// cases.
					if (metadataScriptObject.isRefreshWorkBasket()) {
						if (metadataScriptObject.isCloseCurrentTab()) {
							parent.setCannotBeUnLocked(true);
							parent.unlockWorkItem();
						}

						parent.refreshOpenerTab();
					}
				}
				super.executeScriptingAction(scriptObject, navigationIcons, callbackSuccessHandler, callbackFailHandler);
			}

			public void closeTab() {
				parent.closeMe();
			}
		};
	}

	public CubeTabInfo getTabInfo() {
		return null;
	}

	/**
	 * Initialise the widget
	 */
	public void init() {
		// Only the first call builds a view; a later change of the external URL is not picked up.
		if (bInit)
			return;

		String extURL = metadata.getExternalURL();
		if (extURL == null) {
			extURL = "";
		}
		// Check if the external metadata is configured
		if (!extURL.trim().equals("")) {
			// Show the external metadata
			externalMetadataIFrame = new CustomIFrame(metadata.getExternalURL(), parent.getTabSessionName());
		} else {
			// Show standard metadata
			mask = new MaskRenderer(metadata.getControlsTransferObject(), parent.getTabSessionName(), false, new WhiteSpaceConfiguration(true, false));
			mask.addMaskToCache();
			mask.setScriptActionHandler(getMaskScriptingActionHandler());
		}

		bInit = true;
	}

	/**
	 * indicates if external metadata is configured
	 * 
	 * @return true if external metadata is configured, otherwise false
	 */
	public boolean isExternalMetadata() {
		return (metadata != null && metadata.getExternalURL() != null && !"".equals(metadata.getExternalURL()));
	}

	public void onShow() {
		if (bShow) {
			// Once shown, the view is rebuilt only when the overview tab asks for it through
			// bMetadataTabReference.
			if (parent.overviewTab != null && parent.overviewTab.bMetadataTabReference) {
				show();
				super.onShow();
			}

			return;
		} else {
			show();
			super.onShow();
		}
	}

	/**
	 * Reloads the metadata and recreates the mask
	 */
	public void refreshExclusiveView() {
		if (!isExternalMetadata()) {
			metadata = parent.getWorkItem().getMetadata();
			// Unlike init(), this mask is not added to the cache and uses the shorter constructor.
			mask = new MaskRenderer(metadata.getControlsTransferObject(), parent.getTabSessionName());
			mask.setScriptActionHandler(getMaskScriptingActionHandler());
			setWidget(mask);
		}
	}

	/**
	 * Saves the metadata
	 */
	public void save(String action, AsyncCallback<Metadata> invokeAfterSave) {

		// Check if user clicks "suspend" and we have changes in the view:
		if (null != action && "lockworkitem".compareTo(action) == 0) {
			// When suspending, the user is asked to commit only if the mask has unsaved changes;
			// otherwise the mask is saved directly.
			ConfirmDialog confirm = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_WIDIALOG_ASKCOMMIT()) {

				public void onConfirm() {
					saveMask(invokeAfterSave);
				}

				public void onNo() {
					// Do nothing, simply call invokeAfterSave:
					invokeAfterSave.onSuccess(null);
					super.onNo();
				}

			};

			confirm.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);

			if (mask != null && mask.isDirty()) {
				confirm.center();
			} else {
				saveMask(invokeAfterSave);
			}

		} else {
			saveMask(invokeAfterSave);
		}
	}

	/**
	 * indicates if the mask is dirty
	 * 
	 * @return true if the mask is dirty, otherwise false
	 */
	public boolean isMaskDirty() {
		if (mask != null)
			return mask.isDirty();
		return false;
	}

	/**
	 * saves the standard mask
	 * 
	 * @param invokeAfterSave
	 *            The AsyncCallback to use if invoked after save
	 */
	public void saveMask(AsyncCallback<Metadata> invokeAfterSave) {
		// With nothing to save, the callback gets null at once; without a callback nothing
		// happens.
		if (isExternalMetadata() || mask == null) {
			if (invokeAfterSave != null) {
				invokeAfterSave.onSuccess(null);
				return;
			}
		} else {
			MainEntryPoint.showPleaseWait(0);
			storeDescriptors();
			saveMetadataOnServer(invokeAfterSave);
		}
	}

	/**
	 * Saves the meta data on the server side
	 * 
	 * @param invokeAfterSave
	 *            The AsyncCallback to use if invoked after save
	 */
	private void saveMetadataOnServer(final AsyncCallback<Metadata> invokeAfterSave) {
		WorkflowServiceAsync service = WFDialogManager.getWorkflowService();

		AsyncCallback<Metadata> saveAsyncCallback = new AsyncCallback<Metadata>() {
			public void onSuccess(Metadata returnedMetadata) {
				// On validation errors the callback is not called; the error dialog hides the
				// please-wait indicator.
				if (!returnedMetadata.getErrors().getValidationErrors().isEmpty()) {
					ExceptionDialog.showErrors(Intl.getIntl().ERR_VALIDATION_ERROR(), returnedMetadata.getErrors().getValidationErrors());
				} else {
					try {
						// The callback, if any, runs before the mask is updated from the server result.
						if (invokeAfterSave != null) {
							invokeAfterSave.onSuccess(returnedMetadata);
						}
						mask.updateOnSaveAction(returnedMetadata.getControlsTransferObject());
						executeScriptAction(returnedMetadata.getScriptAction());
					} catch (Exception e) {
						MainEntryPoint.showException(e);
					} finally {
						MainEntryPoint.hidePleaseWait();
					}
				}
			}

			// On failure showException hides the please-wait indicator and shows the error.
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		};

		service.saveMetaData(metadata, MainEntryPoint.get().getCache().getSubSessionName(parent.getTabSessionName()), parent.getTabSessionName(), saveAsyncCallback);
	}

	/**
	 * Shows the metadata
	 */
	public void show() {
		init();

		if (isExternalMetadata()) {
			CubeBoxPanel box = new CubeBoxPanel(externalMetadataIFrame);
			box.setScrolling(false);
			setWidget(box);
		} else {
			setWidget(new CubeBoxPanel(mask));
		}

		bShow = true;
	}

	@Override
	public void showNavigationIcons() {
		parent.getWorkItemToolbar().changeState(1);
	}

	/**
	 * Store the current descriptors from the mask to the respective controls
	 */
	private void storeDescriptors() {
		if (mask != null) {
			mask.store();
			// Store must come first so the submit map holds the latest field values.
			metadata.setControlMap(mask.getSubmitValueMap());
		}
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		return mask;
	}
}
