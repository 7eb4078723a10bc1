/*
 * Shows a date range as a DateSlider; in a search mask, date changes go straight into the owning
 * search tab instead of being submitted. Both constructors go through init. init builds the slider
 * as an anonymous subclass that sends its date callbacks back to this renderer, sets its size,
 * registers it with the tab when it is a search range, and makes it the widget. update reads the
 * TimelineControl again and passes its settings to the slider. Outside search ranges, the dates
 * leave through getSubmitData, and the dirty check compares them.
 */
package com.sytavia.cube.client.htmlControls;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.TimelineControl;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.timeline.DateSlider;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Time Line Control Renderer.
 */
public class TimeLineControlRenderer extends ControlRenderer
{
    public static final String ITA_DATE_FORMAT = "yyyyMMdd";

    /**
     * Null until init runs; every method below except onShow uses it without a null check.
     */
    DateSlider ds = null;

    /**
     * Is this timeline in searchmask?
     */
    private boolean searchRange = false;

    /**
     * Constructor for a timeline control of a mask
     * 
     * @param control {@link TimelineControl}
     * @param parent {@link MaskRenderer}
     */
    public TimeLineControlRenderer( TimelineControl control, MaskRenderer parent )
    {
        // The tab session name comes from the parent mask renderer, and no execute handler is
        // given.
        super( control, parent );
        init( control.getTextDateFrom(), control.getTextDateTo(), control.getWidth(), control.isSearchRange(), control.isReadOnly(),
                control.isEnabled(), control.isMandatory(), control.isVisible(), parent.getTabSessionName(), null );
    }
    
    /**
     * Constructor with dateFrom and dateTo and search range
     * 
     * @param dateFrom from date
     * @param dateTo to date
     * @param pixelwidth pixel width
     * @param searchRange true for search range
     * @param readOnly true for read only
     * @param enabled true for enabled
     * @param mandatory true for mandatory
     * @param visible true for visible
     * @param tabSessionName tab session name
     * @param executeHandler {@link ExecuteHandler}
     */
    public TimeLineControlRenderer( String dateFrom, String dateTo, int pixelwidth, boolean searchRange, boolean readOnly,
            boolean enabled, boolean mandatory, boolean visible, String tabSessionName, ExecuteHandler executeHandler )
    {
        // No control or mask renderer; the tab session name is set here so the date callbacks can
        // find their tab later.
        super( null, null );
        setTabSessionName( tabSessionName );
        init( dateFrom, dateTo, pixelwidth, searchRange, readOnly, enabled, mandatory, visible, tabSessionName, executeHandler );

    }
    
    private void init( String dateFrom, String dateTo, int pixelwidth, boolean searchRange, boolean readOnly, boolean enabled,
            boolean mandatory, boolean visible, String tabSessionName, ExecuteHandler executeHandler )
    {
        // No value widget: the dates are read from the slider through the dirty-check and submit
        // overrides.
        setValueWidget( null );
        // Must be set before the registration check further down, which reads this flag.
        setSearchRange( searchRange );
        String subSessionName = MainEntryPoint.get().getCache().getSubSessionName( tabSessionName );
        ds = new DateSlider( dateFrom, dateTo, searchRange, readOnly, enabled, mandatory, visible, pixelwidth, subSessionName,
                executeHandler )
        {
            @Override
            public void updateFromDate( String dateFrom )
            {
                TimeLineControlRenderer.this.updateDateFrom( dateFrom );
            }

            @Override
            public void updateToDate( String dateTo )
            {
                TimeLineControlRenderer.this.updateDateTo( dateTo );
            }
        };
        // A negative width stretches the slider to 100%. Otherwise the width is fixed and height
        // is passed as -1, which setPixelSize ignores; for example, 300 gives a 300px-wide slider.
        if ( pixelwidth < 0 )
        {
            ds.setWidth( "100%" );
        }
        else
        {
            ds.setPixelSize( pixelwidth, -1 );
        }
        //set the timelineControl in the tab for further access
        if ( isSearchRange() )
        {
            // If no tab exists for this session, the slider is simply not registered.
            CubeTab tab = MainEntryPoint.get().getCubeTab( tabSessionName );
            if ( tab != null )
            {
                tab.getTimelineControls().add( ds );
            }
        }
        initWidget( ds );
    }

