/*
 * Builds a selectable grid of workflow receivers for the current web session. initialize reads the
 * request flags selectone, showorga, showtype and shownoaccess, and loads an optional list of
 * allowed receivers from the tab cache. It then calls initializeTable, which defines the columns
 * and feeds the workbaskets of the session's organization, and optionally its roles and units,
 * through addRow. addRow drops entries outside the allowed list and fills the cells keyed 001 to
 * 004. getOpenLink picks each row's icon from its organizational element or its workbasket type
 * code.
 */
package com.sytavia.evITAWeb.components.workflow.receivers;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.common.organization.Unit;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.framework.base.FrameworkException;

import java.util.HashMap;

public class SelectReceiverComponent extends Grid
{
	/**
	 * The flags below change only in initialize, from request parameters; any non-empty parameter
	 * value switches its flag away from the default given here.
	 */
	private boolean showTypeOfReceiver = false;
	private boolean selectMultiple = true;
	private boolean showOrga = false;
	private boolean showNotAccessibleWBs = false;
	/**
	 * Used as a set of allowed row keys; while it is empty, addRow accepts every entry it is
	 * given.
	 */
	private HashMap<String, String> possibleReceivers = new HashMap<String, String>();

	/**
	 * Gets open link.
	 * 
	 * @param row the row object
	 * @return <b>String </b>- the html code to create the icon representation that corresponds to current workbasket row
	 */
	@Override
	public String getOpenLink(Row row) throws EvitaWebException
	{

		String imgLink = "";

		// A missing row, a row without an object or one not holding a WorkBasketObject gets an
		// empty string instead of an icon.
		if (row == null)
		{
			return imgLink;
		}

		if (row.getObject() == null)
		{
			return imgLink;
		}

		if (!(row.getObject() instanceof WorkBasketObject))
		{
			return imgLink;
		}

		WorkBasketObject wb = (WorkBasketObject) row.getObject();

		// Default icon, kept when an organizational element is neither Role nor Unit, or when the
		// type code matches none of the five codes below; e.g. a type of 32 with no element keeps
		// this one.
		imgLink = HTMLHelper.createImgDiv("images", "own_personal_wb_16.gif", "", "", 16, 16, "", null);
		int kind = wb.getType();
		OrganizationalElement orgElem = wb.getOrganizationalElement();

		// An organizational element takes precedence, and the type code is then ignored.
		if (orgElem != null)
		{
			if (orgElem instanceof Role)
			{
				imgLink = HTMLHelper.createImg("images/orga", "role.gif", "", "", 16, 16, "", null);
			}
			else if (orgElem instanceof Unit)
			{
				imgLink = HTMLHelper.createImg("images/orga", "unit.gif", "", "", 16, 16, "", null);
			}
		}
		else 
		{
			// Workbasket type codes
			if (kind == 4)
			{
				imgLink = HTMLHelper.createImg("images", "for_personal_wb_acc_16.gif", "", "", 16, 16, "", null);
			}
			else if (kind == 16)
			{
				imgLink = HTMLHelper.createImg("images", "for_personal_wb_noacc_16.gif", "", "", 16, 16, "", null);
			}
			else if (kind == 2)
			{
				imgLink = HTMLHelper.createImg("images", "group_wb_acc_16.gif", "", "", 16, 16, "", null);
			}
			else if (kind == 8)
			{
				imgLink = HTMLHelper.createImg("images", "group_wb_noacc_16.gif", "", "", 16, 16, "", null);
			}
			else if (kind == 1)
			{
				imgLink = HTMLHelper.createImg("images", "own_personal_wb_16.gif", "", "", 16, 16, "", null);
			}
		}

		return imgLink;
	}

	/**
	 * Initialize function
	 * 
	 * @throws EvitaWebException
	 */
	public boolean initialize() throws EvitaWebException
	{
		try
		{
			this.getConfiguration().setContextMenuVisibility(true);

			// The raw strings are kept because they are written into the hidden variables below; a
			// value such as "false" still counts as set.
			String selectOne = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("selectone"));
			if (!selectOne.isEmpty())
			{
				selectMultiple = false;
			}

			String showOrgaString = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("showorga"));
			if (!showOrgaString.isEmpty())
			{
				showOrga = true;
			}

