/*
 * Shows the notification subscriptions of one tab as grid rows with name, active, creation date
 * and owner columns. initialize must set up the columns before the data, because initData fills
 * cells by the column keys that initColumns registers. initData reuses the subscription list
 * cached for the tab session name or builds one, and stores it in the session cache so later calls
 * for the same tab find it. A request with a sourceObject parameter gets a list bound to that
 * object; any other request gets a search list. getOpenLink picks each row's icon from the
 * subscription's notification type and subscription type.
 */
package com.sytavia.cube.server.notification;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.notification.INotificationObjectSubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfObject;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfSearch;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

public class NotificationListComponent extends Grid {

	/**
	 * Column keys; the on-screen order follows the appendColumn calls in initColumns (name,
	 * active, creation date, owner), not the order of these key values.
	 */
	private static String COLUMN_ACTIVE = "c2";
	private static String COLUMN_CREATION_DATE = "c3";
	private static String COLUMN_NAME = "c1";
	private static String COLUMN_OWNER = "c4";
	/**
	 * List the rows are built from; null until initData runs, and still null if the cache lookup
	 * there throws.
	 */
	NotificationCachedList cachedList = null;

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	@Override
	/**
	 * Builds the icon shown as open link of a row. The image name is
	 * "{Object/Query}Subscription_{Personal/Public}.png", depending on the
	 * notification type and the subscription type.
	 * @param row - the row for which the open link will be built
	 * @return the image div, or an empty string if the row holds no subscription
	 */
	public String getOpenLink(Row row) throws EvitaWebException {
		
		String result = "";
		
		Object rowObject = row.getObject();
		
		if (rowObject instanceof INotificationSubscription) {
			
			INotificationSubscription subscription = (INotificationSubscription)rowObject;
			
			String sSubscriptionType;
			// Every subscription type other than PERSONAL gets the Public icon.
			if (subscription.getSubscriptionType() == SubscriptionType.PERSONAL) {
				sSubscriptionType = "Personal";
			} else {
				sSubscriptionType = "Public";
			}
			
			String sNotificationType;
			
			// Any notification type other than OBJECT, such as QUERY or WORKBASKET, gets the Query
			// icon, so a personal object subscription shows ObjectSubscription_Personal.png.
			if (subscription.getNotificationType() == NotificationType.OBJECT) {
				sNotificationType = "Object";
			} else {
				sNotificationType = "Query";
			}
			
			result = HTMLHelper.createImgDiv("images/icons2015/grid", sNotificationType + "Subscription_" + sSubscriptionType + ".png", "", "", 16, 16, "", null);
			
		}
		return result;
	}

	/**
	 * Always returns true; failures while loading data are only logged inside initData, and the
	 * grid keeps whatever rows were appended before the failure.
	 */
	public boolean initialize() {

		getConfiguration().setContextMenuVisibility(true);

		// initData writes cells by the keys registered here, so this call has to come first.
		initColumns();

		initData();

		configuration.getCheckBox().setType(2);

		return true;
	}

	private void initColumns() {

		// Base columns go in first, so the four subscription columns follow them;
		// addCellValuesForStandardColumns fills the base cells for each row.
		initializeBaseColumns();

		table.appendColumn(
				Column.createColumn(
						table,
						EvitaWebHelper.getLocalizedText(
								table.getComponent().getWebSession()
										.getLocalization(), "TXT_NAME")),
				COLUMN_NAME);
		table.appendColumn(
				Column.createColumn(
						table,
						EvitaWebHelper.getLocalizedText(
								table.getComponent().getWebSession()
										.getLocalization(), "TXT_ACTIVE")),
				COLUMN_ACTIVE);
		table.appendColumn(
				Column.createColumn(
						table,
						EvitaWebHelper.getLocalizedText(
								table.getComponent().getWebSession()
										.getLocalization(), "TXT_CREATION_DATE")),
				COLUMN_CREATION_DATE);
		table.appendColumn(
				Column.createColumn(
						table,
						EvitaWebHelper.getLocalizedText(
								table.getComponent().getWebSession()
										.getLocalization(), "TXT_OWNER")),
				COLUMN_OWNER);

		// Rows start sorted ascending by creation date; getColumnNumber turns the key into the
		// column position that ColumnToSort expects.
		setDefaultColumnToSort(table
				.getColumnNumber(COLUMN_CREATION_DATE));

	}