    /**
     * Update date to
     * 
     * @param dateTo to date
     */
    private void updateDateTo( String dateTo )
    {
        // Outside a search range the slider's own dates are submitted later, so changes are not
        // forwarded.
        if ( isSearchRange() )
        {
            CubeTab cubeTab = MainEntryPoint.get().getCubeTab( getTabSessionName() );
            // Checked first, so a PortletSearchMaskTab only has its toolbar's time box updated and
            // never reaches the settings-view branch.
            if ( cubeTab instanceof PortletSearchMaskTab )
            {
                PortletSearchMaskTab searchTab = (PortletSearchMaskTab) cubeTab;
                if ( searchTab.getDMSToolbar() != null )
                {
                    searchTab.getDMSToolbar().getDateTo().getTimeBox().setText( dateTo );
                }
            }
            else if ( cubeTab instanceof SearchMaskTab )
            {
                SearchMaskTab searchTab = (SearchMaskTab) cubeTab;
                searchTab.getSettingsView().setEndDate( dateTo );
                searchTab.getSettingsView().setTimeFilter( TimeFilterIntervalType.NONE );
                resetTimeFilter( searchTab );
            }
        }
    }
    
    /**
     * Update date from
     * 
     * @param dateFrom from date
     */
    private void updateDateFrom( String dateFrom )
    {
        if ( isSearchRange() )
        {
            CubeTab cubeTab = MainEntryPoint.get().getCubeTab( getTabSessionName() );
            if ( cubeTab instanceof PortletSearchMaskTab )
            {
                PortletSearchMaskTab searchTab = (PortletSearchMaskTab) cubeTab;
                if ( searchTab.getDMSToolbar() != null )
                {
                    searchTab.getDMSToolbar().getDateFrom().getTimeBox().setText( dateFrom );
                }
            }
            else if ( cubeTab instanceof SearchMaskTab )
            {
                SearchMaskTab searchTab = (SearchMaskTab) cubeTab;
                // A manually chosen start date replaces any preset interval, so the time filter is
                // reset after it.
                searchTab.getSettingsView().setStartDate( dateFrom );
                resetTimeFilter( searchTab );
            }
        }
    }

    /**
     * @param searchTab {@link SearchMaskTab}
     */
    private void resetTimeFilter( SearchMaskTab searchTab )
    {
        // Clears the preset interval and, when results are shown, their toolbar filter.
        searchTab.getSettingsView().setTimeFilter( TimeFilterIntervalType.NONE );
        if ( searchTab.getResultComponent() != null )
        {
            searchTab.getResultComponent().getResultToolbar().resetFilter();
        }
    }
    
    /**
     * Perform on show
     */
    public void onShow()
    {
        if ( ds != null )
        {
            ds.onShow();
        }
    }

    public boolean isSearchRange()
    {
        return searchRange;
    }

    public void setSearchRange( boolean searchRange )
    {
        this.searchRange = searchRange;
    }

    @Override
    protected List<String> getCurrentValuesForDirtyCheck()
    {
        // Holds zero, one or two entries; for example, a slider with only a from date yields a
        // single entry.
        List<String> list = new ArrayList<String>();
        if(ds.getFromDate()!=null){
            list.add( ds.getFromDate() );
        }
        if(ds.getToDate()!=null){
            list.add( ds.getToDate() );
        }
        return list;
    }
    
    @Override
    public Map<String, String> getSubmitData()
    {
        Map<String, String> result = new HashMap<String, String>();
        // A search range submits nothing, because its dates already went into the tab. Example: a
        // selected slider whose control has the html id "t1" yields keys "t1_from" and "t1_to".
        // These values are not checked for null.
        if ( isSearchRange() == false )
        {
            if ( ds.isSelected() )
            {
                // A renderer built with the date-based constructor has no control, so it submits
                // nothing.
                if ( getControl() != null )
                {
                    String fromDate = ds.getFromDate();
                    result.put( getControl().getHtmlId() + "_from", fromDate );
                    String toDate = ds.getToDate();
                    result.put( getControl().getHtmlId() + "_to", toDate );
                }
            }
        }
        return result;
    }

    /**
     * @param control {@link TimelineControl}
     */
    private void render( TimelineControl control )
    {
        render( control.getTextDateFrom(), control.getTextDateTo(), control.getWidth(), control.isSearchRange(), control.isReadOnly(),
                control.isEnabled(), control.isMandatory(), control.isVisible() );
    }
    
    /**
     * 
     * @param dateFrom the date from
     * @param dateTo the date to
     * @param width the width
     * @param searchRange the searchRange
     * @param readOnly the readOnly
     * @param enabled the enabled
     * @param mandatory the mandatory
     * @param visible the visible
     */
    private void render( String dateFrom, String dateTo, int width, boolean searchRange, boolean readOnly, boolean enabled,
            boolean mandatory, boolean visible )
    {
        // The width goes to the slider's update; the sizing done in init is not repeated here.
        ds.update( dateFrom, dateTo, searchRange, readOnly, enabled, mandatory, visible, width );
    }

    @Override
    public void update( Control newControl )
    {
        if ( newControl instanceof TimelineControl )
        {
            TimelineControl newTimeline = (TimelineControl) newControl;
            setControl( newControl );
            setValueWidget( null );
            // Updated before render so the date callbacks follow the new control's search-range
            // setting.
            setSearchRange( newTimeline.isSearchRange() );
            render( (TimelineControl) newControl );
        }
    }

}
