/*
 * Wraps a record tab in a dashboard element. On the first AVAILABLE_NORMAL state without a tab, it
 * builds a RecordObject for the element's objectId and asks RecordTab to open it in the element's
 * tab container.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.dashboard.definition.RecordElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Element showing a record tab for the source object of the element.
 */
public class RecordElement extends TabWrapperElement<RecordElementDefinition> {

    /**
     * Constructor.
     */
    public RecordElement() {
        super(ElementType.RECORD);

    }

    private void createAndShowElementTab() {
        RecordObject recordObject = new RecordObject();
        // objectId is the inherited id of the element's source object.
        recordObject.setId(objectId);
        recordObject.setKeyChange(true);
        // only FOLDER is supported
        recordObject.setName(Intl.getIntl().TXT_FOLDER());
        // The returned tab is not kept; later checks rely on hasTab.
        RecordTab.getRecordTab(recordObject, getTabContainer());
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, RecordElementDefinition definition, boolean refresh) {
        // The hasTab guard stops repeated normal-state changes, including refreshes, from opening
        // a second tab.
        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL && !hasTab()) {
            createAndShowElementTab();
        }
        super.onStateChanged(oldState, newState, definition, refresh);
    }
}
