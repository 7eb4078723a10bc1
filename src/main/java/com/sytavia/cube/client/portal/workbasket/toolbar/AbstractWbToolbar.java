/*
 * Builds the work basket selector toolbar of a portlet. A static factory picks a concrete subclass
 * from the display mode. The base constructor registers the toolbar as a listener on the model,
 * creates the controller and then lets the subclass lay out its panel. Subclasses that call
 * initWidgets fill a list box with the baskets from the parameters and hand it to the controller.
 * Afterwards, a model change flagged as coming from a cookie moves the selection to the basket the
 * model now holds.
 */
package com.sytavia.cube.client.portal.workbasket.toolbar;

import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.portal.WebCubeListBox;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketController;
import com.sytavia.cube.client.portal.workbasket.mvc.PortletWorkbasketModel;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;

public abstract class AbstractWbToolbar extends SimplePanel implements ModelChangeListener {

    private Images images = MainEntryPoint.get().getImages();

    public static final Integer TOOLBAR_INITIAL_HEIGHT = 50;

    /**
     * Shared list box that a subclass adds to its panel; its first entry is an empty item,
     * followed by one entry per supported basket.
     */
    protected WebCubeListBox<WorkBasketObject> availableWorkBaskets = new WebCubeListBox<WorkBasketObject>();

    protected final PortletWorkbasketController controller;

    protected AbstractWbToolbar(PortletWorkbasketModel model, WbPortletParameters parameters) {
        model.addModelChangeListener(this);
        // The controller must exist before initPanel runs, because initWidgets registers the list
        // box with it from inside that call.
        controller = new PortletWorkbasketController(model);
        initPanel(parameters);
    }

    public static AbstractWbToolbar getInstance(PortletWorkbasketModel model, WbPortletParameters parameters) {
        // ALL and any mode without its own case both yield AvailableWbToolbar; a null display mode
        // makes the enum switch throw a NullPointerException.
        switch (parameters.getDisplayMode()) {
            case PERSONAL:
                return new PersonalWbToolbar(model, parameters);
            case WORKGROUP:
                return new GroupsWbToolbar(model, parameters);
            case ALL:
                return new AvailableWbToolbar(model, parameters);
            default:
                return new AvailableWbToolbar(model, parameters);
        }
    }

    public abstract void initPanel(WbPortletParameters parameters);

    /**
     * Initializes the widgets to the toolbar.
     */
    protected void initWidgets(WbPortletParameters parameters) {
        availableWorkBaskets.setWidth("120px");
        availableWorkBaskets.addEmptyItem();
        // Baskets of any type other than the three handled below are skipped, so they never appear
        // in the list.
        for (WorkBasketObject wbo : parameters.getWorkBasketObjects()) {
            // 1 = personal, 2 = group, 4 = foreign work basket
            switch (wbo.getType()) {
                case 1:
                    availableWorkBaskets.addItem(images.wflPersonal(), wbo.getName(), wbo);
                    break;
                case 2:
                    availableWorkBaskets.addItem(images.wflGroup(), wbo.getName(), wbo);
                    break;
                case 4:
                    availableWorkBaskets.addItem(images.wflForeign(), wbo.getName(), wbo);
                    break;
                default:
                    break;
            }
        }

        controller.registerChooseAvailableBasketController(availableWorkBaskets);
    }

    /**
     * Implementation of the {@link ModelChangeListener}.
     */
    @Override
    public void propertyChange(WebcubeBaseModel subjectBaseModel) {
        // Other property names are ignored; the model is cast to PortletWorkbasketModel, and a
        // null basket leaves the current selection as it is.
        if (subjectBaseModel.getPropertyName().equals("changedFromCookie")) {
            WorkBasketObject wbo = ((PortletWorkbasketModel) subjectBaseModel).getWorkBasketObject();
            if (wbo != null) {
                availableWorkBaskets.setSelectedByLabel(wbo.getName());
            }
        }
    }
}
