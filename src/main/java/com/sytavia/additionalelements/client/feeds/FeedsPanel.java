/*
 * Feed panel that pairs a TinyMCE comment editor with the FeedsController, which receives editor
 * apply and revoke events and panel-level right-clicks. The editor is built lazily in
 * initializeTextEditor, from the constructor and onAttach, and rebuilt only when resetEditor is
 * flagged. Text queued with setTextAreaText is applied to the next editor built. The editor is
 * hidden when empty and either disabled by panelInformation or the user lacks the create-comment
 * right.
 */
package com.sytavia.additionalelements.client.feeds;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.user.client.Event;
import com.sytavia.additionalelements.client.AdditionalElementsEditorData;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Map;

public class FeedsPanel	extends AdditionalElementsPanel<FeedsController> implements IsDestroyable
{
	protected TinyMCETextArea	textArea;
	
	private boolean showExtraApplyAndRevokePanel = true;
	private IFeedsPanelInformation panelInformation;
	private String baseObjectId;
	
	private Map<String, CustomMCETextAreaButton> customButtons;

	private boolean resetEditor = false;
	
	private String textAreaText = "";

	public FeedsPanel(String controllerId, String baseObjectId, IFeedsPanelInformation panelInformation, Map<String, CustomMCETextAreaButton> customButtons, AdditionalElementsPanelSourceObject sourceObject)
	{
		super(sourceObject);
		
		this.panelInformation = panelInformation;
		this.baseObjectId = baseObjectId;
		this.customButtons = customButtons;
		// Fields are assigned before this call and before initializeTextEditor, because the
		// controller receives this panel and the editor setup reads panelInformation,
		// customButtons and the controller.
		setController(FeedsController.getControllerInstance(controllerId, baseObjectId, this, panelInformation));

		initializeTextEditor();
		
		addHandler((ContextMenuHandler) event -> {
			// A null item makes the menu show only item-independent actions, namely add comment
			// and settings.
			getController().showContextMenu(null, event);

			event.stopPropagation();
			event.preventDefault();
		}, ContextMenuEvent.getType());
		
		// Sinking ONCONTEXTMENU is needed for the browser's right-click to reach the handler added
		// above.
		sinkEvents(Event.ONCONTEXTMENU);

		initWidget(panel);

		this.addStyleName("comment-panel");
		if (showExtraApplyAndRevokePanel)
			addStyleName("comment-panel-with-extra-apply-and-revoke-panel");

	}

	private void initializeTextEditor()
	{
		// The reset flag is cleared first, so one request triggers exactly one rebuild; otherwise
		// an existing editor is kept on reattach.
		if (textArea == null || resetEditor)
		{
			resetEditor = false;
			createTextArea();
			// Queued text is used once and then emptied, so a later rebuild starts blank.
			if (!textAreaText.isEmpty())
			{
				textArea.setTextAreaText(textAreaText);
				textAreaText = "";
			}
			GUIResourceIDHelper.setElementId(textArea.getElement(),
							GUIResourceIDHelper.getGUIResourceIDs().TINYMCE_TEXTAREA_BASE() + "_" + sourceObject.name());
			panel.setTopWidget(textArea);

			// An editor that starts with text stays visible even without the right or setting,
			// since hiding requires empty text.
			if (textArea.getTextAreaText().isEmpty() && (!panelInformation.isShowCommentsEditor() || !getController().hasRightCreateComment()))
				hideEditor();
		}
	}

	private void createTextArea()
	{
		textArea = new TinyMCETextArea(showExtraApplyAndRevokePanel, customButtons, sourceObject.name()) {

			@Override
			public void onValueChanged(String value)
			{
			}

			@Override
			public void onApply(CubeHandler handler)
			{
				FeedsPanel.this.getController().onApply(new AdditionalElementsEditorData(getContent()), handler);
			}

			@Override
			public void onRevoke(CubeHandler handler)
			{
				FeedsPanel.this.getController().onRevoke(handler);
			}

			@Override
			public void logException(Throwable e)
			{
				if (FeedsPanel.this.panelInformation != null)
					FeedsPanel.this.panelInformation.logException(e);
			}
			
		};
	}
	
