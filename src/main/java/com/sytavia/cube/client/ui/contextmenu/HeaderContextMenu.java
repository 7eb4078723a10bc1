/*
 * Builds the right-click menu for a grid column header. If the column is in the layout it gets
 * group-by and sorting options; if the menu belongs to a result component and items are selected,
 * it also gets change-descriptor entries. init clears and rebuilds the elements, then decides
 * whether show() will display anything. The descriptor id and name, the document ids and the
 * dialog id are set from outside through setters and read when a change-descriptor entry is
 * clicked. That click asks the DMS service for a view and opens ChangeDescriptorsDialog unless a
 * scripting action stops it, while sort clicks go to sortAction.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.DOM;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.dialogs.changeDescriptors.ChangeDescriptorsDialog;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeaderContextMenu extends GridContextMenu
{

	/**
	 * Set by init from whether any elements were added; while false, show() does nothing and
	 * hidden stays true.
	 */
	private boolean showContextMenu = true;
	/**
	 * Only the ResultComponent constructor sets this; while it is null, no descriptor options are
	 * built and ribbon elements come from the superclass.
	 */
	private ResultComponent resultComponent = null;
	private String descriptorId;
	private String descriptorName;
	private String dlgId;
	/**
	 * Documents a descriptor change applies to; while this is null or empty, clicks on the
	 * change-descriptor entries return without calling the service.
	 */
	private CrossVector<String> docIds = new CrossVector<String>();
	private CrossVector<String> docIdsWithoutSuchDescriptor = new CrossVector<String>();

	/**
	 * Whether the context menu is currently hidden.
	 */
	private boolean hidden = true;

	/**
	 * Top change-descriptor entry; it stays null until descriptor options are built, and show()
	 * adds the "changeDescriptor" style to it when present.
	 */
	private ContextMenuElement changeDescriptor;

	protected String columnId;
	protected ColumnObject columnObject;

	/**
	 * @param table
	 * @param columnId
	 */
	public HeaderContextMenu(SmartGrid table, String columnId)
	{
		super(table);
		this.columnId = columnId;
		// The column id is parsed as an integer key for the layout's column map, so a non-numeric
		// id throws NumberFormatException; an id with no entry leaves columnObject null, which
		// initImpl treats as a column without group or sort options.
		this.columnObject = table.getCubeSmartGridState().getLayoutObject().getColumnsMap().get(Integer.valueOf(columnId));
		table.setHeaderContextMenu(this);

	}

	/**
	 * @param table
	 *            {@link ResultComponent} holding the grid
	 * @param columnId
	 *            Corresponding column id
	 */
	public HeaderContextMenu(ResultComponent table, String columnId)
	{
		super(table.getTable());
		this.resultComponent = table;
		this.columnId = columnId;
		this.columnObject = this.table.getCubeSmartGridState().getLayoutObject().getColumnsMap().get(Integer.valueOf(columnId));
		this.table.setHeaderContextMenu(this);
	}

	public String getDlgId()
	{
		return dlgId;
	}

	public void setDlgId(String dlgId)
	{
		this.dlgId = dlgId;
	}

	/**
	 * clear must come first so repeated calls do not stack sections, and initVisibleState must
	 * follow initImpl because it reads the elements just added.
	 */
	public void init(CrossVector<String> selectedItems)
	{
		clear();
		initImpl(selectedItems);
		initVisibleState();
	}

	protected void initImpl(CrossVector<String> selectedItems)
	{
		// Only columns found in the layout map get the GROUYBY group option and sorting; other
		// columns get the group section with NONE and no sorting.
		boolean isUserColumn = this.columnObject != null;

		if (isUserColumn)
		{
			// group by option
			initGroupSection(GroupManipulationOption.GROUYBY, columnId);

			// A hierarchy depth above 0 marks the column as grouped, and that is passed on to
			// the sorting options.
			boolean multiLevel = this.columnObject.getHeirarchy() > 0;
			initSortingOption(this.columnObject.getSorting(), multiLevel);

		}
		else
		{
			// group by option
			initGroupSection(GroupManipulationOption.NONE, columnId);
		}

		// Descriptor options need a result component because executeOperation reads its tab
		// session and retention flag.
		if (this.resultComponent != null && selectedItems != null && !selectedItems.isEmpty())
		{
			initDescriptorChangteOptions(selectedItems);
		}

	}

	private void initVisibleState()
	{
		if (!this.getElements().isEmpty())
		{
			showContextMenu = true;
		}
		else
		{
			showContextMenu = false;
		}
	}

	/**
	 * Init change descriptor options
	 */
	private void initDescriptorChangteOptions(CrossVector<String> selectedItems)
	{
		// key/value pairs, sorted case-insensitively by value
		List<JSONArray> keys = new ArrayList<>();
		CrossVector<String> addedKeys = new CrossVector<String>();
		// Each selected item is a JSON string holding an array of [key, value] pairs, such as
		// [["k1","Alpha"],["k2","beta"]]; parseStrict throws on malformed JSON, and an item whose
		// top level is not an array is skipped.
		for (String strArray : selectedItems)
		{
			JSONArray jsonArray = JSONParser.parseStrict(strArray).isArray();

			if (jsonArray == null)
			{
				continue;
			}

			for (int i = 0; i < jsonArray.size(); i++)
			{
				JSONArray keyPair = jsonArray.get(i).isArray();

				if (keyPair != null)
				{
					String key = keyPair.get(0).isString().stringValue();

					// Keys are deduplicated across all selected items, so the first pair seen for
					// a key supplies its display value and later pairs are ignored.
					if (!addedKeys.contains(key))
					{
						addedKeys.add(key);

						String val = keyPair.get(1).isString().stringValue();
						// Insertion sort: pos starts at the end and moves to the first existing
						// entry whose value is greater ignoring case, so equal values keep arrival
						// order; with "alpha" and "Gamma" present, "Beta" lands at index 1.
						int pos = keys.size();
						for (int index = 0; index < keys.size(); index++)
						{
							JSONArray currentJSONObject = keys.get(index);

							String currentValue = currentJSONObject.get(1).isString().stringValue();
							if (currentValue.compareToIgnoreCase(val) > 0)
							{
								pos = index;
								break;
							}
						}

						keys.add(pos, keyPair);
					}
				}
			}
		}

		// On click, the found keys are prefilled only when exactly one document is targeted or
		// only one distinct key was found; otherwise an empty list is sent, while the full key
		// list always goes along as the second argument.
		changeDescriptor = new ContextMenuElement(images.empty16(),
				MessageFormat.format(Intl.getIntl().TXT_CHANGE_DESCRIPTOR(), descriptorName),
				HeaderContextMenu.this, "singleKeychange", GUIResourceIDHelper.getGUIResourceIDs().RBN_SINGLE_KEYCHANGE())
		{
			@Override
			public void onClick(NativeEvent event)
			{
				CrossVector<String> keyValues = new CrossVector<String>();

				// Prefill the keys only if a single document or a single key is selected
				if (docIds.size() == 1 || addedKeys.size() == 1)
				{
					keyValues = addedKeys;
				}

				executeOperation(keyValues, addedKeys);
			}
		};

		ContextMenuSection section = new ContextMenuSection(HeaderContextMenu.this);
		section.addElement(changeDescriptor);

		int keysSize = keys.size();
		// The submenu appears only with two or more distinct keys; each child prefills just its
		// own key and gets a resource id suffixed with its sorted index, such as _0 and _1.
		if (keysSize > 1)
		{

			List<ContextMenuPart> elements = new ArrayList<>();
			for (int i = 0; i < keysSize; i++)
			{
				String name = keys.get(i).get(1).isString().stringValue();

				final String keyValue = keys.get(i).get(0).isString().stringValue();

				elements.add(new ContextMenuElement(images.empty16(),
						name, HeaderContextMenu.this, "singleKeychange",
						GUIResourceIDHelper.getGUIResourceIDs().RBN_SINGLE_KEYCHANGE_SUBEMENU() + "_" + i)
				{
					@Override
					public void onClick(NativeEvent event)
					{
						CrossVector<String> keyValues = new CrossVector<String>();
						keyValues.add(keyValue);

						executeOperation(keyValues, addedKeys);

					}
				});
			}

			ContextMenuElement changeDescriptorIn = new ContextMenuElement(images.empty16(),
					MessageFormat.format(Intl.getIntl().TXT_CHANGE_DESCRIPTOR_IN(), descriptorName),
					HeaderContextMenu.this, elements,
					"singleKeychange", GUIResourceIDHelper.getGUIResourceIDs().RBN_SINGLE_KEYCHANGE_SUBEMENU())
			{
				// This parent entry only opens its submenu, so its own click does nothing.
				@Override
				public void onClick(NativeEvent e)
				{
				}
			};
			section.addElement(changeDescriptorIn);
		}
		this.addElement(section);
	}

	private void executeOperation(CrossVector<String> strValues, CrossVector<String> addedKeys)
	{
		if (getDocIds() == null || getDocIds().isEmpty())
		{
			return;
		}

		// The request carries the dialog id, column id, sub-session name, descriptor id, prefilled
		// keys, document ids, search-retention flag and every key found.
		Settings.getDMSService().getSingleKeyChangeView(dlgId, columnId, MainEntryPoint.get().
				getCache().getSubSessionName(this.resultComponent.getTabSession()),
				getDescriptorId(), strValues, this.resultComponent.getTabSession(),
				getDocIds(), this.resultComponent.isSearchRetention(), addedKeys,
				new CubeAsyncCallback<ChangeDescriptorView>()
				{
					@Override
					public void onSuccess(ChangeDescriptorView result)
					{
						if (result != null)
						{
							// Checking whether there's a scripting action which was interrupting
							// further actions. If so, we don't show the change descriptor dialog
							ScriptingActionView scriptingActionView = result.getScriptingActionView();

							// Any scripting action is executed first; the dialog opens only when
							// there is none or it does not ask to stop further actions.
							CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);

							if (scriptingActionView == null || !scriptingActionView.isStopFurtherAction())
							{
								new ChangeDescriptorsDialog(HeaderContextMenu.this.resultComponent, getDocIds(),
										getDescriptorId(), getDescriptorName(), getDocIdsWithoutSuchDescriptor(),
										result).center();
							}
						}
					}
				});
	}

	/** {@inheritDoc} */
	@Override
	public void show()
	{
		if (showContextMenu)
		{
			if (changeDescriptor != null)
			{
				changeDescriptor.addStyleName("changeDescriptor");
			}
			super.show();
			// hidden turns false only when the menu is actually shown, so isHidden stays true for
			// a suppressed empty menu.
			hidden = false;
		}
	}

	/**
	 * @return the hidden
	 */
	public boolean isHidden()
	{
		return this.hidden;
	}

	/** {@inheritDoc} */
	@Override
	public void hide()
	{
		super.hide();
		hidden = true;
	}

	public CrossVector<String> getDocIds()
	{
		return docIds;
	}

	public void setDocIds(CrossVector<String> docIds)
	{
		this.docIds = docIds;
	}

	public String getDescriptorId()
	{
		return descriptorId;
	}

	public void setDescriptorId(String descriptorId)
	{
		this.descriptorId = descriptorId;
	}

	public String getDescriptorName()
	{
		return descriptorName;
	}

	public void setDescriptorName(String descriptorName)
	{
		this.descriptorName = descriptorName;
	}

	public CrossVector<String> getDocIdsWithoutSuchDescriptor()
	{
		return docIdsWithoutSuchDescriptor;
	}

	public void setDocIdsWithoutSuchDescriptor(CrossVector<String> docIdsWithoutSuchDescriptor)
	{
		this.docIdsWithoutSuchDescriptor = docIdsWithoutSuchDescriptor;
	}

	/** {@inheritDoc} */
	@Override
	protected void sortAction(Column.Sorting sorting)
	{
		// The grid sorts by filter name, so column number 3 becomes "colFilter3".
		String colName = "colFilter" + columnObject.getNumber();

		// When the global property optSortingPreference is "1", a hidden field records that the
		// sort came from the context menu before the sort request is sent.
		if ("1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optSortingPreference")))
		{
			table.setValueOfHiddenField("sortcolumnaction", "contextmenu");
		}

		// ASC sends direction "1", DESC sends "-1", and NONE removes the column's sort instead of
		// sending a direction.
		switch (sorting)
		{
			case ASC:
				SmartGrid.sort(table.getTabSession(), colName, "1", DOM.eventGetCurrentEvent());
				break;
			case DESC:
				SmartGrid.sort(table.getTabSession(), colName, "-1", DOM.eventGetCurrentEvent());
				break;
			case NONE:
				table.removeSort(colName);
				break;
			default:
				break;
		}
	}

	/** {@inheritDoc} */
	@Override
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String ribbonElementId)
	{
		if (resultComponent != null)
		{
			// Toolbar and grid maps are merged, with grid entries replacing toolbar entries that
			// have the same id; an id in neither map yields null.
			SmartGrid grid = resultComponent.getTable();
			// retrieve the modified ribbon elements from the toolbar
			Map<String, ArrayList<ICubeRibbonElement>> tbElements = resultComponent.getResultToolbar().getModifiedRibbonElements();
			// retrieve the modified ribbon elements from the grid
			Map<String, ArrayList<ICubeRibbonElement>> gridElements = grid.getSelectedModifiedRibbonElements();
			// put all ribbon elements in one map
			tbElements.putAll(gridElements);
			// get the elements for the given id
			return tbElements.get(ribbonElementId);
		}
		else
		{
			return super.getSelectedItemBasedRibbonElements(ribbonElementId);
		}
	}
}
