package com.sytavia.cube.client.ui.guiObjects.document;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.UpdateControllerObject;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class DocumentsControler is responsible for the state of a document.
 * Here are all information about the document gathered and documents (which
 * are each representative for a widget that display a document in different
 * way in there are information displayed) that manage by themself their
 * widget lifecycle and do not have any information about the whole.
 */
public class DocumentsControler
{
	/** Current Document Content-Type. */
	@SuppressWarnings("unused")
	private String mimeType;
	
	/** The document id. */
	private String docId;
	
	/** The context menu. */
	private DocumentContextMenu contextMenu = null;
	
	/** The document information. */
	private DocumentInformation documentInformation = null;
	
	/** The documents. */
	private CrossVector<Document> documents = new CrossVector<Document>();

	/** The document state. */
	private int documentState = -1;
	
	/** The menu rights. */
	private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
	
	/** Flag Search Retention. */
	private boolean searchRetention = false;

	/** The sub session. */
	private String subSession;

	/**
	 * Instantiates a new documents controler.
	 *
	 * @param docId the doc id
	 * @param subSession the sub session
	 */
	public DocumentsControler(String docId, String subSession)
	{
		this.docId = docId;
		this.subSession = subSession;
	}

	/**
	 * Method of simplifying the case, if the controller already exists for his document, add it.
	 *
	 * @param document the document
	 * @return the documents controler
	 */
	public static DocumentsControler addDocument(Document document)
	{
		// Relies on GuiObjectControler returning a controller for the id; the document joins that
		// controller's widget list.
		DocumentsControler docHandler =	GuiObjectControler.getDocumentsControler(document.getDocumentId());
		docHandler.add(document);
		return docHandler;
	}

	/**
	 * Gets the context menu.
	 *
	 * @param document the document
	 * @return the context menu
	 */
	public static DocumentContextMenu getContextMenu(Document document)
	{
		return GuiObjectControler.getDocumentsControler(document.getDocumentId()).getContextMenu();
	}

	/**
	 * Gets the controler.
	 *
	 * @param documentId the document id
	 * @return the controler
	 */
	public static DocumentsControler getControler(String documentId)
	{
		return GuiObjectControler.getDocumentsControler(documentId);
	}
	
	/**
	 * Method for easy removing of a document.
	 *
	 * @param document the document
	 */
	public static void removeDocument(Document document)
	{
		GuiObjectControler.getDocumentsControler(document.getDocumentId()).remove(document);
	}
	
	/**
	 * Method for easy adding of a document.
	 *
	 * @param document the document
	 */
	public static void setContextMenu(Document document)
	{
		// This adds the document to its controller's widgets and does not set a menu, the same as
		// addDocument.
		GuiObjectControler.getDocumentsControler(document.getDocumentId()).add(document);
	}

	/**
	 * add the given document.
	 *
	 * @param document the document
	 */
	public void add(Document document)
	{
		documents.add(document);
	}
	
