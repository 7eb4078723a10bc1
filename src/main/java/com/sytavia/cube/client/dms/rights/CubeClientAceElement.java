/*
 * A 13-pixel clickable checkbox cell that shows and edits one permission's ACEs for one column:
 * grant, deny, delegated grant or delegated deny. It holds the Ace objects it stands for. init
 * derives an empty, gray or checked state by comparing how many aces it holds with the panel's
 * selected organizational element ids. A click rewrites those aces through the owning
 * CubeClientPermissionElement, which forwards each change to the ACL. Aces must be loaded with
 * addAce(Ace) before init is called.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class CubeClientAceElement extends Composite implements ClickHandler {

	/**
	 * Aces shown by this cell: one per selected organizational element when fully checked, fewer
	 * when gray.
	 */
	private CrossVector<Ace> aces = new CrossVector<Ace>();
	private FocusPanel focusPanel = new FocusPanel();
	private static final String STYLE_CHECKED = "checked";

	private boolean enabled = true;
	public static final int UNDEFINED = 0;
	public static final int GRANT = 1;
	public static final int DENY = 2;
	public static final int DELEGATE_GRANT = 3;
	public static final int DELEGATE_DENY = 4;

	private int cubeClientAceElementType = UNDEFINED;
	private CubeClientPermissionElement permissionElement = null;
	private boolean checked = false;
	private boolean gray = false;

	public CubeClientAceElement(int type, CubeClientPermissionElement permissionElement) {
		this.cubeClientAceElementType = type;
		this.permissionElement = permissionElement;
		focusPanel.setPixelSize(13, 13);
		focusPanel.setStyleName("rightscheckbox");
		focusPanel.addClickHandler(this);
		initWidget(focusPanel);
	}

	public void addAce(Ace ace) {
		aces.add(ace);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Checking also removes the gray style, so the two never show at once; unchecking leaves any
	 * gray style in place.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			focusPanel.removeStyleDependentName("gray");
			focusPanel.addStyleDependentName(STYLE_CHECKED);
		} else
			focusPanel.removeStyleDependentName(STYLE_CHECKED);
		this.checked = checked;
	}

	public boolean isGray() {
		return gray;
	}

	/**
	 * Gray replaces the checked style but leaves the checked field as it was, so a partly set cell
	 * still reports isChecked as true.
	 */
	public void setGray(boolean gray) {
		if (gray) {
			focusPanel.removeStyleDependentName(STYLE_CHECKED);
			focusPanel.addStyleDependentName("gray");
		} else
			focusPanel.removeStyleDependentName("gray");

		this.gray = gray;
	}

	/**
	 * Example: with three selected ids, two aces make the cell gray and three make it checked.
	 * Delegated-deny cells are never gray because a click gives them a single ace for a fixed id.
	 */
	public void init() {
		if (aces.isEmpty()) {
			setChecked(false);
		} else
		if (aces.size() < permissionElement.getCubeClientPermissionsPanel().getOrgaElementIds().size()
				&& DELEGATE_DENY != cubeClientAceElementType) {
			setChecked(true);
			setGray(true);
		} else {
			setChecked(true);
		}
	}

	public CrossVector<Ace> getAces() {
		return aces;
	}

	public void setReadOnly(boolean readOnly) {
		enabled = !readOnly;
	}

	/**
	 * Every click first withdraws all of the cell's current aces from the ACL. A gray cell then
	 * becomes fully checked with one new ace per selected id, a checked cell becomes empty, and an
	 * empty cell becomes checked. Read-only cells ignore clicks.
	 */
	@Override
	public void onClick(ClickEvent event) {
		if (enabled) {
			deleteAces();
			if (isChecked()) {
				if (isGray()) {
					CrossVector<String> vector = permissionElement.getCubeClientPermissionsPanel().getOrgaElementIds();
					for (int i = 0; i < vector.size(); i++)
						addAce(vector.get(i));
					setGray(false);
					setChecked(true);
				} else
					setChecked(false);
			} else {
				if (DELEGATE_DENY == cubeClientAceElementType)
					addAce("00000004-0007-9000-0000-000000000002");
				else {
					CrossVector<String> v = permissionElement.getCubeClientPermissionsPanel().getOrgaElementIds();
					for (int i = 0; i < v.size(); i++)
						addAce(v.get(i));
				}
				setChecked(true);
			}
		}
	}

	/**
	 * Grant-type columns get grant status 0 and deny-type columns get status 3; an UNDEFINED cell
	 * leaves the status unset. The ace is registered with the ACL before it is kept locally.
	 */
	private void addAce(String orgaElementId) {
		Ace ace = new Ace();
		ace.setOrganizationalElementId(orgaElementId);

		if (GRANT == cubeClientAceElementType || DELEGATE_GRANT == cubeClientAceElementType) {
			ace.setGrantStatus(0);
		} else if (DENY == cubeClientAceElementType || DELEGATE_DENY == cubeClientAceElementType) {
			ace.setGrantStatus(3);
		}

		ace.setPermission(permissionElement.getPermission());
		permissionElement.addAce(ace, cubeClientAceElementType);
		aces.add(ace);
	}

	private void deleteAces() {
		for (int i = 0; i < aces.size(); i++)
			permissionElement.deleteAce(aces.get(i), cubeClientAceElementType);
		aces.clear();
	}
}
