/*
 * Shows a document component's representations in a ribbon as clickable icons inside a scroll
 * pane. The constructor wraps the pane and calls createGroups, which builds one GroupElement per
 * representation and records each in a map keyed by representation number. Clicking an element
 * switches the document to that representation, and activating an element scrolls it into view.
 * selectRepresentation lets other code move the highlight, and destroy nulls the pane, component
 * and map that the other methods rely on.
 */
package com.sytavia.cube.client.dms.document.ribbon;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.objects.Representation;
import com.sytavia.cube.client.main.navigation.ScrollPane;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.HasOwnGroupElementStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepresentationSelector extends Composite implements IsDestroyable, HasOwnGroupElementStyle {

    
    private ScrollPane      representationScrollPane;
    private DocComponent    docComponent;
    /**
     * Rebuilt by createGroups and read by selectRepresentation; a repeated representation number
     * overwrites the earlier entry here, though both elements stay in the pane.
     */
    private Map<Integer, GroupElement> groupElementsMap = new HashMap<Integer, GroupElement>();


    public RepresentationSelector(DocComponent docComponent, String id) {
        this.docComponent = docComponent;
        representationScrollPane = new ScrollPane(id);
        initWidget(representationScrollPane);
        addStyleName("representationSelector");
        // Runs last because it needs both docComponent and the scroll pane already set.
        createGroups();
    }
    
    /**
     * Null texts become empty, and an empty file type text falls back to the description, e.g.
     * file type text null and description "Scan" gives the icon label "Scan".
     */
    private GroupElement addRepresentation(final Representation representation) {       
        String extendedDescription = representation.getFileTypeText();
        String description = representation.getDescription();
        extendedDescription = extendedDescription == null ? "" : extendedDescription;
        description = description == null ? "" : description;
        if("".equals(extendedDescription)) {
            extendedDescription = description;
        }
        
        final AbstractImagePrototype abstractImagePrototype = MainEntryPoint.get().getImages().createFileTypeImage(representation.getFileTypeImage());
            
        GroupIcon32 icon = new GroupIcon32(extendedDescription, abstractImagePrototype, true, true);
        
        GroupElement result = new GroupElement(icon, description, "representationimage") {

            @Override
            public void onClick() {
                // setActivated here goes through the override below, so the clicked icon is also
                // scrolled into view.
                docComponent.changeRepresentation(representation, false, true);
                this.setActivated(true);
            }

            @Override
            public void onDblClick() {
                // Opens the document externally only when the representation has exactly one part
                // document and the user's menu rights allow it; otherwise a double click does
                // nothing.
                if ((representation.getPartDocumentCount() == 1) && 
                    MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().canOpenInExternalApplication()) {
                    
                    MainEntryPoint.get().showDocumentInNativeApplication(docComponent.getDocId(), representation.getRepresentationNumber(), 0, docComponent.getTabSession());
                }
            }

            @Override
            public void setActivated(boolean activated) {
                // Calls super first, then scrolls only on activation, so both clicks and
                // selectRepresentation bring the active icon into view.
                super.setActivated(activated);
                if(activated){
                    representationScrollPane.scrollTo(this);
                }
            }
            
        };
        
        GUIResourceIDHelper.setElementId(result.getElement(), GUIResourceIDHelper.getGUIResourceIDs().RBN_REPRESNETATION()  + String.valueOf(representation.getRepresentationNumber()));
        result.setTitle(description);
        // Marks the element active at creation when it matches the currently selected
        // representation, so the highlight is right before any click.
        if(docComponent.getRepresentations().getSelectedRepresentation().getRepresentationNumber() == representation.getRepresentationNumber()) {
            result.setActivated(true);
        }
        groupElementsMap.put(representation.getRepresentationNumber(), result);
        return result;
    }

    protected void createGroups() {
        // Clearing both the pane and the map keeps a repeated call from leaving stale elements
        // behind.
        representationScrollPane.clear();
        groupElementsMap.clear();
        List<Representation> masks = getMasks();
        if (masks == null || masks.isEmpty()) {
            return;
        }
        for (int i=0; i<masks.size(); i++) {    
            GroupElement element = addRepresentation(masks.get(i));
            representationScrollPane.add(element);
        }
    }

    protected List<Representation> getMasks() {
        if (docComponent == null || docComponent.getRepresentations() == null){
            return new ArrayList<Representation>();
        }
        // Copies into a fresh list, so createGroups never touches the component's own collection;
        // a missing component or collection yields an empty list and no icons.
        return new ArrayList(docComponent.getRepresentations().getRepresentations().values());
    }
    
    public void selectRepresentation(int masknumber){
        for (Integer key : groupElementsMap.keySet()) {
            GroupElement element = groupElementsMap.get(key);
            if (null != element) {
                // Activates the element with the matching key and deactivates every other one; a
                // number with no element leaves all of them inactive.
                if(masknumber == key)
                    element.setActivated(true);
                else
                    element.setActivated(false);
            }
        }
    }

    public void setGroupElements(List<GroupElement> buttons){
        // Passes the list straight to the pane; groupElementsMap is not updated, so
        // selectRepresentation only sees elements built by createGroups.
        representationScrollPane.setGroupElements(buttons);
    }
    
    @Override
    protected void onAttach() {
        super.onAttach();
        // Let the nearest enclosing scrollable panel recalculate its size once attached
        Widget parent = this.getParent();
        while(parent != null) {
            if(parent instanceof ScrollablePanelWithoutScrollbar) {
                final Widget scrollablePanel = parent;
                // Deferred so the resize runs after the current event finishes; the break stops at
                // the nearest such panel.
                Scheduler.get().scheduleDeferred(() -> ResizeController.executeAllListeners(scrollablePanel, 1));

                break;
            }
            parent = parent.getParent();
        }
    }
    
    @Override
    public void destroy() {
        // Clears references held by the pane and map before the fields are nulled.
        MemoryCleaner.clearReferences(this.representationScrollPane, this.groupElementsMap);
        this.representationScrollPane = null;
        this.docComponent = null;
        this.groupElementsMap = null;
    }
		
}
