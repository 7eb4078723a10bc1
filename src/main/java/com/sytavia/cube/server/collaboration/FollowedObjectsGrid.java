/*
 * Grid of the documents the current user follows. initialize binds the web session for the
 * request's sub-session, turns on the context menu and row numbers, builds the table and runs the
 * init script. initializeTable first collects the user's object notification subscriptions of any
 * subscription type into documentList, then creates the table, standard columns and result
 * template. It then appends one numbered row per followed document, with its cell data. Columns
 * come from the result dialog when there is one, else from each document's descriptors, and
 * container documents get read-only rows.
 */
package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.notification.INotificationObjectSubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.ArrayList;
import java.util.List;

public class FollowedObjectsGrid extends CubeResultComponent {
	/**
	 * Assigned only an empty string, in initializeGrid; while null or empty, getResultDlg returns
	 * the dialog of the wrapper already set.
	 */
	private String customResultListDefinitionId;
	private List<IDocument> documentList = new ArrayList<IDocument>();

	public FollowedObjectsGrid() {
		super();
	}

	@Override
	public IResultDlg getResultDlg() throws EvitaWebException {
		try {
			if (null != this.customResultListDefinitionId && !"".equals(this.customResultListDefinitionId))
				setResultDlgWrapper(
						ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, this.customResultListDefinitionId, this.tabSession));
		} catch (MetaDataException e) {
			// A metadata failure is logged and rethrown as EvitaWebException.
			getLog().error("Error", e);
			throw new EvitaWebException(e);
		}
		return getResultDlgFromWrapper();
	}

	@Override
	public boolean initialize() throws EvitaWebException {
		try {
			String subSession = GridMapper.getSubSession(this.requestData);

			setWebSession(WebSession.getWebSession(this.requestData.getSession(), subSession));
			getConfiguration().setContextMenuVisibility(true);
			getConfiguration().setShowNumbers(true);
			this.initializeTable();
			scriptOnInit();
			return false;
		} catch (Exception e) {
			// Any failure is logged at debug level and rethrown wrapped in EvitaWebException.
			getLog().debug("", e);
			throw new EvitaWebException(e);
		}
	}

	public void initializeTable() throws Exception {
		// Runs first so documentList is filled before rows are built; the list is not cleared
		// beforehand, so each call adds the subscriptions again.
		this.initializeGrid();
		this.table = new Table(0, 0, this);
		this.initializeStandardColumns();
		this.initializeResultTemplate();

		if (this.documentList != null) {
			int docListSize = this.documentList.size();
			// Numbering continues after rows that already exist: with 0 existing rows, the third
			// document (i = 2) gets number 3.
			int row = this.table.getNumberOfRows();

			for (int i = 0; i < docListSize; ++i) {
				IDocument doc = this.documentList.get(i);
				IValueDescriptor[] descriptors = this.getDescriptorList(doc, this.getResultDlgFromWrapper());

				// Without a result dialog, columns come from the descriptors of each document.
				// appendColumn skips a descriptor that already has a column.
				if (null == this.getResultDlgFromWrapper()) {
					for (int d = 0; d < descriptors.length; ++d) {
						IDescriptor descriptor = descriptors[d].getDescriptor();
						String descriptorId = descriptor.getId();
						String colName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
						Column column = Column.createColumn(this.table, colName);
						this.table.appendColumn(column, descriptorId);
					}
				}
				String recordId;
				// Folders take a record id looked up by BluelineHelper, and other documents take
				// their document id; the same id becomes the row's checkbox value.
				if (BluelineHelper.isFolder(doc)) {
					recordId = BluelineHelper.getRecordId(this.documentServer, this.isession, doc);
				} else {
					recordId = doc.getDocumentID().getID();
				}
				Row _row = Row.createRow(this.table, doc, recordId);
				_row.setRowNumber(row + i + 1);
				_row.getCheckBox().setValue(recordId);
				boolean editable = true;

				// Containers are shown read-only; every other document keeps an editable row.
				if (BluelineHelper.isContainer(doc)) {
					editable = false;
				}

				if (editable == false) {
					_row.getConfiguration().setReadOnly(true);
				}

				this.table.appendRow(_row);
				// Cells are filled only after the row has been appended to the table.
				setCellData(doc, descriptors, _row);
			}
		}
	}

	/**
	 * Collects the documents the current user follows.
	 */
	private void initializeGrid() throws Exception {
		INotificationSubscriptionQuery query = this.webSession.getDMSSession().getDocumentServer()
		      .createNotificationSubscriptionQuery(this.webSession.getDMSSession().getSession());
		query.setNotificationType(NotificationType.OBJECT);
		query.setSubscriptionType(SubscriptionType.ANY);

		String userID = this.webSession.getDMSSession().getSession().getUser().getID();

		// With an empty user id, no owner filter is set on the query.
		if (!"".equals(userID)) {
			query.setOwnerID(userID);
		}

		INotificationSubscription[] subscriptions = query.execute();

		// A null result, null subscription details and null subscribed documents are each skipped.
		if (subscriptions != null) {
			for (int i = 0; i < subscriptions.length; ++i) {
				INotificationObjectSubscriptionDetails details = subscriptions[i].getObjectSubscriptionDetails();
				if (details != null) {
					IDocument subscribedDocument = details.getSubscribedDocument();

					if (subscribedDocument != null) {
						this.documentList.add(subscribedDocument);
					}
				}
			}
		}

		this.customResultListDefinitionId = "";
	}
}
