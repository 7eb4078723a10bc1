/*
 * Builds the permission table of a rights dialog for one security object and keeps its ACL in step
 * with edits. init(int) chooses which rights to show and clears the organizational-element
 * selection, and onSelect sets a new selection; both rebuild the table through init(). init sorts
 * the displayable permissions by translated name and makes one CubeClientPermissionElement per
 * permission. It loads the aces of the selected elements into each row's cells and lays them out,
 * adding a fifth column only for the owner. Cell clicks come back through addAce, deleteAce and
 * their delegate forms, which edit the instance-rights ACL.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CubeClientPermissionsPanel extends Composite {
	private VerticalPanel vp = new VerticalPanel();
	private FlexTable table = new FlexTable();
	private SecurityObject securityObject = null;
	private RightsDialog dialog = null;
	/**
	 * 0 or 2 shows instance rights, 1 shows type rights, and any other value draws only the
	 * header. States 1 and 2 are read-only.
	 */
	private int showRightState = 0;

	/**
	 * Currently selected organizational element ids. Cells read this same list to decide their
	 * gray state and how many aces a click creates.
	 */
	private CrossVector<String> orgaElementIds = new CrossVector<String>();

	private CrossVector<CubeClientPermissionElement> cubeClientPermissionElements = new CrossVector<CubeClientPermissionElement>();

	public CubeClientPermissionsPanel(SecurityObject securityObject, RightsDialog dialog) {
		super();
		this.securityObject = securityObject;
		this.dialog = dialog;

		vp.setSize("100%", "100%");
		vp.add(table);
		initWidget(vp);
	}

	public SecurityObject getSecurityObject() {
		return securityObject;
	}

	public CrossVector<String> getOrgaElementIds() {
		return orgaElementIds;
	}

	public void init() {
		boolean showIwhrNegativeRights = false;
		String ownerId = "";
		// In a read-only dialog for a node, the parent's owner is checked instead of the node's
		// own owner.
		if (securityObject instanceof NodeSecurityObject && dialog != null && dialog.isReadOnly()) {
			ownerId = ((NodeSecurityObject) securityObject).getParentOwnerId();
		} else {
			ownerId = securityObject.getOwnerId();
		}
		// The delegated-deny column is shown only if the owner matches the logged-in user's,
		// role's or unit's type-and-id.
		if (ownerId != null && !"".equals(ownerId))
			if (ownerId.equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserTypeAndId())
					|| ownerId.equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserRoleTypeAndId())
					|| ownerId.equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserUnitTypeAndId()))
				showIwhrNegativeRights = true;

		// A fresh table replaces the old one so that repeated init calls leave no earlier rows
		// behind.
		table = new FlexTable();
		vp.clear();
		vp.add(table);
		table.setText(0, 0, Intl.getIntl().TXT_NAME());
		table.setText(0, 1, Intl.getIntl().TXT_ALLOW());
		table.setText(0, 2, Intl.getIntl().TXT_DENY());
		table.setText(0, 3, Intl.getIntl().TXT_INHERIT());
		table.getRowFormatter().setStyleName(0, "darkzoneDheadertop");
		table.getCellFormatter().setHorizontalAlignment(0, 0, HorizontalPanel.ALIGN_CENTER);
		table.getCellFormatter().setWidth(0, 0, "40%");
		// With five columns, the four checkbox columns take 15% each; with four columns, the three
		// checkbox columns take 20% each. The name column takes 40% in both cases.
		if (showIwhrNegativeRights) {
			table.setText(0, 4, Intl.getIntl().TXT_INHERIT_DENY());
			table.getCellFormatter().setWidth(0, 1, "15%");
			table.getCellFormatter().setHorizontalAlignment(0, 1, HorizontalPanel.ALIGN_CENTER);
			table.getCellFormatter().setWidth(0, 2, "15%");
			table.getCellFormatter().setHorizontalAlignment(0, 2, HorizontalPanel.ALIGN_CENTER);
			table.getCellFormatter().setWidth(0, 3, "15%");
			table.getCellFormatter().setHorizontalAlignment(0, 3, HorizontalPanel.ALIGN_CENTER);
			table.getCellFormatter().setWidth(0, 4, "15%");
			table.getCellFormatter().setHorizontalAlignment(0, 4, HorizontalPanel.ALIGN_CENTER);
		} else {
			table.getCellFormatter().setWidth(0, 1, "20%");
			table.getCellFormatter().setHorizontalAlignment(0, 1, HorizontalPanel.ALIGN_CENTER);
			table.getCellFormatter().setWidth(0, 2, "20%");
			table.getCellFormatter().setHorizontalAlignment(0, 2, HorizontalPanel.ALIGN_CENTER);
			table.getCellFormatter().setWidth(0, 3, "20%");
			table.getCellFormatter().setHorizontalAlignment(0, 3, HorizontalPanel.ALIGN_CENTER);
		}

		RightsObject rightsObject = null;
		if (0 == showRightState || 2 == showRightState)
			rightsObject = securityObject.getInstanceRights();
		else if (1 == showRightState)
			rightsObject = securityObject.getInformationObjectTypeRights();
		else
			return;

		List<Permission> permissionen = rightsObject.getDisplayPermissions();

		// The comparator builds a throwaway element for each side only to reach its translated
		// name.
		Collections.sort(permissionen, (Comparator<Permission>) (a, b) -> {
			CubeClientPermissionElement cubeClientPermElementA = new CubeClientPermissionElement(a,
					CubeClientPermissionsPanel.this);
			CubeClientPermissionElement cubeClientPermElementB = new CubeClientPermissionElement(b,
					CubeClientPermissionsPanel.this);
			return cubeClientPermElementA.getPermissionTranslationName()
					.compareTo(cubeClientPermElementB.getPermissionTranslationName());
		});

		// Row 0 is the header, so the permission at list index i sits at table row i+1.
		for (int row = 1; row <= permissionen.size(); row++) {
			Permission permission = permissionen.get(row - 1);
			CubeClientPermissionElement cubeClientPermElement = new CubeClientPermissionElement(permission, this);

			if (rightsObject.getAcl() != null) {
				for (int i = 0; i < rightsObject.getAcl().getAces().size(); i++) {
					Ace ace = rightsObject.getAcl().getAces().get(i);
					// An ace is loaded only if its permission id and type match and its
					// organizational element is in the selection. The break stops the search at
					// the first matching id.
					if (permission.getId().equals(ace.getPermission().getId())
							&& permission.getType() == ace.getPermission().getType())
						for (int k = 0; k < orgaElementIds.size(); k++)
							if (ace.getOrganizationalElementId().equals(orgaElementIds.get(k))) {
								cubeClientPermElement.addAceEntry(ace);
								break;
							}
				}

				for (int i = 0; i < rightsObject.getAcl().getDelegateAces().size(); i++) {
					Ace ace = rightsObject.getAcl().getDelegateAces().get(i);
					if (permission.getId().equals(ace.getPermission().getId())
							&& permission.getType() == ace.getPermission().getType()) {
						for (int k = 0; k < orgaElementIds.size(); k++)
							if (ace.getOrganizationalElementId().equals(orgaElementIds.get(k))) {
								cubeClientPermElement.addAceDelegateEntry(ace);
								break;
							}
						// The ace with this fixed id and status 3 feeds the delegated-deny cell,
						// but only when that column is shown.
						if (showIwhrNegativeRights
								&& "00000004-0007-9000-0000-000000000002".equals(ace.getOrganizationalElementId())
								&& ace.getGrantStatus() == 3)
							cubeClientPermElement.addAceDelegateEntryAdmin(ace);
					}
				}

				boolean readOnly = false;
				if (1 == showRightState || 2 == showRightState) {
					readOnly = true;
					cubeClientPermElement.setReadOnly(readOnly);
				}

				// Runs after all aces are loaded so that the cell states reflect the full set.
				cubeClientPermElement.init();
				cubeClientPermissionElements.add(cubeClientPermElement);

				table.setText(row, 0, cubeClientPermElement.getPermissionTranslationName());
				table.setWidget(row, 1, cubeClientPermElement.getGarant());
				table.setWidget(row, 2, cubeClientPermElement.getDeny());
				table.setWidget(row, 3, cubeClientPermElement.getPassing());
				// Read-only rows get one style; editable rows alternate, for example row 2
				// darkzone and row 3 palezone.
				if (readOnly)
					table.getRowFormatter().setStyleName(row, "nonselect");
				else if (row % 2 == 0)
					table.getRowFormatter().setStyleName(row, "darkzone");
				else
					table.getRowFormatter().setStyleName(row, "palezone");
				table.getRowFormatter().addStyleName(row, "nowrap");
				table.getCellFormatter().setHorizontalAlignment(row, 1, HorizontalPanel.ALIGN_CENTER);
				table.getCellFormatter().setVerticalAlignment(row, 1, HorizontalPanel.ALIGN_MIDDLE);
				table.getCellFormatter().setHorizontalAlignment(row, 2, HorizontalPanel.ALIGN_CENTER);
				table.getCellFormatter().setVerticalAlignment(row, 2, HorizontalPanel.ALIGN_MIDDLE);
				table.getCellFormatter().setHorizontalAlignment(row, 3, HorizontalPanel.ALIGN_CENTER);
				table.getCellFormatter().setVerticalAlignment(row, 3, HorizontalPanel.ALIGN_MIDDLE);

				if (showIwhrNegativeRights) {
					table.setWidget(row, 4, cubeClientPermElement.getPassingDeny());
					table.getCellFormatter().setHorizontalAlignment(row, 4, HorizontalPanel.ALIGN_CENTER);
					table.getCellFormatter().setVerticalAlignment(row, 4, HorizontalPanel.ALIGN_MIDDLE);
				}

			}
		}
	}

	/**
	 * The selection starts empty, so every cell is unchecked until onSelect supplies ids.
	 */
	public void init(int showRightState) {
		this.showRightState = showRightState;
		orgaElementIds = new CrossVector<String>();
		init();
	}

	public void onSelect(CrossVector<String> selectedOrgaElementIds) {
		// Keeps the caller's list itself, which the cells then read directly.
		this.orgaElementIds = selectedOrgaElementIds;
		init();
	}

	public void deleteAce(Ace ace) {
		securityObject.getInstanceRights().getAcl().getAces().remove(ace);
	}

	public void deleteDelegateAce(Ace ace) {
		securityObject.getInstanceRights().getAcl().getDelegateAces().remove(ace);
	}

	/**
	 * Existing aces for the same organizational element and permission id are removed only if they
	 * have the same grant status; the new ace is then appended. Example: if a status-3 ace for
	 * element X exists, adding status 0 for X keeps both, while adding another status 3 replaces
	 * the old one.
	 */
	public void addAce(Ace ace) {
		List<Ace> entryToRemove = new ArrayList<Ace>();
		for (Ace a : securityObject.getInstanceRights().getAcl().getAces())
			if (a.getOrganizationalElementId().equals(ace.getOrganizationalElementId())
					&& a.getPermission().getId().equals(ace.getPermission().getId()))
				entryToRemove.add(a);
		if (!entryToRemove.isEmpty())
			for (Ace e : entryToRemove)
				if (ace.getGrantStatus() == e.getGrantStatus())
					securityObject.getInstanceRights().getAcl().getAces().remove(e);
		securityObject.getInstanceRights().getAcl().getAces().add(ace);
	}

	public void addDelegateAce(Ace ace) {
		// Appended without any duplicate check.
		securityObject.getInstanceRights().getAcl().getDelegateAces().add(ace);
	}
}