	/**
	 * can check-in this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canCheckin(HasGroupElementId rowObject)
	{
		if (getMenuRights() != null && getMenuRights().hasRight("ID_CheckInDocument") && hasRight(rowObject))
		{
			return isCheckedOutSelf() && !isDocumentFrozen() && !isWikiDocument() && !isPhysicalDeleted() && !isContentLink();
		}
		return false;
	}
	
	/**
	 * can replace current content of this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canReplaceContent(HasGroupElementId rowObject)
	{
		if (getMenuRights() != null && getMenuRights().canReplaceDocumentContent() && hasRight(rowObject))
		{
			// Replacing content needs check-out enabled and no other user's check-out, but unlike
			// check-in it does not need this user's own check-out.
			boolean enabledCheckOut = !isCheckedOutOther() && MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutEnabled();
			boolean enabled = !isDocumentFrozen() && !isPhysicalDeleted() && !isWikiDocument() && !isSearchRetention() && !isContentLink();
			return enabledCheckOut && enabled;
		}
		return false;
	}

	/**
	 * can check-out this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canCheckout(HasGroupElementId rowObject)
	{
		if (getMenuRights() != null && getMenuRights().hasRight("ID_CheckOutDocument") && hasRight(rowObject))
		{
			// Check-out is offered only when nobody, this user included, holds the document.
			boolean enabledCheckOut = !isCheckedOutSelf() && !isCheckedOutOther() && MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutEnabled();
			boolean enabled = !isSearchRetention() && !isPhysicalDeleted() && !isDocumentFrozen() && !isWikiDocument() && !isContentLink();
			return enabledCheckOut && enabled;
		}
		return false;
	}

	/**
	 * can create workflow from document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canCreateNewProcess(HasGroupElementId rowObject)
	{
		boolean hasWFRights = false;
		// Either path is enough: workflow needs both PI rights plus a workflow connection with a
		// suitable filing environment, BPM needs its right plus BPM process types.
		if ((getMenuRights() != null) && this.getMenuRights().canAddDocumentReferencesToPI() && this.getMenuRights().canAddPI())
		{
			if (this.hasRight(rowObject) && MainEntryPoint.get().getCache().isWorkflowConnection() && MainEntryPoint.get().getCache().ifAtleastOneFilingEnvironmentWithWFAvailable())
			{
				hasWFRights = true;
			}
		}

		boolean hasBPMRights = false;
		if ((getMenuRights() != null) && this.getMenuRights().hasRight("ID_BPMCreateProcessInstance"))
		{
			if (this.hasRight(rowObject) && MainEntryPoint.get().getCache().isBpmSupported() && MainEntryPoint.get().getCache().getWorkflowCache().isHasProcessTypesBPM())
			{
				hasBPMRights = true;
			}
		}
		
		boolean hasWFOrBPMRights = hasWFRights || hasBPMRights;

		// Search-retention and physically deleted documents are blocked whichever path grants the
		// right.
		boolean enabled = !isSearchRetention() && !isPhysicalDeleted();
		
		return hasWFOrBPMRights && enabled;
	}

	/**
	 * can delete this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canDeleteDocument(HasGroupElementId rowObject)
	{
		return (getMenuRights() != null) && getMenuRights().hasRight("ID_DeleteDocument") && !isPhysicalDeleted() && this.hasRight(rowObject);
	}

	/**
	 * can display document descriptors?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canDisplayDocumentDescriptors(HasGroupElementId rowObject)
	{
		return canViewDocument() && !isPhysicalDeleted() && hasRight(rowObject);
	}

	/**
	 * can do key change?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canDoKeyChange(HasGroupElementId rowObject)
	{
		if ((getMenuRights() != null) && getMenuRights().hasRight("ID_ChangeDocumentKeys") && hasRight(rowObject))
		{
			boolean notCheckedOut = !isCheckedOutOther() && !isCheckedOutSelf();
			boolean enabled = canViewDocument() && !isDocumentFrozen() && !isPhysicalDeleted() && !isSearchRetention();
			return notCheckedOut && enabled;
		}
		return false;
	}

	/**
	 * can change doc class?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canChangeDocClass(HasGroupElementId rowObject)
	{
		// Unlike the other checks this one also needs the change-class right from
		// documentInformation, which must therefore be set.
		if ((getMenuRights() != null) && getMenuRights().hasRight("ID_ChangeDocumentClass") 
			&& hasRight(rowObject) && documentInformation.hasChangeDocClassRight())
		{
			return !isCheckedOutOther() && !isDocumentFrozen() && !isSearchRetention() && !isPhysicalDeleted();
		}
		return false;
	}

	/**
	 * can freeze document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canFreezeDocument(HasGroupElementId rowObject)
	{
		// These checks use menuRights without the null test the other checks make.
		return getMenuRights().hasRight("ID_FreezeDocument") && hasRight(rowObject);
	}
	
	/**
	 * can freeze version?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canFreezeVersion(HasGroupElementId rowObject)
	{
		return getMenuRights().hasRight("ID_FreezeDocumentVersion") && hasRight(rowObject);
	}

	/**
	 * can unfreeze document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canUnFreezeDocument(HasGroupElementId rowObject)
	{
		return getMenuRights().hasRight("ID_UnfreezeDocument") && hasRight(rowObject);
	}

	/**
	 * can file copy this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canFileCopy(HasGroupElementId rowObject)
	{
		// These checks need a Sedna sub session and read the menuRights field directly.
		if (MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_ArchiveCopyOf") && !isPhysicalDeleted() && hasRight(rowObject))
		{
			return !isContentLink();
		}
		return false;
	}
	
	/**
	 * can edit rights of this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canEditRights(HasGroupElementId rowObject)
	{
		return MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_EditDocumentRights") && !isPhysicalDeleted() && hasRight(rowObject);
	}

	/**
	 * can export this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canExportDocument(HasGroupElementId rowObject)
	{
		if ((getMenuRights() != null) && getMenuRights().hasRight("ID_ExportDocument") && this.hasRight(rowObject))
		{
			return canViewDocument() && !isPhysicalDeleted() && !isIndexOnly() && !isContentLink();
		}
		return false;
	}

	/**
	 * can really this document be removed?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canRemoveDocument(HasGroupElementId rowObject)
	{
		return (getMenuRights() != null) && getMenuRights().hasRight("ID_RemoveDocument") && !isPhysicalDeleted() && hasRight(rowObject);
	}
	
	/**
	 * can restore this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canRestoreDocument(HasGroupElementId rowObject)
	{
		return (getMenuRights() != null) && getMenuRights().hasRight("ID_RestoreDocument") && !isPhysicalDeleted() && hasRight(rowObject);
	}

	/**
	 * can send data of this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canSendDocumentData(HasGroupElementId rowObject)
	{
		if (getMenuRights() != null && getMenuRights().hasRight("ID_SendDocumentData") && this.hasRight(rowObject))
		{
			boolean enabled = canViewDocument() && !isIndexOnly() && MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable() && !isPhysicalDeleted();
			return enabled && !isContentLink();
		}
		return false;
	}

	/**
	 * can send a document link?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canSendDocumentLink(HasGroupElementId rowObject)
	{
		return (getMenuRights() != null) && getMenuRights().hasRight("ID_SendDocumentLink") && !isPhysicalDeleted() && hasRight(rowObject);
	}

	/**
	 * can set retention hold for this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canSetRetentionHoldForDocument(HasGroupElementId rowObject)
	{
		return (getMenuRights() != null) && getMenuRights().hasRight("ID_ChangeRetentionHold") && !isPhysicalDeleted() && hasRight(rowObject);
	}

	/**
	 * can undo the check-out of this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canUndoCheckout(HasGroupElementId rowObject)
	{
		if ((getMenuRights() != null) && getMenuRights().hasRight("ID_UndoDocumentCheckOut") && hasRight(rowObject))
		{
			return isCheckedOutSelf() && !isPhysicalDeleted();
		}
		return false;
	}

	/**
	 * can really this document be revoked?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canRevokeCheckout(HasGroupElementId rowObject)
	{
		if ((getMenuRights() != null) && (this.getMenuRights().canRevokeCheckout()) && hasRight(rowObject))
		{
			// Revoking applies only to a check-out held by another user and also needs the revoke
			// right from documentInformation.
			return isCheckedOutOther() && documentInformation.hasRevokeCheckoutRight() && !isPhysicalDeleted();
		}
		return false;
	}

	/**
	 * can edit this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canEditDocument(HasGroupElementId rowObject)
	{
		if ((getMenuRights() != null) && getMenuRights().hasRight("ID_EditDocument") && hasRight(rowObject))
		{
			boolean enabledType = isValidEditDocumentType();
			// Editing also needs the applet or smart-cube check-out preference; content links,
			// wiki, frozen and deleted documents are excluded.
			boolean enabledCheckout = enabledType && !isCheckedOutOther() && MainEntryPoint.get().getCache().getUserPreferences(subSession).isCheckoutEnabled();
			return enabledCheckout && !isDocumentFrozen() && !isWikiDocument() && !isPhysicalDeleted() && !isContentLink();
		}
		return false;
	}

	/**
	 * Checks if is valid edit document type.
	 *
	 * @return true, if is valid edit document type
	 */
	private boolean isValidEditDocumentType()
	{
		ClientUserPreferences prefs = MainEntryPoint.get().getCache().getUserPreferences(subSession);
		return prefs.isCheckOutAppletEnabled() || prefs.isCheckoutSmartCubeEnabled();
	}

