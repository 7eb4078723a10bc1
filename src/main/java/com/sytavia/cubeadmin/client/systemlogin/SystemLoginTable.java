/*
 * Lays out a two-column AdminTable of labelled user name and password boxes bound to a SystemLogin
 * object. Edits flow into that object through change handlers. refreshData copies the object's
 * values back into the boxes, while clearForm empties only the boxes. The rows exist only when a
 * non-null object is passed to the constructor.
 */
package com.sytavia.cubeadmin.client.systemlogin;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ValidatorHelper;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

public class SystemLoginTable extends Composite {
	private TextBox userNameTextBox = new TextBox();
	private PasswordTextBox passwordTextBox = new PasswordTextBox();
	private AdminTable adminTable = null;
	private Column columnName = null;
	private Column columnValue = null;
	private SimplePanel mainPanel = new SimplePanel();
	/**
	 * Shared with the caller, so the caller sees edits without copying anything back.
	 */
	private SystemLogin systemLoginObject;



	public SystemLoginTable(SystemLogin systemLoginObject) {
		this(systemLoginObject, true);
	}
	public SystemLoginTable(SystemLogin systemLoginObject, boolean showTitle) {

		this.systemLoginObject = systemLoginObject;
		if(showTitle) {
			// The title is built once here from the object's selected server profile and does not
			// follow later changes to it.
			adminTable = new AdminTable(new StringBuilder("Anmelden an ").append(systemLoginObject.getSelectedServerProfil()).toString(), false);
		}
		else {
			adminTable = new AdminTable();
		}
		this.columnName = adminTable.getNewColumn("name", false);
		this.columnValue = adminTable.getNewColumn("value", false);
		makeHeader();
		if (systemLoginObject != null) {
			addUserNameRow();
			addPasswordRow();
		}
		// With a null object refreshData does nothing, so the table keeps no rows and is not
		// rendered.
		refreshData();

		initWidget(mainPanel);
	}

	/**
	 * Only the boxes are cleared. Values already in systemLoginObject stay until the next change
	 * event overwrites them.
	 */
	public void clearForm() {
		this.userNameTextBox.setValue("");
		this.passwordTextBox.setValue("");

	}

	public void refreshData() {
		if (this.systemLoginObject != null) {
			this.userNameTextBox.setValue(this.systemLoginObject.getUserName());
			this.passwordTextBox.setValue(this.systemLoginObject.getPassword());
			this.adminTable.renderRows();
		}
	}

	/**
	 * The 20%/80% split gives the label column one fifth of the full-width table. Column headers
	 * are hidden because the labels carry the meaning.
	 */
	private void makeHeader() {
		adminTable.addColumn(this.columnName);
		adminTable.addColumn(this.columnValue);
		this.columnName.setWidth("20%");
		this.columnValue.setWidth("80%");
		adminTable.setWidth("100%");
		adminTable.setColumnHeaderVisible(false);

		mainPanel.setWidget(adminTable);
	}

	private void addDataInTable(Widget w, Widget w2) {
		Row row = adminTable.createRow();
		row.put(columnName, adminTable.getNewCell(w, ""));
		row.put(columnValue, adminTable.getNewCell(w2, ""));

		adminTable.addRow(row);
	}

	/**
	 * Deferred so that focus is set after the current browser event finishes, once the table being
	 * shown is on screen.
	 */
	public void setFocusUserName(){
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			@Override
			public void execute() {
				userNameTextBox.setFocus(true);
			}
		});
	}

	private void addUserNameRow() {
		Label label = new Label(Intl.getIntl().TXT_USER());

		// ChangeEvent fires when the box loses focus after an edit, not on each keystroke, so the
		// model can lag behind the box. getUserName reads the box directly.
		this.userNameTextBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				systemLoginObject.setUserName(userNameTextBox.getValue());
			}
		});
		this.userNameTextBox.setWidth("100%");
		this.addDataInTable(label, userNameTextBox);
	}

	private void addPasswordRow() {
		Label label = new Label(Intl.getIntl().TXT_PASSWORT());

		this.passwordTextBox.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				systemLoginObject.setPassword(passwordTextBox.getValue());
			}
		});
		this.passwordTextBox.setWidth("100%");
		this.addDataInTable(label, passwordTextBox);
	}

	public String getUserName() {
		return this.userNameTextBox.getValue();
	}

	public String getPassword() {
		return this.passwordTextBox.getValue();
	}

    /**
     * Returns false when ValidatorHelper.isEmpty reports either the object's user name or its
     * password as empty; each check is given its value together with the matching box.
     */
    public boolean validate(SystemLogin object) {
        boolean valid = true;
        if (ValidatorHelper.isEmpty(object.getUserName(), userNameTextBox)
                || ValidatorHelper.isEmpty(object.getPassword(), passwordTextBox)) {
            valid = false;
        }
        return valid;
    }
}
