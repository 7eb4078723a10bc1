/*
 * Builds an editor for a list of strings from three parts: an input text box, an add/replace
 * button and a removable-option list box. Pressing Enter or clicking the button validates and
 * trims the text, then either appends it or, in update mode, replaces the selected item. That
 * submit runs in a deferred task and is blocked by submitDisabled until the task runs.
 * Double-click, Enter on the list or the context menu's edit entry load an item into the text box
 * and switch to update mode. Keys and a context menu built inside the list box subclass delete,
 * move and add items. After each change, executeFilterUpdate tells the parent renderer unless the
 * control is compact, and init loads the values and the read-only and enabled state.
 */
package com.sytavia.cube.client.htmlControls.mve;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.MultiValueEditRenderer;
import com.sytavia.cube.client.htmlControls.ProposalsBoxRenderer;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.ui.controls.listbox.RemovableOptionListBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class MultiValueEditControlWidget extends Composite {
	private TextBox textBox = new TextBox();
	/**
	 * The selectedIndex field stores the index passed to the last onContextMenu call. Every menu
	 * entry acts on that stored index, not on the list's current selection.
	 */
	private RemovableOptionListBox listBox = new RemovableOptionListBox() {
		int selectedIndex=-1;

		ContextMenu  contextMenu = new ContextMenu();
		// Passes -1, the same value this class uses elsewhere for "no item selected", so the
		// parent dialog opens without an existing item.
		ContextMenuElement newElement = new ContextMenuElement(
				MainEntryPoint.get().getImages().iconPlus().createImage(),  
				Intl.getIntl().TXT_MULTI_VALUE_EDIT_CONTEXTMENU_ADD(), contextMenu, "multiValueEditContextmenuAdd", GUIResourceIDHelper.getGUIResourceIDs().MULTI_VALUE_EDIT_CONTEXTMENU_ADD()) {
			@Override
			public void onClick(NativeEvent event) {
				parent.showAsDialog(-1);
			}	  
		};
		
		ContextMenuElement edit =   new ContextMenuElement(
				MainEntryPoint.get().getImages().multiValueEditRendererPic(),  
				Intl.getIntl().TXT_MULTI_VALUE_EDIT_CONTEXTMENU_EDIT(), contextMenu, "multiValueEditContextmenuEdit", GUIResourceIDHelper.getGUIResourceIDs().MULTI_VALUE_EDIT_CONTEXTMENU_EDIT()) {
			@Override
			public void onClick(NativeEvent event) {
				// Edits the item inline in this widget when the control is compact, shows its edit
				// field, or has no add entry. Otherwise it hands the index to the parent's dialog.
				if(control.isCompact() || control.isShowEditField() || !hasAddContextmenuElement) {
					startEditModeFromSelection(selectedIndex);
				} else {
					parent.showAsDialog(selectedIndex);
				}
			}	  
		};
		ContextMenuElement delete =  new ContextMenuElement(
				new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().trash()).createImage(),   
				Intl.getIntl().TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE(), contextMenu, "multiValueEditContextmenuDelete", GUIResourceIDHelper.getGUIResourceIDs().MULTI_VALUE_EDIT_CONTEXTMENU_DELETE()) {
			@Override
			public void onClick(NativeEvent event) {
				deleteElement(selectedIndex);
			}	  
		};
		ContextMenuElement moveTop =  new ContextMenuElement(
				MainEntryPoint.get().getImages().mveMoveUp(),   
				Intl.getIntl().TXT_BUTTON_UP(), contextMenu,  "multiValueEditContextmenuMoveUp", GUIResourceIDHelper.getGUIResourceIDs().MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_UP()) {
			@Override
			public void onClick(NativeEvent event) {
				// This entry is only visible when selectedIndex > 0, so the target index is never
				// negative.
				changeElementPosition(selectedIndex, selectedIndex-1);
				executeFilterUpdate();
			}	  
		};
		ContextMenuElement moveDown =   new ContextMenuElement(
				MainEntryPoint.get().getImages().mveMoveDown(), 
				Intl.getIntl().TXT_BUTTON_DOWN(), contextMenu,  "multiValueEditContextmenuMoveDown", GUIResourceIDHelper.getGUIResourceIDs().MULTI_VALUE_EDIT_CONTEXTMENU_MOVE_DOWN()) {
			@Override
			public void onClick(NativeEvent event) {
				// This entry is only visible when an item exists below, e.g. index 1 of 3 moves to
				// 2.
				changeElementPosition(selectedIndex, selectedIndex+1);
				executeFilterUpdate();
			}	  
		};
				
		{
			
			// Builds three fixed sections in order: add alone, then edit and delete, then the two
			// move entries. Visibility is decided each time the menu opens.
			contextMenu.addElement(new ContextMenuSection(contextMenu, newElement));
			
			ContextMenuSection section =  new ContextMenuSection(contextMenu);
			section.addElement(edit); 
			section.addElement(delete); 
			contextMenu.addElement(section);
			
			ContextMenuSection section2 =  new ContextMenuSection(contextMenu);
			section2.addElement(moveTop); 
			section2.addElement(moveDown); 
			contextMenu.addElement(section2); 
			contextMenu.addStyleName("mve-context-menu");
		}
		
		@Override
		public void onContextMenu(int selectedIndex, NativeEvent event) {
			this.selectedIndex=selectedIndex;
			
			// Every action needs an editable, enabled control. The add entry also needs the add
			// option and a layout that is neither compact nor showing the edit field, which is the
			// same case where edit goes to the parent dialog.
			boolean showMenu = (!control.isReadOnly() && control.isEnabled()) ? true: false;
			newElement.setVisible(hasAddContextmenuElement && showMenu && !control.isCompact()&& !control.isShowEditField());
			edit.setVisible(showMenu && this.selectedIndex>-1);
			
			delete.setVisible(showMenu && this.selectedIndex>-1);
			moveTop.setVisible(showMenu && selectedIndex>0);
			// With no selection (-1) the entry is hidden; otherwise it needs an item below.
			moveDown.setVisible(showMenu && selectedIndex>-1 && selectedIndex<listBox.getItemCount()-1);
			
			contextMenu.setPopupPosition(event.getClientX(), event.getClientY());
			
			// The popup only opens if at least one entry is visible. For example, on a read-only
			// control every entry is hidden and no menu appears, but super.onContextMenu still
			// runs.
			boolean show = newElement.isVisible()  ||edit.isVisible() || delete.isVisible();
			if(show || moveTop.isVisible() || moveDown.isVisible()) {
				contextMenu.show();
			}
			
			super.onContextMenu(selectedIndex, event);
		}
		
		@Override
		protected boolean onKeyDown(int index, Event event)  
		{ 
			// Shift+Down or Shift+Right swaps the selected item with the next one, keeps it
			// selected and scrolls it into view. Shift+Up or Shift+Left does the same with the
			// previous one. The method returns false in the branches that handle a key and true
			// otherwise.
			if (getSelectedIndex() > -1) {
				// The DOM child at the selected index is the item's element, and its siblings show
				// whether a move is possible. On the last item, getNextSiblingElement is null, so
				// Shift+Down does nothing.
				Element elementClicked = (Element) getListBox().getElement().getChild(getListBox().getSelectedIndex()).cast();
				if (event.getShiftKey()) {
					if (event.getKeyCode() == KeyCodes.KEY_DOWN || event.getKeyCode() ==  KeyCodes.KEY_RIGHT ) {
						if (elementClicked.getNextSiblingElement() != null) {
							// This local variable shadows the field set by onContextMenu and holds
							// the list's live selection.
							int selectedIndex = getListBox().getSelectedIndex();
							getListBox().changeElementPosition(selectedIndex, selectedIndex + 1);
							getListBox().setSelectedIndex(selectedIndex + 1);
							CubeDOM.scrollIntoVerticalView(elementClicked);
							event.stopPropagation();
							event.preventDefault();
							return false;
						}
					} else if (event.getKeyCode() == KeyCodes.KEY_UP ||  event.getKeyCode() ==  KeyCodes.KEY_LEFT) {
						if (elementClicked.getPreviousSiblingElement() != null) {
							int selectedIndex = getListBox().getSelectedIndex();
							getListBox().changeElementPosition(selectedIndex, selectedIndex - 1);
							getListBox().setSelectedIndex(selectedIndex - 1);
							CubeDOM.scrollIntoVerticalView(elementClicked);
							event.stopPropagation();
							event.preventDefault();
							return false;
						}
					} else if (event.getKeyCode() == KeyCodes.KEY_TAB && (getListBox().getSelectedIndex() == 0
							&& event.getShiftKey())) {
						// Moving the focus in a deferred task lets the current key event finish
						// first.
						Scheduler.get().scheduleDeferred(()->{
							getTextBox().setFocus(true);
						});
						return false;
					}
				} else if (event.getKeyCode() == KeyCodes.KEY_TAB && this.selectedIndex == getListBox().getItemCount()
						- 1) {
					return false;
				}
			}
			return true;
		}
	};
	/**
	 * Shows a plus icon to add, or an arrow icon to replace while in update mode. Clicking it
	 * submits and keeps the focus.
	 */
	private SimplePanel btnContainer = new SimplePanel();
	/**
	 * True while the text box holds an item being edited. A submit then overwrites the selected
	 * item instead of appending.
	 */
	private boolean updateMode = false;
	/**
	 * The widget placed in the layout: the proposals renderer when there is a proposal handler,
	 * otherwise the plain text box.
	 */
	private Widget textField = null;
	private FieldValidation validation = null;
	private FlowPanel fp = new FlowPanel();
	/**
	 * Set when a deferred submit is scheduled and cleared when it runs, so repeated Enter presses
	 * or clicks in between are ignored.
	 */
	private boolean submitDisabled = false;
	private HandlerRegistration registration;
	private MultiValueEdit control;
	private MultiValueEditRenderer parent;
	private ProposalHandler proposalHandler;
	private boolean hasAddContextmenuElement;
	
	private ProposalsBoxRenderer proposalsBoxRenderer = null;
	
	public MultiValueEditControlWidget(MultiValueEdit control, MultiValueEditRenderer parent, ProposalHandler proposalHandler,
			boolean hasAddContextmenuElement) {
		this.control = control;
		this.parent = parent;
		this.proposalHandler = proposalHandler;
		this.hasAddContextmenuElement = hasAddContextmenuElement;
		this.listBox.setMultipleSelect(false);
		this.listBox.setTitleForDelete(Intl.getIntl().TXT_MULTI_VALUE_EDIT_CONTEXTMENU_DELETE());
		
		// When the proposals renderer's value widget is a TextBox, that box replaces the default
		// one. The key handlers and validation below then attach to the input the user sees.
		if (proposalHandler != null) {
			this.proposalsBoxRenderer = new ProposalsBoxRenderer(control, proposalHandler, parent.getMaskRenderer(),
					false);
			this.proposalsBoxRenderer.updateProposalGUIResourceId();
			if(proposalsBoxRenderer.getValueWidget() != null && proposalsBoxRenderer.getValueWidget() instanceof TextBox) {
				this.textBox = (TextBox) proposalsBoxRenderer.getValueWidget();
			}
			this.fp.addStyleName("proposal");
			this.textField = this.proposalsBoxRenderer;
		} else {
			this.textField = this.textBox;
		}
		// Must come after any text box replacement so that validation checks the input in use.
		validation = new FieldValidation(parent, textBox, getControl().getValidationType());
		
		if(registration!= null) {
			registration.removeHandler();
			registration = null;
		}
		// Enter submits only non-empty text. The submit runs deferred and does not request focus.
		textBox.addKeyUpHandler((KeyUpEvent event) -> {
			if (KeyCodes.KEY_ENTER == event.getNativeKeyCode() && !textBox.getText().isEmpty()) {
				Scheduler.get().scheduleDeferred(() -> {
					inputSubmitImpl(false);
				});
				event.preventDefault();
				event.stopPropagation();
			}
		});
		
		textBox.addKeyDownHandler((KeyDownEvent event) -> {
			// Tab without Shift jumps to the list unless a suggestion popup is visible. In that
			// case Tab keeps its default behaviour.
			if (KeyCodes.KEY_TAB == event.getNativeKeyCode() && !event.isShiftKeyDown()) {
				boolean noSuggestionPopup = !(proposalsBoxRenderer != null
						&& proposalsBoxRenderer.getCubeSuggestBox() != null
						&& proposalsBoxRenderer.getCubeSuggestBox().getSuggestionPopup() != null);
				if (noSuggestionPopup || !proposalsBoxRenderer.getCubeSuggestBox().getSuggestionPopup().isVisible()) {
					getListBox().setFocus(true);
					event.preventDefault();
					event.stopPropagation();
				} 
			}  else if (event.isControlKeyDown() && event.getNativeKeyCode() == KeyCodes.KEY_SPACE) {
				event.preventDefault();
			} 
		});
		// With an item selected, Delete removes it and Enter starts editing it. With no selection,
		// Insert opens the parent dialog for a new value, under the same conditions that show the
		// add menu entry.
		KeyUpHandler handler = (KeyUpEvent event) -> {
			if (!getControl().isReadOnly() && getControl().isEnabled()) {
				int selectedIndex = listBox.getSelectedIndex();
				if (selectedIndex != -1) {
					switch (event.getNativeKeyCode()) {
						case KeyCodes.KEY_DELETE:
							deleteElement(selectedIndex);
							break;
	
						case KeyCodes.KEY_ENTER:
							startEditModeFromSelection(selectedIndex);
							break;
	
						default:
							break;
					}
				} else {
					if(
							KeyCodes.KEY_INSERT == event.getNativeKeyCode() &&
							control.isEnabled() && !control.isCompact() && 
							!control.isShowEditField() && hasAddContextmenuElement
							) {
						parent.showAsDialog( -1);
					}
				}
			} 
		}; 
		
		listBox.addKeyUpHandler(handler);

		listBox.addDoubleClickHandler((DoubleClickEvent event) -> {
			if (!getControl().isReadOnly() && getControl().isEnabled()) {
				int selectedIndex = listBox.getSelectedIndex();
				if (selectedIndex >= 0) {
					startEditModeFromSelection(selectedIndex);
				}
			} 
		});
		// Choosing another item cancels an edit in progress by leaving update mode and clearing
		// the text. The parent is then notified.
		listBox.addChangeHandler((ChangeEvent event) -> {
			if (!getControl().isReadOnly() && getControl().isEnabled()) {
				if (updateMode) {
					setUpdateMode(false);
					setInputTextValue("", false);
				}
				executeFilterUpdate();
			} 
		});
		
		// Sets the initial plus icon and add tooltip on the button.
		setUpdateMode(false);
		btnContainer.addDomHandler((ClickHandler) event ->{
			if (!textBox.getText().isEmpty())
					inputSubmitImpl(true);
		}, ClickEvent.getType());
		
		btnContainer.addStyleName("mve-dlg-btn");
		textField.addStyleName("mve-dlg-input custom-style");
		fp.addStyleName("mve-dlg-container");
		fp.add(btnContainer);
		fp.add(textField);
		fp.add(listBox);
		this.textBox.setText(""); 
		initWidget(fp);
	}
	
	/**
	 * Always focuses and clears the text box. When select is true, it also reloads the list from
	 * getInitialValues. It then copies the control's read-only and enabled state and its styles
	 * onto both inputs.
	 */
	public void init(boolean select) {
		
		textBox.setFocus(true);
		textBox.setText("");
		
		if (select) {
			listBox.clear();
			List<String>initialValues=getInitialValues();
			if (!initialValues.isEmpty()) {
				for (String s : initialValues) {
					listBox.addItem(s);
				}
			}
		} 
		listBox.setReadOnly(control.isReadOnly());
		textBox.setReadOnly(control.isReadOnly());
		listBox.setEnabled(control.isEnabled());
		textBox.setEnabled(control.isEnabled());
		ControlRenderer.updateControlStateStyles(this.control, this.parent, this.listBox, this.textBox);
	}
	
	/**
	 * An overridable source for the values init loads. By default these are the control's values.
	 */
	protected List<String> getInitialValues() {
		return this.control.getValues();
	}

	public MultiValueEdit getControl() {
		return this.control;
	}

	/**
	 * Swaps the button's icon and tooltip to match the mode before storing the flag.
	 */
	private void setUpdateMode(boolean updateMode) {
		if (updateMode) {
			this.btnContainer.setWidget(MainEntryPoint.get().getImages().fontIconArrowDown().createImage());
			this.btnContainer.setTitle(Intl.getIntl().TOOLTIP_REPLACE_ITEM());
		} else {
			this.btnContainer.setWidget(MainEntryPoint.get().getImages().iconPlus().createImage());
			this.btnContainer.setTitle(Intl.getIntl().TOOLTIP_ADD_ITEM());
		}
		this.updateMode = updateMode;
	}

	/**
	 * The index must be a valid item index. Its text goes into the text box, the item is selected,
	 * and the next submit will replace it.
	 */
	public void startEditModeFromSelection(int selectedIndex) {
		String text = this.listBox.getItemText(selectedIndex);
		this.listBox.setSelectedIndex(selectedIndex);
		this.setUpdateMode(true);
		setInputTextValue(text, true);
	}
	
	private void inputSubmitImpl(boolean keepFocused) {
		inputSubmitImpl(null, keepFocused);
	}
	
	/**
	 * Does nothing while an earlier submit is pending or when validation rejects the text. The
	 * text is trimmed in place, e.g. "  abc " becomes "abc", and whitespace-only input becomes
	 * empty and is dropped. The deferred task clears submitDisabled first, updates the list,
	 * clears the input, notifies the parent and finally runs createSubmitHandler.
	 */
	private void inputSubmitImpl(CubeHandler createSubmitHandler, boolean keepFocused){
			
		if (!this.submitDisabled) {
			if(validation != null && validation.canSubmitCurrentTextValue()) {
						
				this.textBox.setFocus(false);
				textBox.setText(textBox.getText().trim());
				if(!textBox.getText().isEmpty()) {
					this.submitDisabled = true;
					Scheduler.get().scheduleDeferred(() -> {
						this.submitDisabled = false;
						if (this.updateMode) {
							setUpdateMode(false); 
							int selectedIndex = this.listBox.getSelectedIndex();
							// Replaces the text at whatever index is selected when the deferred
							// task runs.
							this.listBox.setItemText(selectedIndex, this.textBox.getText());
						} else {
							this.listBox.addItem(textBox.getText());
						}
						setInputTextValue("", true);
						
						// The parent is notified for every submit, including button clicks.
						executeFilterUpdate();
						
						if (createSubmitHandler != null) {
							createSubmitHandler.execute();
						}
						
					});
				}
			}
		} 
	}

	/**
	 * Writes the text and then lets validation inspect it. When checkSettedValue returns true, the
	 * box is emptied and the invalid state is reset. Nothing is written if no validation exists.
	 */
	public void setInputTextValue(String text, boolean setFocus) {
		if (validation != null) {
			this.textBox.setText(text);
			if (validation.checkSettedValue(text)) {
				this.textBox.setText("");
				validation.resetInvalidValueByScriptImpl();		
			}
		}
		
		if (setFocus) {
			textBox.setFocus(true);
		}
	}
	
	/**
	 * Submits for outside callers without refocusing. The handler only runs if the submit passes
	 * the checks above.
	 */
	public void applyAndClearText(CubeHandler handler) 
	{
		inputSubmitImpl(handler, false);
	}

	/**
	 * Returns a new list holding the item texts in display order.
	 */
	public List<String> getValues() {
		List<String> returnList = new ArrayList<>();
		for (int i = 0; i < this.listBox.getItemCount(); i++) {
			String item = this.listBox.getItemText(i);
			returnList.add(item);
		}
		return returnList;
	}

	public RemovableOptionListBox getListBox() {
		return listBox;
	}

	public TextBox getTextBox() {
		return textBox;
	}

	public Widget getAddButton() {
		return this.btnContainer;
	}
	
	/**
	 * The index must be valid. After removal, the same position stays selected, or the new last
	 * item if the deleted one was last. For example, deleting index 2 of 3 gives min(2, 1) = 1.
	 * Deleting the only item gives -1, so nothing is selected. Any edit is cancelled and the
	 * parent is notified.
	 */
	final void deleteElement(int selectedIndex) {
		listBox.removeItem(selectedIndex);
		int index = Math.min(selectedIndex, listBox.getItemCount() - 1);
		if (index >= 0) {
			listBox.setSelectedIndex(index);
		}
		setUpdateMode(false);
		setInputTextValue("", false);
		executeFilterUpdate();
	}

	public ProposalHandler getProposalHandler() {
		return this.proposalHandler;
	} 
	
	public void setProposalHandler(ProposalHandler proposalHandler) {
		this.proposalHandler = proposalHandler;
	}

	public MultiValueEditRenderer getParentRenderer() {
		return parent;
	}

	/**
	 * With the edit field shown, the text box counts as the value widget; otherwise the list does.
	 */
	public Widget getValueWidget() {
		return getControl().isShowEditField() ? getTextBox() : getListBox() ;
	}

	/**
	 * Replaces all items without notifying the parent or changing update mode.
	 */
	public void setValues(List<String> values) {
		getListBox().clear();
		for(String v: values) {
			getListBox().addItem(v);
		}
	}

	public void setControl(MultiValueEdit newControl) {
		this.control=newControl;
	}

	public ProposalsBoxRenderer getProposalsBoxRenderer() {
		return proposalsBoxRenderer;
	}

	public boolean isSubmitDisabled() {
		return submitDisabled;
	}
	
	/**
	 * Compact controls skip the parent notification.
	 */
	final void executeFilterUpdate() {
		if(!control.isCompact()) {
			getParentRenderer().executeHandlingAfterValueChanged();
		}
	}
}
