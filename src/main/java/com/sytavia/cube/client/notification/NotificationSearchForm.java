/*
 * Builds the notification subscription search form for a search tab and turns its inputs into a
 * NotificationSubscriptionSearchQuery. The tab calls setInitSearchData first, which stores the
 * query object and fills the database list. It then calls show, which fills the fixed lists, lays
 * out the three-column grid and wires the owner and internal receiver pickers. Handlers and
 * dialogs write owner and receiver ids into the shared query object as the user edits, and
 * getSearchData copies the remaining text and list selections into it. Enter anywhere in the form,
 * without Ctrl, starts the search through the parent tab.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dms.dialogs.SelectOrgaElementsDialogBox;
import com.sytavia.cube.client.dms.rights.OwnerDialog;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotificationSearchForm extends Composite {

	
	/**
	 * Placeholder value of the favorite repository in the data base list. In the list box it is shown with its
	 * localized description and, on reading the selection, mapped back to this placeholder.<br>
	 * Same for DIRECTORY_REP.
	 */
    private static final String FAVORITE_REP = "FAVORITE_REP";

    private static final String DIRECTORY_REP = "DIRECTORY_REP";
	
	/**
	 * Main three-column layout; it is wrapped by focusPanel so its key and click events reach the
	 * form's handlers.
	 */
	private FlexTable searchGrid = new FlexTable();

	/**
	 * Header row with the owner label on the left and the self-only check box on the right.
	 */
	private FlexTable owner = new FlexTable();

	/**
	 * Row with the internal receiver text box and its picker button.
	 */
	private FlexTable intRecieverGrid = new FlexTable();

	/**
	 * Row with the owner text box and its picker button.
	 */
	private FlexTable ownerGrid = new FlexTable();

	private Button buttonOwner = new Button();

	private TextBox textBoxIntReciever = new TextBox();

	private Button buttonIntReciever = new Button();

	private FocusPanel focusPanel = new FocusPanel(searchGrid);

	private CubeBoxPanel searchPanel = new CubeBoxPanel(focusPanel);

	private TextBox textBoxName = new TextBox();

	private TextBox textBoxOwner = new TextBox();

	private TextBox textBoxExtReciever = new TextBox();

	private ListBox listBoxRefObject = new ListBox();

	private ListBox listBoxDataBases = new ListBox();

	private ListBox listBoxRecieverType = new ListBox();

	private NotificationSearchTab parent = null;

	/**
	 * Query object shared with the parent tab; it is null until setInitSearchData runs, and show
	 * and the handlers rely on it.
	 */
	private NotificationSubscriptionSearchQuery searchData = null;

	private CheckBox selfOnly = new CheckBox();

	/**
	 * Recreated when the internal receiver text is cleared, so a new picker replaces the one that
	 * holds the cleared selection.
	 */
	private SelectOrgaElementsDialogBox dialogBox = null;

	private OwnerDialog ownerDialog = null;

	private Label intReceiverLabel = new Label(
			Intl.getIntl().TXT_RECEIVER_INTERNAL() + ":");

	private Label refObjLabel = new Label(Intl.getIntl()
			.TXT_AUDIT_TRAIL_REFTARGET() + ":");

	private Label recTypeLabel = new Label(Intl.getIntl().TXT_RECEIVER_TYPE()
			+ ":");

	private Label nameLabel = new Label(Intl.getIntl().TXT_NAME() + ":");

	private Label extRecLabel = new Label(Intl.getIntl()
			.TXT_EXTERNAL_RECEIVER() + ":");

	private Label dataBasesLabel = new Label(Intl.getIntl().TXT_QUERY_DATABASE()
			+ ":");

	private Label ownerLabel = new Label(Intl.getIntl()
			.TXT_VIEWER_DLG_LAYERMANAGEMENT_OWNER() + ":");

	/**
	 * Org element of the user whose id the query carries; set in setInitSearchData and used to
	 * show that user's name in the owner box.
	 */
	private OrganizationalElement loggedInUserOrgaElement = null;
	
	/**
	 * True when the server info reports version 3.1 or higher; this enables the workbasket
	 * reference item and its receiver type rule.
	 */
	private boolean isCSB31SearchAllowed = false;

	private static final String INSTANCE = Intl.getIntl()
			.TXT_NOTIFICATION_INSTANCE();

	private static final String SEARCH = Intl.getIntl()
			.TXT_NOTIFICATION_SEARCH();

	private static final String ALL = Intl.getIntl().TXT_ALL();

	private static final String PRIVATE = Intl.getIntl().TXT_PERSONAL();

	private static final String PUBLIC = Intl.getIntl().TXT_PUBLIC();

	private static final String WORKBASKET = Intl.getIntl().TXT_WORKBASKET();
	
	/**
	 * Item order matters because getSearchData sends the selected index, not the text, as the
	 * reference object.
	 */
	private static final String[] REFERENCE_ITEMS = {ALL, INSTANCE,
			SEARCH};
	
	/**
	 * Same order as REFERENCE_ITEMS with the workbasket appended, so it is sent as index 3.
	 */
	private static final String[] REFERENCE_CSB31_ITEMS = {ALL, INSTANCE,
			SEARCH, WORKBASKET};

	/**
	 * Index 2 is PUBLIC, which the workbasket rule in the constructor selects.
	 */
	private static final String[] RECIEVER_TYPE_ITEMS = { ALL, PRIVATE,
			PUBLIC };

	protected NotificationSearchForm(NotificationSearchTab parent) {

		this.parent = parent;
		initWidget(searchPanel);
		searchGrid.addStyleName("notification-search-grid");
		this.focusPanel.setHeight("100%");
        // Enter without Ctrl anywhere in the form selects the tab's ribbon and then runs the
        // search; other keys and Ctrl+Enter are ignored.
        this.focusPanel.addKeyUpHandler(event ->
{
if (event.getNativeKeyCode() != KeyCodes.KEY_ENTER || event.isControlKeyDown())
{
return;
}

NotificationSearchForm.this.parent.getRibbon().selectRibbon();

NotificationSearchForm.this.parent.executeSearch();
});

		this.focusPanel.addClickHandler(event ->

		NotificationSearchForm.this.parent.getRibbon().selectRibbon());
		
		// Checked once at construction; fillLists reads it later to choose the reference items.
		isCSB31SearchAllowed = MainEntryPoint.get().getCache().getCubeSednaServerInfo() != null &&
			MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03_01OrHigher();
		
		// Choosing the workbasket forces the receiver type to its third item (PUBLIC) and locks
		// that list; any other choice unlocks it again. The rule only applies when the workbasket
		// item is offered.
		listBoxRefObject.addChangeHandler(event -> {	
			if (isCSB31SearchAllowed)
			{
				ListBox listBox = (ListBox)event.getSource();
				String selectedItem = listBox.getItemText(listBox.getSelectedIndex());		
				if ( selectedItem.equals(WORKBASKET))
				{
					listBoxRecieverType.setItemSelected(2, true);
					listBoxRecieverType.setEnabled(false);
				}
				else
				{
					if ( listBoxRecieverType.isEnabled() == false)
					{
						listBoxRecieverType.setEnabled(true);
					}
				}
			}
		});
		// Several databases can be picked, and getSelectedValues reads every selected item.
		listBoxDataBases.setMultipleSelect(true);

	}

	/**
	 * Requires setInitSearchData to have run, since the check box and owner setup read searchData.
	 * initCheckboxSelfOnly must come before layoutGrid because setOwnerInputGrid locks the owner
	 * inputs when the box is ticked.
	 */
	public void show() {

		fillLists();
		addStyles();
		initCheckboxSelfOnly();
		layoutGrid();
		setGUIResourceIds();

	}

	private void layoutGrid() {

		setOwnerGrid();
		setOwnerInputGrid();
		setIntRecieverGrid();
		setMainGrid();

	}

	private void initCheckboxSelfOnly() {

		// When isNotificationForegnSubscription is false, the box is disabled while ticked, so the
		// owner filter stays on the current user.
		if (!searchData.isNotificationForegnSubscription()) {
			selfOnly.setEnabled(false);
		}
		selfOnly.setText(Intl.getIntl().TXT_NOTIFICATION_OWNER_ONLY());
		selfOnly.setValue(true);
		// The toggle follows the owner text box's enabled state rather than the check box value.
		// An enabled box means the filter was off, so it switches to the current user and locks
		// the inputs; otherwise it clears the owner id and unlocks them.
		selfOnly.addClickHandler(event -> {if (textBoxOwner.isEnabled()) {
NotificationSearchForm.this.searchData
.setOwnerId(NotificationSearchForm.this.searchData.getUserId());

NotificationSearchForm.this.textBoxOwner.setText(DoxisOrga.getUserFullName(NotificationSearchForm.this.loggedInUserOrgaElement, NotificationSearchForm.this.parent.getSubSession()));
NotificationSearchForm.this.textBoxOwner.setEnabled(false);
NotificationSearchForm.this.buttonOwner.setEnabled(false);
} else {
NotificationSearchForm.this.searchData.setOwnerId(null);
NotificationSearchForm.this.textBoxOwner.setText("");
NotificationSearchForm.this.textBoxOwner.setEnabled(true);
NotificationSearchForm.this.buttonOwner.setEnabled(true);
}});

	}

	private void setOwnerInputGrid() {

		textBoxOwner.setWidth("215px");
		// Relies on initCheckboxSelfOnly having ticked the box, so the owner inputs start locked.
		if (selfOnly.getValue()) {
			textBoxOwner.setEnabled(false);
			buttonOwner.setEnabled(false);
		}

		textBoxOwner.addKeyDownHandler(event -> {
            // Delete clears the owner, any other key is blocked
            if (event.getNativeEvent().getKeyCode()
                    == 46) {
                textBoxOwner.setText(
                        "");
                searchData.setOwnerId(
                        null);
                return;
            }
            ((TextBox)event.getSource()).cancelKey();
});
		buttonOwner.setText("...");
		buttonOwner.setStyleName("notificationSearchButton");
		// The query starts filtered on the current user, matching the ticked check box and the
		// name set in setInitSearchData.
		searchData.setOwnerId(searchData.getUserId());
		// Each click builds a new owner dialog seeded with the current owner id.
		buttonOwner.addClickHandler(event -> {SecurityObject securityObject = new SecurityObject();
securityObject.setOwnerId(searchData.getOwnerId());
securityObject.setOwnerChangeAllowed(true);
NotificationSearchForm.this.ownerDialog = new OwnerDialog(securityObject, 0, null) {

@Override
public void onOK() {

String newOwner = this.selection.getOwnerId();
// A null selection keeps the dialog open and leaves the owner unchanged.
if (newOwner != null) {
NotificationSearchForm.this.textBoxOwner.setText(NotificationSearchForm.this.parent.getOrgaCache().getUserFullName(newOwner, NotificationSearchForm.this.parent.getSubSession()));
NotificationSearchForm.this.searchData.setOwnerId(newOwner);
hide();
}
}

@Override
protected boolean isReadOnly() {
return false;
}

@Override
protected void initDenyOwnershipSA() {
}

};
NotificationSearchForm.this.ownerDialog.center();});
		setTwoCellsGridLayoutLeftRight(ownerGrid);
		ownerGrid.setWidget(0, 0, textBoxOwner);
		ownerGrid.setWidget(0, 1, buttonOwner);
		ownerGrid.setCellPadding(0);
		ownerGrid.setCellSpacing(0);
		ownerGrid.setWidth("100%");

	}

	/**
	 * Aligns the two cells of the first row of a grid left and right, respecting the RTL mode.
	 */
	private void setTwoCellsGridLayoutLeftRight(FlexTable grid) {
		
		grid.getCellFormatter().setAlignment(0, 0, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT), 
				HasVerticalAlignment.ALIGN_MIDDLE);
		grid.getCellFormatter().setAlignment(0, 1, RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_RIGHT), 
				HasVerticalAlignment.ALIGN_MIDDLE);
	}

	private void setIntRecieverGrid() {

		textBoxIntReciever.setWidth("215px");
		textBoxIntReciever.addKeyDownHandler(event -> {
            // Delete clears the receivers, any other key is blocked
            if (event.getNativeEvent().getKeyCode()
                    == 46) {
                textBoxIntReciever.setText(
                        "");
                searchData.setReceiverUserIDs(
                        null);
                searchData.setReceiverGroupIDs(
                        null);
                searchData.setReceiverUnitIDs(
                        null);
                // A new picker replaces the one that holds the cleared selection.
                createDialogBox();
                return;
            }
            ((TextBox)event.getSource()).cancelKey();
});

		buttonIntReciever.setText("...");
		buttonIntReciever.setStyleName("notificationSearchButton");
		// The dialog must exist before the button can center it; the click handler reads the field
		// each time, so it shows whichever picker is current.
		createDialogBox();
		buttonIntReciever.addClickHandler(event -> dialogBox.center());
		setTwoCellsGridLayoutLeftRight(intRecieverGrid);
		intRecieverGrid.setWidget(0, 0, textBoxIntReciever);
		intRecieverGrid.setWidget(0, 1, buttonIntReciever);
		intRecieverGrid.setCellPadding(0);
		intRecieverGrid.setCellSpacing(0);
		intRecieverGrid.setWidth("100%");

	}

	private void createDialogBox() {

		this.dialogBox = new SelectOrgaElementsDialogBox(parent.getOrgaCache(),
				true) {

			@Override
			public void onConfirmed(boolean dirty) {

				// An OK that changed nothing keeps the previous receiver text and ids.
				if (dirty == false)
					return;
				textBoxIntReciever.setText(getDisplayString());
				// The query's receiver ids are replaced as a whole by the picker's current unit,
				// group and user selections.
				searchData
						.setReceiverUnitIDs(dialogBox.getSelectedUnits());
				searchData.setReceiverGroupIDs(dialogBox
						.getSelectedGroups());
				searchData.setReceiverUserIDs(dialogBox
						.getSelectedUsers());

			}

		};
	}

	private void setOwnerGrid() {

		owner.setWidget(0, 0, ownerLabel);
		owner.setWidget(0, 1, selfOnly);
		owner.setCellPadding(0);
		owner.setCellSpacing(0);
		owner.setWidth("100%");
		setTwoCellsGridLayoutLeftRight(owner);
		
	}

	/**
	 * Columns 0 and 1 stack label rows above input rows: reference object, receiver type and name
	 * on the left, and owner, internal and external receivers in the middle. Column 2 puts the
	 * database label in row 0 and the list in row 1.
	 */
	private void setMainGrid() {

		searchGrid.setWidget(0, 0, refObjLabel);
		searchGrid.setWidget(1, 0, listBoxRefObject);

		searchGrid.setWidget(2, 0, recTypeLabel);
		searchGrid.setWidget(3, 0, listBoxRecieverType);

		searchGrid.setWidget(4, 0, nameLabel);
		searchGrid.setWidget(5, 0, textBoxName);

		searchGrid.setWidget(0, 1, owner);
		searchGrid.setWidget(1, 1, this.ownerGrid);

		searchGrid.setWidget(2, 1, intReceiverLabel);
		searchGrid.setWidget(3, 1, intRecieverGrid);

		searchGrid.setWidget(4, 1, extRecLabel);
		searchGrid.setWidget(5, 1, textBoxExtReciever);

		// The database list cell spans rows 1 to 5, so the list runs alongside both other columns.
		searchGrid.getFlexCellFormatter().setRowSpan(1, 2, 5);
		searchGrid.setWidget(0, 2, dataBasesLabel);
		searchGrid.setWidget(1, 2, listBoxDataBases);
		searchGrid.getCellFormatter().setVerticalAlignment(1, 2,
				HasVerticalAlignment.ALIGN_TOP);
		searchGrid.getCellFormatter().setHeight(1, 2, "100%");
		searchGrid.setCellPadding(0);

	}

	

	private void addStyles() {

		textBoxExtReciever.setWidth("247px");
		listBoxDataBases.addStyleName("notificationListBoxDataBases");
		String style = "notificationSearch";
		listBoxRefObject.addStyleName(style);
		listBoxRecieverType.addStyleName(style);
		listBoxRecieverType.addStyleName(style);
		textBoxName.addStyleName(style);

	}

	private void fillLists() {

		if (isCSB31SearchAllowed)
		{
			fillTextBox(listBoxRefObject, REFERENCE_CSB31_ITEMS);
		}
		else
		{
			fillTextBox(listBoxRefObject, REFERENCE_ITEMS);
		}
		fillTextBox(listBoxRecieverType, RECIEVER_TYPE_ITEMS);

	}

	/**
	 * Appends items in array order, so list indices match the array indices that getSearchData
	 * sends.
	 */
	private void fillTextBox(ListBox textBox, String[] items) {

		for (String item : items) {

			textBox.addItem(item);

		}

	}

	/**
	 * Copies the current inputs into the shared query and returns that same object; owner and
	 * internal receiver ids are already set by their handlers.
	 */
	protected NotificationSubscriptionSearchQuery getSearchData() {

		searchData.setName(textBoxName.getValue());
		String extRecieverString = textBoxExtReciever.getValue();
		String[] externalReceivers = null;
		// A blank field yields null; otherwise the text is split on ';' without trimming, so 'a@x;
		// b@y' gives 'a@x' and ' b@y'.
		if (!"".equals(extRecieverString.trim())) {
			externalReceivers = extRecieverString.split(";");
		}
		searchData.setExtReciever(externalReceivers);
		// Both lists send their selected index; for receiver type, 0 is ALL, 1 is PRIVATE and 2 is
		// PUBLIC.
		searchData.setRecieverType(listBoxRecieverType.getSelectedIndex());
		searchData
				.setReferenceObject(listBoxRefObject.getSelectedIndex());
		String[] selectedDataBases = getSelectedValues(listBoxDataBases);
		// getSelectedValues returns one slot per list item, so this holds whenever the list has
		// items, even with nothing selected; an empty list leaves the previous ids in the query.
		if (selectedDataBases.length > 0) {
			String[] dataBasesIds = new String[selectedDataBases.length];
			Map<String, String> dataBasesList = searchData.getDataBases();
			// Each selected name maps back to the key whose value equals it, at the same index,
			// and unselected slots stay null. Items A, B, C with only B selected give [null, key
			// of B, null]. If two keys share a value, the last one iterated wins.
			for (int i = 0; i < selectedDataBases.length; i++) {
				String dataBase = selectedDataBases[i];
				if (dataBase != null) {
					for (Map.Entry<String, String> entry : dataBasesList
							.entrySet()) {
						if (dataBase.equals(entry.getValue())) {
							dataBasesIds[i] = entry.getKey();
						}
					}
				}
			}
			searchData.setDataBasesIds(dataBasesIds);
		}
		return searchData;

	}

	/**
	 * Returns an array as long as the list, with null for unselected items and the localized
	 * favorite and directory names turned back into their placeholders.
	 */
	private String[] getSelectedValues(ListBox listBox) {

		
		int itemcount = listBox.getItemCount();
		String[] selectedvalues = new String[itemcount];
		for (int i = 0; i < itemcount; i++) {
			if (listBox.isItemSelected(i)) {			
				String item = listBox.getItemText(i);
				if (item.equals(Intl.getIntl().TXT_DATABASE_FAVORITE_REP())) {
					selectedvalues[i] = FAVORITE_REP;
				}
				else  if (item.equals(Intl.getIntl().TXT_DATABASE_DIRECTORY_REP())) {
					selectedvalues[i] = DIRECTORY_REP;
				}
				else {
					selectedvalues[i] = item;
				}
			}
		}
		return selectedvalues;
	}

	/**
	 * Assigns a fixed control id and control type to each input and button of the form.
	 */
	private void setGUIResourceIds() {

		GUIResourceIDHelper.setControlId(textBoxIntReciever,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_INT_RECEIVER(),
				GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setControlId(textBoxExtReciever,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_EXT_RECEIVER(),
				GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setControlId(textBoxName,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_NAME(),
				GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setControlId(textBoxOwner,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_OWNER(),
				GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setControlId(selfOnly,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_ONLY_OWN(),
				GUIResourceIDHelper.ControlType.CheckBox);
		GUIResourceIDHelper.setControlId(listBoxDataBases,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_DATA_BASES(),
				GUIResourceIDHelper.ControlType.ListBox);
		GUIResourceIDHelper.setControlId(listBoxRecieverType,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_RECEIVER_TYPE(),
				GUIResourceIDHelper.ControlType.ListBox);
		GUIResourceIDHelper.setControlId(listBoxRefObject,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_REFERENCE_OBJECT(),
				GUIResourceIDHelper.ControlType.ListBox);
		GUIResourceIDHelper.setControlId(buttonOwner,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_OWNER_BUTTON(),
				GUIResourceIDHelper.ControlType.Button);
		GUIResourceIDHelper.setControlId(buttonIntReciever,
				GUIResourceIDHelper.getGUIResourceIDs()
						.NOTIFICATION_SEARCH_INT_RECEIVER_BUTTON(),
				GUIResourceIDHelper.ControlType.Button);

	}

	/**
	 * Must run before show. Stores the query and fills the database list from the query's map
	 * values, showing the favorite and directory placeholders by their localized names and sorting
	 * case-insensitively.
	 */
	protected void setInitSearchData(final NotificationSubscriptionSearchQuery searchData) {

		textBoxName.setValue(searchData.getName());
		this.searchData = searchData;
		// Fill and sort databases
		Iterator<Map.Entry<String, String>> databases = searchData.getDataBases()
				.entrySet().iterator();
		List<String> dataBasesList = new ArrayList<String>();
		while (databases.hasNext()) {			
			String database = databases.next().getValue();
			if (FAVORITE_REP.equals(database)) {
				database = Intl.getIntl().TXT_DATABASE_FAVORITE_REP();
			}
			else if (DIRECTORY_REP.equals(database)) {
				database = Intl.getIntl().TXT_DATABASE_DIRECTORY_REP();
			}			
			dataBasesList.add(database);
		}		
		Collections.sort(dataBasesList, (string1, string2) -> string1
				.compareToIgnoreCase(string2));
		for (String string : dataBasesList) {
			this.listBoxDataBases.addItem(string);
		}		
		// Visible rows are clamped to the range 1 to 7: no databases still shows one row, and 12
		// databases show 7.
		int numOfDataBases = dataBasesList.size();
		if (numOfDataBases == 0) {
			numOfDataBases = 1;
		} else if (numOfDataBases > 7) {
			numOfDataBases = 7;
		}
		this.listBoxDataBases.setVisibleItemCount(numOfDataBases);
		// Looks up the query's user and shows their full name in the owner box, matching the owner
		// id that setOwnerInputGrid sets.
		this.loggedInUserOrgaElement = parent.getOrgaCache().getUserById(
				searchData.getUserId());
		textBoxOwner.setText(DoxisOrga.getUserFullName(loggedInUserOrgaElement,
				parent.getSubSession()));

	}

	/**
	 * Rendered pixel height of the main grid, as reported by the browser.
	 */
	protected int getPanelOffsetHeight() {

		return searchGrid.getOffsetHeight();

	}
}
