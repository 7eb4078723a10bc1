package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Rich text editor for comments and ratings: a text area that the TinyMCE editor of the page
 * (window.tinymce) takes over while the widget is attached; without TinyMCE the plain text area
 * is used. Custom buttons can be shown above the editor (header row) and beside the apply and
 * revoke buttons (button row). The subclass saves (onApply) and discards (onRevoke) the content.
 */
public abstract class TinyMCETextArea extends Composite {

	private static final String STYLE = "tinymce-textarea";

	private static int instanceCounter = 0;

	private final FlowPanel mainPanel = new FlowPanel();
	private final FlowPanel headerRow = new FlowPanel();
	private final TextBox titleField = new TextBox();
	private final TextArea textArea = new TextArea();
	private final FlowPanel buttonRow = new FlowPanel();
	private final Button applyButton = new Button(Intl.getIntl().TXT_SAVE());
	private final Button revokeButton = new Button(Intl.getIntl().BTN_ABBRECHEN());
	private final String editorId;
	/** maximum number of characters of the text, -1 for no limit */
	private final int maxLength;

	private JavaScriptObject editor = null;
	private boolean readOnly = false;
	private String lastContent = "";

	/**
	 * @param showExtraApplyAndRevokePanel true shows apply and revoke buttons below the editor
	 * @param customButtons further buttons by id, may be null
	 * @param sourceName name of the using element, part of the element ids
	 */
	public TinyMCETextArea(boolean showExtraApplyAndRevokePanel, Map<String, CustomMCETextAreaButton> customButtons, String sourceName) {
		this(showExtraApplyAndRevokePanel, customButtons, -1, sourceName);
	}

	/**
	 * @param showExtraApplyAndRevokePanel true shows apply and revoke buttons below the editor
	 * @param maxLength maximum number of characters of the text
	 * @param sourceName name of the using element, part of the element ids
	 */
	public TinyMCETextArea(boolean showExtraApplyAndRevokePanel, int maxLength, String sourceName) {
		this(showExtraApplyAndRevokePanel, null, maxLength, sourceName);
	}

	private TinyMCETextArea(boolean showExtraApplyAndRevokePanel, Map<String, CustomMCETextAreaButton> customButtons, int maxLength,
			String sourceName) {
		this.maxLength = maxLength;
		this.editorId = "tinymce_" + sourceName + "_" + (++instanceCounter);
		textArea.getElement().setId(editorId);
		if (maxLength >= 0) {
			textArea.getElement().setAttribute("maxlength", String.valueOf(maxLength));
		}
		titleField.setStyleName(STYLE + "-title");
		titleField.setVisible(false);
		headerRow.setStyleName(STYLE + "-header");
		buttonRow.setStyleName(STYLE + "-buttons");
		applyButton.addClickHandler(event -> onApply(null));
		revokeButton.addClickHandler(event -> onRevoke(null));
		buttonRow.add(applyButton);
		buttonRow.add(revokeButton);
		addCustomButtons(customButtons);
		buttonRow.setVisible(showExtraApplyAndRevokePanel || buttonRow.getWidgetCount() > 2);
		applyButton.setVisible(showExtraApplyAndRevokePanel);
		revokeButton.setVisible(showExtraApplyAndRevokePanel);
		headerRow.setVisible(headerRow.getWidgetCount() > 0);
		textArea.addValueChangeHandler(event -> onContentChanged());

		mainPanel.add(headerRow);
		mainPanel.add(titleField);
		mainPanel.add(textArea);
		mainPanel.add(buttonRow);
		initWidget(mainPanel);
		setStyleName(STYLE);
	}

