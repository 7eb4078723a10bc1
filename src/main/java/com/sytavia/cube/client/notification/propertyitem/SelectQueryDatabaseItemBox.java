/*
 * Ties a database checkbox selection and an editable SQL text to a generated SQL statement held in
 * an internal text box. updateValues rebuilds the statement when the database dialog is confirmed,
 * or when the editable text reports a change with setClean. Confirming the dialog also asks the
 * notification service for the descriptors of the chosen databases. Those go to the panel's
 * receiver item when it is a ReceiverByDescriptorsForQueryItemBox. Neither the database selection
 * nor the editable text writes to its property item.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationBasicPropertyPanel;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemTextBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class SelectQueryDatabaseItemBox {

	private PropertyItemCheckBoxSelection databaseSelection = null;
	private Label databaseSelectionDesc = null;

	private PropertyItemTextBox editableSqlItemTextBox = null;
	private PropertyItemTextBox internalSqlItemTextBox = null;

	private NotificationBasicPropertyPanel propertyPanel = null;

	public SelectQueryDatabaseItemBox(NotificationBasicPropertyPanel propertyPanel, PropertyItemValue internalSelectionPropertyItem, PropertyItemValue editableSqlPropertyItem, PropertyItemValue internalSqlPropertyItem) {
		this.propertyPanel = propertyPanel;
		
		databaseSelectionDesc = new Label(Intl.getIntl().TXT_QUERY_DATABASE() + ":");
		databaseSelectionDesc.addStyleName("bottomSpace");
		
		databaseSelection = new PropertyItemCheckBoxSelection(internalSelectionPropertyItem) {
			
			@Override
			public String initDialogData(VerticalPanel panel) {
				panel.add(databaseSelectionDesc);
				return Intl.getIntl().TXT_DATABASE_SELECTION();
			}
			
			@Override
			protected String onOkDialogChanged(List<String> selectedList, List<String> selectedDisplayList) {
				String string = super.onOkDialogChanged(selectedList, selectedDisplayList);
				// Regenerates the statement first, then fetches descriptors for the new selection.
				SelectQueryDatabaseItemBox.this.updateValues();
				SelectQueryDatabaseItemBox.this.updateReceiverByDescriptors(getSelectedValues());
				return string;
			}
			
			@Override
			protected void storeItemValue() {
				// nothing to store. 
			}
		};
		
		editableSqlItemTextBox = new PropertyItemTextBox(editableSqlPropertyItem) {
			
			@Override
			protected void storeItemValue() {
				// Nothing to store
			}
			
			@Override
			protected boolean updateDisplayText(boolean setClean) {
				boolean changed = super.updateDisplayText(setClean);
				// Only a change reported together with setClean regenerates the statement.
				if (changed && setClean) {
					SelectQueryDatabaseItemBox.this.updateValues();
				}
				return changed;
			}
		};

		// Clears the stored database selection and editable text so both start empty; the internal
		// box is created last from its own property value.
		internalSelectionPropertyItem.clearArrays();
		editableSqlPropertyItem.setStringValue(null);
		this.internalSqlItemTextBox = new PropertyItemTextBox(internalSqlPropertyItem, false);
	}
	
	private void updateReceiverByDescriptors(String[] selectedValues) {
		// The overlay is hidden in onSuccess after the receiver item is refilled.
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getNotificationService().getDataBaseAssignedDescriptors(propertyPanel.getSubSession(), selectedValues, new CubeAsyncCallback<List<BaseObject>>() {
			
			@Override
			public void onSuccess(List<BaseObject> descriptors) {
				if (propertyPanel.getReceiverByDescriptorItem() instanceof ReceiverByDescriptorsForQueryItemBox) {
					((ReceiverByDescriptorsForQueryItemBox)propertyPanel.getReceiverByDescriptorItem()).setCustomDescriptors(descriptors);
				}
				PleaseWaitOverlay.hidePleaseWait();
			}
		});
	}

	/**
	 * Builds SELECT * FROM from the selected ids joined with commas and appends the text after the
	 * first case-insensitive "where" of the edited query. Databases d1 and d2 with "select x where
	 * a = 1" give "SELECT * FROM d1, d2 WHERE a = 1". Without a "where", the result ends in "
	 * WHERE ".
	 */
	private void updateValues() {
		StringBuilder builder = new StringBuilder();
		for (String databaseId : databaseSelection.getSelectedValues()) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(databaseId);
		}
		// The table list is built first so the comma check sees only database ids; the prefix is
		// inserted afterwards.
		builder.insert(0, "SELECT * FROM ");

		builder.append(" WHERE ");

		String editedQuery = editableSqlItemTextBox.getDisplayText();
		int idx = editedQuery.toLowerCase().indexOf("where");
		if (idx > -1) {
			builder.append(editedQuery.substring(idx + 5).trim());
		}

		internalSqlItemTextBox.setText(builder.toString());
	}

	public PropertyItemTextBox getEditableSqlItemTextBox() {
		return editableSqlItemTextBox;
	}

	public PropertyItemTextBox getInternalSqlItemTextBox() {
		return internalSqlItemTextBox;
	}
	
	public PropertyItemCheckBoxSelection getDatabaseSelection() {
		return databaseSelection;
	}

}
