/*
 * An abstract GWT composite that renders one entry of the additional-elements list. The
 * constructor binds the main UiBinder template (StandardComment) and three button templates. init
 * must then run with the item and controller before any event arrives, because the handlers read
 * both fields. init sets the collapse state, user picture, permission-gated buttons, context-menu
 * hook, title and sanitized body. Template events go through StandardComment to this widget, which
 * hands edit, delete and open to the controller. destroy removes the handler registrations and
 * sets isDestroyed, which the guarded methods check before doing anything.
 */
package com.sytavia.additionalelements.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.feeds.FeedEntryTooltip;
import com.sytavia.additionalelements.client.feeds.FeedInfoWithRelativeDate;
import com.sytavia.additionalelements.client.icons.UiTemplateIcon;
import com.sytavia.cubeHelper.client.images.CustomTreeItemResources;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.DateTimeHelper;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

/**
 * Subclasses supply the context-menu behaviour, the asynchronous user-picture lookup and the item
 * accessor; everything else is shared layout and event plumbing.
 */
public abstract class AdditionalElementWidget extends Composite implements IsDestroyable
{

	protected AdditionalElementsController controller;

	protected AdditionalElementItem item;

	protected StandardComment ui;

	//Constant defining collapse and opened state
	private static final int COLLAPSE_STATUS_CLOSED = -1;
	private static final int COLLAPSE_STATE_OPENED = 0;

	/**
	 * Starts opened; toggleItemState compares only against COLLAPSE_STATE_OPENED, so any other
	 * value counts as closed.
	 */
	private int collapseState = COLLAPSE_STATE_OPENED;

	protected FeedEntryTooltip tooltip;


	/**
	 * A single instance per widget: every createFeedInfoWithRelativeDate overload fills and
	 * returns this same bound widget.
	 */
	protected FeedInfoWithRelativeDate feedInfoUi = new FeedInfoWithRelativeDate();

	private DeleteButton deleteButtonUi;
	private EditButton editButtonUi;
	private OpenButton openButtonUi;

	/**
	 * Each registration stays null until its button is added, so destroy checks for null before
	 * removing.
	 */
	private HandlerRegistration deleteButtonClickRegistration;
	private HandlerRegistration editButtonClickRegistration;
	private HandlerRegistration openButtonClickRegistration;
	private HandlerRegistration contextMenuRegistration;

	/**
	 * Set only by destroy; the guarded methods test it so late callbacks and events become no-ops
	 * once ui has been nulled.
	 */
	private boolean isDestroyed = false;


	/**
	 * Builds all UI eagerly, but item and controller stay null until init is called.
	 */
	public AdditionalElementWidget()
	{
		ui = new StandardComment(this);
		deleteButtonUi = new DeleteButton();
		editButtonUi = new EditButton();
		openButtonUi = new OpenButton();

		// Wraps the root of the bound template, so the template's panels form this composite's
		// DOM.
		initWidget(ui.getBoundUIResult());

	}

	/**
	 * Gives exactly one widget in the controller's holder the clicked style by first stripping it
	 * from every AdditionalElementWidget sibling, then adding it here.
	 */
	public void onNormalBaseClickEvent()
	{
		for (int i = 0; i < controller.getCommentHolder().getWidgetCount(); i++)
		{
			Widget w = controller.getCommentHolder().getWidget(i);
			if (w instanceof AdditionalElementWidget)
			{
				w.removeStyleName("additional-element-clicked");
			}
		}

		this.addStyleName("additional-element-clicked");

		// The count is updated only on the first click of a new item, because the flag is cleared
		// right after; later clicks skip the controller call.
		if (item.isNew())
		{
			item.setNew(false);
			controller.updateCountOnClickOfNewElement();
		}

		// Removed unconditionally, so the new-item style disappears even if the flag was already
		// false.
		this.removeStyleName("additional-element-new");

	}