	/**
	 * can view this document?
	 *
	 * @return true, if successful
	 */
	public boolean canViewDocument()
	{
		// documentInformation must have been set before this or any check that calls it is used,
		// or a NullPointerException is thrown.
		return documentInformation.canView() && menuRights.canShowDocument() && !isPhysicalDeleted();
	}

	/**
	 * can open this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canOpenDocument(HasGroupElementId rowObject)
	{
		return canViewDocument() && hasRight(rowObject);
	}
	
	/**
	 * can view (in the secondary viewer) this document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canViewDocumentInSecondViewer(HasGroupElementId rowObject)
	{
		// A second viewer type id of 3 hides this action; the preferences are read without this
		// controller's sub session.
		return (3 != MainEntryPoint.get().getCache().getUserPreferences((String) null).getSecondViewerTypeId()) && !isPhysicalDeleted() && canViewDocument() && hasRight(rowObject);
	}
	
	/**
	 * can view document versions ?
	 *
	 * @param rowObject the current result row
	 * @return true, if successful
	 */
	public boolean canViewDocumentVersions(HasGroupElementId rowObject)
	{
		return (getMenuRights().canShowDocumentVersions() && !isPhysicalDeleted() && hasRight(rowObject));
	}

	/**
	 * has right, for displayed actions, to get required rights for this action.
	 *
	 * @param rowObject the current result row
	 * @return true, if successful
	 */
	public boolean hasRight(HasGroupElementId rowObject)
	{
		// no InfoTransferObject => right is not concrete => true
		if (getDocumentInformation().getInformationTransferObject() != null)
		{ // InfoTransferObject is set
			return getDocumentInformation().getInformationTransferObject().hasRight(rowObject.getGroupElementId());
		}

		return true;
	}

