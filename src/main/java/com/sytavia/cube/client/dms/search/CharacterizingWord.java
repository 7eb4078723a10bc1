package com.sytavia.cube.client.dms.search;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;

public class CharacterizingWord extends FocusPanel {

	private static final String CHARACTERITINGWORD = "CharacterizingWord"; //$NON-NLS-1$
	private static final String CHARACTERITINGWORD_SELECTED = "CharacterizingWord-selected"; //$NON-NLS-1$
	private String text = ""; //$NON-NLS-1$
	private HTML html = new HTML();
	private CharacterizingWords parent;
	private int x;
	private int y;

	public CharacterizingWord(CharacterizingWords parent, String text) {
		super();
		this.text = text;
		setCharacterizingWords(parent);
		this.addFocusHandler(parent);
		this.addBlurHandler(parent);
		this.addKeyPressHandler(parent);
		this.addKeyUpHandler(parent);
		this.getElement().getStyle().setDisplay(Style.Display.INLINE);
		this.setWidget(html);
		// The text is padded with a space on each side.
		html.setText(" " + text + " "); //$NON-NLS-1$ //$NON-NLS-2$
		setStyleName(CHARACTERITINGWORD);
		// Click and double-click are sunk so that onBrowserEvent receives them on top of the key
		// and focus handlers added by the parent.
		this.sinkEvents(Event.ONCLICK | Event.ONDBLCLICK);
	}

	public void select() {
		html.addStyleName(CHARACTERITINGWORD_SELECTED);
	}

	public void deselect() {
		html.removeStyleName(CHARACTERITINGWORD_SELECTED);
	}

	@Override
	public void onBrowserEvent(Event event) {
		super.onBrowserEvent(event);
		switch (DOM.eventGetType(event)) {
		case Event.ONCLICK:
			addWord();
			break;
		// A double-click adds the word, then hides the popup in a deferred command so the current
		// event finishes first.
		case Event.ONDBLCLICK:
			addWord();
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			    
				@Override
			    public void execute() {
					parent.hide();
			    }
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Getter of parent.
	 * 
	 * @return the parent.
	 */
	public CharacterizingWords getCharacterizingWords() {
		return parent;
	}

	/**
	 * Setter of parent.
	 * 
	 * @param parent
	 *            the parent to set
	 */
	public void setCharacterizingWords(CharacterizingWords parent) {
		this.parent = parent;
	}

	/**
	 * Fügt das wort hinzu, wenn es mehrfach vorkommt, wird es ignoriert
	 * 
	 * 
	 */
	public void addWord() {
		getCharacterizingWords().addWord(this.text);
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return x;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return y;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Setzt x und y
	 * 
	 * @param row
	 * @param column
	 */
	public void setPosition(int row, int column) {
		setX(row);
		setY(column);
	}
}