	/**
	 * Returns early when already destroyed, because ui is null at that point and every step below
	 * dereferences it.
	 */
	public void init(AdditionalElementItem item, final AdditionalElementsController controller)
	{
		if (isDestroyed)
		{
			return;
		}
		this.item = item;
		this.controller = controller;

		// The initial state comes from the controller setting; toggleItemState flips it later.
		if (controller.isShowCollapsed())
		{
			showItemClosed();
		}
		else
		{
			showItemOpened();
		}

		ui.getInfoInnerTable().setCellVerticalAlignment(ui.getStateHolder(), HasVerticalAlignment.ALIGN_MIDDLE);
		GUIResourceIDHelper.setElementId(ui.getStateHolder().getElement(), GUIResourceIDHelper.getGUIResourceIDs().COMMENT_COLLAPSE());
		// The spacer takes all remaining width of the inner table, so the other cells shrink to
		// their content.
		ui.getInfoInnerTable().setCellWidth(ui.getSpacer(), "100%");
		addClassToParent(ui.getInfoWidget().getElement(), "info-widget-parent");

		// Routed through handlerOnContextMenu so the destroy guard applies before the subclass's
		// onContextMenu runs.
		contextMenuRegistration = ui.getCommentWidget().addDomHandler(e -> handlerOnContextMenu(e), ContextMenuEvent.getType());

		Element userPictureElement = ui.getUserPic().getElement();
		addClassToParent(userPictureElement, "user-picture-parent");

		// An item-supplied icon string is used directly; otherwise the subclass fetches markup
		// asynchronously with an empty image size. A null result, a failure, or a reply that
		// arrives after destroy leaves the picture empty.
		if (controller.isShowUserPictures())
		{
			String icon = this.item.getUserIcon();
			if (icon != null && !icon.isEmpty())
			{
				// fromSafeConstant does no escaping, so the icon string must already be safe
				// markup.
				ui.getUserPic().setHTML(SafeHtmlUtils.fromSafeConstant(icon));
			}
			else
			{
				getUserPicturerHTML(this.item.getCreatorID(), "", new IAdditionalElementsInformation.AdditionalElementsPanelCallback<String>()
				{

					@Override
					public void onSuccess(String result)
					{
						if (!isDestroyed && result != null)
						{
							ui.getUserPic().setHTML(SafeHtmlUtils.fromSafeConstant(result));
						}
					}

					@Override
					public void onFailure(Throwable caught)
					{
						// nothing to do here
					}
				});
			}
		}
		else
		{
			// The parent cell is still tagged user-picture-parent above, so this adds a second
			// class for the hidden variant.
			addClassToParent(userPictureElement, "user-picture-parent-hidden");
		}

		// Buttons are added after the picture setup, in the order edit, delete, open.
		addButtons();

		String subject = this.item.getSubject();
		String message = this.item.getComment();

		// The subject is escaped inside a comment-title div, so a subject of "<b>" shows
		// literally; a null subject or message becomes an empty string.
		SafeHtmlBuilder sb = new SafeHtmlBuilder();
		sb.appendHtmlConstant("<div class='comment-title'>")//
				.appendEscaped((subject != null) ? subject : "")//
				.appendHtmlConstant("</div>");

		HTML commentWidget = ui.getComment();
		addClassToParent(commentWidget.getElement(), "comment-parent");
		// RTL detection is enabled on the element before its HTML is set.
		RTLController.enableRTLAutodetection(commentWidget.getElement());
		// The message passes through SimpleHtmlSanitizer, which keeps a small set of basic tags
		// and escapes the rest, and is then appended after the title div.
		commentWidget.setHTML(sb.append(SimpleHtmlSanitizer.sanitizeHtml((message != null) ? message : "")).toSafeHtml());
	}

	/**
	 * Each button appears only when the controller grants the matching right or capability for
	 * this item, appended left to right in the info row.
	 */
	private void addButtons()
	{
		if (controller.hasRightEditItem(item))
		{
			addEditButton();
		}
		if (controller.hasRightDeleteItem(item))
		{
			addDeleteButton();
		}

		if (controller.canOpenItem(item))
		{
			addOpenButton();
		}
	}

	protected void handlerOnContextMenu(ContextMenuEvent event)
	{
		if (!isDestroyed)
		{
			onContextMenu(event);
		}
	}
	
	protected abstract void onContextMenu(ContextMenuEvent e);

	/**
	 * Asynchronous: results arrive through the callback, possibly after destroy, which is why
	 * init's callback checks isDestroyed.
	 */
	protected abstract void getUserPicturerHTML(String creatorID, String imageSize,
			IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback);


