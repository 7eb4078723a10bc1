/*
 * Abstract base for navigation tile actions. It holds what the tile shows (label, icon, tooltip,
 * colors and their modes, hint, style) along with a code, an index and a tile definition id, and
 * it leaves executeAction(context) to each subclass. The two-argument executeAction first runs an
 * optional scripting action and then calls the subclass action unless the scripting view asks to
 * stop. createNavigationTileInformation gives subclasses a shared way to bundle the tile's ids
 * with the dashboard context before they open a dialog or tab.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public abstract class Action implements IsCubeSerializable {

    private static final long serialVersionUID = -2995484075123816242L;

    private String iconId;
    private String label;
    private String tooltip;
    private Color backgroundColor;
    private Color foregroundColor;
    private String code;
    private ColorMode backgroundColorMode;
    private ColorMode foregroundColorMode;
    private int index;
    /**
     * A new action is a BUTTON until setActionStyle changes it.
     */
    private ActionStyle actionStyle = ActionStyle.BUTTON;

    private String hint;
    private Color hintColor;


    private String navigationTileDefinitionId;

    /**
     * @return the hint
     */
    public String getHint() {
        return hint;
    }

    /**
     * @return the hintColor
     */
    public Color getHintColor() {
        return hintColor;
    }

    /**
     * @param hint the hint to set
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * @param hintColor the hintColor to set
     */
    public void setHintColor(Color hintColor) {
        this.hintColor = hintColor;
    }



    public String getLabel() {
        return label;
    }


    public String getIconId() {
        return iconId;
    }

    /**
     * True only when iconId is non-blank and GuiObjectHelper reports a custom icon for it. A null
     * or blank id short-circuits, so the helper is not called.
     */
    public boolean hasIconId() {
        return StringHelper.isNotBlank(iconId) && GuiObjectHelper.isCustomIconAvailable(iconId);
    }

    /**
     * Builds the 32-pixel image for iconId without checking hasIconId, so callers that need a
     * fallback should check hasIconId first.
     */
    public Image getIconImage() {
        return GuiObjectHelper.getImage32(iconId, null).createImage();
    }


    public String getTooltip() {
        return tooltip;
    }


    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The action's code becomes the navigation tile action id and the tile definition id is passed
     * through unchanged, while the object id and object context come from dashboardTabContext,
     * which is dereferenced and so must not be null.
     */
    protected NavigationTileInformation createNavigationTileInformation(DashboardTabContext dashboardTabContext) {
        NavigationTileInformation navigationTileInformation = new NavigationTileInformation();
        navigationTileInformation.setNavigationTileDefinitionId(getNavigationTileDefinitionId());
        navigationTileInformation.setNavigationTileActionId(getCode());
        navigationTileInformation.setContextInformationObjectId(dashboardTabContext.getContextInformationObjectId());
        navigationTileInformation.setObjectContext(dashboardTabContext.getObjectContext());
        return navigationTileInformation;
    }

    /**
     * Each subclass opens its own target here, such as a dialog, a tab or a search mask.
     */
    public abstract void executeAction(DashboardTabContext dashboardTabContext);

    /**
     * With no selected scripting action, or one without a view, hasActionStopped stays false and
     * the subclass action runs directly. With a view whose stopFurtherAction is true, the
     * scripting action runs, the subclass action is skipped and any dropped files are cleared.
     */
    public void executeAction(ScriptingActionObject selectedScriptingAction, DashboardTabContext dashboardTabContext) {
        boolean hasActionStopped = false;
        if(selectedScriptingAction != null && selectedScriptingAction.getScriptingActionView() != null) {
            ScriptingActionView scriptingActionView  = selectedScriptingAction.getScriptingActionView();
            // The stop flag is read before executeBasicAction runs, so the scripting action does
            // not change the decision.
            hasActionStopped = scriptingActionView.isStopFurtherAction();
            CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
        }

        if(!hasActionStopped) {
            executeAction(dashboardTabContext);
        }else {
            if(HTML5DragAndDropController.getDroppedFiles() != null) // clear dropped files because stop further actions checkbox is active
                HTML5DragAndDropController.clearDroppedFiles();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    /**
     * The code also serves as the navigation tile action id in createNavigationTileInformation.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ColorMode getBackgroundColorMode() {
        return backgroundColorMode;
    }

    public void setBackgroundColorMode(ColorMode backgroundColorMode) {
        this.backgroundColorMode = backgroundColorMode;
    }

    public ColorMode getForegroundColorMode() {
        return foregroundColorMode;
    }

    public void setForegroundColorMode(ColorMode foregroundColorMode) {
        this.foregroundColorMode = foregroundColorMode;
    }

    public ActionStyle getActionStyle() {
        return actionStyle;
    }

    public void setActionStyle(ActionStyle actionStyle) {
        this.actionStyle = actionStyle;
    }

    public String getNavigationTileDefinitionId() {
        return navigationTileDefinitionId;
    }

    public void setNavigationTileDefinitionId(String navigationTileDefinitionId) {
        this.navigationTileDefinitionId = navigationTileDefinitionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * getClass() requires the exact same runtime class, so instances of different subclasses are
     * never equal. Every field here is compared, including index, and the ColorMode values are
     * compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Action action = (Action) o;
        return Objects.equals(label, action.label) && Objects.equals(iconId, action.iconId) && Objects.equals(
                tooltip, action.tooltip) && Objects.equals(backgroundColor,
                action.backgroundColor) && Objects.equals(hint, action.hint) && Objects.equals(hintColor, action.hintColor) && Objects.equals(foregroundColor,
                action.foregroundColor) && Objects.equals(code, action.code) && backgroundColorMode == action.backgroundColorMode && foregroundColorMode == action.foregroundColorMode && Objects.equals(
                actionStyle, action.actionStyle) && Objects.equals(navigationTileDefinitionId,
                action.navigationTileDefinitionId) && index == action.index;
    }

    /**
     * Every field that equals compares is hashed except index, so two actions that differ only in
     * index get the same hash but are not equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(label, iconId, tooltip, backgroundColor, hint, hintColor, foregroundColor, code, backgroundColorMode,
                foregroundColorMode, actionStyle, navigationTileDefinitionId);
    }
}
