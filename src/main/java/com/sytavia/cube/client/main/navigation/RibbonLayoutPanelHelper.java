/*
 * Builds the ribbon's grid-layout group for one result grid and keeps it in step with the grid
 * state. The group holds one drop-down, which rebuilds its list each time it is clicked. The list
 * can hold a view-switch submenu, a preview submenu, the aggregation entry, the column and layout
 * options, and save/delete. getLayoutViewPreviewGroup creates the elements once and stores them in
 * fields. The update methods and the drop-down click then refresh their visibility and checked
 * state from the table's grid state. The drop-down is created first because most child elements
 * receive it and close it after their action.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.HasHierarchicalView;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.list.SmartResultGridWithDocPreview;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.GridLayout;
import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.client.ui.table.LayoutDialog;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.GroupElementWithCheckedState;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RibbonLayoutPanelHelper {
    
    /**
     * Set when the class loads, so MainEntryPoint.get() must already return the running entry
     * point before this helper is first touched.
     */
    protected static Images images = MainEntryPoint.get().getImages();
    
    /**
     * Grid whose state drives every visibility and checked-state decision. Creation and most
     * update paths dereference it.
     */
    private SmartGrid table;
    /**
     * May be null; the preview, aggregation and view-refresh branches check it before use.
     */
    private ResultComponent resultComponent;

    /**
     * Created once by getLayoutViewPreviewGroup(false) and reused afterwards; the drop-down click
     * ends by running its ribbon scripting.
     */
    private Group layoutViewPreviewGroup = null;
    /**
     * Parent passed to every checked-state element and closed by each element's click handler, so
     * it must exist before any child is created.
     */
    private GroupElementModern layoutViewPreviewDropDown = null;
    
    private GroupElement layoutSaveElement = null;
    private GroupElement layoutDeleteElement = null;
    private GroupElement layoutAdjustColumnsElement = null;
    private GroupElementWithCheckedState layoutShowUserIconElement = null;
    private GroupElementWithCheckedState layoutShowAdditionalInformationElement = null;
    private GroupElementWithCheckedState layoutShowHotspotElement = null;

    /**
     * Only created when MainEntryPoint.isSedna holds for the table's session. Its creation also
     * creates all four mode elements below, so non-null here implies they exist.
     */
    private GroupElementModern changeViewGroupElement = null;
    private GroupElementWithCheckedState modeDefault = null;
    private GroupElementWithCheckedState modeTreeView = null;

    private GroupElementWithCheckedState modeThumbnailView = null;
    private GroupElementWithCheckedState modeAdapativeCardView = null;

    /**
     * Preview submenu. It is rebuilt whenever any of the preview child fields below is still null.
     */
    private GroupElementModern previewGroupElement = null;
    private GroupElementWithCheckedState manualPreviewModeDocument = null;
    private GroupElementWithCheckedState manualPreviewModeMetadata = null;
    private GroupElementWithCheckedState manualPreviewModeFeeds = null;

    private GroupElement previewChangePosition = null;
    private GroupElement turnOffPreview = null;
    private GroupElement aggregation = null;
    
    /**
     * Not passed in. It is filled as a side effect of isPreviewModePossible, which the drop-down
     * click calls before any preview element is built or refreshed.
     */
    private ResultComponentWithPreview resultComponentWithPreview = null;

    /**
     * {@link RibbonLayoutPanelHelper} Konstruktor
     * @param resultComponent
     * @param table
     */
    public RibbonLayoutPanelHelper(ResultComponent resultComponent, SmartGrid table) {
        // The constructor only stores both references; no ribbon element exists until
        // getLayoutViewPreviewGroup is called.
        this.resultComponent = resultComponent;
        this.table = table;
    }
    
    public Group getLayoutViewPreviewGroup() {
        // Without a table nothing can be built, because element creation reads the tab session and
        // grid state from it.
        if (table != null) {
            // Passing false makes the first call also create the Group and add the drop-down to
            // it.
            return getLayoutViewPreviewGroup(false);
        }
        return null;
    }

    public void updateLayoutViewDropDownElement() {
        // Public refresh entry. Each step only touches elements that were actually created, so
        // calling it before the group exists is harmless.
        updateLayoutElements();
        updateChangeViewElements();
        updateAggregation();
    }

    private void adjustColumnsAction() {
        // Opens the column dialog for the tab that owns this table's session.
        LayoutDialog.buildDlg(CubeTab.getCubeTab(table.getTabSession()), table);
    }

    private void changeResultDlg(AlternativeResultDlg alternativeResultDlg ){
        // Only SmartResultGrid can persist the selected alternative dialog and reset itself; for
        // other grid types a click does nothing.
        if(table instanceof SmartResultGrid){
            ((SmartResultGrid)table).updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(alternativeResultDlg);
        }
    }

    private void createAdaptiveCardModeElement() {
        modeAdapativeCardView = new GroupElementWithCheckedState(
                Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_CARDS_CAPTION(),
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_CARD_VIEW(), 
                "contextMenuModeCardView", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // A second click on the already active view only closes the menu. Otherwise the
                // grid switches to mode 8, the value changeCheckedState maps to this element.
                if (!getCheckedState()) {
                    ((SmartResultGrid) table).setGraphicalViewSwitchState(table.getCubeSmartGridState(), 8);
                    // Re-reads the active mode from the table so exactly one of the four mode
                    // elements ends up checked.
                    changeCheckedState();
                }
                
                // Closed in both branches, so the menu disappears even when nothing changed.
                layoutViewPreviewDropDown.close();
            }

            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };
        
        GUIResourceIDHelper.setElementId(modeAdapativeCardView.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_CARD_VIEW());
        
        // Hidden until updateChangeViewElements finds the card view active on the grid.
        modeAdapativeCardView.setVisible(false);
    }
    
    private GroupElementWithCheckedState createAlternativeResultDlgOptionElement(AlternativeResultDlg alternativeResultDlg, String name, String elementResourceId) {
        // Caption is the dialog's display name. The click switches the grid to this alternative
        // dialog through changeResultDlg.
        GroupElementWithCheckedState optionElement = new GroupElementWithCheckedState(
                alternativeResultDlg.getDisplayName(),
                elementResourceId, 
                name, layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                changeResultDlg(alternativeResultDlg);
                layoutViewPreviewDropDown.close();
            }
        };
        // Checked state comes from the dialog's own selected flag, not from the grid's active list
        // mode.
        optionElement.setCheckedState(alternativeResultDlg.isSelected());
        optionElement.setVisible(true);
        
        GUIResourceIDHelper.setElementId(optionElement.getElement(), elementResourceId);
        return optionElement;
    }
    
    private List<GroupElement> createAlternativeResultDlgOptions() {
        // Builds a fresh list of new elements on every call; none are cached in fields.
        List<GroupElement> result = new ArrayList<GroupElement>();
        
        AlternativeResultDlgInformation alternativeResultDlgInformation = table.getCubeSmartGridState().getAlternativeResultDlgInformation();
        
        // With no alternative-dialog information the result is an empty list, which callers treat
        // as "no alternatives".
        if (alternativeResultDlgInformation != null) {
            List<AlternativeResultDlg> alternativeResultDlgList = alternativeResultDlgInformation.getAlternativeResultDlgList();
            
            // Sorts the list obtained from the grid state by display name, so options appear
            // alphabetically, e.g. "Archive" before "Invoices".
            alternativeResultDlgList.sort((o1, o2) -> o1.getDisplayName().compareTo(o2.getDisplayName()));

            for (AlternativeResultDlg alternativeResultDlg : alternativeResultDlgList) {
                // Both the name and the resource id end in the dialog id, so each option gets a
                // distinct id, e.g. id 12 gives "contextMenuResultlistAlternative_12".
                String name = "contextMenuResultlistAlternative_" + alternativeResultDlg.getResultDlgId();
                String elementResourceId = GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_RESULTLIST_ALTERNATIVE() + alternativeResultDlg.getResultDlgId();
                
                GroupElement groupElement = createAlternativeResultDlgOptionElement(alternativeResultDlg, name, elementResourceId);
                result.add(groupElement);
            }
        }
        
        return result;
    }
    
    private void createChangeViewElements() {
        // The four mode elements must exist before changeViewGroupElement, because its mouseOver
        // handler and isOnlyOneViewActive dereference all of them.
        createDefaultModelElement();
        createTreeModeElement();
        createThumbnailModeElement();
        createAdaptiveCardModeElement();

        String changeView = Intl.getIntl().TXT_SWITCH_VIEW();

        changeViewGroupElement = new GroupElementModern(images.transparentPixel(), changeView, "contextMenuModeOption",
                GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_MODE_OPTION(), GroupElementModernBasic.AlignmentMode.HORIZONTAL) {
            @Override
            public void mouseOver(Event event) {
                // The submenu is rebuilt on every hover, so elements made visible later by
                // updateChangeViewElements appear without recreating anything.
                clearExpandContent();
                addExpandContent(modeDefault);
                addExpandContent(modeTreeView);
                addExpandContent(modeThumbnailView);
                addExpandContent(modeAdapativeCardView);

                // Refreshes the check marks so the submenu always shows the table's current list
                // mode.
                changeCheckedState();
                
                // createAlternativeResultDlgOptions is called here and again below; each call
                // builds new element instances.
                if (isAlternativeResultDlgAvailable() && !createAlternativeResultDlgOptions().isEmpty()) {
                    addSeparator();           
                    
                    // With at most one visible view there is nothing to switch between. The modes
                    // and the separator are dropped, so only the alternatives remain. Example:
                    // only the default view visible plus two alternatives gives a list of just
                    // those two.
                    if (isOnlyOneViewActive()) {
                        clearExpandContent();
                    }
                    
                    for (GroupElement groupElement : createAlternativeResultDlgOptions()) {
                        addExpandContent(groupElement);
                    }
                }
            }

            // Clicking the submenu header does nothing; its content is shown through mouseOver.
            @Override
            public void onClick() {
            }
            
            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };
        
        GUIResourceIDHelper.setElementId(changeViewGroupElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_MODE_OPTION());
        // LIST expand mode makes the children show as a vertical list.
        changeViewGroupElement.setExpandMode(GroupElementModernBasic.ExpandMode.LIST);
    }
    
    private void createDefaultModelElement() {
        String defaultView = Intl.getIntl().TXT_DEFAULT();
        modeDefault = new GroupElementWithCheckedState(defaultView, GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_DEFAULT_VIEW(), "contextMenuModeDefaultView", layoutViewPreviewDropDown) {

            @Override
            public void onClick() {
                if (!getCheckedState()) {
                    // Unlike thumbnail and card, default and tree also store the grid mode and
                    // adjust the group panel before switching the view state.
                    setModeAction(GridMode.GROUP);
                    ((SmartResultGrid) table).setGraphicalViewSwitchState(table.getCubeSmartGridState(), 1);
                    changeCheckedState();
                }
                
                layoutViewPreviewDropDown.close();
            }
            
            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };
        
        GUIResourceIDHelper.setElementId(modeDefault.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_DEFAULT_VIEW());
        // Starts hidden; updateChangeViewElements shows it once the grid reports its grid view as
        // active.
        modeDefault.setVisible(false);
    }

    private void createLayoutAdjustColumnsElement() {
        String changeColumnsText = Intl.getIntl().TXT_CHANGE_COLUMNS();
        // The drag-free element variant is used, so the entry cannot be dragged into a toolbox.
        layoutAdjustColumnsElement = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(changeColumnsText, images.changeColumn()),
        		changeColumnsText, "contextMenuChangeColumns") {

            @Override
            public void onClick() {
                adjustColumnsAction();
                layoutViewPreviewDropDown.close();
            }
        };
        
        GUIResourceIDHelper.setElementId(layoutAdjustColumnsElement.getElement(),
        				GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_CHANGE_COLUMNS());

        // Visible from the start, unlike save, delete and the option toggles, which wait for the
        // layout state.
        layoutAdjustColumnsElement.setVisible(true);
    }

    private void createLayoutDeleteElement() {
        String text = Intl.getIntl().TXT_DELETE_LAYOUT();
        layoutDeleteElement = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(text, images.deleteLayout()), text, "deleteLayout") {

            @Override
            public void onClick() {
                // Refreshes the layout elements right after deleting, so the delete entry can hide
                // again when the layout state no longer allows deletion.
                GridLayout.deleteLayoutAction(table);
                updateLayoutElements();
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(layoutDeleteElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_LAYOUT_DELETE());

        // Hidden by default; updateLayoutElements decides its visibility from
        // LayoutObject.isCanDeleteLayout.
        layoutDeleteElement.setVisible(false);
    }

    private void createLayoutElements() {
        // Runs only when the layout was active at first build. Otherwise these fields stay null
        // and every update method skips them.
        createLayoutSaveElement();
        createLayoutDeleteElement();
        createLayoutAdjustColumnsElement();
        createLayoutShowUserIconElement();
        createLayoutShowAdditionalInformationElement();
        createLayoutShowHotspotElement();
        // The aggregation element is created here, so it exists only when the layout was active at
        // first build.
        createAggregation();
    }

    private void createLayoutSaveElement() {
        String text = Intl.getIntl().TXT_SAVE_LAYOUT();
        layoutSaveElement = new GroupElement.GroupElementNoToolBoxDrag(new GroupIcon(text, images.saveLayout()), text, "saveLayout") {

            @Override
            public void onClick() {
                // Saves, then re-evaluates save/delete visibility, since a saved layout may now
                // allow deletion.
                GridLayout.saveLayoutAction(table);
                updateLayoutElements();
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(layoutSaveElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_LAYOUT_SAVE());

        layoutSaveElement.setVisible(false);
    }

    private void createLayoutShowAdditionalInformationElement() {
        layoutShowAdditionalInformationElement = new GroupElementWithCheckedState(
                Intl.getIntl().TXT_SHOW_ADDITIONAL_INFORMATIONS(),
                GUIResourceIDHelper.getGUIResourceIDs().SHOW_ADDITIONAL_INFORMATIONS(), 
                "showAdditionalInformations", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Passes the opposite of the current check. The check itself is refreshed from the
                // layout options the next time the drop-down opens.
                showAdditionalInformationAction(!getCheckedState());
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(layoutShowAdditionalInformationElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_ADDITIONAL_INFORMATIONS());
        layoutShowAdditionalInformationElement.setVisible(false);
    }

    private void createLayoutShowHotspotElement() {
        layoutShowHotspotElement = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_HOTSPOT(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_HOTSPOT(), "showHotspot", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Same toggle pattern as the other option entries: the negated current check goes
                // to the table as the new value.
                showHotspotAction(!getCheckedState());
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(layoutShowHotspotElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_HOTSPOT());
        layoutShowHotspotElement.setVisible(false);
    }

    private void createLayoutShowUserIconElement() {
        layoutShowUserIconElement = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_PICTURE(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_PICTURE(), "showPicture", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Toggles the user-picture column; isUserIconActive later reads the result back
                // from the column's hidden flag.
                showUserIconAction(!getCheckedState());
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(layoutShowUserIconElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SHOW_PICTURE());
        layoutShowUserIconElement.setVisible(false);
    }

    private void createLayoutViewPreviewGroupElements() {
        // The last constructor argument differs from the submenu elements, which pass an alignment
        // mode instead.
        layoutViewPreviewDropDown = new GroupElementModern(images.layoutResultList(),
                Intl.getIntl().TXT_RIBBON_DROPDOWN_VIEW(), "layoutDropDown",
                GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_LAYOUT_OPTION(), true) {

            @Override
            public void onClick() {
                // Refreshes layout visibility before the list is assembled, so the added entries
                // reflect the current grid state.
                updateLayoutElements();
                List<GroupElement> alternativeResultDlgOptions = createAlternativeResultDlgOptions();
                // The list is cleared and rebuilt on every open; each section adds its entries
                // followed by a separator.
                clearExpandContent();
                
                // The view switch is offered only when there is a real choice: more than one
                // visible view, or at least one alternative dialog. The null check also guarantees
                // the four mode elements exist for isOnlyOneViewActive.
                if (changeViewGroupElement != null && (!isOnlyOneViewActive() || !alternativeResultDlgOptions.isEmpty())) {
                    addExpandContent(changeViewGroupElement);
                    addSeparator();
                }

                // isPreviewModePossible runs first, so resultComponentWithPreview is set before
                // the preview elements are created or refreshed.
                if (isPreviewModePossible() && resultComponent != null) {
                	createOrChangeStatusPreviewModeElements();
                    addExpandContent(previewGroupElement);
                    addSeparator();
                }
                
                // The aggregation element is added whenever it exists; its own visibility is set
                // by updateAggregation.
                if (resultComponent != null && aggregation != null) {
                    addExpandContent(aggregation);
                    addSeparator();
                }
                
                // Evaluated on each open. The layout entries also need createLayoutElements to
                // have run at first build, so the layout must have been active then too.
                if (isLayoutActive()) {
                    addExpandContent(layoutAdjustColumnsElement);
                    addExpandContent(layoutShowUserIconElement);
                    addExpandContent(layoutShowAdditionalInformationElement);
                    addExpandContent(layoutShowHotspotElement);

                    addSeparator();

                    addExpandContent(layoutSaveElement);
                    addExpandContent(layoutDeleteElement);
                }

                // Requires the group to exist, which holds when the drop-down was created through
                // getLayoutViewPreviewGroup(false).
                layoutViewPreviewGroup.executeRibbonScripting();
            }
        };
        GUIResourceIDHelper.setElementId(layoutViewPreviewDropDown.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_LAYOUT_OPTION());
        layoutViewPreviewDropDown.setExpandMode(GroupElementModernBasic.ExpandMode.LIST);
        layoutViewPreviewDropDown.setVisible(true);

        // Layout elements are created only when the table can show them and layout is enabled at
        // this moment.
        if (isLayoutActive()) {
            createLayoutElements();
        }

        // View-switch elements exist only for sessions that MainEntryPoint.isSedna accepts;
        // otherwise changeViewGroupElement stays null and the switch never shows.
        if (MainEntryPoint.isSedna(table.getTabSession())) {
            createChangeViewElements();
        }
    }

    private void createOrChangeStatusPreviewModeElements() { 
        if (resultComponent != null) {
            
            // Any of these still null forces a full rebuild of the preview elements. This includes
            // the feeds element when the comment right was missing, since it is then never
            // created.
            if (manualPreviewModeDocument == null ||
                manualPreviewModeMetadata == null ||
                manualPreviewModeFeeds == null ||
                previewChangePosition == null) {
                    
                createPreviewModeElements(); 
            }
            else {
                // On later opens the existing elements are kept and their checks re-read from the
                // preview component, because the preview state can change elsewhere.
                manualPreviewModeDocument.setCheckedState(resultComponentWithPreview.isPreviewModeDocumentActivated());
                manualPreviewModeMetadata.setCheckedState(resultComponentWithPreview.isPreviewModeMetadataActivated());
                manualPreviewModeFeeds.setCheckedState(resultComponentWithPreview.isPreviewModeFeedsActivated());
    
                // Orientation change and turning off make sense only while at least one preview
                // kind is active, so both are enabled from isPreviewActive.
                previewChangePosition.setEnabled(isPreviewActive());
                turnOffPreview.setEnabled(isPreviewActive());
            }
        }
    }

    private void createPreviewModeChangeElement() {
        String changePosition = Intl.getIntl().TXT_PREVIEW_ORIENTATION();
        previewChangePosition = new GroupElement(new GroupIcon(changePosition, images.gridPreviewOrientation()), changePosition,
                "previewOrientation") {
            @Override
            public void onClick() {
                // Delegates the position change to the preview component and leaves the check
                // state alone.
                resultComponentWithPreview.previewModeChangePosition();
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(previewChangePosition.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_ORIENTATION());
        previewChangePosition.setEnabled(isPreviewActive());
        previewChangePosition.setVisible(true);
    }

    private void createPreviewModeDocumentElement() {
        manualPreviewModeDocument = new GroupElementWithCheckedState(
                resultComponentWithPreview.getTextForDocumentPreview(),
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_DOCUMENT(),
                "previewDocument", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Toggles document preview, closes the menu, then re-reads the component's state
                // rather than assuming the toggle succeeded.
                resultComponentWithPreview.previewModeDocumentActivation();
                layoutViewPreviewDropDown.close();
                manualPreviewModeDocument.setCheckedState(resultComponentWithPreview.isPreviewModeDocumentActivated());
            }
        };
        GUIResourceIDHelper.setElementId(manualPreviewModeDocument.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_DOCUMENT());
        manualPreviewModeDocument.setCheckedState(resultComponentWithPreview.isPreviewModeDocumentActivated());
        manualPreviewModeDocument.setVisible(true);
    }

    private void createPreviewModeElements() {
    	// The child elements need the preview component. previewGroupElement below is still built
    	// when it is null.
    	if (resultComponentWithPreview != null) {
	        createPreviewModeDocumentElement();
	        createPreviewModeMetadataElement();
	        // Feeds/comments are offered only when the user holds the comment right for this
	        // result type; see hasMenuRightForVersion.
	        if (hasMenuRightForVersion(resultComponentWithPreview.getResultType())) {
	            createPreviewModeFeedsElement();
	        }
	        createPreviewModeChangeElement();
	        createTurnOffPreviewMode();
    	}
        
        String previeWtext = Intl.getIntl().TXT_PREVIEW();
        previewGroupElement = new GroupElementModern(images.transparentPixel(), previeWtext, "previewDropDown",
                GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREVIEW_OPTION(), GroupElementModernBasic.AlignmentMode.HORIZONTAL) {
            @Override
            public void mouseOver(Event event) {
                // Rebuilt on each hover. The feeds entry is added only with the same menu right
                // that allowed its creation.
                clearExpandContent();
                addExpandContent(manualPreviewModeDocument);
                addExpandContent(manualPreviewModeMetadata);
                if (hasMenuRightForVersion(resultComponentWithPreview.getResultType())) {
                    addExpandContent(manualPreviewModeFeeds);
                }
                addSeparator();
                addExpandContent(previewChangePosition);
                addExpandContent(turnOffPreview);

                // Runs the ribbon scripting again after the submenu content is replaced.
                layoutViewPreviewGroup.executeRibbonScripting();
            }

            @Override
            public void onClick() {
            }
            
            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };
        
        // Marks the submenu as filled on demand, which matches mouseOver supplying its content.
        previewGroupElement.setHasDelayedContent(true);
        GUIResourceIDHelper.setElementId(previewGroupElement.getElement(), GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREVIEW_OPTION());
        previewGroupElement.setExpandMode(GroupElementModernBasic.ExpandMode.LIST);
    }

    private void createPreviewModeFeedsElement() {
        manualPreviewModeFeeds = new GroupElementWithCheckedState(Intl.getIntl().TXT_SHOW_COMMENTS(),
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_FEEDS(),
                "previewFeeds", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Same pattern as document preview: toggle, close, then mirror the component's
                // reported state in the check mark.
                resultComponentWithPreview.previewModeFeedsActivation();
                layoutViewPreviewDropDown.close();
                manualPreviewModeFeeds.setCheckedState(resultComponentWithPreview.isPreviewModeFeedsActivated());
            }
        };
        GUIResourceIDHelper.setElementId(manualPreviewModeFeeds.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_FEEDS());
        manualPreviewModeFeeds.setCheckedState(resultComponentWithPreview.isPreviewModeFeedsActivated());
        manualPreviewModeFeeds.setVisible(true);
    }

    private void createPreviewModeMetadataElement() {
        manualPreviewModeMetadata = new GroupElementWithCheckedState(Intl.getIntl().PNL_METADATA(),
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_METADATA(), "previewMetadata", layoutViewPreviewDropDown) {
            @Override
            public void onClick() {
                // Toggles metadata preview and syncs the check from the component afterwards.
                resultComponentWithPreview.previewModeMetadataActivation();
                layoutViewPreviewDropDown.close();
                manualPreviewModeMetadata.setCheckedState(resultComponentWithPreview.isPreviewModeMetadataActivated());
            }
        };
        GUIResourceIDHelper.setElementId(manualPreviewModeMetadata.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_PREVIEW_METADATA());
        manualPreviewModeMetadata.setCheckedState(resultComponentWithPreview.isPreviewModeMetadataActivated());
        manualPreviewModeMetadata.setVisible(true);
    }

    private void createThumbnailModeElement() {
        modeThumbnailView = new GroupElementWithCheckedState(
                Intl.getIntl().TXT_VIEWING_SETTINGS_DLG_THUMBNAIL_CAPTION(),
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_GRAPHICAL_VIEW(),
                "contextMenuModeThumbnailView", layoutViewPreviewDropDown) {

            @Override
            public void onClick() {
                // Switches to view state 2, which changeCheckedState maps to this thumbnail
                // element. Unlike default and tree, this leaves the grid mode and group panel
                // alone.
                if (!getCheckedState()) {
                    ((SmartResultGrid) table).setGraphicalViewSwitchState(table.getCubeSmartGridState(), 2);
                    changeCheckedState();
                }
                
                layoutViewPreviewDropDown.close();
            }

            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };
        
        // Hidden until the grid reports its thumbnail view as active.
        modeThumbnailView.setVisible(false);
        GUIResourceIDHelper.setElementId(modeThumbnailView.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_GRAPHICAL_VIEW());
    }

    private void changeCheckedState() {
        // Skips silently until all four mode elements exist. They are only created together in
        // createChangeViewElements.
        if (modeDefault != null &&
                modeTreeView != null &&
                modeThumbnailView != null &&
                modeAdapativeCardView != null) {
            
            // Exactly one element is checked when the active mode is 1, 4, 2 or 8. For example, 4
            // checks the tree view and unchecks the other three; any other value leaves all four
            // unchecked.
            int activeResultListMode = table.getActiveResultListMode();

            modeDefault.setCheckedState(activeResultListMode == 1);
            modeTreeView.setCheckedState(activeResultListMode == 4);
            modeThumbnailView.setCheckedState(activeResultListMode == 2);
            modeAdapativeCardView.setCheckedState(activeResultListMode == 8);
        }
    }
    
    private void createTreeModeElement() {
        // The caption comes from the table when it supports a hierarchical view; otherwise the
        // element gets an empty caption.
        modeTreeView = new GroupElementWithCheckedState(getContextMenuNameForHierarchicalView(), 
                GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_TREE_VIEW(),
                "contextMenuModeTreeView", layoutViewPreviewDropDown) {

            @Override
            public void onClick() {
                if (!getCheckedState()) {
                    // Stores TREE as the grid mode, which also hides the group panel and refreshes
                    // the table before the view state switches to 4.
                    setModeAction(GridMode.TREE);
                    ((SmartResultGrid) table).setGraphicalViewSwitchState(table.getCubeSmartGridState(), 4);
                    changeCheckedState();
                }
                
                layoutViewPreviewDropDown.close();
            }
            
            @Override
            public boolean isGroupElementDragActive() {
                return false;
            }
        };

        // Hidden until updateChangeViewElements sees the tree view active.
        modeTreeView.setVisible(false);
        GUIResourceIDHelper.setElementId(modeTreeView.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_TREE_VIEW());
    }

    private void createTurnOffPreviewMode() {
        String turnOffPreviewText = Intl.getIntl().TEXT_TURN_OFF_PREVIEW();
        // Uses a transparent pixel as icon, so the entry shows text only.
        turnOffPreview = new GroupElement(new GroupIcon(turnOffPreviewText, images.transparentPixel()), turnOffPreviewText, "turnOffPreview") {
            
            @Override
            public void onClick() {
                // Delegates to the preview component; the enabled state is re-evaluated the next
                // time the drop-down opens.
                resultComponentWithPreview.turnOffPreview();
                layoutViewPreviewDropDown.close();
            }
        };
        GUIResourceIDHelper.setElementId(turnOffPreview.getElement(), GUIResourceIDHelper.getGUIResourceIDs().SMART_GRID_TURN_OFF_PREVIEW());
        turnOffPreview.setEnabled(isPreviewActive());
        turnOffPreview.setVisible(true);
    }
    
    private GridMode getActiveGridMode() {
        // GROUP is the fallback when the hidden field is absent or empty.
        GridMode gridMode = GridMode.GROUP;

        String valueOfHiddenField = table.getValueOfHiddenField("modeselection");
        if (valueOfHiddenField != null && !valueOfHiddenField.isEmpty()) {
            // The stored text is the enum name written by setModeAction. An unknown name makes
            // GridMode.valueOf throw IllegalArgumentException.
            gridMode = GridMode.valueOf(valueOfHiddenField);
        }

        return gridMode;
    }

    private String getContextMenuNameForHierarchicalView() {
        String result = "";
        // Only grids implementing HasHierarchicalView provide a caption for the tree-view entry.
        if (table instanceof HasHierarchicalView) {
            result = ((HasHierarchicalView) table).getContextMenuNameForViewSelection();
        }
        return result;
    }

    private Group getLayoutViewPreviewGroup(boolean createContentOnly) {
        // Elements are built on the first call only; later calls just make the existing group
        // visible again.
        if (layoutViewPreviewGroup == null) {
            createLayoutViewPreviewGroupElements();

            // With true only the content is built and no Group is created; the visibility call
            // below then needs the group to exist already.
            if (!createContentOnly) {
                layoutViewPreviewGroup = Group.create(Intl.getIntl().PNL_GRID_LAYOUT(), "rbnGroupGridLayout");

                // The drop-down is the group's only element; all other entries live inside its
                // expand content.
                layoutViewPreviewGroup.addGroupElement(layoutViewPreviewDropDown);
            }
        }

        layoutViewPreviewGroup.setVisible(true);
        return layoutViewPreviewGroup;
    }

    private boolean hasMenuRightForVersion(ResultType resultType) {
    	// Reads all of the user's menu rights from the client cache.
    	MenuRights menuRight = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
    	
    	boolean result = false;
		switch (resultType) {
    	// ANY and unlisted result types accept any of the three comment rights. For example, a
    	// user holding only the folder-comment right passes for ANY, but not for DOCUMENT.
    	case RESULT_TYPE_ANY:
    		result = menuRight.hasRight("ID_ShowDocumentComments") ||
    				menuRight.hasRight("ID_ShowFolderComments") ||
    				menuRight.hasRight("ID_BPMShowTaskComments");
    		break;
    	case RESULT_TYPE_FOLDER:
    	// Each core-functions variant shares the right of its base type.
    	case RESULT_TYPE_FOLDER_CORE_FUNCTIONS:
    		result = menuRight.hasRight("ID_ShowFolderComments");
    		break;
    	case RESULT_TYPE_DOCUMENT:
    	case RESULT_TYPE_DOCUMENT_CORE_FUNCTIONS:
    		result = menuRight.hasRight("ID_ShowDocumentComments");
    		break;
    	case RESULT_TYPE_TASK:
    	case RESULT_TYPE_TASK_CORE_FUNCTIONS:
    		result = menuRight.hasRight("ID_BPMShowTaskComments");
    		break;
    	default:
    		result = menuRight.hasRight("ID_ShowDocumentComments") ||
    				menuRight.hasRight("ID_ShowFolderComments") ||
    				menuRight.hasRight("ID_BPMShowTaskComments");
    		break;
    	}
    	
    	return result;
    }
    
    private boolean isAlternativeResultDlgAvailable() {
        // True only when the information exists and its list has at least one entry. Empty and
        // missing lists both count as unavailable.
        return table.getCubeSmartGridState().getAlternativeResultDlgInformation() != null &&
                ! table.getCubeSmartGridState().getAlternativeResultDlgInformation().getAlternativeResultDlgList().isEmpty();
    }
    
    private boolean isLayoutActive() {
        // Both the table's capability and its enabled flag must hold, so turning layout off at
        // runtime hides the layout entries.
        return table.canDisplayLayoutElement() && table.isLayoutEnabled();
    }
    
    private boolean isOnlyOneViewActive() {
        // Anonymous list that silently drops false, so its size counts the visible mode elements.
        List<Boolean> changeViewOptionsValueList = new ArrayList<Boolean>() {
            private static final long serialVersionUID = 5282388339535698314L;

            // Nur true-Elemente werden aufgenommen
            @Override
            public boolean add(Boolean e) {
                if (e) {
                    return super.add(e);
                }
                
                return false;
            }
        };

        // Dereferences all four mode elements, so callers must make sure createChangeViewElements
        // has run.
        changeViewOptionsValueList.add(modeDefault.isVisible());
        changeViewOptionsValueList.add(modeTreeView.isVisible());
        changeViewOptionsValueList.add(modeThumbnailView.isVisible());
        changeViewOptionsValueList.add(modeAdapativeCardView.isVisible());

        // Example: default and thumbnail visible gives size 2, so the result is false; with none
        // or one visible it is true.
        return changeViewOptionsValueList.size() <= 1;
    }
    
    private boolean isPreviewActive() {
        // True when any of the three preview kinds is on; requires resultComponentWithPreview to
        // be set.
        return resultComponentWithPreview.isPreviewModeMetadataActivated() ||
             resultComponentWithPreview.isPreviewModeDocumentActivated() ||
             resultComponentWithPreview.isPreviewModeFeedsActivated();
    }

    private boolean isPreviewModePossible() {
        boolean isPreviewPossible = false;

        if (resultComponent != null) {
            // Assigned even when the method ends up returning false, so later preview code sees
            // the component's current preview wrapper.
            resultComponentWithPreview = resultComponent.getResultComponentWithPreviewIfExists();

            // Preview needs all of the following: not the portal, a session accepted by isSedna, a
            // grid with document preview, and a result component that can show previews.
            if (! MainEntryPoint.get().isPortal() &&
                MainEntryPoint.isSedna(table.getTabSession()) &&
                table instanceof SmartResultGridWithDocPreview &&
                resultComponent.canShowPreview()) {
                SmartResultGridWithDocPreview smartResultGridWithDocPreview = (SmartResultGridWithDocPreview) table;

                // Any preview-mode value other than "0" counts as preview mode being set.
                boolean isPreviewMode = ! smartResultGridWithDocPreview.getCubeSmartGridState().getPreviewMode().equals("0");
                if (smartResultGridWithDocPreview.isPreviewModePossible() &&
                    resultComponentWithPreview != null &&
                    isPreviewMode) {
                    isPreviewPossible = true;
                }
            }
        }
        return isPreviewPossible;
    }

    private void setModeAction(GridMode gridMode) {
        // Stores the enum name, which getActiveGridMode reads back with GridMode.valueOf.
        table.setValueOfHiddenField("modeselection", gridMode.name());

        // GRID and TREE hide the group panel and GROUP shows it. Any other mode leaves the panel
        // as it was.
        switch (gridMode) {
        case GRID:
        case TREE:
            table.getHeaderPanel().getGroupPanel().setVisible(false);
            break;
        case GROUP:
            table.getHeaderPanel().getGroupPanel().setVisible(true);
            break;            
        }

        // Refreshes the table so the new mode and panel visibility take effect.
        table.refresh(true);
    }

    private void showAdditionalInformationAction(boolean show) {
        // Uses the same "showFootnotes" option key that isAdditionalInformationActive reads, so
        // the check mark reflects this setting on the next open.
        table.updateLayoutOption(show, "showFootnotes", "hide-footnotes");
    }

    private void showHotspotAction(boolean show) {
        // Uses the "showHotspot" key that isHotspotActive and isHotspotOptionAvailable read.
        table.updateLayoutOption(show, "showHotspot", "hide-hotspot");
    }

    private void showUserIconAction(boolean show) {
        // Uses the "userpic" key, which matches the column id isUserIconActive looks for.
        table.updateLayoutOption(show, "userpic", "hide-user-pic-cell");
    }

    private void updateChangeViewElements() {
        // Other grid types leave every mode element hidden.
        if (table instanceof SmartResultGrid) {
            SmartResultGrid smartResultGrid = (SmartResultGrid) table;

            // Views are only ever made visible here, never hidden again, so once a view has been
            // reported active its entry stays in the list.
            if (modeDefault != null && smartResultGrid.isGridViewActive()) {
                modeDefault.setVisible(true);
            }
            
            if (modeTreeView != null && smartResultGrid.isTreeViewActive()) {
                modeTreeView.setVisible(true);
            }
            
            if (modeThumbnailView != null && smartResultGrid.isThumbnailViewActive()) {
                modeThumbnailView.setVisible(true);
            }
            
            if (modeAdapativeCardView != null && smartResultGrid.isAdaptiveCardViewActive()) {
                modeAdapativeCardView.setVisible(true);
            }
        }
    }

    private void updateLayoutElements() {
        // Skipped when layout is inactive or the grid state is missing, leaving the elements as
        // they were.
        if (isLayoutActive() && table.getCubeSmartGridState() != null) {
            LayoutObject layoutObject = table.getCubeSmartGridState().getLayoutObject();
            
            // Save is shown once saving is allowed and is not hidden again afterwards.
            if (layoutSaveElement != null && layoutObject.isCanSaveLayout()) {
                layoutSaveElement.setVisible(true);
            }

            if (layoutDeleteElement != null) {
                // Reset first so delete hides again when the current layout can no longer be
                // deleted, e.g. right after deleting it.
                layoutDeleteElement.setVisible(false);
                if (layoutObject.isCanDeleteLayout()) {
                    layoutDeleteElement.setVisible(true);
                }
            }

            updateLayoutShowUserIconElement();
            updateLayoutShowAdditionalInformationElement();
            updateLayoutShowHotspotElement();
        }
    }

    private void updateLayoutShowHotspotElement() {
        // Visibility only switches on. The check is always re-read so an external change to the
        // option shows up.
        if (layoutShowHotspotElement != null) {
            if (isHotspotOptionAvailable()) {
                layoutShowHotspotElement.setVisible(true);
            }

            layoutShowHotspotElement.setCheckedState(isHotspotActive());
        }
    }

    private void updateLayoutShowAdditionalInformationElement() {
        // Same pattern: shown once the option key exists, checked when its value is "1".
        if (layoutShowAdditionalInformationElement != null) {
            if (isAdditionalInformationOptionAvailable()) {
                layoutShowAdditionalInformationElement.setVisible(true);
            }

            layoutShowAdditionalInformationElement.setCheckedState(isAdditionalInformationActive());
        }
    }

    private void updateLayoutShowUserIconElement() {
        // Shown only when picture adjustment is enabled and a userpic column exists; checked when
        // that column is not hidden.
        if (layoutShowUserIconElement != null) {
            if (isUserIconOptionAvailable()) {
                layoutShowUserIconElement.setVisible(true);
            }

            layoutShowUserIconElement.setCheckedState(isUserIconActive());
        }
    }

    private boolean isAdditionalInformationActive() {
        // Only the exact string "1" counts as on. A missing key or any other value leaves the
        // check off.
        return "1".equals(table.getCubeSmartGridState().getLayoutObject().getOptions().get("showFootnotes"));
    }

    private boolean isAdditionalInformationOptionAvailable() {
        // Presence of the key, whatever its value, makes the option offered.
        return table.getCubeSmartGridState().getLayoutObject().getOptions().get("showFootnotes") != null;
    }

    private boolean isHotspotActive() {
        return "1".equals(table.getCubeSmartGridState().getLayoutObject().getOptions().get("showHotspot"));
    }

    private boolean isHotspotOptionAvailable() {
        // Hotspots are offered only for full-text results that also carry the option key.
        return table.getCubeSmartGridState().isFulltext() && table.getCubeSmartGridState().getLayoutObject().getOptions().get("showHotspot") != null;
    }

    private boolean isUserIconActive() {
        ColumnObject columnObjectUserPicCell = null;

        // Scans the layout's columns for the one with id "userpic" and stops at the first match.
        Collection<ColumnObject> columnObjectsColection = table.getCubeSmartGridState().getLayoutObject().getColumnsMap().values();
        for (ColumnObject columnObject : columnObjectsColection) {
            if ("userpic".equals(columnObject.getId())) {
                columnObjectUserPicCell = columnObject;
                break;
            }
        }

        boolean isUserPicActive = false;
        // A null hidden flag counts as shown. Example: hidden null or FALSE gives true, while
        // hidden TRUE or no userpic column gives false.
        if (columnObjectUserPicCell != null &&
           (columnObjectUserPicCell.getHidden() == null || Boolean.FALSE.equals(columnObjectUserPicCell.getHidden()))) {
            isUserPicActive = true;
        }
        
        return isUserPicActive;
    }

    private boolean isUserIconOptionAvailable() {
        boolean isUserIconOptionAvailable = false;

        LayoutObject layoutObject = table.getCubeSmartGridState().getLayoutObject();

        // Without picture adjustment enabled the option is never offered, even if a userpic column
        // exists.
        if (layoutObject.isAdjustUserPictureEnabled()) {
            Collection<ColumnObject> columnObjectsColection = layoutObject.getColumnsMap().values();
            for (ColumnObject columnObject : columnObjectsColection) {
                if ("userpic".equals(columnObject.getId())) {
                    isUserIconOptionAvailable = true;
                    break;
                }
            }
        }

        return isUserIconOptionAvailable;
    }

    private void createAggregation() {
        String text = Intl.getIntl().TXT_RBN_AGGREGATION();
        // Created without a resource id or initial visibility; updateAggregation decides whether
        // it shows.
        aggregation = new GroupElement(new GroupIcon(text,
                images.DmsToolbarAggregation()), text, "showAggregation") {
            
            @Override
			public void onClick() {
            	// Delegates to the result component by command name and leaves the drop-down open.
            	resultComponent.execute("showAggregation");
			}
        };
    }
    
    public void updateAggregation() {
        // Visibility follows the grid state's aggregation-summary flag. It is skipped while the
        // element, the result component or its grid state is missing.
        if (resultComponent != null && aggregation != null && resultComponent.getGridState() != null) {
            aggregation.setVisible(resultComponent.getGridState().isAggregationSummaryEnabled());
        }
    }

}