			String showType = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("showtype"));
			if (!showType.isEmpty())
			{
				showTypeOfReceiver = true;
			}
			
			String showNotAccessibleObjects = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("shownoaccess"));
			if (!showNotAccessibleObjects.isEmpty())
			{
				showNotAccessibleWBs = true;
			}
			
			// Possible Receivers
			String objKey = GridMapper.getTabSession(getRequestData());
			Object obj = webSession.getTabFromCache(objKey).getObject();

			if (obj != null && obj instanceof Receivers)
			{
				Receivers recv = (Receivers) obj;

				for (int i = 0; i < recv.size(); i++)
				{
					String receiver = recv.get(i);
					// Blank entries are skipped; the untrimmed receiver text is the key, so
					// duplicates collapse and addRow matches by exact text.
					if (!("".equals(receiver.trim())))
					{
						possibleReceivers.put(receiver, receiver);
					}
				}
			}

			// Must run after the flags are read and possibleReceivers is filled, because the
			// column set and addRow depend on them.
			initializeTable();

			// Echoing the original parameter values keeps the same options in effect when the form
			// is submitted again.
			configuration.setHiddenVariables(new HTMLHelper.Parameters[] {
					new HTMLHelper.Parameters("selectone", selectOne), new HTMLHelper.Parameters("showtype", showType),
					new HTMLHelper.Parameters("showorga", showOrgaString),
					new HTMLHelper.Parameters("shownoaccess", showNotAccessibleObjects) });

			if (!selectMultiple)
			{
				// Single selection: radio buttons
				configuration.getCheckBox().setType(2);
			}
		}
		catch (EvitaWebException | FrameworkException | BpmLineException e)
		{
			// Checked failures are only logged, and initialize still returns true, so the grid may
			// be shown with a partly built or missing table.
			getLog().error("", e);
		}
		return true;
	}

	/**
	 * Add new row.
	 * 
	 * @param wb the workbasket object which represents one row.
	 * @throws EvitaWebException
	 */
	private void addRow(WorkBasketObject wb) throws EvitaWebException
	{
		// The row key is the organizational element's id when there is one, else the workbasket
		// id; it also becomes the checkbox value, so a selection yields these keys.
		String key = wb.getId();
		OrganizationalElement orgElem = wb.getOrganizationalElement();

		if (orgElem != null)
		{
			key = orgElem.getId();
		}

		// Example: with allowed keys {"A"}, an entry keyed "A" is added and one keyed "B" returns
		// here; with no allowed keys every entry passes.
		if (possibleReceivers.size() > 0 && !possibleReceivers.containsKey(key))
		{
			return;
		}

		Row r = Row.createRow(this.table, wb, key);
		r.getCheckBox().setValue(key);
		// Numbers rows from 1 in the order they are appended.
		r.setRowNumber(table.getNumberOfRows() + 1);
		table.appendRow(r);

		addCellValuesForStandardColumns(r);

		String name = wb.getDisplayName();

		if (orgElem != null)
		{
			name = orgElem.getDisplayString();
		}

		Item item = new Item(this.table);
		item.setItem(EvitaWebHelper.getValueWithoutNull(name));
		Items items = new Items(this.table, item);
		// Cell keys must match the column keys appended in initializeTable; 002 is filled only
		// when that column exists, as both follow showTypeOfReceiver.
		table.setItems(r, "001", items);

		if (this.showTypeOfReceiver)
		{
			String type = WorkFlowHelper.getWorkBasketType(getWebSession(), wb);
			Item item1 = new Item(this.table);
			item1.setItem(type);
			Items items1 = new Items(this.table, item1);
			table.setItems(r, "002", items1);
		}

		String firstname = wb.getFirstName();
		Item item2 = new Item(this.table);
		item2.setItem(EvitaWebHelper.getValueWithoutNull(firstname));
		Items items2 = new Items(this.table, item2);
		table.setItems(r, "003", items2);

		String lastname = wb.getLastName();
		Item item3 = new Item(this.table);
		item3.setItem(EvitaWebHelper.getValueWithoutNull(lastname));
		Items items3 = new Items(this.table, item3);
		table.setItems(r, "004", items3);
	}

	/**
	 * Initializes and populates the table.
	 */
	private void initializeTable() throws BpmLineException, EvitaWebException, FrameworkException
	{

		// A new table replaces any previous one; base columns come before the receiver columns,
		// and the type column, when enabled, is appended last even though its key is 002.
		table = new Table(0, 0, this);
		this.initializeBaseColumns();
		// Object column
		{
			table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(
					table.getComponent().getWebSession().getLocalization(), "TXT_SELECT_RCVR_NAME")), "001");
		}

		// Firstname column
		{
			table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(
					table.getComponent().getWebSession().getLocalization(), "TXT_FIRST_NAME")), "003");

		}

		// Lastname column
		{
			table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(
					table.getComponent().getWebSession().getLocalization(), "TXT_LAST_NAME")), "004");
		}

		if (this.showTypeOfReceiver)
		{
			// Type of receiver column
			{
				table.appendColumn(Column.createColumn(table, EvitaWebHelper.getLocalizedText(
						table.getComponent().getWebSession().getLocalization(), "TXT_TYPE")), "002");
			}
		}

		// Add rows
		{
			// Organization entries are added first and roles and units after them, so row numbers
			// follow that order.
			for (WorkBasketObject wb : this.getWebSession().getWorkflowSession().getOrganization())
			{
				// Foreign entries without access are skipped unless shownoaccess was given.
				if(!this.showNotAccessibleWBs && wb.isForeignWithNoAccess())
				{
					continue;
				}
				addRow(wb);
			}

			if (this.showOrga)
			{
				for (WorkBasketObject wb : this.getWebSession().getWorkflowSession().getRolesAndUnits())
				{
					// Without shownoaccess, foreign entries without access are left out here as well.
					if(!this.showNotAccessibleWBs && wb.isForeignWithNoAccess())
					{
						continue;
					}
					addRow(wb);
				}
			}
		}
	}

	/**
	 * Get drag list state
	 * 
	 * @return 0
	 */
	@Override
	public int getDragListState()
	{
		// Fixed value, independent of the table content and the request flags.
		return 0;
	}

	/**
	 * Get drag item state
	 * 
	 * @return 0
	 */
	@Override
	public int getDragItemState()
	{
		// Same fixed value as getDragListState.
		return 0;
	}
}
