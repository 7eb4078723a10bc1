/*
 * A popup that lists suggested words below a text control; choosing a word appends it to the
 * control's value unless it is already there. setWords stores the list and marks it ungenerated.
 * The next show then positions the popup under the control, lays the words out in a grid of
 * equal-width columns and focuses the first word; later shows only reset the selection to that
 * first word. Every CharacterizingWord registers this popup as its focus, blur and key handler.
 * That lets arrow keys move between cells using the row and column each word stores, Enter add the
 * focused word, and Escape return focus to the control and hide the popup.
 */
package com.sytavia.cube.client.dms.search;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.ICharacterizingWordsControl;
import com.sytavia.cube.client.htmlControls.listener.UnloadListener;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Zeigt die Wörter die in den setWords() als List der Strings gesetzt werden
 * und versiebt wird die widget
 * 
 * 
 */
public class CharacterizingWords extends PopupPanel implements MouseOverHandler, MouseOutHandler, FocusHandler, BlurHandler, UnloadListener, DoubleClickHandler, KeyPressHandler,
		KeyUpHandler {

	private static final String STYLENAME_DEFAULT = "CharacterizingWordPopup"; //$NON-NLS-1$
	/**
	 * Dependent style added when the mouse leaves the panel and removed when it enters.
	 */
	private static final String STYLENAME_DEPENDENT = "transparent"; //$NON-NLS-1$

	/**
	 * Spacing between grid cells; it is also subtracted from the widest word to get the column
	 * width.
	 */
	private static final int CELL_SPACING = 2;
	private List<String> words = new ArrayList<String>();
	private ICharacterizingWordsControl characterizingWordsControl;
	/**
	 * Maps each word widget's element to the widget; generateWords clears and refills it.
	 */
	private HashMap<Element, CharacterizingWord> elementsMap = new HashMap<Element, CharacterizingWord>();
	private FlexTable table = new FlexTable();
	private FocusPanel panel = new FocusPanel();
	/**
	 * True while the table matches the current word list; setWords resets it to false so the next
	 * show rebuilds the table.
	 */
	private boolean generated = true;
	/**
	 * Word widgets in list order, indexed like words; generateWords focuses index 0 and show
	 * reselects it.
	 */
	private CharacterizingWord[] characterizingWordsArray = null;
	/**
	 * Word that moveFocus starts from; onFocus and moveFocus set it, and focus on anything other
	 * than a word clears it.
	 */
	private CharacterizingWord latestFocusedCharacterizingWord;
	private Label closeLabel = new Label(Intl.getIntl().TXT_CHARACTERIZINGWORDS_CLOSE());

	public CharacterizingWords(ICharacterizingWordsControl characterizingWordsControl) {
		// Auto-hide popup, so a click outside it closes it.
		super(true);
		this.characterizingWordsControl = characterizingWordsControl;
		setStyleName(STYLENAME_DEFAULT);
		VerticalPanel verticalPanel = new VerticalPanel();

		table.setCellPadding(0);
		table.setCellSpacing(CELL_SPACING);
		verticalPanel.add(table);
		verticalPanel.add(closeLabel);
		closeLabel.setStyleName("CharacterizingWords-InfoLabel"); //$NON-NLS-1$
		verticalPanel.setCellHorizontalAlignment(closeLabel, VerticalPanel.ALIGN_CENTER);

		panel.setWidget(verticalPanel);
		panel.addMouseOverHandler(this);
		panel.addMouseOutHandler(this);
		panel.addKeyUpHandler(this);
		panel.addFocusHandler(this);
		// The popup hides when the control unloads.
		characterizingWordsControl.addUnloadListener(this);
		setWidget(panel);
	}

	@Override
	public void show() {
		// Nothing is shown without words or in portal mode.
		if (getWords() != null && !getWords().isEmpty() && !MainEntryPoint.get().isPortal()) {
			// The position is set only on the first show after setWords; later shows keep it.
			if (!generated) {
				setPopupPosition(characterizingWordsControl.getElement().getAbsoluteLeft(), characterizingWordsControl.getElement().getAbsoluteTop() + characterizingWordsControl.getOffsetHeight());
			}
			super.show();
			if (!generated) {
				// Generation runs after super.show, because word widths can only be measured while
				// the popup is attached.
				generateWords();
				// The table is made 2px narrower than the control; the close label is widened to
				// the control width minus 6 only if it is currently narrower.
				table.setWidth((characterizingWordsControl.getOffsetWidth() - 2) + "px"); //$NON-NLS-1$
				int infoLabelWidth = characterizingWordsControl.getOffsetWidth() - 6;
				if (closeLabel.getOffsetWidth() < infoLabelWidth)
					closeLabel.setWidth(infoLabelWidth + "px"); //$NON-NLS-1$
			} else {
				// Redisplay of existing words: the first word is selected and focused, all others
				// deselected.
				if (characterizingWordsArray != null) {
					for (int i = 0; i < characterizingWordsArray.length; i++) {
						CharacterizingWord characterizingWord = characterizingWordsArray[i];
						if (i == 0) {
							characterizingWord.select();
							characterizingWord.setFocus(true);
						} else {
							characterizingWord.deselect();
						}
					}
				}
			}
		}
	}

	/**
	 * Getter of words.
	 * 
	 * @return the words.
	 */
	public List<String> getWords() {
		return words;
	}

	/**
	 * Setter of words.
	 * 
	 * @param words
	 *            the words to set
	 */
	public void setWords(List<String> words) {
		this.words = words;
		this.generated = false;
	}

	/**
	 * Fügt das wort hinzu, wenn es mehrfach vorkommt, wird es übersprungen
	 * 
	 * @param word
	 *            - Das wort das hingefügt werden soll
	 * 
	 */
	public void addWord(String word) {
		// A trailing space is ensured before searching. Example: value "foo bar" and word "bar"
		// give "foo bar ", which contains " bar ", so nothing is added. With word "baz", " baz "
		// is not found and the value becomes "foo bar baz".
		String v = characterizingWordsControl.getValue();
		if (v.length() > 0 && v.charAt(v.length() - 1) != ' ')
			v += " "; //$NON-NLS-1$
		if (v.indexOf(" " + word + " ") == -1) { //$NON-NLS-1$ //$NON-NLS-2$
			v += word;
			characterizingWordsControl.setValue(v);
		} else {
			// For a duplicate, focus returns to the control and the hide is deferred until the
			// focus change has been handled.
			characterizingWordsControl.setFocus(true);
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

				@Override
				public void execute() {
					hide();
				}
			});
		}
	}

	/**
	 * Measures each word by placing it alone in cell (0,0) while attached, keeps the widest, then
	 * removes it. List entries that are not strings leave null slots in the array.
	 */
	private void generateWords() {
		table.clear();
		elementsMap.clear();
		int maxWidth = -1;
		characterizingWordsArray = new CharacterizingWord[words.size()];
		for (int i = 0; i < words.size(); i++) {
			Object object = words.get(i);
			if (object instanceof String) {
				String str = (String) object;
				CharacterizingWord characterizingWord = new CharacterizingWord(this, str);
				characterizingWordsArray[i] = characterizingWord;
				elementsMap.put(characterizingWord.getElement(), characterizingWord);
				table.setWidget(0, 0, characterizingWord);
				if (maxWidth < characterizingWord.getOffsetWidth())
					maxWidth = characterizingWord.getOffsetWidth();
				table.remove(characterizingWord);
			}
		}
		// The column width is the widest word minus the spacing, or 100 when nothing could be
		// measured.
		int columnWidth = maxWidth - CELL_SPACING;
		if (columnWidth <= 0)
			columnWidth = 100;

		int columnCount;
		int rowCount;
		if (columnWidth > 0) {
			double width = characterizingWordsControl.getOffsetWidth();
			// Columns = control width / column width, rounded down and at least 1; rows = words /
			// columns, rounded up. Example: a 400px control with the widest word 102px gives
			// column width 100, so 4 columns; 10 words then give 3 rows.
			double column = width / columnWidth;
			columnCount = (int) Math.floor(column);
			if (columnCount == 0)
				columnCount = 1;
			double count = words.size() * 1.0 / (columnCount * 1.0);
			rowCount = (int) Math.ceil(count);
			int index = 0;
			// Fills the grid column by column: with 3 rows, words 0-2 go to column 0, words 3-5 to
			// column 1, and so on. Each word records its cell for moveFocus.
			for (int i = 0; i < columnCount; i++) {
				for (int j = 0; j < rowCount; j++) {
					if (index < words.size()) {
						table.setWidget(j, i, characterizingWordsArray[index]);
						characterizingWordsArray[index].setPosition(j, i);
						table.getCellFormatter().setWidth(j, i, columnWidth + "px"); //$NON-NLS-1$
						index++;
					}
				}
			}
		}
		// Needs at least one word, which show ensures before calling this.
		latestFocusedCharacterizingWord = characterizingWordsArray[0];
		characterizingWordsArray[0].setFocus(true);
		generated = true;

		closeLabel.setWidth(columnWidth + "px"); //$NON-NLS-1$
	}

	/**
	 * Ctrl+Space on any widget except the panel cancels the key on the control and opens the
	 * popup.
	 */
	public void onKeyPress(Widget w, char keyCode, int modifiers) {
		if (!w.equals(panel)) {
			// 17 is the key code of the Ctrl key
			if (keyCode == ' ' && modifiers == 17) {
				characterizingWordsControl.cancelKey();
				show();
			}
		}
	}

	@Override
	public void onUnload(Widget currSmartGrid) {
		hide();
	}

	/**
	 * Moves focus by the given offset from the last focused word. Nothing happens when no word is
	 * remembered or the target cell doesn't exist, for example Down in the last row or in a
	 * shorter final column.
	 */
	private void moveFocus(int deltaRow, int deltaColumn) {
		if (latestFocusedCharacterizingWord != null) {
			int x = latestFocusedCharacterizingWord.getX();
			int y = latestFocusedCharacterizingWord.getY();
			if (table.isCellPresent(x + deltaRow, y + deltaColumn)) {
				Widget widget = table.getWidget(x + deltaRow, y + deltaColumn);
				if (widget instanceof CharacterizingWord) {
					CharacterizingWord characterizingWord = (CharacterizingWord) widget;
					characterizingWord.setFocus(true);
					latestFocusedCharacterizingWord = characterizingWord;
				}
			}
		}
	}

	@Override
	public void onDoubleClick(DoubleClickEvent event) {
		// A double click from anything but the panel opens the popup if it isn't already attached.
		if (!event.getSource().equals(panel) && !isAttached())
			show();
	}

	@Override
	public void onKeyPress(KeyPressEvent event) {
		if (event.isControlKeyDown() && event.getCharCode() == ' ') {
			show();
		}
	}

	@Override
	public void onMouseOver(MouseOverEvent event) {
		removeStyleDependentName(STYLENAME_DEPENDENT);
	}

	@Override
	public void onMouseOut(MouseOutEvent event) {
		// Only leaving the panel itself makes the popup transparent.
		if (event.getSource().equals(panel))
			addStyleDependentName(STYLENAME_DEPENDENT);
	}

	@Override
	public void onKeyUp(KeyUpEvent event) {
		// Arrow keys and Enter act only when the event comes from a word; each key-up moves
		// exactly one cell.
		switch (event.getNativeKeyCode()) {
		case KeyCodes.KEY_DOWN:
			if (event.getSource() instanceof CharacterizingWord) {
				moveFocus(1, 0);
			}
			break;
		case KeyCodes.KEY_UP:
			if (event.getSource() instanceof CharacterizingWord) {
				moveFocus(-1, 0);
			}
			break;
		case KeyCodes.KEY_RIGHT:
			if (event.getSource() instanceof CharacterizingWord) {
				moveFocus(0, 1);
			}
			break;
		case KeyCodes.KEY_LEFT:
			if (event.getSource() instanceof CharacterizingWord) {
				moveFocus(0, -1);
			}
			break;
		case KeyCodes.KEY_ENTER:
			if (event.getSource() instanceof CharacterizingWord) {
				((CharacterizingWord) event.getSource()).addWord();
			}
			break;
		case KeyCodes.KEY_ESCAPE:
			// Escape works from any source; the hide is deferred so the control has focus first.
			characterizingWordsControl.setFocus(true);
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

				@Override
				public void execute() {
					hide();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocus(FocusEvent event) {
		// A focused word is selected and becomes the start for arrow keys; focus on the panel
		// clears it, so arrows do nothing until a word is focused again.
		if (event.getSource() instanceof CharacterizingWord) {
			latestFocusedCharacterizingWord = (CharacterizingWord) event.getSource();
			latestFocusedCharacterizingWord.select();
		} else {
			latestFocusedCharacterizingWord = null;
		}
	}

	@Override
	public void onBlur(BlurEvent event) {
		if (event.getSource() instanceof CharacterizingWord) {
			((CharacterizingWord) event.getSource()).deselect();
		}
	}

	/**
	 * Setter of characterizingWordsControl.
	 * 
	 * @param characterizingWordsControl
	 *            the characterizingWordsControl to set
	 */
	public void setCharacterizingWordsControl(ICharacterizingWordsControl characterizingWordsControl) {
		// Only the reference changes; the unload listener stays registered on the control passed
		// to the constructor.
		this.characterizingWordsControl = characterizingWordsControl;
	}

}