	/**
	 * Gets the context menu.
	 *
	 * @return the context menu
	 */
	public DocumentContextMenu getContextMenu()
	{
		// Built on first use, so all widgets of this document share one menu.
		if (contextMenu == null)
		{
			contextMenu = new DocumentContextMenu(this);
		}
		return contextMenu;
	}

	/**
	 * Gets the doc id.
	 *
	 * @return the doc id
	 */
	public String getDocumentId()
	{
		return docId;
	}

	/**
	 * Gets the document information.
	 *
	 * @return the document information
	 */
	public DocumentInformation getDocumentInformation()
	{
		return documentInformation;
	}

	/**
	 * Gets the document state.
	 *
	 * @return the document state
	 */
	public int getDocumentState()
	{
		return documentState;
	}

	/**
	 * Gets the menu rights.
	 *
	 * @return the menu rights
	 */
	private MenuRights getMenuRights()
	{
		return menuRights;
	}

	/**
	 * Gets the mutability.
	 *
	 * @return the mutability
	 */
	public int getMutability()
	{
		return documentInformation.getMutability();
	}
	
	/**
	 * is document checked out by others?
	 *
	 * @return true, if is checked out other
	 */
	public boolean isCheckedOutOther()
	{
		// State 2 or 8 counts as checked out by another user; any other value, including the -1
		// that is set before the first answer, counts as not.
		switch (getDocumentState())
		{
			case 2 :
				return true;
			case 8 :
				return true;
		}
		return false;
	}

	/**
	 * is document checked out by self?
	 *
	 * @return true, if is checked out self
	 */
	public boolean isCheckedOutSelf()
	{
		// State 3 or 9 counts as checked out by this user.
		switch (getDocumentState())
		{
			case 3 :
				return true;
			case 9 :
				return true;
		}
		return false;
	}

	/**
	 * is document extendable?
	 *
	 * @return true, if is document extendable
	 */
	public boolean isDocumentExtendable()
	{
		// Mutability 4 and above counts as extendable, and exactly 1 as frozen.
		return getMutability() >= 4;
	}

	/**
	 * is document frozen?
	 *
	 * @return true, if is document frozen
	 */
	public boolean isDocumentFrozen()
	{
		return 1 == getMutability();
	}
	
	/**
	 * is this document a wiki document?
	 *
	 * @return true, if is wiki document
	 */
	public boolean isWikiDocument()
	{
		return documentInformation.isWikiDocument();
	}
	
	/**
	 * is this document a content link?
	 *
	 * @return true, if is content link
	 */
	public boolean isContentLink()
	{
		return documentInformation.isContentLink();
	}
	
	/**
	 * is this document comments only?
	 *
	 * @return true, if document is comments only
	 */
	public boolean isCommentsOnly()
	{
		return documentInformation.isCommentsOnly();
	}
	
	/**
	 * Has the user the right to see the document versions?
	 *
	 * @return true, if the user has the right to see the document versions
	 */
	public boolean hasVersionRight()
	{
		return documentInformation.hasVersionRight();
	}

