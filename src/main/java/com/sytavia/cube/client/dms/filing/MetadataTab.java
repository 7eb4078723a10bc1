/*
 * Shows the metadata mask for the process definition selected in the parent tab's filing view and
 * caches one mask widget per definition id. fetchMetaData reuses controls already on the
 * definition or loads them from the workflow service, then calls setProcessDefinition. That method
 * builds or reuses the cached widget and displays it. saveDescriptors and isDirty act on the
 * cached renderer for selectedPD; saving copies the renderer's submit values into the definition's
 * control map.
 */
package com.sytavia.cube.client.dms.filing;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * This tab shows the metadata mask of the selected Process Definition
 * for the documents filed for this Process Definition
 */
public class MetadataTab extends CubeTab implements HasMaskRenderer {

	private ProcessInstanceTab parent = null;
	private ProcessDefinition processDefinition;

	/**
	 * This map is used for applying caching to the controls for each ProcessDefinition.
	 */
	private Map<String, CubeMaskWidget> processDialogCache = new HashMap<String, CubeMaskWidget>();

	/**
	 * Identifies the Id of the selected Process Definition
	 */
	private String selectedPD;

	public MetadataTab(TabWidget tabWidget, ProcessInstanceTab piTab) {
		// parent must be set first, because getFilingView reads through it.
		parent = piTab;

		if (getFilingView() != null) {
			setProcessDefinition(getFilingView().getSelectedProcessDefinitionId());
		}
	}

	/**
	 * Clears the process dialog cache.
	 */
	public void clearProcessDialog() {
		processDialogCache.clear();
		// After the cache is cleared, re-selecting the current definition rebuilds its mask from
		// the definition's controls.
		setProcessDefinition(selectedPD);
	}

	@Override
	public void clear() {
		super.clear();
	}

	@Override
	public void execute(String action) {
		if ("save".compareTo(action) == 0) {
			saveDescriptors();
		}
	}

