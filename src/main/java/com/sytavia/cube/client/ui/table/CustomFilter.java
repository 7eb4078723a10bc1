/*
 * Dialog for a column filter made of two conditions, each an operator list plus a value text box,
 * joined by an And/Or radio choice. The constructor decodes and stores the column's internal name
 * and keeps its display label. show() rebuilds every widget and lays them out in a 3x2 grid inside
 * a titled panel before opening the dialog. The widgets are protected fields, so subclasses can
 * read the chosen operators and values from them.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Window for creating a filter for data
 *
 */
public class CustomFilter extends CubeDialogBox {

	/**
	 * These strings are stored as the item values of both operator lists; the visible text comes
	 * from Intl.
	 */
	public static final String EQUAL = "equal";
	public static final String NOTEQUAL = "notequal";
	public static final String GREATER = "greater";
	public static final String GREATEREQUAL = "greaterequal";
	public static final String LESS = "less";
	public static final String LESSEQUAL = "lessequal";

	/**
	 * The blank and non-blank tests are offered in both operator lists, next to the comparisons.
	 */
	public static final String BLANK = "blank";
	public static final String NONBLANK = "nonblank";

	public static final String AND = "and";
	public static final String OR = "or";

	/**
	 * Decodes an URI component
	 * @param value Encoded String
	 * @return decoded String
	 */
	public String decode(String value) {
		// Passing true makes '+' decode to a space, as in query strings; for example "a+b%2Fc"
		// becomes "a b/c".
		return URL.decodeComponent(value, true);
	}

	/**
	 * The name of the column
	 */
	protected String columnLabel = null;

	/**
	 * Internal name of the column, the user has right clicked on
	 */
	protected String filterFieldName = null;

	/**
	 * Operator of the first condition. It has no empty entry, so a first operator is always
	 * selected.
	 */
	protected ListBox listBox1 = null;

	/**
	 * Operator of the second condition. Its first entry has an empty text and value, so the second
	 * condition can be left unset.
	 */
	protected ListBox listBox2 = null;

	/**
	 * Both radio buttons use the group name "opt", so choosing And clears Or and the reverse.
	 */
	protected RadioButton radio1 = null;

	protected RadioButton radio2 = null;

	protected TextBox textBox1 = null;

	protected TextBox textBox2 = null;

	/**
	 * Outer vertical panel
	 */
	protected VerticalPanel vp = new VerticalPanel();

	/**
	 * Creates a new CustomFilter Dialog.
	 * @param fieldName the internal name of the column, from which the user has right clicked on
	 * @param columnName the human readable name of the column, from which the user has right clicked on
	 */
	public CustomFilter(String fieldName, String columnName) {
		super();

		// The field name is decoded only here, so all later code sees the decoded form.
		this.filterFieldName = decode(fieldName);
		this.columnLabel = columnName;

		getWorkPanel().add(vp);
	}

	/**
	 * Shows the dialog
	 */
	@Override
	public void show() {
		this.setCaption(Intl.getIntl().TXT_CUSTOM_FILTER());
		radio1 = new RadioButton("opt", Intl.getIntl().TXT_UND());

		// The tooltip goes on the radio's input element itself, so it also shows when hovering the
		// button rather than only its label.
		CubeDOM.getRadioButtonInputElement(radio1).setTitle(Intl.getIntl().TXT_UND());

		radio2 = new RadioButton("opt", Intl.getIntl().TXT_ODER());
		CubeDOM.getRadioButtonInputElement(radio2).setTitle(Intl.getIntl().TXT_ODER());

		listBox1 = new ListBox();
		listBox1.addItem(Intl.getIntl().TXT_GLEICH(), EQUAL);
		listBox1.addItem(Intl.getIntl().TXT_NICHT_GLEICH(), NOTEQUAL);
		listBox1.addItem(Intl.getIntl().TXT_GROESSER(), GREATER);
		listBox1.addItem(Intl.getIntl().TXT_GROESSER_ODER_GLEICH(), GREATEREQUAL);
		listBox1.addItem(Intl.getIntl().TXT_KLEINER(), LESS);
		listBox1.addItem(Intl.getIntl().TXT_KLEINER_ODER_GLEICH(), LESSEQUAL);
		listBox1.addItem(Intl.getIntl().TXT_LEER(), BLANK);
		listBox1.addItem(Intl.getIntl().TXT_NICHT_LEER(), NONBLANK);
		// These names identify the two operators and two values as form fields: operator1, value1,
		// operator2 and value2.
		listBox1.setName("operator1");

		listBox2 = new ListBox();
		listBox2.addItem("", "");
		listBox2.addItem(Intl.getIntl().TXT_GLEICH(), EQUAL);
		listBox2.addItem(Intl.getIntl().TXT_NICHT_GLEICH(), NOTEQUAL);
		listBox2.addItem(Intl.getIntl().TXT_GROESSER(), GREATER);
		listBox2.addItem(Intl.getIntl().TXT_GROESSER_ODER_GLEICH(), GREATEREQUAL);
		listBox2.addItem(Intl.getIntl().TXT_KLEINER(), LESS);
		listBox2.addItem(Intl.getIntl().TXT_KLEINER_ODER_GLEICH(), LESSEQUAL);
		listBox2.addItem(Intl.getIntl().TXT_LEER(), BLANK);
		listBox2.addItem(Intl.getIntl().TXT_NICHT_LEER(), NONBLANK);
		listBox2.setName("operator2");

		textBox1 = new TextBox();
		textBox1.setName("value1");

		textBox2 = new TextBox();
		textBox2.setName("value2");

		HorizontalPanel hp = new HorizontalPanel();
		hp.add(radio1);
		hp.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		hp.add(radio2);

		// Row 0 holds the first condition, row 1 the And/Or choice in column 0 only, and row 2 the
		// second condition.
		Grid table = new Grid(3, 2);
		table.setCellSpacing(3);
		table.setCellPadding(1);

		table.setWidget(0, 0, listBox1);
		table.setWidget(0, 1, textBox1);
		table.setWidget(1, 0, hp);
		table.setWidget(2, 0, listBox2);
		table.setWidget(2, 1, textBox2);

		// Centers the And/Or row so that it sits between the two conditions.
		table.getCellFormatter().setAlignment(1, 0, VerticalPanel.ALIGN_CENTER, VerticalPanel.ALIGN_MIDDLE);

		TitledPanel dp = new TitledPanel(columnLabel, table);

		// Clearing first keeps repeated calls to show() from stacking copies of the content. Since
		// the widgets are recreated on every call, earlier selections and typed values are lost.
		vp.clear();
		vp.add(new Label(Intl.getIntl().TXT_ZEIGE_ZEILEN()));
		vp.add(dp);

		getWorkPanel().add(vp);

		// The base dialog is opened only after its content is complete.
		super.show();
	}
}