	/**
	 * The wrapper widget is placed in a fixed 24px cell, while the click handler and element id go
	 * on the inner button from the template.
	 */
	protected void addDeleteButton()
	{
		Widget deleteButtonWidget = deleteButtonUi.getWidget();
		Widget deleteButton = deleteButtonUi.getButton();

		HorizontalPanel hp = ui.getitemInfoHorizontalPanel();

		hp.add(deleteButtonWidget);
		hp.setCellWidth(deleteButtonWidget, "24px");

		// Kept so destroy can detach the handler.
		deleteButtonClickRegistration = deleteButton.addDomHandler(e -> onDeleteClick(), ClickEvent.getType());
		GUIResourceIDHelper.setElementId(deleteButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().COMMENT_DELETE());
	}

	protected void addEditButton()
	{
		Widget editButtonWidget = editButtonUi.getWidget();
		Widget editButton = editButtonUi.getButton();

		HorizontalPanel hp = ui.getitemInfoHorizontalPanel();

		hp.add(editButtonWidget);
		hp.setCellWidth(editButtonWidget, "24px");

		editButtonClickRegistration = editButton.addDomHandler(e -> onEditClick(), ClickEvent.getType());
		GUIResourceIDHelper.setElementId(editButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().COMMENT_EDIT());
	}

	protected void addOpenButton()
	{
		Widget openButtonWidget = openButtonUi.getWidget();
		Widget openButton = openButtonUi.getButton();

		HorizontalPanel hp = ui.getitemInfoHorizontalPanel();

		hp.add(openButtonWidget);
		hp.setCellWidth(openButtonWidget, "24px");

		openButtonClickRegistration = openButton.addDomHandler(e -> onOpenClick(), ClickEvent.getType());
		GUIResourceIDHelper.setElementId(openButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().FEED_ENTRY_OPEN());
	}

	/**
	 * After destroy, item may have been cleared, so the guard stops any call to the controller.
	 */
	protected void onDeleteClick()
	{
		if (!isDestroyed)
		{
			controller.delete(item);
		}
	}

	protected void onEditClick()
	{
		if (!isDestroyed)
		{
			controller.edit(item);

		}
	}

	protected void onOpenClick()
	{
		if (!isDestroyed)
		{
			controller.open(item);
		}
	}

	/**
	 * Clears the new flag and style but, unlike onNormalBaseClickEvent, does not ask the
	 * controller to update the count.
	 */
	public void toggleItemState()
	{
		item.setNew(false);
		this.removeStyleName("additional-element-new");

		if (collapseState == COLLAPSE_STATE_OPENED)
		{
			showItemClosed();
		}
		else
		{
			showItemOpened();
		}
	}

	/**
	 * In first-lines mode the opened state clips the content to the configured line count, for
	 * example 3 lines gives 60px. In normal mode it shows the full height.
	 */
	protected void showItemOpened()
	{
		if (isDestroyed)
		{
			return;
		}
		ui.getStateHolder().setWidget(HelperImages.getImages().expand().createImage());
		ui.getContentHorizontalPanel().setVisible(true);
		// a value of 0 means the full note is shown
		if (controller.isShowFirstLinesOnly() && controller.getShowLinesWhenCollapsed() != 0)
		{
			setItemPartitiallyCollapsed(true);
		}
		else if (!controller.isShowFirstLinesOnly())
		{
			setItemPartitiallyCollapsed(false);
		}

		collapseState = COLLAPSE_STATE_OPENED;
	}

	/**
	 * The two modes invert: in first-lines mode, closing hides the content panel entirely;
	 * otherwise closing clips it to the configured lines.
	 */
	protected void showItemClosed()
	{
		if (isDestroyed)
		{
			return;
		}
		ui.getStateHolder().setWidget(HelperImages.getImages().collape().createImage());
		if (controller.isShowFirstLinesOnly())
		{
			ui.getContentHorizontalPanel().setVisible(false);
		}
		else
		{
			setItemPartitiallyCollapsed(true);
		}
		collapseState = COLLAPSE_STATUS_CLOSED;
	}

