/*
 * Extends the control renderer for views placed outside a dialog, wrapping the delegate's panel in
 * a vertical panel so that an optional label can sit above it. setParentWidgetMapping ties the
 * icon panel's height to the position of a surrounding split panel, but only in compact mode and
 * only on IE.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitResizeLiveHandler;

/**
 * Renders a ClassificationSchemeView outside of a dialog, with an optional label above it.
 */
public class ClassificationSchemeViewOutOfDialogControlRenderer extends ClassificationSchemeViewControlRenderer {

	/**
	 * Neither field has an initializer. An initializer would run after the super constructor and
	 * discard the values that initWidgetImpl and render set during it.
	 */
	private Label labelText;
	private CubeVerticalDivPanel vp;

	public ClassificationSchemeViewOutOfDialogControlRenderer(ClassificationSchemeViewControl control, MaskRenderer maskRenderer) {
		super(control, maskRenderer);
	}

	@Override
	public void initWidgetImpl(Widget renderer) {
		// Called from the super constructor before render, so vp exists when render inserts the
		// label.
		vp = new CubeVerticalDivPanel();
		vp.add(renderer);
		vp.setFullSizedWidget(renderer, false);
		super.initWidgetImpl(vp);
	}

	/**
	 * Sets mapping between layout and widgets, it serves for resizing
	 */
	public void setParentWidgetMapping(final CubeVerticalSplitPanel parent, final boolean classificationOnTop) {

		if (parent != null && classificationSchemeViewCompact != null) {
			boolean IE = BrowserHelper.isIE();
			if (IE) {
				ResizeController.setResizeListenerOnDom(this, value -> parent.executeResizeLiveHandler());

				// In case of IE, we post direct override handler
				parent.setSplitResizeLiveHandler(new SplitResizeLiveHandler() {
					@Override
					public void execute() {

						int size = 0;
						if (classificationOnTop) {
							size = getSplittPosition() + getSplittElementWidth();
						}
						else {
							// Example with the view below the splitter: a panel size of 600, a
							// position of 200 and a splitter width of 5 give 600 - 200 - 10 = 390,
							// or 370 with a label.
							size = getSplittPanelSize() - getSplittPosition() - 2 * getSplittElementWidth();
						}

						if (hasTitleText()) {
							size -= 20;
						}

						// A width of -1 leaves the width unchanged, so only the height is set.
						if (classificationSchemeViewCompact.imagepanel != null)
							classificationSchemeViewCompact.imagepanel.setPixelSize(-1, size);
					}
				});
			}
		}

	}

	public boolean hasTitleText() {
		return labelText != null;
	}

	protected void render(ClassificationSchemeViewControl control) {
		if (control.getLabelText() != null) {
			if (labelText == null) {
				labelText = new Label();
			}
			labelText.setText(control.getLabelText());
			// The label goes at index 0, above the view.
			vp.insert(labelText, 0);
			labelText.setStyleName("classificationSchemeLabel");
		}
		else {
			if (labelText != null) {
				labelText.removeFromParent();
				labelText = null;
			}
		}
		super.render(control);
	}

}
