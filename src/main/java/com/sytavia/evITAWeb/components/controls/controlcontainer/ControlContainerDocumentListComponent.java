/*
 * Builds the document result grid for a control container placed in a mask.
 * initializeControlContainerList finds the mask and the container through request parameters,
 * loads the container's document hit list and result-list definition, sets up the grid and builds
 * it. It then checks the first row whose checkbox value equals the selected value. That value
 * comes from the request's "selectedRowInGrid" parameter, else from the container's text, else it
 * is empty. It is written back as a hidden parameter, so the next request can send it again.
 */
package com.sytavia.evITAWeb.components.controls.controlcontainer;

import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.list.IDocumentList;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ControlContainerDocumentListComponent extends CubeResultComponent {

	public ControlContainerDocumentListComponent(final HttpServletRequest httpRequest, WebSession webSession, final String tabSessionName) {
		this.setTabSessionName(tabSessionName);
		this.setHttpRequest(httpRequest);
		this.setWebSession(webSession);
		// Each component starts with a fresh CubeSmartGridState instead of sharing grid state.
		this.setCubeSmartGridState(new CubeSmartGridState());
	}

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	/**
	 * Set only when the container control is found, and used as the fallback selection when the
	 * request carries none.
	 */
	private String initialSelectedValue = null;

	public void initializeControlContainerList() throws Exception {
		// If the tab-session ID does not resolve to a Mask, or no control ID is given, loading is
		// skipped and the grid is built from whatever the hit list already holds.
		final Component mask = this.webSession.getMaskById(this.getRequestData().getParameter("maskTabSession"));
		if (mask instanceof Mask) {
			final Mask m = (Mask) mask;
			final String controlHtmlId = this.getRequestData().getParameter("maskControlHtmlId");
			if ((controlHtmlId != null) && (controlHtmlId.length() > 0)) {
				final IControl field = m.getFieldByHtmlId(controlHtmlId);
				if (field instanceof ControlContainer) {
					final ControlContainer container = (ControlContainer) field;
					final IDocumentList documentList = container.getDocumentList();
					if (documentList != null) {
						if (documentList.getDocumentHitList() != null) {
							this.hitsList.addBatch(documentList.getDocumentHitList());
						}
						final String resultListDefinitionId = documentList.getResultListDefinitionId();
						if (resultListDefinitionId != null) {
							// The result template is initialized only after the wrapper for the
							// list definition has been set, because it follows from that
							// definition.
							this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultListDefinitionId, this.tabSession));
							this.initializeResultTemplate();
						}
					}
					this.initialSelectedValue = container.getText();
				}
			}
		}
		// These settings are applied before createGrid, so the grid is built with ad-hoc grouping,
		// no automatic first-row selection and checkbox type 2.
		this.getConfiguration().getGroupConfiguration().setAdHocGrouping(true);
		this.getConfiguration().setSelectFirst(false);
		this.getConfiguration().getCheckBox().setType(2);
		this.createGrid();
		String selectedRowInGrid = null;
		final Object selectedRowAttribute = this.getRequestData().getParameterMap().get("selectedRowInGrid");
		// Parameter map values are String arrays, and only the first submitted value is used.
		if (selectedRowAttribute instanceof String[]) {
			final String[] selectedRowsArray = (String[]) selectedRowAttribute;
			selectedRowInGrid = selectedRowsArray[0];
		}
		if (selectedRowInGrid == null) {
			selectedRowInGrid = this.initialSelectedValue;
			if (selectedRowInGrid == null) {
				selectedRowInGrid = "";
			}
		}
		if (!selectedRowInGrid.isEmpty()) {
			final Map<KeyObject, Row> rowMap = this.getTable().getRowMap();
			// The loop stops at the first row whose checkbox value matches, so at most one row is
			// checked.
			for (Row row : rowMap.values()) {
				if (row.getCheckBox().getValue().equals(selectedRowInGrid)) {
					row.getConfiguration().setChecked(true);
					break;
				}
			}
		}
		this.addHiddenParameter("selectedRowInGrid", selectedRowInGrid);
		this.addExtraHidden();
	}

}
