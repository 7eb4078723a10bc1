/*
 * Renders a non-compact category tree inline in a sized ScrollPanel, loaded by a
 * CategoryTreeLoader. Each render sets the panel's size and state styles, reloads the tree from
 * the control's text, and registers a reset handler. That handler reloads from the control given
 * at construction. getSubmitValue reads the checked values from the loader once a tree widget is
 * present and loading has finished; otherwise it falls back to the control's text.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeLoader;
import com.sytavia.cubeHelper.client.CubeHandler;

public class CategoryTreeNonCompactRenderer extends CategoryTreeBaseRenderer {

    protected ScrollPanel panel = new ScrollPanel();

    private CategoryTreeLoader categoryTreeLoader = new CategoryTreeLoader();

    /**
     * The constructor's control, still used for resets after update swaps in a newer one.
     */
    private CategoryTree controlForReset;

    public CategoryTreeNonCompactRenderer(CategoryTree ctree, MaskRenderer maskRenderer) {
        super(ctree, maskRenderer);

        controlForReset = ctree;

        setValueWidget(panel);
        panel.setStyleName("dialog-field-complex");

        render(ctree);
    }
    
    @Override
    public String getSubmitValue() {
        if (control instanceof CategoryTree) {
            if (panel != null && panel.getWidget() != null) {
                CategoryTree c = (CategoryTree) control;
                // While the loader is busy, or no widget is in the panel yet, the control's stored
                // text is returned instead.
                if (!categoryTreeLoader.isLoading()) {
                    return categoryTreeLoader.getCheckedValues(c);
                }
            }
            return ((CategoryTree) control).getText();
        } else {
            return null;
        }
    }

    public void update(Control control) {
        if (control instanceof CategoryTree) {
            setControl(control);
            render((CategoryTree) control);
        }
    }

    private void render(CategoryTree ctree) {
        // Example: a control 300 wide and 200 high gives a panel of "300px" by "200px".
        panel.setHeight(ctree.getHeight() + "px");
        panel.setWidth(ctree.getWidth() + "px");
        updateControlStateStyles(ctree, this, panel);

        renderTree(ctree);

        // Re-registered on every render, and it always resets to controlForReset rather than the
        // latest control.
        categoryTreeLoader.setResetTreeToDefaultMethod(new CubeHandler() {
            @Override
            public void execute() {
                renderTree(controlForReset);
            }
        });

    }

    private void renderTree(CategoryTree ctree) {
        categoryTreeLoader.loadCategoryTree(this, ctree, getTabSessionName(), panel, ctree.getText(), null);
    }
}
