package com.sytavia.cube.client.htmlControls.searchselector;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.api.controls.ISearchSelector;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.SearchSelector;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.HasSetFocus;
import com.sytavia.cube.client.htmlControls.searchselector.mapper.IMappedSearchTemplate;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Renderer for search selector controls
 */
public abstract class SearchSelectorRenderer extends ControlRenderer implements HasSetFocus {

	private Button reset = null;
	private FlowPanel panel = new FlowPanel();
	
	/**
	 * Renders the control once here; later changes arrive through update(), which re-renders into
	 * the same panel rather than creating a new one.
	 */
	public SearchSelectorRenderer(SearchSelector control, MaskRenderer renderer) {
		super(control, renderer);
		render(control);
		setValueWidget(panel);
		initWidget(panel);
	}

	protected void render(SearchSelector searchSelector){
		// The panel is reused across updates, so it is emptied first; without this every update
		// would append another search widget and reset button.
		panel.clear();
		panel.addStyleName("doc-search gwt-ControlPanel");
		panel.add(getSearchWidget());
		
		// Reset button and pixel size only apply when the selector is also a Control; other
		// implementations keep the panel's previous size.
		if(searchSelector instanceof Control) {
			Control control = (Control) searchSelector;
			
			if(searchSelector.isResetButtonVisible()){
				addResetButton(searchSelector);
			}else{
				// Dropping the reference makes the next render with a visible reset button build a
				// fresh one, picking up the current enabled state.
				reset = null;
			}
			
			int h = control.getHeight();
			int w = control.getWidth();
			panel.setPixelSize(w, h);
		}
		
		panel.setVisible(searchSelector.isVisible());
		adoptControlMetadata(panel, searchSelector);
		updateControlStateStyles(searchSelector, this, panel);
	}
	
	private void addResetButton(ISearchSelector selector) {
		// An existing button is re-added as is, so its enabled state stays whatever it was when it
		// was created.
		if(reset == null) {
			createResetButton(selector);
		}
		panel.add(reset);
	}

	/**
	 * creates the reset button and stores it in {@link #reset} for further updates
	 * @param selector
	 */
	protected void createResetButton(ISearchSelector selector) {
		reset = new Button();
		reset.setStyleName("reset dialog-ControlIconPanel");
		Image resetImage = HelperImages.getImages().searchSelectorReset().createImage();
		Element resetElement = reset.getElement();
		// Clearing the children comes before appending the image: the CSS shows a background image
		// only when the element has no children.
		resetElement.removeAllChildren();//necessary, because from css a background-image will be displayed of there are no childs
		resetElement.appendChild(resetImage.getElement());
		reset.setEnabled(selector.isEnabled());
		// The control key state is passed on so the reset can behave differently when Ctrl is
		// held.
		reset.addClickHandler(e-> executeReset(e.isControlKeyDown())
		);
		reset.setTitle(Intl.getIntl().PNL_BUTTON_REVERTMODIFICATION());
		GUIResourceIDHelper.setCubeId(resetElement, GUIResourceIDHelper.getGUIResourceIDs().SEARCH_SELECTOR_RESET_BUTTON());
	}
	
	
	
	public void adoptControlMetadata(Widget widget, ISearchSelector selector) {
		widget.getElement().setAttribute("name", selector.getHtmlId());
		widget.getElement().setAttribute("id", selector.getName());
		widget.setTitle(selector.getTooltipText());
		widget.setVisible(selector.isVisible());
	}
	
	
	/**
	 * fetch the widget which should be used to trigger searches, e.g. a button (QuickSearch case) or a mapped search template.
	 * @return
	 */
	protected abstract Widget getSearchWidget();

	@Override
	public void update(Control control){
		if(control instanceof SearchSelector){
			// The new control is stored before rendering so that click handlers reading
			// getControl() see the current one.
			setControl(control);
			render((SearchSelector)control);
		}
	}

	/**
	 * executes the given mapped search if the control is enabled
	 * @param docInfo
	 */
	protected void executeMappedSearch(IMappedSearchTemplate docInfo) {
		Control control = getControl();

		if(control == null || !control.isEnabled()) {
			return; //control not enabled... return
		}
		
		SearchSelectorController.get().executeSearch(docInfo);
	}

	/**
	 * resets the search selector if the control is enabled
	 * @param ctrlDown 
	 * @return true if the reset was executed, false otherwise
	 */
	protected boolean executeReset(boolean ctrlDown) {
		Control control = getControl();
		
		// Returns false without resetting when there is no control or it is disabled, so clicks on
		// a stale button do nothing.
		if(control == null || !control.isEnabled()) {
			return false;
		}
		final MaskRenderer maskRenderer = getMaskRenderer();
		SearchSelectorController.get().executeReset((SearchSelector) control, maskRenderer, ctrlDown);
		return true;
	}

}
