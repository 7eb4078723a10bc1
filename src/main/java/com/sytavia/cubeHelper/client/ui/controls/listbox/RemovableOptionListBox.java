package com.sytavia.cubeHelper.client.ui.controls.listbox;

import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.HasChangeHandlers;
import com.google.gwt.event.dom.client.HasContextMenuHandlers;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.i18n.client.HasDirection;
import com.google.gwt.i18n.shared.DirectionEstimator;
import com.google.gwt.i18n.shared.HasDirectionEstimator;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasName;
import com.google.gwt.user.client.ui.ListenerWrapper;
import com.google.gwt.user.client.ui.SourcesChangeEvents;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

import java.util.ArrayList;
import java.util.List;

/**
 * A list box, optionally with multiple selection, from which users can select an item. This widget is styled
 * differently from the <code>ListBox</code>, allowing individual entries to be removed.
 */
public abstract class RemovableOptionListBox extends FocusWidget implements SourcesChangeEvents, HasChangeHandlers, HasName,
		HasDirectionEstimator, HasContextMenuHandlers {

	/**
	 * The attribute holding an item's value.
	 */
	private static final String DATA_VALUE = "data-value";

	/**
	 * Holds a reference to all elements that are currently selected.
	 */
	private List<Element> selectedElements = new ArrayList<Element>();

	/**
	 * Holds a reference to the last selected element
	 */
	private Element lastSelectedElement = null;

	/**
	 * If this is set to true, no elements will be changed.
	 */
	private boolean readOnly;

	private String titleForDelete;

	/**
	 * True while a deletion started by the delete key is pending.
	 */
	private boolean doDeleteAction;

	/**
	 * Creates an empty list box.
	 */
	public RemovableOptionListBox() {
		super(Document.get().createDivElement());
		// Blocks the browser's context menu while the listbox is empty.
		addContextMenuHandler((ContextMenuEvent event) -> {
			// With items present, the item listeners handle context menus, so this covers only the
			// empty box.
			if (!getElement().hasChildNodes()) {
				onContextMenu(-1, event.getNativeEvent());
			}
		});
		setStyleName("removeable-select");
	}

	public HandlerRegistration addContextMenuHandler(ContextMenuHandler handler) {
		return addDomHandler(handler, ContextMenuEvent.getType());
	}

	public HandlerRegistration addChangeHandler(ChangeHandler handler) {
		return addDomHandler(handler, ChangeEvent.getType());
	}

	@Deprecated
	public void addChangeListener(ChangeListener listener) {
		ListenerWrapper.WrappedChangeListener.add(this, listener);
	}

	public void addItem(String item) {
		insertItem(item, -1);
	}

	public void addItem(String text, HasDirection.Direction dir) {
		insertItem(text, dir, -1);
	}

	public void addItem(String item, HasDirection.Direction dir, String value) {
		insertItem(item, dir, value, -1);
	}

	public void addItem(String item, String value) {
		insertItem(item, value, -1);
	}

	/**
	 * lastSelectedElement is left as is, so a later shift-click can range from a detached element.
	 */
	public void clear() {
		getElement().removeAllChildren();
		selectedElements.clear();
	}

	public int getItemCount() {
		return getElement().getChildCount();
	}

	public DirectionEstimator getDirectionEstimator() {
		return null;
	}

	public String getItemText(int index) {
		checkIndex(index);
		return ((DivElement) getElement().getChild(index)).getInnerText();
	}

	public String getName() {
		return getElement().getAttribute("name");
	}

	/**
	 * Gets the currently-selected item. If multiple items are selected, this method will return the first selected item
	 * (use {@link #isItemSelected} to test individual items). If no item is selected, this method will return -1.
	 * 
	 * @return the index of the selected item
	 */
	public int getSelectedIndex() {
		if (!selectedElements.isEmpty()) {
			// The first element in selection order, not the lowest index, so after selecting items
			// 3 then 1 this returns 3.
			return getElementIndex(selectedElements.get(0));
		}
		return -1;
	}

	/**
	 * Returns the index of the specified element, or -1 if the element is not in the list box.
	 * 
	 * @param elem
	 *            the element to be found, not null
	 * @return the index of the specified element
	 */
	public int getElementIndex(Element elem) {
		for (int i = 0; i < getElement().getChildCount(); i++) {
			if (((Element) getElement().getChild(i)).equals(elem)) {
				return i;
			}
		}
		return -1;
	}

	public void setVisibleItemCount(int visibleItems) {
		// With no items there is nothing to measure, so a blank item is added temporarily and
		// removed again afterwards.
		boolean delete = false;
		if (getElement().getChildCount() == 0) {
			this.addItem("    ");
			delete = true;
		}
		// 2px is the border
		int height = (((Element) getElement().getChild(0)).getOffsetHeight() + 2) * visibleItems;
		// An offset height of 0 means the element is not rendered yet, for example when detached;
		// 20 px per row is used instead, so 5 rows give 100 px.
		if (height == 2 * visibleItems) {
			height = 20 * visibleItems;
		}
		getElement().getStyle().setHeight(height, Style.Unit.PX);
		if (delete) {
			this.removeItem(0);
		}
	}

	public void setValue(int index, String value) {
		checkIndex(index);
		((Element) getElement().getChild(index)).setAttribute(DATA_VALUE, value);
	}

	/**
	 * Selects the item at the specified index.
	 * 
	 * @param index
	 *            the index of the item to be selected
	 */
	public void setSelectedIndex(int index) {
		// No checkIndex here; an out-of-range index yields a null child and the cast or later
		// calls fail.
		Element element = (Element) getElement().getChild(index);
		setSelectedElement(element);
	}

	/**
	 * Selects the specified element - hence deselecting all others.
	 * 
	 * @param element
	 *            element to select
	 */
	private void setSelectedElement(Element element) {
		// Re-selecting the only selected element just refocuses it and fires no change event.
		if (selectedElements.size() == 1 && selectedElements.get(0).equals(element)) {
			element.focus();
			return;
		}
		// Iterates a copy because setElementSelected modifies selectedElements.
		for (Element e : new ArrayList<Element>(selectedElements)) {
			setElementSelected(false, e);
		}
		selectedElements.clear();
		if (element != null) {
			setElementSelected(true, element);
			if (!isMultipleSelect()) {
				// If multiple selection is allowed we do not set the focus.
				element.focus();
			}
		}

		// Cause a change event to be fired.
		DomEvent.fireNativeEvent(Document.get().createChangeEvent(), this, getElement());

	}

	/**
	 * If true, multiple elements may be selected at once.
	 * 
	 * @param multiple
	 *            if true, multiple elements may be selected at once
	 */
	public void setMultipleSelect(boolean multiple) {
		getElement().setAttribute("data-multible-selection", String.valueOf(multiple));
	}

	public void setItemText(int index, String text, HasDirection.Direction dir) {
		checkIndex(index);
		((Element) getElement().getChild(index)).getFirstChildElement().setInnerText(text);
	}

	/**
	 * Sets the name associated with this listbox, which is also used as its id.
	 * 
	 * @param name
	 *            the listbox's name
	 */
	public void setName(String name) {
		getElement().setAttribute("name", name);
		getElement().setAttribute("id", name);
	}

	public void setItemText(int index, String text) {
		setItemText(index, text, null);
	}

	public void setItemSelected(int index, boolean selected) {
		setElementSelected(selected, (Element) getElement().getChild(index));
	}

	/**
	 * Selects the specified element.
	 * 
	 * @param selected
	 *            true to select, false to deselect
	 * @param element
	 *            element to select
	 */
	private void setElementSelected(boolean selected, Element element) {
		if (element != null) {
			boolean alreadySelected = selectedElements.contains(element);
			if (selected) {
				// If the value is changing.
				if (!alreadySelected) {
					element.addClassName("removeable-item-selected");
					selectedElements.add(element);
					// Set only when an element is newly selected, so it marks the anchor for
					// shift-click ranges.
					lastSelectedElement = element;
				}
			} else {
				// If we get an unselect for a not selected element we do
				// not do anything.
				if (alreadySelected) {
					element.removeClassName("removeable-item-selected");
					selectedElements.remove(element);
				}
			}
		}
	}

	public void setDirectionEstimator(DirectionEstimator directionEstimator) {
	}

	public void setDirectionEstimator(boolean enabled) {
	}

	public void removeItem(int index) {
		checkIndex(index);
		Element element = (Element) getElement().getChild(index);
		// Removing a selected item fires no change event.
		selectedElements.remove(element);
		element.removeFromParent();
	}

	@Deprecated
	public void removeChangeListener(ChangeListener listener) {
		ListenerWrapper.WrappedChangeListener.remove(this, listener);
	}

	/**
	 * Will tell if this listbox accepts multiple selection.
	 * 
	 * @return Will tell if this listbox accepts multiple selection.
	 */
	public boolean isMultipleSelect() {
		String selection = getElement().getAttribute("data-multible-selection");
		return selection != null && "true".equalsIgnoreCase(selection);
	}

	public boolean isItemSelected(int index) {
		checkIndex(index);
		Element element = (Element) getElement().getChild(index);
		return selectedElements.contains(element);
	}

	public void insertItem(String text, String value, int index) {
		insertItem(text, null, value, index);
	}

	/**
	 * Inserts an item into a list box.
	 * 
	 * @param item
	 *            the item's text
	 * @param dir
	 *            the item's text's directionality
	 * @param value
	 *            the item's value
	 * @param index
	 *            the index at which to insert it
	 * 
	 */
	public void insertItem(String item, HasDirection.Direction dir, String value, int index) {
		final Element parent = getElement();
		DivElement newDiv = Document.get().createDivElement();
		newDiv.setClassName("removableoption");
		DivElement textElement = Document.get().createDivElement();
		textElement.setClassName("itemtext ellipsis");
		// The visible text is the item argument; the value is kept in the data attribute.
		textElement.setInnerText(item);
		final DivElement option = newDiv;
		Element icon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getTrash()).createImage().getElement();
		icon.addClassName("closeimage");

		if (titleForDelete != null && !titleForDelete.isEmpty()) {
			icon.setTitle(titleForDelete);
		}

		newDiv.appendChild(textElement);
		newDiv.appendChild(icon);
		newDiv.setAttribute(DATA_VALUE, value);
		newDiv.setTitle(value);
		int children = getElement().getChildCount();
		// Any negative or too large index appends, so -1 from addItem always puts the item last.
		if (index < 0 || index > children) {
			index = children;
		}
		if (index == children) {
			parent.appendChild(newDiv);
		} else {
			// Children are assumed to be elements only; a text node among them would fail this
			// cast.
			parent.insertBefore(newDiv, (DivElement) parent.getChild(index));
		}
		newDiv.setTabIndex(getTabIndex());
		DOM.setEventListener(newDiv, new ItemEventListener(newDiv));
		DOM.sinkEvents(newDiv, Event.ONCLICK | Event.ONCONTEXTMENU | Event.ONKEYDOWN);
		// The icon click removes the row directly, without a call to removeItem, and fires a change event.
		DOM.setEventListener(icon, (Event event) -> {
			if (DOM.eventGetType(event) == Event.ONCLICK) {
				if (isReadOnly()) {
					return;
				}
				if (option != null) {
					// Deselect before detaching so selectedElements never holds an element that is
					// no longer in the list.
					RemovableOptionListBox.this.setElementSelected(false, option);
					option.removeFromParent();
					event.preventDefault();
					event.stopPropagation();
					// Cause a change event to be fired, as the removal changes the list.
					DomEvent.fireNativeEvent(Document.get().createChangeEvent(), RemovableOptionListBox.this, getElement());
				}
			}
		});
		DOM.sinkEvents(icon, Event.ONCLICK);
	}

	/**
	 * Called when the user presses a key. Allows overwritten classes to react on it. If returns false, the default
	 * action is not executed what results in the fact that the next and previous element are also not set.
	 */
	protected boolean onKeyDown(int index, Event nativeEvent) {
		return true;
	}

	/**
	 * Inserts an item into the list box.
	 * 
	 * @param item
	 *            the item's text
	 * @param dir
	 *            the item's text's directionality
	 * @param index
	 *            the index at which to insert it
	 */
	public void insertItem(String item, HasDirection.Direction dir, int index) {
		insertItem(item, dir, item, index);
	}

	/**
	 * Inserts an item into the list box.
	 * 
	 * @param item
	 *            the item to be inserted
	 * @param index
	 *            the index at which to insert it
	 */
	public void insertItem(String item, int index) {
		insertItem(item, item, index);
	}

	public String getValue(int index) {
		DivElement item = (DivElement) getElement().getChild(index);
		return item.getAttribute(DATA_VALUE);
	}

	public int getVisibleItemCount() {
		if (getElement().getChildCount() > 0) {
			Element e = (Element) getElement().getChild(0);
			// Floors the ratio; a 100 px box with 18 px rows reports 5.
			return (int) Math.floor((double) getElement().getOffsetHeight() / (double) e.getOffsetHeight());
		}
		return 0;
	}

	public String getSelectedValue() {
		int selectedIndex = getSelectedIndex();
		return selectedIndex == -1 ? null : getValue(selectedIndex);
	}

	public String getSelectedItemText() {
		int selectedIndex = getSelectedIndex();
		return selectedIndex == -1 ? null : getItemText(selectedIndex);
	}

	/**
	 * Checks that the given index denotes an existing item.
	 * 
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range
	 */
	private void checkIndex(int index) {
		if (index < 0 || index >= getItemCount()) {
			throw new IndexOutOfBoundsException();
		}
	}

	public void onContextMenu(int index, NativeEvent event) {
		// This method can be overwritten, but it has to call
		// the super method.
		event.stopPropagation();
		event.preventDefault();
	}

	/**
	 * Put <code>from</code> element at <code>toIndex</code> position.
	 */
	public void changeElementPosition(int fromIndex, int toIndex) {
		final Node movedElement = getElement().getChild(fromIndex);
		Node beforeWichElement = getElement().getChild(toIndex);
		if (fromIndex > toIndex) {
			// element will be moved to front
			getElement().insertBefore(movedElement, beforeWichElement);
		} else {
			// element will be moved at the end
			getElement().insertAfter(movedElement, beforeWichElement);
		}
	}

	public void setFocus(boolean focused) {
		if (focused) {
			// Focusing selects the current or first item, which fires a change event; with no
			// items the container gets focus. Passing false does nothing.
			int index = getSelectedIndex();
			if (index == -1 && getItemCount() > 0) {
				index = 0;
			}
			if (index > -1) {
				setSelectedIndex(index);
			} else {
				super.setFocus(focused);
			}
		}
	}

	public void setTabIndex(int index) {
		getElement().setTabIndex(index);
	}

	/**
	 * Allows to block the whole element.
	 * 
	 * @return true if this element is in read only mode.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Allows to block the whole element.
	 * 
	 * @param readOnly
	 *            true if an action on this element should do nothing.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Will be shown if a user hovers over the delete symbol.
	 * 
	 * @param titleForDelete
	 *            The tooltip for the delete symbol.
	 */
	public void setTitleForDelete(String titleForDelete) {
		this.titleForDelete = titleForDelete;
	}

	/**
	 * The listener used to handle mouse and key events for the elements in the list.
	 */
	private final class ItemEventListener implements EventListener {

		/**
		 * holds the option - usfull when a context menu event is triggered.
		 */
		private final DivElement option;

		private ItemEventListener(DivElement option) {
			this.option = option;
		}

		@Override
		public void onBrowserEvent(Event event) {
			if (isReadOnly()) {
				return;
			}

			int type = DOM.eventGetType(event);
			if (type == Event.ONCLICK) {
				handleClick(option, event);

			} else if (type == Event.ONCONTEXTMENU) {
				handleContextMenu(option, event);

			} else if (type == Event.ONKEYDOWN) {
				handleKeyDown(option, event);

			} else if (type == Event.ONKEYUP) {
				// Clearing the flag on key up stops the repeating delete timer at its next run.
				// Key up is not among the events sunk on items, so this branch runs only if that
				// event reaches the listener some other way.
				if (doDeleteAction) {
					doDeleteAction = false;
				}
			}
		}

		private void handleKeyDown(final DivElement option, Event event) {
			// The hook receives the item's current index; returning false skips navigation and
			// deletion.
			if (!RemovableOptionListBox.this.onKeyDown(getElementIndex(option), event)) {
				return;
			}

			if (event.getKeyCode() == KeyCodes.KEY_DOWN || event.getKeyCode() == KeyCodes.KEY_RIGHT) {
				Element next = option.getNextSiblingElement();
				if (next != null) {
					// Shift extends the selection without clearing it, but only in multiple
					// selection mode.
					if (isMultipleSelect() && event.getShiftKey()) {
						setElementSelected(true, next);
					} else {
						setSelectedElement(next);
					}
					next.focus();
					CubeDOM.scrollIntoVerticalView(next);
					event.preventDefault();
					event.stopPropagation();
				}
			} else if (event.getKeyCode() == KeyCodes.KEY_UP || event.getKeyCode() == KeyCodes.KEY_LEFT) {
				Element previous = option.getPreviousSiblingElement();
				if (previous != null) {
					if (isMultipleSelect() && event.getShiftKey()) {
						setElementSelected(true, previous);
					} else {
						setSelectedElement(previous);
					}
					previous.focus();
					CubeDOM.scrollIntoVerticalView(previous);
					event.preventDefault();
					event.stopPropagation();
				}
			} else if (event.getKeyCode() == KeyCodes.KEY_TAB) {
				if (event.getShiftKey()) {
					// scroll up
					Element previous = option.getPreviousSiblingElement();
					if (previous != null) {
						setSelectedElement(previous);
						event.preventDefault();
						event.stopPropagation();
					}
				} else {
					// scroll down
					Element next = option.getNextSiblingElement();
					if (next != null) {
						setSelectedElement(next);
						event.preventDefault();
						event.stopPropagation();
					}
				}
			} else if (event.getKeyCode() == KeyCodes.KEY_DELETE && !doDeleteAction) {
				doDeleteAction = true;
				
				new Timer() {
					// Fires first 600 ms after the key press; while the key is held, each run
					// removes one item and reschedules at 10 ms, so held delete keeps removing
					// items until the list is empty or the flag is cleared.
					@Override
					public void run() {
						if (doDeleteAction) {
							if (!isMultipleSelect()) {
								// The neighbour is taken before removal, since the option has no
								// siblings once detached; the previous item is preferred, then the
								// next one.
								Element previousElem = option.getPreviousSiblingElement();
								if (previousElem == null) {
									previousElem = option.getNextSiblingElement();
								}
								// In single selection mode the option the key was pressed on is
								// removed, even if it is no longer the selected one on later runs.
								option.removeFromParent();
								if (previousElem != null) {
									setSelectedElement(previousElem);
									schedule(10);
								} else {
									cancelDelete();
								}
							} else {
								// in multiple selection mode we
								// delete all selected items.
								List<Element> selectedElementsCopy = new ArrayList<Element>(selectedElements);
								for (Element e : selectedElementsCopy) {
									if (e != null) {
										setElementSelected(false, e);
										e.removeFromParent();
									}
								}
								cancelDelete();
							}
						} else {
							cancelDelete();
						}
					}

					private void cancelDelete() {
						cancel();
						doDeleteAction = false;
					}

				}.schedule(600);
				event.preventDefault();
				event.stopPropagation();
				
			}
		}

		private void handleContextMenu(DivElement item, Event event) {
			setSelectedElement(item);
			onContextMenu(getElementIndex(item), event);
		}

		private void handleClick(DivElement item, Event event) {
			if (isMultipleSelect() && event.getCtrlKey()) {
				setElementSelected(!selectedElements.contains(item), item);
			} else if (isMultipleSelect() && event.getShiftKey()) {
				if (lastSelectedElement != null) {
					int startIndex = getElementIndex(lastSelectedElement);
					int endIndex = getElementIndex(item);
					// The new state for the range is the inverse of the clicked item's state, so a
					// range click either selects or deselects the whole span.
					boolean sel = !selectedElements.contains(item);
					if (startIndex < endIndex) {
						// selection in normal preceding order.
						for (int i = startIndex; i <= endIndex; i++) {
							setElementSelected(sel, (Element) getElement().getChild(i));
						}
					} else {
						// selection in backward order.
						for (int i = startIndex; i >= endIndex; i--) {
							setElementSelected(sel, (Element) getElement().getChild(i));
						}
					}
				} else {
					// With no anchor it just toggles the item.
					setElementSelected(!selectedElements.contains(item), item);
				}
			} else if (event.getCtrlKey()) {
				if (selectedElements.contains(item)) {
					setElementSelected(!selectedElements.contains(item), item);
				} else {
					setSelectedElement(item);
				}
			} else {
				setSelectedElement(item);
			}
		}
	}
}
