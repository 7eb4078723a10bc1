/*
 * Shows a register's result list inside a dashboard tab wrapper, either as a full tab or as a
 * small view with the register's name and a hit count. When the element becomes available for the
 * first time, or when its definition points to a different register, the register is fetched
 * asynchronously; the state change is finished only in that callback. After that, the normal view
 * creates, reuses or refreshes a RecordRegisterResultListTab. The small view attaches a grid state
 * handler to the tab's result component to keep the hit count label current. The register, the tab
 * and the label are shared state across these calls.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterResultListElementDefinition;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordTreeUtil;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;

import java.util.Objects;

/**
 * Wrapper element that displays the result list of a register
 */
public class RecordRegisterResultListElement extends TabWrapperElement<RecordRegisterResultListElementDefinition>
        implements RecordRegisterResultListElementPresenter.View
{
    /**
     * Set by the presenter's constructor and needed before any register is loaded or a tab is
     * built.
     */
    private RecordComponent recordComponent;
    private RecordRegisterResultListTab recordDocListTab;
    private Label smallViewHitcountLabel;
    /**
     * UNKNOWN is a sentinel for "nothing loaded yet"; hasRegister compares against it by identity.
     */
    private RecordRegisterTransferObject register = RecordRegisterTransferObject.UNKNOWN;

    /**
     * Refreshes the hit count label whenever the grid state changes. It is a single instance, so
     * the same handler can be both removed and added.
     */
    private final ResultComponent.StateUpdateHandler smallViewGridStateUpdateHandler = (oldState, newState) -> updateSmallViewText();

    /**
     * A no-op handler attached to tabs that are built for the normal view.
     */
    private static final ResultComponent.StateUpdateHandler EMPTY_GRID_STATE_UPDATE_HANDLER = (oldState, newState) -> {
    };

    public RecordRegisterResultListElement()
    {
        super(ElementType.FOLDER_NODE_CONTENT);
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, RecordRegisterResultListElementDefinition definition, boolean needToBeginLoading)
    {
        // Compares the loaded register's id with the definition's object id; with the UNKNOWN
        // sentinel this presumably differs for any real id.
        boolean registerChanged = !Objects.equals(register.getId(), definition.getObjectId());

        // If no load is needed, the cached register is used and registerChanged is passed as
        // false, so an existing tab is kept.
        if (needToLoadRegister(oldState, newState, registerChanged))
        {
            onStateChangedLoadingRegister(oldState, newState, needToBeginLoading, definition, registerChanged);
        }
        else
        {
            onStateChangedWithRegister(register, oldState, newState, definition, needToBeginLoading, false);
        }
    }

    private boolean needToLoadRegister(ElementState oldState, ElementState newState, boolean registerChanged)
    {
        // True only if the new state is available and one of these holds: the old state was
        // unavailable, the old state was NEW, or the register id changed. Example: AVAILABLE_SMALL
        // to AVAILABLE_NORMAL with the same id gives false, so nothing is loaded.
        return newState.getState().isAvailable() && (oldState.getState().isNotAvailable() || oldState.getState() == ElementState.State.NEW || registerChanged);
    }

    private void onStateChangedLoadingRegister(ElementState oldState, ElementState newState, boolean needToBeginLoading, RecordRegisterResultListElementDefinition definition, boolean registerChanged)
    {
        // The base state handling runs only once the register arrives, so the whole transition is
        // delayed until the callback.
        RecordActionsHelper.getService().getRegister(recordComponent.getSubSessionName(),
                                                     recordComponent.getTabSessionName(),
                                                     definition.getObjectId(),
                                                     CallbackFactory.instance().create(register -> onRegisterLoaded(register, oldState, newState, definition, needToBeginLoading, registerChanged), false, getTabContainer().getSelectedCubeTab()));
    }

    private void onRegisterLoaded(RecordRegisterTransferObject register, ElementState oldState, ElementState newState, RecordRegisterResultListElementDefinition definition, boolean needBeginToLoad, boolean registerChanged)
    {
        // The register is cached before the view logic runs, so getSmallViewText and later state
        // changes can use it.
        this.register = register;
        onStateChangedWithRegister(register, oldState, newState, definition, needBeginToLoad, registerChanged);
    }

    private void onStateChangedWithRegister(RecordRegisterTransferObject register, ElementState oldState, ElementState newState, RecordRegisterResultListElementDefinition definition, boolean needBeginToLoad, boolean registerChanged)
    {
        // The base class handles the generic state change first; only the two available states get
        // the extra tab handling below.
        super.onStateChanged(oldState, newState, definition, needBeginToLoad);

        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL)
        {
            onStateChangedWithRegisterNormalView(register, needBeginToLoad, registerChanged);
        }
        else if (newState.getState() == ElementState.State.AVAILABLE_SMALL)
        {
            onStateChangedWithRegisterSmallView(register, registerChanged);
        }
    }

    private void onStateChangedWithRegisterNormalView(RecordRegisterTransferObject register, boolean needToBeginLoading, boolean registerChanged)
    {
        // In the normal view the hit count label is not updated, so the small view handler is
        // detached.
        mayBeRemoveSmallViewUpdateHander();

        // An existing tab for the same register is kept and refreshed only when loading was
        // requested. A missing tab or a changed register leads to a rebuilt tab.
        if (hasTab() && !registerChanged)
        {
            if (needToBeginLoading)
            {
                recordDocListTab.refresh();
            }
        }
        else
        {
            createRegisterResultTab(register, EMPTY_GRID_STATE_UPDATE_HANDLER);
        }
    }

    private void mayBeRemoveSmallViewUpdateHander()
    {
        if (hasResultComponent())
        {
            recordDocListTab.getResultComponent()
                    .removeGridStateUpdateHandler(smallViewGridStateUpdateHandler);
        }
    }

    private void onStateChangedWithRegisterSmallView(RecordRegisterTransferObject register, boolean registerChanged)
    {
        // A changed register needs a new tab, which gets the small view handler directly.
        if (registerChanged)
        {
            createRegisterResultTab(register, smallViewGridStateUpdateHandler);
        }
        else
        {
            // Removing before adding keeps the handler from being attached twice when the element
            // stays in the small view.
            mayBeRemoveSmallViewUpdateHander();
            if (hasResultComponent())
            {
                recordDocListTab.getResultComponent().addGridStateUpdateHandler(smallViewGridStateUpdateHandler);
            }
            // Sets the label right away instead of waiting for the next grid state change.
            updateSmallViewText();
        }
    }

    @Override
    public void setRecordComponent(RecordComponent recordComponent)
    {
        this.recordComponent = recordComponent;
    }

    private void createRegisterResultTab(RecordRegisterTransferObject register, ResultComponent.StateUpdateHandler emptyGridStateUpdateHandler)
    {
        // closeMe takes a callback, so the new tab is built only after the old one has finished
        // closing.
        if (hasTab())
        {
            recordDocListTab.closeMe(new ExecuteHandler()
            {
                @Override
                public void execute()
                {
                    doCreateTab(register, emptyGridStateUpdateHandler);
                }
            });
        }
        else
        {
            doCreateTab(register, emptyGridStateUpdateHandler);
        }
    }

    private void doCreateTab(RecordRegisterTransferObject register, ResultComponent.StateUpdateHandler emptyGridStateUpdateHandler)
    {
        // The new tab replaces the field, so every later handler call and refresh refers to it.
        recordDocListTab = new RecordRegisterResultListTab(recordComponent, register.getId(), register.getType());
        getTabContainer().add(recordDocListTab);
        recordDocListTab.renderTable();
        // The handler is attached only after renderTable, since the result component is read from
        // the rendered tab.
        recordDocListTab.getResultComponent().addGridStateUpdateHandler(emptyGridStateUpdateHandler);
    }

    @Override
    protected Element createSmallViewElement()
    {
        // The label is created here, and updateSmallViewText writes to it.
        smallViewHitcountLabel = new Label();
        // If no register has been loaded yet, the icon is chosen for the UNKNOWN register's type
        // and the text falls back to the base text.
        return createSmallViewElement(RecordTreeUtil.getTreeNodeImage(MainEntryPoint.get().getImages(), register.getType()), getSmallViewText(), smallViewHitcountLabel);
    }

    @Override
    protected String getSmallViewText()
    {
        if (hasRegister())
        {
            return register.getName();
        }
        else
        {
            return super.getSmallViewText();
        }
    }

    private void updateSmallViewText()
    {
        if (hasResultComponent())
        {
            // The label shows the result component's current row count as text, for example "42".
            smallViewHitcountLabel.setText(Long.toString(getCurrentHitCountFromResultComponent()));
        }
    }

    private boolean hasResultComponent()
    {
        // Both the tab and its result component must exist before handlers can be attached or rows
        // counted.
        return hasTab() && recordDocListTab.getResultComponent() != null;
    }

    private boolean hasRegister()
    {
        return register != RecordRegisterTransferObject.UNKNOWN;
    }

    private long getCurrentHitCountFromResultComponent()
    {
        return recordDocListTab.getResultComponent().getRowCount();
    }

}
