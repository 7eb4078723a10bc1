/*
 * Shows the filter rules of one filter rule type as rows of a GWT grid and lets the user reorder,
 * edit, create, delete and toggle them before saving. The constructors build the fixed layout;
 * init then either takes the type handed in or loads all types from the server, and
 * showFilterRuleType rebuilds the whole grid whenever a type is chosen or a rule changes. Each
 * edit changes the ClientFilterRule object in place, marks it dirty and registers it as a key in
 * clientFilterRuleDialogViews. onOK sends that map to the server, and the dialog closes only when
 * that save succeeds.
 */
package com.sytavia.cube.client.filterrules;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule.ClientFilterRuleStatus;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleEntry;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeButton;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Cell;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Column;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid.Row;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

/**
 * Dialog to edit filter rules of several given filter rule types.
 * 
 */
public class FilterRulesDlg extends CubeDialogBox implements ContextMenuHandler
{
	/**
	 * Style added to every text cell's widget so that long values are cut off rather than widening
	 * the column.
	 */
	public static final String STYLE_ELLIPSIS = "ellipsis";
	/**
	 * Minimum width in pixels of the grid scroll panel, used both at layout time and as the floor
	 * when the dialog is resized.
	 */
	private static final int WIDTH = 740;

	// Widgets:
	private ClientGrid filterGrid;
	/**
	 * Holds the grid; showFilterRuleType swaps a freshly built grid into it each time a type is
	 * shown.
	 */
	private ScrollPanel filterGridScrollPanel = new ScrollPanel();
	/**
	 * Lists the type names; its selected item text is the key used to look up the current type in
	 * clientFilterRuleTypesMap.
	 */
	private ListBox nameBox = new ListBox();
	/**
	 * Read-only field showing the database names of the shown type, joined by commas.
	 */
	private TextBox databaseBox = new TextBox();
	private CubeButton upButton = new CubeButton(Intl.getIntl().TXT_DLG_FILTER_RULES_BUTTON_UP());
	private CubeButton downButton = new CubeButton(Intl.getIntl().TXT_DLG_FILTER_RULES_BUTTON_DOWN());

	/**
	 * Session ids passed on to each server call and to the single-rule dialog.
	 */
	private String tabSession;
	private String subSession;

	/**
	 * Types keyed by their display name, matching the text of the nameBox items; two types with
	 * the same name share one entry, the later one.
	 */
	protected Map<String, ClientFilterRuleType> clientFilterRuleTypesMap = new HashMap<>();

	/**
	 * Context Menu
	 */
	private FilterRuleContextMenu contextMenu = new FilterRuleContextMenu(this);

	// Columns:
	private Column indexColumn;
	private Column searchColumn;
	private Column readColumn;
	private Column writeColumn;
	private Column exitColumn;
	private Column expiryDateColumn;

	/**
	 * Map to get the right column for the right value.
	 */
	private Map<String, Column> descriptorColumnsMap = new HashMap<>();

	/**
	 * Map to hold and provide information if there is any change at any
	 * ClientFilterRule and if the changes should then be applied to the
	 * database.
	 */
	private Map<ClientFilterRule, ClientFilterRuleDialogView> clientFilterRuleDialogViews = new HashMap<>();

	/**
	 * Id of the type to show first after loading; null means the first type returned by the server
	 * is shown.
	 */
	private String selectedfilterRuleTypeId;
	/**
	 * Type whose rules are in the grid now; its rights decide whether deleting, editing and the up
	 * and down buttons are allowed.
	 */
	private ClientFilterRuleType selectedfilterRuleType;
	/**
	 * Applied to nameBox in fillDialog, so when false the user stays on the type chosen at start.
	 */
	private boolean filterRuleTypeSelectorEnabled;

	/**
	 * Set only by the type-taking constructor, after the delegated constructor returns; init reads
	 * it to decide whether to skip loading types from the server.
	 */
	private ClientFilterRuleType clientFilterRuleType;

	/**
	 * Passed to the server when saving and when creating a new rule, and on to each single-rule
	 * dialog.
	 */
	private String informationObjectId;

	/**
	 * Constructor for a given {@link ClientFilterRuleType}, which is shown without loading the types
	 * from the server.
	 * 
	 * @param informationObjectId
	 * @param tabSession
	 *        Tab session id
	 * @param subSession
	 *        Sub session id
	 * @param clientFilterRuleType
	 * @param filterRuleTypeSelectorEnabled
	 *        True to allow change the selected {@link ClientFilterRuleType}.
	 */
	public FilterRulesDlg(String informationObjectId, String tabSession, String subSession, ClientFilterRuleType clientFilterRuleType, boolean filterRuleTypeSelectorEnabled)
	{
		// The delegated constructor runs registerEvents and fillDialog first, so nothing there may
		// rely on clientFilterRuleType; init is where it is first read.
		this(informationObjectId, tabSession, subSession, clientFilterRuleType.getId(), filterRuleTypeSelectorEnabled);
		this.clientFilterRuleType = clientFilterRuleType;
	}

