/*
 * Builds and keeps up to date the ribbon of buttons and drop-downs shown with a document view, and
 * delegates every click to the shared DocComponent or to static actions in ResultComponent,
 * MailUtil and CubeFavoriteHelper. Button groups are created lazily by their getters and cached in
 * fields. initPanels adds them to the ribbon once, until clear resets the flag. updateRights then
 * recomputes enabled and visible state from menu rights, the document view's checkout state, the
 * viewer kind and the document id, and it only touches elements that already exist. destroy hands
 * the groups to MemoryCleaner and nulls every reference.
 */
package com.sytavia.cube.client.dms.document.ribbon;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.document.AddRepresentationDialog;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.editcontent.EditContentHandler;
import com.sytavia.cube.client.dms.keyChange.KeyChangeMaskOnlyTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.similarDocuments.SimilarDocumentsTab;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedGroupElement;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.ribbon.TaskActionGroup;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.ScreenPositionSelectionGroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ribbon methods for document tab.
 * 
 */
public class DocComponentRibbon extends NavigationIcons implements IsDestroyable
{

	/**
	 * Document view whose state drives every click handler and rights check; set by the
	 * constructor and cleared by destroy, so no handler can run usefully after destroy.
	 */
	private DocComponent docComponent;

	/**
	 * Groups stay null until their getter first runs, and every later call returns the cached
	 * instance.
	 */
	private Group documentGroup;
	private Group annotationsGroup;
	private Group representationSelectionOperationsGroup;
	private Group similarDocumentsGroup;
	private Group sendGroup;
	private Group contentGroup;
	private Group documentFavoritesGroup;

	/**
	 * Created inside getDocumentGroup; updateRights skips it while it is still null.
	 */
	private GroupElement save;

	private GroupElement checkOutElement;
	private GroupElement undoCheckoutElement;
	private GroupElement checkinElement;
	private GroupElement replaceContentElement;
	private GroupElement editContentElement;
	private GroupElement editDescriptorElement;

	private GroupElement similarVersions;

	private GroupElement sendreferenz;
	private GroupElement copyReferenceToClipboard;
	// CHECKSTYLE:OFF
	// Many lines, ExecutableStatementCount and ModifiersCount values
	// to be used by this class
	private GroupElement sendfile;
	/**
	 * The export and mail drop-downs and their entries are built by createSendGroupElemets, so
	 * updateRights can only adjust them after getSendGroup has run once.
	 */
	private GroupElementModern exportDropDown;
	private GroupElement exportAsOrignalFormat;
	private GroupElement exportAsSinglePdf;
	private GroupElement exportAsSinglePdfWithAnnotations;
	private GroupElementModern mailDropDownElement;

	private GroupElement changeRepresentationElement;
	private GroupElement deleteRepresentationElement;
	private GroupElement addRepresentationElement;

	private GroupElementModern shareElement;

	private GroupElementModern favoritesDropDownElement;
	private GroupElement addToFavorites;
	private GroupElement removeFromFavorites;
	private GroupElement renameFavorite;

	private GroupElementModern editDropDown;

	/**
	 * Replaced by a fresh selector each time fillRepresentationSelectorGroup runs.
	 */
	private RepresentationSelector selector;

	/**
	 * Set by initPanels after it adds the groups and reset by clear, so the groups are added to
	 * the ribbon at most once between clears.
	 */
	private boolean binitPanles;

	/**
	 * Built on demand by getCrossReferencedElement and stays null when the server info check there
	 * fails.
	 */
	private CrossReferencedGroupElement crossReferencedDropDownElement;

	/**
	 * Overwritten by each call to getTaskActionGroup, so it holds the instance from the latest
	 * call.
	 */
	private TaskActionGroup taskActionGroup;
	// Buttons for right dialog

