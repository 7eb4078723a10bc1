package com.sytavia.cube.client.dms.classchange;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.dms.keyChange.ChangeDocClassTab;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeDialogBoxWithTree;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Dialog for selecting the new DocumentClass (by user) which will be used for
 * changing the documentclass (keys) of a Information Object.
 */
public class ChangeDocClassDialog extends CubeDialogBoxWithTree {

	/**
	 * Set only from the checked node when the tree loads; onOK compares the user's pick against it
	 * so choosing the current class closes the dialog without a server call.
	 */
	private String requestedClassId = null; //currently assigned class id (the checked node of the tree)
	/**
	 * Stays null until the user left-clicks a node, and onOK then just closes the dialog.
	 */
	private String targetClassId = null; //selected class id which will be used as the target class id for change
	private String targetClassDisplayText = null; //the target class name which will be displayed after change 
	
	private String openerListTabSession;
	private boolean searchRetention; 
	private DocumentStateProperties documentProperties;

	/**
	 * Constructor
	 * @param openerListTabSession
	 * @param searchRetention
	 * @param documentProperties
	 */
	public ChangeDocClassDialog(String openerListTabSession, boolean searchRetention, DocumentStateProperties documentProperties) {
		super();
		this.openerListTabSession = openerListTabSession;
		this.searchRetention = searchRetention;
		this.documentProperties = documentProperties;
	}
	
	@Override
	public void init() {
		
		// The overlay is shown before the base init and again after the caption is set, and only
		// onSuccess of the later calls hides it explicitly.
		PleaseWaitOverlay.showPleaseWait(0);		
		super.init();
		
		setCaption(Intl.getIntl().TXT_CHANGE_DOC_CLASS());
		
		PleaseWaitOverlay.showPleaseWait(0);	
	
		// The sub-session name is looked up from the opener's list tab session, and the same pair
		// is passed to every service call in this dialog.
		Settings.getDMSService().getDocClassChangeInitData(documentProperties.getDocId(), MainEntryPoint.get().getCache().getSubSessionName(openerListTabSession), openerListTabSession, searchRetention, new AsyncCallback<TreeContainer>() {
			
			@Override
			public void onSuccess(TreeContainer treeContainer) {
				//fill tree
				tree.clear();		
				tree.setTreeNodeList(treeContainer.getTreeNodes());
				tree.init();
				
				//determine if a pre-selected node has to be shown(i.e. currently assigned document class)
				for (TreeNode treeNode : treeContainer.getTreeNodes()) {
					if(treeNode.isCheckboxChecked()) {
						requestedClassId = treeNode.getNodeId();
						selectTreeItemByNodeId(requestedClassId); // select the current class if it is in the tree
						break; //we exit the loop since only one should be checked!!
					}
				}
				
				// Runs only after the tree is filled, so the layout is sized to the loaded nodes.
				finishDialogLayout();
			}
			
			@Override
			public void onFailure(Throwable e) {
				MainEntryPoint.showException(e);
				// On failure the dialog is hidden because it has no tree to choose from.
				ChangeDocClassDialog.this.hide();
			}
		}); 
	}
	
	@Override
	public Image getTreeImage(TreeNode node) {
		Image img;
		if (node instanceof ChoosingDocumentArchiveClass) {
			img = getTreeImageForChoosingDocumentArchiveClass((ChoosingDocumentArchiveClass) node);
		} else {
			img = GuiObjectHelper.getImage16(node.getNodeCustomIconId(), MainEntryPoint.get().getImages().documentClass()).createImageBackground();
		}

		// A node with null text gives just the DOC_CLASS prefix as image id, never a "null"
		// suffix.
		String stringResultIDPostfix = node.getNodeText();
		if (stringResultIDPostfix == null) {
			stringResultIDPostfix = "";
		}

		//Set the image id for screen recording
		GUIResourceIDHelper.setImageId(img, GUIResourceIDHelper.getGUIResourceIDs().DOC_CLASS() + stringResultIDPostfix);
		return img;
	}

