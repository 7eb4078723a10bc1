/*
 * Builds a two-column property editor: a caption row, a content area of items and groups, and
 * optional tooltip labels beneath them. Subclasses supply item titles, tooltips and group titles
 * through the abstract lookups. Items are added with addPropertyItem and indexed by id, while
 * editing passes through setItemFocus and storeValueChange, which commit the previously focused
 * item and mark the panel dirty. Mouse handlers on the content, caption and an overlay let the
 * user drag the column boundary, and renderItems sets hierarchy levels and the first 70/30 split
 * once items are present.
 */
package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class PropertyPanel extends Composite
{		
	protected final static String CSS_PROPERTY_PANEL = "PropertyPanel";
	protected final static String CSS_CELL_NAME  = "propertyCellName";
	/**
	 * Shared by all instances and incremented once per construction, so each panel gets its own
	 * CSS class and its column widths never change another panel's rules.
	 */
	private static int propertyPanelIncrementNumber = 0;
	
	private String propUniqueCssClass = null;	
	
	/**
	 * Focused item whose pending edit storeValueChange commits; it is null when nothing is
	 * selected.
	 */
	private PropertyBasicItem<? extends Widget> selectedPropertyItem = null;
	
	private CubeVerticalDivPanel mainPanel = new CubeVerticalDivPanel();
	private FlowPanel propertyContent = new FlowPanel();
	private PropertyItemTextBox propertyCaption = null; 
	private boolean showToolTip = false;		
	private CubeLabel toolTipTitleLabel = null;
	private CubeLabel toolTipDescriptionLabel = null;
	
	
	/**
	 * resizingPossible is true while the pointer is in the grab zone; isResizing is true from a
	 * qualifying mouse down until the next mouse up.
	 */
	private boolean resizingPossible = false;
	private boolean isResizing = false;
	private boolean dirty = false;

	/**
	 * Dialog width and left edge are captured at drag start, and the splitter x is cached, with -1
	 * meaning it must be measured again.
	 */
	private int cachedDialogWidth  = 0;
	private int cachedAbsoluteLeft = 0;
	private int cachedResizerPosition = -1;
	/**
	 * Added to the root panel only during a drag and given the same handlers, so move and up
	 * events keep reaching the resizer while the pointer is over it.
	 */
	final SimplePanel backgroundOverlay = new SimplePanel();
	
	//Eintragsverwaltung
	private Map<PropertyItemValueId,PropertyBasicItem<? extends Widget>> entryMap = new HashMap<PropertyItemValueId,PropertyBasicItem<? extends Widget>>();
			
	public PropertyPanel(boolean showToolTip, boolean expandToParentHeight)
	{		
		super();
		
		// Incremented before use, so the first panel's class is propertyPanelNumber1.
		propertyPanelIncrementNumber++;
		propUniqueCssClass = "propertyPanelNumber"+propertyPanelIncrementNumber;
		
		initWidget( mainPanel );

		mainPanel.addStyleName(CSS_PROPERTY_PANEL);
		mainPanel.addStyleName(propUniqueCssClass);
				
		backgroundOverlay.setStyleName("backgroundoverlay");
		
		{
			PropertyItemValue value = new PropertyItemValue(null);
			value.setStringValue(Intl.getIntl().TXT_VALUE());
			// registEvents is overridden with an empty body, so this header row skips whatever
			// PropertyItemTextBox would register there.
			propertyCaption = new PropertyItemTextBox(value)
			{
				@Override
				protected void registEvents()
				{					
				}
			};		
			
			propertyCaption.getTitleLabel().setText(Intl.getIntl().TXT_PROPERTY());
			propertyCaption.addStyleName(CSS_CELL_NAME);
			mainPanel.add(propertyCaption);
		}

		{			
			CubeBoxPanel.expandToFitParent( propertyContent.getElement() );
			// Creates a style holder keyed by the unique class; changeCSSAttribute later rewrites
			// the column widths through that same key.
			CubeDOM.appendNewStyleAsChild( propertyContent.getElement(), propUniqueCssClass );
			mainPanel.add(propertyContent);
			mainPanel.setFullSizedWidget(propertyContent, true);
		}
		
		mainPanel.setExpandToParentStyle(expandToParentHeight);
			
		// Must run after propertyCaption and propertyContent exist, because it attaches handlers
		// to both.
		initResizer();
		
		// showToolTip is still false here, so true adds the labels and false changes nothing.
		setToolTipEnabled(showToolTip);
	}
	
	protected PropertyBasicItem<? extends Widget> getPropertyItem(PropertyItemValueId id)
	{
		return entryMap.get(id);
	}	
	
	/**
	 * Duplicate ids are ignored, so the first item keeps the slot. A later item with the same id
	 * is still in its container and attached to the panel, but it gets no title and is never
	 * stored or disabled.
	 */
	private void registEntry(final PropertyBasicItem<? extends Widget> item)
	{	
		final PropertyItemValueId id = item.getPropertyId();
		if( entryMap.containsKey(id) ) return;
				
		//Wert auslesen & in Eigenschaft übertragen
		{
			final String value = getItemTitle(id);
			item.getTitleLabel().setText(value);
		}
		
		entryMap.put(id, item);
	}
	
	/**
	 * Drops the selection without committing it, so an edit still open at that moment is
	 * discarded.
	 */
	protected void clearPanel()
	{
		entryMap.clear();
		selectedPropertyItem = null;
		resetDirty();
		propertyContent.clear();
		setToolTip(null,null);
	}
	
	/**
	 * Only items registered in entryMap are disabled; groups and the caption row stay as they are.
	 */
	public void setReadOnly()
	{
		for( Map.Entry<PropertyItemValueId, PropertyBasicItem<? extends Widget>> entry : entryMap.entrySet() )
		{
			PropertyBasicItem<? extends Widget> basicItem = entry.getValue();
			basicItem.setEnabled(false);
		}
	}
	
	/**
	 * The open edit is committed first so the focused item's display text is current before every
	 * item stores its value.
	 */
	protected void storePropertyItemValues()
	{
		//Offene Aenderungen sichern
		storeValueChange();
		
		if( entryMap != null )
		{
			Collection<PropertyBasicItem<? extends Widget>> entryCollection = entryMap.values();
			if( entryCollection != null )
				for( PropertyBasicItem<? extends Widget> propItem : entryCollection )
				{
					propItem.storeItemValue();
				}
		}
	}
	
	/**
	 * Groups get their titles from getGroupTitle but are not put into entryMap, so getPropertyItem
	 * never returns them.
	 */
	protected void addPropertyGroup(PropertyGroup parentPropertyGroup, final PropertyGroup group)
	{
		//Wert auslesen & Widget eintragen
		final PropertyGroupId id = group.getPropertyGroupId();
		final String value = getGroupTitle(id);
		group.getTitleLabel().setText(value);
		group.setPropertyPanel(this);
		
		parentPropertyGroup.addEntry(group);
	}
	
	protected void addPropertyGroup(final PropertyGroup group)
	{
		//Wert auslesen & Widget eintragen
		final PropertyGroupId id = group.getPropertyGroupId();
		final String value = getGroupTitle(id);
		group.getTitleLabel().setText(value);
		group.setPropertyPanel(this);
		
		propertyContent.add(group);		
	}	
	
	protected void addPropertyItem(PropertyBasicItem<? extends Widget> item)
	{
		propertyContent.add(item);
		item.setPropertyPanel(this);
		registEntry(item);
	}
	
	protected void addPropertyItem(PropertyGroup parentPropertyGroup, PropertyBasicItem<? extends Widget> item)
	{
		parentPropertyGroup.addEntry(item);
		item.setPropertyPanel(this);
		registEntry(item);
	}
	
	public boolean isDirty()
	{
		return dirty;
	}
	
	/**
	 * Calls onValueChanged on every call, even when the panel is already dirty.
	 */
	public void setDirty()
	{
		dirty = true;
		onValueChanged();
	}
	
	public void resetDirty()
	{
		dirty = false;
	}
	
	/**
	 * A true result from updateDisplayText marks the panel dirty. The selection is cleared either
	 * way, so a second call does nothing.
	 */
	public void storeValueChange()
	{
		if( this.selectedPropertyItem != null )
		{
			if( selectedPropertyItem.updateDisplayText(true) )
			{
				setDirty();
			}
			this.selectedPropertyItem = null;
		}		
	}
		
	/**
	 * The previous item is committed before the new one is highlighted, and the tooltip shows the
	 * new item's title and tooltip text.
	 */
	protected void setItemFocus(PropertyBasicItem<? extends Widget> item)
	{
		// Wert des bisher gewaehlten Eintrags sichern
		storeValueChange();
		
		item.addSelectedStyle();
		final PropertyItemValueId id = item.getPropertyId();
		setToolTip( this.getItemTitle(id), this.getItemToolTip(id));
		
		this.selectedPropertyItem = item;
	}
	
	protected void setToolTipEnabled(boolean showToolTip)
	{
		// Repeated calls with the same flag return early. The labels are created once and reused
		// when tooltips are switched off and on again.
		if( this.showToolTip == showToolTip ) return;
		
		this.showToolTip = showToolTip;
		
		if( showToolTip )
		{
			if( toolTipTitleLabel == null )
			{
				toolTipTitleLabel = new CubeLabel();
				toolTipTitleLabel.addStyleName("propertyToolTipTitle");
			}
			
			if( toolTipDescriptionLabel == null )
			{
				toolTipDescriptionLabel = new CubeLabel();
				toolTipDescriptionLabel.addStyleName("propertyToolTipDescription");
			}

			mainPanel.add(toolTipTitleLabel);
			mainPanel.add(toolTipDescriptionLabel);
			setToolTip("","");
		}
		else
		{
			if( toolTipTitleLabel != null )
				mainPanel.remove(toolTipTitleLabel);
			
			if( toolTipDescriptionLabel != null )
				mainPanel.remove(toolTipDescriptionLabel);
		}	
	}
	
	protected void setToolTip(String title, String description)
	{
		// Needed because the labels are null until tooltips are first enabled; a null title or
		// description is shown as empty text.
		if( !showToolTip ) return;
		
		toolTipTitleLabel.setText( (title == null)?"":title );
		toolTipDescriptionLabel.setText( (description == null)?"":description );
		resize();
	} 
	
	public void resize()
	{
		if( showToolTip )
		{
			mainPanel.resize();
		}			
	}
	
	/**
	 * get the splitter position of this property panel
	 */
	private int fetchSplitterPosition(FlowPanel container)
	{
		final int widgetCount = container.getWidgetCount();
		for(int i=0;i<widgetCount;i++)
		{
			int splitterPos = 0;
			Widget child = container.getWidget(i);
			
			if( child instanceof PropertyBasicItem )
			{		
				final Label valueLabel = ((PropertyBasicItem<?>)child).getValueWidgetLabel();
				if( valueLabel.isVisible() )
				{
					splitterPos = valueLabel.getAbsoluteLeft();
				}
			}
			else if( child instanceof FlowPanel )
			{
				splitterPos = fetchSplitterPosition((FlowPanel)child);
			}
			else if( child instanceof PropertyGroup )
			{
				splitterPos = fetchSplitterPosition(((PropertyGroup)child).getWidgetContainer());
			}
			
			if( splitterPos > 0 ) return splitterPos;			
		}
		
		return 0;
	}	
	
	private int getResizerPosition()
	{		
		return fetchSplitterPosition(propertyContent);
	}
	
	private void checkResizePossiblity(int mousePosition)
	{		
		// The grab zone is the five pixels just left of the splitter: with the splitter at 300, x
		// from 295 to 299 qualifies. A position of -1 means the pointer has left, and the cursor
		// is only changed when the state flips.
		boolean inGrabZone = (mousePosition >= cachedResizerPosition - 5 
				&& mousePosition < cachedResizerPosition
				&& mousePosition != -1);
				
		if( resizingPossible != inGrabZone ) 
		{
			if( inGrabZone )
			{
				RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.COL_RESIZE);
			}
			else
			{
				RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.AUTO);
			}
			
			resizingPossible = inGrabZone;
		}
	}
	
	private void checkResizerPosition(boolean forceUpdate)
	{		
		// Measures only when forced or when the cache holds -1, so a plain move does not walk the
		// widget tree each time.
		if( forceUpdate || cachedResizerPosition == -1 )
		{
			cachedResizerPosition = getResizerPosition();
		}
	}
	
	private void initResizer()
	{
		final MouseMoveHandler mouseMoveHandler = event -> 
		{	
			if ( isResizing ) 
			{
				// Example: width 400, left 100, pointer at 218 gives diff 120 and percent 1 - 0.3
				// = 0.7 for the value column. Values outside 0 to 1 are ignored, so dragging past
				// an edge does nothing.
				int diff = event.getClientX() - cachedAbsoluteLeft;
				diff = diff + 2; //Versatz zur Mausposition
				
				double percent = 1-(diff / (double) cachedDialogWidth);
				if(percent >= 0.0 && percent <= 1.0)
				{
					setPercentWidth(percent);
					event.preventDefault();
				}
			} 
			else
			{
				checkResizerPosition(false);
				checkResizePossiblity( event.getClientX() );
			}
		};
		
		final MouseOutHandler mouseOutHandler = event -> 
		{
			// During a drag the pointer may leave the content, so the grab state is kept.
			if( !isResizing ) checkResizePossiblity( -1 );
		};	
		
		final MouseOverHandler mouseOverHandler = event -> 
		{
			// Forces a fresh measurement on entry, because the layout may have changed since the
			// last drag.
			checkResizerPosition(true);
			checkResizePossiblity( event.getClientX() );			
		};
		
		final MouseDownHandler mouseDownHandler = event -> 
		{
			// The zone is checked again at the exact click position, so a press outside it never
			// starts a drag.
			checkResizePossiblity( event.getClientX() );
			if (resizingPossible && !isResizing) 
			{
				isResizing = true;

				cachedDialogWidth  = getOffsetWidth();			
				cachedAbsoluteLeft = getAbsoluteLeft();
				
				RootPanel.get().add(backgroundOverlay);
				event.stopPropagation();
			}
		};
		
		final MouseUpHandler mouseUpHandler = event -> 
		{
			if(isResizing)
			{
				isResizing = false;

				RootPanel.get().remove(backgroundOverlay);
				RootPanel.getBodyElement().getStyle().setCursor(Style.Cursor.AUTO);
			}
			// Cleared on every mouse up, so the next move measures the splitter at its new place.
			cachedResizerPosition = -1;
		};
		
		propertyContent.addDomHandler(mouseOutHandler, MouseOutEvent.getType());
		propertyCaption.addDomHandler(mouseOutHandler, MouseOutEvent.getType());
		
		registResizeEvent( mouseMoveHandler, MouseMoveEvent.getType());		
		registResizeEvent( mouseOverHandler, MouseOverEvent.getType());	
		registResizeEvent( mouseDownHandler, MouseDownEvent.getType());
		registResizeEvent( mouseUpHandler, MouseUpEvent.getType());
	}
	
	/**
	 * Each handler is attached to three widgets: content, overlay and caption.
	 */
	private <H extends EventHandler> void registResizeEvent(final H handler, final DomEvent.Type<H> type )
	{
		propertyContent.addDomHandler(handler, type);
		backgroundOverlay.addDomHandler(handler, type);	
		propertyCaption.addDomHandler(handler, type);
	}
	
	/**
	 * percent is the value column's share. The label column gets the rest minus 0.01 percent, for
	 * example 0.7 gives 70% and 29.99%, and a value of 0 leaves the widths as they are.
	 */
	private void setPercentWidth(double percent)
	{	
		if (percent > 0.0) 
		{
			percent = percent * 100;
			
			String labelWidthPercent = String.valueOf(100-percent - 0.01)+"%";
			String fieldWidthPercent = String.valueOf(percent)+"%";
				
			changeCSSAttribute(".propertyItemTextContainer","width",labelWidthPercent);		
			changeCSSAttribute(".propertyItemValueContainer","width",fieldWidthPercent);		
		}	
	}
	
	/**
	 * Call after all items and groups are added, since hierarchy levels are computed from the
	 * current content tree.
	 */
	protected void renderItems()
	{
		PropertyGroup.updateHierachyLevel(0, propertyContent);
		
		setPercentWidth( 0.7 );
	}	
	
	private void changeCSSAttribute(String cssSelector, String cssAttributeName, String value)
	{
		// The selector is prefixed with the unique class, for example ".propertyPanelNumber1
		// .propertyItemValueContainer", so the rule only matches inside this panel.
		CubeDOM.changeStyleClassAttribute(propUniqueCssClass, 
			"."+propUniqueCssClass+" "+cssSelector, cssAttributeName, value, false);
	}
	
	/**
	 * Hook called by setDirty each time a value change is recorded; it does nothing by default.
	 */
	protected void onValueChanged()
	{
		
	};
	
	/**
	 * Lookups the subclass supplies for captions and tooltip text; their results are shown as
	 * given.
	 */
	protected abstract String getItemTitle(PropertyItemValueId id);
	protected abstract String getItemToolTip(PropertyItemValueId id);
	protected abstract String getGroupTitle(PropertyGroupId id);
		
	protected FlowPanel getPropertyContent() 
	{
		return propertyContent;
	}
}