	/**
	 * is document is index only?
	 *
	 * @return true, if is index only
	 */
	public boolean isIndexOnly()
	{
		return HitlistResource.isIndexOnly(documentState);
	}
	
	/**
	 * is document a search retention?
	 *
	 * @return true, if document is search retention
	 */
	public boolean isSearchRetention()
	{
		return searchRetention;
	}

	/**
	 * remove the given document.
	 *
	 * @param document the document
	 */
	public void remove(Document document)
	{
		documents.remove(document);
	}

	/**
	 * Sets the document information.
	 *
	 * @param documentInformation the new document information
	 */
	public void setDocumentInformation(DocumentInformation documentInformation)
	{
		this.documentInformation = documentInformation;
	}

	/**
	 * Sets the document state.
	 *
	 * @param documentState the new document state
	 */
	public void setDocumentState(int documentState)
	{
		this.documentState = documentState;
	}
	
	/**
	 * Sets the search retention.
	 *
	 * @param searchRetention the new search retention
	 */
	public void setSearchRetention(boolean searchRetention)
	{
		this.searchRetention = searchRetention;
	}
	
	/**
	 * change document icons in favorites and in result list.
	 *
	 * @param state the document state
	 * @param messageId the tooltip-message-id for the text of image.
	 */
	public void updateDocumentState(int state, String messageId)
	{
		this.documentState = state;
		AbstractImagePrototype aip = GuiObjectHelper.getImage(state);
		// The icons, the stored state and the widgets' states follow the new state.
		int cnt = documents.size();
		for (int i = 0; i < cnt; i++)
		{
			documents.get(i).updateImage(aip, messageId);
			documents.get(i).setDocumentState(state);
		}
	}

	public void updateDocumentState() {
		updateDocumentState(true);
	}
	
	/**
	 * Update document state.
	 *
	 * @param windowsUpdate the windows update
	 */
	public void updateDocumentState(boolean windowsUpdate)
	{
		updateDocumentState(null, windowsUpdate);
	}