	/**
	 * Always clears the inline height first. When clipping, it sets height to lines times 20 plus
	 * "px", so 2 gives "40px" because the multiplication runs before concatenation, and hides
	 * overflow. Otherwise it only makes overflow visible. With a line count of 0 and b true, the
	 * height becomes "0px".
	 */
	private native void setItemPartitiallyCollapsed(boolean b)/*-{
																this.@com.sytavia.additionalelements.client.AdditionalElementWidget::ui.@com.sytavia.additionalelements.client.AdditionalElementWidget$StandardComment::getContentHorizontalPanel()().@com.google.gwt.user.client.ui.UIObject::getElement()().style.removeProperty("height");

																if (b) {
																this.@com.sytavia.additionalelements.client.AdditionalElementWidget::ui.@com.sytavia.additionalelements.client.AdditionalElementWidget$StandardComment::getContentHorizontalPanel()().@com.google.gwt.user.client.ui.UIObject::getElement()().style.height = this.@com.sytavia.additionalelements.client.AdditionalElementWidget::controller.@com.sytavia.additionalelements.client.AdditionalElementsController::getShowLinesWhenCollapsed()() *
																20 + 'px';
																this.@com.sytavia.additionalelements.client.AdditionalElementWidget::ui.@com.sytavia.additionalelements.client.AdditionalElementWidget$StandardComment::getContentHorizontalPanel()().@com.google.gwt.user.client.ui.UIObject::getElement()().style.overflow = 'hidden';
																} else {
																this.@com.sytavia.additionalelements.client.AdditionalElementWidget::ui.@com.sytavia.additionalelements.client.AdditionalElementWidget$StandardComment::getContentHorizontalPanel()().@com.google.gwt.user.client.ui.UIObject::getElement()().style.overflow = 'visible';
																}
																}-*/;

	//----------------------------------------------------------------------------------------------------------
	//EVENTS
	//----------------------------------------------------------------------------------------------------------

	public void onCommentDblClick()
	{
		// Editing on double-click is offered only with the edit right; the controller receives
		// this widget as well as the item.
		if (controller.hasRightEditItem(item))
		{
			controller.editComment(this, item);
		}
	}

	/**
	 * Double-clicking the info area and clicking the state icon both toggle between opened and
	 * closed.
	 */
	public void onCommentItemInfoDblClick()
	{
		toggleItemState();
	}

	public void onStateHolderClicked()
	{
		toggleItemState();
	}

	public abstract AdditionalElementItem getItem();

	/**
	 * Uses the page's jQuery through $wnd to add the class to the element's DOM parent, usually
	 * the table cell a panel places it in.
	 */
	protected native void addClassToParent(com.google.gwt.dom.client.Element object, String clazz)/*-{
																									$wnd.jQuery(object).parent().addClass(clazz);
																									}-*/;

	/**
	 * Accessors for the template fields that the outer widget needs.
	 */
	protected interface StandardCommentUI
	{
		FocusPanel getStateHolder();

		HorizontalPanel getContentHorizontalPanel();

		VerticalPanel getItemVerticalPanel();

		FlowPanel getInfoWidget();

		FocusPanel getAdditionalElementInfo();

		HorizontalPanel getInfoInnerTable();

		HTML getUserPic();

		HTML getComment();

		SimplePanel getSpacer();

		HorizontalPanel getitemInfoHorizontalPanel();
	}

	/**
	 * After this call, guarded methods return immediately; the button wrappers and ui are dropped
	 * so the widget cannot be reused.
	 */
	@Override
	public void destroy()
	{
		// Runs before the fields are nulled below, so it still receives the live objects.
		MemoryCleaner.clearReferences(ui, deleteButtonUi, item);
		if (deleteButtonClickRegistration != null)
		{
			deleteButtonClickRegistration.removeHandler();
		}
		if (editButtonClickRegistration != null)
		{
			editButtonClickRegistration.removeHandler();
		}
		if (openButtonClickRegistration != null)
		{
			openButtonClickRegistration.removeHandler();
		}
		if (contextMenuRegistration != null)
		{
			contextMenuRegistration.removeHandler();
		}
		deleteButtonClickRegistration = null;
		editButtonClickRegistration = null;
		openButtonClickRegistration = null;
		ui = null;
		deleteButtonUi = null;
		isDestroyed = true;
	}

