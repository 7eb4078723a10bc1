/*
 * Shows the values of a selection box control as a checkable grid in a dialog and keeps a working
 * list of selected values until the user confirms. Each show rebuilds the grid and seeds the
 * working list from the renderer. Row clicks and the header menu's select-all and unselect either
 * change the list directly or first run a scripting action that can veto the change. After every
 * change the list is sent to the grid as a JSON hidden field. onOK writes the list back to the
 * renderer and closes the dialog.
 */
package com.sytavia.cube.client.htmlControls.mvs;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.controls.MultiValueSelectionBox;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.MultiValueSelectionBoxRenderer;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.actions.MultiValueSelectionBoxScriptingAction;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElementWithCheckedState;
import com.sytavia.cube.client.ui.contextmenu.HeaderContextMenu;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.JSONHelper;
import com.sytavia.cubeHelper.client.ui.LoadingContentPanel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiValueSelectionBoxDialogNew extends ControlDialog {
	/**
	 * Keys of hidden fields sent with the grid: the tab session and control html id identify the
	 * source, and SELECTED_VALUES carries the JSON list of checked values.
	 */
	public final static String		MASK_TAB_SESSION		= "maskTabSession";

	public final static String		MASK_CONTROL_HTML_ID	= "maskControlHtmlId";

	public final static String		SELECTED_VALUES			= "selectedValues";

	public final static String		SECOND_COLUMNN_WIDTH	= "secondColumnWidth";

	SmartGrid								smartGrid				= null;
	/**
	 * Set on the first show so the caption is set only once, while the grid is rebuilt on every
	 * show.
	 */
	boolean								isDialogInitialized		= false;
	/**
	 * Working selection changed by grid clicks. It is copied from the renderer in buildGrid and
	 * written back only in onOK, so cancelling discards the edits.
	 */
	List<String>						selectedDisplayItemsRuntime	= null;
	/**
	 * Wraps the grid. Resize events go on to the grid once it exists, and the grid's own width and
	 * height setters are redirected to this panel.
	 */
	LoadingContentPanel				loadingPanel			= new LoadingContentPanel() {
																	@Override
																	public void onResize(final int type) {
																		if (smartGrid != null) {
																			smartGrid.onResize(type);
																		}
																	}
																};

	public MultiValueSelectionBoxDialogNew(final MultiValueSelectionBoxRenderer renderer) {
		super(renderer);
	}

	@Override
	public CubeFrame.ResizeType getAllowedResizeType() {
		return CubeFrame.ResizeType.WIDTH_HEIGHT;
	}

	@Override
	public void show() {
		super.show();
		if (!isDialogInitialized) {
			isDialogInitialized = true;
			if (getControl() instanceof MultiValueSelectionBox) {
				setCaption(((MultiValueSelectionBox) getControl()).getCaption());
			}
			else {
				setCaption("");
			}
		}

		// A read-only control gets no buttons, so it can't be confirmed.
		if (getControl().isReadOnly()) {
			hidebuttons();
		}
		else {
			showbuttons();
		}

		buildGrid();
	}

	/**
	 * Multi-value mode needs both a MultiValueSelectionBox control and its multivalue flag.
	 * Otherwise a new selection replaces the old one and select-all is not offered.
	 */
	final boolean isMultiValuesPossible() {
		return getControlRenderer().getControl() instanceof MultiValueSelectionBox && getControlRenderer().getControl().isMultivalue();
	}

	private void buildGrid() {
		// The tab session and current time in the name give each rebuild its own grid name.
		final String gridName = "mvs_" + getTabSessionName() + "_" + System.currentTimeMillis();
		Map<String, String> hiddenMap = new HashMap<String, String>();
		hiddenMap.put(MASK_TAB_SESSION, getTabSessionName());
		hiddenMap.put(MASK_CONTROL_HTML_ID, String.valueOf(getControl().getHtmlId()));
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
		smartGrid = new SmartGrid(gridName, 39, hiddenMap, 0, 10, 10, subSessionName, null) {

			@Override
			public void onGridCustomElementClicked(final Element element) {
				// Clicks that can't be matched to a row value are ignored.
				final String rowValue = fetchRowValueByChildElement(this, element);
				if (rowValue != null) {
					// The state before the click is captured here. A vetoing script resets the
					// checkbox to it, and otherwise handle toggles the value.
					final boolean contains = selectedDisplayItemsRuntime.contains(rowValue);
					// When change handling is active, a SELECT or DESELECT scripting action is
					// built from the current list and row value and runs before the list changes.
					if (getControlRenderer().isControlChangedFired(true, false)) {
						MultiValueSelectionBoxScriptingAction.MvsScriptingActionType type = null;
						if (contains) {
							type = MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.DESELECT;
						}
						else {
							type = MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECT;
						}

						ControlValueChangedHandler.executeChanged(ControlValueChangedHandler.createMultiValueSelectionBoxScriptingActionInstance(selectedDisplayItemsRuntime, type, rowValue), getControlRenderer(), new CubeAsyncCallback<ScriptingActionObject>() {
							@Override
							public void onSuccess(final ScriptingActionObject action) {
								if (ControlValueChangedHandler.hasStopFurtherAction(action)) {
									JQueryObject.$(element).prop("checked", contains);
								}
								else {
									handle(element, rowValue, contains);
								}
							}
						}, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
					}
					else {
						handle(element, rowValue, contains);
					}

				}

			}

			// Removes the value if it was selected. Adding in single-value mode first clears the
			// list and unchecks every other checked row, so at most one value stays selected.
			// Either way the result is sent to the grid.
			final void handle(final Element element, final String rowValue, final boolean contains) {
				if (contains) {
					selectedDisplayItemsRuntime.remove(rowValue);
				}
				else {
					if (!isMultiValuesPossible()) {
						selectedDisplayItemsRuntime.clear();
						JQueryObject $input = smartGrid.findAllRows().find(":checked");
						$input.not(element).prop("checked", false);
					}
					selectedDisplayItemsRuntime.add(rowValue);
				}
				updateSelectedValuesOnGrid();
			}
			
			@Override
			public void setWidth(final String width) {
				loadingPanel.setWidth(width);
			}
			
			@Override
			public void setHeight(String height) {
				loadingPanel.setHeight(height);
			}

			// Runs SELECTALL or DESELECTALL scripting first when change handling is active, and
			// changes nothing if the script stops further action.
			final void checkAll(final boolean b) {
				if (getControlRenderer().isControlChangedFired(true, false)) {
					MultiValueSelectionBoxScriptingAction.MvsScriptingActionType type = null;
					if (b) {
						type = MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.SELECTALL;
					}
					else {
						type = MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.DESELECTALL;
					}
					ControlValueChangedHandler.executeChanged(ControlValueChangedHandler.createMultiValueSelectionBoxScriptingActionInstance(selectedDisplayItemsRuntime, type, null), getControlRenderer(), new CubeAsyncCallback<ScriptingActionObject>() {
						@Override
						public void onSuccess(final ScriptingActionObject action) {
							if (!ControlValueChangedHandler.hasStopFurtherAction(action)) {
								checkAllImpl(b);
							}
						}
					}, ControlValueChangedHandler.ExecuteLevel.SCRIPTING);
				}
				else {
					checkAllImpl(b);
					
				}
			}

			final void checkAllImpl(final boolean b) {

				// The checkboxes sit in the colStyle0 cells and all take state b. The list is
				// cleared before collecting, so unselect leaves it empty and select-all adds no
				// duplicates. Values are read from the value attribute of each row's first-cell
				// elements.
				JQueryObject $rowsTable = smartGrid.findAllRows().children();
				JQueryObject $avoidedDivs = $rowsTable.children();

				JQueryObject m = $avoidedDivs.filter(".colStyle0");
				m.children().prop("checked", b);

				// selected items
				selectedDisplayItemsRuntime.clear();
				if (b) {
					JsArray<Element> array = $rowsTable.children(":first-child").children().get();
					for (int i = 0, len = array.length(); i < len; i++) {
						Element el = array.get(i);
						String value = el.getAttribute("value");
						selectedDisplayItemsRuntime.add(value);
					}
				}

				updateSelectedValuesOnGrid();
			}

			@Override
			public boolean initHeaderContextMenu(final String htmlId) {
				// Returns true without installing a menu, so read-only controls get no selection
				// menu.
				if (getControl().isReadOnly()) {
					return true;
				}
				setHeaderContextMenu(new HeaderContextMenu(this, htmlId) {
					@Override
					protected void initImpl(final CrossVector<String> propertyNames) {
						super.initImpl(propertyNames);
						// Select-all is offered only in multi-value mode, and unselect always.
						if (isMultiValuesPossible()) {
							addElement(new ContextMenuElementWithCheckedState(Intl.getIntl().TXT_SELECT_ALL(), this, "contextMenuSortASC", GUIResourceIDHelper.getGUIResourceIDs().MVS_SELECT_ALL()) {
								@Override
								public void onClick(final NativeEvent e) {
									checkAll(true);
								}
							});
						}
						addElement(new ContextMenuElementWithCheckedState(Intl.getIntl().TXT_UNSELECT(), this, "contextMenuSortASC", GUIResourceIDHelper.getGUIResourceIDs().MVS_UNSELECT()) {
							@Override
							public void onClick(final NativeEvent e) {
								checkAll(false);
							}
						});
					}
				});

				return true;
			}
		};

		// A separate copy keeps grid edits away from the renderer's list until onOK.
		selectedDisplayItemsRuntime = new ArrayList<String>();
		selectedDisplayItemsRuntime.addAll(getMultiValueSelectionBoxRenderer().getSelectedValueItems());

		smartGrid.setPostLoadUpdater(new SmartGridCallback() {

			boolean	firstTimeShowed				= false;
			boolean	seconddTimeShowed				= false;

			@Override
			public void onGridLoaded(final CubeSmartGridState gridState) {
				// The first load only sends the selection and refreshes, so the reloaded rows
				// carry the checked state. Later loads add the table style, and only the second
				// one sizes the frame and removes the loader.
				if (!firstTimeShowed) {
					firstTimeShowed = true;
					updateSelectedValuesOnGrid();
					smartGrid.refresh(true);
				}
				else {
					addGridStyle();
					if (!seconddTimeShowed) {
						seconddTimeShowed = true;
						if (getControl() instanceof MultiValueSelectionBox) {
							int w = getWorkPanel().getOffsetWidth();
							// Visible rows are the control's max row count, or 5 when it is not
							// positive, capped at the grid's rows. For example max 0 with 12 rows
							// gives 5, and max 8 with 3 rows gives 3.
							int h = ((MultiValueSelectionBox) getControl()).getMaxRowCount();
							h = h <= 0 ? 5 : h;
							int i = Math.min(h, gridState.getNumberOfRows());
							setSmartGridFrameSize(smartGrid, i, w, 300, 300);
							smartGrid.rebuildUILayout();
						}
						loadingPanel.setLoader(false);
					}
				}
			}

		});

		getWorkPanel().clear();

		// The loader stays visible until the post-load callback's second load finishes sizing.
		loadingPanel.setLoader(true);
		loadingPanel.addStyleName("solidBorder border-box");
		loadingPanel.setHeight("70px");
		loadingPanel.setWidth("");
		loadingPanel.setContent(smartGrid);

		getWorkPanel().add(loadingPanel);

	}

	protected void updateSelectedValuesOnGrid() {
		// An empty string is sent when there is no list yet.
		String jsonStr = "";
		if (selectedDisplayItemsRuntime != null) {
			jsonStr = JSONHelper.buildJson(selectedDisplayItemsRuntime, true);
		}
		smartGrid.setValueOfHiddenField(SELECTED_VALUES, jsonStr);

	}

	private MultiValueSelectionBoxRenderer getMultiValueSelectionBoxRenderer() {
		return (MultiValueSelectionBoxRenderer) getControlRenderer();
	}

	@Override
	public void onOK() {
		// The renderer is updated before scripting runs. When change handling is active, the
		// dialog closes only if the EXTERN action doesn't stop further action.
		getMultiValueSelectionBoxRenderer().setSelectedValueItems(selectedDisplayItemsRuntime);

		// for the runtime selection
		if (getControlRenderer().isControlChangedFired(true, false)) {
			ControlValueChangedHandler.executeChanged(ControlValueChangedHandler.createMultiValueSelectionBoxScriptingActionInstance(selectedDisplayItemsRuntime, MultiValueSelectionBoxScriptingAction.MvsScriptingActionType.EXTERN, null), getControlRenderer(), new CubeAsyncCallback<ScriptingActionObject>() {
				@Override
				public void onSuccess(final ScriptingActionObject action) {
					if (!ControlValueChangedHandler.hasStopFurtherAction(action)) {
						MultiValueSelectionBoxDialogNew.this.hide();
					}
				}
			}, ControlValueChangedHandler.ExecuteLevel.BOTH);
		}
		else {
			hide();
			getControlRenderer().executeHandlingAfterValueChanged();
		}
	}

	@Override
	public void onCancel() {
		// Cancel leaves the renderer's values as they were, but still runs change handling when
		// active and closes unless a script stops it.
		if (getControlRenderer().isControlChangedFired(true, false)) {
			ControlValueChangedHandler.executeChanged(getControlRenderer(), new CubeAsyncCallback<ScriptingActionObject>() {
				@Override
				public void onSuccess(final ScriptingActionObject action) {
					if (!ControlValueChangedHandler.hasStopFurtherAction(action)) {
						MultiValueSelectionBoxDialogNew.this.hide();
					}
				}
			}, true);
		}
		else {
			hide();
		}
	}

	/**
	 * Fits the loading panel around the grid for the given number of visible rows, then makes the
	 * panel the dialog's resize target and triggers a resize.
	 */
	private void setSmartGridFrameSize(final SmartGrid grid, final int numberOfRowsVisible, int minWidth, int maxWidth, int maxHeight) {
		int width = grid.getGridRowOffsetWidth();
		// For example, a 20-pixel row height with 5 rows and a 25-pixel header gives 126 after the
		// extra pixel.
		int height = GridHelper.getRowElementHeight(grid.getName()) * numberOfRowsVisible + GridHelper.getHeaderRowHeight(grid.getName());
		height += 1;
		// Clamping applies only when both sizes came out positive. Scrollbar width is added when
		// rows exceed the visible count. A narrow grid is widened to minWidth, plus 5 when rows
		// reach the visible count, and capping the width at maxWidth adds scrollbar height. A
		// limit of 0 or less turns that check off.
		if (width > 0 && height > 0) {
			if ((grid.getCubeSmartGridState().getNumberOfRows() > numberOfRowsVisible)) {
				width += CubeDOM.getBrowserScrollSize();
			}
			if (width < minWidth && minWidth > 0) {
				width = minWidth;
				if (grid.getCubeSmartGridState().getNumberOfRows() >= numberOfRowsVisible) {
					width += 5;
				}
			}
			if (width > maxWidth && maxWidth > 0) {
				width = maxWidth;
				height += CubeDOM.getBrowserScrollSize();
			}
			if (height > maxHeight && maxHeight > 0) {
				height = maxHeight;
			}
		}

		// The panel's border and padding (offset minus client size) are added so its inner area
		// gets the computed size.
		int workp = loadingPanel.getOffsetWidth() - loadingPanel.getElement().getClientWidth();
		if (workp > 0) {
			width += workp;
		}
		int workph = loadingPanel.getOffsetHeight() - loadingPanel.getElement().getClientHeight();
		if (workph > 0) {
			height += workph;
		}

		loadingPanel.setPixelSize(width, height);

		setResizingSingleWidget(loadingPanel);
		onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
	}

	private void addGridStyle() {

		// The class is added only when the table element is found.
		Element el = smartGrid.getElementOnDomOnly("hitlisttable");
		if (el != null) {
			el.addClassName("mvsHitlistTable");
		}
	}
}