	/**
	 * Call setTextAreaText beforehand to seed the rebuilt editor.
	 */
	public void resetEditor()
	{
		setResetEditor(true);
		initializeTextEditor();
	}

	public void disableUserPictureDisplay()
	{
		getController().setShowUserPicture(false);
		getController().setShowUserPictureAllowed(false);
	}

	public void updateCommentSplitter()
	{
		if (isEditorOpened())
		{
			// Smaller panels give the editor a larger share. Example: a height of 250 px falls in
			// the second band and gets 60%, while 400 px or more gets a fixed 163px.
			if (panel.getOffsetHeight() < 200)
				panel.setSplitPosition("70%");
			else if (panel.getOffsetHeight() < 300)
				panel.setSplitPosition("60%");
			else if (panel.getOffsetHeight() < 400)
				panel.setSplitPosition("45%");
			else
				panel.setSplitPosition("163px");
		}
	}
	
	public boolean isEditorDirty()
	{
		// While editing, any exact difference from the stored comment counts, whitespace included;
		// a new comment is dirty only when it has non-blank content.
		CommentItem currentEditItem = getController().getCurrentEditItem();
		if (currentEditItem != null)
			return !getContent().equals(currentEditItem.getComment());
		else
			return !getContent().trim().isEmpty();
	}
	
	public String getContent()
	{
		// Requires the editor to exist; destroy sets textArea to null.
		return textArea.getContent();
	}
	
	public String getContentAsText()
	{
		return textArea.getTextContent();
	}
	
	public String getContentAsHtml()
	{
		return textArea.getHtmlContent();
	}
	
	public TinyMCETextArea getEditor()
	{
		return textArea;
	}

	@Override
	public void init()
	{
		// Applies the same editor rule as initializeTextEditor, but without the empty-text
		// condition.
		if (!panelInformation.isShowCommentsEditor() || !getController().hasRightCreateComment())
			hideEditor();
		
		super.init();
	}
	
	@Override
	public void onShow()
	{
		// Registers this panel's editor as the controller's active one before the base show logic
		// runs.
		getController().setActiveTinyMCETextArea(textArea, this);
		
		super.onShow();
	}
	
	public void updateContent(String content)
	{
		// Shown first so content pushed into a hidden editor becomes visible.
		showEditor();
		textArea.setContent(content);
	}

	@Override
	protected void onAttach()
	{
		// Runs before the base attach so the editor exists, or is rebuilt if a reset was flagged,
		// when the panel enters the page.
		initializeTextEditor();
		
		super.onAttach();
	}

	@Override
	public void destroy()
	{
		MemoryCleaner.clearReferences(textArea);
		textArea = null;
		
		panelInformation = null;
		
		super.destroy();
	}

	public void clear()
	{
		removeActivityFeedClientController();
		if (getController() != null)
			getController().remove();
	}

	public int updateFeedEntries(IFeedEntries entries)
	{
		// Passes back the controller's int result unchanged.
		return controller.updateFeedItems(entries);
	}

	public void refreshFeedEntries()
	{
		controller.updateCommentItems();
	}

	public void removeActivityFeedClientController()
	{
		panelInformation.removeActivityFeedClientController();
	}

	public IFeedsPanelInformation getPanelInformation()
	{
		return panelInformation;
	}

	public String getBaseObjectId()
	{
		return baseObjectId;
	}

	public void setBaseObjectId(String baseObjectId)
	{
		this.baseObjectId = baseObjectId;
	}

	public void onApply(AdditionalElementsEditorData data, CubeHandler cubeHandler)
	{
		controller.onApply(data, cubeHandler);
	}
	
	public void setResetEditor(boolean resetEditor)
	{
		this.resetEditor = resetEditor;
	}
	
	public void setTextAreaText(String textAreaText)
	{
		this.textAreaText = textAreaText;
	}
	
	/**
	 * Feed entry kinds for filtering; the audit-trail values are split into general, read and
	 * task, plus main-document variants.
	 */
	public static enum FeedTypeFilter	implements IsCubeSerializable
	{
		COMMENT,
		RATING,
		TASK,
		AUDIT_TRAIL_GENERAL,
		AUDIT_TRAIL_READ,
		AUDIT_TRAIL_TASK,
		AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL,
		AUDIT_TRAIL_MAIN_DOCUMENT_READ
	};
}
