/*
 * Chooses once, at construction, between the compact and the non-compact renderer according to the
 * control's mode, and adopts the chosen renderer's panel as its own widget. The value widget,
 * submit value, dirty-check control and note widget are all taken from that delegate, and update
 * forwards new controls to it. The panel is sized in pixels on a dialog and to 100% elsewhere.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.List;

public class ClassificationSchemeViewControlRenderer extends ControlRenderer {

	protected ClassificationSchemeViewCompactRenderer classificationSchemeViewCompact = null;
	private ClassificationSchemeViewNonCompactRenderer classificationSchemeViewNonCompact = null;

	public ClassificationSchemeViewControlRenderer(final ClassificationSchemeViewControl control, MaskRenderer maskRenderer) {

		super(control, maskRenderer);
		Widget renderer;

		if (control.isCompactMode()) {
			classificationSchemeViewCompact = new ClassificationSchemeViewCompactRenderer(control, maskRenderer);
			renderer = classificationSchemeViewCompact.panel;
		}
		else {
			classificationSchemeViewNonCompact = new ClassificationSchemeViewNonCompactRenderer(control, maskRenderer);
			renderer = classificationSchemeViewNonCompact.panel;
		}

		// initWidgetImpl is an overridable hook. It runs before render, so a subclass's wrapper
		// exists by the time its render runs.
		initWidgetImpl(renderer);

		render(control);
		if (control.getPosition().equals(ClassificationSchemeViewControl.Position.ONDIALOG)) {
			renderer.setPixelSize(this.control.getWidth(), this.control.getHeight());
		}
		else {
			renderer.setSize("100%", "100%");
		}
	}

	public void initWidgetImpl(Widget renderer) {
		initWidget(renderer);
	}

	@Override
	public void update(Control control) {
		if (control instanceof ClassificationSchemeViewControl) {
			// The incoming control's mode picks the delegate, so it must match the mode this
			// renderer was built with; only that delegate was created.
			if (((ClassificationSchemeViewControl) control).isCompactMode()) {
				classificationSchemeViewCompact.update(control);
			}
			else {
				classificationSchemeViewNonCompact.update(control);
			}
		}
	}

	protected void render(final ClassificationSchemeViewControl control) {
		if (control.isCompactMode()) {
			setValueWidget(classificationSchemeViewCompact.getValueWidget());
		}
		else {
			setValueWidget(classificationSchemeViewNonCompact.getValueWidget());
		}
	}

	@Override
	protected List<String> getCurrentValuesForDirtyCheck() {
		// Splits the submit value string into a list, which is compared against the stored values.
		return StringHelper.split(getSubmitValue());
	}

	@Override
	protected String getSubmitValue() {
		if (classificationSchemeViewCompact != null) {
			return classificationSchemeViewCompact.getSubmitValue();
		}
		else {
			return classificationSchemeViewNonCompact.getSubmitValue();
		}
	}
	
	@Override
	protected void onAttach() {
		// On first attach in compact mode, the resize runs if no render has done it yet; after
		// that the flag skips it.
		if (classificationSchemeViewCompact != null && !classificationSchemeViewCompact.isControlResized && getControl() instanceof ClassificationSchemeViewControl) {
			classificationSchemeViewCompact.resizeControl((ClassificationSchemeViewControl) getControl());
		}
		super.onAttach();
	}
	

	@Override
	public Widget getNoteWidget() {
		if (classificationSchemeViewCompact != null) {
			return classificationSchemeViewCompact.displayNameTextBox;
		}
		return super.getNoteWidget();
	}

	@Override
	protected Control getControlForDirtyCheck() {
		// Returns the delegate's control, which the delegate's update replaces, rather than this
		// renderer's own control.
		return classificationSchemeViewCompact == null ? classificationSchemeViewNonCompact.getControl() : classificationSchemeViewCompact.getControl();
	}
}
