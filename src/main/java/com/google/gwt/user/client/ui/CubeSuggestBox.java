package com.google.gwt.user.client.ui;

import java.util.Collection;
import java.util.List;

import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.user.client.ui.SuggestOracle.Suggestion;
import com.sytavia.cubeHelper.client.handler.AbstractProposalHandler;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;

/**
 * Text box with a popup of suggestions from a {@link SuggestOracle}. Without a proposal handler
 * the suggestions follow the typed text and Enter takes the selected one; with a proposal handler
 * (see {@link #addProposalHandler(AbstractProposalHandler)}) the handler decides when suggestions
 * are shown and taken, and is told about each taken value.
 */
public class CubeSuggestBox extends Composite {

	/**
	 * Place the suggestion popup is shown at: below the area given by the left, top and height,
	 * as wide as the given width.
	 */
	public abstract static class CubeSuggestBoxReferencePosition {

		/** @return the left of the area, in pixels from the page */
		protected abstract int getAbsoluteLeft();

		/** @return the top of the area, in pixels from the page */
		protected abstract int getAbsoluteTop();

		/** @return the width of the area, also the width of the popup */
		public abstract int getOffsetWidth();

		/** @return the height of the area; the popup starts below it */
		public abstract int getOffsetHeight();
	}

	/**
	 * The menu of suggestions inside the popup; the first suggestion is selected when shown.
	 */
	public static class SuggestionMenu extends MenuBar {

		/**
		 * Creates an empty vertical menu.
		 */
		public SuggestionMenu() {
			super(true);
			// keep the default menu styles off the suggestions
			setStyleName("");
			setFocusOnHoverEnabled(false);
		}

		/**
		 * Takes the selected suggestion, if there is one.
		 */
		public void doSelectedItemAction() {
			MenuItem selectedItem = getSelectedItem();
			if (selectedItem != null) {
				doItemAction(selectedItem, true, false);
			}
		}

		/**
		 * @return the items of the shown suggestions
		 */
		public List<MenuItem> getMenuItems() {
			return getItems();
		}
	}

	private static final String STYLENAME_DEFAULT = "gwt-SuggestBox";

	private final TextBox box;

	private SuggestOracle oracle;

	private final SuggestionMenu suggestionMenu = new SuggestionMenu();

	private final PopupPanel suggestionPopup = new PopupPanel(true, false);

	private AbstractProposalHandler proposalHandler;

	private CubeSuggestBoxReferencePosition positionhandler;

	/**
	 * Text of the last query made while typing, so unchanged text asks the oracle only once.
	 */
	private String currentText;

	private final SuggestOracle.Callback callback = new SuggestOracle.Callback() {

		@Override
		public void onSuggestionsReady(SuggestOracle.Request request, SuggestOracle.Response response) {
			showSuggestionList(response.getSuggestions());
		}
	};

	/**
	 * Wraps the text box; suggestions come once an oracle is set.
	 */
	public CubeSuggestBox(TextBox box) {
		this(null, box);
	}

	/**
	 * Wraps the text box, with suggestions from the oracle.
	 */
	public CubeSuggestBox(SuggestOracle oracle, TextBox box) {
		this.box = box;
		this.oracle = oracle;
		initWidget(box);
		addStyleName(STYLENAME_DEFAULT);

		suggestionPopup.setWidget(suggestionMenu);
		suggestionPopup.setStyleName("gwt-SuggestBoxPopup");
		suggestionPopup.addAutoHidePartner(box.getElement());
		suggestionPopup.addCloseHandler(new CloseHandler<PopupPanel>() {

			@Override
			public void onClose(CloseEvent<PopupPanel> event) {
				onSuggestionPopupClosed(event.isAutoClosed());
			}
		});

		box.addKeyDownHandler(new KeyDownHandler() {

			@Override
			public void onKeyDown(KeyDownEvent event) {
				handleKeyDown(event);
			}
		});
		box.addKeyUpHandler(new KeyUpHandler() {

			@Override
			public void onKeyUp(KeyUpEvent event) {
				// with a proposal handler, suggestions are shown only when it asks for them
				if (proposalHandler == null) {
					refreshSuggestions();
				}
			}
		});
	}

	/**
	 * Lets the handler take over the proposals: it gets the key events of this box (with this box
	 * as source) and is told when a value was taken.
	 */
	public <H extends AbstractProposalHandler & KeyDownHandler & KeyUpHandler> void addProposalHandler(H proposalHandler) {
		this.proposalHandler = proposalHandler;
		addDomHandler(proposalHandler, KeyDownEvent.getType());
		addDomHandler(proposalHandler, KeyUpEvent.getType());
	}

	/**
	 * Sets the oracle of the suggestions; null offers none.
	 */
	public void setOracle(SuggestOracle oracle) {
		this.oracle = oracle;
	}