	/**
	 * Owns the bound template; the UiHandler methods only forward DOM events to the owning widget.
	 * Each UiField name must match a ui:field in the template.
	 */
	protected static class StandardComment implements StandardCommentUI, IsDestroyable
	{
		/**
		 * One generated binder is shared by all instances.
		 */
		protected static StandardCommentUiBinder uiBinder = GWT.create(StandardCommentUiBinder.class);

		protected AdditionalElementWidget commentWidget;

		protected CustomTreeItemResources images = GWT.create(CustomTreeItemResources.class);

		private Widget boundUIResult;

		@UiField
		VerticalPanel itemVerticalPanel;

		@UiField
		HorizontalPanel itemInfoHorizontalPanel;

		@UiField
		FocusPanel stateHolder;

		@UiField
		FlowPanel infoWidget;
		@UiField
		FocusPanel additionalElementInfo;

		@UiField
		HorizontalPanel infoInnerTable;

		@UiField
		HTML userPic;

		@UiField
		HorizontalPanel contentHorizontalPanel;

		@UiField
		HTML comment;

		@UiField
		SimplePanel spacer;

		@UiHandler("comment")
		protected void onCommentDblClick(DoubleClickEvent e)
		{
			commentWidget.onCommentDblClick();
		}

		@UiHandler("additionalElementInfo")
		protected void onCommentItemInfoDblClick(DoubleClickEvent e)
		{
			commentWidget.onCommentItemInfoDblClick();
		}

		/**
		 * Bound by ui:field name to a template element that has no Java field here.
		 */
		@UiHandler("baseFocusPanel")
		protected void onNormalBaseClickEvent(ClickEvent e)
		{
			commentWidget.onNormalBaseClickEvent();
		}

		@UiHandler("stateHolder")
		public void onStateHolderClicked(ClickEvent ce)
		{
			commentWidget.onStateHolderClicked();
		}

		/**
		 * The owner is stored before binding, so the forwarding handlers always have a target.
		 */
		public StandardComment(AdditionalElementWidget commentWidget)
		{
			this.commentWidget = commentWidget;
			boundUIResult = uiBinder.createAndBindUi(this);
		}

		/**
		 * The path resolves relative to this class's package.
		 */
		@UiTemplate("ui/StandardComment.ui.xml")
		protected interface StandardCommentUiBinder extends UiBinder<Widget, StandardComment>
		{
		}

		public Widget getBoundUIResult()
		{
			return boundUIResult;
		}

		public CustomTreeItemResources getImages()
		{
			return images;
		}

		@Override
		public FocusPanel getStateHolder()
		{
			return stateHolder;
		}

		@Override
		public FlowPanel getInfoWidget()
		{
			return infoWidget;
		}

		@Override
		public FocusPanel getAdditionalElementInfo()
		{
			return additionalElementInfo;
		}

		@Override
		public HorizontalPanel getInfoInnerTable()
		{
			return infoInnerTable;
		}

		@Override
		public HTML getUserPic()
		{
			return userPic;
		}

		@Override
		public HTML getComment()
		{
			return comment;
		}

		@Override
		public SimplePanel getSpacer()
		{
			return spacer;
		}

		public AdditionalElementWidget getCommentWidget()
		{
			return commentWidget;
		}

		@Override
		public HorizontalPanel getitemInfoHorizontalPanel()
		{
			return itemInfoHorizontalPanel;
		}

		@Override
		public VerticalPanel getItemVerticalPanel()
		{
			return itemVerticalPanel;
		}

		@Override
		public HorizontalPanel getContentHorizontalPanel()
		{
			return contentHorizontalPanel;
		}

		/**
		 * Empty: the outer destroy handles cleanup.
		 */
		@Override
		public void destroy()
		{
		}

	}

	/**
	 * Separate templates keep each button optional. getWidget returns the root placed in the row,
	 * and getButton returns the inner element that receives the click handler and id; EditButton
	 * and OpenButton follow the same pattern.
	 */
	protected static class DeleteButton implements IsDestroyable
	{

		protected static DeleteButtonUiBinder uiBinder = GWT.create(DeleteButtonUiBinder.class);

		@UiTemplate("ui/DeleteButton.ui.xml")
		interface DeleteButtonUiBinder extends UiBinder<Widget, DeleteButton>

