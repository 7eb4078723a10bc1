/*
 * Builds a result list of the information objects behind the selected cells of an aggregation
 * table. initialize loads the aggregation from the session cache, parses each selected cell key
 * and gathers matching object IDs into one set, taken from one row, from every row for the total
 * row, or from every row sharing a category display string. Each visited row is also checked
 * against the summary's category definitions to settle one shared result dialog ID, which replaces
 * the summary's own ID only if every visited row agrees. The IDs are then fetched in one call,
 * added to the hit list, and the grid is built.
 */
package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.ICategoryDefinition;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.IList;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AggregationInformationObjectList extends CubeResultComponent implements IList
{
	/**
	 * Set in initialize from the session cache; every private helper reads it, so they work only
	 * after that assignment.
	 */
	private Aggregation aggregation;
	
	/**
	 * Result dialog ID shared by the {@link ICategoryDefinition}s of the selected rows. Categories might have
	 * different {@link ICategoryDefinition#getResultDialogID()}s, so this is only used when it is unambiguous.
	 */
	private String categoryDefinitionResultDlgId = null;
	
	/**
	 * Becomes true if the selected rows do not share one category definition resultDialogID; then
	 * {@link AggregationSummary#getResultDialogID()} is used to create a {@link ResultDlgWrapper} object.
	 */
	private boolean categoryDefinitionResultDlgIdInvalid = false;
	
	public void initialize(WebSession session, String aggregationKey) throws EvitaWebException
	{
		setWebSession(session);
		
		// configuration
		this.configuration.setContextMenuVisibility(true);
		this.configuration.setShowNumbers(true);
		this.configuration.setShowGroupView(true);
		this.configuration.setShowOpenLink(true);
		this.configuration.getGroupConfiguration().setAdHocGrouping(true);

		this.configuration.setPositionChangeAllowed(true);
		this.configuration.setCanDragAndDrop(true);

		this.configuration.setShowFilters(true);
		
		this.firstTimeInitialize = true;
		
		
		// A set, so an object reached through several selected cells, such as a row cell and the
		// total row, is fetched once.
		Set<String> informationObjectIds = new HashSet<String>();		
		
		this.aggregation = session.getCache().getAggregation(aggregationKey);

		for (String cellKey : this.aggregation.getSelectedCells())
		{
			initializeCell(cellKey, informationObjectIds);
		}
			
		// The set is copied into a list for the server call, so the hash set's iteration order,
		// not the selection order, is what gets passed.
		List<String> ids = new LinkedList<String>();		
		ids.addAll(informationObjectIds);
		
		int stage = 3;

		IDocumentHitList newHitList = this.documentServer.getInformationObjectsByIDs(getSession(), ids, VersionIdentifier.EXACT_VERSION, stage, false);
		
		this.hitsList.addBatch(newHitList);
		this.hitsList.setTotalHits(newHitList.getTotalHitCount());
		
		String resultDialogID = this.aggregation.getAggregationSummary().getResultDialogID();
		// Stays on the summary's ID when no visited row matched a definition (ID still null) or
		// when the rows disagreed, since the invalid flag is never cleared once set.
		if (this.categoryDefinitionResultDlgId != null && !this.categoryDefinitionResultDlgIdInvalid)
		{
			resultDialogID = this.categoryDefinitionResultDlgId;
		}
		
		setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, resultDialogID, this.tabSession));

		createGrid();
		
	} // initialize

	private void addInformationObjectForCell(Set<String> informationObjectIds, boolean isCategoryCell, String catDisplayString, int categoryNumber, String rowKey,
			int intervalNumber)
	{
		if (isCategoryCell)
		{
			for (AggregationRow row : this.aggregation.getAggregationRows().values())
			{
				// Only rows whose display string for the chosen category equals the clicked cell's
				// string contribute, so a category cell merges every row of that category.
				if ((categoryNumber == Aggregation.AggregationType.CATEGORY_1.getValue() && row.getCategoryOneDisplayString().equals(catDisplayString))
						|| (categoryNumber == Aggregation.AggregationType.CATEGORY_2.getValue() && row.getCategoryTwoDisplayString().equals(catDisplayString)))
				{
					Set<String> informationObjectIdsByRowAndInterval = this.getInformationObjectIdsByRowAndInterval(row, intervalNumber);
					informationObjectIds.addAll(informationObjectIdsByRowAndInterval);
					setOrUpdateResultDlgId(row);
				}
			}
		}
		else
		{
			// The total row has no entry of its own in the row map, so its objects are taken from
			// all rows.
			if ("TOTAL_ROW".equals(rowKey)) // get information objects from all rows
			{
				for (AggregationRow row : this.aggregation.getAggregationRows().values())
				{
					Set<String> informationObjectIdsByRowAndInterval = this.getInformationObjectIdsByRowAndInterval(row, intervalNumber);
					informationObjectIds.addAll(informationObjectIdsByRowAndInterval);
					setOrUpdateResultDlgId(row);
				}
			}
			else
			{
				// An unknown row key adds no IDs and leaves the dialog ID state untouched.
				if (this.aggregation.getAggregationRows().containsKey(rowKey))
				{
					AggregationRow aggregationRow = this.aggregation.getAggregationRows().get(rowKey);
					Set<String> informationObjectIdsByRowAndInterval = this.getInformationObjectIdsByRowAndInterval(aggregationRow, intervalNumber);
					informationObjectIds.addAll(informationObjectIdsByRowAndInterval);
					setOrUpdateResultDlgId(aggregationRow);
				}
			}
		}
	}

	/**
	 * Collects the IDs of the row's information objects, either of all of them or of the given interval only.
	 */
	private Set<String> getInformationObjectIdsByRowAndInterval(AggregationRow row, int internalIntervalNumber)
	{
		Set<String> informationObjectIdsToAdd = new HashSet<String>();
		// -1 stands for the whole row; initializeCell passes it for the CAT_1, CAT_2 and INTERVAL
		// tokens.
		if (AggregationInterval.INTERVAL_NUMBER_TOTAL == internalIntervalNumber)
		{
			for (IInformationObject documentObject : row.getInformationObjects())
			{
				informationObjectIdsToAdd.add(documentObject.getID());
			}
		}
		else
		{
			// Every interval carrying the requested number is merged, not just the first.
			for (AggregationInterval interval : row.getIntervals())
			{
				if (interval.getInternalIntervalNumber() == internalIntervalNumber)
				{
					for (IInformationObject documentObject : interval.getInformationObjects())
					{
						informationObjectIdsToAdd.add(documentObject.getID());
					}
				}
			}
		}
		return informationObjectIdsToAdd;
	}

	/**
	 * Parses a selected cell key ("row#interval" or "row#category#interval") and adds its information object IDs.
	 */
	private void initializeCell(String cellKey, Set<String> informationObjectIds)
	{
		String rowKey = ""; // aggregationRows key

		String intervalNumberAsString = "";

		int categoryNumber = 0;
		String catDisplayString = "";

		boolean isCategoryCell = false;

		// Example: "r1#4" gives row "r1" and interval 4; "r1#n#CAT_1" is a category cell for
		// category n of row r1, covering all intervals.
		String[] split = cellKey.split("#");
		if (split.length == 2)
		{
			rowKey = split[0];
			intervalNumberAsString = split[1];
		}
		else
			if (split.length == 3)
			{
				// aggregationCategory cell
				rowKey = split[0];
				categoryNumber = Integer.valueOf(split[1]);
				// The clicked row only supplies the display string; addInformationObjectForCell
				// then matches all rows against it.
				AggregationRow aggregationRow = this.aggregation.getAggregationRows().get(rowKey);
				if (aggregationRow != null)
				{
					if (categoryNumber == Aggregation.AggregationType.CATEGORY_1.getValue())
					{
						catDisplayString = aggregationRow.getCategoryOneDisplayString();
					}
					else
						if (categoryNumber == Aggregation.AggregationType.CATEGORY_2.getValue())
						{
							catDisplayString = aggregationRow.getCategoryTwoDisplayString();
						}
				}
				intervalNumberAsString = split[2];
				isCategoryCell = true;
			}

		int intervalNumber = -1;
		if (!intervalNumberAsString.equals("CAT_1") && !intervalNumberAsString.equals("CAT_2")
				&& !intervalNumberAsString.equals("INTERVAL"))
		{
			// Any other token must be an integer, else Integer.valueOf throws
			// NumberFormatException and initialize fails.
			intervalNumber = Integer.valueOf(intervalNumberAsString);
		}
		
		addInformationObjectForCell(informationObjectIds, isCategoryCell, catDisplayString, categoryNumber, rowKey, intervalNumber);
	}

	/**
	 * <strong>NOTE:</strong> if the category definition resultDialogID's are incorrect (they can be multiple), invalidate resultDialogID
	 * 
	 * @param row the aggregation row used to find the category definitions descriptor value.
	 */
	private void setOrUpdateResultDlgId(AggregationRow row)
	{
		// Matching always uses the row's category-one display string, whatever category the cell
		// belongs to.
		ICategoryDefinition[] categoryDefinitions = this.aggregation.getAggregationSummary().getCategoryDefinitions();
		boolean anyCategoryFound = false;
		for (ICategoryDefinition categoryDefinition : categoryDefinitions)
		{
			String definitionValue = categoryDefinition.getCategoryDescriptorValue();
			if (row.getCategoryOneDisplayString().equals(definitionValue))
			{
				anyCategoryFound = true;
				// A matching definition with a null or empty ID marks the choice invalid. Example:
				// rows matching definitions with IDs "A" and "A" keep "A"; a later row with "B"
				// sets the flag.
				if (categoryDefinition.getResultDialogID() == null || categoryDefinition.getResultDialogID().isEmpty() || categoryDefinitionResultDlgIdInvalid)
				{
					this.categoryDefinitionResultDlgIdInvalid = true;
				}
				else if (this.categoryDefinitionResultDlgId != null && !this.categoryDefinitionResultDlgId.equals(categoryDefinition.getResultDialogID()))
				{
					this.categoryDefinitionResultDlgIdInvalid = true;
				}
				else
				{
					this.categoryDefinitionResultDlgId = categoryDefinition.getResultDialogID();
				}
			}
		}
		// A row that matches no definition also invalidates the choice, so one such row makes
		// initialize fall back to the summary's ID.
		if (!anyCategoryFound)
		{
			this.categoryDefinitionResultDlgIdInvalid = true;
		}
	}
	
} // AggregationInformationObjectList