	/**
	 * @param informationObjectId
	 * @param tabSession
	 *        Tab session id
	 * @param subSession
	 *        Sub session id
	 * @param selectedfilterRuleTypeId
	 *        can be used to display special filterRuleType by default
	 * @param filterRuleTypeSelectorEnabled
	 *        True to allow change the selected {@link ClientFilterRuleType}.
	 */
	public FilterRulesDlg(String informationObjectId, String tabSession, String subSession, String selectedfilterRuleTypeId, boolean filterRuleTypeSelectorEnabled)
	{
		this.informationObjectId = informationObjectId;
		this.tabSession = tabSession;
		this.subSession = subSession;
		this.selectedfilterRuleTypeId = selectedfilterRuleTypeId;
		this.filterRuleTypeSelectorEnabled = filterRuleTypeSelectorEnabled;

		// The layout is built here, but the grid itself does not exist until a type is shown.
		setCaption(Intl.getIntl().TXT_DLG_FILTER_RULES_CAPTION());

		addStyleName("filter-rules-dlg");

		registerEvents();

		fillDialog();
		setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
	}

	/**
	 * Wires the context menu on the scroll panel and the up and down buttons; the grid's own
	 * handlers are added in showFilterRuleType because the grid is rebuilt there.
	 */
	private void registerEvents()
	{
		filterGridScrollPanel.addDomHandler(this, ContextMenuEvent.getType());

		// Moves each selected rule one place up by lowering its sorting number, for example from 3
		// to 2; the rows are then reordered by resorting the index column.
		upButton.addClickHandler(new ClickHandler()
		{

			@Override
			public void onClick(ClickEvent event)
			{
				for (Row row : filterGrid.getSelectedRows())
				{
					ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
					// Getting and putting back the same view adds the rule as a key to
					// clientFilterRuleDialogViews, with null as its value if it has none yet, so
					// the map sent in onOK includes this rule.
					ClientFilterRuleDialogView view = clientFilterRuleDialogViews.get(clientFilterRule);
					clientFilterRuleDialogViews.put(clientFilterRule, view);

					// Sorting numbers never go below 0; a selected rule already at 0 keeps 0 but
					// is still marked dirty.
					if (clientFilterRule.getSortingNumber() > 0)
					{
						clientFilterRule.setSortingNumber(clientFilterRule.getSortingNumber() - 1);
					}

					// Updates the index cell's label directly, since the grid is not rebuilt for a
					// move.
					clientFilterRule.setDirty(true);
					((Label) ((ClientGrid.Cell) row.get(indexColumn)).getWidget()).setText(String.valueOf(clientFilterRule.getSortingNumber()));
				}

				// Resorting must follow the label updates because the index column compares rows
				// by their cell values, and the button state is then recomputed for the new
				// numbers.
				indexColumn.resort();
				updateUpAndDownButtonState();
			}
		});

		// Mirror of the up handler: raises each selected rule's sorting number by one, for example
		// 3 to 4, and stops at Integer.MAX_VALUE so the number cannot overflow.
		downButton.addClickHandler(new ClickHandler()
		{

			@Override
			public void onClick(ClickEvent event)
			{
				for (Row row : filterGrid.getSelectedRows())
				{
					ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
					ClientFilterRuleDialogView view = clientFilterRuleDialogViews.get(clientFilterRule);
					clientFilterRuleDialogViews.put(clientFilterRule, view);

					if (clientFilterRule.getSortingNumber() < Integer.MAX_VALUE)
					{
						clientFilterRule.setSortingNumber(clientFilterRule.getSortingNumber() + 1);
					}

					clientFilterRule.setDirty(true);
					((Label) ((ClientGrid.Cell) row.get(indexColumn)).getWidget()).setText(String.valueOf(clientFilterRule.getSortingNumber()));
				}

				indexColumn.resort();
				updateUpAndDownButtonState();
			}
		});
	}

	/**
	 * Runs on the Delete key; without the delete right of the shown type it does nothing.
	 */
	private void deleteSelectedRows()
	{
		if (selectedfilterRuleType.getRights().canDeleteFilterRule())
		{

			List<ClientFilterRule> clients = new ArrayList<ClientFilterRule>();
			for (Row row : filterGrid.getSelectedRows())
			{
				clients.add((ClientFilterRule) row.getUserObject());
			}

			deleteFilterRule(clients);

		}
	}

