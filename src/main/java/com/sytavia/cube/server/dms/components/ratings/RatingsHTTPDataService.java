/*
 * Serves JSON for a ratings widget over HTTP, with a request header choosing between a five-entry
 * star histogram for one document and a set of localized label strings. For the histogram, the
 * document is loaded through the server object's web session using the id and tab-session request
 * parameters. Its rating add-on items are then counted per star level and written highest star
 * first. Errors while reading ratings are logged and answered with an empty array, and an unknown
 * or missing action also gets an empty array.
 */
package com.sytavia.cube.server.dms.components.ratings;

import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.ClientUtil;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.i18n.Intl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class RatingsHTTPDataService extends HttpServlet implements ICubeService {

	public static final String ACTION = "action";
	public static final String ACTION_GET_RATINGS_OVERVIEW = "get_ratings_overview";
	public static final String ACTION_GET_RATINGS_LOCALIZATION = "get_ratings_localization";
	
	private static final Logger LOG = Logger.getLogger(RatingsHTTPDataService.class.getName());
	
    private static final long serialVersionUID = -2405364116283404486L;

    public RatingsHTTPDataService() {

    }
    
    /**
     * Each fixed text key is written with the string the session's localization returns for it, so
     * the client looks labels up under the same key names it sends here.
     */
    public static JSONObject getLocalizationJSON(HttpServletRequest request) {
    	Intl loc = WebSession.getWebSession(request).getLocalization();
    	
    	JSONObject json = new JSONObject();
    	addLocalizationToJSON(json, loc, "TXT_OF_STARS");
    	addLocalizationToJSON(json, loc, "TXT_STARS");
    	addLocalizationToJSON(json, loc, "TXT_STAR");
    	addLocalizationToJSON(json, loc, "TXT_SHOW_ALL_RATINGS");
    	addLocalizationToJSON(json, loc, "TXT_TOTAL_RATINGS");
    	addLocalizationToJSON(json, loc, "TXT_SINGLE_RATING");
    	addLocalizationToJSON(json, loc, "TXT_SHOW_RATING");
    	
    	return json;
    }
    
    private static void addLocalizationToJSON(JSONObject json, Intl loc, String key) {
    	json.put(key, loc.getLocaleString(key));
    }
    
    @SuppressWarnings("unchecked")
    private JSONArray getNumRatingsPerStarCategory(String documentid, String subsession, String tabsession, HttpServletRequest request) {
    	DoxisServer server = (DoxisServer) ClientUtil.getServerObject(request);
    	WebSession ws = server.getWebSession(); 
    	int versionNumber = 0;
    	try {
	    	IInformationObject caseDocument = BluelineHelper.getInformationObject(ws, tabsession, documentid, versionNumber);
	    	if (caseDocument != null) {
	    		IAdditionalItems ratingAddOnData = BluelineHelper.getAdditionalItems(caseDocument);
		    	
		    	// One slot per star level from 1 to 5, indexed by star level minus one.
		    	int[] counts = new int[5];
		    	// iterate over item list and count number of ratings per star category
				for(IRatingItem rating : (List<IRatingItem>) ratingAddOnData.getItems()) {
					// Integer halving turns the stored rating into a star level: 7 becomes 3 and
					// is counted in counts[2], while 0 and 1 become 0 and are skipped. A value of
					// 12 or more gives an index past the array, and the exception is caught below
					// so an empty array is returned.
					int ratingScale = rating.getRating() / 2;
					if (ratingScale != 0)
						counts[ratingScale - 1]++;
				}
				
				// Counts are written in reverse so index 0 holds the five-star count, for example
				// {1,0,2,0,4} becomes [4,0,2,0,1].
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < counts.length; i++) {
					jsonArray.add(counts[counts.length - 1 - i]);
				}
				
				return jsonArray;
	    	}
    	} catch (Exception e) {
    		LOG.error("", e);
    	}

    	// Reached when no document was found or reading failed, so the caller still receives valid
    	// JSON instead of an error status.
    	return new JSONArray();
    }
    
    @SuppressWarnings("unchecked")
	@Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	String documentid = request.getParameter("id");
    	String subsession = request.getParameter("subsession");
    	String tabsession = request.getParameter("tabsessiongrid");
		try {
		    // The action comes from a request header, while the document identifiers come from
		    // query parameters.
		    String action = request.getHeader(ACTION);
		    response.setContentType("application/json");
		    response.setCharacterEncoding("utf-8");
		    PrintWriter writer = response.getWriter();
		    
			if (ACTION_GET_RATINGS_OVERVIEW.equals(action)) {
				writer.print(getNumRatingsPerStarCategory(documentid, subsession, tabsession, request));
			} else if (ACTION_GET_RATINGS_LOCALIZATION.equals(action)) {
				JSONObject json = getLocalizationJSON(request);
				writer.print(json);
			} else {
				JSONArray jsonArray = new JSONArray();
				writer.print(jsonArray);
			}
		} catch (IOException e) {
			// Only failures from obtaining the writer end up here; they are logged and the
			// response is left as it stands.
			LOG.error("Exception created in service", e);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST is answered exactly like GET, so the same parameters and action header apply.
		doGet(request, response);
	}
}
