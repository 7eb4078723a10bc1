package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import org.apache.log4j.Logger;

import java.util.Date;

/**
 * RPC servlet that fills in start and end dates for the selected time filter, either for a view's
 * settings or for a favorite's preferences.
 */
public class DMSServiceImpl extends RemoteServiceServlet implements
        DMSService, ICubeService {

    public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

    @Override
    public SettingsView getDatesForActiveTimeFilter(String sessionId, String viewId, SettingsView preferences) throws RPCException
    {
        WebSession webSession = getWebSession(sessionId);
        try
        {
            // Get mask
            Mask mask = (Mask) webSession.getMaskById(viewId);
            // NONE on a search mask copies the mask's default dates and open flags; NONE on any
            // other mask, and CUSTOM, return the preferences unchanged.
            if (preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE) && mask instanceof SearchComponent)
            {
                SettingsView defaultSettings = ((SearchComponent)mask).getDefaultSettings();
                preferences.setStartDate(defaultSettings.getStartDate());
                preferences.setStartRangeOpen(defaultSettings.isStartRangeOpen());

                preferences.setEndDate(defaultSettings.getEndDate());
                preferences.setEndRangeOpen(defaultSettings.isEndRangeOpen());
            }
            else if (!preferences.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM) && !preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE))
            {
                // set standard dates
                int startRange = 3;
                // A SearchComponent mask overrides both this range and the default unit; any other
                // mask keeps the value 3 in DEFAULT_RANGE_UNIT.
                EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;

                if (mask instanceof SearchComponent)
                {
                    SearchComponent searchComponent =  (SearchComponent)mask;
                    startRange = searchComponent.getRange();
                    rangeUnit = searchComponent.getRangeUnit();
                }

                Date startDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(preferences.getTimeFilter(), startRange, rangeUnit);
                // Dates are formatted through the web session, so the string follows that
                // session's date settings.
                preferences.setStartDate(DateHelper.getDateAsString(webSession, startDate, false));
                preferences.setStartRangeOpen(false);

                Date endDate = ResultListFilterMapper.getTodaysDate();
                preferences.setEndDate(DateHelper.getDateAsString(webSession, endDate, false));
                preferences.setEndRangeOpen(false);
            }
        } catch (final RuntimeException re) {
            log.error("Exception created in service", re);
            ExceptionHandler.throwRPCException(webSession, re);
        }

        return preferences;
    }

    /**
     * Unlike the view overload, this one leaves preferences untouched for NONE and writes Date
     * values rather than formatted strings.
     */
    @Override
    public ClientFavoritePreferences getDatesForActiveTimeFilter(String sessionId, String favoriteId, ClientFavoritePreferences preferences) throws RPCException
    {
        WebSession webSession = getWebSession(sessionId);
        try
        {
            if (!preferences.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM) && !preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE))
            {
                // set standard dates
                int startRange = 3;
                EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;

                Integer range = ResultListFilterMapper.getFilterRangeInteger(preferences.getRange());
                EnumFilterRangeUnit rangeUnit2 = ResultListFilterMapper.getFilterRangeUnitFromString(preferences.getRangeUnit());

                // Both parsed values must be present to use the favorite's own range; if either is
                // null, both are taken from the query dialog instead, so a valid range is never
                // paired with a unit from another source.
                if (range == null || rangeUnit2 == null)
                {
                    // query preferences are stored in queryDlg, not within favorite - get queryDlg
                    Favorite favorite = webSession.getFavorite(favoriteId);

                    // An unknown favorite or query dialog leaves the default range of 3 in
                    // DEFAULT_RANGE_UNIT, so dates are still computed.
                    if (favorite != null)
                    {
                        String queryDialogId = favorite.getResultListSettings().getSearchDlgId();

                        IQueryDlg queryDlg = BluelineHelper.getQueryDialogFromSearchDialogId(queryDialogId, webSession);
                        if (queryDlg != null)
                        {
                            startRange = queryDlg.getSearchRange();
                            // The dialog stores the unit as an integer; a value that cannot be
                            // mapped falls back to DEFAULT_RANGE_UNIT.
                            rangeUnit = ResultListFilterMapper.getRangeUnitFromInteger(queryDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);
                        }
                    }
                }
                else
                {
                    startRange = range.intValue();
                    rangeUnit = rangeUnit2;
                }

                Date startDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(preferences.getTimeFilter(), startRange, rangeUnit);
                preferences.setFrom(startDate);
                preferences.setStartDateOpen(false);

                Date endDate = ResultListFilterMapper.getTodaysDate();
                preferences.setTo(endDate);
                preferences.setEndDateOpen(false);
            }

        } catch (final RuntimeException re) {
            log.error("Exception created in service", re);
            ExceptionHandler.throwRPCException(webSession, re);
        }

        return preferences;
    }

}
