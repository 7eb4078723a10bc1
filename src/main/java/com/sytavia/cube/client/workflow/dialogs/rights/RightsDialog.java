package com.sytavia.cube.client.workflow.dialogs.rights;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cube.client.ui.table.BasicCheckBoxHandler;
import com.sytavia.cube.client.ui.table.BasicListener;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.HeaderColumnData;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.SelectReceiversDialog;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * Die Klasse repräsentiert den Dialog, mit dem Benutzer Zugriffsrechte anpassen können.
 * 
 * 
 */
public class RightsDialog extends WorkflowDialog {

	/**
	 * Liste der Workbasket-IDs die bereits in der Tabelle stehen
	 */
	protected List<String> workBasketIds = new ArrayList<String>();

	/**
	 * "Arbeitskorb hinzufügen"-Button
	 */
	protected PushButton addWB;

	/**
	 * Lese-Rechte für jeden
	 */
	private CheckBox globalRead;

	/**
	 * Schreibrechte für jeden
	 */
	private CheckBox globalWrite;

	/**
	 * Haupt-Panel
	 */
	private VerticalPanel mainPanel = new VerticalPanel();

	/**
	 * Panel für die globalen Rechte
	 */
	private VerticalPanel readWritePanel = new VerticalPanel();

	/**
	 * "Arbeitskorb entfernen"-Button
	 */
	protected PushButton removeWB;

	/**
	 * Tabelle zur Anzeige der Zugriffsrechte
	 */
	private ClassicGrid rightsTable;

	/**
	 * Über dieses Panel wird die Toolbar des Dialogs gebildet
	 */
	private HorizontalPanel toolbar = new HorizontalPanel();

	/**
	 * "Rückgängig"-Button
	 */
	protected PushButton undo;

	public RightsDialog(CubeTab callingTab) {
		super(callingTab);
	}