	/**
	 * Places the suggestion popup at the given reference instead of below this box.
	 */
	public void setPositionhandler(CubeSuggestBoxReferencePosition positionhandler) {
		this.positionhandler = positionhandler;
	}

	/**
	 * Shows the suggestions of the oracle for the text; none are shown without an oracle.
	 */
	public void showSuggestions(String text) {
		if (oracle == null) {
			suggestionPopup.hide();
			return;
		}
		String query = getQuery(text);
		if (query == null || query.length() == 0) {
			oracle.requestDefaultSuggestions(new SuggestOracle.Request(null, Integer.MAX_VALUE), callback);
		} else {
			oracle.requestSuggestions(new SuggestOracle.Request(query, Integer.MAX_VALUE), callback);
		}
	}

	/**
	 * @return the menu of the shown suggestions
	 */
	public SuggestionMenu getSuggestionMenu() {
		return suggestionMenu;
	}

	/**
	 * @return the popup holding the suggestion menu
	 */
	public PopupPanel getSuggestionPopup() {
		return suggestionPopup;
	}

	/**
	 * @return the wrapped text box
	 */
	public TextBox getTextBox() {
		return box;
	}

	/**
	 * @return the text of the box
	 */
	public String getText() {
		return box.getText();
	}

	/**
	 * Sets the text of the box.
	 */
	public void setText(String text) {
		box.setText(text);
	}

	/**
	 * Gives the box the focus or takes it away.
	 */
	public void setFocus(boolean focused) {
		box.setFocus(focused);
	}

	/**
	 * The part of the text the oracle is asked about; here the whole text.
	 */
	protected String getQuery(String text) {
		return text;
	}

	/**
	 * The text of the box after a suggestion was taken; here the suggestion alone.
	 */
	protected String getTextWithSuggestion(String replacement) {
		return replacement;
	}

	private void handleKeyDown(KeyDownEvent event) {
		boolean showing = suggestionPopup.isShowing();
		switch (event.getNativeKeyCode()) {
		case KeyCodes.KEY_DOWN:
			if (showing) {
				suggestionMenu.moveSelectionDown();
				event.preventDefault();
			}
			break;
		case KeyCodes.KEY_UP:
			if (showing) {
				suggestionMenu.moveSelectionUp();
				event.preventDefault();
			}
			break;
		case KeyCodes.KEY_ESCAPE:
			suggestionPopup.hide();
			break;
		case KeyCodes.KEY_ENTER:
			// a proposal handler takes the selection itself
			if (showing && proposalHandler == null) {
				suggestionMenu.doSelectedItemAction();
			}
			break;
		default:
			break;
		}
	}

	private void refreshSuggestions() {
		String text = getText();
		if (!text.equals(currentText)) {
			currentText = text;
			showSuggestions(text);
		}
	}

	private void showSuggestionList(Collection<? extends Suggestion> suggestions) {
		suggestionMenu.clearItems();
		if (suggestions == null || suggestions.isEmpty()) {
			suggestionPopup.hide();
			return;
		}
		boolean asHtml = oracle != null && oracle.isDisplayStringHTML();
		for (final Suggestion suggestion : suggestions) {
			MenuItem item = new MenuItem(suggestion.getDisplayString(), asHtml, new ScheduledCommand() {

				@Override
				public void execute() {
					setNewSelection(suggestion);
				}
			});
			item.setStyleName("item");
			suggestionMenu.addItem(item);
		}
		suggestionMenu.selectItem(suggestionMenu.getMenuItems().get(0));

		if (positionhandler == null) {
			suggestionPopup.showRelativeTo(this);
		} else {
			suggestionPopup.setWidth(positionhandler.getOffsetWidth() + "px");
			suggestionPopup.setPopupPosition(positionhandler.getAbsoluteLeft(),
					positionhandler.getAbsoluteTop() + positionhandler.getOffsetHeight());
			suggestionPopup.show();
		}
	}

	private void setNewSelection(Suggestion suggestion) {
		String text = getTextWithSuggestion(suggestion.getReplacementString());
		currentText = text;
		box.setValue(text, true);
		suggestionPopup.hide();
		if (proposalHandler != null) {
			proposalHandler.onValueChanged();
		}
	}

	/**
	 * Lets the field validation run again and, unless the user clicked elsewhere, gives the focus
	 * back to the field when the handler wants that.
	 */
	private void onSuggestionPopupClosed(boolean autoClosed) {
		if (proposalHandler != null) {
			FieldValidationBase fieldValidation = proposalHandler.getFieldValidation();
			if (fieldValidation != null) {
				fieldValidation.setHandlersTemporyDisabled(false);
			}
			if (!autoClosed && proposalHandler.isAutoFocusFieldOnPopupClose()) {
				setFocus(true);
			}
		} else if (!autoClosed) {
			setFocus(true);
		}
	}
}
