/*
 * Dialog for choosing the owner of a SecurityObject and whether system administrators are denied
 * from changing it. The constructor decides read-only mode and builds an OwnerSelection plus the
 * deny checkbox. The owner tabs are filled when the dialog is shown. onOK writes the chosen owner
 * and the checkbox value back into the SecurityObject.
 */
package com.sytavia.cube.client.dms.rights;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class OwnerDialog extends CubeDialogBox {
	protected SecurityObject securityObject=null;
	protected OwnerSelection selection=null;
	protected CubeVerticalDivPanel panel=new CubeVerticalDivPanel();
	protected String openerTabSession = null;
	protected CubeCheckBox denySACheckbox = new CubeCheckBox();
	protected int modus = -1;
	
	public OwnerDialog(SecurityObject so, int modus, String openerTabSession) {
		this.securityObject = so;
		this.openerTabSession = openerTabSession;
		this.modus = modus;
		// The checkbox is set before isReadOnly runs, because isReadOnly may disable it in the
		// administrator case.
		this.denySACheckbox.setChecked(this.securityObject.isOwnerChangeDeniedThroughSA());
		boolean readonly = this.isReadOnly();
		if (readonly) {
			this.denySACheckbox.setEnabled(false);
			this.hidebuttons();
		}
		this.selection = new OwnerSelection(this.securityObject, readonly, openerTabSession);
		this.setCaption(Intl.getIntl().TXT_OWNER());
		this.panel.setSize("400px", "380px");
		this.panel.add(this.selection);
		this.panel.setFullSizedWidget(this.selection, false);
		this.panel.addStyleName("solidBorderLight");
		this.initDenyOwnershipSA();
		this.getWorkPanel().add(this.panel);		
		this.setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
		this.setResizingSingleWidget(this.panel);
		this.setInnerResizeListenersWillExecuted(true);
	}
	
	/**
	 * The dialog is editable only when owner changes are allowed and either the current user,
	 * their role or their unit is the owner, or the user is an administrator and the deny flag is
	 * off; every other case is read-only. For example, an administrator who does not own the
	 * object gets false and a disabled checkbox, while the same administrator with the deny flag
	 * set gets true.
	 */
	protected boolean isReadOnly() {
		// mode 2 is read-only
		if (this.modus == 2) {
			return true;
		}
		if (this.securityObject.isShowReadonly() == true) {
			return true;
		}
		if (this.securityObject.isOwnerChangeAllowed() == true) {
			if (this.securityObject.getOwnerId() != null && (this.securityObject.getOwnerId().equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserTypeAndId()) || this.securityObject.getOwnerId().equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserRoleTypeAndId()) || this.securityObject.getOwnerId().equals(MainEntryPoint.get().getCache().getLoginReturnObject().getUserUnitTypeAndId()))) {
				return false;
			}
			if (this.securityObject.isOwnerChangeDeniedThroughSA() == false && MainEntryPoint.get().getCache().getLoginReturnObject().isAdmin() == true) {
				// a system administrator who is not the owner may still change the owner,
				// but may not change the deny setting
				this.denySACheckbox.setEnabled(false);
				return false;
			}
		}
		return true;
	}

	protected void initDenyOwnershipSA() {
		HorizontalPanel h = new HorizontalPanel();
		h.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		h.add(this.denySACheckbox);
		Label l = new Label(Intl.getIntl().TXT_DENY_OWNERSHIP_SA());
		l.setStyleName("gwt-Label-bold");
		h.setSpacing(2);
		h.add(l);
		this.panel.add(new SimplePanel(h));
	}
	
	/**
	 * Does nothing, leaving the dialog open, unless exactly one element is selected in the current
	 * tab. The owner is marked modified only when the id actually changes, whereas the deny flag
	 * is always written.
	 */
	public void onOK() {
		if (this.selection != null && this.selection.getOwnerId() != null) {
			if (this.selection.getOwnerId().equals(this.securityObject.getOwnerId()) == false) {
				this.securityObject.setOwnerModified(true);
				this.securityObject.setOwnerId(this.selection.getOwnerId());
			}
			this.securityObject.setDenyOwnerChangeThroughSA(this.denySACheckbox.getValue());
			if (this.securityObject.getType() != 3) {
				this.securityObject.setDirty(true);
			}
			super.onOK();
		}
	}
	
	/**
	 * The owner tabs are built only after the dialog itself is shown.
	 */
	public void show() {
		super.show();
		this.selection.show();
	}
}