		{
		}

		@UiField
		Widget deleteButton;

		private Widget boundResult;

		public DeleteButton()
		{
			boundResult = uiBinder.createAndBindUi(this);
		}

		public Widget getButton()
		{
			return deleteButton;
		}

		public Widget getWidget()
		{
			return boundResult;
		}

		@Override
		public void destroy()
		{
		}

	}

	protected static class EditButton implements IsDestroyable
	{

		protected static EditButtonUiBinder uiBinder = GWT.create(EditButtonUiBinder.class);

		@UiTemplate("ui/EditButton.ui.xml")
		interface EditButtonUiBinder extends UiBinder<Widget, EditButton>

		{
		}

		@UiField
		Widget editButton;

		private Widget boundResult;

		public EditButton()
		{
			boundResult = uiBinder.createAndBindUi(this);
		}

		public Widget getButton()
		{
			return editButton;
		}

		public Widget getWidget()
		{
			return boundResult;
		}

		@Override
		public void destroy()
		{
		}

	}

	protected static class OpenButton implements IsDestroyable
	{

		protected static OpenButtonUiBinder uiBinder = GWT.create(OpenButtonUiBinder.class);

		@UiTemplate("ui/OpenButton.ui.xml")
		interface OpenButtonUiBinder extends UiBinder<Widget, OpenButton>

		{
		}

		@UiField
		Widget openButton;

		private Widget boundResult;

		public OpenButton()
		{
			boundResult = uiBinder.createAndBindUi(this);
		}

		public Widget getButton()
		{
			return openButton;
		}

		public Widget getWidget()
		{
			return boundResult;
		}

		@Override
		public void destroy()
		{
		}

	}

	/**
	 * Creates the feed information with relative date with an icon.
	 *
	 * @param feedItem the feed item
	 * @param controller the controller
	 * @param iconURL the URL to the icon
	 * @return the widget
	 */
	protected Widget createFeedInfoWithRelativeDate(AdditionalElementItem feedItem, IAdditionalElementsInformation controller, String iconURL)
	{
		// A null or empty URL hides the icon panel instead of loading an image.
		if (iconURL != null && !iconURL.isEmpty())
		{
			feedInfoUi.getItemIconPanel().setVisible(true);
			feedInfoUi.getItemIcon().setUrl(iconURL);
		}
		else
		{
			feedInfoUi.getItemIconPanel().setVisible(false);
		}
		return createFeedInfoWithRelativeDate(feedItem, controller);
	}

	/**
	 * Creates a feed information panel with relative date and a given icon.
	 *
	 * @param feedItem the feed item
	 * @param controller the controller
	 * @param icon the icon
	 * @return the widget
	 */
	protected Widget createFeedInfoWithRelativeDate(AdditionalElementItem feedItem, IAdditionalElementsInformation controller, UiTemplateIcon icon)
	{
		// The panel is cleared before the new icon is set, because the shared feedInfoUi may
		// already hold an icon from an earlier call.
		SimplePanel iconPanel = feedInfoUi.getItemIconPanel();
		if (icon != null)
		{
			iconPanel.setVisible(true);
			iconPanel.clear();
			iconPanel.setWidget(icon);
		}
		else
		{
			iconPanel.setVisible(false);
		}
		return createFeedInfoWithRelativeDate(feedItem, controller);
	}

	/**
	 * Creates the feed information with relative date.
	 *
	 * @param feedItem the feed item
	 * @param controller the controller
	 * @return the widget
	 */
	private Widget createFeedInfoWithRelativeDate(final AdditionalElementItem feedItem, final IAdditionalElementsInformation controller)
	{
		// Fills the shared feedInfoUi and returns its root; the date label shows relative time
		// plus creator, and hovering it shows a tooltip.
		Widget dataPanel = feedInfoUi.getBoundUIResult();
		feedInfoUi.getDate().setText(getLastModifiedByLocalization(feedItem.getCreationDate(), feedItem.getCreatorDisplayName()));

		// The lambdas capture the passed controller, which is used for date formatting instead of
		// the controller field.
		MouseOverHandler mouseOverHandler = e -> onMouseOverAction(controller);
		MouseOutHandler mouseOutHandler = e -> onMouseOutAction();

		feedInfoUi.getDate().addMouseOverHandler(mouseOverHandler);
		feedInfoUi.getDate().addMouseOutHandler(mouseOutHandler);

		return dataPanel;
	}

