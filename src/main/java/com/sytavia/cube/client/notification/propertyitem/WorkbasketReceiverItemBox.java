/*
 * Shows a notification's workbasket receivers as a property item and edits them with an
 * organization-element dialog limited to a single workbasket tab. The constructor seeds the dialog
 * from the value array stored under ARRAY_KEY_WORKBASKET_RECEIVERS_SELECTED, and a double-click
 * centers that dialog. storeItemValue writes the dialog's selected ids back under the same key.
 * Confirming a changed selection marks the owning panel dirty and refreshes the shown text.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dms.dialogs.SelectOrgaElementsDialogBox;
import com.sytavia.cube.client.notification.NotificationBasicPropertyPanel;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemExtendedBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class WorkbasketReceiverItemBox extends PropertyItemExtendedBox
{
	/**
	 * Key of the value array that holds the selected receiver ids; it is used both when loading
	 * and when storing.
	 */
	public static final byte ARRAY_KEY_WORKBASKET_RECEIVERS_SELECTED = 1;
	
	private SelectOrgaElementsDialogBox dialogBox = null;
	
	private NotificationBasicPropertyPanel notifyPropertyPanel = null;
	
	public WorkbasketReceiverItemBox(NotificationBasicPropertyPanel aPanel, PropertyItemValue aValue)
	{
		super(aValue);
		
		notifyPropertyPanel = aPanel;
		
		setSelectedValues(aValue.getArray(ARRAY_KEY_WORKBASKET_RECEIVERS_SELECTED));
	}
	
	/**
	 * Replaces the dialog with a new one seeded with the given arrays, then copies its display
	 * string into this item.
	 */
	public void setSelectedValues(String[]... aValues)
	{
		dialogBox = new SelectOrgaElementsDialogBox(notifyPropertyPanel.getOrgaCache(), false, aValues)
		{
			
			@Override
			protected void initLeftTabs()
			{
				initWorkbasketTabOnLeft();
			}
			
			private void initWorkbasketTabOnLeft()
			{
				addTabImpl("csbwbuser", 81, Intl.getIntl().TXT_WORKBASKETS());
			}
			
			// Does nothing unless the confirmation reports a change; the panel is marked dirty
			// only when the dialog itself is also dirty.
			@Override
			public void onConfirmed(boolean dirty)
			{
				if (!dirty)
				    return;
				
				if(isDirty())
				{
					notifyPropertyPanel.setDirty();
				}
				
				WorkbasketReceiverItemBox.this.setDisplayText(getDisplayString());
			}
			
			// Reports a change when the id list and the selected items differ in size or in
			// content. Example: ids {a,b} against selected {a,c} have the same size, but only a
			// matches, which leaves one divergence, so changed is true. The ids are then rebuilt
			// from the cache and copied into the selected items; without a cache the display is
			// emptied.
			@Override
			protected boolean updateListAndDisplayData()
			{
				boolean changed = false;
				int numberOfDivergences = getCsbWbIds().size();
				if (numberOfDivergences != getSelectedOrgaItems().size())
				{
					changed = true;
				}
				else
				{
					for (String id : getSelectedOrgaItems())
					{
						if (getCsbWbIds().contains(id))
						{
							numberOfDivergences--;
						}
					}
					if(numberOfDivergences != 0)
					{
						changed = true;
					}
				}
				
				getCsbWbIds().clear();
				
				if (getCache() != null)
				{
					List<String> selectedDisplay = new ArrayList<String>();
					fillData(getCache().getCsbWBOrgaElements(), getCsbWbIds(), selectedDisplay, true);
					getSelectedOrgaItems().clear();
					getSelectedOrgaItems().addAll(getCsbWbIds());
					setDisplay(StringHelper.join(selectedDisplay));
				}
				else
				{
					setDisplay("");
				}
				
				return changed;
			}
			
			@Override
			protected String getFillDataDisplayText(OrganizationalElement aOrgElem, boolean isUser)
			{
				return DoxisOrga.getNameEncryptedIfNeeded(aOrgElem, notifyPropertyPanel.getSubSession());
			}
			
			@Override
			public String[] getSelectedUsers()
			{
				return getAsArray(getCsbWbIds());
			}
		};
		
		setDisplayText(dialogBox.getDisplayString());
	}
	
	/**
	 * Writes the current dialog's ids into the value before the base class stores it.
	 */
	@Override
	protected void storeItemValue()
	{
		getPropertyItemValue().setArray(ARRAY_KEY_WORKBASKET_RECEIVERS_SELECTED, dialogBox.getSelectedUsers());
		super.storeItemValue();
	}
	
	@Override
	protected void onDblClick()
	{
		dialogBox.center();
	}
}