	@Override
	public void onOK() {
		//if a new class is selected, the change action will be proceeded
		if(targetClassId != null && !targetClassId.equals(requestedClassId)) {
			PleaseWaitOverlay.showPleaseWait(0);
			
			Settings.getDMSService().getDocClassChangeSubmitData(documentProperties.getDocId(), targetClassId, MainEntryPoint.get().getCache().getSubSessionName(openerListTabSession), openerListTabSession, searchRetention, new CubeAsyncCallback<DocClassChangeSubmitResponse>() {
				@Override
				public void onSuccess(DocClassChangeSubmitResponse response) {
					
					PleaseWaitOverlay.hidePleaseWait();
					
					
					//prepare warning message for dialog
					String warningMessage = null;
					// The combined check must come first, otherwise one of the single warnings
					// would hide the other.
					if(response.isFulltextModeIsDifferent() && response.isWillBeDescriptorRemoved()) {
						warningMessage = Intl.getIntl().TXT_FULLTEXT_AND_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
					} else if(response.isFulltextModeIsDifferent()) {
						warningMessage = Intl.getIntl().TXT_FULLTEXT_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
					} else if(response.isWillBeDescriptorRemoved()) {
						warningMessage = Intl.getIntl().TXT_DESC_WILL_BE_REMOVED_IN_TARGET_DOCCLASS();
					}
					
					//open further dialog for key selection
					if(warningMessage != null) {
						new ConfirmDialog(warningMessage) {
							@Override
							public void onConfirm() {
								openKeyChangeDialog();
							}
						}.center();
					} else {
						openKeyChangeDialog();
					}
				}
			});
		} else {
			//if a new class was not selected (selected class matches to requested options), the dialog will be closed without any action
			super.close();
		}
	}

	/**
	 * check abac rights and open tab for key change
	 */
	private void openKeyChangeDialog() {
		// The key change tab opens only if the ABAC check succeeds, and only then is this dialog
		// hidden.
		Settings.getDMSService().checkABACRights(documentProperties.getDocId(), MainEntryPoint.get().getCache().getSubSessionName(openerListTabSession), openerListTabSession, DragItemType.DOCUMENT, new CubeAsyncCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				ChangeDocClassTab changeDocClassTab = ChangeDocClassTab.getChangeDocClassTab(searchRetention, targetClassId, targetClassDisplayText, openerListTabSession, documentProperties);			
				MainEntryPoint.get().getTabbedWorkSpace().add(changeDocClassTab);
				ChangeDocClassDialog.this.hide();
			}
		});
	}

	@Override
	protected void onTreeItemLeftClick(TreeNode treeNode) {
		//store selected target id and displaytext
		targetClassId = treeNode.getNodeId();
		targetClassDisplayText = treeNode.getNodeText();
	}
	
	/**
	 * Chooses the tree image according to the preferred content type of the document class.
	 * 
	 * @param choosingDocumentArchiveClass
	 * @return
	 */
	public static Image getTreeImageForChoosingDocumentArchiveClass(ChoosingDocumentArchiveClass choosingDocumentArchiveClass) {
		Image img;
		// Preferred content type 1 and 3 get their own icons; any other value uses the plain
		// document class icon.
		if (choosingDocumentArchiveClass.getPreferredContentType() == 1) {
			img = GuiObjectHelper.getImage16(choosingDocumentArchiveClass.getNodeCustomIconId(), MainEntryPoint.get().getImages().documentClassIndexOnly()).createImageBackground();
		} else if (choosingDocumentArchiveClass.getPreferredContentType() == 3){
			img = GuiObjectHelper.getImage16(choosingDocumentArchiveClass.getNodeCustomIconId(), MainEntryPoint.get().getImages().documentClassComments()).createImageBackground();
		} else {
			img = GuiObjectHelper.getImage16(choosingDocumentArchiveClass.getNodeCustomIconId(), MainEntryPoint.get().getImages().documentClass()).createImageBackground();
		}
		return img;
	}
}
