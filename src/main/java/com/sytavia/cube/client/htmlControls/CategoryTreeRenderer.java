/*
 * Wraps a category tree control in a compact or a non-compact renderer, chosen once in the
 * constructor from isCompact. It takes that delegate's panel as its own widget and its value
 * widget as its own. Submit value, focus, update and dirty checks are passed to whichever delegate
 * exists.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Panel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.List;

public class CategoryTreeRenderer extends CategoryTreeBaseRenderer implements HasSetFocus {

    /**
     * Exactly one of these two is non-null, set by the constructor.
     */
    private CategoryTreeCompactRenderer categoryTreeCompact = null;
    private CategoryTreeNonCompactRenderer categoryTreeNonCompact = null;

    public CategoryTreeRenderer(CategoryTree ctree, MaskRenderer maskRenderer) {
        super(ctree, maskRenderer);

        if (ctree.isCompact()) {
            categoryTreeCompact = new CategoryTreeCompactRenderer(ctree, maskRenderer);
        } else {
            categoryTreeNonCompact = new CategoryTreeNonCompactRenderer(ctree, maskRenderer);
        }

        Panel panel = render(ctree);
        initWidget(panel);
        panel.addStyleName("no-overflow-hidden");
    }

    @Override
    protected List<String> getCurrentValuesForDirtyCheck() {
        // The dirty check compares the submit value split back into a list by StringHelper.split.
        return StringHelper.split(getSubmitValue());
    }

    public String getSubmitValue() {

        if (categoryTreeCompact != null) {
            // While the dialog is open the control's text is returned; once it is closed, the
            // compact renderer's stored raw value is returned.
            if (categoryTreeCompact.getDialog().isShowing()) {
                return ((StringValueControl) categoryTreeCompact.getControl()).getText();
            } else {
                return categoryTreeCompact.getValue();
            }
        } else {
            return categoryTreeNonCompact.getSubmitValue();
        }

    }

    public void update(Control control) {
        if (control instanceof CategoryTree) {
            // The branch follows the new control's isCompact flag, so it relies on the delegate
            // created for that mode in the constructor.
            if (((CategoryTree) control).isCompact()) {

                // While the dialog is open, only the delegate gets the new control; this wrapper
                // keeps its previous one.
                if (categoryTreeCompact.getDialog().isShowing()) {
                    categoryTreeCompact.setControl(control);
                } else {
                    setControl(control);
                }

                categoryTreeCompact.update(control);
            } else {
                setControl(control);
                categoryTreeNonCompact.update(control);
            }

            // Re-adopts the delegate's value widget after the update.
            render((CategoryTree) control);
        }
    }

    private Panel render(CategoryTree ctree) {
        if (ctree.isCompact()) {
            setValueWidget(categoryTreeCompact.getValueWidget());
            return categoryTreeCompact.panel;
        } else {
            setValueWidget(categoryTreeNonCompact.getValueWidget());
            return categoryTreeNonCompact.panel;
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // A non-compact tree ignores focus requests.
        if (categoryTreeCompact != null) {
            categoryTreeCompact.setFocus(focus);
        }
    }

    @Override
    protected Control getControlForDirtyCheck() {
        // Dirty checks use the delegate's control, which can differ from this wrapper's while the
        // compact dialog is open.
        ControlRenderer cr = categoryTreeCompact == null ? categoryTreeNonCompact : categoryTreeCompact;
        return cr.getControl();
    }
}