	private void initData() {

		try {
			// The list cached under the tab session name is reused, so rebuilding this grid keeps
			// the same list and its pre-selected subscription.
			cachedList = webSession.getCache()
					.getNotificationList(getTabSessionName());

			if (cachedList == null) {

				String sourceObjectId = EvitaWebHelper
						.getValueWithoutNull(getRequestData().getParameter(
								"sourceObject"));

				// A non-empty sourceObject parameter means the grid lists the subscriptions of
				// that one object; the viewertabsession parameter is passed to that list with it.
				if (!"".equals(sourceObjectId)) {

					String tabSessionName = EvitaWebHelper
							.getValueWithoutNull(getRequestData().getParameter(
									"viewertabsession"));

					cachedList = new NotificationCachedListOfObject(
							getTabSessionName(), sourceObjectId,
							tabSessionName, webSession);
				} else {

					cachedList = new NotificationCachedListOfSearch(webSession);
				}

				// The new list is cached before any rows are built, so it stays cached even if
				// building the rows fails later.
				webSession.getCache().addNotificationList(getTabSessionName(),
						cachedList);
			}

			// With no subscriptions the grid keeps its columns but gets no rows.
			if (cachedList.getNotificationSubscriptions() == null) {
				return;
			}

			boolean hasPreSelectedObject = true;

			if (cachedList.getPreSelectedNotificationOnGrid() == null) {
				hasPreSelectedObject = false;
			}

			boolean isObjectSubscription = false;

			// In an object-bound list the objectid row parameter below is never set.
			if (this.cachedList instanceof NotificationCachedListOfObject) {
				isObjectSubscription = true;
			}
			for (INotificationSubscription notification : cachedList
					.getNotificationSubscriptions()) {
				Row row = Row.createRow(table, notification,
						notification.getID());

				Object doc = null;
				
				// link the document the notification is subscribed to, if the user may view it
				if (!isObjectSubscription
						&& notification.getNotificationType() == NotificationType.OBJECT) {
					// notification belongs to a document then
					INotificationObjectSubscriptionDetails options = notification.getObjectSubscriptionDetails();
					if (options != null) {
						// get the source document
						IDocument sourceDocument = options.getSubscribedDocument();
						if (sourceDocument != null) {
							if (BluelineHelper.hasInstanceRightsForViewing(webSession, sourceDocument)) {
								// Without viewing rights on the subscribed document, the row gets
								// no objectid parameter.
								row.setParameters(new HTMLHelper.Parameters[] { new HTMLHelper.Parameters("objectid", sourceDocument.getDocumentID().getID()) });
							}
						}
					}
				}

				/**
				 * pre selected code
				 */
				if (hasPreSelectedObject
						&& notification.getID().equals(
								this.cachedList.getPreSelectedNotificationOnGrid())) {
					// change row to selected, so it appears as "selected"
					row.getConfiguration().setChecked(true);
				}
				/**
				 * pre selected code end
				 */

				// set the line number of the row
				row.setRowNumber(table.getNumberOfRows() + 1);
				// The row number is taken from the row count before this append, so the first row
				// gets 1 and the second gets 2.
				table.appendRow(row);

				addCellValuesForStandardColumns(row);

				// name
				Item item = new Item(table);
				item.setItem(notification.getName());
				Items items = new Items(table, item);
				table.setItems(row, COLUMN_NAME, items);

				// active
				item = new Item(table);
				// The cell value is the boolean itself, but what is displayed is a read-only
				// checkbox, so activity cannot be toggled from the grid.
				item.setItem(notification.isActive());

				CheckBox checkBox = new CheckBox();
				checkBox.setReadOnly(true);
				checkBox.setChecked(notification.isActive());
				item.setDisplayItem(checkBox);

				items = new Items(table, item);
				table.setItems(row, COLUMN_ACTIVE, items);

				// creation date
				item = new Item(table);
				item.setShowTime(true);
				item.setItem(notification.getCreationDate());
				items = new Items(table, item);
				table.setItems(row, COLUMN_CREATION_DATE, items);

				// owner
				item = new Item(table);
				item.setItem(NotificationHelper.buildUserDisplay(webSession,
						notification.getOwnerID()));
				items = new Items(table, item);
				table.setItems(row, COLUMN_OWNER, items);

			}

		} catch (RuntimeException | EvitaWebException e) {
			// Both exception kinds are only logged, with an empty message; rows appended before
			// the failure stay in the grid.
			getLog().error("", e);
		}

	}

	private void setDefaultColumnToSort(int columnNumberToSortDefault) {
		// The sort order constant comes from the client grid's Column class, not from the
		// server-side Column imported above.
		ColumnToSort columnToSort = new ColumnToSort();
		columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
		columnToSort.setColumnNumber(columnNumberToSortDefault);
		table.addColumnToSort(columnToSort);
	}

}
