package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ICategoryTree;

/**
 * Stellt einen Ordnertree in der Selectlist des Dialogs dar. <br>
 *
 *
 */
public class CategoryTree extends ScriptableMultiValueTreeControl implements
		ICategoryTree {

	private static final long serialVersionUID = -4849127372795426911L;

	/**
	 * Selector values for dataField; the field starts at DATAFIELD_NAME, and setDataField does not
	 * check that a value lies within 0 to 2.
	 */
	public static final int DATAFIELD_NAME = 0;
	public static final int DATAFIELD_ID = 1;
	public static final int DATAFIELD_SHORTNAME = 2;

	/**
	 * <p>
	 * Id des Root Elements
	 * </p>
	 *
	 * @serial
	 */
	private String startId;

	/**
	 * <p>
	 * Immer auf <code>true</code> setzen wenn zuordnung von mehreren Ordnern
	 * erlaubt ist.
	 * </p>
	 *
	 * @serial
	 */
	private boolean autoNumerate = false;

	/**
	 * <p>
	 * Legt fest ob die ID des Ordners angezeigt wird oder nicht.
	 * </p>
	 *
	 * @serial
	 */
	private boolean showCategoryId = false;

	private int dataField = DATAFIELD_NAME;
	private boolean usePath = false;
	/**
	 * Starts empty rather than null, so readers get an empty separator until one is set.
	 */
	private String pathSeperator = "";

	/**
	 * <p>
	 * Breite des Popups
	 * </p>
	 *
	 * @serial
	 */
	private int popUpWidth;

	/**
	 * <p>
	 * Hohe des Popups
	 * </p>
	 *
	 * @serial
	 */
	private int popUpHeight;

	/**
	 * <p>
	 * Where Bedingung die bei Renderung der Categorieselect angewendet wird.
	 * Eine Liste an Schlagwortzuordnungen mit diesen das Ergebnis auf das
	 * Vorhandensein der gefilterten Schlagworte reduziert wird.
	 * </p>
	 *
	 * @serial
	 */
	private String extendedWhere;

	/**
	 * Stored and returned as plain text with no transformation; it travels with the control
	 * wherever the control is serialized.
	 */
	private String password;
	private boolean compact;
	private String url;
	private String userName;
	/**
	 * Starts empty, so getDialogCaption returns an empty string, not null, unless null is set
	 * explicitly.
	 */
	private String dialogCaption = "";
	/**
	 * Separate from dataField and has no default constant; it stays 0 until set, which equals
	 * DATAFIELD_NAME if it uses the same numbering.
	 */
	private int displayField;

	@Override
	public String getStartId() {
		return this.startId;
	}

	@Override
	public void setStartId(String startId) {
		this.startId = startId;
	}

	@Override
	public int getPopUpWidth() {
		return popUpWidth;
	}

	@Override
	public void setPopUpWidth(int popUpWidth) {
		this.popUpWidth = popUpWidth;
	}

	@Override
	public int getPopUpHeight() {
		return popUpHeight;
	}

	@Override
	public void setPopUpHeight(int popUpHeight) {
		this.popUpHeight = popUpHeight;
	}

	@Override
	public void setExtendedWhere(String whereBedingung) {
		this.extendedWhere = whereBedingung;
	}

	@Override
	public String getExtendedWhere() {
		return extendedWhere;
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

	public String getDialogCaption() {
		return dialogCaption;
	}

	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}

	/**
	 * Returns <code>true</code> if multiple categories can be assigned to
	 * document.
	 * 
	 * @return Gibt <code>true</code> zurück wenn mehrere Kategorien pro Dokument
	 *         zugelassen sind
	 */
	public boolean isAutoNumerate() {
		return autoNumerate;
	}

	/**
	 * Sets if multiple categories can be assigned to document.
	 * 
	 * @param autoNumerate
	 *            <code>true</code> wenn mehrere Kategorien pro Dokument
	 *            zugelassen sind
	 */
	public void setAutoNumerate(boolean autoNumerate) {
		this.autoNumerate = autoNumerate;
	}

	/**
	 * Returns if the category id should be shown in the category selection.
	 * 
	 * @return Gibt <code>true</code> zurück wenn die Id des Ordners angezeigt
	 *         wird
	 */
	public boolean isShowCategoryId() {
		return showCategoryId;
	}

	/**
	 * Sets if the category id should be shown in the category selection.
	 * 
	 * @param showCategoryId
	 *            Kann auf <code>true</code> gesetzt werden wenn die Id des
	 *            Ordners angezeigt werden soll.
	 */
	public void setShowCategoryId(boolean showCategoryId) {
		this.showCategoryId = showCategoryId;
	}

	public int getDataField() {
		return dataField;
	}

	public void setDataField(int dataField) {
		this.dataField = dataField;
	}

	public boolean isUsePath() {
		return usePath;
	}

	public void setUsePath(boolean usePath) {
		this.usePath = usePath;
	}

	public String getPathSeperator() {
		return this.pathSeperator;
	}

	public void setPathSeperator(String pathSeperator) {
		this.pathSeperator = pathSeperator;
	}

	public void setDisplayField(int field) {
		this.displayField = field;
	}

	public int getDisplayField() {
		return displayField;
	}
}
