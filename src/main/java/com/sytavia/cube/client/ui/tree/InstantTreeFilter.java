/*
 * Adds a type-ahead filter bar beside a FilterableTree that sits in a scroll panel. Ctrl+F in the
 * tree's focus panel opens the bar and saves the tree state. Each key release in the text box
 * refilters the tree and updates the match count. Escape or the close icon clears the text, gives
 * focus back to the tree and restores its state. currentFilterText holds the last applied text,
 * and isFilterActive decides whether focus returns to the text box after filtering.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Objects;

public class InstantTreeFilter {

	public static final String CSS_CLASS_MAIN_TREE_CONTAINER = "mainTreeContainer";
	private FilterableTree filterableTree; 
	
	private FlowPanel	mainPanelContainer	= new FlowPanel();
	
	private FlowPanel	instantFilterPanel	= new FlowPanel();
	private TextBox		instantTextBox		= new TextBox();
	private Label		instantFilterCountLabel = new Label();
	/**
	 * Last text handed to the tree; onFilterChanged compares against it to skip work when a key
	 * such as an arrow leaves the text unchanged.
	 */
	private String		currentFilterText	= "";
	private boolean		isFilterActive		= false;
	
	private ScrollPanel categoryAndOperationTypePanel = new ScrollPanel(); // section enabling scroll
	
	public InstantTreeFilter (FilterableTree filterableTree) {
        mainPanelContainer.setStyleName(CSS_CLASS_MAIN_TREE_CONTAINER);
        mainPanelContainer.setSize("100%", "100%");
		this.filterableTree = filterableTree;
        this.categoryAndOperationTypePanel.setSize("100%","100%");
        categoryAndOperationTypePanel.add(filterableTree);
        initWebCubeDefaultFilter();
	}
	
	
	public FlowPanel getMainPanelContainer() {
	return mainPanelContainer;
	}
		
	private void initWebCubeDefaultFilter() {
		instantFilterPanel.addStyleName("instant-filter-panel");

    	CubeAwesomeIcon imgTextBoxCloser = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel()).createImage();
		HorizontalPanel tablePanel = new HorizontalPanel();
		tablePanel.addStyleName("instant-filter-table");
    	imgTextBoxCloser.addStyleName("instant-filter-closer");
    	imgTextBoxCloser.setTitle(Intl.getIntl().TOOLTIP_CLOSE());
		imgTextBoxCloser.addDomHandler(new ClickHandler() {
			@Override public void onClick(ClickEvent event) {
				removeFilter();
			}
		}, ClickEvent.getType());

		tablePanel.add(imgTextBoxCloser);
		HorizontalPanel instantFilterPanelInnerContainer = new HorizontalPanel();
		instantFilterPanelInnerContainer.addStyleName("instant-filter-inner-container");
		instantFilterPanelInnerContainer.add(instantTextBox);
		tablePanel.add(new Label(Intl.getIntl().TXT_FILTER()+":"));
		tablePanel.add(instantFilterPanelInnerContainer);

		tablePanel.add(instantFilterCountLabel);
		instantFilterCountLabel.addStyleName("instant-filter-count");
		
		instantFilterPanel.add(tablePanel);
		
		instantTextBox.addKeyUpHandler(this::handleOnKeyUp);
		
		FocusPanel fp = new FocusPanel();
		fp.addStyleName("inner-container");
		fp.setSize("100%", "100%");
		fp.add(categoryAndOperationTypePanel);

		mainPanelContainer.add(fp);
		mainPanelContainer.add(instantFilterPanel);
		// Key handling sits on the focus panel around the tree, so Ctrl+F and Escape act while the
		// tree has focus.
		fp.addKeyDownHandler( event -> handleOnKeyDown(event));
	}
	


	protected void handleOnKeyDown(KeyDownEvent event) {
        NativeEvent ne = event.getNativeEvent();
        if( event.isControlKeyDown() && ne.getKeyCode() == KeyCodes.KEY_F ) {
            // preventDefault keeps the browser's own find dialog from opening on Ctrl+F.
            event.preventDefault();
            enableFilter();
        }
        else if( ne.getKeyCode() == KeyCodes.KEY_ESCAPE ) {
            event.preventDefault();
            removeFilter();			
		}
	}

	/**
	 * Escape clears the filter; every other released key goes through onFilterChanged, which
	 * returns early when the text is unchanged.
	 */
	protected void handleOnKeyUp(KeyUpEvent event) {
        if( event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ESCAPE ) {
            event.preventDefault();
            removeFilter();
        } else {
        	onFilterChanged();
        }
	}

	public void onFilterChanged() {
        String newFilterText = instantTextBox.getText();
        
        if( Objects.equals( currentFilterText, newFilterText) )
            return;
        
        // Text that StringHelper.isBlank accepts clears the tree filter and empties the count
        // label instead of filtering.
        if( StringHelper.isBlank( newFilterText ) ) {
            this.filterableTree.clearTreeFilter();
            instantFilterCountLabel.setText("");
        } else {
        		this.filterableTree.filterTree(newFilterText);
        		// An infinite tree scrolls itself; otherwise the surrounding scroll panel is moved
        		// to the top so the first matches are visible.
        		if(filterableTree.isInfiniteTree())
        			filterableTree.scrollToTop();
        		else
        			this.categoryAndOperationTypePanel.scrollToTop();
        		int mc = this.filterableTree.getMatchingFilterItemsCount();
        		// The singular label is used only for exactly one match: 1 gives "1 " plus
        		// TXT_ELEMENT, while 0 or 5 use TXT_ELEMENTS.
        		if(mc == 1)
        			this.instantFilterCountLabel.setText(mc+ " "+Intl.getIntl().TXT_ELEMENT());
        		else
        			instantFilterCountLabel.setText(mc+ " "+Intl.getIntl().TXT_ELEMENTS());
        } 

        currentFilterText = newFilterText;
        if (isFilterActive) {
            // focus handling
        	Scheduler.get().scheduleDeferred( () -> {
        		this.instantTextBox.setFocus(true);
        	});
        } 
	}	
	private void enableFilter() {
        this.mainPanelContainer.addStyleName( "instant-filter-active" );
        isFilterActive = true;
        instantTextBox.setFocus( true );
        // With an empty value, any non-empty text typed next differs from it, so the first typed
        // character filters.
        currentFilterText = "";
        // Saves the tree state before any filter applies, so removeFilter can bring it back
        // through resetPriorTreeState.
        filterableTree.savePriorTreeState();
	}
	
	private void removeFilter() {
        mainPanelContainer.removeStyleName("instant-filter-active");
        isFilterActive = false;
        instantTextBox.setText( "" );
        instantTextBox.setFocus( false );
        // fokus zurueck auf den Baum
        filterableTree.setFocus(true);
        
        // Runs while currentFilterText still holds the old text, so the now empty box counts as a
        // change and the tree filter is cleared; resetting the field first would make the
        // comparison return early.
        onFilterChanged();
        
        currentFilterText = "";
        // Restores the state saved by enableFilter, after the filter itself has been cleared.
        filterableTree.resetPriorTreeState();
	}
}