	private GroupElement rightsElement = new GroupElement(new GroupIcon(Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), images.manageRights()),
			Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), "ID_EditDocumentRights"){
		@Override
		public void onClick()
		{
			// Opens the rights dialog for the current document and passes the retention flag,
			// which the dialog receives as the flag for retention documents.
			ResultComponent.showRightsDialogForDocument(docComponent.getDocId(), docComponent.isRetentionDocument());
		}
	};

	/**
	 * Show document in a new window
	 */
	private GroupElement showInNewWindow = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DOCKOUT(), images.dockout()),
			Intl.getIntl().TXT_DOCKOUT(), "openInNewWindow") {
		@Override
		public void onClick() {
			docComponent.openInNewWindow();
		}
	};

	/**
	 * Toggle highlighted elements on/off
	 */
	private GroupElement toggleHighlight = new GroupElement(new GroupIcon(Intl.getIntl().TXT_HIGHLIGHT_INFO_TOGGLE(),
			images.showDocHighlighted()),
			Intl.getIntl().TXT_HIGHLIGHT_INFO_TOGGLE(), "toggleHighlight") {
		@Override
		public void onClick() {
			// Reads the current state and flips it. If highlighting is active, the button is set
			// to not activated and the component is told false, so the button and the document
			// change state together.
			boolean highlightState = docComponent.isHighlightActive();
			toggleHighlight.setActivated(!highlightState);
			docComponent.toggleHighlight(!highlightState);
		}
	};

	// CHECKSTYLE:ON

	/**
	 * Button to show / hide feeds
	 */
	private ScreenPositionSelectionGroupElement showCommentPanel = new ScreenPositionSelectionGroupElement(
			new DropDownGroupIcon(ViewerImages.getImages().showComments().createImage(), Intl.getIntl().TXT_SHOW_FEEDS(), false),
			Intl.getIntl().TXT_SHOW_FEEDS(), "rbnShowCommentsDocument") {

		@Override
		protected void changeGroupElementId() {
			// Each screen-position entry gets its own element id, which lets every choice be
			// addressed on its own.
			top.setGroupElementId("rbnShowCommentsDocumentscreenPositionTop");
			right.setGroupElementId("rbnShowCommentsDocumentscreenPositionRight");
			left.setGroupElementId("rbnShowCommentsDocumentscreenPositionLeft");
			bottom.setGroupElementId("rbnShowCommentsDocumentscreenPositionBottom");
			standard.setGroupElementId("rbnShowCommentsDocumentscreenPositionDefault");
		}

		@Override
		protected void onSelectedValueChanged(ScreenPosition screenPosition) {
			// Each position picked in the drop-down is passed straight to the document view, which
			// moves the feeds panel.
			docComponent.updateSelectedFeedsPosition(screenPosition);
		}

		@Override
		public BasicContextMenu getBasicContextMenuInstance(List<GroupElement> elements, GroupElement selectedElement) {
			// The positions are shown in the same drop-down context menu type that the
			// representation group uses.
			return new DropDownGroupContextMenu(elements, selectedElement);
		}

	};

    /*------------------------------------------ Default constructor -----------------------------------------------------*/
	public DocComponentRibbon(DocComponent docComponent) {
		// Only the document reference is stored here; the groups are not built until the getters
		// or initPanels run.
		this.docComponent = docComponent;
	}

    /*------------------------------------------ Init NavigationTabInfo -----------------------------------------------------*/
    public static NavigationTabInfo init(final DocComponent docComponent) {
        // Document screen ribbon
        String documentTitle = Intl.getIntl().TXT_DOCUMENT();
        // Registers the document ribbon tab with its localized title, id, location DOCUMENT and
        // GUI resource id; the ribbon itself is created later by createInstance.
        NavigationTabInfo tti = new NavigationTabInfo(documentTitle, "DocumentRibbon", 37,
                ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DOCUMENT()) {

            private DocComponentRibbon tb;

            @Override
            public NavigationIcons createInstance() {
                // The ribbon is created on the first request and the same instance is returned
                // afterwards, so its cached groups and its init flag survive repeated tab
                // activations.
                if(tb == null) {
                    tb = new DocComponentRibbon(docComponent);
                }
                return tb;
            }
        };
        return tti;
    }
    /*------------------------------------------ Groups -----------------------------------------------------*/
	public Group getDocumentGroup()
	{
		// On first use the save button is added before the other elements, so it always comes
		// first in a newly built group.
		if(documentGroup == null)
		{
			documentGroup = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
			// createDocumentsGroupElements must run before addGroupElement, because it is what
			// assigns the save field.
			createDocumentsGroupElements();
			documentGroup.addGroupElement(save);
			addDocumentGroupElementsToGroup();
		}
		return documentGroup;
	}

	private void addDocumentGroupElementsToGroup()
	{
		// Null-safe test: a missing component or parent tab counts as not being in a key-change
		// tab.
		boolean isInKeyChangeTab = getDocComponent() != null && getDocComponent().getParentSourceTab() != null
				&& getDocComponent().getParentSourceTab() instanceof KeyChangeTab;
		if(!isInKeyChangeTab)
		{
			// Elements are taken from the ribbon that docComponent.getRibbon() returns, which need
			// not be this instance. The new-window button is left out inside a key-change tab.
			documentGroup.addGroupElement(docComponent.getRibbon().getShowInNewWindow());
		}
		documentGroup.addGroupElement(docComponent.getRibbon().getToggleHighlight());
		documentGroup.addGroupElement(docComponent.getRibbon().getShowCommentPanel());

		// The cross-referenced drop-down is added only when all of these hold: not in a key-change
		// tab, the ribbon is visible, and getCrossReferencedElement returned an element.
		if(!isInKeyChangeTab && docComponent.getRibbon().isVisible() && docComponent.getRibbon().getCrossReferencedElement() != null)
		{
			documentGroup.addGroupElement(docComponent.getRibbon().getCrossReferencedElement());
		}
	}

	public Group getDocumentGroupWithoutSave()
	{
		// Works on the cached group, so the removal is permanent. Later calls to getDocumentGroup
		// return the same group without the save button, because the lazy branch does not run
		// again.
		Group docGroup = getDocumentGroup();
		docGroup.removeGroupElement(save);
		return docGroup;
	}

	private void createDocumentsGroupElements()
	{
		String button = Intl.getIntl().TXT_SAVE();
		// The button calls onSave on the document view, and it overrides the quick-access sync to
		// show a different label there.
		save = new GroupElement(new GroupIcon32(button, images.saveDoc32()), button, "SaveDocument")
		{
			// Set for the duration of a sync so that any nested call to this method during it
			// returns at once and cannot recurse.
			boolean skipSync = false;

			@Override
			public void onClick()
			{
				docComponent.onSave();
			}

			@Override
			protected void syncInstanceForQuickAccessToolbar(boolean updateHTML, boolean updateStyle)
			{
				if(skipSync)
				{
					return;
				}
				skipSync = true;
				String newText = getText();

				// When the label is still the plain save text, it is swapped to TXT_SAVE_DOC just
				// for the quick-access copy and then restored. A label already changed elsewhere
				// is synced unchanged.
				if(button.equals(newText))
				{
					setText(Intl.getIntl().TXT_SAVE_DOC());
					super.syncInstanceForQuickAccessToolbar(updateHTML, updateStyle);
					setText(newText);
				}
				else
				{
					super.syncInstanceForQuickAccessToolbar(updateHTML, updateStyle);
				}
				// Cleared after the sync so that the next independent sync is processed normally.
				skipSync = false;
			}
		};

	}

	public Group getContentGroup()
	{
		if(contentGroup == null )
		{
			// With the OCX viewer the method returns null and creates nothing, so the field stays
			// null, the check repeats on every call, and callers such as initPanels must allow for
			// null.
			if(docComponent.isOCXViewer()){
				return contentGroup;
			}
			contentGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_EDIT(), "rbnGroupEditDocs");
			createContentGroupElements();
			// editDropDown is read directly from the ribbon returned by docComponent.getRibbon(),
			// and createContentGroupElements has just assigned it when that ribbon is this
			// instance.
			contentGroup.addGroupElement(docComponent.getRibbon().editDropDown);
			contentGroup.addGroupElement(docComponent.getRibbon().getReplaceContentElement());
			contentGroup.addGroupElement(docComponent.getRibbon().getCheckinElement());

		}
		return contentGroup;
	}

	public void createRepresentationButtons()
	{
		String str = Intl.getIntl().TXT_ADD_REPRESENTATION();
		// Each click builds a new AddRepresentationDialog for the document, centers it and shows
		// it.
		addRepresentationElement = new GroupElement(new GroupIcon(str, images.addRepresentation()), str, "ID_AddRepresentation")
		{
			@Override
			public void onClick()
			{
				AddRepresentationDialog addDialog = new AddRepresentationDialog(docComponent);
				addDialog.center();
				addDialog.show();
			}
		};
		// A GUI resource id is set on the DOM element of each representation button so it can be
		// found on the page.
		GUIResourceIDHelper.setElementId(addRepresentationElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_ADD_REPRESENTATION());
		str = Intl.getIntl().TXT_CHANGE_REPRESENTATION();
		changeRepresentationElement = new GroupElement(new GroupIcon(str, images.changeRepresentation()), str, "ID_ChangeRepresentation")
		{
			@Override
			public void onClick()
			{
			}
		};
		GUIResourceIDHelper.setElementId(changeRepresentationElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_CHANGE_REPRESENTATION());
		str = Intl.getIntl().TXT_DELETE_REPRESENTATION();
		deleteRepresentationElement = new GroupElement(new GroupIcon(str, images.deleteRepresentation()), str, "ID_DeleteRepresentation")
		{
			@Override
			public void onClick()
			{

			}
		};
		GUIResourceIDHelper.setElementId(deleteRepresentationElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_DELETE_REPRESENTATION());
	}

	public void fillRepresentationSelectorGroup()
	{
		// getRepresentationsGroup guarantees that the group and addRepresentationElement exist
		// before the group is emptied and refilled.
		getRepresentationsGroup().clear();
		// A new selector is built on each call and replaces the previous one in the field that
		// getSelector returns.
		selector = new RepresentationSelector(docComponent, "rbnGroupRepresentation");
		representationSelectionOperationsGroup.addGroupPanel(selector, "representationimage");
		List<GroupElement> contextMenuElements = new ArrayList<>();
		contextMenuElements.add(addRepresentationElement);

		selector.setGroupElements(contextMenuElements);

		// The context menu holds only the add-representation entry. It opens below the group's
		// bottom icon when the group's open-dialog control is clicked.
		DropDownGroupContextMenu contextMenu = new DropDownGroupContextMenu(contextMenuElements, null);

		representationSelectionOperationsGroup.setOpenDialogClickHandler(
				click -> contextMenu.showByRelativePosition(representationSelectionOperationsGroup.getBottomIcon()),
				Intl.getIntl().TXT_REPRESENTATION());
		// Repaints the group so that the new selector panel and click handler show up at once.
		representationSelectionOperationsGroup.paint();
	}

	public void fillRepresentationGroup()
	{
		// Does nothing until getRepresentationsGroup has created the group; otherwise the group is
		// reduced to just the add button.
		if(representationSelectionOperationsGroup != null)
			{
			representationSelectionOperationsGroup.clear();
			representationSelectionOperationsGroup.addGroupElement(addRepresentationElement);
		}
	}

	public Group getRepresentationsGroup()
	{
		if(representationSelectionOperationsGroup == null)
		{
			representationSelectionOperationsGroup = Group.create(Intl.getIntl().TXT_REPRESENTATION(), "rbnGroupRepresentation");
			// The representation buttons are created together with the group, so the rights
			// updates in updateRights find them once this getter has run.
			createRepresentationButtons();
		}
		return representationSelectionOperationsGroup;
	}

	public Group getSimilarDocumentsGroup()
	{
		if(similarDocumentsGroup == null)
		{
			// The elements are built before the group so that similarVersions is non-null when it
			// is added.
			createSimilarDocumentsGroupElements();
			similarDocumentsGroup = Group.create(Intl.getIntl().RBN_FULLTEXT(), "rbnGroupFulltext");
			similarDocumentsGroup.addGroupElement(similarVersions);
		}
		return similarDocumentsGroup;
	}

	private void createSimilarDocumentsGroupElements()
	{
		String str = Intl.getIntl().TXT_SIMILAR_DOCUMENTS();
		similarVersions = new GroupElement(new GroupIcon32(str, images.similarDocuments32()), str,
				"ID_ShowSimilarDocuments")
		{
			@Override
			public void onClick()
			{
				// Opens the similar-documents tab in the main workspace for this document, its tab
				// session and its retention flag.
				SimilarDocumentsTab.getSimilarDocumentsTab(MainEntryPoint.get().getTabbedWorkSpace(), docComponent.getDocId(), docComponent.getTabSession(), docComponent
						.isRetentionDocument());

			}
		};
	}

	public Group getSendGroup()
	{
		return getSendGroup(false);
	}

	public Group getSendGroup(boolean overwriteExportButton)
	{
		// Only the first call's argument matters, because the group is cached. With
		// overwriteExportButton true the group stays empty, yet the send elements are still
		// created, so updateRights can set their state.
		if(sendGroup == null)
		{
			createSendGroupElemets();
			sendGroup = Group.create(Intl.getIntl().PNL_OUTPUT(), "rbnGroupOutput");
			if(!overwriteExportButton)
			{
				// The export drop-down appears when the document is shown and is not index-only.
				// Otherwise a large copy-link button takes its place, if the login result allows
				// copy links.
				if(docComponent.isShowDocument() && !docComponent.isIndexOnly())
				{
					sendGroup.addGroupElement(exportDropDown);
				}
				else
				{
					if(MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
					{
						sendGroup.addGroupElement(createBigCopyLink());
					}
				}
				sendGroup.addGroupElement(mailDropDownElement);
				// The share element is built here and kept in the field so that updateRights can
				// hide it later.
				shareElement = ShareDialog.buildRibbonElement(docComponent.getViewerTabSession(), docComponent);
				sendGroup.addGroupElement(shareElement);
			}
		}
		return sendGroup;
	}

	private GroupElement createBigCopyLink()
	{
		String str = Intl.getIntl().TXT_COPY_TO_CLIPBOARD();
		GroupElement copyReferenceToClipboardVertical = new GroupElement(new GroupIcon32(str, images.copyToClipboard32()), str,
				"ID_CopyLinkToClipboard")
		{
			@Override
			public void onClick()
			{
				// Copies one reference built from the document id, the type value 2 and the action
				// "showdocument".
				MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(docComponent.getDocId(),
						2, "showdocument", null), docComponent.getTabSession());
			}
		};
		// The enabled state is set only here from the link right and the multi flag; updateRights
		// never touches this button.
		copyReferenceToClipboardVertical.setEnabled(menuRights.canSendDocumentLink() && !docComponent.isMulti());
		return copyReferenceToClipboardVertical;
	}

	public GroupElement getSendReferenzButton()
	{
		return sendreferenz;
	}

	public GroupElement getSendFileButton()
	{
		return sendfile;
	}

	private void createSendGroupElemets()
	{
		String str = Intl.getIntl().TXT_SEND();
		sendreferenz = new GroupElement(new GroupIcon(str, images.sendMailReferenz()), str, "ID_SendDocumentLink")
		{
			@Override
			public void onClick()
			{
				// Multi-selection case: the overview is shown in the web-browser viewer, there is
				// no document id, and a selection list exists. The ids are joined with commas, for
				// example ["a","b"] becomes "a,b", and an empty join sends nothing.
				if(docComponent.isDocumentsOverviewShow() && docComponent.isWebbrowserViewer()
						&& (docComponent.getDocId() == null || docComponent.getDocId().isEmpty()) && docComponent.getValidSelectedIds() != null)
				{
					String objList = CubeTabPanelRoot.convertArrayToString(",", docComponent.getValidSelectedIds().toArray(new String[0]));
					if(!"".equals(objList))
					{
						MailUtil.sendObjectReferenceAsMail(objList, docComponent.getTabSession(), 2,
								"showdocument", null, null);
					}
				}
				else
				{
					// Any other case sends a reference to the single current document id.
					MailUtil.sendObjectReferenceAsMail(docComponent.getDocId(), docComponent.getTabSession(),
							2, "showdocument", null, null);
				}
			}
		};

		// Link visibility comes only from the menu right. Whether the button is enabled is decided
		// later in updateRights.
		boolean canSendDocumentLink = menuRights.canSendDocumentLink();
		sendreferenz.setVisible(canSendDocumentLink);

		str = Intl.getIntl().TXT_SEND_MAIL();
		sendfile = new GroupElement(new GroupIcon(str, images.sendMailFile()), str, "ID_SendDocumentData")
		{
			@Override
			public void onClick()
			{
				// Sends the file as mail for a one-element vector holding the current document id,
				// together with the representation number that is currently displayed.
				CrossVector crossVector = new CrossVector<>();
				crossVector.add(docComponent.getDocId());
				MailUtil.sendMailFileWithDialogAction(crossVector, docComponent.getDisplayedRepresentationNumber(), docComponent.getTabSession());
			}
		};
		// Null-safe: a missing login result counts as mail not available.
		boolean sendMailActionAvailable = MainEntryPoint.get().getCache().getLoginReturnObject() != null
				&& MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable();
		sendfile.setVisible(menuRights.canSendDocumentData() && sendMailActionAvailable);

		str = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT();
		exportAsOrignalFormat = new GroupElement(new GroupIcon(str, images.exportAsOriginal()), str, "ID_ExportDocumentInOriginalFormat")
		{
			@Override
			public void onClick()
			{
				// All three export buttons call exportDocument. Only the string passed on as the
				// export mode differs: "1", "2" or "3".
				exportDocument("1");
			}
		};
		// All three export entries depend on the same ID_ExportDocument right for visibility.
		exportAsOrignalFormat.setVisible(menuRights.hasRight("ID_ExportDocument"));
		str = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF();
		exportAsSinglePdf = new GroupElement(new GroupIcon(str, images.exportAsPdf()), str, "ID_ExportDocumentAsSinglePdf")
		{
			@Override
			public void onClick()
			{
				exportDocument("2");
			}
		};
		exportAsSinglePdf.setVisible(menuRights.hasRight("ID_ExportDocument"));
		str = Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations();
		exportAsSinglePdfWithAnnotations = new GroupElement(new GroupIcon(str, images.exportAsPdfWithAnnotations()), str,
				"ID_ExportDocumentAsSinglePdfWithAnnotations")
		{
			@Override
			public void onClick()
			{
				exportDocument("3");
			}
		};
		exportAsSinglePdfWithAnnotations.setVisible(menuRights.hasRight("ID_ExportDocument"));
		str = Intl.getIntl().TXT_COPY_TO_CLIPBOARD();
		copyReferenceToClipboard = new GroupElement(new GroupIcon(str, images.copyToClipboard()), str, "ID_CopyLinkToClipboard")
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onClick()
			{
				// Follows the same multi-selection rule as the send-link button. The
				// single-document path wraps its one reference in a list and uses
				// copyReferencesToClipboard.
				if(docComponent.isDocumentsOverviewShow() && docComponent.isWebbrowserViewer()
						&& (docComponent.getDocId() == null || docComponent.getDocId().isEmpty()) && docComponent.getValidSelectedIds() != null)
				{
					String objList = CubeTabPanelRoot.convertArrayToString(",", docComponent.getValidSelectedIds().toArray(new String[0]));
					if(!"".equals(objList))
					{
						MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(objList, 2,
								"showdocument", null), docComponent.getTabSession());
					}
				}
				else
				{
					List<ObjectsReferenceQueryTransferObject> refs = new ArrayList<>();
					refs.add(new ObjectsReferenceQueryTransferObject(docComponent.getDocId(), 2,
							"showdocument", null));
					MailUtil.copyReferencesToClipBoard(refs, docComponent.getTabSession());
				}
			}
		};
		copyReferenceToClipboard.setVisible(canSendDocumentLink);

		// Drop-down that holds the three export entries. The copy-link entry is appended after a
		// separator only when the login result allows copy links.
		exportDropDown = new GroupElementModernConsistent(images.export32(), Intl.getIntl().TXT_EXPORTVIEW_EXPORT(),
				"exportDropDown", "");

		exportDropDown.addExpandContent(exportAsOrignalFormat);
		exportDropDown.addExpandContent(exportAsSinglePdf);
		exportDropDown.addExpandContent(exportAsSinglePdfWithAnnotations);
		if(MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
		{
			exportDropDown.addSeparator();
			exportDropDown.addExpandContent(copyReferenceToClipboard);
		}
		// The link entry is always in the mail drop-down. The send-file entry is added only for a
		// shown document that is not index-only.
		mailDropDownElement = new GroupElementModernConsistent(images.send32(), Intl.getIntl().PNL_SEND(),
				"mailDropDown", "");
		mailDropDownElement.addExpandContent(sendreferenz);
		if(docComponent.isShowDocument() && !docComponent.isIndexOnly())
		{
			mailDropDownElement.addExpandContent(sendfile);
		}
	}

	public Group getFavoriteGroup()
	{
		return getFavoriteGroup(false);
	}

	public Group getFavoriteGroup(boolean hideFavorites)
	{
		if(documentFavoritesGroup == null)
		{
			createFavoriteGroupElements();
			documentFavoritesGroup = Group.create(Intl.getIntl().PNL_FAVORITES(), "favoritesGroupInDocumentRibbon");
			// Only the first call's argument matters, because the group is cached. When hidden, or
			// when favorites are not visible for the sub-session, the group is created but stays
			// empty.
			if(!hideFavorites && CubeFavoriteHelper.isFavoritesVisible(docComponent.getSubSession()))
			{
				documentFavoritesGroup.addGroupElement(favoritesDropDownElement);
			}
		}
		return documentFavoritesGroup;
	}

	private void createFavoriteGroupElements()
	{
		String str = Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES();
		addToFavorites = new GroupElement(new GroupIcon(str, images.favorites()), str,
				"addDocumentToFavorites")
		{
			@Override
			public void onClick()
			{
				// Reads the Ctrl key state of the current click event and passes it on with the
				// add request.
				boolean ctrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
				CubeFavoriteHelper.addInformationObjectToFavorites(docComponent.getSubSession(), docComponent.getTabSession(),
						docComponent.getDocId(), 2, ctrlPressed);
			}
		};
		GUIResourceIDHelper.setElementId(addToFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_RIBBON_FAVORITES_ADD_TO_FAVORITES_BUTTON());
		addToFavorites.setVisible(true);

		str = Intl.getIntl().TXT_FAVORITES_REMOVE_FROM_FAVORITES();
		removeFromFavorites = new GroupElement(new GroupIcon(str, images.deleteFavorite()), str,
				"removeDocumentFromFavorites")
		{
			@Override
			public void onClick()
			{
				CubeFavoriteHelper.removeInformationObjectFromFavorites(docComponent.getSubSession(), docComponent.getDocId(),
						2);
			}
		};
		GUIResourceIDHelper.setElementId(removeFromFavorites.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
				.DOCUMENT_RIBBON_FAVORITES_REMOVE_FROM_FAVORITES_BUTTON());
		removeFromFavorites.setVisible(true);

		str = Intl.getIntl().TXT_FAVORITES_SETUP();
		renameFavorite = new GroupElement(new GroupIcon(str, images.renameFavorite()), str,
				"renameFavoriteDocument")
		{
			@Override
			public void onClick()
			{
				CubeFavoriteHelper.renameFavoriteInformationObject(docComponent.getSubSession(), docComponent.getTabSession(), docComponent.getDocId(),
						2);
			}
		};
		GUIResourceIDHelper.setElementId(renameFavorite.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_RIBBON_FAVORITES_RENAME_FAVORITE_BUTTON());
		renameFavorite.setVisible(true);

		str = Intl.getIntl().TXT_FAVORITES();
		// Drop-down holding the add, remove and rename entries. Its own onClick does nothing;
		// clicks resolve through the standard action set below.
		favoritesDropDownElement = new GroupElementModern(images.isNotFavorite(), str,
				"favoritesDropDownInDocumentRibbon", GUIResourceIDHelper.getGUIResourceIDs()
						.DOCUMENT_RIBBON_FAVORITES_DROPDOWN_BUTTON(), true)
		{
			@Override
			public void onClick()
			{
			}
		};
		favoritesDropDownElement.addExpandContent(addToFavorites);
		favoritesDropDownElement.addExpandContent(removeFromFavorites);
		favoritesDropDownElement.addExpandContent(renameFavorite);
		GUIResourceIDHelper.setElementId(favoritesDropDownElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs()
				.DOCUMENT_RIBBON_FAVORITES_DROPDOWN_BUTTON());

		// The default action depends on the remove entry. changeFavoritesStatus enables it only
		// for a favorite, so a favorite defaults to removal and anything else to adding.
		favoritesDropDownElement.setStandardAction(() -> {
			if(removeFromFavorites.isEnabled())
			{
				return "removeDocumentFromFavorites";
			}
			else
			{
				return "addDocumentToFavorites";
			}
		});
		favoritesDropDownElement.setVisible(true);
	}

	private void exportDocument(String str)
	{
		// Uses the selected ids in the web-browser overview when there is no document id;
		// otherwise a one-element list holds the current id.
		List<String> objectList = null;
		if(docComponent.isDocumentsOverviewShow() && docComponent.isWebbrowserViewer() && (docComponent.getDocId() == null || docComponent.getDocId().isEmpty()))
		{
			// Multiselect in the documents overview
			objectList = docComponent.getValidSelectedIds();
		}
		else
		{
			objectList = Arrays.asList(docComponent.getDocId());
		}
		// Viewer code passed to the export: HTML5 gives 4, web browser gives 1, OCX gives 2, and
		// any other viewer keeps 3. The checks run in that order, so the first match wins.
		int viewerType = 3;
		if (docComponent.isHTML5Viewer())
			viewerType = 4;
		else if (docComponent.isWebbrowserViewer())
			viewerType = 1;
		else if (docComponent.isOCXViewer())
			viewerType = 2;

		String tabSession = docComponent.getViewerTabSession();
		// The sub-session is looked up in the cache by the viewer tab session, not by the
		// component's own tab session.
		String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		// The export runs for the chosen object list and the displayed representation and
		// part-document numbers, with str passed on as the export mode.
		ResultComponent.exportAction(
				tabSession,
				null,
				objectList,
				docComponent.isRetentionDocument(),
				subSession,
				docComponent.getDisplayedRepresentationNumber(), docComponent.getDisplayedPartDocumentNumber(), str,
				viewerType, getNavigation());
	}

	private void createContentGroupElements()
	{

		String str = Intl.getIntl().TXT_CHECKOUT();
		checkOutElement = new GroupElement(new GroupIcon(str, images.DmsToolbarDocCheckout()), str, "ID_CheckOutDocument")
		{
			@Override
			public void onClick()
			{
				// For the HTML5 viewer the checkout is wrapped in a handler and run through
				// viewerDirtyCheckExecution. Other viewers run the same steps directly.
				if(docComponent.isHTML5Viewer())
				{
					CubeHandler handler = new CubeHandler() {
						@Override
						public void execute() {
							ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
							String tabSession = docComponent.getViewerTabSession();
							// Falls back to the result list's tab session when the viewer has
							// none; the value stays null if both are missing.
							if (tabSession == null && resultComponent != null)
								tabSession = resultComponent.getTabSession();
			
							ResultComponent.checkOutAction(tabSession, docComponent.getDocId(), docComponent.getMutability(), resultComponent, "noswitch", false,
									false);
						}};
					docComponent.viewerDirtyCheckExecution(handler, true, false);
				}
				else
				{
					ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
					String tabSession = docComponent.getViewerTabSession();
					if (tabSession == null && resultComponent != null)
						tabSession = resultComponent.getTabSession();

					ResultComponent.checkOutAction(tabSession, docComponent.getDocId(), docComponent.getMutability(), resultComponent, "noswitch", false, false);
				}

			}
		};
		// Starts disabled; only updateRights enables it, once the document view reports the
		// checkout state.
		checkOutElement.setEnabled(false);
		checkOutElement.setVisible(menuRights.canCheckOutDocument());

		// The drop-down counts as custom-active only while the edit-content element exists and
		// reports itself available.
		editDropDown = new GroupElementModernConsistent(images.editDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_EDIT(),
				"editDropdown", "") {
			@Override
			protected boolean isCustomButtonActive() {
				GroupElement editContentElement = getEditContentElement();
				return editContentElement != null && editContentElement.isAvailable();
			}
		};
		// The default action id "editWithApplet" is the id of editContentElement, so a plain click
		// on the drop-down edits the content.
		editDropDown.setStandardAction(() -> "editWithApplet");

		/* Edit with applet */
		str = Intl.getIntl().TXT_EDIT_WITH_APPLET();
		editContentElement = new GroupElement(new GroupIcon(str, images.editDocument()), str, "editWithApplet")
		{
			@Override
			public void onClick()
			{
				editDocument();
			}
		};
		editContentElement.setEnabled(false);
		// Visible only with the edit right and at least one of the applet or SmartCube checkout
		// preferences; see isEditContentAvailable.
		editContentElement.setVisible(isEditContentAvailable());

		/* Edit decriptor */
		str = Intl.getIntl().TOOLTIP_HITLIST_KEYCHANGE();
		editDescriptorElement = new GroupElement(new GroupIcon(str, images.DmsToolbarDocChangeKeys()), str,
				"editDescriptorFromDocument")
		{
			@Override
			public void onClick()
			{
				executeEditDescriptorsOnClick();
			}
		};
		editDescriptorElement.setEnabled(false);
		// At creation, visibility needs the check-in right and a DocumentViewerTab parent.
		// updateRights later recomputes it with the show-document-keys right instead.
		boolean allowEditDocumentKeys = menuRights.canCheckin() && docComponent.getParentSourceTab() instanceof DocumentViewerTab;
		editDescriptorElement.setVisible(allowEditDocumentKeys);

		str = Intl.getIntl().TXT_REPLACE_CONTENT();
		replaceContentElement = new GroupElement(new GroupIcon(str, images.replaceContent()), str, "replaceContent")
		{
			@Override
			public void onClick()
			{
				ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
				boolean ctrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
				// Null-safe: a missing document view counts as not checked out by the current
				// user.
				boolean checkoutSelf = docComponent.getDocComponentView() != null && docComponent.getDocComponentView().isChecktoutSelf();
				EditContentHandler.startEditContent(docComponent.getTabSession(), resultList, docComponent.getDocId(), docComponent.getMutability(),
						checkoutSelf, ctrlPressed, docComponent.getParentSourceTab());
			}
		};
		replaceContentElement.setEnabled(false);
		replaceContentElement.setVisible(menuRights.canReplaceDocumentContent());

		str = Intl.getIntl().TXT_CHECKIN();
		checkinElement = new GroupElement(new GroupIcon(str, images.checkin()), str, "ID_CheckInDocument")
		{
			@Override
			public void onClick()
			{
				// Uses the same dirty-check wrapping and tab-session fallback as the checkout
				// button.
				if(docComponent.isHTML5Viewer())
				{
					CubeHandler handler = new CubeHandler() {
						@Override
						public void execute() {
							ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
							String tabSession = docComponent.getViewerTabSession();
							if (tabSession == null && resultComponent != null)
								tabSession = resultComponent.getTabSession();
							ResultComponent.checkinAction(tabSession, docComponent.getDocId(), docComponent.getMutability());
						}};
					docComponent.viewerDirtyCheckExecution(handler, true, false);
				}
				else
				{
					ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
					String tabSession = docComponent.getViewerTabSession();
					if (tabSession == null && resultComponent != null)
						tabSession = resultComponent.getTabSession();
					ResultComponent.checkinAction(tabSession, docComponent.getDocId(), docComponent.getMutability());
				}
			}
		};
		checkinElement.setEnabled(false);
		checkinElement.setVisible(menuRights.canCheckin());

		str = Intl.getIntl().TXT_UNDO_CHECKOUT_DOCUMENT();
		undoCheckoutElement = new GroupElement(new GroupIcon(str, images.revokecheckout()), str, "sundocheckout")
		{
			@Override
			public void onClick()
			{
				// When the edit-content subtab is open, closing it (with a dirty check) takes the
				// place of the undo action. Otherwise the undo runs, wrapped in a dirty check for
				// the HTML5 viewer.
				if(EditContentHandler.isEditContentSubtabActivated(docComponent.getParentSourceTab()))
				{
					EditContentHandler.closeEditContentSubtabWithDirtyCheck(docComponent.getParentSourceTab(), true);
				}
				else
				{
					if(docComponent.isHTML5Viewer())
					{
						CubeHandler handler = new CubeHandler() {
							@Override
							public void execute() {
								ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
								String tabSession = docComponent.getViewerTabSession();
								if (tabSession == null && resultComponent != null)
									tabSession = resultComponent.getTabSession();
                
								ResultComponent.undoCheckoutAction(tabSession,
										docComponent.getDocId(), docComponent.getSubSession(), docComponent.getMutability(), docComponent.isIndexOnly());
							}};
                
						docComponent.viewerDirtyCheckExecution(handler, true, false);
                
					}
					else
					{
						ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
						String tabSession = docComponent.getViewerTabSession();
						if (tabSession == null && resultComponent != null)
							tabSession = resultComponent.getTabSession();
						ResultComponent.undoCheckoutAction(tabSession, docComponent.getDocId(),
								docComponent.getSubSession(), docComponent.getMutability(), docComponent.isIndexOnly());
					}
				}
			}
		};
		undoCheckoutElement.setEnabled(false);
		undoCheckoutElement.setVisible(menuRights.canUndoCheckout());
		

		// Entry order in the edit drop-down is checkout, edit, undo checkout, edit descriptors,
		// then a separator and the rights button.
		editDropDown.addExpandContent(checkOutElement);
		editDropDown.addExpandContent(editContentElement);
		editDropDown.addExpandContent(undoCheckoutElement);
		editDropDown.addExpandContent(editDescriptorElement);
		editDropDown.addSeparator();
		editDropDown.addExpandContent(rightsElement);

	}

	
	protected void executeEditDescriptorsOnClick()
	{
		// In a DocumentViewerTab the key-change mask of that tab is opened. Otherwise the generic
		// key-change action runs with the document's state properties.
		if(this.docComponent.getParentSourceTab() instanceof DocumentViewerTab)
		{
			KeyChangeTab kct = ((DocumentViewerTab) this.docComponent.getParentSourceTab()).getKeyChangeTab();
			new KeyChangeMaskOnlyTab(kct).show();
		}
		else
		{
			ResultComponent.keyChangeAction(false, this.docComponent.getParentTabSession(), null, false, this.docComponent.getDocumentStateProperties());
		}
	}

	public RepresentationSelector getSelector()
	{
		return selector;
	}

	@Override
	public void updateRights()
	{
		// Without menu rights no element is changed, and the superclass update does not run
		// either.
		if(this.menuRights == null)
		{
			return;
		}
		// CHECKSTYLE:OFF
		// Many lines to be used by this class
		boolean showSingleDocument = docComponent.isSingleDocumentView();
		boolean isIndexOnly = docComponent.isIndexOnly();
		boolean isContendLink = docComponent.isContentLink();
		boolean isCommentsOnly = docComponent.isCommentsOnly();


		// The wiki-document flag of the view disables sending files and all representation edits
		// further down.
		boolean hasViewerSupportDocxv = false;
		if (this.docComponent.getDocComponentView() != null)
			hasViewerSupportDocxv = this.docComponent.getDocComponentView().isWikiDocument();

		boolean retention = this.docComponent.isRetentionDocument();

		if(this.sendfile != null)
		{
			// Sending the file needs every one of these: the data right, single-document view,
			// mail available, not index-only, not a wiki document, and not a content link.
			this.sendfile.setEnabled(this.menuRights.canSendDocumentData() && showSingleDocument
					&& MainEntryPoint.get().getCache().getLoginReturnObject() != null
					&& MainEntryPoint.get().getCache().getLoginReturnObject().isSendMailAvailable()
					&& !isIndexOnly && !hasViewerSupportDocxv && !isContendLink);
		}
		if(this.sendreferenz != null)
		{
			this.sendreferenz.setEnabled(this.menuRights.canSendDocumentLink() && showSingleDocument);
		}

		if(exportDropDown != null)
		{
			// One flag drives the export drop-down and all three entries, so they are always
			// enabled or disabled together.
			boolean isFeatureEnabled = this.menuRights.canExportDocument() && showSingleDocument && !isIndexOnly && !isContendLink;
			exportDropDown.setEnabled(isFeatureEnabled);
			if(exportAsOrignalFormat != null)
			{
				exportAsOrignalFormat.setEnabled(isFeatureEnabled);
			}
			if(exportAsSinglePdf != null)
			{
				exportAsSinglePdf.setEnabled(isFeatureEnabled);
			}
			if(exportAsSinglePdfWithAnnotations != null)
			{
				exportAsSinglePdfWithAnnotations.setEnabled(isFeatureEnabled);
			}
		}

		if(this.similarVersions != null)
		{
			this.similarVersions.setEnabled(this.menuRights.canShowSimilarDocuments() && showSingleDocument);
		}
		if(this.rightsElement != null)
		{
			this.rightsElement.setEnabled(this.menuRights.canEditDocumentRights() && showSingleDocument && !docComponent.isCurrentReadOnly());
		}
		boolean checktoutOther = false;
		// Favorites and the checkout-dependent buttons are updated only when a document view
		// exists; otherwise they keep their previous state.
		if(this.docComponent.getDocComponentView() != null)
		{
			InformationTransferObject informationTransferObject = this.docComponent.getInformationTransferObject();
			changeFavoritesStatus(informationTransferObject.isAlreadyFavorite());
			// Check if check out button is allowed.
			boolean checkOutAllowed = docComponent.getDocComponentView() != null && !docComponent.getDocComponentView().isChecktoutSelf() && !docComponent.getDocComponentView().isChecktoutOther();
			boolean checkInAllowed = docComponent.getDocComponentView() != null && docComponent.getDocComponentView().isChecktoutSelf();
			checktoutOther = this.docComponent.getDocComponentView().isChecktoutOther();
			boolean isVisibleEditSubTab = EditContentHandler.isEditContentSubtabActivated(docComponent.getParentSourceTab()); 

			if(replaceContentElement != null)
			{
				// Each button's enabled state combines the matching per-document right from the
				// transfer object with the checkout state; visibility comes from the menu right
				// alone.
				replaceContentElement.setEnabled(informationTransferObject.hasRight("replaceContent") && !checktoutOther && !isContendLink);
				// If right not available. make invisible
				replaceContentElement.setVisible(menuRights.canReplaceDocumentContent());
			}

			if(checkinElement != null)
			{
				checkinElement.setEnabled(informationTransferObject.hasRight("ID_CheckInDocument") && checkInAllowed && !isContendLink);
				checkinElement.setVisible(menuRights.canCheckin());
			}
			if(checkOutElement != null)
			{
				checkOutElement.setEnabled(informationTransferObject.hasRight("ID_CheckOutDocument") && checkOutAllowed && !isContendLink);
				// If right not available. make invisible
				checkOutElement.setVisible(menuRights.canCheckOutDocument());
			}
			if(this.undoCheckoutElement != null)
			{
				undoCheckoutElement.setEnabled(informationTransferObject.hasRight("sundocheckout") && checkInAllowed && !isContendLink);
				undoCheckoutElement.setVisible(menuRights.canUndoCheckout());
			}
			if(editContentElement != null)
			{
				// Editing is disabled while the edit-content subtab is open or another user holds
				// the checkout.
				editContentElement.setEnabled(informationTransferObject.hasRight("editWithApplet") && !isVisibleEditSubTab && !checktoutOther && !isContendLink);
				editContentElement.setVisible(isEditContentAvailable());
			}
			if(editDescriptorElement != null)
			{
				editDescriptorElement.setEnabled(informationTransferObject.hasRight("editDescriptorFromDocument") && checkOutAllowed);
				boolean allowEditDocumentKeys = menuRights.canShowDocumentKeys() && docComponent.getParentSourceTab() instanceof DocumentViewerTab;
				editDescriptorElement.setVisible(allowEditDocumentKeys);
			}
		}
		if(this.addRepresentationElement != null)
		{
			// The document display must exist and allow adding representations, in addition to the
			// right, single view, non-wiki, non-retention and non-content-link conditions.
			this.addRepresentationElement.setEnabled(this.menuRights.canAddRepresentations() && docComponent.getDocComponentView() != null && docComponent.getDocComponentView().getDocumentDisplay() != null && docComponent.getDocComponentView().getDocumentDisplay().canAddRepresentation() && showSingleDocument && !hasViewerSupportDocxv && !retention && !isContendLink);
		}
		if(this.deleteRepresentationElement != null)
		{
			this.deleteRepresentationElement.setEnabled(this.menuRights.canDeleteRepresentation() && showSingleDocument && !hasViewerSupportDocxv && !retention && !isContendLink);
		}
		if(this.changeRepresentationElement != null)
		{
			this.changeRepresentationElement.setEnabled(this.menuRights.canEditRepresentation() && showSingleDocument && !hasViewerSupportDocxv && !retention && !isContendLink);
		}

		if(save != null)
		{
			// Save keeps its current enabled state when isReusePrevSaveState is true and may be
			// switched on when it is false. Retention and read-only always disable it. For
			// example, a disabled save with reuse true stays disabled.
			save.setEnabled((save.isEnabled() || !docComponent.isReusePrevSaveState()) && !retention && !docComponent.isCurrentReadOnly());
		}
		// Feeds can be shown only if the document is not comments-only, the display supports
		// feeds, and comments are not force-disabled.
		boolean canShowFeeds = !isCommentsOnly && this.docComponent.getDocComponentView() != null && this.docComponent.getDocComponentView().getDocumentDisplay() != null
				&& this.docComponent.getDocComponentView().getDocumentDisplay().isCanShowFeeds() && 
				!this.docComponent.isForceCommentDisabled();

		showCommentPanel.setVisible(canShowFeeds);
		if(shareElement != null && this.docComponent.getInformationTransferObject() != null)
		{
			InformationTransferObject informationTransferObject = this.docComponent.getInformationTransferObject();
			// The share button is hidden when no filter-rule or temporary sharing option applies.
			// This method only hides it and never makes it visible again.
			if(!informationTransferObject.getInformationObjectSharingView().isFilterRuleTypesManagementEnabled()
					&& informationTransferObject.getInformationObjectSharingView().getFilterRule() == null
					&& informationTransferObject.getInformationObjectSharingView().getFilterRuleType() == null
					&& informationTransferObject.getInformationObjectSharingView().getSelectedFilterRuleTypeId() == null
					&& !informationTransferObject.getInformationObjectSharingView().isTemporarySharingEnabled())
			{
				shareElement.setVisible(false);
			}
		}

		// The new-window and highlight buttons need a shown, attached document that loaded without
		// error and is neither a content link nor comments-only.
		boolean isAttachedAndNoWebpageError = docComponent.isShowDocument() && docComponent.isAttached() && !docComponent.isLoadedWithError() && !isContendLink && !isCommentsOnly;

		showInNewWindow.setVisible(isAttachedAndNoWebpageError);

		boolean highlightsEnabledForDocument = false;
		// Highlighting is offered only when the parent result list exists and has highlighting
		// active.
		ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
		if(resultComponent != null)
		{
			highlightsEnabledForDocument = resultComponent.isHighlightingActive();
		}

		// Both visibility and the activated state apply only to the web-browser and HTML5 viewers.
		toggleHighlight.setVisible(isAttachedAndNoWebpageError && highlightsEnabledForDocument
				&& (docComponent.isWebbrowserViewer() || docComponent.isHTML5Viewer()));
		toggleHighlight.setActivated(isAttachedAndNoWebpageError && docComponent.isHighlightActive()
				&& (docComponent.isWebbrowserViewer() || docComponent.isHTML5Viewer()));

		// Update ribbon display based on visibility of elements
		if(this.documentGroup != null)
		{
			// The group is repainted so that the visibility changes above are reflected in the
			// layout.
			this.documentGroup.paint();
		}
		// CHECKSTYLE:ON

		// Update button state for cases without document id
		if(docComponent.getDocId() == null || docComponent.getDocId().isEmpty())
		{
			// Runs after the normal rules and overrides them for documents with no id.
			updateRibbonStateWithoutDocId();
		}

		//Paint tool bar of viewer
		ViewerWrapper v = docComponent.getViewerWrapper();
		// The viewer's own action toolbar is repainted as well, once its window exists.
		if (v != null && v.getViewerWindowWithInitCheck() != null)
			v.repaintActionToolbar();

		// The superclass update runs last, after all of this class's elements have their state.
		super.updateRights();
	}

	private void changeFavoritesStatus(boolean isFavorite)
	{
		// Does nothing until createFavoriteGroupElements has run. The drop-down icon shows the
		// favorite state, and the enabled entries follow it.
		if(favoritesDropDownElement != null)
		{
			addToFavorites.setEnabled(!isFavorite);
			removeFromFavorites.setEnabled(isFavorite);
			renameFavorite.setEnabled(isFavorite);
			if(isFavorite)
			{
				favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isFavorite().createImage());
			}
			else
			{
				favoritesDropDownElement.getImageContainerElement().setCustomImage(images.isNotFavorite().createImage());
			}
		}
	}

	private void updateRibbonStateWithoutDocId()
	{
		if(this.rightsElement != null)
		{
			this.rightsElement.setEnabled(false);
		}
		// Equivalent to "not (overview shown and web-browser viewer)". So only the multi-selection
		// overview in the web-browser viewer keeps send and export enabled when there is no id.
		if((!docComponent.isDocumentsOverviewShow()) || (!docComponent.isWebbrowserViewer() && docComponent.isDocumentsOverviewShow()))
		{
			if(this.sendfile != null)
			{
				this.sendfile.setEnabled(false);
			}
			if(this.sendreferenz != null)
			{
				this.sendreferenz.setEnabled(false);
			}
			disableExportGroup();
		}
	}

	private void disableExportGroup()
	{
		if(exportDropDown != null)
		{
			exportDropDown.setEnabled(false);
			if(exportAsOrignalFormat != null)
			{
				exportAsOrignalFormat.setEnabled(false);
			}
			if(exportAsSinglePdf != null)
			{
				exportAsSinglePdf.setEnabled(false);
			}
			if(exportAsSinglePdfWithAnnotations != null)
			{
				exportAsSinglePdfWithAnnotations.setEnabled(false);
			}
		}
	}

	public void initPanels()
	{
		initPanels(false);
	}

	public void initPanels(boolean forceSaveVisible)
	{
		if(!binitPanles)
		{

			Group documentGroup = null;

			// Reads as (not wiki and HTML5) or forceSaveVisible. Only in those cases does the
			// document group keep its save button; otherwise it is removed for good.
			if( !docComponent.isWikiDocument() && docComponent.isHTML5Viewer() || forceSaveVisible)
			{
				documentGroup = docComponent.getRibbon().getDocumentGroup();
			}
			else
			{
				documentGroup = docComponent.getRibbon().getDocumentGroupWithoutSave();
			}

			Group favoritesGroup = docComponent.getRibbon().getFavoriteGroup();
			Group representationsGroup = docComponent.getRibbon().getRepresentationsGroup();
			Group sendgroup = docComponent.getRibbon().getSendGroup();
			Group contentGroup = docComponent.getRibbon().getContentGroup();
			// Groups that are null, such as the content group under the OCX viewer, are skipped.
			// The content group is added only for the TASK ribbon type.
			if(documentGroup != null)
			{
				addGroup(documentGroup);
			}
			// Edit group is only added when the ribbon is shown in a task
			if(contentGroup != null && docComponent.getNavigationTabInfo().getRibbonType() == ICubeRibbonElement.CubeMenuElementLocation.TASK)
			{
				addGroup(contentGroup);
			}
			// Representations are added only for a shown, non-wiki document that is neither
			// index-only nor a content link.
			if(representationsGroup != null && !docComponent.isWikiDocument() && !docComponent.isIndexOnly() && docComponent.isShowDocument() && !docComponent.isContentLink())
			{
				/* Add representations group */
				addGroup(representationsGroup);
			}
			
			// Add actions group, even if it is empty
			addGroup(getTaskActionGroup());
			
			// The send and favorites groups are added only when the document is shown.
			if(sendgroup != null && docComponent.isShowDocument())
			{
				addGroup(sendgroup);
			}
			if(favoritesGroup != null && docComponent.isShowDocument())
			{
				addGroup(favoritesGroup);
			}

			// Set last, so the groups are added only once until clear resets the flag.
			binitPanles = true;
		}

	}

	@SuppressWarnings("rawtypes")
	public Group getTaskActionGroup()
	{
		// A fresh group is built from the component on each call, so every call reflects the
		// current tasks.
		taskActionGroup = new TaskActionGroup();
		taskActionGroup.init(docComponent);
		return taskActionGroup.getGroup();
	}

	@Override
	public void clear()
	{
		// Resetting the flag lets initPanels add the cached groups to the ribbon again after the
		// superclass clears it.
		binitPanles = false;
		super.clear();
	}

	public boolean isInitialized()
	{
		return binitPanles;
	}

	public GroupElement getSaveButton()
	{
		return this.save;
	}

	public void setRibbonType(ICubeRibbonElement.CubeMenuElementLocation ribbonType)
	{
		// Applies the type to every group currently attached through the superclass.
		for(Group group : attachedGroups)
		{
			group.setRibbonType(ribbonType);
		}

	}

	public GroupElement getRightsElement() {
		return rightsElement;
	}

	public GroupElement getShowInNewWindow() {
		return showInNewWindow;
	}

	public GroupElement getToggleHighlight() {
		return toggleHighlight;
	}

	public ScreenPositionSelectionGroupElement getShowCommentPanel() {
		return showCommentPanel;
	}


	public GroupElement getCheckOutElement() {
		return checkOutElement;
	}


	public GroupElement getUndoCheckoutElement() {
		return undoCheckoutElement;
	}


	public GroupElement getCheckinElement() {
		return checkinElement;
	}


	public GroupElement getReplaceContentElement() {
		return replaceContentElement;
	}


	public GroupElement getEditContentElement() {
		return editContentElement;
	}


	public GroupElement getEditDescriptorElement() {
		return editDescriptorElement;
	}


	/**
	 * Link to referencing object links menu. E.g.linked tasks or child documents
	 * 
	 * @return Drop down element with sub menu
	 */
	public GroupElement getCrossReferencedElement()
	{
		// Created once, and only when the server info reports version 02_04 or higher; otherwise
		// each call returns null.
		if(crossReferencedDropDownElement == null && MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion02_04OrHeigher())
		{
			crossReferencedDropDownElement = new CrossReferencedGroupElement()
			{
				@Override
				public void updateDataBeforeLoading()
				{
					// Refreshes the opener session, document id and retention flag before each
					// load, so the menu follows the current document.
					setOpenerTabsession(docComponent.getViewerTabSession());
					setInformationObjectId(docComponent.getDocId());
					setRetention(docComponent.isRetentionDocument());
				}
			};
			crossReferencedDropDownElement.setInfoObjectType(2);
			crossReferencedDropDownElement.setVisible(menuRights.hasRight("ID_ShowReferencingObjectLinks"));
			crossReferencedDropDownElement.setUsedTabSession(docComponent.getTabSession());
		}
		return crossReferencedDropDownElement;
	}

	@Override
	public void destroy()
	{
		// References are handed to MemoryCleaner first and then all fields are nulled, so this
		// object cannot be used again afterwards.
		MemoryCleaner.clearReferences(documentGroup, annotationsGroup, representationSelectionOperationsGroup, similarDocumentsGroup, sendGroup, contentGroup, selector, 
				crossReferencedDropDownElement, taskActionGroup, mailDropDownElement);
		docComponent  = null;
		taskActionGroup = null; 
		documentGroup  = null;
		annotationsGroup= null;
		representationSelectionOperationsGroup= null;
		similarDocumentsGroup= null;
		sendGroup= null;
		documentFavoritesGroup= null;
		contentGroup= null;
		images = null;
		selector= null;
		crossReferencedDropDownElement= null;
		save= null;
		checkOutElement= null;
		undoCheckoutElement= null;
		checkinElement= null;
		replaceContentElement= null;
		editDropDown= null;
		editContentElement= null;
		editDescriptorElement= null;
		similarVersions= null;
		sendreferenz= null;
		sendfile= null;
		exportDropDown= null;
		mailDropDownElement= null;
		exportAsOrignalFormat= null;
		exportAsSinglePdf= null;
		exportAsSinglePdfWithAnnotations= null;
		favoritesDropDownElement= null;
		addToFavorites= null;
		removeFromFavorites= null;
		renameFavorite= null;
		changeRepresentationElement= null;
		deleteRepresentationElement= null;
		addRepresentationElement= null;
		shareElement= null;
		rightsElement= null;
		showInNewWindow= null;
		toggleHighlight= null;
		showCommentPanel= null;
	}

	private boolean isEditContentAvailable()
	{
		// Preferences are read from the cache for the component's sub-session.
		ClientUserPreferences pref = MainEntryPoint.get().getCache().getUserPreferences(docComponent.getSubSession());
		return menuRights.canEditDocument() && (pref.isCheckOutAppletEnabled() || pref.isCheckoutSmartCubeEnabled());
	}

	public DocComponent getDocComponent() {
		return docComponent;
	}

	/**
	 * If the document is checked out by the current user, edit it with the applet or SmartCube,
	 * otherwise run the check-out action.
	 */
	private void editDocument()
	{
		// Get check out client preference from cache
		ClientUserPreferences pref = MainEntryPoint.get().getCache().getUserPreferences(docComponent.getSubSession());
		// The result list serves as the editing context and as the fallback source for the tab
		// session.
		ResultComponent resultComponent = MainEntryPoint.get().getCache().getResultList(docComponent.getParentTabSession());
		boolean checkoutSelf = docComponent.getDocComponentView() != null && docComponent.getDocComponentView().isChecktoutSelf();

		if (checkoutSelf)
		{
			// When the document is checked out by the current user, the applet is used in
			// preference to SmartCube, and nothing happens if neither is enabled.
			if (pref.isCheckOutAppletEnabled())
				ResultComponent.editWithApplet(docComponent.getDocId(), resultComponent, docComponent.getMutability());
			else if (pref.isCheckoutSmartCubeEnabled())
				ResultComponent.editWithSmartCube(docComponent.getDocId(), resultComponent);
		}
		else
		{
			String tabSession = docComponent.getViewerTabSession();
			if (tabSession == null && resultComponent != null)
				tabSession = resultComponent.getTabSession();
			// Unlike the checkout button, which passes "noswitch" with false, this call checks out
			// with "showfile" and true as the last flag.
			ResultComponent.checkOutAction(tabSession, docComponent.getDocId(), docComponent.getMutability(), resultComponent, "showfile", false, true);
		}
	}

}