	/**
	 * True as soon as one selected rule can still be raised; with no selection the loop never runs
	 * and the result is false, which disables the down button.
	 */
	public boolean isIndexInRangeForDownButton()
	{
		for (Row row : filterGrid.getSelectedRows())
		{
			ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
			if (clientFilterRule.getSortingNumber() < Integer.MAX_VALUE)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when at least one selected rule has a sorting number above 0, so one rule at 0 does not
	 * block moving others up.
	 */
	public boolean isIndexInRangeForUpButton()
	{
		for (Row row : filterGrid.getSelectedRows())
		{
			ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
			if (clientFilterRule.getSortingNumber() > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Initialize the {@link FilterRulesDlg} by loading the {@link ClientFilterRuleType}s from the
	 * server, unless a {@link ClientFilterRuleType} was given.
	 */
	@Override
	public void init()
	{
		// Element ids are set before any type is shown, since the named widgets already exist from
		// the constructor.
		addGuiResourceIds();

		// With no type given, all types are fetched and a wait indicator is shown until the answer
		// arrives.
		if (clientFilterRuleType == null)
		{
			MainEntryPoint.showPleaseWait(0);

			Settings.getCommonService().getFilterRuleTypes(subSession, new AsyncCallback<List<ClientFilterRuleType>>()
			{
				@Override
				public void onSuccess(List<ClientFilterRuleType> clientFilterRuleTypes)
				{
					// Every type fills the map and the list box, but only the first match is
					// shown: the first type whose id equals selectedfilterRuleTypeId, or simply
					// the first type when that id is null. If no id matches, no grid is built.
					boolean noFilterRuleIsSelected = true;
					for (ClientFilterRuleType type : clientFilterRuleTypes)
					{
						FilterRulesDlg.this.clientFilterRuleTypesMap.put(type.getName(), type);
						FilterRulesDlg.this.nameBox.addItem(type.getName());

						if (noFilterRuleIsSelected && (FilterRulesDlg.this.selectedfilterRuleTypeId == null || type.getId().equals(selectedfilterRuleTypeId)))
						{
							noFilterRuleIsSelected = false;
							// The item just added is the last one, so its index is the count minus
							// one.
							FilterRulesDlg.this.nameBox.setSelectedIndex(FilterRulesDlg.this.nameBox.getItemCount() - 1);
							FilterRulesDlg.this.showFilterRuleType(type);
						}
					}

					// The wait indicator is hidden only after all types are added and the grid for
					// the selected one is built.
					MainEntryPoint.hidePleaseWait();
				}

				@Override
				public void onFailure(Throwable exception)
				{
					// A failed load closes the dialog instead of leaving it without types.
					MainEntryPoint.showException(exception);
					hide();
				}
			});
		}
		else
		{
			// A given type becomes the only list entry, and no server call is made.
			clientFilterRuleTypesMap.put(clientFilterRuleType.getName(), clientFilterRuleType);
			nameBox.addItem(clientFilterRuleType.getName());
			showFilterRuleType(clientFilterRuleType);
		}

	}

	private void addGuiResourceIds()
	{
		GUIResourceIDHelper.setElementId(nameBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_NAME());
		GUIResourceIDHelper.setElementId(databaseBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_DATABASE());
		GUIResourceIDHelper.setElementId(upButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_UP_BUTTON());
		GUIResourceIDHelper.setElementId(downButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_DOWN_BUTTON());
		GUIResourceIDHelper.setElementId(contextMenu.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_CONTEXTMENU());
	}

	/**
	 * Builds a new grid for the given type and replaces the old one in the scroll panel; it is
	 * called on every type change and after every save or delete, so rows always reflect the
	 * current rule objects.
	 */
	private void showFilterRuleType(ClientFilterRuleType selectedfilterRuleType)
	{
		this.selectedfilterRuleType = selectedfilterRuleType;

		// A new grid per call drops all rows and handlers of the previous one; the row-selected
		// handler keeps the up and down buttons in step with the selection.
		filterGrid = new ClientGrid(false);
		filterGrid.setRowSelectedHandler(row -> updateUpAndDownButtonState());

		// Context menu events from the grid are handled by onContextMenu, as are those from the
		// empty scroll panel area.
		filterGrid.addDomHandler(this, ContextMenuEvent.getType());
		filterGrid.addStyleName("filter-grid");
		indexColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_INDEX_COLUMN_TITLE(), true);

		indexColumn.setDescComparator(new Comparator<Row>()
		{
			@Override
			public int compare(Row row1, Row row2)
			{
				// Descending order: the subtraction is reversed, so for index values 2 and 5 the
				// comparator returns 5 - 2 = 3 and the row with 5 comes first. Rows with a missing
				// value compare equal.
				if (row2.get(indexColumn).getSortableValue() != null && row1.get(indexColumn).getSortableValue() != null)
				{
					int index1 = Integer.parseInt(row2.get(indexColumn).getSortableValue().toString());
					int index2 = Integer.parseInt(row1.get(indexColumn).getSortableValue().toString());
					return index1 - index2;
				}
				return 0;
			}
		});

		indexColumn.setAscComparator(new Comparator<Row>()
		{
			@Override
			public int compare(Row row1, Row row2)
			{
				if (row2.get(indexColumn).getSortableValue() != null && row1.get(indexColumn).getSortableValue() != null)
				{
					// Ascending order: for values 2 and 5 this gives 2 - 5 = -3, so the row with
					// index 2 sorts first. The cells hold numbers as text, hence the parse.
					int index1 = Integer.parseInt(row1.get(indexColumn).getSortableValue().toString());
					int index2 = Integer.parseInt(row2.get(indexColumn).getSortableValue().toString());
					return index1 - index2;
				}
				return 0;
			}
		});

		searchColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_SEARCH_COLUMN_TITLE(), true);
		readColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_READ_COLUMN_TITLE(), true);
		writeColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_WRITE_COLUMN_TITLE(), true);
		exitColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_EXIT_COLUMN_TITLE(), true);

		// The expiry date column exists only when the server reports version 04 or higher;
		// otherwise it stays null and is left out of the grid.
		if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion04OrHigher())
		{
			expiryDateColumn = filterGrid.createColumn(Intl.getIntl().TXT_DLG_FILTER_RULES_EXPIRY_DATE_COLUMN_TITLE(), true);
		}

