/*
 * Record sub-tab that renders the record's cover as a mask. refresh(transferObject) replaces the
 * shown widget with a new MaskRenderer and CubeMaskWidget for the record object, optionally under
 * a title. The renderer brings the parent record tab and this cover tab to the front when it is
 * selected, and closes the enclosing tab when a script asks it to. The tab button has an empty
 * caption and gets a CSS class and an icon on attach. onShow forwards to the renderer only once a
 * refresh has created one, and destroy releases it.
 */
package com.sytavia.cube.client.recordsmanager.subTabs;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordCoverTab extends CubeTab implements IRecordTab, HasMaskRenderer
{
	
	private static final String FOLDER_COVER_BUTTON_CONTAINER = "folder_cover_button_container";
	
	private RecordComponent recordComponent = null;
	private FlowPanel flowPanel = null;
	private CubeMaskWidget cubeMaskWidget = null;

	private MaskRenderer maskRenderer;

	/**
	 * Private and not changed after initialisation, so the constructor gives an empty caption and
	 * onAttach decorates the button.
	 */
	private boolean isTabButtonSpecial = true;
	
	private boolean showTitle = false;
	
	public RecordCoverTab(RecordComponent recordComponent)
	{
		this.recordComponent = recordComponent;
		
		String tabTitle = null;
		if(isTabButtonSpecial){
			setTabWidget(new TabWidget("", this, false, 33, "tabRecordCover"));
		}else{
			tabTitle=Intl.getIntl().TOOLTIP_FOLDER_COVER();
			setTabWidget(new TabWidget(tabTitle, this, false, 33, "tabRecordCover"));
		}
	}
	
	
	/**
	 * Adds the container class to the tab widget element and appends the datasheet SVG icon inside
	 * that element's first child node.
	 */
	public void initSpecialTabButton(){

		
		getTabWidget().getElement().addClassName(FOLDER_COVER_BUTTON_CONTAINER);
		
		CubeAwesomeIcon image = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDatasheet()).createImage();
		
		getTabWidget().getElement().getChild(0).appendChild(image.getElement());
		
	}
	
	public void refresh(ControlsTransferObject transferObject)
	{
		
		// The old widget is detached first, so a repeated refresh does not leave the previous mask
		// in place.
		if (getWidget() != null){ getWidget().removeFromParent(); }
		
		
			maskRenderer =new MaskRenderer(transferObject,recordComponent.getTabSessionName(),new WhiteSpaceConfiguration(true,false))
			{
				
				@Override
				protected void selectMaskRenderer() {
					// After the base selection, the parent record tab is selected if it is not
					// already, and then the record component switches to the cover tab, so
					// selecting the mask brings it into view.
					super.selectMaskRenderer();
					final RecordComponentTab tab=recordComponent.getParentTab();
					if(!tab.isTabSelected()){
						tab.select();
					}
					recordComponent.selectCoverTab();
				}
				
			};
			
			
			maskRenderer.setScriptActionHandler(new MaskScriptingActionHandler() {
				
				@Override
				public void closeTab() {
					
					// Without a parent tab nothing closes; otherwise the parent's own parent tab
					// is closed when there is one, and the parent tab itself when there is not.
					if(recordComponent.getParentTab()!=null){
						RecordComponentTab tab=recordComponent.getParentTab();
						
						if(tab.getParentTab()!=null){
							tab.getParentTab().closeMe();
						}else{
							tab.closeMe();
						}
						
					}
					
				}
			});
			
			

			cubeMaskWidget = new CubeMaskWidget(maskRenderer,recordComponent.getRecordObject());
			
			setScrollingEnabled(true);
			
			// showTitle is read on each refresh, so setShowTitle takes effect only from the next
			// refresh.
			if(isShowTitle()){
				flowPanel = new FlowPanel();
				Label title=new Label();
				title.addStyleName("coverTitle");
				title.addStyleName("cubeTabPanelScroller");
				title.setText(Intl.getIntl().TOOLTIP_FOLDER_COVER());
				flowPanel.add(title);
				flowPanel.add(cubeMaskWidget);
				setWidget(flowPanel);
			}else{
				setWidget(cubeMaskWidget);
			}
		        
	}

	/**
	 * Besides showing the base navigation icons, switches the record toolbar to state 8 when a
	 * toolbar exists.
	 */
	public void showNavigationIcons()
	{
		super.showNavigationIcons();
		if (this.recordComponent.getToolbar() != null) this.recordComponent.getToolbar().changeState(8);
	}




	  @Override
	  public void onShow() {

	    super.onShow();
	    
	    // maskRenderer is null until the first refresh and again after destroy, so showing the tab
	    // then does nothing extra.
	    if(maskRenderer!=null){
	    	maskRenderer.fireOnShow();
	    }
	    
	  }
	  
	  


	@Override
	public MaskRenderer getMaskRenderer() {
		return maskRenderer;
	}

	@Override
	public CubeTabInfo getTabInfo() 
	{

		return CubeTabInfo.create("", 33, "1", null);
		
		
	}

	@Override
	public RecordComponent getRecordComponent() 
	{
		return recordComponent;
	}

	@Override
	public BasicGrid getTable() 
	{
		return null;
	}
	
	@Override
	protected void onAttach() {
		
		// The button decoration runs before the base attach handling.
		if(isTabButtonSpecial){
			initSpecialTabButton();
		}
		super.onAttach();
	}
	
	public boolean isShowTitle() {
		return showTitle;
	}


	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}


	@Override
	public void destroy() {
		
		// References held by the renderer are cleared while it is still reachable, before the
		// fields are nulled; the base teardown runs last.
		MemoryCleaner.clearReferences(maskRenderer);
		recordComponent=null;
		flowPanel=null;
		cubeMaskWidget=null;
		maskRenderer=null;
		
		super.destroy();
		
	}
}
