package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.handler.GuiListKeyboardHandler;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * Abstract combo box that shows a popup of option widgets built by createOptionWidget and mirrors
 * the selected option as a cloned DOM copy beside a dropdown arrow. Change events are fired as
 * native DOM change events on this widget.
 */
public abstract class WidgetCombobox<T> extends Composite implements HasHandlers
{
	/** Maximum height of the popup in pixel. */
	private static final int MAX_POPUP_HEIGHT = 400;
	public static final String DEFAULT_STYLE_PREFIX = "widgetcombo";
	public static final String OPTION_SUFFIX = "-option";
	public static final String SCROLLPANEL_SUFFIX = "-scrollpanel";
	public static final String POPUP_SUFFIX = "-popup";
	public static final String DROPDOWN_IMAGE_SUFFIX = "-dropdown-image";
	public static final String DROPDOWN_SUFFIX = "-dropdown";

	private final int imageHeight;
	protected LinkedList<FocusPanel> options = new LinkedList<FocusPanel>();
	private FlowPanel popupContent = new FlowPanel();
	private HorizontalPanel mainPanel = new HorizontalPanel();
	private SimplePanel currentSelectionPanel = new SimplePanel();
	/**
	 * Auto-hide and modal popup; clicks outside close it, except on the main panel, which is
	 * registered as an auto-hide partner.
	 */
	private PopupPanel popup = new PopupPanel(true, true);
	protected FocusPanel selectedOption;
	private boolean enabled = true;
	private Image loadingIndicatorImage = MainEntryPoint.get().getImages().loaderFontIcon().createImage();

	private SimplePanel arrowPanel = new SimplePanel();
	private Image arrowImage = createArrowImage();