		// Index column first, then the descriptor columns, then search, read, write, expiry date
		// and cut element, in that order.
		filterGridScrollPanel.setWidget(filterGrid);

		filterGrid.addColumn(indexColumn);
		indexColumn.setWidth("10%");

		// Delete removes the selected rules if allowed; Enter opens the last selected rule in the
		// single-rule dialog, and does nothing with no selection.
		filterGrid.addDomHandler(new KeyUpHandler()
		{
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				if (event.getNativeKeyCode() == KeyCodes.KEY_DELETE)
				{
					deleteSelectedRows();
				}
				else if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER)
				{
					List<Row> selectedRows = filterGrid.getSelectedRows();

					if (!selectedRows.isEmpty())
					{
						ClientFilterRule clientFilterRule = (ClientFilterRule) selectedRows.get(selectedRows.size() - 1).getUserObject();
						showClientFilterRule(clientFilterRule);
					}
				}
			}

		}, KeyUpEvent.getType());

		// The grid must sink key-up events or the key handler above would not receive them.
		filterGrid.sinkEvents(Event.ONKEYUP);

		Set<Entry<String, String>> entrySet = selectedfilterRuleType.getDescriptors().entrySet();
		// Descriptor columns are ordered by display name; the tree set treats two entries with
		// equal names as one, so only one of them gets a column.
		TreeSet<Entry<String, String>> sortedSet = new TreeSet<Entry<String, String>>(new Comparator<Entry<String, String>>()
		{
			@Override
			public int compare(Entry<String, String> o1, Entry<String, String> o2)
			{
				return o1.getValue().compareTo(o2.getValue());
			}
		});
		sortedSet.addAll(entrySet);

		// Number of descriptor columns after duplicates by name are dropped.
		int documentTypeSize = sortedSet.size();

		// create columns for descriptors
		for (Entry<String, String> entry : sortedSet)
		{
			Column column = filterGrid.createColumn(entry.getValue(), true);
			GUIResourceIDHelper.setElementId(column.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_DESCRIPTOR());
			filterGrid.addColumn(column);

			// fewer than 5 descriptor columns share the remaining width
			if (documentTypeSize < 5)
			{
				// Fewer than five descriptors share 31 percent: one gets 31%, three get 31 / 3 =
				// 10% each by integer division. With no descriptors the loop never runs, so there
				// is no division by zero.
				int width = 31 / documentTypeSize;
				column.setWidth(width + "%");
			}
			else
			{
				column.setWidth("10%");
			}

			// Keyed by descriptor id, so each filter entry of a rule can find its column in
			// addClientFilterRuleToGrid.
			descriptorColumnsMap.put(entry.getKey(), column);
		}

		filterGrid.addColumn(searchColumn);
		searchColumn.setWidth("15%");
		filterGrid.addColumn(readColumn);
		readColumn.setWidth("15%");
		filterGrid.addColumn(writeColumn);
		writeColumn.setWidth("15%");

		if (expiryDateColumn != null)
		{
			filterGrid.addColumn(expiryDateColumn);
			expiryDateColumn.setWidth("19%");
		}

		filterGrid.addColumn(exitColumn);
		exitColumn.setWidth("5%");

		// Starts the new grid with no rows before the rules are added.
		filterGrid.clearRows();

		// GUIResourceIDs for columns
		GUIResourceIDHelper.setElementId(indexColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_INDEX());
		GUIResourceIDHelper.setElementId(searchColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_SEARCH());
		GUIResourceIDHelper.setElementId(writeColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_WRITE());
		GUIResourceIDHelper.setElementId(readColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_READ());
		GUIResourceIDHelper.setElementId(exitColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXIT());
		if (expiryDateColumn != null)
		{
			GUIResourceIDHelper.setElementId(expiryDateColumn.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXPIRY_DATE());
		}

		filterGrid.addDoubleClickHandler(new DoubleClickHandler()
		{
			@Override
			public void onDoubleClick(DoubleClickEvent event)
			{
				ClientFilterRule clientFilterRule = (ClientFilterRule) filterGrid.getSelectedRow().getUserObject();
				// A double click opens the single-rule dialog for the selected row with no extra
				// save step.
				showFilterRule(clientFilterRule, null);
			}

		});

		// show the databases and fill the grid with the filter rules
		databaseBox.setText(StringHelper.joinByComma(selectedfilterRuleType.getDatabaseNames()));

		// Deleted rules stay in the type's list so they are still sent on save, but they get no
		// row. The index still counts them, so cell id suffixes follow each rule's place in the
		// full list.
		if (selectedfilterRuleType.getFilterRules() != null)
		{
			int index = 0;
			for (ClientFilterRule clientFilterRule : selectedfilterRuleType.getFilterRules().getFilterRules())
			{
				if (clientFilterRule.getClientFilterRuleStatus() != ClientFilterRuleStatus.DELETED)
				{
					// add the ClientFilterRule to the Filter Rules Grid.
					addClientFilterRuleToGrid(descriptorColumnsMap, clientFilterRule, index);
				}
				index++;
			}
		}

		super.init();

		// Rows are added in list order, so sorting by the index column puts them in sorting number
		// order.
		indexColumn.sort(1);

		// Selecting the first row, if any, lets the up and down buttons start from a real
		// selection.
		if (filterGrid.getRowsCount() > 0)
		{
			filterGrid.selectRow(0);
		}

	}

	/**
	 * True when the type lacks the edit right and at least one selected rule is not new; new rules
	 * stay movable even without that right.
	 */
	private boolean isReadOnly(ClientFilterRuleType clientFilterRuleType)
	{
		for (Row row : filterGrid.getSelectedRows())
		{
			ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
			if (!clientFilterRuleType.getRights().canEditFilterRule() && clientFilterRule.getClientFilterRuleStatus() != ClientFilterRuleStatus.NEW)
			{
				return true;
			}
		}
		return false;

	}

	/**
	 * Opens the single-rule dialog for a rule; the view stored for that rule, if any, is passed in
	 * so earlier edits in this session are shown again.
	 */
	private void showFilterRule(final ClientFilterRule clientFilterRule, final CubeHandler cubeHandler)
	{

		ClientFilterRuleDialogView clientFilterRuleDialogView = clientFilterRuleDialogViews.get(clientFilterRule);

		FilterRuleDlg filterRuleRightContainerPanel = new FilterRuleDlg(clientFilterRule, true, selectedfilterRuleType.getRights(), informationObjectId, tabSession, subSession,
				clientFilterRuleDialogView)
		{
			@Override
			public void saveFilterRule()
			{
				// The edited values are copied into the existing rule object, so the grid row, the
				// type's rule list and the map key all still refer to the same object.
				clientFilterRule.overwride(getFilterRule());
				clientFilterRuleDialogViews.put(clientFilterRule, getFilterRuleDialogView());

				// The handler runs before the grid is rebuilt, so a new rule added to the type's
				// list by the handler already gets its row.
				if (cubeHandler != null)
				{
					cubeHandler.executeHandler();
				}

				// The type is read again from the list box selection rather than from the field,
				// then the grid is rebuilt with the edited values.
				ClientFilterRuleType selectedFilterRuleType = clientFilterRuleTypesMap.get(nameBox.getItemText(nameBox.getSelectedIndex()));

				showFilterRuleType(selectedFilterRuleType);

				// Closes the single-rule dialog; this dialog stays open.
				hide();
				MainEntryPoint.hidePleaseWait();
			}

		};
		filterRuleRightContainerPanel.center();
	}

	/**
	 * Add a {@link ClientFilterRule} to the grid.
	 * 
	 * @param descriptorColumnsMap
	 *        The mapping of all possible columns.
	 * @param clientFilterRule
	 *        The {@link ClientFilterRule} you want to add.
	 * @param index
	 *        Position of the rule, used as suffix of the cell IDs.
	 */
	private void addClientFilterRuleToGrid(Map<String, Column> descriptorColumnsMap, final ClientFilterRule clientFilterRule, final int index)
	{

		// The rule is stored as the row's user object; every handler reads rules back from rows
		// this way.
		Row row = filterGrid.createRow();
		row.setUserObject(clientFilterRule);

		// fill index column
		Cell cell = filterGrid.getNewCell(String.valueOf(clientFilterRule.getSortingNumber()));
		cell.getWidget().addStyleName(STYLE_ELLIPSIS);
		GUIResourceIDHelper.setElementId(cell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXIT() + "_" + index);
		row.put(indexColumn, cell);

		// set values for all search filter entries
		for (ClientFilterRuleEntry filterEntry : clientFilterRule.getFilterRuleEntrys())
		{
			String text = null;
			// Text for a descriptor cell by operator: ALL shows "*", IS_NULL and IS_NOT_NULL show
			// the operator value alone, IN and EQUAL show just the values joined by comma, for
			// example a and b as a joined list. Every other operator shows its value followed by
			// the joined values in parentheses.
			switch (filterEntry.getOperator())
			{
				case ALL:
					text = "*";
					break;
				case IS_NOT_NULL:
				case IS_NULL:
					text = filterEntry.getOperator().getValue();
					break;
				case IN:
				case EQUAL:
					text = StringHelper.joinByComma(filterEntry.getValues());
					break;
				case NOT_EQUAL:
				case GREATER:
				case GREATER_OR_EQUAL:
				case SMALLER:
				case SMALLER_OR_EQUAL:
					text = filterEntry.getOperator().getValue() + "(" + StringHelper.joinByComma(filterEntry.getValues()) + ")";//$NON-NLS-2$
					break;
				default:
					text = filterEntry.getOperator().getValue() + "(" + StringHelper.joinByComma(filterEntry.getValues()) + ")";//$NON-NLS-2$
					break;
			}

			final Cell newCell = filterGrid.getNewCell(text);
			newCell.getWidget().addStyleName(STYLE_ELLIPSIS);

			// Entries whose descriptor has no column, for example one dropped as a duplicate name,
			// get a cell that is never placed in the row.
			Column column = descriptorColumnsMap.get(filterEntry.getDescriptorId());

			GUIResourceIDHelper.setElementId(newCell.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_DESCRIPTOR() + "_" + index);

			if (column != null)
			{
				row.put(column, newCell);
			}
		}

		// set values for search column
		List<String> searchPermittedOrgaElements = new ArrayList<String>();
		// Organizational elements are shown by name, passed through DoxisOrga with the sub
		// session; the read and write columns below are built the same way.
		for (OrganizationalElement orgaElement : clientFilterRule.getSearchPermittedOrgaElements())
		{
			searchPermittedOrgaElements.add(DoxisOrga.getNameEncryptedIfNeeded(orgaElement, subSession));
		}
		final Cell newCellSearch = filterGrid.getNewCell(StringHelper.joinByComma(searchPermittedOrgaElements));
		newCellSearch.getWidget().addStyleName(STYLE_ELLIPSIS);

		GUIResourceIDHelper.setElementId(newCellSearch.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_SEARCH() + "_" + index);

		row.put(searchColumn, newCellSearch);

		// set values for read column
		List<String> readPermittedOrgaElements = new ArrayList<String>();
		for (OrganizationalElement orgaElement : clientFilterRule.getReadPermittedOrgaElements())
		{
			readPermittedOrgaElements.add(DoxisOrga.getNameEncryptedIfNeeded(orgaElement, subSession));
		}

		final Cell newCellRead = filterGrid.getNewCell(StringHelper.joinByComma(readPermittedOrgaElements));
		newCellRead.getWidget().addStyleName(STYLE_ELLIPSIS);

		GUIResourceIDHelper.setElementId(newCellRead.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_READ() + "_" + index);
		row.put(readColumn, newCellRead);

		// set values for write column
		List<String> writePermittedOrgaElements = new ArrayList<String>();
		for (OrganizationalElement orgaElement : clientFilterRule.getWritePermittedOrgaElements())
		{
			writePermittedOrgaElements.add(DoxisOrga.getNameEncryptedIfNeeded(orgaElement, subSession));
		}

		final Cell newCellWrite = filterGrid.getNewCell(StringHelper.joinByComma(writePermittedOrgaElements));
		newCellWrite.getWidget().addStyleName(STYLE_ELLIPSIS);

		GUIResourceIDHelper.setElementId(newCellWrite.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_WRITE() + "_" + index);
		row.put(writeColumn, newCellWrite);

		// set values for expiry date
		if (clientFilterRule.getExpiryDate() != null)
		{
			// The expiry date uses the user's date format for this sub session; rules without an
			// expiry date leave that cell empty.
			DateTimeFormat dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat());
			String formatedDate = dateTimeFormat.format(clientFilterRule.getExpiryDate());

			final Cell newCellExpiryDate = filterGrid.getNewCell(formatedDate);
			newCellExpiryDate.getWidget().addStyleName(STYLE_ELLIPSIS);

			GUIResourceIDHelper.setElementId(newCellExpiryDate.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXPIRY_DATE() + "_" + index);
			row.put(expiryDateColumn, newCellExpiryDate);
		}

		CubeCheckBox exitButton = new CubeCheckBox();
		exitButton.setChecked(clientFilterRule.isCutElement());

		// disable the cut element check box unless the user may edit filter rules or the rule is new
		exitButton.setEnabled(selectedfilterRuleType.getRights().canEditFilterRule() || clientFilterRule.getClientFilterRuleStatus() == ClientFilterRuleStatus.NEW);

		GUIResourceIDHelper.setElementId(exitButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXIT_CHECKBOX() + "_" + index);

		// Toggling the checkbox changes the rule at once and registers it for saving, without
		// rebuilding the grid.
		exitButton.addValueChangeHandler(new ValueChangeHandler<Boolean>()
		{
			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event)
			{
				// Adds the rule as a key to the map, keeping any existing view or null, so onOK
				// sends the change.
				ClientFilterRuleDialogView clientFilterRuleDialogView = clientFilterRuleDialogViews.get(clientFilterRule);
				clientFilterRuleDialogViews.put(clientFilterRule, clientFilterRuleDialogView);

				clientFilterRule.setCutElement(event.getValue());
				clientFilterRule.setDirty(true);

			}
		});

		// The cast selects the getNewCell overload that takes a value widget, so the checkbox
		// itself is placed in the cell.
		final Cell newCellExit = filterGrid.getNewCell((HasValue<Boolean>) exitButton);
		GUIResourceIDHelper.setElementId(newCellExit.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULES_EXIT() + "_" + index);
		row.put(exitColumn, newCellExit);

		filterGrid.addRow(row);
	}

	/**
	 * Fills the dialog with content.
	 */
	public void fillDialog()
	{
		// Changing the selected name rebuilds the grid for the type with that name.
		nameBox.addChangeHandler(new ChangeHandler()
		{
			@Override
			public void onChange(ChangeEvent event)
			{
				showFilterRuleType(clientFilterRuleTypesMap.get(nameBox.getItemText(nameBox.getSelectedIndex())));
			}
		});
		nameBox.setEnabled(filterRuleTypeSelectorEnabled);

		HorizontalPanel nameHorizontalPanel = new HorizontalPanel();
		nameHorizontalPanel.addStyleName("name-panel");
		nameHorizontalPanel.add(new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_LABEL_NAME()));
		nameHorizontalPanel.add(nameBox);

		HorizontalPanel databaseHorizontalPanel = new HorizontalPanel();
		databaseHorizontalPanel.addStyleName("database-panel");
		databaseHorizontalPanel.add(new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_LABEL_USED_FOR()));
		databaseBox.setEnabled(false);
		databaseHorizontalPanel.add(databaseBox);

		HorizontalPanel gridHorizontalPanel = new HorizontalPanel();

		filterGridScrollPanel.addStyleName("filter-grid-scroll-panel");
		// filterGrid is still null at this point; showFilterRuleType later puts the real grid into
		// this panel.
		filterGridScrollPanel.setWidget(filterGrid);
		filterGridScrollPanel.setWidth(WIDTH + "px");

		gridHorizontalPanel.add(filterGridScrollPanel);

		VerticalPanel upDownVerticalPanel = new VerticalPanel();
		upDownVerticalPanel.add(upButton);
		upDownVerticalPanel.add(downButton);
		upDownVerticalPanel.setSpacing(3);

		gridHorizontalPanel.add(upDownVerticalPanel);

		gridHorizontalPanel.setSpacing(5);

		VerticalPanel dialogVerticalPanel = new VerticalPanel();
		dialogVerticalPanel.add(nameHorizontalPanel);
		dialogVerticalPanel.add(databaseHorizontalPanel);
		dialogVerticalPanel.add(gridHorizontalPanel);

		getWorkPanel().add(dialogVerticalPanel);

		// Only the scroll panel grows with the dialog; onDialogBoxResized sets its width.
		setResizingSingleWidget(filterGridScrollPanel);
	}

	@Override
	protected void onDialogBoxResized(int width, int height)
	{
		// The scroll panel takes the new width but never less than WIDTH: at 600 it is set to 740,
		// at 900 to 900.
		int borderingWidth = WIDTH;

		if (width >= borderingWidth)
		{
			filterGridScrollPanel.setWidth(width + "px");
		}
		else
		{
			filterGridScrollPanel.setWidth(borderingWidth + "px");
		}

		// Listeners on the scroll panel are told of the new size before the base class handles the
		// resize and the dialog is recentered.
		ResizeController.executeAllListeners(filterGridScrollPanel, 1);

		super.onDialogBoxResized(width, height);
		super.center();
	}

	/**
	 * On click on the ok button saves the changed filter rules on the server and closes the dialog.
	 */
	@Override
	public void onOK()
	{
		MainEntryPoint.showPleaseWait(0);

		// Only rules registered as keys in clientFilterRuleDialogViews are sent, together with
		// their views, which may be null for rules changed only in this dialog.
		Settings.getCommonService().saveFilterRuleTypes(clientFilterRuleDialogViews, informationObjectId, tabSession, subSession, new CubeAsyncCallback<Void>()
		{
			@Override
			public void onSuccess(Void result)
			{
				// The dialog closes through the base onOK only in onSuccess, so nothing here
				// closes it when saving fails.
				FilterRulesDlg.super.onOK();
				MainEntryPoint.hidePleaseWait();
			}

		});

	}

	/**
	 * Shows a dialog that let the user change the index of the selected {@link ClientFilterRule}.
	 * 
	 * @param clientFilterRules
	 *        The {@link ClientFilterRule}s you want to change the index.
	 * 
	 * @see ChangeFilterRuleIndexDlg
	 */
	public void changeIndex(List<ClientFilterRule> clientFilterRules)
	{
		// The callback refreshes the selected rows after the index dialog has changed their
		// sorting numbers, then resorts and updates the buttons as the up and down handlers do.
		ChangeFilterRuleIndexDlg changeFilterRuleIndexDlg = new ChangeFilterRuleIndexDlg(clientFilterRules, new CubeHandler()
		{

			@Override
			public void execute()
			{

				// Works on the grid's selected rows, not on the list passed in.
				for (Row row : filterGrid.getSelectedRows())
				{
					ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
					ClientFilterRuleDialogView view = clientFilterRuleDialogViews.get(clientFilterRule);
					clientFilterRuleDialogViews.put(clientFilterRule, view);

					// Sets each rule's sorting number to its current value; the rule is then
					// marked dirty and its label redrawn from that number.
					clientFilterRule.setSortingNumber(clientFilterRule.getSortingNumber());

					clientFilterRule.setDirty(true);
					((Label) ((ClientGrid.Cell) row.get(indexColumn)).getWidget()).setText(String.valueOf(clientFilterRule.getSortingNumber()));
				}

				indexColumn.resort();
				updateUpAndDownButtonState();

			}
		});
		GUIResourceIDHelper.setElementId(changeFilterRuleIndexDlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FILTER_RULE_CHANGE_INDEX_DLG());
		changeFilterRuleIndexDlg.center();
	}

	/**
	 * Marks the given {@link ClientFilterRule}s as deleted and refreshes the grid.
	 * 
	 * @param clientFilterRules
	 *        The {@link ClientFilterRule} you want to delete.
	 */
	public void deleteFilterRule(List<ClientFilterRule> clientFilterRules)
	{

		// Rules are only marked DELETED, not removed from the type's list, so the save still
		// includes them; the grid rebuild below hides them.
		for (ClientFilterRule clientFilterRule : clientFilterRules)
		{
			clientFilterRule.setClientFilterRuleStatus(ClientFilterRuleStatus.DELETED);
			clientFilterRule.setDirty(true);

			ClientFilterRuleDialogView view = clientFilterRuleDialogViews.get(clientFilterRule);
			clientFilterRuleDialogViews.put(clientFilterRule, view);

		}

		// The grid is rebuilt for the type selected in the list box, which drops the rows of the
		// rules just marked deleted.
		ClientFilterRuleType selectedFilterRuleType = clientFilterRuleTypesMap.get(nameBox.getItemText(nameBox.getSelectedIndex()));
		showFilterRuleType(selectedFilterRuleType);

	}

	/**
	 * Shows the {@link FilterRuleDlg} for the given {@link ClientFilterRule}.
	 * 
	 * @param clientFilterRule
	 */
	public void showClientFilterRule(ClientFilterRule clientFilterRule)
	{
		showFilterRule(clientFilterRule, null);
	}

	/**
	 * Creates a new {@link ClientFilterRule} and shows the {@link FilterRuleDlg}.
	 */
	public void createFilterRule()
	{
		// The new rule belongs to the type selected in the list box at the moment of the call.
		final ClientFilterRuleType tempClientFilterRuleType = this.clientFilterRuleTypesMap.get(this.nameBox.getItemText(this.nameBox.getSelectedIndex()));

		// The server returns a new rule already filled with the information object's descriptors;
		// it is added to the type's list only through the handler, which runs when the user saves
		// it.
		Settings.getCommonService().getNewClientFilterRuleWithInformationObjectDescriptors(tempClientFilterRuleType.getId(), informationObjectId, tabSession, subSession,
				new CubeAsyncCallback<ClientFilterRule>()
				{
					@Override
					public void onSuccess(final ClientFilterRule clientFilterRule)
					{
						showFilterRule(clientFilterRule, new CubeHandler()
						{
							@Override
							public void execute()
							{
								tempClientFilterRuleType.getFilterRules().getFilterRules().add(clientFilterRule);
							}
						});
					}
				});

	}

	@Override
	public void onContextMenu(ContextMenuEvent event)
	{
		// Stays empty when the click lands on the scroll panel's own area, so the menu then acts
		// on no rule.
		List<ClientFilterRule> selectedClientFilterRules = new ArrayList<ClientFilterRule>();

		// The same handler is registered on the grid and the scroll panel; only a click that comes
		// from the grid passes the selected rules.
		if (!this.filterGridScrollPanel.equals(event.getSource()))
		{
			for (Row row : this.filterGrid.getSelectedRows())
			{
				ClientFilterRule clientFilterRule = (ClientFilterRule) row.getUserObject();
				selectedClientFilterRules.add(clientFilterRule);
			}
		}

		ClientFilterRuleType tempClientFilterRuleType = this.clientFilterRuleTypesMap.get(this.nameBox.getItemText(this.nameBox.getSelectedIndex()));

		contextMenu.setPosition(event.getNativeEvent().getClientX(), event.getNativeEvent().getClientY());
		contextMenu.show(tempClientFilterRuleType, selectedClientFilterRules);

		// Suppresses the browser's own menu, and stops the event from bubbling from the grid to
		// the enclosing scroll panel, whose handler would otherwise run again with an empty
		// selection.
		event.preventDefault();
		event.stopPropagation();
	}

	/**
	 * Called after each selection change and move; both buttons are enabled only when the
	 * selection is not read-only and at least one selected rule can still move that way.
	 */
	public void updateUpAndDownButtonState()
	{
		this.upButton.setEnabled(!isReadOnly(selectedfilterRuleType) && isIndexInRangeForUpButton());
		this.downButton.setEnabled(!isReadOnly(selectedfilterRuleType) && isIndexInRangeForDownButton());

	}

}
