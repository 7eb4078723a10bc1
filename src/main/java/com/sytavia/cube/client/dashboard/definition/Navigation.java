/*
 * Holds the display settings of a navigation entry on top of the state inherited from
 * NavigationDigest: title and content colours, a title style, a presentation style and a list of
 * actions. Setters for the inherited id, display title, icon id, index and object context write
 * the superclass fields directly, so an instance can be built up one setter at a time from the
 * no-argument state. Equality and hash code combine the superclass result with the six fields
 * declared here.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.dashboard.NavigationDigest;
import com.sytavia.cube.client.dashboard.definition.navigation.Action;
import com.sytavia.cube.client.dashboard.definition.navigation.PresentationStyle;
import com.sytavia.cube.client.dashboard.definition.navigation.TitleStyle;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;
import java.util.Objects;

public class Navigation extends NavigationDigest implements IsCubeSerializable {

    private static final long serialVersionUID = -2076836741679842495L;

    private Color titleBackgroundColor;

    private Color titleForegroundColor;

    private Color contentBackgroundColor;

    private TitleStyle titleStyle;

    private PresentationStyle style;

    /**
     * Stored by setActions and returned by getActions as the same reference, with no copy made
     * here, so later changes to the list by a caller also change this object's equals and hashCode
     * results.
     */
    private List<Action> actions;

    public PresentationStyle getStyle() {
        return style;
    }

    public void setStyle(PresentationStyle style) {
        this.style = style;
    }

    public Color getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public Color getContentBackgroundColor() {
        return contentBackgroundColor;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setContentBackgroundColor(Color contentBackgroundColor) {
        this.contentBackgroundColor = contentBackgroundColor;
    }

    public void setTitleBackgroundColor(Color titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * Assigns the inherited id field directly; setDisplayTitle, setIconId, setIndex and
     * setObjectContext follow the same pattern for their superclass fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public Color getTitleForegroundColor() {
        return titleForegroundColor;
    }

    public void setTitleForegroundColor(Color titleForegroundColor) {
        this.titleForegroundColor = titleForegroundColor;
    }

    public TitleStyle getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(TitleStyle titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setObjectContext(ObjectContext objectContext) {
        this.objectContext = objectContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // Navigation even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Inherited fields are compared first by the superclass; the local fields are only checked
        // once those match.
        if (!super.equals(o)) {
            return false;
        }
        Navigation that = (Navigation) o;
        // Colours and the action list are compared null-safely with Objects.equals, while the two
        // style values are compared by reference with ==.
        return Objects.equals(titleBackgroundColor, that.titleBackgroundColor)
                && Objects.equals(titleForegroundColor, that.titleForegroundColor)
                && Objects.equals(contentBackgroundColor, that.contentBackgroundColor)
                && titleStyle == that.titleStyle && style == that.style && Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        // Hashes the superclass result together with the same six fields that equals compares,
        // keeping the two methods consistent for this class's own state.
        return Objects.hash(super.hashCode(), titleBackgroundColor,
                titleForegroundColor, contentBackgroundColor, titleStyle, style, actions);
    }
}