	/**
	 * Update document state and start the custom handler after setting document icon properly.
	 * In some cases additional call of a method may be desired, for instance in case of opening of the document.
	 *
	 * @param customAfterHandler - the custom handler, that will be started
	 * @param windowsUpdate - if other windows of the same document should be updated 
	 */
	public void updateDocumentState(final CubeHandler customAfterHandler, boolean windowsUpdate)
	{
		// Other windows are told to update before the server call, so they do not wait for this
		// window's answer.
		if (windowsUpdate)
		{
			executeUpdateInAllWindows();
		}
		AsyncCallback<DocumentCallbackObject> callBack = new AsyncCallback<DocumentCallbackObject>()
		{
			@SuppressWarnings("synthetic-access")
			@Override
			public void onFailure(Throwable caught)
			{
				MainEntryPoint.showException(caught);
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public void onSuccess(DocumentCallbackObject result)
			{
				// A null result leaves the state, the widgets and the grids as they were, and the
				// after-handler does not run.
				if (result != null)
				{
					// The mime type and state are stored before updateData, because both the icon
					// lookup and the grid picture changes read these fields.
					DocumentsControler.this.mimeType = result.getMimeType();
					DocumentsControler.this.documentState = result.getState();
					updateData(DocumentsControler.this.docId, result.getDocId(), result.getUuid(), result.getTooltip());
					// The custom handler runs only after the icons have been updated and only on
					// success.
					if (customAfterHandler != null)
					{
						customAfterHandler.executeHandler();
					}
				}
			}

			private void updateData(String oldDocId, String newDocId, String uuid, String messageId)
			{
				AbstractImagePrototype aip = GuiObjectHelper.getImage(DocumentsControler.this.documentState);
				// When the id is unchanged the widgets keep their doc id and only their icon and
				// state follow the server's answer.
				if (newDocId.equals(oldDocId))
				{
					// No DocId change just update Document Icon.
					for (int i = 0; i < DocumentsControler.this.documents.size(); i++)
					{
						Document document = DocumentsControler.this.documents.get(i);
						document.updateImage(aip, messageId);
						document.setDocumentState(DocumentsControler.this.documentState);
					}
				}
				else
				{
					// NewDocId is different need GuiOberjectControle rename and WidGets updated.
					GuiObjectControler.renameDocumentsControler(oldDocId, newDocId);
					DocumentsControler.this.docId = newDocId;
					for (int i = 0; i < DocumentsControler.this.documents.size(); i++)
					{
						Document document = DocumentsControler.this.documents.get(i);
						// Depending on the settings the Document needs to have different DocId, if it is Favorite.
						if (document.getLayoutData() instanceof ClientFavorite)
						{
							handleFavorite(newDocId, aip, document, messageId);
						}
						else
						{
							document.updateImage(aip, messageId);
							document.updateDocId(newDocId);
							document.setDocumentState(DocumentsControler.this.documentState);
						}
					}
				}

				updateGridIcons(uuid);
			}

			private void updateGridIcons(String uuid)
			{
				// Every cached result grid is checked, so rows outside this controller's own
				// widgets get the new state too.
				for (SmartGrid grid : MainEntryPoint.get().getCache().getGrids())
				{
					if (grid instanceof SmartResultGrid)
					{
						SmartResultGrid smartResultGrid = (SmartResultGrid) grid;
						if (smartResultGrid != null)
						{
							updateSmartResultGridIcons(smartResultGrid, uuid);
						}
					}
				}
			}

			private void updateSmartResultGridIcons(final SmartResultGrid grid, String uuid)
			{
				final List<String> docIdsForUuid = grid.getDocIdsForUuid(uuid);
				// Grids of type 15 are fully reloaded when any row shares the uuid, instead of
				// having single pictures changed.
				if (grid.getGridType() == 15)
				{
					if (docIdsForUuid != null && !docIdsForUuid.isEmpty())
					{
						grid.refresh(true);
					}
					return;
				}
				else
				{
					// Without a grid state the plain state icons are used and no picture-path call
					// is made.
					boolean useMimeTypeIcons = false;
					if ((null != grid.getResultComponent()) && (grid.getResultComponent().getGridState() != null))
					{
						useMimeTypeIcons = grid.getResultComponent().getGridState().isUseMimeTypeIcons();
					}
					final List<String> docIdsForChangePictureWithMimeType = new ArrayList<String>();
					// The loop assumes getDocIdsForUuid returned a list, since only the type 15
					// branch checks for null.
					for (String docId : docIdsForUuid)
					{
						if ((null != docId) && !"".equals(docId))
						{
							// Rows for other doc ids that share the uuid get a new picture; the
							// row for this controller's own id reloads its transfer objects.
							if (!docId.equals(DocumentsControler.this.docId))
							{
								if (useMimeTypeIcons)
								{
									docIdsForChangePictureWithMimeType.add(docId);
								}
								else
								{
									grid.changePicture(docId, DocumentsControler.this.documentState, DocumentsControler.this.mimeType);
								}
							}
							else
							{
								GridHelper.refreshInformationTransferObjectsForGridRow(grid.getTabSession(), docId);
							}
						}
					}
					// The selected elements are refreshed right away only when no server round
					// trip is pending; otherwise the picture callback does it after the pictures
					// change.
					if (docIdsForChangePictureWithMimeType.isEmpty())
					{
						grid.refreshInformationTransferObjectForSelectedElements();
					}
					else
					{
						// server call to get the mime type
						AsyncCallback<Map<String, String>> pictureCallback = new AsyncCallback<Map<String, String>>()
						{
							@Override
							public void onFailure(Throwable caught)
							{
								MainEntryPoint.showException(caught);
							}

							@SuppressWarnings("synthetic-access")
							@Override
							public void onSuccess(Map<String, String> caughtData)
							{
								for (String docId : docIdsForChangePictureWithMimeType)
								{
									if (caughtData.containsKey(docId))
									{
										grid.changePicture(docId, DocumentsControler.this.documentState, caughtData.get(docId));
									}
								}
								grid.refreshInformationTransferObjectForSelectedElements();
							}
						};
						Settings.getDMSService().getPicturePath(docIdsForChangePictureWithMimeType, MainEntryPoint.get().getCache().getSubSessionName((String) null), grid.getTabSession(), pictureCallback);
					}
				}
			}

			private void handleFavorite(String newDocId, AbstractImagePrototype aip, Document document, String messageId)
			{
				// Favorites are handled by the user preference: 1 re-initialises the widget's
				// controller, 2 asks the server again for the doc id to show, 3 moves the widget
				// to the new doc id like any other widget. Any other value leaves the favorite
				// unchanged.
				switch (MainEntryPoint.get().getCache().getUserPreferences((String) null).getVersionUsageInFavorites())
				{
					case 1 :
						document.initDocumentControler();
						break;
					case 2 :
						handleCurrentVersionFavorite(document, newDocId);
						break;
					case 3 :
						document.updateImage(aip, messageId);
						document.setDocumentState(DocumentsControler.this.documentState);
						document.updateDocId(newDocId);
						break;
				}
			}
			
			private void handleCurrentVersionFavorite(final Document document, String newDocId)
			{
				AsyncCallback<DocumentCallbackObject> callback = new AsyncCallback<DocumentCallbackObject>()
				{
					@Override
					public void onSuccess(DocumentCallbackObject result)
					{
						document.updateDocId(result.getDocId());
						document.initDocumentControler();
						document.updateImage(GuiObjectHelper.getImage(result.getState()), result.getTooltip());
						document.setDocumentState(result.getState());
					}
					
					@Override
					public void onFailure(Throwable caught)
					{
						MainEntryPoint.showException(caught);
					}
				};
				Settings.getDMSService().getDocumentState(newDocId, 2, MainEntryPoint.get().getCache().getSubSessionName((String) null), "", callback);				
			}
		};

		Settings.getDMSService().getDocumentState(docId, 3, MainEntryPoint.get().getCache().getSubSessionName((String) null), "", callBack);
	}

	/**
	 * Gets selected item based ribbon elements
	 *
	 * @param tabSheetId the ribbon tab sheet id
	 * @return the ribbon elements for the selected items
	 */
	public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String tabSheetId)
	{
		// Null when there is no transfer object or no entry for the tab sheet.
		if (documentInformation.getInformationTransferObject() != null)
		{
			return documentInformation.getInformationTransferObject().getModifiedRibbonElements().get(tabSheetId);
		}
		return null;
	}