	/**
	 * Fügt eine Reihe in die Tabele der Zugriffsrechte des Dialogs ein.
	 * 
	 * @param wbId Die ID des Arbeitskorbes
	 * @param userOrOrg Name des Benutzers oder der Gruppe
	 * @param read Lesen erlauben
	 * @param write Schreiben erlauben
	 * @param administer Ändern erlauben
	 */
	private void addRow(final String wbId, final String userOrOrg, int read, int write, int administer)
	{
		// Each workbasket id appears at most once, so duplicate ids from the security entries or
		// from the selection dialog are dropped silently.
		if (workBasketIds.contains(wbId)) return;

		workBasketIds.add(wbId);

		rightsTable.getTable().addEmptyRow();

		// The row index used here is the display-row count plus one, taken after the empty row was
		// added; every checkbox and handler of this row captures that index.
		final int rowNumber = rightsTable.getTable().getNumberOfDisplayRows() + 1;

		CubeCheckBox id = new CubeCheckBox();
		id.setId(wbId);
		id.addClickHandler(new BasicCheckBoxHandler());
		id.setRowNumber(rowNumber);
		id.setTable(rightsTable);
		// The creator and current-actor rows cannot be selected for removal, so they always stay
		// in the table.
		if (wbId.compareTo(RightsDialogView.CREATINGACTOR_KEY)==0
				|| wbId.compareTo(RightsDialogView.CURRENTACTOR_KEY)==0)
		{
			id.setEnabled(false);
			id.setChecked(false);
		}

		rightsTable.getTable().setValue(rowNumber, 0, id);
		rightsTable.getTable().setValue(rowNumber, 1, userOrOrg);

		CubeCheckBox read1 = new CubeCheckBox();
		rightsTable.getTable().setValue(rowNumber, 2, read1);
		final int row = rowNumber;
		read1.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleRightsCheckBox(row, 2);
			}
		});

		CubeCheckBox write1 = new CubeCheckBox();
		rightsTable.getTable().setValue(rowNumber, 3, write1);
		write1.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleRightsCheckBox(row, 3);
			}
		});

		CubeCheckBox administer1 = new CubeCheckBox();
		rightsTable.getTable().setValue(rowNumber, 4, administer1);

		// Zeilen des Task-Initiators, des aktuellen Bearbeiters und der
		// vorherigen Beteiligten fett darstellen
		if (wbId.compareTo(RightsDialogView.CREATINGACTOR_KEY)==0 ||
				wbId.compareTo(RightsDialogView.CURRENTACTOR_KEY)==0 ||
				wbId.compareTo(RightsDialogView.PRECEEDINGPARTS_KEY)==0)
		{
			rightsTable.getTable().markRowAsBold(rowNumber);
		}

		// Preceding participants can never get the administer right through this dialog, and onOK
		// leaves their delegate value unchanged.
		if (wbId.compareTo(RightsDialogView.PRECEEDINGPARTS_KEY)==0) {
			administer1.setEnabled(false);
			administer1.setChecked(false); 
		}
		// Rights use 0 for granted and 1 for denied, so 0 ticks the box; onOK writes the same
		// encoding back.
		if (administer == 0)
			administer1.setChecked(true);

		// Wenn globale Lese/Schreibrechte:
		// Lese/Schreibrechte der einzelnen Arbeitskörbe nicht beachten
		if (globalRead.getValue()) {
			read1.setEnabled(false);
			read1.setChecked(false);
		} else {
			if (read == 0)
				read1.setChecked(true);
		}

		if (globalWrite.getValue()) {
			write1.setEnabled(false);
			write1.setChecked(false);
		} else {
			if (write == 0)
				write1.setChecked(true); 
		}
	}

	/**
	 * Fügt Arbeitskörbe dem Dialog hinzu.
	 * 
	 * @param ids
	 *            Liste aller Arbeitskorb-IDs
	 */
	private void addWorkbasket(CrossVector<String> ids) {
		// Arbeitskörbe aus dem Cache holen
		CrossVector<WorkBasketObject> wbs = MainEntryPoint.get().getCache().getWorkflowCache().getOrganisation();

		for (int i = 0; i < wbs.size(); i++) {
			WorkBasketObject wb = wbs.elementAt(i);

			String id = wb.getId();
			String name = wb.getDisplayName();

			// Arbeitskorb in die Liste in die Tabelle eintragen
			if (ids.contains(id)) {
				// Entries added here start with every right denied (1).
				addRow(id,name,1,1,1);
			}
		}
	}

	/**
	 * Erstellt den Tabellenkopf der Zugriffsrechte.
	 */
	private void createHeader() {
		HeaderColumnData headerColumn1 = new HeaderColumnData();
		headerColumn1.setId("wb");  //$NON-NLS-1$
		headerColumn1.setName("wb");  //$NON-NLS-1$
		headerColumn1.setDisplayName(Intl.getIntl().TXT_WORKBASKET());
		rightsTable.getTable().getTableSummary().addColumnInfo(headerColumn1);

		HeaderColumnData headerColumn2 = new HeaderColumnData();
		headerColumn2.setId("read");  //$NON-NLS-1$
		headerColumn2.setName("read");  //$NON-NLS-1$
		headerColumn2.setDisplayName(Intl.getIntl().TXT_RIGHTS_READ());
		rightsTable.getTable().getTableSummary().addColumnInfo(headerColumn2);

		HeaderColumnData headerColumn3 = new HeaderColumnData();
		headerColumn3.setId("write");  //$NON-NLS-1$
		headerColumn3.setName("write");  //$NON-NLS-1$
		headerColumn3.setDisplayName(Intl.getIntl().TXT_RIGHTS_WRITE());
		rightsTable.getTable().getTableSummary().addColumnInfo(headerColumn3);

		HeaderColumnData headerColumn4 = new HeaderColumnData();
		headerColumn4.setId("administer");  //$NON-NLS-1$
		headerColumn4.setName("administer");  //$NON-NLS-1$
		headerColumn4.setDisplayName(Intl.getIntl().TXT_RIGHTS_ADMINISTER());
		rightsTable.getTable().getTableSummary().addColumnInfo(headerColumn4);

		rightsTable.getTable().renderHeader();
	}

	/**
	 * Deaktiviert in der Zugriffsrechte-Tabelle alle Häkchen  
	 * der angegebenen Lese- oder Schreibspalte und entfernt sie.
	 * 
	 * @param column
	 *            Die Spalte, deren Checkboxen deaktiviert werden sollen
	 */
	private void disableCheckBoxes(int column) {
		// Only the rights columns 2 and up are affected; columns 0 and 1 hold the selection box
		// and the name.
		if (column < 2) return;
		for (int i=1; i<=rightsTable.getTable().getNumberOfDisplayRows(); i++) {
			CubeCheckBox check = (CubeCheckBox) rightsTable.getTable().getWidget(i,column);
			check.setEnabled(false);
			check.setChecked(false);
		}
	}

	private RightsDialogView getDialogView() {
		return (RightsDialogView) getState();
	}

	/**
	 * Liefert alle Arbeitskorb-IDs, die in der Tabelle angekreuzt sind.
	 * 
	 * @return Liste der IDs
	 */
	private CrossVector<String> getSelectedItems() {
		CrossVector<String> workingItems = new CrossVector<String>();

		// alle Zeilen durchgehen
		if (rightsTable.getConfiguration().isCheckBoxVisible()) {
			for (int i = 1; i <= rightsTable.getTable().getNumberOfDisplayRows(); i++) {
				CubeCheckBox cb = null;
				if (rightsTable.getTable().getWidget(i, 0) instanceof CubeCheckBox) {
					cb  = (CubeCheckBox) rightsTable.getTable().getWidget(i, 0);
				}
				if (cb != null && cb.getValue()) {
					workingItems.add(cb.getId());
				}
			}
		}

		return workingItems;
	}

	/**
	 * Verarbeitet das Ergebnis: zeigt Fehler an oder schließt den Dialog.
	 */
	@Override
	public void handleResult(CubeDialogState state) {
		if (state != null && state instanceof RightsDialogView) {
			CrossVector<String> errors = state.getErrors().getErrors();
			if (errors != null && errors.size() > 0) {
				ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), errors);
			} else {
				this.hide();
			}
		}
	}

	/**
	 * Reaktion auf das Setzen oder Entfernen eines Häkchens.
	 * 
	 * @param row
	 *            Zeile in der Tabelle
	 * @param column
	 *            Spalte in der Tabelle
	 */
	private void handleRightsCheckBox(int row, int column) {
		// Only read (2) and write (3) are linked; administer clicks need no adjustment.
		if (column < 2 || column > 3) return;

		CubeCheckBox read = null;
		CubeCheckBox write = null;

		if (column == 2) {
			read = (CubeCheckBox) rightsTable.getTable().getWidget(row, column);
			write = (CubeCheckBox) rightsTable.getTable().getWidget(row, 3);
		} else if (column == 3) {
			write = (CubeCheckBox) rightsTable.getTable().getWidget(row, column);
			read = (CubeCheckBox) rightsTable.getTable().getWidget(row, 2);
		}

		if (write != null && read != null) {
			// Wenn einem Benutzer/einer Gruppe das Lesen verboten wird,
			// automatisch das Verändern verbieten
			if (column == 2 && !read.getValue() && write.isEnabled()) {
				write.setChecked(false);
			}
			// Wenn einem Benutzer/einer Gruppe das Verändern erlaubt wird,
			// automatisch das Lesen erlauben
			if (column == 3 && write.getValue() && read.isEnabled()) {
				read.setChecked(true);
			}
		}

		return;
	}

	/**
	 * Initialisiert das Panel mit Daten.
	 */
	private void initReadWritePanel() {
		RightsDialogView view = getDialogView();

		//Leserechte für jeden
		globalRead = new CheckBox(Intl.getIntl().TXT_RIGHTS_READ());
		if (view.publicRead)
			globalRead.setValue(true);
		globalRead.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				setPublicRead();
			}
		});

		//Schreibrechte für jeden
		globalWrite = new CheckBox(Intl.getIntl().TXT_RIGHTS_WRITE());
		if (view.publicWrite)
			globalWrite.setValue(true);
		globalWrite.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				setPublicWrite();
			}
		});

		readWritePanel.clear();
		readWritePanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		readWritePanel.add(globalRead);
		readWritePanel.add(globalWrite);
	}

	/**
	 * Fügt Daten in die Tabelle mit den Zugriffsrechten ein.
	 */
	private void initTable() {
		// Clearing the id list together with the table lets undo reload every entry without the
		// duplicate check in addRow blocking it.
		rightsTable.getTable().clearTable(true);
		workBasketIds.clear();

		CrossVector<SecurityEntry> entries = getDialogView().getSecurityEntries();
		if (entries != null) {

			for (int y=1; y <= entries.size(); y++)
			{
				SecurityEntry se = entries.elementAt(y-1);
				if (se != null) 
				{
					String firstname = se.getName();
					addRow(se.getKey(),firstname,se.getRead(),se.getWrite(),se.getDelegate());
				}
			}
		}
	}

	/**
	 * Initialisiert die Toolbar des Dialogs.
	 */
	private void initToolbar() {
		Styles.addCellSpace(this.toolbar);
		this.toolbar.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

		addWB = new PushButton(
				MainEntryPoint.get().getImages().addWB().createGWTImage(),
				new ClickHandler() {
					public void onClick(ClickEvent event) {
						SelectReceiversDialog dlg = new SelectReceiversDialog(null) {
							public void postInit(Receivers receivers) {
							}
							public void postSelect(CrossVector<String> selectedItems) {
								addWorkbasket(selectedItems);
							}
						};
						dlg.center();
					}
				});
		addWB.setTitle(Intl.getIntl().TOOLTIP_RIGHTS_ADD());
		toolbar.add(addWB);

		removeWB = new PushButton(
				MainEntryPoint.get().getImages().removeWB().createGWTImage(),
				new ClickHandler() {
					public void onClick(ClickEvent event) {
						removeWorkbasket();
					}
				});
		removeWB.setTitle(Intl.getIntl().TOOLTIP_RIGHTS_DELETE());
		toolbar.add(removeWB);

		undo = new PushButton(
				MainEntryPoint.get().getImages().undoRights().createGWTImage(),
				new ClickHandler() {
					public void onClick(ClickEvent event) {
						undo();
					}
				});
		undo.setTitle(Intl.getIntl().TOOLTIP_RIGHTS_RESET());
		toolbar.add(undo);
	}

	@Override
	public void onOK() {
		if (!validate()) {
			ExceptionDialog.showError("", Intl.getIntl().ERR_VALIDATION_WI_RIGHTS());
			return;
		}

		// Globale Rechte übernehmen
		RightsDialogView vs = getDialogView();
		vs.publicRead = globalRead.getValue();
		vs.publicWrite = globalWrite.getValue();

		// Alle neu gesetzten Rechte als Rule abarbeiten und speichern:
		CrossVector<SecurityEntry> alteSE = getDialogView().getSecurityEntries();
		CrossVector<SecurityEntry> neueSE = new CrossVector<SecurityEntry>();

		// Von den vorhandenen SecurityEntries die neu gesetzten Rights uebernehmen
		for (int i = 1; i <= rightsTable.getTable().getNumberOfDisplayRows(); i++) {

			// Welche Rule liegt in dieser Zeile vor
			String key = ((CubeCheckBox) rightsTable.getTable().getWidget(i, 0)).getId();

			SecurityEntry se = null;
			// Linear search by key; se ends as the first matching entry, or null if none matches,
			// since non-matching entries are reset to null.
			for (int j=1; j <= alteSE.size(); j++) {
				se = alteSE.elementAt(j-1);
				if (se != null) {
					if (se.getKey().compareTo(key) == 0) {
						break;
					} else {
						se = null;
					}
				}
			}
			// New rows added through the selection dialog have no existing entry, so one is built
			// from the key and the cached workbasket.
			if (se == null) {
				// Kein vorhandener Eintrag: neuen anlegen
				se = new SecurityEntry();
				se.setKey(key);
				// Rule 20 marks an entry created by this dialog as an access rule; entries found
				// in the existing list keep the rule they already have.
				se.setRule(20); // Zugriffsregeln!!
				CrossVector<WorkBasketObject> wbs = MainEntryPoint.get().getCache().getWorkflowCache().getOrganisation();

				for (int j=0; j < wbs.size(); j++) {
					WorkBasketObject wb = wbs.elementAt(j);
					if (wb.getId().compareTo(key)==0) {
						se.setWb(wb);
						se.setType(wb.getType());
					}											
				}
			}

			// Und nun die neuen Rechte eintragen
			CubeCheckBox w = (CubeCheckBox) rightsTable.getTable().getWidget(i, 3);
			CubeCheckBox r = (CubeCheckBox) rightsTable.getTable().getWidget(i, 2);
			CubeCheckBox d = (CubeCheckBox) rightsTable.getTable().getWidget(i, 4);

			// Disabled boxes leave the stored value untouched, so rights hidden by the global
			// flags or by the fixed participant rows keep their previous setting.
			if (d.isEnabled()) {
				if (d.getValue()==true)
					se.setDelegate(0);
				else
					se.setDelegate(1);
			}
			
			if (r.isEnabled()) {
				if (r.getValue()==true)
					se.setRead(0);
				else
					se.setRead(1);
			}

			if (w.isEnabled()) {
				if (w.getValue()==true)
					se.setWrite(0);
				else
					se.setWrite(1);
			}

			neueSE.add(se);
		}

		// With no rows at all the dialog neither saves nor closes.
		if (neueSE.size() > 0) {
			// The stored list is emptied and refilled instead of replaced, so any other holder of
			// the list reference sees the new entries.
			getDialogView().getSecurityEntries().clear();

			getDialogView().getSecurityEntries().addAll(neueSE);
			WFDialogManager.executeDialogOnOK(this);
		}
	}

	private boolean validate() {
		// The -1 start values only matter for an empty table; with zero rows every check below
		// fails, so validation passes.
		int counter_r = -1;
		int counter_w = -1;
		int counter_d = -1;
		int max_r = -1;
		int max_w = -1;
		int max_d = -1;

		int rows = rightsTable.getTable().getNumberOfDisplayRows();

		for (int i = 1; i <= rows; i++) {

			if (i==1) {
				counter_r = 0;
				counter_w = 0;
				counter_d = 0;
				max_r = 0;
				max_w = 0;
				max_d = 0;
			}

			CubeCheckBox w = (CubeCheckBox) rightsTable.getTable().getWidget(i, 3);
			CubeCheckBox r = (CubeCheckBox) rightsTable.getTable().getWidget(i, 2);
			CubeCheckBox d = (CubeCheckBox) rightsTable.getTable().getWidget(i, 4);
			
			if (d.isEnabled()) {
				max_d++;
				if (d.getValue()==true)
					counter_d++;
			}
			
			if (r.isEnabled()) {
				max_r++;
				if (r.getValue()==true)
					counter_r++;
			}

			if (w.isEnabled()) {
				max_w++;
				if (w.getValue()==true)
					counter_w++;
			}
		}

		// Jede Spalte mit bearbeitbaren Häkchen muss mindestens ein gesetztes enthalten
		if ((max_r > 0) && (counter_r == 0)) {
			return false;
		}
		if ((max_w > 0) && (counter_w == 0)) {
			return false;
		}
		if ((max_d > 0) && (counter_d == 0)) {
			return false;
		}

		return true;
	}

	/**
	 * Markiert alle ausgewählten Arbeitskörbe in der Tabelle als entfernt.
	 */
	private void removeWorkbasket() {
		// Rows are only marked as removed, not deleted, so workBasketIds still holds their ids and
		// the same workbasket cannot be added again.
		if (rightsTable.getConfiguration().isCheckBoxVisible()) {
			for (int i = 1; i <= rightsTable.getTable().getNumberOfDisplayRows(); i++) {
				CubeCheckBox cb = null;
				if (rightsTable.getTable().getWidget(i, 0) instanceof CubeCheckBox) {
					cb  = (CubeCheckBox) rightsTable.getTable().getWidget(i, 0);
				}
				if (cb != null && cb.getValue()) {
					rightsTable.getTable().markRowAsRemoved(i);
				}
			}
		}
	}

	/**
	 * Auf globales Setzen des Lese-Rechts reagieren.
	 */
	private void setPublicRead() {
		if (globalRead.getValue()) {
			disableCheckBoxes(2);
		} else {
			showStateBeforeDisablingCheckBoxes(2);
		}
	}

	/**
	 * Auf globales Setzen des Schreibrechts reagieren.
	 */
	private void setPublicWrite() {
		if (globalWrite.getValue()) {
			disableCheckBoxes(3);
		} else {
			showStateBeforeDisablingCheckBoxes(3);
		}
	}

	/**
	 * Zeigt den Dialog und initiiert die Steuerelemente.
	 */
	@Override
	public void show() {
		this.setCaption(getDialogView().getCaption());

		getWorkPanel().add(mainPanel);		

		Styles.addCellSpace(mainPanel);

		initToolbar();

		TitledPanel titledReadWritePanel = new TitledPanel(Intl.getIntl().TXT_RIGHTS_ACCESS_EVERYONE(), readWritePanel);

		rightsTable = new ClassicGrid(new BasicListener());
		rightsTable.getConfiguration().setIconVisible(false);

		createHeader();

		mainPanel.add(toolbar);
		mainPanel.add(rightsTable);
		mainPanel.add(titledReadWritePanel);

		// undo builds the global checkboxes before the table, because addRow reads globalRead and
		// globalWrite.
		undo();

		super.show();
	}

	/**
	 * Entfernt den disable Status von den Häkchen in
	 * der Lese- oder Schreibspalte des Dialogs und stellt
	 * den gesicherten Zustand wieder her.
	 * 
	 * @param column
	 *            Die Spalte, deren Checkboxen enabled werden sollen
	 */
	private void showStateBeforeDisablingCheckBoxes(int column) {
		if (column < 2) return;
		for (int i=1; i<=rightsTable.getTable().getNumberOfDisplayRows(); i++) {
			CubeCheckBox check = (CubeCheckBox) rightsTable.getTable().getWidget(i,column);
			check.setEnabled(true);
			// Restores the state backed up before the boxes were disabled, not the value loaded
			// from the entries.
			check.setChecked(check.isBackupChecked());
		}
	}

	/**
	 * Setzt den Dialog in den Anfangszustand zurück.
	 */
	private void undo() {
		initReadWritePanel();

		initTable();
	}
}
