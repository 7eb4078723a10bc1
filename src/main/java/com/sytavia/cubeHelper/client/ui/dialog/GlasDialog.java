/*
 * Builds a message dialog as a composite widget: a box holding a headline label and a content
 * label, followed by a horizontal row of action buttons. Each ActionDefinition passed in becomes
 * one clickable widget whose click runs that definition's Runnable, and the dialog keeps no state
 * after construction. A definition without an icon becomes a plain Button. One with an icon
 * becomes a FlowPanel carrying the gwt-Button class, an image and an inline label. Secondary
 * definitions get a secondary style and all others get call-to-action styling.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.portlet.ui.HorizontalFlowPanel;
import com.sytavia.cubeHelper.client.portlet.ui.VerticalFlowPanel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class GlasDialog extends Composite {
	private static final String CUBE_GLAS_DIALOG = "cubeGlasDialog";
	private static final String DIALOG_BUTTONS = "dialog-buttons";
    private static final String SECONDARY_CUBE_BUTTON = "secondary-cube-button";
    private static final String GWT_BUTTON = "gwt-Button";

	/**
	 * Describes one button. Text, click handler and GUI id are fixed by the constructor, while
	 * icon and secondary style are optional setters; left unset, the icon stays null and the
	 * button is styled as call-to-action.
	 */
	public static class ActionDefinition {
		private String text;
		private Runnable handler;
		private String guiId;
        private AbstractImagePrototype icon;
        private boolean secondary;

        public void setIcon(AbstractImagePrototype icon) {
            this.icon = icon;
        }

		public ActionDefinition(String text, Runnable handler, String guiId) {
			this.text = text;
			this.handler = handler;
			this.guiId = guiId;
		}

		public String getText() {
			return text;
		}

		public Runnable getHandler() {
			return handler;
		}

		public String getGuiId() {
			return guiId;
		}

        public AbstractImagePrototype getIcon()
        {
            return icon;
        }

        public boolean isSecondaryStyle()
        {
            return secondary;
        }

        public void setSecondaryStyle(boolean secondary)
        {
            this.secondary = secondary;
        }
	}

	public GlasDialog(String title, String content, ActionDefinition... definitions) {
		// The inner initWidget overload builds the widget tree and Composite's initWidget then
		// wraps it, which must happen before addStyleName can act on the wrapped container.
		initWidget(initWidget(title, content, definitions));
		addStyleName(CUBE_GLAS_DIALOG);
	}

	protected VerticalFlowPanel initWidget(String title, String content, ActionDefinition[] definitions) {
		VerticalFlowPanel container = new VerticalFlowPanel();

		VerticalFlowPanel panel = new VerticalFlowPanel();
		panel.addStyleName("cubeGlasDialogBox");
		Label headline = new Label(title);
		headline.setStyleName("cubeGlasDialogHeadline");
		panel.add(headline);
		Label contentLabel = new Label(content);
		contentLabel.setStyleName("cubeGlasDialogContent");
		panel.add(contentLabel);
		container.add(panel);

		HorizontalFlowPanel buttonPanel = new HorizontalFlowPanel();
		buttonPanel.addStyleName(DIALOG_BUTTONS);

		// A null array leaves the button row empty, but the row is still added to the container.
		if (definitions != null) {
			for (int i = 0; i < definitions.length; i++) {
				final ActionDefinition definition = definitions[i];
                Widget widget;
                if (definition.getIcon() == null)
                {
					Button button = new Button();
					button.setText(definition.getText());
					button.addClickHandler(event -> definition.getHandler().run());
                    widget = button;
                }
                else
                {
                    // A FlowPanel given the gwt-Button class stands in for a Button so it can hold
                    // both an image and a label; as a plain panel it needs a DOM-level click
                    // handler instead of addClickHandler.
                    FlowPanel button = new FlowPanel();
                    button.addStyleName(GWT_BUTTON);
                    Image image = definition.getIcon().createImage();
                    // Puts a 4px margin on the image through RTLController so the icon is spaced
                    // from its label.
                    RTLController.setMarginRight(image.getElement().getStyle(), 4d, Style.Unit.PX);
                    button.add(image);
                    button.add(new InlineLabel(definition.getText()));
                    button.addDomHandler((ClickHandler)event -> definition.getHandler().run(), ClickEvent.getType());
                    widget = button;
				}

                // The two styles are exclusive, so each widget gets exactly one of them.
                if (definition.isSecondaryStyle())
                {
                    widget.addStyleName(SECONDARY_CUBE_BUTTON);
                }
                else
                {
                    ButtonStyler.styleCallToActionButton(widget);
                }
				GUIResourceIDHelper.setUIObjectId(widget, definition.getGuiId());
				buttonPanel.add(widget);
			}
		}
		container.add(buttonPanel);

		return container;
	}


}