	private void addCustomButtons(Map<String, CustomMCETextAreaButton> customButtons) {
		if (customButtons == null) {
			return;
		}
		List<CustomMCETextAreaButton> rowButtons = new ArrayList<CustomMCETextAreaButton>();
		for (CustomMCETextAreaButton button : customButtons.values()) {
			if (button.isShowInHeaderRow()) {
				headerRow.add(createHeaderButton(button));
			}
			if (button.isShowInButtonRow()) {
				rowButtons.add(button);
			}
		}
		// buttons with a position come first, in their order; the others follow
		Collections.sort(rowButtons, new Comparator<CustomMCETextAreaButton>() {
			@Override
			public int compare(CustomMCETextAreaButton b1, CustomMCETextAreaButton b2) {
				int p1 = b1.getPositionInButtonRow() < 0 ? Integer.MAX_VALUE : b1.getPositionInButtonRow();
				int p2 = b2.getPositionInButtonRow() < 0 ? Integer.MAX_VALUE : b2.getPositionInButtonRow();
				return Integer.compare(p1, p2);
			}
		});
		for (final CustomMCETextAreaButton button : rowButtons) {
			Button rowButton = new Button(button.getTextInButtonRow());
			if (!button.getStyleInButtonRow().isEmpty()) {
				rowButton.addStyleName(button.getStyleInButtonRow());
			}
			prepareButton(rowButton, button);
			int position = button.getPositionInButtonRow();
			if (position >= 0 && position < buttonRow.getWidgetCount()) {
				buttonRow.insert(rowButton, position);
			} else {
				buttonRow.add(rowButton);
			}
		}
	}

	private Widget createHeaderButton(CustomMCETextAreaButton button) {
		FlowPanel headerButton = new FlowPanel();
		headerButton.setStyleName(STYLE + "-header-button");
		SvgMetaData icon = SvgIcons.get().getIconByName(button.getIconInHeader());
		if (icon != null) {
			headerButton.add(new CubeAwesomeIcon(icon));
		}
		if (!button.getTextInHeader().isEmpty()) {
			headerButton.add(new Label(button.getTextInHeader()));
		}
		prepareButton(headerButton, button);
		headerButton.addDomHandler(event -> CubeHandler.executeHandlerWithNullCheck(button.getOnClickAction()), ClickEvent.getType());
		return headerButton;
	}

	private void prepareButton(Widget widget, final CustomMCETextAreaButton button) {
		if (!button.getTooltip().isEmpty()) {
			widget.setTitle(button.getTooltip());
		}
		if (!button.getGuiResourceId().isEmpty()) {
			GUIResourceIDHelper.setElementId(widget.getElement(), button.getGuiResourceId());
		}
		if (widget instanceof Button) {
			((Button) widget).addClickHandler(event -> CubeHandler.executeHandlerWithNullCheck(button.getOnClickAction()));
		}
	}

	/**
	 * Called with the content whenever the user changes it.
	 */
	public abstract void onValueChanged(String value);

	/**
	 * Saves the content; the handler (may be null) is run afterwards.
	 */
	public abstract void onApply(CubeHandler handler);

	/**
	 * Discards the changes; the handler (may be null) is run afterwards.
	 */
	public abstract void onRevoke(CubeHandler handler);

	/**
	 * Reports an error of the editor.
	 */
	public abstract void logException(Throwable e);

	@Override
	protected void onLoad() {
		super.onLoad();
		initEditor();
	}

	@Override
	protected void onUnload() {
		removeEditor();
		super.onUnload();
	}

	private void initEditor() {
		if (editor == null && isTinyMCEAvailable()) {
			try {
				initEditorImpl(editorId, readOnly);
			} catch (RuntimeException e) {
				logException(e);
			}
		}
	}

	private void removeEditor() {
		if (editor != null) {
			// the text area takes the content back
			textArea.setText(getEditorContent(editor, "html"));
			removeEditorImpl(editor);
			editor = null;
		}
	}

	/**
	 * Empties the editor and builds it anew, e.g. after the content was saved.
	 */
	public void reinitializeEditor() {
		removeEditor();
		textArea.setText("");
		lastContent = "";
		applyButton.setEnabled(true);
		if (isAttached()) {
			initEditor();
		}
	}

