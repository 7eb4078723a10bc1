/*
 * Builds a ribbon button whose label and icon open a drop-down container of further group
 * elements; the container is attached to the RootPanel and placed next to the button. In vertical
 * mode a click on the label or image opens it, and in horizontal mode hovering does. A click
 * anywhere inside the container closes it. With a standard action selector set, clicking the icon
 * runs the entry whose id the selector returns, or opens the drop-down if none matches. A static
 * list of opened instances lets each opening close every open panel that does not contain the one
 * being opened, so nested drop-downs survive while their siblings close.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.HasCubeHandlerWithReturnValue;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressManager;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class GroupElementModernBasic extends GroupElement implements CubeKeyPressHandler {
	
	/**
	 * CSS class added to the widget when the alignment mode is horizontal.
	 */
	private static final String HORIZONTAL = "horizontal";
	
	/**
	 * Removed at the start of every setPanelVisible call and added back only on the opening path.
	 */
	private static final String SLIDE_DOWN = "slide-down";
	
	/**
	 * Separators are recognised by a style name that contains this string, in
	 * updateSeparatorVisibleState and isSeparatorAndVisible.
	 */
	private static final String STYLENAME_SEPARATOR = "separator";

	/**
	 * Base class of the drop-down container; clearExpandContent resets the container's style to
	 * this plus the empty marker.
	 */
	private static final String EXPAND_CLASS = "ribbon-element-expand"; 

	private static GroupElementModernUiBinder uiBinder = GWT.create(GroupElementModernUiBinder.class);

	@UiField
	Button button;

	@UiField
	FlowPanel inner;

	@UiField
	FlowPanel labelContainer;

	@UiField
	Label labelFirst;

	@UiField
	Label labelSecond;

	@UiField
	SimplePanel imageContainer;

	/**
	 * Drop-down holding the expand content; it is not part of the UiBinder template and sits in
	 * the RootPanel only while open.
	 */
	FlowPanel container = new FlowPanel();

	/**
	 * When false, every DOM handler and the icon's onClick return without doing anything.
	 */
	private boolean enabled = true;

	/**
	 * Icon element built in the constructor; setEnabled forwards the enabled state to it.
	 */
	private GroupElement imageContainerElement;

	/**
	 * When non-null, a click on the icon runs the action it selects instead of only opening the
	 * drop-down.
	 */
	private HasStandardActionSelector standardActionSelector = null;

	/**
	 * Image element of the icon, handed out by getQuickToolbarIconElement.
	 */
	private Element imageElementForQuickAccessToolBar;

	/**
	 * Insertion-ordered and free of duplicates; getStandardAction searches it in the order entries
	 * were added.
	 */
	private Set<GroupElement> expandContentElements = new LinkedHashSet<>();

	protected AlignmentMode alignmentMode = AlignmentMode.VERTICAL;
	
	// contains already opened elements, required for proper closing on mouse over on another button
	private static List<GroupElementModernBasic> opened = new ArrayList<>();

	/**
	 * Skips template binding and icon setup; only the field initialisers run.
	 */
	protected GroupElementModernBasic() {
		super();
	}

	protected GroupElementModernBasic(AbstractImagePrototype prototype, String text, String groupElementId,
			String stylenameSelected, final AlignmentMode alignmentMode) {

		// Must come first, because setText, the DOM handlers and the icon setup all use the
		// @UiField widgets bound here.
		initWidget(uiBinder.createAndBindUi(this));

		container.addStyleName(EXPAND_CLASS);
		// Set before setText and addDomHandlerToElement, since both branch on horizontal mode.
		this.alignmentMode = alignmentMode;

		setText(text);
		setTitle(text);
		final Image image = prototype.createImage();
		imageElementForQuickAccessToolBar = image.getElement();
		BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(container.getElement(), false);
		addDomHandlerToElement();

		BaseIcon onlyImageIcon;

		// Horizontal mode pairs TYPE_16 with a GroupIcon, vertical mode pairs TYPE_32 with a
		// GroupIcon32; both icons get empty text.
		if (isHorizontalAlignmentMode()) {
			type = GroupElementType.TYPE_16;

			onlyImageIcon = new GroupIcon("", image);
			addStyleName(HORIZONTAL);
		} else {
			type = GroupElementType.TYPE_32;

			onlyImageIcon = new GroupIcon32("", image);
		}

		imageContainerElement = new GroupElement(onlyImageIcon, "", stylenameSelected) {

			@Override
			public void onClick() {

				if (!GroupElementModernBasic.this.enabled || !GroupElementModernBasic.this.isCustomButtonActive())
					// Abort if the button is disabled
					return;

				if (standardActionSelector != null) {
					// The selector returns the id of the entry to run; if it matches no expand
					// entry, or the match is not available, the drop-down opens instead. Without a
					// selector this onClick does nothing, and the imageContainer click handler
					// opens the drop-down.
					String lastSelectedElementGroupElementId = standardActionSelector.executeHandler();
					// Execute action
					GroupElement actionGroupElement = getStandardAction(lastSelectedElementGroupElementId);
					if (actionGroupElement != null && actionGroupElement.isAvailable()) {

						actionGroupElement.onClick();
					} else {
						setPanelVisible(true);
					}
				}
			}

			@Override
			public boolean isGroupElementDragActive() {
				// The icon never starts a drag itself; dragging is set up on the inner panel
				// below.
				return false;
			}

		};
		imageContainer.setWidget(imageContainerElement);

		setGroupElementImpl(groupElementId);
		// The same id goes on both this element and the button's DOM element.
		GUIResourceIDHelper.setElementId(button.getElement(), groupElementId);

		if (isGroupElementDragActive()) {
			// The transfer data carries the id, the prototype for the image URL, and the image for
			// its CSS.
			final GroupElementDragTransferData dragTransferData = new GroupElementDragTransferData(groupElementId, prototype, image);
			initDragMethods(inner, dragTransferData);
		}
	}

	/**
	 * Returns the first expand entry whose id equals the given one ignoring case, so "copy" finds
	 * an entry with id "Copy"; a null id or no match gives null.
	 */
	protected GroupElement getStandardAction(String lastSelectedElementGroupElementId) {
		if (lastSelectedElementGroupElementId != null) {
			for (GroupElement groupElement : expandContentElements) {
				if (lastSelectedElementGroupElementId.equalsIgnoreCase(groupElement.getGroupElementId())) {
					return groupElement;
				}
			}
		}
		return null;
	}
	
	private void addDomHandlerToElement() {
		if (isHorizontalAlignmentMode()) {
			// Horizontal mode opens on hover; the mouseOver hook gets the current native event
			// before the panel opens.
			inner.addDomHandler((MouseOverHandler) (event) -> {
				if (!enabled) {
					return;
				}
				mouseOver(Event.getCurrentEvent());
				setPanelVisible(true);
			}, MouseOverEvent.getType());
		} else {

			// Propagation is stopped so that click handlers further up do not also receive the
			// click that opened the panel.
			labelContainer.addDomHandler((ClickHandler) (event) -> {
				if (!enabled) {
					return;
				}
				event.stopPropagation();
				setPanelVisible(true);
			}, ClickEvent.getType());

			// Any click inside the open container closes it, including a click on one of its
			// entries after that entry's own handler.
			container.addDomHandler((ClickHandler) (event) -> setPanelVisible(false), ClickEvent.getType());
			container.getElement().setAttribute("title", "");

			// Opens the drop-down only when the icon's onClick would not run a standard action,
			// that is, with no selector or with the custom button inactive.
			imageContainer.addDomHandler((ClickHandler) (event) -> {
				if (!enabled) {
					return;
				}
				if ((standardActionSelector == null) || !isCustomButtonActive()) {
					event.stopPropagation();
					setPanelVisible(true);
				}

			}, ClickEvent.getType());
		}
	}

	@Override
	public void mouseOut(Event event) {
		// intentionally not implemented
	}

	@Override
	public void mouseOver(Event event) {
		// intentionally not implemented
	}

	@Override
	public void mouseClick() {
		// intentionally not implemented
	}

	@Override
	public void setTitle(String text) {
		// The title goes on the bound template widget.
		getWidget().setTitle(text);
	}

	/*
	 * GETTER
	 */

	public FlowPanel getContainer() {
		return container;
	}

	public Set<GroupElement> getExpandContentElements() {
		return expandContentElements;
	}

	public GroupElement getImageContainerElement() {
		// Returns whatever widget the image container currently holds, cast to GroupElement.
		return (GroupElement) imageContainer.getWidget();
	}

	/**
	 * Reverses the split done by setText: labels "Insert" and "Table" give "Insert Table"; an
	 * empty second label adds no trailing space.
	 */
	public String getText() {
		StringBuilder sb = new StringBuilder(labelFirst.getText());
		String labelSecondText = labelSecond.getText();
		if (!labelSecondText.isEmpty()) {
			sb.append(" ").append(labelSecondText);
		}
		return sb.toString();

	}

	public Element getQuickToolbarIconElement() {
		return imageElementForQuickAccessToolBar;
	}

	/*
	 * LOGIC
	 */

	protected void setPanelVisible(boolean isVisible) {
		// Runs on both paths, so opening or closing one panel also closes every later-opened panel
		// that does not contain this element.
		closeAllOpenedInnerModernPanels(getElement());
		// The container is always detached first, so an open call re-adds it at the end of the
		// RootPanel and never twice.
		container.removeFromParent();
		CubeDOM.updateCSSClass(getWidget(), "ribbon-element-visible", isVisible);

		RootPanel rootPanel = RootPanel.get();

		// the slide down class is first removed and then... 
		container.removeStyleName(SLIDE_DOWN);
		if (isVisible) {

			rootPanel.add(container);
			opened.add(this);
			// Runs after the container is attached and registered in opened, but before the
			// slide-down class, resize listener and positioning are applied.
			onClick();//allow customizing the ribbon by overriding this method
			
			// ... added again if the menu pops up.
			container.addStyleName(SLIDE_DOWN);
			// Any resize of the container closes the drop-down.
			ResizeController.setResizeListenerOnDom(container, type -> setPanelVisible(false));
			// Places the container relative to this element; the last argument is true only in
			// vertical mode.
			CubeDOM.setPositionStyleByReferencedElement(JQueryObject.$(container.getElement()), JQueryObject.$(getElement()), !isHorizontalAlignmentMode());
			// Registers for key presses so runCubeKeyPress can close the panel on Esc; the closing
			// path unregisters it.
			CubeKeyPressManager.addMagicKeyPressEntry(this);
		} else {
			CubeKeyPressManager.removeMagicKeyPressEntry(this);
		}
	}

	private void closeAllOpenedInnerModernPanels(Element element) {
		// Walks from the newest opened panel to the oldest and stops at the first one whose
		// container holds the element. With opened = [A, B] and the element inside A's container,
		// B is removed and closed, and A stays.
		for(int i=opened.size()-1; i>=0; i--) {
			if (opened.get(i).container.getElement().isOrHasChild(element)) {
				break;
			}
			
			GroupElementModernBasic toClose = opened.remove(i);
			toClose.setPanelVisible(false);
		}
	}

	/**
	 * Line breaks become spaces. In vertical mode the text splits at the first space: "Insert new
	 * table" gives "Insert" and getSecondText("new table"). Horizontal mode keeps the whole text
	 * in the first label and never touches the second. Null gives an empty first label.
	 */
	public void setText(String text) {
		String firstLabel = "";
		String secondLabel;

		if (text != null) {
			text = text.replaceAll("(\r\n|\n)", " ");

			int indexOf = text.indexOf(' ');
			if (indexOf >= 0 && !isHorizontalAlignmentMode()) {
				firstLabel = text.substring(0, indexOf);
				secondLabel = getSecondText(text.substring(indexOf + 1, text.length()));
			} else {
				firstLabel = text;
				secondLabel = getSecondText("");
			}
		} else {
			secondLabel = getSecondText("");
		}

		labelFirst.setText(firstLabel);
		if (!isHorizontalAlignmentMode()) {
			labelSecond.setText(secondLabel);
			// The second label gets the no-text class when it is blank.
			CubeDOM.updateCSSClass(labelSecond, "no-text", secondLabel.trim().isEmpty());
		}
		syncInstanceForQuickAccessToolbar(true, false);
	}

	/**
	 * Hook for subclasses to change the second line; it also receives "" when there is nothing to
	 * split.
	 */
	protected String getSecondText(String text) {
		return text;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// The CSS class, toolbar sync, icon element and template button are all updated, so both
		// the label and icon paths reflect the new state.
		CubeDOM.updateCSSClass(getWidget(), "disabled", !enabled);
		syncInstanceForQuickAccessToolbar(false, true);
		imageContainerElement.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	public void setStandardAction(HasStandardActionSelector standardActionSelector) {
		// The custom-click class is present exactly while a selector is set; null removes it.
		CubeDOM.updateCSSClass(getWidget(), "ribbon-element-custom-click", standardActionSelector != null);
		this.standardActionSelector = standardActionSelector;
	}


	public void addExpandContent(GroupElement groupElement) {

		container.removeStyleName("ribbon-element-expand-empty");
		expandContentElements.add(groupElement);
		SimplePanel simplePanel = new SimplePanel(groupElement);
		// Plain entries close nested drop-downs on hover, so hovering a sibling closes any submenu
		// opened from this container; nested modern elements open their own panels on hover or
		// click instead.
		if (!(groupElement instanceof GroupElementModernBasic)) {
			simplePanel.addDomHandler((MouseOverHandler) (event) ->closeAllOpenedInnerModernPanels(simplePanel.getElement()), MouseOverEvent.getType());
		}
		container.add(simplePanel);
		
		// This empty panel has no separator class and no GroupElement inside, so separator checks
		// step over it and getInnerContainerGroupElements skips it.
		SimplePanel blindElement = new SimplePanel();
		container.add(blindElement);
	}

	/**
	 * Adds a simple panel that is used as a separator between GroupElements
	 */
	public void addSeparator() {
		container.removeStyleName("ribbon-element-expand-empty");

		SimplePanel separator = new SimplePanel();
		separator.addStyleName(STYLENAME_SEPARATOR);
		container.add(separator);
	}

	/**
	 * Updates the visible property of separators. A separator is only visible if there is a visible GroupElement
	 * before and after it without another visible separator in between.
	 */
	public void updateSeparatorState() {
		if (container.getWidgetCount() > 0) {
			updateSeparatorVisibleState();
		}
	}

	private void updateSeparatorVisibleState() {
		// Separators are updated from first to last, so one hidden earlier no longer blocks later
		// checks. For entry, separator, separator, entry: the first separator sees a visible
		// separator next and hides; the second then walks past the hidden one to the entry and
		// stays visible.
		for (int i = 0; i < container.getWidgetCount(); i++) {
			Widget widget = container.getWidget(i);

			if (widget instanceof SimplePanel) {
				SimplePanel separator = (SimplePanel) widget;
				if (separator.getStyleName().contains(STYLENAME_SEPARATOR)) {
					separator.setVisible(isGroupElementNext(i) && isGroupElementPrevious(i));
				}
			}
		}
	}

	/**
	 * Checks if a visible GroupElement follows the given index before any visible separator.
	 *
	 * @param index
	 *            of the separator
	 * @return true if there is a GroupElement, false if not
	 */
	private boolean isGroupElementNext(int index) {
		return checkForGroupElement(index, true);
	}

	/**
	 * Checks if a visible GroupElement precedes the given index after any visible separator.
	 *
	 * @param index
	 *            of the separator
	 * @return true if there is a GroupElement, false if not
	 */
	private boolean isGroupElementPrevious(int index) {
		return checkForGroupElement(index, false);
	}

	/**
	 * Walks from the given index in one direction and returns true if a visible GroupElement is reached before a
	 * visible separator or the end of the container.
	 *
	 * @param index
	 *            of the separator
	 * @param nextEqualsTrue
	 *            search for a GroupElement at the next index (index+1) if true, at the previous index (index-1) if
	 *            false
	 * @return true if a following or previous GroupElement is found
	 */
	private boolean checkForGroupElement(int index, boolean nextEqualsTrue) {
		// Moves one index per call; hidden separators, blind panels and hidden entries are stepped
		// over until a visible entry, a visible separator or the end of the container decides the
		// result.
		int groupElementPosition = nextEqualsTrue ? index + 1 : index - 1;

		if (groupElementPosition >= 0 && groupElementPosition < container.getWidgetCount()) {
			Widget widget = container.getWidget(groupElementPosition);
			if (isSeparatorAndVisible(widget)) {
				return false;
			} else if (isGroupElementAndVisible(widget)) {
				return true;
			} else {
				return checkForGroupElement(groupElementPosition, nextEqualsTrue);
			}
		} else {
			return false;
		}
	}

	private boolean isSeparatorAndVisible(Widget widget) {
		boolean isSeparator = false;
		if (widget instanceof SimplePanel) {
			SimplePanel separator = (SimplePanel) widget;
			// A separator counts only while it is visible.
			if (separator.getStyleName().contains(STYLENAME_SEPARATOR) && separator.isVisible()) {
				isSeparator = true;
			}
		}
		return isSeparator;
	}

	private boolean isGroupElementAndVisible(Widget widget) {
		boolean isGroupElement = false;
		if (widget instanceof SimplePanel) {
			SimplePanel nextSimplePanel = (SimplePanel) widget;
			Widget simplePanelContent = nextSimplePanel.getWidget();
			// Only an entry wrapped in a SimplePanel counts, and only while it is visible.
			if (simplePanelContent instanceof GroupElement && ((GroupElement) simplePanelContent).isVisible()) {
				isGroupElement = true;
			}
		}
		return isGroupElement;
	}

	public void clearExpandContent() {

		// setStyleName below replaces every class, so the large-elements mode is read first and
		// restored afterwards.
		boolean largeElements = container.getStyleName().contains("large-elements");

		container.setStyleName(EXPAND_CLASS + " ribbon-element-expand-empty");

		if (largeElements) {
			setExpandMode(ExpandMode.LARGE_ELEMENTS);
		}

		container.clear();
		expandContentElements.clear();
		// Repeats the overlay attachment from the constructor after the container has been
		// emptied.
		BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(container.getElement(), false);
	}

	public void setExpandMode(ExpandMode mode) {
		CubeDOM.updateCSSClass(container, "large-elements", mode == ExpandMode.LARGE_ELEMENTS);
	}

	public void close() {
		setPanelVisible(false);
	}

	/**
	 * Depth first: each entry is listed before the entries of its own nested drop-down; separators
	 * and blind panels are skipped.
	 */
	public List<GroupElement> getInnerContainerGroupElements() {
		List<GroupElement> innerContainerGroupElements = new ArrayList<>();
		for (int index = 0; index < container.getWidgetCount(); index++) {

			Widget widget = container.getWidget(index);

			if (widget instanceof SimplePanel) {
				SimplePanel panelWrapper = (SimplePanel) widget;
				if (panelWrapper.getWidget() instanceof GroupElement) {

					GroupElement groupElementChild = (GroupElement) panelWrapper.getWidget();
					innerContainerGroupElements.add(groupElementChild);

					if (groupElementChild instanceof GroupElementModernBasic) {

						GroupElementModernBasic modernBasicChild = (GroupElementModernBasic) groupElementChild;
						if (modernBasicChild.getExpandContentElements() != null) {
							innerContainerGroupElements.addAll(modernBasicChild.getInnerContainerGroupElements());
						}
					}
				}
			}
		}
		return innerContainerGroupElements;
	}

	/**
	 * @return true, if expand content contains no elements
	 */
	public boolean isEmpty() {
		return expandContentElements.isEmpty();
	}

	/*
	 * Interface CubeKeyPressHandler
	 */

	@Override
	public CubeKeyPressAnswer runCubeKeyPress(CubeKeyPressType pressedButton) {
		// Esc closes the panel and asks the key manager to drop this handler; any other key is
		// passed on.
		if (pressedButton == CubeKeyPressType.ESC) {
			setPanelVisible(false);
			return CubeKeyPressAnswer.VALID_EXECUTE_AND_REMOVE_HANDLER;
		}
		return CubeKeyPressAnswer.SKIP_HANDLER;
	}
	

	/* Internal use
	 */

	protected boolean isHorizontalAlignmentMode() {
		// Called on the constant, so a null mode counts as vertical.
		return AlignmentMode.HORIZONTAL.equals(alignmentMode);
	}

	/**
	 * Hook for subclasses; returning false makes an icon click open the drop-down instead of
	 * running the standard action.
	 */
	protected boolean isCustomButtonActive() {
		return true;
	}

	/*
	 * INTERNAL CLASSES
	 */

	public static interface HasStandardActionSelector extends HasCubeHandlerWithReturnValue<String> {

	}

	interface GroupElementModernUiBinder extends UiBinder<Widget, GroupElementModernBasic> {
	}


	public enum AlignmentMode {
		HORIZONTAL, VERTICAL;
	}

	public enum ExpandMode {
		LIST, LARGE_ELEMENTS;
	}

	/**
	 * Drag data for this button; it always reports a drop-down and reads the text live from the
	 * labels.
	 */
	private class GroupElementDragTransferData implements IDragTransferData {

		private String iGroupElementId;
		private AbstractImagePrototype imagePrototype;
		private Image image;

		public GroupElementDragTransferData(String iGroupElementId, AbstractImagePrototype imagePrototype, Image image) {
			super();
			this.imagePrototype = imagePrototype;
			this.image = image;
			this.iGroupElementId = iGroupElementId;
		}

		@Override
		public boolean hasDropDown() {
			return true;
		}

		@Override
		public String getText() {
			return GroupElementModernBasic.this.getText();
		}

		@Override
		public String getImageUrl() {
			return imagePrototype.getUrl();
		}

		@Override
		public String getImageCSS() {
			return image.getStyleName();
		}

		@Override
		public String getId() {
			return iGroupElementId;
		}
	}

}