	/**
	 * The labels read this widget's item field, not the feedItem passed to
	 * createFeedInfoWithRelativeDate, so both must refer to the same entry.
	 */
	private void onMouseOverAction(final IAdditionalElementsInformation controller)
	{
		VerticalPanel vp = new VerticalPanel();
		vp.add(new Label(Intl.getIntl().TXT_BENUTZER() + " " + item.getCreatorDisplayName()));
		vp.add(new Label(Intl.getIntl().TXT_DATE() + ": " + controller.getUserDateTimeFormat().format(item.getCreationDate())));

		// A shared singleton popup, stored in the field so onMouseOutAction hides the same
		// instance.
		tooltip = FeedEntryTooltip.getInstance();

		// Offset by one pixel right and down from the current event's client coordinates.
		tooltip.setPopupPosition(com.google.gwt.user.client.CubeDOM.eventGetCurrentEvent().getClientX() + 1,
				CubeDOM.eventGetCurrentEvent().getClientY() + 1);
		tooltip.setWidget(vp);
		tooltip.show();
	}

	/**
	 * Hides the tooltip when the mouse leaves the date label.
	 */
	protected void onMouseOutAction()
	{
		// Hides the popup stored by the last onMouseOverAction, so a mouse-over must come first.
		tooltip.hide();
	}

	/**
	 * Generates the localized label which presents the Date and the Creator of an item
	 *
	 * @param date the date
	 * @param creatorDisplayName the creator display name
	 * @return the last modified by localization
	 */
	protected static String getLastModifiedByLocalization(Date date, String creatorDisplayName)
	{
		// With a date, the elapsed time is reduced to its biggest unit, which selects a localized
		// template; the duration is formatted into it and %u becomes the creator. Without a date,
		// a non-null name is returned as is, so "" stays "", and null yields the unknown text.
		String creatorName = creatorDisplayName;
		if (date != null)
		{
			DateTimeHelper.Duration timePast = DateTimeHelper.getTimePast(date);
			// Called before getBiggest so the biggest-unit choice sees its result.
			timePast.updateMonthsYears();
			DateTimeHelper.TimeUnit biggest = timePast.getBiggest();

			String localization = DateTimeHelper.findPastTimeLocalization(biggest, biggest.getValue());

			localization = DateTimeHelper.formatDuration(timePast, localization);

			// A missing name becomes the localized unknown text only on the dated path.
			if (creatorDisplayName == null || creatorDisplayName.isEmpty())
			{
				creatorName = Intl.getIntl().TXT_UNKNOWN();
			}
			// String.replace substitutes every occurrence of %u.
			localization = localization.replace("%u", creatorName);

			return localization;
		}
		else if (creatorName != null)
		{
			return creatorName;
		}
		return Intl.getIntl().TXT_UNKNOWN();

	}

	/**
	 * Gets the localized user label text.
	 * 
	 * @param item referenced comment item, must not be null
	 * @return the localized user label text
	 */
	protected String getUserLabelText(CommentItem item)
	{
		String text;
		// Chooses the changed text when the creator ID is set and either the modifier differs or
		// the modification date differs from the creation date. For example, creator A, modifier A
		// and equal dates give created, and a null creator ID always gives created. When the IDs
		// match, the creation date must not be null.
		if (item.getCreatorID() != null && (!item.getCreatorID().equals(item.getModificatorID()) || !item.getCreationDate().equals(item.getModificationDate())))
		{
			text = Intl.getIntl().TXT_VIEWER_CHANGED_FROM();
		}
		else
		{
			text = Intl.getIntl().TXT_VIEWER_CREATED_FROM();
		}
		return text;
	}

	/**
	 * Updates the lastModified text.
	 */
	public void updateLastModifiedText()
	{
		// Recomputes the relative text from the item field, so the shown age advances each time
		// this is called.
		feedInfoUi.getDate().setText(getLastModifiedByLocalization(item.getCreationDate(), item.getCreatorDisplayName()));
	}
}
