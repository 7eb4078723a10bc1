/*
 * Settings object for a category-tree selection control extending DBControl. It holds table and
 * column names, display and popup options, and organisation-view and string-matrix settings,
 * mostly as plain fields with getters and setters. The selected values live in the control's text
 * as one string joined by ";": setDefaultValues writes that string and getSelectedValues splits it
 * back. getAsValueDescriptor turns a multi-value selection into a value descriptor and skips empty
 * items; for single values it defers to the base class. Leaf-only selection has no field of its
 * own and is read and written through itemSelectFilter.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.CategoryTreeContentType;
import com.sytavia.blueline.metaDataComponents.CategoryTreeField;
import com.sytavia.blueline.metaDataComponents.CategoryTreeOrdering;
import com.sytavia.blueline.metaDataComponents.OrganisationViewElementType;
import com.sytavia.blueline.metaDataComponents.OrganisationViewMode;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.ICategoryTree;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CategoryTree extends DBControl implements ICategoryTree
{

	/**
	 * Enthält den Wert des selektierten Attributs
	 */
	public static final int DATAFIELD_NAME = 0;

	/**
	 * Enthält die ID des selektierten Objektes
	 */
	public static final int DATAFIELD_ID = 1;

	/**
	 * Enthält den ShortName des Objektes
	 */
	public static final int DATAFIELD_SHORTNAME = 2;
	
	/**
	 * Like the other boolean flags without an initializer, this starts false.
	 */
	private boolean                       autoNumerate;
	
	/**
	 * Welches Feld wird in die Markierungstabelle abgespeichert
	 */
	
	private int                           categoryField;
	
	/**
	 * Starts null and changes only through setCategoryTreeField. It is separate from the int
	 * categoryField, and neither setter updates the other.
	 */
	private CategoryTreeField categoryTreeField = null;
	
	/**
	 * Welches Feld wird angezeigt
	 */
	private int                           displayField;
	
	/**
	 * Tabelle fuer die Items
	 */
	private String                        categoryItemTable;
	
	private String                        categoryStartItemTable;
	
	/**
	 * Spaltenname im CategoryItemTable in dem der Wert abgespeichert wird 
	 */
	private String                        columnName;
	
	/**
	 * Spaltenname im CategoryItemTable, in dem die ID abgelegt wird 
	 */
	private String                        columnNameID;
	
	/**
	 * Spaltenname im CategoryItemTable, in dem die ID des ParentNode abgelegt wird 
	 */
	private String                        columnNameParentID;
	
	/**
	 * Spaltenname im CategoryItemTable, in dem die Position abgespeichert wird 
	 */
	private String                        columnNamePosition;
	
	/**
	 * Spaltenname im CategoryItemTable, in dem der ShortName abgespeichert wird 
	 */
	private String                        columnNameShortName;
	
	private String                        dialogCaption;
	
	private boolean expandAllNodes = false;
	
	private String                        extendedWhere;
	
	private String                        folderid;
	
	private boolean                          ignoreRootItem;
	
	/**
	 * Holds a filter constant. isOnlyLeafNodesSelectable and setOnlyLeafNodesSelectable read and
	 * write leaf-only selection through this field, so it is the only place that flag is kept.
	 */
	private int                           itemSelectFilter;
	
	/**
	 * Werte beim Speichern beibehalten
	 */
	private boolean                          keepValues;
	
	private String                        orderBy;
	
	/**
	 * Seperator im InputField zur Trennung des Pfades	
	 */
	private String                        pathSeperator;
	
	/**
	 * Wie hoch ist das PopUp-Fenster zur Auswahl der Elemente			
	 */
	private int                           popUpHeight              =300; 
	
	/**
	 * Wie breit ist das PopUp-Fenster zur Auswahl der Elemente			
	 */
	private int                           popUpWidth               =400;
	
	private boolean                          showCategoryID;
	
	private boolean                          showCategoryShortName;
	
	private String                        startId;
	
	/**
	 * Erreichen des Feldes mit Tab
	 */
	private boolean                          tabStop;
	
	private boolean                          usePath;
	
	/**
	 * caption
	 */
	private String caption;
	
	/**
	 * defaultValues
	 */
	private List<String> defaultValues = new ArrayList<String>();

	/**
	 * This field and the ones below have no initializer, so the object fields start null and the
	 * ints start 0 until their setters run. In this class only their getters read them.
	 */
	private OrganisationViewMode organisationViewMode; 
	private List<OrganisationViewElementType> selectableOrgaItems; 
	private String organisationViewStartUnitID; 
	private CategoryTreeContentType contentType;
	private CategoryTreeOrdering organizationOrdering;
	private int organizationOrderByField; 
	private String stringMatrixID; 
	private int stringMatrixIDColumn; 
	private int stringMatrixNameColumn; 
	private int stringMatrixOrderByColumn; 
	private CategoryTreeOrdering stringMatrixOrdering; 
	private int stringMatrixParentIDColumn; 
	private int stringMatrixShortNameColumn; 
	private String stringMatrixStartID; 
	
	/**
	 * Single-value controls use the base class conversion unchanged; only multi-value controls
	 * build the descriptor here from the split list.
	 */
	@Override
	public IValueDescriptor getAsValueDescriptor(ISerClassFactory serClassFactory, ISession session, IDocumentServer documentServer) throws BlueLineException
	{
		if (!this.isMultivalue())
		{
			return super.getAsValueDescriptor(serClassFactory, session, documentServer);
		}
		
		// A null list from split makes the whole result null, before any descriptor lookup.
		List<String> lst = this.split();
		if (lst == null)
		{
			return null;
		}
		// Without a descriptor for this field no value descriptor can be made, so the result is
		// null here too.
		IDescriptor descr = this.getDescriptor(documentServer, session);
		if (descr == null)
		{
			return null;
		}

		// Values are then added in list order, with one addValue call for each non-empty item.
		IValueDescriptor result = serClassFactory.getValueDescriptorInstance(descr);

		for (String item : lst)
		{
			// Empty items are dropped; for example, items ["A", "", "B"] add only A and B.
			if ("".equals(item))
			{
				continue;
			}
			result.addValue(item);
		}
		// A list holding only empty items still yields a descriptor, just with no values added.
		return result;
	}
	
	public int getCategoryField()
	{
		return categoryField;
	}
	
	public CategoryTreeField getCategoryTreeField()
	{
		return categoryTreeField;
	}
	
	public int getDisplayField()
	{
		return displayField;
	}
	
	/**
	 * iui:get
	 */
	public String getCategoryItemTable()
	{
		return categoryItemTable;
	}
	
	/**
	 * iui:get
	 */
	public String getCategoryStartItemTable()
	{
		return categoryStartItemTable;
	}
	
	/**
	 * iui:get
	 */
	public String getColumnName()
	{
		return columnName;
	}
	
	/**
	 * iui:get
	 */
	public String getColumnNameID()
	{
		return columnNameID;
	}
	
	/**
	 * iui:get
	 */
	public String getColumnNameParentID()
	{
		return columnNameParentID;
	}
	
	/**
	 * iui:get
	 */
	public String getColumnNamePosition() {
		return columnNamePosition;
	}
	
	/**
	 * iui:get
	 */
	public String getColumnNameShortName()
	{
		return columnNameShortName;
	}
	
	/**
	 * iui:get
	 */
	public String getDialogCaption()
	{
		return this.dialogCaption;
	}
	
	/**
	 * iui:get
	 */
	public String getExtendedWhere()
	{
		return this.extendedWhere;
	}
	
	/**
	 * iui:get
	 */
	public String getFolderid()
	{
		return folderid;
	}
	
	/**
	 * iui:get
	 */
	public int getItemSelectFilter()
	{
		return itemSelectFilter;
	}
	
	/**
	 * iui:get
	 */
	public String getOrderBy()
	{
		return orderBy;
	}
	
	/**
	 * iui:get
	 */
	public String getPathSeperator()
	{
		return pathSeperator;
	}
	
	/**
	 * iui:get
	 */
	public int getPopUpHeight()
	{
		// This is 300 unless set; popUpWidth likewise defaults to 400.
		return popUpHeight;
	}
	
	/**
	 * iui:get
	 */
	public int getPopUpWidth()
	{
		return popUpWidth;
	}
	
	/**
	 * iui:get
	 */
	public String[] getSelectedValues() throws EvitaWebException {
		
		// Reads the control's text, which setDefaultValues fills by joining with ";", and turns it
		// back into separate values.
		final String val = getText();
		String[] values;
		
		if (val!=null) {
			// For example, "A;B" gives ["A", "B"]. String.split keeps an empty text as one empty
			// element, so "" gives [""], and it drops trailing empty parts, so "A;" gives ["A"].
			values = val.split(";");
		}
		else {			
			// Null text means nothing is selected, so the result is an empty array and never null.
			values = new String[0];
		}
		
		return values;
	}
	
	/**
	 * iui:get
	 */
	public String getStartId()
	{
		return startId;
	}
	
	/**
	 * iui:is
	 */
	public boolean isAutoNumerate()
	{
		return autoNumerate;
	}
	
	/**
	 * iui:is
	 */
	public boolean isExpandAllNodes()
	{
		return this.expandAllNodes;
	}
	
	/**
	 * iui:is
	 */
	public boolean isIgnoreRootItem()
	{
		return this.ignoreRootItem;
	}
	
	/**
	 * iui:is
	 */
	public boolean isKeepValues()
	{
		return keepValues;
	}
	
	public boolean isOnlyLeafNodesSelectable()
	{
		// True only for the leaf-items filter constant; any other stored value reads as false.
		if (getItemSelectFilter() == com.sytavia.blueline.metaDataComponents.ICategoryTree.SELECT_FILTER_LEAVE_ITEMS)
			return true;
		else
			return false;		
	}
	
	/**
	 * iui:is
	 */
	public boolean isShowCategoryID()
	{
		return showCategoryID;
	}
	
	/**
	 * iui:is
	 */
	public boolean isShowCategoryShortName()
	{
		return showCategoryShortName;
	}
	
	/**
	 * iui:is
	 */
	public boolean isTabStop()
	{
		return tabStop;
	}
	
	/**
	 * iui:is
	 */
	public boolean isUsePath()
	{
		return usePath;
	}
	
	/**
	 * iui:set
	 */
	public void setAutoNumerate(boolean autoNumerate)
	{
		this.autoNumerate = autoNumerate;
	}
	
	/**
	 * Stores only the int; categoryTreeField is a separate field and is not touched.
	 */
	public void setCategoryField(int categoryField)
	{
		this.categoryField = categoryField;
	}
	
	public void setCategoryTreeField(CategoryTreeField categoryTreeField)
	{
		this.categoryTreeField = categoryTreeField;
	}
	
	/**
	 * iui:set
	 */
	public void setDisplayField(int displayField)
	{
		this.displayField = displayField;
	}
	
	/**
	 * iui:set
	 */
	public void setCategoryItemTable(String categoryItemTable)
	{
		this.categoryItemTable = categoryItemTable;
	}
	
	/**
	 * iui:set
	 */
	public void setCategoryStartItemTable(String categoryStartItemTable)
	{
		this.categoryStartItemTable = categoryStartItemTable;
	}
	
	/**
	 * iui:set
	 */
	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}
	
	/**
	 * iui:set
	 */
	public void setColumnNameID(String columnNameID)
	{
		this.columnNameID = columnNameID;
	}
	
	/**
	 * iui:set
	 */
	public void setColumnNameParentID(String columnNameParentID)
	{
		this.columnNameParentID = columnNameParentID;
	}
	
	/**
	 * iui:set
	 */
	public void setColumnNamePosition(String columnNamePosition) {
		this.columnNamePosition = columnNamePosition;
	}
	
	/**
	 * iui:set
	 */
	public void setColumnNameShortName(String columnNameShortName)
	{
		this.columnNameShortName = columnNameShortName;		
	}
	
	/**
	 * iui:set
	 */
	public void setDialogCaption(String dialogCaption)
	{
		this.dialogCaption = dialogCaption;
	}
	
	/**
	 * iui:set
	 */
	public void setExpandAllNodes(boolean expandAll)
	{
		this.expandAllNodes = expandAll;
	}
	
	/**
	 * iui:set
	 */
	public void setExtendedWhere(String extendedWhere)
	{
		this.extendedWhere = extendedWhere;
	}
	
	/**
	 * iui:set
	 */
	public void setFolderId(String folderid)
	{
		// Written here as setFolderId and read back through getFolderid.
		this.folderid = folderid;
	}
	
	/**
	 * iui:set
	 */
	public void setIgnoreRootItem(boolean ignoreRootItem)
	{
		this.ignoreRootItem= ignoreRootItem;
	}
	
	/**
	 * iui:set
	 */
	public void setItemSelectFilter(int itemSelectFilter)
	{
		this.itemSelectFilter = itemSelectFilter;
	}
	
	/**
	 * iui:set
	 */
	public void setKeepValues(boolean keepValues)
	{
		this.keepValues = keepValues;
	}
	
	public void setOnlyLeafNodesSelectable(boolean onlyLeaves)
	{
		// There is no leaf-only field. True stores the leaf filter and false stores the all-items
		// filter, and either overwrites whatever setItemSelectFilter set before.
		if (onlyLeaves)
			setItemSelectFilter(com.sytavia.blueline.metaDataComponents.ICategoryTree.SELECT_FILTER_LEAVE_ITEMS);
		else
			setItemSelectFilter(com.sytavia.blueline.metaDataComponents.ICategoryTree.SELECT_FILTER_ALL_ITEMS);		
	}
	
	/**
	 * iui:set
	 */
	public void setOrderBy(String orderBy)
	{
		this.orderBy=orderBy;
	}
	
	/**
	 * iui:set
	 */
	public void setPathSeperator(String pathSeperator)
	{
		this.pathSeperator=pathSeperator;
	}
	
	/**
	 * iui:set
	 */
	public void setPopUpHeight(int popUpHeight)
	{
		// Any int is stored as given, with no range check.
		this.popUpHeight=popUpHeight;
	}
	
	/**
	 * iui:set
	 */
	public void setPopUpWidth(int popUpWidth)
	{
		this.popUpWidth=popUpWidth;
	}
	
	/**
	 * iui:set
	 */
	public void setShowCategoryID(boolean showID)
	{
		this.showCategoryID= showID;
	}
	
	/**
	 * iui:set
	 */
	public void setShowCategoryShortName(boolean showShortName)
	{
		this.showCategoryShortName= showShortName;
	}
	
	/**
	 * iui:set
	 */
	public void setStartId(String startId)
	{
		this.startId=startId;
	}
	
	/**
	 * iui:set
	 */
	public void setTabStop(boolean tabStop)
	{
		this.tabStop=tabStop;
	}
	
	/**
	 * iui:set
	 */
	public void setUsePath(boolean usePath)
	{
		this.usePath=usePath;
	}
	
	/**
	 * iui:get
	 */
	public String getCaption()
	{
		return caption;
	}
	
	/**
	 * iui:set
	 */
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	
	/**
	 * iui:get
	 */
	public List<String> getDefaultValues()
	{
		// Returns the stored list itself, so a caller's changes reach this control's list without
		// updating the text.
		return defaultValues;
	}
	
	/**
	 * iui:set
	 */
	public void setDefaultValues(List<String> defaultValues)
	{
		// Null is replaced by a new empty list, so getDefaultValues never returns null after this
		// call. A non-null list is kept as the same reference, not copied.
		if (defaultValues == null)
		{
			this.defaultValues = new ArrayList<String>();
		}
		else {
			this.defaultValues = defaultValues;
		}

		// Mirrors the defaults into the control's text joined by ";", which getSelectedValues
		// splits again. For example, ["A", "B"] gives "A;B" and an empty list gives "". Later
		// edits to the list do not reach the text until this setter runs again.
		setText(String.join(";", this.defaultValues));
	}
	
	/**
	 * iui:set
	 */	
	public void setOrganisationViewMode(OrganisationViewMode organisationViewMode)
	{
		this.organisationViewMode = organisationViewMode;
	}

	/**
	 * iui:get
	 */	
	public OrganisationViewMode getOrganisationViewMode()
	{
		return this.organisationViewMode;
	}

	/**
	 * iui:set
	 */	
	public void setSelectableOrgaItems(List<OrganisationViewElementType> selectableOrgaItems)
	{
		// The list reference is kept as passed, null included, and getSelectableOrgaItems returns
		// that same list.
		this.selectableOrgaItems = selectableOrgaItems;
	}

	/**
	 * iui:get
	 */	
	public List<OrganisationViewElementType> getSelectableOrgaItems()
	{
		return this.selectableOrgaItems;
	}

	/**
	 * iui:set
	 */	
	public void setOrganisationViewStartUnitID(String organisationViewStartUnitID)
	{
		this.organisationViewStartUnitID = organisationViewStartUnitID;
	}

	/**
	 * iui:get
	 */	
	public String getOrganisationViewStartUnitID()
	{
		return this.organisationViewStartUnitID;
	}

	/**
	 * iui:set
	 */	
	public void setContentType(CategoryTreeContentType contentType) {
		
		this.contentType = contentType;
	}

	/**
	 * iui:get
	 */	
	public CategoryTreeContentType getContentType() {
		
		return this.contentType;
	}

	/**
	 * iui:set
	 */	
	public void setOrganizationOrdering(CategoryTreeOrdering organizationOrdering) {
		
		this.organizationOrdering = organizationOrdering;
	}

	/**
	 * iui:get
	 */	
	public CategoryTreeOrdering getOrganizationOrdering() {
		
		return this.organizationOrdering;
	}

	/**
	 * iui:set
	 */	
	public void setOrganizationOrderByField(int organizationOrderByField) {
		
		// Stored as given; nothing in this class checks it against organizationOrdering.
		this.organizationOrderByField = organizationOrderByField;
	}

	/**
	 * iui:get
	 */	
	public int getOrganizationOrderByField() {
		
		return this.organizationOrderByField;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixID(String stringMatrixID) {
		
		this.stringMatrixID = stringMatrixID;
	}

	/**
	 * iui:get
	 */	
	public String getStringMatrixID() {
		
		return this.stringMatrixID;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixIDColumn(int stringMatrixIDColumn) {
		
		// The string-matrix column indexes (ID, name, order-by, parent ID, short name) are
		// separate ints starting at 0. This class does not check their range or whether two of
		// them share one index.
		this.stringMatrixIDColumn = stringMatrixIDColumn;
	}

	/**
	 * iui:get
	 */	
	public int getStringMatrixIDColumn() {
		
		return this.stringMatrixIDColumn;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixNameColumn(int stringMatrixNameColumn) {
		
		this.stringMatrixNameColumn = stringMatrixNameColumn;
	}

	/**
	 * iui:get
	 */	
	public int getStringMatrixNameColumn() {
		
		return this.stringMatrixNameColumn;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixOrderByColumn(int stringMatrixOrderByColumn) {
		
		this.stringMatrixOrderByColumn = stringMatrixOrderByColumn;
	}

	/**
	 * iui:get
	 */	
	public int getStringMatrixOrderByColumn() {
		
		return this.stringMatrixOrderByColumn;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixOrdering(CategoryTreeOrdering stringMatrixOrdering) {
		
		this.stringMatrixOrdering = stringMatrixOrdering;
	}

	/**
	 * iui:get
	 */	
	public CategoryTreeOrdering getStringMatrixOrdering() {
		
		return this.stringMatrixOrdering;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixParentIDColumn(int stringMatrixParentIDColumn) {
		
		this.stringMatrixParentIDColumn = stringMatrixParentIDColumn;
	}

	/**
	 * iui:get
	 */	
	public int getStringMatrixParentIDColumn() {
		
		return this.stringMatrixParentIDColumn;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixShortNameColumn(int stringMatrixShortNameColumn) {
		
		this.stringMatrixShortNameColumn = stringMatrixShortNameColumn;
	}

	/**
	 * iui:get
	 */	
	public int getStringMatrixShortNameColumn() {
		
		return this.stringMatrixShortNameColumn;
	}

	/**
	 * iui:set
	 */	
	public void setStringMatrixStartID(String stringMatrixStartID) {
		
		this.stringMatrixStartID = stringMatrixStartID;
	}

	/**
	 * iui:get
	 */	
	public String getStringMatrixStartID() {
		
		return this.stringMatrixStartID;
	}
}