	/**
	 * Fetches the control List for a process Definition
	 * 
	 * @param processDefId
	 */
	public void fetchMetaData(final String processDefId) {

		Map pdMap = getFilingView().getProcessDefinitions();
		// Controls already on the definition are reused only when the list is non-empty; otherwise
		// the server is asked.
		if (pdMap.containsKey(processDefId)) {
			ProcessDefinition pd = (ProcessDefinition) pdMap.get(processDefId);
			ControlsTransferObject transferObject = pd.getControlsTransferObject();
			if (transferObject != null && transferObject.getControls() != null
					&& transferObject.getControls().size() > 0) {
				setProcessDefinition(processDefId);
				return;
			}
		}

		WFDialogManager.getWorkflowService().getControlsForProcessDefinition(parent.getParentTab().getFilingEnvironment(), processDefId,
				MainEntryPoint.get().getCache().getSubSessionName(),
				parent.getParentTab().getTabSessionName(), new AsyncCallback<ControlsTransferObject>() {
					@Override
					public void onFailure(Throwable caught) {
						// On failure the exception is shown and the selection is left unchanged.
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(ControlsTransferObject result) {
						if (result != null) {
							updateControlsInCache(result, processDefId);
						}
						// This runs even when the result is null, so the mask is built from
						// whatever controls the definition already holds.
						setProcessDefinition(processDefId);
					}
				});
	}

	public FilingView getFilingView() {
		return parent.getParentTab().getFilingView();
	}

	public ProcessDefinition getProcessDefinition() {
		return processDefinition;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}

	public String getTabSessionForMaskRenderer() {
		// Each definition gets its own renderer session, e.g. tab session "ts9" and definition
		// "pd3" give "ts9_pd3".
		return FilingUtil.generateTabSessionForMetadataMask(parent.getParentTab().getTabSessionName(),selectedPD);	
	}

	/**
	 * calls the store method on the dialog and stores the submitted values in the process definition
	 */
	protected void saveDescriptors() {
		// Marks selectedPD as the filing view's selected definition before storing.
		getFilingView().setSelectedProcessDefinitionId(selectedPD);
		CubeMaskWidget dialog = null;
		if (processDialogCache.containsKey(selectedPD)) {
			dialog = processDialogCache.get(selectedPD);
		}

		if (dialog != null) {
			MaskRenderer renderer = (MaskRenderer) dialog.getWidget();
			if (renderer instanceof MaskRenderer) {
				// store runs before getSubmitValueMap is read, and that map replaces the
				// definition's control map.
				renderer.store();

				Map pdMap = getFilingView().getProcessDefinitions();
				ProcessDefinition definition = (ProcessDefinition) pdMap.get(selectedPD);
				if (definition != null) {
					definition.setControlMap(renderer.getSubmitValueMap());
				}
			}
		}
	}

	public boolean isDirty() {
		// Checking dirtiness also sets the filing view's selected definition.
		getFilingView().setSelectedProcessDefinitionId(selectedPD);
		CubeMaskWidget dialog = null;
		if (processDialogCache.containsKey(selectedPD)) {
			dialog = processDialogCache.get(selectedPD);
		}

		if (dialog != null) {
			MaskRenderer tempRenderer = (MaskRenderer) dialog.getWidget();
			return tempRenderer.isDirty();
		}

		// Returns false when no mask has been built for the current definition.
		return false;
	}

	/**
	 * Updates the Process Definition and Start Step label on the Filing Ribbon
	 */
	public void setLabelForProcessDefinitionNameInFilingRibbon() {
		if (processDefinition != null && parent.getParentTab().getToolbar() != null) {
			String selectedStartStepId = getFilingView().getSelectedStartStepId();
			String startStepDisplayString = "";
			for (int i = 0; i < processDefinition.getStartSteps().size(); i++) {
				ProcessStep startStep = processDefinition.getStartSteps().elementAt(i);
				// The last start step whose id matches wins; with no match the label gets "".
				if (startStep.getId().compareTo(selectedStartStepId) == 0) {
					startStepDisplayString = startStep.getDisplayString();
				}
			}
			parent.getParentTab().getToolbar().setPDLabel(processDefinition.getDisplayString(), startStepDisplayString);
		}
	}

	/**
	 * Loads the dialog for the selected Process Definition
	 * 
	 * @param processDef
	 */
	public void setProcessDefinition(String processDef) {
		selectedPD = processDef;
		Map pdMap = getFilingView().getProcessDefinitions();
		// An unknown id leaves processDefinition at its previous value, and the ribbon label is
		// set from that value.
		if (pdMap.containsKey(processDef)) {
			processDefinition = (ProcessDefinition) pdMap.get(processDef);
		}
		setLabelForProcessDefinitionNameInFilingRibbon();
		CubeMaskWidget dialogWidget = null;
		if (processDialogCache.containsKey(processDef)) {
			dialogWidget = processDialogCache.get(processDef);
		} else if (pdMap.containsKey(processDef)) {
			MaskRenderer dialogRenderer = new MaskRenderer(processDefinition.getControlsTransferObject(),
					getTabSessionForMaskRenderer(), false, new WhiteSpaceConfiguration(true, false));
			dialogRenderer.addMaskToCache();
			dialogRenderer.setScriptActionHandler(new MaskScriptingActionHandler() {
				
				@Override
				public void closeTab() {
					// A close request from mask scripting closes the parent's parent tab.
					parent.getParentTab().closeMe();
				}
			});
			dialogWidget = new CubeMaskWidget(dialogRenderer, null);
			// The widget is reused for this id until clearProcessDialog empties the cache.
			processDialogCache.put(processDef, dialogWidget);
		}
		if (dialogWidget != null) {
			dialogWidget.setStyleName("gwt-Mask");
		}
		addStyleName("gwt-Mask");

		this.setWidget(dialogWidget);
		this.setScrollingEnabled(true);
	}

	@Override
	public void showNavigationIcons() {
		parent.getParentTab().changeRibbonState(21);
	}

	/**
	 * Stores the controlTransferObject retrieved from the server into the cache.
	 * 
	 * @param transferObject
	 * @param pdId
	 */
	private void updateControlsInCache(ControlsTransferObject transferObject, String pdId) {
		Map pdMap = getFilingView().getProcessDefinitions();
		if (pdMap.containsKey(pdId)) {
			ProcessDefinition pd = (ProcessDefinition) pdMap.get(pdId);
			pd.setControlsTransferObject(transferObject);
		}
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		// Returns null when no mask has been built for selectedPD.
		if (processDialogCache.containsKey(selectedPD)) {
			return (MaskRenderer) processDialogCache.get(selectedPD).getWidget();
		} else {
			return null;
		}
	}
}
