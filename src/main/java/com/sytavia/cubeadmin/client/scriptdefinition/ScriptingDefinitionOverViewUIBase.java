/*
 * Builds an admin table that lists script definitions and adds per-row controls for opening a
 * script, toggling it active, selecting it for export, deleting it and, for global scripts,
 * choosing an execution position. Edits are not sent at once: they collect in changedScripts under
 * a single TransferMode, and switching to a different mode discards whatever was pending.
 * Subclasses supply the script list, extra row cells, save and export. A save result comes back
 * through refreshDialog, which merges the pending changes into the returned data, clears the mode,
 * re-renders the table and then runs whichever callBack the triggering button stored. Global
 * scripts are grouped by getKey, and each group's list boxes offer positions 1 to n; moving one
 * script shifts the others in its group.
 */
package com.sytavia.cubeadmin.client.scriptdefinition;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.extensionDefinition.ExtensionsDefinitionOverViewUI;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.ExportMode;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.TransferMode;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.Server;
import com.sytavia.cubeadmin.client.ui.AdminDeleteButton;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class ScriptingDefinitionOverViewUIBase<T extends ScriptDefinitionBase> {

	private boolean readOnly = false;
	private boolean exportMode = false;
	/**
	 * Shared by every column, row and cell factory below, so the Column fields must be created
	 * from this instance after it is initialised, which field order guarantees.
	 */
	protected AdminTable adminTable = new AdminTable("", false);

	private Column columnName = adminTable.getNewColumn(Intl.getIntl().adm_Name(), true);
	private Column columnServerName = adminTable.getNewColumn(Intl.getIntl().adm_Server(), true);
	private Column columnSystem = adminTable.getNewColumn(Intl.getIntl().script_login_system(), true);
	private Column columnReference = adminTable.getNewColumn(Intl.getIntl().adm_reference(), true);
	private Column columnTyp = adminTable.getNewColumn(Intl.getIntl().adm_typ(), true);
	private Column columnActive = adminTable.getNewColumn(Intl.getIntl().adm_Active(), false);
	private Column columnDelete = adminTable.getNewColumn(Intl.getIntl().adm_Delete(), false);
	private Column columnExport = adminTable.getNewColumn(Intl.getIntl().admin_export_selection(), false);
	private Column columnPriority = adminTable.getNewColumn(Intl.getIntl().adm_script_execution_order(), false);

	/**
	 * Meant to be passed to save results; a null response becomes a null list for refreshDialog.
	 */
	protected ScriptDefinitionHandler<ResponseServerData<T>> callBackHandlerAfterSave = new ScriptDefinitionHandler<ResponseServerData<T>>() {

		@Override
		public void execute(ResponseServerData<T> data) {
			refreshDialog(data == null ? null : data.getScriptList());
		}
	};

	/**
	 * Set by a button handler just before save or export and run by refreshDialog once the server
	 * answers, so the status message matches the action that started the round trip.
	 */
	protected CubeHandler callBack = null;
	private String urlTokenName = "";
	/**
	 * Keyed by script id, so editing the same script twice keeps one entry, holding the last
	 * object added.
	 */
	protected Map<String, T> changedScripts = new HashMap<String, T>();
	private TransferMode transferMode = null;
	private Map<String, ListBox> listBoxesForScriptExecutionOrderByID = new HashMap<String, ListBox>();
	private Map<String, List<T>> groupedGlobalScripts = new HashMap<String, List<T>>();

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * @param readOnly the readOnly to set
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * @return the exportMode
	 */
	public boolean isExportMode() {
		return exportMode;
	}

	/**
	 * @param exportMode the exportMode to set
	 */
	public void setExportMode(boolean exportMode) {
		this.exportMode = exportMode;
	}

	/**
	 * Returns a new list, so callers cannot change the pending map through it.
	 */
	public List<T> getChangedScripts() {
		return new ArrayList<T>(changedScripts.values());
	}

	public TransferMode getTransferMode() {
		return transferMode;
	}

	public void changeTransferMode(TransferMode transferMode) {
		// Pending changes belong to one mode only: for example, confirming a delete after toggling
		// an active box switches UPDATE to DELETE and drops the toggled script from the pending
		// set. Calling with the current mode keeps everything.
		if (this.transferMode != transferMode) {
			changedScripts.clear();
			this.transferMode = transferMode;
		}
	}

	public void addChangedScript(T base) {
		if (base != null) {
			changedScripts.put(base.getId(), base);
		}
	}

	public void removeChangedScript(T base) {
		if (base != null) {
			changedScripts.remove(base.getId());
		}
	}

	/**
	 * @param urlTokenName
	 *            the urlTokenName to set
	 */
	public void setUrlTokenName(String urlTokenName) {
		this.urlTokenName = urlTokenName;
	}

	/**
	 * Helper used for the export panel buttons only.
	 */
	private Button createButton(String buttonName, ClickHandler onClick) {
		Button btn = new Button();
		btn.setText(buttonName);
		btn.addClickHandler(onClick);
		return btn;
	}

	/**
	 * Order matters: the table must exist before the dialog buttons are added, and the wait
	 * overlay is hidden only once the whole view is in place.
	 */
	protected void initOverViewData() {
		initTable();
		addExportButtons();
		// Save keeps the server as is; its callback reports success after refreshDialog has run.
		AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_Save(), event -> {
				callBack = new CubeHandler() {
					@Override
					public void execute() {
						AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().adm_successfullySaved());
					}
				};
				save(false);
		});
		AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_newScriptDefinition(), event -> ActionBus.show(urlTokenName, "new"));
		PleaseWaitOverlay.hidePleaseWait();
	}

	protected void addExportButtons() {
		// Both export buttons clear callBack so a save status left over from an earlier click is
		// not shown after the export.
		AdminCacheOnClient.getDefaultDialog().getExportPanel().add(createButton(Intl.getIntl().admin_export_selected_button(), e -> {
			callBack = null;
			export(ExportMode.SELECTED);
			}));
		AdminCacheOnClient.getDefaultDialog().getExportPanel().add(createButton(Intl.getIntl().admin_export_all_button(), e -> {
			callBack = null;
			export(ExportMode.ALL);
			}));

		// Update differs from Save only in passing true to save and in its status text.
		AdminCacheOnClient.getDefaultDialog().addButton(Intl.getIntl().adm_Update(), event -> {
				callBack = new CubeHandler() {
					@Override
					public void execute() {
						AdminCacheOnClient.getDefaultDialog().setStatus(Intl.getIntl().SCRIPT_SUCCESSFULLY_SAVED_AND_RELOADED());
					}
				};
				save(true);
			});
	}

	protected void initTable() {
		List<T> scriptsNames = getScriptDefinitions();
		int etSize = scriptsNames.size();

		initTableHeader();
		for (int i = 0; i < etSize; i++) {
			Row row = adminTable.createRow();
			ScriptDefinitionBase base = scriptsNames.get(i);
			// Clicking any linked cell opens the editor for that script id, unless the view is
			// read-only or the script comes from an extension; in those cases the click does
			// nothing.
			ClickHandler handler = event -> {
					if (!isReadOnly() && !base.isExtensionBasedScript()) {
						ActionBus.show(urlTokenName, base.getId());
					}
			};
			// Base cells go in first, and then the subclass adds its own cells to the same row.
			buildAbstractRowData(row, (T)base, handler);
			buildRowDataAddon(row, (T)base, handler);
			adminTable.addRow(row);
		}
		// updateTable runs after setContent so the title and rows are rendered into the table now
		// shown in the dialog.
		AdminCacheOnClient.getDefaultDialog().setContent(adminTable);
		updateTable();
	}

	public void updateTable() {
		List<T> scriptNames = getScriptDefinitions();
		int etSize = scriptNames.size();
		// For three scripts the title becomes the scripts label followed by "(3 " plus the
		// available label and ")".
		String title = Intl.getIntl().adm_scripts() + " (" + etSize + " " + Intl.getIntl().adm_available() + ")";
		adminTable.setMainTitle(title);
		adminTable.renderRows();
	}

	public void initTableHeader() {

		initColumnName(null);
		initColumnServerName(null);
		initColumnSystem(null);
		initColumnReference(null);
		initColumnType(null);
		initColumnActive(null);

		// Priority and export columns exist only in export mode, and the delete column only when
		// the view is editable; the order of addColumn calls here sets the column order.
		if (isExportMode()) {
			initColumnPriority(null);
			initColumnExport(null);
		}

		if (!isReadOnly()) {
			initColumnDelete(null);
		}
	}

	public final void initColumnName(String width) {
		// Each initColumn method takes a null width to mean its default; here that is 30%.
		columnName.setWidth(width == null ? "30%" : width);
		adminTable.addColumn(columnName);
	}

	public final void initColumnServerName(String width) {
		columnServerName.setWidth(width == null ? "" : width);
		adminTable.addColumn(columnServerName);
	}

	public final void initColumnSystem(String width) {
		columnSystem.setWidth(width == null ? "" : width);
		adminTable.addColumn(columnSystem);
	}
	
	public final void initColumnReference(String width) {
		columnReference.setWidth(width == null ? "" : width);
		adminTable.addColumn(columnReference);
	}

	public final void initColumnType(String width) {
		columnTyp.setWidth(width == null ? "10%" : width);
		adminTable.addColumn(columnTyp);
	}

	public final void initColumnActive(String width) {
		columnActive.setWidth(width == null ? "5%" : width);
		columnActive.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		adminTable.addColumn(columnActive);
	}

	public final void initColumnExport(String width) {
		columnExport.setWidth(width == null ? "5%" : width);
		columnExport.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		adminTable.addColumn(columnExport);
	}

	public final void initColumnDelete(String width) {
		columnDelete.setWidth(width == null ? "5%" : width);
		columnDelete.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		adminTable.addColumn(columnDelete);
	}

	public final void initColumnPriority(String width) {
		columnPriority.setWidth(width == null ? "10%" : width);
		columnPriority.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		adminTable.addColumn(columnPriority);
	}

	/**
	 * Konstruiert den Body für die Grundlegenden Spalten
	 *
	 * @param row
	 *            Row
	 * @param script
	 * @param handler
	 */
	private final void buildAbstractRowData(final Row<Column, Cell> row, final T script, final ClickHandler handler) {

		// Extension scripts get the extension name in brackets after the script name, and this
		// display name is reused in the delete confirmation text.
		String extName = "";

		if (script.isExtensionBasedScript()) {
			extName = " (" + script.getExtensionName() + ")";
		}

		String scriptDisplayName = script.getName() + extName;
		String serverId = script.getServer();
		String systemId = script.getSystem();

		// Server and system columns show display names when they can be resolved and fall back to
		// the raw ids otherwise. A system is looked up only inside a server that resolved. A null
		// server or system id is not looked up.
		if (serverId != null && !serverId.equals("")) {
			Server server = ScriptDefinitionHelper.getServersData().getServer(serverId);
			if (server != null) {
				serverId = server.getName();

				if (systemId != null && !systemId.equals("")) {
					com.sytavia.cubeadmin.client.transfer.scriptdefinition.System system = server.getSystem(systemId);
					if (system != null) {
						systemId = system.getDisplayName();
					}
				}
			}
		}

		if (isExportMode()) {
			CheckBox checkBox = new CheckBox();
			// The export check box writes straight into the script's selected flag, which the
			// export then reads; it does not go through changedScripts.
			checkBox.addClickHandler(e -> script.setSelected(((CheckBox)e.getSource()).getValue()));
			row.put(columnExport, adminTable.getNewCell(checkBox, "0"));
		}

		row.put(columnName, adminTable.getNewHyperLinkCell(scriptDisplayName, handler));
		row.put(columnServerName, adminTable.getNewHyperLinkCell(serverId, handler));
		row.put(columnSystem, adminTable.getNewHyperLinkCell(systemId, handler));
		row.put(columnReference, adminTable.getNewHyperLinkCell(script.getReference(), handler));
		row.put(columnTyp, adminTable.getNewHyperLinkCell(ScriptDefinitionHelper.getDisplayName(script.getType()), handler));

		// Active in der abstract View abhängig von ext active und display active
		// setzen / anzeigen !

		boolean displayActive = script.isDisplayActive();
		// A script shows as active only if displayActive is set and it is either not from an
		// extension or its extension is active. For example, an extension script whose extension
		// is off shows unchecked and disabled even when displayActive is true.
		boolean isActive = (!script.isExtensionBasedScript() || script.isExtensionActive()) && (displayActive);

		row.setActive(isActive);
		CheckBox checkBox = new CheckBox();
		checkBox.setValue(isActive);

		checkBox.setEnabled(!script.isExtensionBasedScript() || script.isExtensionActive());
		// Toggling records an UPDATE for this script. If a delete was pending, it is discarded by
		// the mode switch.
		checkBox.addClickHandler(event -> {
			changeTransferMode(TransferMode.UPDATE);

			boolean active = ((CheckBox) event.getSource()).getValue();

			script.setDisplayActive(active);
			row.setActive(active);
			addChangedScript(script);
		});
		row.put(columnActive, adminTable.getNewCell(checkBox, displayActive ? "1" : "0"));

		AdminDeleteButton deleteButton = new AdminDeleteButton();
		// Deleting needs confirmation. The message depends on whether this view is the extensions
		// overview.
		deleteButton.addClickHandler(event -> {

			String confirmMessage;

			// Unterscheidung von einem löschen eines normalen scripts und eines
			// Extensionscripts
			boolean extensionsContext = ScriptingDefinitionOverViewUIBase.this instanceof ExtensionsDefinitionOverViewUI;

			if (extensionsContext) {
				confirmMessage = MessageFormat.format(Intl.getIntl().adm_del_extension(), scriptDisplayName);
			} else {
				confirmMessage = MessageFormat.format(Intl.getIntl().adm_cdel0(), scriptDisplayName);
			}

			if (extensionsContext) {
				confirmMessage = MessageFormat.format(Intl.getIntl().adm_del_extension(), scriptDisplayName);
			}

			ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().CONFIRM_DELETION(), confirmMessage) {
				@Override
				public void onConfirm() {
					String removedName = script.getName();
					changeTransferMode(TransferMode.DELETE);
					addChangedScript(script);
					getScriptDefinitions().remove(script);
					adminTable.removeRow(row);
					callBack = new CubeHandler() {

						@Override
						public void execute() {
							String removingMessage;
							if (extensionsContext) {
								removingMessage = Intl.getIntl().adm_delete_extension();
							} else {
								removingMessage = Intl.getIntl().adm_delscript();
							}

							AdminCacheOnClient.getDefaultDialog().setStatus(removingMessage + ": " + removedName + " -");
							// The removed script's list box is dropped so later repaints skip it.
							// For ordinary global scripts the remaining groups are then
							// renumbered; refreshDialog has already cleared the mode by now, so
							// this renumbering starts a fresh UPDATE set for a later save.
							listBoxesForScriptExecutionOrderByID.remove(script.getId());
							if (!extensionsContext && script.isGlobal()) {
								reInitScriptExecutionOrder(script);
							}
						}
					};
					save(false);
				}
			};
			confirmDialog.center();
		});

		// Read-only views have no delete column; scripts from extensions get an empty delete cell
		// instead of a button.
		if (isReadOnly()) {
		} else if (script.isExtensionBasedScript()) {
			row.put(columnDelete, adminTable.getNewCell("", "0"));
		} else {
			row.put(columnDelete, adminTable.getNewCell(deleteButton, null));
		}


		// Only global scripts get a position list box, registered by id so later repaints can find
		// it. It starts empty and hidden when the server or system is unset, and
		// rePaintScriptingOrderListBox fills it and sets its visibility later.
		if (script.isGlobal()) {
			ListBox listBox = new ListBox();
			listBox.addChangeHandler(e -> {
					ListBox lstBox = (ListBox)e.getSource();
					// Item text is the 1-based target position, such as "2".
					String selectedValue = lstBox.getItemText(lstBox.getSelectedIndex());
					modifyPrio(script, selectedValue);
			});
			listBoxesForScriptExecutionOrderByID.put(script.getId(), listBox);
			row.put(columnPriority, adminTable.getNewCell(listBox, "0"));

			// Prio-ListBox nur anzeigen, wenn Server und System gesetzt sind
			String server = script.getServer();
			String system = script.getSystem();
			if (server == null || server.isEmpty() || system == null || system.isEmpty()) {
				listBox.setVisible(false);
			}
		}
	}

	/**
	 * Moves editScript to selectedValue within its key group and shifts the scripts between the
	 * old and new positions by one. With A=1, B=2, C=3, moving C to 1 copies 2 to 3 and 1 to 2,
	 * then puts C at 1, giving C, A, B. Moving A from 1 to 3 gives B, C, A. Every script still in
	 * the map then gets its key as its order and is marked as an UPDATE change, even when no move
	 * happened because the selection parsed to 0.
	 */
	private void modifyPrio(T editScript, String selectedValue) {

		try {
			// An unparseable selection becomes 0, and an unparseable current order also becomes 0.
			int selectedIdx = parseInt(selectedValue, 0);
			int sourceIdx = parseInt(editScript.getOrder(), 0);

			List<T> otherScripts = getOtherGlobalScripts(editScript);
			if (otherScripts.isEmpty())
				return;

			SortedMap<Integer, ScriptDefinitionBase> orderMap = new TreeMap<Integer, ScriptDefinitionBase>();

			for (ScriptDefinitionBase script : otherScripts) {

				if (!script.isGlobal()) // für globale Scripts
					continue;
				String prio = script.getOrder();
				if (prio == null || prio.isEmpty()) // script ohne Prio-Order wird ignoriert
					continue;
				// A non-numeric order throws here, before any script is changed, and the catch
				// below ends the whole method without changes.
				int key = Integer.valueOf(prio);
				orderMap.put(key, script);
			}

			if (selectedIdx > 0) {
				// Positions are read from the order values, so a missing key yields null. A null
				// slot is copied along by the shifts and later skipped when orders are written
				// back.
				ScriptDefinitionBase editScriptBase = orderMap.get(sourceIdx);

				if (selectedIdx < sourceIdx) {

					for (int idx = sourceIdx; idx > selectedIdx; idx--) {
						orderMap.put(idx, orderMap.get(idx-1));
					}

					if (editScriptBase != null) {
						orderMap.put(selectedIdx, editScriptBase);
					}

				} else if (selectedIdx > sourceIdx){

					for (int idx = sourceIdx; idx < selectedIdx; idx++) {
						orderMap.put(idx, orderMap.get(idx+1));
					}

					if (editScriptBase != null) {
						orderMap.put(selectedIdx, editScriptBase);
					}
				}
			}

			Set<Integer> keys = orderMap.keySet();
			if (!keys.isEmpty()) {
				changeTransferMode(TransferMode.UPDATE);
			}

			for (Integer order : keys) {
				ScriptDefinitionBase script = orderMap.get(order);
				if (script != null) {
					script.setOrder(String.valueOf(order));
					addChangedScript((T)script);
				}
			}
			// Only reselects the list boxes of this group; their items are not rebuilt.
			rePaintScriptingOrderListBox(false, editScript.getKey());

		} catch (RuntimeException e) {
			// ignored....
		}
	}

	/**
	 * Returns defaultValue for null or non-numeric input, since Integer.parseInt throws
	 * NumberFormatException in both cases.
	 */
	private int parseInt(String number, int defaultValue) {

		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
		}

		return defaultValue;
	}

	/**
	 * Bringt die Editierten Scripts wieder in eine logische Reihenfolge
	 *
	 * @param editScript
	 */
	private void reInitScriptExecutionOrder(T editScript) {

		// Renumbers groups in the map's iteration order and stops after the group whose key
		// matches editScript's key. With a null or empty key, every group is renumbered.
		Map<String, List<T>> groupedScripts = getGroupedScriptDefinitions();
		String key = null;
		if (editScript != null && editScript.getKey() != null && !editScript.getKey().isEmpty()) {
			key = editScript.getKey();
		}

		if (!groupedScripts.isEmpty()) {

			for (String idKey : groupedScripts.keySet()) {

				List<T> scriptList = groupedScripts.get(idKey);
				reInitScriptExecutionOrder(scriptList);

				if (idKey.equals(key)) {
					break;
				}
			}
		}
	}

	/**
	 * Scripts with a positive numeric order keep their relative order and come first; the rest
	 * follow sorted by name. Orders "5", "2", "" and "0" become 2→1, 5→2, and the two unordered
	 * scripts become 3 and 4, by name. Each renumbered script is marked as an UPDATE change, and
	 * its group's list boxes are rebuilt.
	 */
	private void reInitScriptExecutionOrder(List<T> scriptList) {

		List<T> fixedOrderScriptList = new ArrayList<T>();
		List<T> notOrderedScripts = new ArrayList<T>();

		for (int i = 0; i < scriptList.size(); i++) {

			T base = scriptList.get(i);
			String order = base.getOrder();

			// Empty, "0", negative and non-numeric orders all count as unordered.
			if (order == null || order.isEmpty() || "0".equals(order)) {
				notOrderedScripts.add(base);
				continue;
			}

			int value = 0;
			try {

				value = Integer.parseInt(order);

				if (value <= 0) {
					notOrderedScripts.add(base);
					continue;
				}

				fixedOrderScriptList.add(base);

			} catch (NumberFormatException e) {
				notOrderedScripts.add(base);
			}
		}

		if (fixedOrderScriptList.isEmpty() && notOrderedScripts.isEmpty()) {
			return;
		}

		// sort fixed scripts
		if (!fixedOrderScriptList.isEmpty()) {
			Collections.sort(fixedOrderScriptList, (base1, base2) -> {
				int intValue1 = parseInt(base1.getOrder(), -1);
				int intValue2 = parseInt(base2.getOrder(), -1);
				if (intValue1 != -1 && intValue2 != -1) {
					return Integer.compare(intValue1, intValue2);
				}
				return -1;
			});
		}

		// sort not ordered scripts
		if (!notOrderedScripts.isEmpty()) {
			Collections.sort(notOrderedScripts, (base1, base2) -> base1.getName().compareTo(base2.getName()));
		}

		// correct order
		int order = 1;
		for (T base : fixedOrderScriptList) {
			base.setOrder(String.valueOf(order));
			changeTransferMode(TransferMode.UPDATE);
			addChangedScript(base);
			++order;
			rePaintScriptingOrderListBox(true, base.getKey());
		}

		for (T base : notOrderedScripts) {
			base.setOrder(String.valueOf(order));
			++order;
			changeTransferMode(TransferMode.UPDATE);
			addChangedScript(base);
			rePaintScriptingOrderListBox(true, base.getKey());
		}
	}

	protected void paintScriptingOrderListBoxes(boolean repaint) {
		Map<String, List<T>> groupedScripts = getGroupedScriptDefinitions();
		if (!groupedScripts.isEmpty()) {
			for (String idKey : groupedScripts.keySet()) {
				rePaintScriptingOrderListBox(repaint, idKey);
			}
		}
	}

	/**
	 * For the group under key, rebuilds each registered list box with items 1 to the group size
	 * when repaint is true, then selects the script's order. A box is shown only when the group
	 * has more than one script, which can also show a box that buildAbstractRowData hid.
	 */
	private void rePaintScriptingOrderListBox(boolean repaint, String key) {

		List<T> globalScripts = null;
		Map<String, List<T>> groupedScripts = getGroupedScriptDefinitions();
		if (!groupedScripts.isEmpty() && key != null && !key.isEmpty()) {
			globalScripts = groupedScripts.get(key);
		}

		if (globalScripts == null || globalScripts.isEmpty()) {
			return;
		}

		int amountDefaultGlobalScripts = globalScripts.size();

		for (T script : globalScripts) {

			String scriptId = script.getId();
			ListBox listBox = listBoxesForScriptExecutionOrderByID.get(scriptId);

			if (listBox != null) {

				if (repaint) {

					listBox.clear();
					// Anzahl ausrollen
					for (int i = 1; i <= amountDefaultGlobalScripts; i++) {
						listBox.addItem(String.valueOf(i));
					}
				}

				int order = parseInt(script.getOrder(), 0);
				if (order > 0) {
					// Order 3 selects index 2, the item "3"; an order of 0 or below leaves the
					// selection unchanged.
					listBox.setSelectedIndex(order - 1);
				}
				listBox.setVisible(amountDefaultGlobalScripts > 1);
			}
		}
	}

	/**
	 * Returns the cached field when it holds entries. Otherwise it rebuilds the grouping from
	 * getScriptDefinitions on every call, collecting global scripts by getKey and skipping those
	 * with a null key.
	 */
	private Map<String, List<T>> getGroupedScriptDefinitions() {

		if (!groupedGlobalScripts.isEmpty()) {
			return groupedGlobalScripts;
		}

		List<T> scriptList = getScriptDefinitions();
		Map<String, List<T>> groupedScripts = new HashMap<String, List<T>>();

		for (int i = 0; i < scriptList.size(); i++) {

			ScriptDefinitionBase base = scriptList.get(i);
			if (base.isGlobal()) {

				String idKey = base.getKey();
				if (idKey == null) {
					continue;
				}

				List<T> globalScripts = new ArrayList<T>();
				if (groupedScripts.containsKey(idKey)) {
					// List existiert schon ....
					List<T> list = groupedScripts.get(idKey);
					if (list != null) {
						globalScripts = list;
					}
				} else {
					// List muss noch initialisiert werden
					groupedScripts.put(idKey, globalScripts);
				}

				globalScripts.add((T) base);
			}
		}

		return groupedScripts;
	}

	/**
	 * Returns the whole group, including editScript itself. Without a script or key it returns an
	 * empty list, and when the key has no group it returns null.
	 */
	private List<T> getOtherGlobalScripts(T editScript) {

		if (editScript != null) {
			Map<String, List<T>> globalScripts = getGroupedScriptDefinitions();
			if (editScript.getKey() != null) {
				return globalScripts.get(editScript.getKey());
			}
		}

		return new ArrayList<T>();
	}

	public abstract void save(boolean reloadServer);

	public abstract void buildRowDataAddon(final Row<Column, Cell> row, final T scriptBase, final ClickHandler handler);

	public abstract List<T> getScriptDefinitions();

	public abstract void export(ExportMode exportMode);

	/**
	 * mappingData must read the pending changes before changeTransferMode(null) clears them. The
	 * callBack runs after the table is re-rendered, and the wait overlay is hidden last.
	 */
	public void refreshDialog(List<T> data) {
		ScriptDefinitionHelper.mappingData(getChangedScripts(), data, getTransferMode());
		changeTransferMode(null);
		updateTable();
		if (callBack != null) {
			callBack.execute();
		}
		PleaseWaitOverlay.hidePleaseWait();
	}

}
