/*
 * Holds the scripting-side settings of a database record selector control: the dialog caption, key
 * field, extended WHERE part, SQL statement, connection URL, user name, password, start id, pop-up
 * size and several mode flags. Selected values have no field of their own. getSelectedValues
 * splits the inherited text on semicolons each time it is called. Every other member is a plain
 * getter or setter with no checks, so any value, including null, is stored and returned as given.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IDBRecordSelector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Die SDDBRecordSelector Klasse bildet das SERDBRecordSelector Control per
 * Scripting ab.
 * </p>
 */
public class DBRecordSelector 
	extends MultiStringValueControl 
	implements IsCubeSerializable, IDBRecordSelector 
{

	private static final long serialVersionUID = -7416615171573122613L;
	/**
	 * dialogCaption and keyField start as empty strings, while the other string fields stay null
	 * until they are set.
	 */
	private String dialogCaption = "";
	private int internalOperator;
	private boolean compact;
	private String extendedWhere;
	private String keyField = "";
	private String startId;
	private String sqlStatement;
	private String password;
	private String url;
	private String userName;
	/**
	 * The pop-up width and height default to 0 and are stored without any range check.
	 */
	private int popUpWidth;
	private int popUpHeight;
	/**
	 * Starts as an empty list. setNextSelectedValues replaces the reference rather than copying
	 * the list, so the getter returns the caller's own list and later changes to it show up here.
	 */
	private List<String> nextSelectedValues = new ArrayList<String>();
	/**
	 * All three flags default to false until a setter changes them.
	 */
	private boolean isEditModeActive = false;
	private boolean isCustomCompactDisplayTextSetted = false;
	private boolean isDataMustMatch = false;
	/**
	 * Defaults to 0 and is not checked against the text held by the control.
	 */
	private int maxLengthForValue;

	public String getStartId() {
		return startId;
	}

	public void setStartId(String startId) {
		this.startId = startId;
	}

	public int getPopUpWidth() {
		return popUpWidth;
	}

	public void setPopUpWidth(int popUpWidth) {
		this.popUpWidth = popUpWidth;
	}

	public int getPopUpHeight() {
		return popUpHeight;
	}

	public void setPopUpHeight(int popUpHeight) {
		this.popUpHeight = popUpHeight;
	}

	/**
	 * Setzt den erweiterten WHERE-Part
	 * 
	 * @param extendedWhere
	 */
	public void setExtendedWhere( String extendedWhere )
	{
		this.extendedWhere = extendedWhere;
	}

	/**
	 * Gibt den erweiterten WHERE-Part zurück
	 * 
	 * @return {@link String}
	 */
	public String getExtendedWhere()
	{
		return this.extendedWhere;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public boolean isCompact() {
		return compact;
	}

	@Override
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getSQLStatement() {
		return sqlStatement;
	}

	@Override
	public void setInternalOperator(int internalOperator) {
		this.internalOperator = internalOperator;
	}

	@Override
	public void setKeyField(String keyField) {
		this.keyField = keyField;
	}

	@Override
	public void setSQLStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	@Override
	public int getInternalOperator() {
		return this.internalOperator;
	}

	@Override
	public String getKeyField() {
		return this.keyField;
	}

	@Override
	public String[] getSelectedValues() {
		// The text is read on every call, so the result always follows the current text and is
		// never cached.
		String text = getText();
		// A null text yields null, not an empty array. String.split drops trailing empty strings,
		// so "a;b;;" gives ["a", "b"], while an empty text gives one empty element [""].
		return text != null ? text.split(";") : null;
	}

	public String getDialogCaption() {
		return this.dialogCaption;
	}

	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}

	public List<String> getNextSelectedValues() {
		return this.nextSelectedValues;
	}

	public void setNextSelectedValues(List<String> nextSelectedValues) {
		this.nextSelectedValues = nextSelectedValues;
	}

	public boolean isEditModeActive() {
		return this.isEditModeActive;
	}

	public void setEditModeActive(boolean isEditModeActive) {
		this.isEditModeActive = isEditModeActive;
	}

	public boolean isDataMustMatch() {
		return this.isDataMustMatch;
	}

	public void setDataMustMatch(boolean isDataMustMatch) {
		this.isDataMustMatch = isDataMustMatch;
	}

	public boolean isCustomCompactDisplayTextSetted() {
		return this.isCustomCompactDisplayTextSetted;
	}

	public void setCustomCompactDisplayTextSetted(
			boolean isCustomCompactDisplayTextSetted) {
		this.isCustomCompactDisplayTextSetted = isCustomCompactDisplayTextSetted;
	}

	public int getMaxLengthForValue() {
		return this.maxLengthForValue;
	}

	public void setMaxLengthForValue(int maxLengthForValue) {
		this.maxLengthForValue = maxLengthForValue;
	}
}
