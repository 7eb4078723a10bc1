/*
 * Shows and edits the owner of a notification as a user id in a property box. A double-click opens
 * an owner dialog built from a fresh SecurityObject, and confirming it passes the chosen id to
 * setOwnerId. The panel is marked dirty only when that id differs from the current one. setOwnerId
 * turns the id into a display name through the panel's organization cache. Once the dialog has
 * been opened at least once, it also reloads the panel's role list with the roles the server
 * assigns to the new owner. storeItemValue writes the current id back into the property value.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dms.rights.OwnerDialog;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationBasicPropertyPanel;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemExtendedBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemListBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

import java.util.List;

public class PropertyOwnerSelectionBox extends PropertyItemExtendedBox {

	/**
	 * User id of the current owner; it stays null until a non-null value is given, and it is the
	 * value storeItemValue writes back.
	 */
	private String ownerId = null;

	/**
	 * Set on the first double-click and never cleared, so it also decides whether roles are
	 * reloaded when the owner changes.
	 */
	private OwnerDialog dialog = null;

	private NotificationBasicPropertyPanel notificationPanel = null;
	
	/**
	 * Role remembered across owner changes, so it can be reselected after the role list is
	 * rebuilt.
	 */
	private String selectedRole = null;

	public PropertyOwnerSelectionBox(NotificationBasicPropertyPanel notificationPanel, PropertyItemValue propertyItemValue) {
		super(propertyItemValue);
		this.notificationPanel = notificationPanel;

		// setOwnerId calls equals on its argument, so a null stored value must not reach it.
		if (getPropertyItemValue().getStringValue() != null) {
			setOwnerId(getPropertyItemValue().getStringValue());
		}
	}

	
	
	public String getOwnerId() {
		return ownerId;
	}

	@Override
	protected void storeItemValue() {
		getPropertyItemValue().setStringValue(ownerId);
		super.storeItemValue();
	}

	@Override
	protected void onDblClick() {
		SecurityObject securityObject = new SecurityObject();
		securityObject.setOwnerId(ownerId);
		securityObject.setOwnerChangeAllowed(true);
		dialog = new OwnerDialog(securityObject, 0, null) {
			@Override
			public void onOK() {
				// Get selected owner
				String selectedOwnerId = selection.getOwnerId();
				// With no owner chosen, the dialog stays open.
				if (selectedOwnerId != null) {
					if (!selectedOwnerId.equals(PropertyOwnerSelectionBox.this.ownerId)) {
						PropertyOwnerSelectionBox.this.notificationPanel.setDirty();
					}
					PropertyOwnerSelectionBox.this.setOwnerId(selectedOwnerId);
					hide();
				}
			}

			@Override
			protected boolean isReadOnly() {
				return false;
			}

			@Override
			protected void initDenyOwnershipSA() {
				// nothing to do here
			}
		};
		dialog.center();
	}

	public void setOwnerId(String ownerId) {
		if (!ownerId.equals(this.ownerId)) {
			this.ownerId = ownerId;
			
			OrganizationalElement orga = notificationPanel.getOrgaCache().getUserById(this.ownerId);
			
			// Falls back to the raw id when the cache does not know the user.
			this.setDisplayText(orga == null ? this.ownerId : DoxisOrga.getUserFullName(orga, notificationPanel.getSubSession()));
			
			if (this.dialog != null) { // roles are only reloaded once the owner dialog has been used
				final PropertyItemListBox roleItem = notificationPanel.getRoleItem();
				if (roleItem != null) {
					// The overlay stays up until onSuccess hides it after the list is rebuilt.
					PleaseWaitOverlay.showPleaseWait(0);
					Settings.getCommonService().getRolesAssignedToUser(notificationPanel.getSubSession(), ownerId, new CubeAsyncCallback<List<OrganizationalElement>>() {
						@Override
						public void onSuccess(List<OrganizationalElement> rls) {
							String selectedRoleInItem = roleItem.getSelectedValue();
							// Takes the list's current choice unless a role is already remembered
							// and the list now shows nothing; for example, a remembered R1 and an
							// empty selection keep R1, so it is reselected for the new owner.
							if (PropertyOwnerSelectionBox.this.selectedRole == null || (selectedRoleInItem != null && !selectedRoleInItem.equals(""))) {
								PropertyOwnerSelectionBox.this.selectedRole = selectedRoleInItem;	
							}
							roleItem.clearItems();
							roleItem.addEmptyItem();
							if (rls != null) {
								for (OrganizationalElement role : rls) {
									roleItem.addItem(role.getId(), role.getDisplayString());
								}
							}
							roleItem.selectValue(PropertyOwnerSelectionBox.this.selectedRole);
							PleaseWaitOverlay.hidePleaseWait();
						}
					});
				}
			}
		}
	}

}