	/**
	 * Called by the editor when it is ready.
	 */
	private void onEditorReady(JavaScriptObject readyEditor) {
		editor = readyEditor;
		setEditorContent(editor, textArea.getText());
		setEditorReadOnly(editor, readOnly);
		lastContent = getContent();
	}

	/**
	 * Called on every change in the text area or the editor; keeps the maximum length.
	 */
	private void onContentChanged() {
		String content = getContent();
		if (maxLength >= 0 && getTextContent().length() > maxLength) {
			setContent(lastContent);
			return;
		}
		lastContent = content;
		onValueChanged(content);
	}

	/**
	 * @return the content as inline text, as comments and ratings show it (the editor's HTML wraps
	 *         it in paragraphs)
	 */
	public String getContent() {
		return getTextContent();
	}

	/**
	 * @param content the new content
	 */
	public void setContent(String content) {
		String newContent = content == null ? "" : content;
		textArea.setText(newContent);
		if (editor != null) {
			setEditorContent(editor, newContent);
		}
		lastContent = newContent;
	}

	/**
	 * @return the content as plain text
	 */
	public String getTextContent() {
		return editor == null ? textArea.getText() : getEditorContent(editor, "text");
	}

	/**
	 * @return the content as HTML
	 */
	public String getHtmlContent() {
		return getTextAreaText();
	}

	/**
	 * @return the text of the text area under the editor
	 */
	public String getTextAreaText() {
		if (editor != null) {
			return getEditorContent(editor, "html");
		}
		return textArea.getText();
	}

	/**
	 * @param text the text of the text area, shown by the editor
	 */
	public void setTextAreaText(String text) {
		setContent(text);
	}

	/**
	 * @return the apply button
	 */
	public Button getApplyButton() {
		return applyButton;
	}

	/**
	 * @param enable whether the apply button can be clicked
	 */
	public void setEnableApplyButton(boolean enable) {
		applyButton.setEnabled(enable);
	}

	/**
	 * @param readOnly true: the content can't be changed
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		textArea.setReadOnly(readOnly);
		if (editor != null) {
			setEditorReadOnly(editor, readOnly);
		}
	}

	/**
	 * @param hasCustomSubject true shows the editor's own subject field
	 */
	public void setHasCustomSubject(boolean hasCustomSubject) {
		titleField.setVisible(hasCustomSubject);
	}

	/**
	 * @param enabled whether the subject field can be edited
	 */
	public void setTitleFieldEnabled(boolean enabled) {
		titleField.setEnabled(enabled);
	}

	private static native boolean isTinyMCEAvailable()
	/*-{
		return !!$wnd.tinymce;
	}-*/;

	private native void initEditorImpl(String id, boolean readOnlyMode)
	/*-{
		var self = this;
		$wnd.tinymce.init({
			selector : "#" + id,
			menubar : false,
			statusbar : false,
			readonly : readOnlyMode,
			setup : function(ed) {
				ed.on("init", $entry(function() {
					self.@com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea::onEditorReady(Lcom/google/gwt/core/client/JavaScriptObject;)(ed);
				}));
				ed.on("input change undo redo", $entry(function() {
					self.@com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea::onContentChanged()();
				}));
			}
		});
	}-*/;

	private static native void removeEditorImpl(JavaScriptObject ed)
	/*-{
		ed.remove();
	}-*/;

	private static native String getEditorContent(JavaScriptObject ed, String format)
	/*-{
		return ed.getContent({
			format : format
		});
	}-*/;

	private static native void setEditorContent(JavaScriptObject ed, String content)
	/*-{
		ed.setContent(content);
	}-*/;

	private static native void setEditorReadOnly(JavaScriptObject ed, boolean readOnlyMode)
	/*-{
		var mode = readOnlyMode ? "readonly" : "design";
		if (ed.mode && ed.mode.set) {
			ed.mode.set(mode);
		} else if (ed.setMode) {
			ed.setMode(mode);
		}
	}-*/;
}
