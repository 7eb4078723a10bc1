/*
 * One permission row of the rights table, owning its four checkbox cells and linking them to the
 * CubeClientPermissionsPanel that holds the ACL. The panel sorts loaded aces into the cells by
 * grant status through the add...Entry methods and then calls init. Cells later report edits
 * through addAce and deleteAce together with their column type. These calls are routed to the
 * panel's normal or delegate ACE list. The row also chooses the permission's display name from the
 * security object's type.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.navigationbar.directory.DirectoryNodeRightsTranslation;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.client.workflow.task.rights.TaskInstanceRightsTranslation;
import com.sytavia.cube.client.workflow.task.rights.TaskTypeRightsTranslation;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class CubeClientPermissionElement extends Composite {

	private Permission permission = null;
	private CubeClientPermissionsPanel cubeClientPermissionsPanel = null;

	/**
	 * Cells for the grant, deny, delegated grant and delegated deny columns, created in that order
	 * by the constructor.
	 */
	private CubeClientAceElement garant, deny, passing, passingDeny;

	public CubeClientPermissionElement(Permission permission, CubeClientPermissionsPanel cubeClientPermissionsPanel) {
		super();
		this.permission = permission;
		this.cubeClientPermissionsPanel = cubeClientPermissionsPanel;

		garant = new CubeClientAceElement(CubeClientAceElement.GRANT, this);
		deny = new CubeClientAceElement(CubeClientAceElement.DENY, this);
		passing = new CubeClientAceElement(CubeClientAceElement.DELEGATE_GRANT, this);
		passingDeny = new CubeClientAceElement(CubeClientAceElement.DELEGATE_DENY, this);
	}

	public CubeClientPermissionsPanel getCubeClientPermissionsPanel() {
		return cubeClientPermissionsPanel;
	}

	public CubeClientAceElement getDeny() {
		return deny;
	}

	public CubeClientAceElement getGarant() {
		return garant;
	}

	public CubeClientAceElement getPassing() {
		return passing;
	}

	public CubeClientAceElement getPassingDeny() {
		return passingDeny;
	}

	public Permission getPermission() {
		return permission;
	}

	public String getPermissionId() {
		return permission.getId();
	}

	public String getPermissionName() {
		return permission.getName();
	}

	/**
	 * The translator is chosen by permission type (1 or 2) and by the security object's type code.
	 * Any combination without a match falls through: object type 5 then uses the directory-node
	 * translation for any permission type, and everything else shows the raw name. Example:
	 * permission type 1 on object type 4 uses DirectoryInstanceRightsTranslation.
	 */
	public String getPermissionTranslationName() {
		if (1 == permission.getType()) {
			if (cubeClientPermissionsPanel.getSecurityObject().getType() == 1)
				return DocumentInstanceRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 2)
				return FolderInstanceRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 4)
				return DirectoryInstanceRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 3)
				return FolderNodeInstanceRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 6)
				return TaskInstanceRightsTranslation.getTranslation(permission.getName());
		} else if (2 == permission.getType()) {
			if (cubeClientPermissionsPanel.getSecurityObject().getType() == 1)
				return DocumentTypeRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 2)
				return FolderTypeRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 4)
				return FolderTypeRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 3)
				return FolderNodeTypeRightsTranslation.getTranslation(permission.getName());
			else if (cubeClientPermissionsPanel.getSecurityObject().getType() == 6)
				return TaskTypeRightsTranslation.getTranslation(permission.getName());
		}

		if (cubeClientPermissionsPanel.getSecurityObject().getType() == 5)
			return DirectoryNodeRightsTranslation.getNodeRightPremissionTranslation(permission.getName());
		else
			return permission.getName();
	}

	/**
	 * Statuses 0 and 2 go to the grant cell and 3 and 5 to the deny cell; any other status is left
	 * out of the display.
	 */
	public void addAceEntry(Ace ace) {
		if (0 == ace.getGrantStatus() || 2 == ace.getGrantStatus())
			garant.addAce(ace);
		else if (3 == ace.getGrantStatus() || 5 == ace.getGrantStatus())
			deny.addAce(ace);
	}

	/**
	 * Only grant statuses are taken here; deny-status delegate aces reach the delegated-deny cell
	 * through addAceDelegateEntryAdmin.
	 */
	public void addAceDelegateEntry(Ace ace) {
		if (0 == ace.getGrantStatus() || 2 == ace.getGrantStatus())
			passing.addAce(ace);
	}

	/**
	 * Builds a new list on each call, so adding to the result does not change the cells.
	 */
	public CrossVector<Ace> getAceEntries() {
		CrossVector<Ace> entries = new CrossVector<Ace>();
		entries.addAll(garant.getAces());
		entries.addAll(deny.getAces());
		return entries;
	}

	public CrossVector<Ace> getAceDelegateEntries() {
		CrossVector<Ace> delegateEntries = new CrossVector<Ace>();
		delegateEntries.addAll(passing.getAces());
		delegateEntries.addAll(passingDeny.getAces());
		return delegateEntries;
	}

	/**
	 * Must run after all entries are added, because each cell's state depends on how many aces it
	 * holds.
	 */
	public void init() {
		garant.init();
		deny.init();
		passing.init();
		passingDeny.init();
	}

	/**
	 * Read-only cells keep their displayed state but ignore clicks.
	 */
	public void setReadOnly(boolean readOnly) {
		garant.setReadOnly(readOnly);
		deny.setReadOnly(readOnly);
		passing.setReadOnly(readOnly);
		passingDeny.setReadOnly(readOnly);
	}

	public void addAceDelegateEntryAdmin(Ace ace) {
		if (3 == ace.getGrantStatus() || 5 == ace.getGrantStatus())
			passingDeny.addAce(ace);
	}

	public void deleteAce(Ace ace) {
		cubeClientPermissionsPanel.deleteAce(ace);
	}

	public void deleteDelegateAce(Ace ace) {
		cubeClientPermissionsPanel.deleteDelegateAce(ace);
	}

	public void addAce(Ace ace) {
		cubeClientPermissionsPanel.addAce(ace);
	}

	public void addDelegateAce(Ace ace) {
		cubeClientPermissionsPanel.addDelegateAce(ace);
	}

	/**
	 * Delegate column types go to the delegate ACE list and grant and deny types to the normal
	 * list; UNDEFINED is ignored. deleteAce below routes by type in the same way.
	 */
	public void addAce(Ace ace, int cubeClientAceElementType) {
		if (CubeClientAceElement.DELEGATE_GRANT == cubeClientAceElementType
				|| CubeClientAceElement.DELEGATE_DENY == cubeClientAceElementType)
			addDelegateAce(ace);
		else if (CubeClientAceElement.GRANT == cubeClientAceElementType
				|| CubeClientAceElement.DENY == cubeClientAceElementType)
			addAce(ace);
	}

	public void deleteAce(Ace ace, int cubeClientAceElementType) {
		if (CubeClientAceElement.DELEGATE_GRANT == cubeClientAceElementType
				|| CubeClientAceElement.DELEGATE_DENY == cubeClientAceElementType)
			deleteDelegateAce(ace);
		else if (CubeClientAceElement.GRANT == cubeClientAceElementType
				|| CubeClientAceElement.DENY == cubeClientAceElementType)
			deleteAce(ace);
	}
}
