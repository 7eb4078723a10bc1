/*
 * Handles a submitted adaptive-card action by turning its code into a ribbon element id and
 * running that ribbon action on the card's information object. execute reads the code from the
 * action data, looks it up in a lazily built map, resolves the card panel and the tab's navigation
 * icons, then hands a ScriptingActionView with one selected element to
 * CustomRibbonActionHandler.executeBasicAction.
 */
package com.sytavia.cube.client.common.adaptivecards.commands;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cubeHelper.client.adaptivecards.AdaptiveCardPanel;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.ActionData;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;
import com.sytavia.cubeHelper.client.commands.base.CardCommand;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.HashMap;
import java.util.Map;

/**
 * Command that extracts any ribbon action from incoming action and executes it
 * with the object on which the action was submitted
 */
public class RibbonActionCommand extends CardCommand {

    private Map<String, String> ribbonActionMap = null;

    @Override
    public void execute(final CardAction<?> action) {
        // The cast assumes the card put ActionData into the action; any other data type throws
        // ClassCastException here.
        ActionData actData = (ActionData) action.getData();
        String commandType = actData.getCode();
        if (commandType == null || commandType.isEmpty()) {
            return;
        }

        // Only Open, Assign and Remind have entries; any other code, such as Complete, yields null
        // and execution continues with that value.
        String ribbonAction = getRibbonAction(commandType);

        final AdaptiveCardPanel cardPanel = retrieveCardPanel(action);
        if (cardPanel == null) {
            return;
        }
        String objectId = cardPanel.getInformationObjectId();

        CubeTab cubeTab = CubeTab.getCubeTab(cardPanel.getTabSession());
        NavigationIcons navigationIcons = CubeTab.getNavigationIcons(cubeTab);
        // When the tab supplies no navigation icons, the toolbar from its tab info is used
        // instead.
        if (navigationIcons == null) {
            navigationIcons = cubeTab.getTabInfo().getToolbar();
        }

        ScriptingActionView scriptActionView = new ScriptingActionView();
        scriptActionView.setRibbonElementId(ribbonAction);
        // Only the card's own object is selected, so the ribbon action targets exactly that one
        // item.
        scriptActionView.setSeletedElements(new String[] { objectId });
        CustomRibbonActionHandler.executeBasicAction(scriptActionView, navigationIcons, null);
    }

    /**
     * The map is built lazily on first lookup.
     */
    protected String getRibbonAction(String commandType) {
        if (ribbonActionMap == null) {
            initRibbonActionMap();

        }
        return ribbonActionMap.get(commandType);
    }

    /**
     * Protected so a subclass can override it and supply its own mapping, which getRibbonAction
     * then uses for every later lookup.
     */
    protected void initRibbonActionMap() {
        ribbonActionMap = new HashMap<String, String>();

        ribbonActionMap.put(ICommandNames.OPEN, "displaySeparatly");
        ribbonActionMap.put(ICommandNames.ASSIGN, "assignTaskDialog");
        ribbonActionMap.put(ICommandNames.REMIND, "customReminderTask");
    }

}