	/**
	 * Checks if it can show properties of the document(RIBBON behaviour)
	 *
	 * @return true, if it can show properties of the document
	 */
	public boolean canShowDocumentProperties()
	{
		return getMenuRights().hasRight("ID_ShowDocumentProperties") && !isPhysicalDeleted();
	}

	/**
	 * checks if the document is physical deleted
	 * 
	 * @returns true, if document is physical deleted
	 */
	public boolean isPhysicalDeleted()
	{
		// Only state 19 counts as physically deleted; the -1 default does not.
		return getDocumentState() == 19;
	}
	
	/**
	 * check if the document can be opened in external application(RIBBON behaviour)
	 *
	 * @param selectedRowObject the document information
	 * @return true, if it can be opened in external application
	 */
	public boolean canOpenInExternalApplication(ContextMenuElement selectedRowObject)
	{
		return getMenuRights().canOpenInExternalApplication() && hasRight(selectedRowObject) && !isPhysicalDeleted() && isOpenInExternalApplicationSettingsActive() && !isContentLink();
	}

	/**
	 * Checks if 'open in external option' is selected in user settings
	 *
	 * @return true, if is open in external application settings active
	 */
	private boolean isOpenInExternalApplicationSettingsActive()
	{
		DisplayDocumentNativeOption optDisplayDocumentInNativeApplication = MainEntryPoint.get().getCache().getUserPreferences(subSession).getOptDisplayDocumentInNativeApplication();
		// Returns false when the option is UNKNOWN or USE_NONE.
		return !(DisplayDocumentNativeOption.UNKNOWN.equals(optDisplayDocumentInNativeApplication) || DisplayDocumentNativeOption.USE_NONE.equals(optDisplayDocumentInNativeApplication));
	}
		
	
	/**
	 * Fire update for another windows of the same document
	 */
	private void executeUpdateInAllWindows()
	{
		// The message carries the doc id as it is now, before any rename the server answer may
		// bring; type 2 is passed as given.
		UpdateControllerObject data = UpdateControllerObject.create();
		data.setId(docId);
		data.setType(2);
		data.setSearchRetention(searchRetention);
		GuiObjectControler.updateAllOtherWindows(data);
	}

	/**
	 * can archive a related document?
	 *
	 * @param rowObject the row object
	 * @return true, if successful
	 */
	public boolean canArchiveRelatedDocument(ContextMenuElement rowObject)
	{
		return MainEntryPoint.isSedna(subSession) && menuRights.hasRight("ID_ArchiveRelatedDocument") && hasRight(rowObject);
	}
}
