/*
 * Abstract pop-over anchored to a DOM element that shows a single Invite entry. Clicking it opens
 * an InviteUserDialog for the stored invite data and sub-session, and hides the pop-over.
 * Confirming that dialog removes the pop-over. The content is built each time showing starts: a
 * div with a jQuery click handler, an icon first and a label after it.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class InvitePopOver extends PopOverDisplay implements IsDestroyable {
	private Element referenceElement;
	private ClientInviteDialogData view;
	private String subSession;
	private String tabSession;
	
	protected IIntlResources intl = Intl.getIntl();
	/**
	 * Static, so the image bundle is fetched from MainEntryPoint when the class is initialised,
	 * which needs the entry point to exist by then.
	 */
	protected static Images images = MainEntryPoint.get().getImages();
	
	public InvitePopOver(Element Element, ClientInviteDialogData view, String subSession) {
		this(Element, view, subSession, null);
	}
	
	public InvitePopOver(Element Element, ClientInviteDialogData view, String subSession, String tabSession) {

		super(Element);
		this.referenceElement = Element;
		this.view = view;
		this.subSession = subSession;
		this.tabSession = tabSession;
	}
	
	private void doInvite (ClientInviteDialogData view) {
		InviteUserDialog dialog = new InviteUserDialog(view, subSession) {
			
			@Override
			public void onOK(){
				// Removal happens after the dialog's own OK handling, which finishes first.
				super.onOK();
				removePopOver();
			}
		};
		dialog.addStyleName("invite-user-dialog");
		dialog.show();
		// The pop-over is hidden as soon as the dialog opens; only confirming the dialog removes
		// it completely.
		hidePopOver();
	}
	
	/**
	 * The click handler captures both this pop-over and the view given here, so a click always
	 * invites with the data in place when the content was built.
	 */
	private native Element buildOptionInvite(ClientInviteDialogData view)/*-{
		var $this = this;
		var content = $doc.createElement("div");
		
		content.className = 'invite-pop-over';
		
		$wnd.jQuery(content).on("click", function (e) {
			$this.@com.sytavia.cube.client.collaboration.InvitePopOver::doInvite(Lcom/sytavia/cube/client/collaboration/transfer/ClientInviteDialogData;)(view);
		});
		
		return content;
	}-*/;

	@Override
	protected void onStartShow() {
		Element invite = buildOptionInvite (view);
		invite.setId(GUIResourceIDHelper.getGUIResourceIDs().INVITE_USER_POP_OVER());
		Image image = HelperImages.getImages().fabExpand().createImage();
		image.addStyleName("image-panel");
		 // The icon goes first and the label is then placed right after it, giving icon-then-text
		 // order inside the div.
		 invite.insertFirst(image.getElement());
		 
		 Label label  = new Label(Intl.getIntl().TXT_INVITE());
		 label.setStyleName("itemText");
		 invite.insertAfter(label.getElement(), image.getElement());
		 
		// The behind-frame is attached to the container before the custom content is set.
		BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(getContainerElement(), false);
		setCustomContent(invite);
	}
	
	@Override
	public void destroy() {
		// Dropping these references lets the element and invite data be released; onStartShow
		// reads view, so showing again after destroy builds content without it.
		referenceElement = null;
		view = null;
	}


}
