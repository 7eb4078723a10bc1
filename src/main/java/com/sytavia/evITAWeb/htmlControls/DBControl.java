/*
 * Abstract base for controls backed by a database. It holds a data source or a direct connection,
 * along with URL, user name, password, a data field and a compact flag as plain settings. The
 * control value is the control text: getValue and setValue read and write it, and
 * getAsValueDescriptor turns it into a value descriptor.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.evITAWeb.api.controls.IDBControl;

import java.sql.Connection;

import javax.sql.DataSource;

public abstract class DBControl extends MultiStringValueControl implements IDBControl {

	private boolean compact;
	private Connection connection = null;
	private DataField dataField;
	private DataSource dataSource = null;
	private String strPass = "";
	private String url = "";
	private String userName = "";

	/*
	 * Default implementation: the control value becomes a single value of the
	 * descriptor.
	 */
	public IValueDescriptor getAsValueDescriptor(ISerClassFactory clsFactory, ISession session,
			IDocumentServer server) {

		// Get values from control
		String text = this.getValue();

		// If no value is selected, return null.
		if (text == null || text.length() == 0) {
			// Null or empty text yields no descriptor at all rather than one holding an empty
			// value.
			return null;
		}

		// Get descriptor from control
		IDescriptor descriptor = getDescriptor(server, session);

		// A missing descriptor also gives null, so callers must handle null for both cases.
		if (descriptor == null) {
			return null;
		}

		// Create new ValueDescriptor from the descriptor
		IValueDescriptor valueDescriptor = clsFactory.getValueDescriptorInstance(descriptor);
		// The whole text becomes a single value, even if it holds ';'-separated parts;
		// DBRecordSelector overrides this to add each part from split() separately.
		valueDescriptor.addValue(text);
		return valueDescriptor;
	}

	public Connection getConnection() {
		return connection;
	}

	public DataField getDataField() {
		return dataField;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public String getPassword() {
		return strPass;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public String getValue() {
		return this.getText();
	}

	public boolean isCompact() {
		return compact;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public void setDataField(DataField dataField) {
		this.dataField = dataField;
	}

	public void setDataSource(DataSource dSource) {
		this.dataSource = dSource;
	}

	public void setPassword(String password) {
		this.strPass = password;
	}

	public void setUrl(String u) {
		url = u;
	}

	public void setUserName(String u) {
		userName = u;
	}

	public void setValue(String v) {
		this.setText(v);
	}
}