	/**
	 * Shares the live options list, so options added or cleared later are seen by keyboard
	 * navigation without re-registering.
	 */
	private GuiListKeyboardHandler optionKeyhandler = new GuiListKeyboardHandler(options)
	{
		@Override
		public void onKeyDown(KeyDownEvent event)
		{
			super.onKeyDown(event);

			/** Hit Escape to close the popup but don't close the dialog as well. */
			if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE)
			{
				popup.hide();
				// Deferred so focus moves only after the popup has hidden; the selection panel may
				// be empty after clearSelection, hence the null check.
				Scheduler.get().scheduleDeferred(() -> {
					if (currentSelectionPanel.getElement().getFirstChildElement() != null)
					{
						currentSelectionPanel.getElement().getFirstChildElement().focus();
					}
				});
				// Stops the Escape key from reaching an enclosing dialog, which would otherwise
				// close too.
				event.stopPropagation();
			}
		}
	};

	public WidgetCombobox()
	{
		// 26 pixels is the default row height used for the arrow cell and the popup height
		// estimate.
		this(26 /* default image height */);
	}

	public WidgetCombobox(int imageHeight)
	{
		this.imageHeight = imageHeight;
		ScrollPanel panel = new ScrollPanel(popupContent);
		panel.setStyleName(DEFAULT_STYLE_PREFIX + SCROLLPANEL_SUFFIX);

		initWidget(mainPanel);
		setStyleName(DEFAULT_STYLE_PREFIX);
		popup.setWidget(panel);
		popup.setStyleName(DEFAULT_STYLE_PREFIX + POPUP_SUFFIX);
		initOpenPopupListeners(panel);

		mainPanel.add(currentSelectionPanel);
		mainPanel.setCellVerticalAlignment(currentSelectionPanel, VerticalPanel.ALIGN_MIDDLE);

		initMainPanel();
	}

	public void busy()
	{
		arrowPanel.setWidget(loadingIndicatorImage);
	}

	public void ready()
	{
		arrowPanel.setWidget(arrowImage);
	}

	private Image createArrowImage()
	{
		Image image = HelperImages.getImages().dropDownImage().createImageBackground();
		image.setStyleName(DEFAULT_STYLE_PREFIX + DROPDOWN_IMAGE_SUFFIX);
		return image;
	}

	private void initMainPanel()
	{
		arrowPanel.setWidget(arrowImage);

		mainPanel.add(arrowPanel);
		// Arrow cell height follows imageHeight, e.g. 26 gives "26px".
		mainPanel.setCellHeight(arrowPanel, imageHeight + Unit.PX.getType());
		mainPanel.setCellWidth(arrowPanel, "18px");
		mainPanel.setCellVerticalAlignment(arrowPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		mainPanel.setCellHorizontalAlignment(arrowPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setStyleName(DEFAULT_STYLE_PREFIX + DROPDOWN_SUFFIX);
	}

	/**
	 * Adds click and keystroke listeners to open the popup.
	 * 
	 * @param panel
	 *          the scrollpanel where the options are located.
	 */
	private void initOpenPopupListeners(ScrollPanel panel)
	{
		// Clicks on the main panel must not auto-hide the popup; the click handler toggles it.
		popup.addAutoHidePartner(mainPanel.getElement());

		// Click toggles the popup.
		mainPanel.addDomHandler((ClickHandler) event -> {
			// Clicks on an empty or disabled combo are ignored.
			if (canOpenPopup())
			{
				togglePopup(panel);
			}
		}, ClickEvent.getType());

		// Key up toggles the popup when enter key was released.
		mainPanel.addDomHandler((KeyUpHandler) event -> {
			// Enter is handled on key up rather than key down, so the key down does not also reach
			// an option's keyboard handler once the popup is open.
			if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER && canOpenPopup())
			{
				togglePopup(panel);
			}
		}, KeyUpEvent.getType());
	}

	/**
	 * Checks whether the popup may be opened.
	 * 
	 * @return true if the combobox has options and is enabled.
	 */
	private boolean canOpenPopup()
	{
		// Only care about populated and enabled combos.
		return hasImages() && isEnabled();
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (enabled)
		{
			getElement().removeClassName("element-disabled");
		}
		else
		{
			getElement().addClassName("element-disabled");
		}
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Opens or hides the popup.
	 * 
	 * @param panel
	 *          the scrollpanel where the options are located.
	 */
	private void togglePopup(ScrollPanel panel)
	{
		if (popup.isShowing())
		{
			popup.hide();
		}
		else
		{
			// Height is estimated as one imageHeight per option, capped at MAX_POPUP_HEIGHT; e.g.
			// 10 options at 26px give 260px, and 20 options give 400 instead of 520.
			popup.setHeight(computePopupHeightPixel() + Unit.PX.getType());
			popup.setPopupPositionAndShow(new PositionCallbackImplementation(panel));
		}
	}

	private int computePopupHeightPixel()
	{
		// Assumes every option row is exactly imageHeight tall.
		return Math.min(options.size() * imageHeight, MAX_POPUP_HEIGHT);
	}

	/**
	 * Determines if any options have been added to this combobox.
	 * 
	 * @return true if options are available for choosing.
	 */
	private boolean hasImages()
	{
		return !options.isEmpty();
	}

	/**
	 * Removes all previous options and adds the given options. If the list of options already contains the old selected option, then the combo box will have the
	 * same selected option as it had before.
	 * 
	 * @param list
	 *          the new options.
	 */
	public void setOptions(List<T> list)
	{
		setOptions(list, true);
	}

	/**
	 * Removes all previous options and adds the given options.
	 * 
	 * @param list
	 *          the new options.
	 * @param fireEvent
	 *          whether restoring the selection fires a change event.
	 */
	public void setOptions(List<T> list, boolean fireEvent)
	{
		// The selected value is read before clearing, because clearOptions drops the panel that
		// holds it; it is restored by equality against the new values, or the selection is cleared
		// if it is absent.
		Object selectedOptionValue = getSelectedOptionValue();
		clearOptions();
		// Each call builds a new FocusPanel, so duplicate values give duplicate rows, and lookup
		// picks the first match.
		list.forEach(o -> addOption(o));
		setSelectedOption((T) selectedOptionValue, fireEvent);
	}

	/**
	 * Removes all options.
	 */
	public void clearOptions()
	{
		// Does not reset selectedOption; it still points to a removed panel until a new selection
		// is made.
		options.clear();
		popupContent.clear();
	}

	/**
	 * Adds an option for the given value. A click on the option selects it.
	 * 
	 * @param value
	 *          the value of the new option.
	 * @return the <code>FocusPanel</code> containing the option widget.
	 */
	public FocusPanel addOption(T value)
	{
		FocusPanel panel = new FocusPanel();
		panel.addClickHandler(event -> selectOption(panel, true));
		options.add(panel);
		panel.addKeyDownHandler(optionKeyhandler);
		panel.addKeyUpHandler(optionKeyhandler);
		// The option value is stored as layout data on the panel and read back by getOptionValue.
		panel.setLayoutData(value);
		panel.setWidget(createOptionWidget(value));
		panel.setStyleName(DEFAULT_STYLE_PREFIX + OPTION_SUFFIX);
		popupContent.add(panel);
		return panel;
	}

	protected abstract Widget createOptionWidget(T value);

	/**
	 * Sets one of the options of this combo box as selected. If the value is not an option of this combobox, then nothing is selected (no image will be
	 * visible). A change event is fired.
	 * 
	 * @param value
	 *          the object to be selected.
	 */
	public void setSelectedOption(T value)
	{
		setSelectedOption(value, true);
	}

	/**
	 * Sets one of the options of this combo box as selected. If the value is not an option of this combobox, then nothing is selected (no image will be
	 * visible).
	 * 
	 * @param value
	 *          the object to be selected.
	 * @param fireEvent
	 *          whether a change event must be fired
	 */
	public void setSelectedOption(T value, boolean fireEvent)
	{
		Optional<FocusPanel> optionPanel = findOptionPanel(value);
		if (optionPanel.isPresent())
		{
			selectOption(optionPanel.get(), fireEvent);
		}
		else
		{
			clearSelection(fireEvent);
		}
	}

	private Optional<FocusPanel> findOptionPanel(T value)
	{
		// Calls equals on each option's value, so a null option value throws here; a null argument
		// simply matches nothing.
		return options.stream().filter(panel -> getOptionValue(panel).equals(value)).findFirst();
	}

	private void clearSelection(boolean fireEvent)
	{
		selectedOption = null;
		currentSelectionPanel.getElement().removeAllChildren();
		if (fireEvent)
		{
			DomEvent.fireNativeEvent(Document.get().createChangeEvent(), WidgetCombobox.this);
		}
	}

	/**
	 * Selects the option, shows a copy of its widget and hides the popup.
	 * 
	 * @param option
	 *          the option to select.
	 * @param fireEvent
	 *          whether a change event must be fired
	 */
	protected void selectOption(FocusPanel option, boolean fireEvent)
	{
		selectedOption = option;
		currentSelectionPanel.getElement().removeAllChildren();
		// A deep clone of the option's element is shown, not the widget itself, so the widget
		// stays in the popup and the copy has no GWT handlers.
		currentSelectionPanel.getElement().appendChild(DOM.clone(option.getWidget().getElement(), true));
		// Assumes the cloned element was just appended; focus is deferred until after the DOM
		// update.
		Scheduler.get().scheduleDeferred(() -> currentSelectionPanel.getElement().getFirstChildElement().focus());
		popup.hide();

		if (fireEvent)
		{
			DomEvent.fireNativeEvent(Document.get().createChangeEvent(), WidgetCombobox.this);
		}
	}

	/**
	 * Returns the option which is currently selected.
	 * 
	 * @return null if no option was selected.
	 */
	public T getSelectedOptionValue()
	{
		if (selectedOption == null)
		{
			return null;
		}
		return getOptionValue(selectedOption);
	}

	/**
	 * Whether this combobox has a selected option.
	 * 
	 * @return true if an option is selected.
	 */
	public boolean hasSelectedOption()
	{
		// An option whose value is null counts as no selection.
		return getSelectedOptionValue() != null;
	}

	/**
	 * Returns the value of the given option.
	 * 
	 * @param option
	 *          the option.
	 * @return the value of the option.
	 */
	protected T getOptionValue(FocusPanel option)
	{
		return (T) option.getLayoutData();
	}

	public final void setPopupWidth(String width)
	{
		popupContent.getElement().getStyle().setProperty("width", width);
	}

	/**
	 * Adds a {@link ChangeHandler} to this widget.
	 * 
	 * @param handler
	 *          the new {@link ChangeHandler}
	 */
	public HandlerRegistration addChangeHandler(ChangeHandler handler)
	{
		return addDomHandler(handler, ChangeEvent.getType());
	}

	protected final class PositionCallbackImplementation implements PopupPanel.PositionCallback
	{
		private final ScrollPanel scrollPanel;

		private PositionCallbackImplementation(ScrollPanel scrollPanel)
		{
			this.scrollPanel = scrollPanel;
		}

		/** Decides where to display the popup. */
		@Override
		public void setPosition(int popupWidth, int popupHeight)
		{
			if (popupFitsAbove(popupHeight))
			{
				// Placement prefers above the combo, then below, and otherwise shrinks the list
				// and tries again.
				popup.setPopupPosition(mainPanel.getAbsoluteLeft(), mainPanel.getAbsoluteTop() - popupHeight);
				focusSelectedOption();
			}
			else if (popupFitsBelow(popupHeight))
			{
				popup.setPopupPosition(mainPanel.getAbsoluteLeft(), mainPanel.getAbsoluteTop() + mainPanel.getOffsetHeight());
				focusSelectedOption();
			}
			else
			{
				shrinkPopupAndSetPosotion(scrollPanel);
			}
		}

		private boolean popupFitsAbove(int popupHeight)
		{
			// Compares against the top relative to the visible window, so page scroll is subtracted.
			return popupHeight < mainPanel.getAbsoluteTop() - Window.getScrollTop();
		}

		private boolean popupFitsBelow(int popupHeight)
		{
			return popupHeight + mainPanel.getAbsoluteTop() - Window.getScrollTop() + mainPanel.getOffsetHeight() < Window.getClientHeight();
		}

		/** Reduces the height of the scroll panel and repositions the popup. */
		private void shrinkPopupAndSetPosotion(ScrollPanel panel)
		{
			// Removes one row's height per attempt and re-runs this callback until the popup fits
			// above or below; e.g. 400px shrinks to 374px, then 348px.
			panel.setHeight(panel.getOffsetHeight() - imageHeight + Unit.PX.getType());
			popup.setPopupPositionAndShow(this);
		}

		/** Focuses the selected option and scrolls it into view, deferred. */
		private void focusSelectedOption()
		{
			Scheduler.get().scheduleDeferred(() -> {
				if (selectedOption != null)
				{
					CubeDOM.setFocusAndScrollIntoVerticalView(selectedOption.getElement());
				}
			});
		}
	}
}
