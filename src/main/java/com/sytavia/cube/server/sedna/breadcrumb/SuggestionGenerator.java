package com.sytavia.cube.server.sedna.breadcrumb;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDescriptorBreadcrumbDefinition;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.server.sedna.SednaConnectorServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.sedna.client.model.SchemaType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds a breadcrumb suggestion list by querying distinct values of the main descriptor within
 * the document's databases.
 */
public class SuggestionGenerator {

	private WebSession webSession;
	private IDatabaseBreadcrumbDefinition breadCrumbDefinition = null;
	private BreadCrumbParameters breadCrumbParams;
	private Logger log = Logger.getLogger(this.getClass());
	private String tabSessionName = "";

	public SuggestionGenerator(final HttpServletRequest req, final String sessionId, final String tabSessionName,
			final BreadCrumbParameters parameter) {
		webSession = WebSession.getWebSession(req, sessionId);
		breadCrumbParams = parameter;
		this.tabSessionName = tabSessionName;
	}

	public SuggestionList getSuggestions() {
		SuggestionList result = null;

		// Without a session no query can run; null is returned, as also happens when no search
		// service is available.
		if (webSession == null) {
			return null;
		}

		try {
			// Analyse Search Containers to find the dateFrom and dateTo Info
			// Consider the Override options
			SearchComponent searchComponent = null;
			Component comp = webSession.getMaskById(tabSessionName);
			// The time limit and date overrides come from this component only when the mask for
			// the tab is a search component.
			if (comp != null && comp instanceof SearchComponent) {
				searchComponent = (SearchComponent) comp;
			}

			// get the document server for descriptor values
			final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
			final ISession session = webSession.getDMSSession().getSession();
			final String baseDocId = breadCrumbParams.getDocumentId();
			IDocument document = null;
			if (baseDocId != null && !StringUtils.equals(baseDocId, "")) {
				document = BluelineHelper.getDocument(webSession, tabSessionName, baseDocId);
			}

			// get the information object document from which suggestions are to
			// be generated
			if (document != null && document.getArchiveClass() != null) {
				// get the breadcrumb definitions for the class
				final IDatabaseBreadcrumbDefinition[] breadCrumbDefinitions = BreadCrumbHelper
						.getDataBaseBreadCrumbDefinition(webSession, document);
				if (breadCrumbDefinitions != null && breadCrumbDefinitions.length > 0) {
					// Only the first matching database definition is used; when none exists it is
					// reset to null.
					breadCrumbDefinition = breadCrumbDefinitions[0]; // taking the first definition
				} else {
					breadCrumbDefinition = null;
				}
			}

			// get the main descriptor id
			final String mainDescriptorID = breadCrumbParams.getMainDescriptorId();

			// get the descriptor breadcrumb definition
			Map<String, String> descriptorGlobalValueListResultsMappingMap = null;

			final IDescriptorBreadcrumbDefinition mainDescriptorBreadCrumbDefinition = BreadCrumbHelper
					.getDescriptorBreadcrumbDefinition(webSession, breadCrumbDefinition, mainDescriptorID);
			// get descriptorGlobalValueListResultsMappingMap if descriptor
			// breadcrumb definition is not null
			if (mainDescriptorBreadCrumbDefinition != null) {
				descriptorGlobalValueListResultsMappingMap = BreadCrumbHelper
						.getStringMatrixForDescriptorBreadcrumbDefinition(webSession, mainDescriptorBreadCrumbDefinition);
			}
			// An empty main descriptor ID is filled in from the definition only when one was found
			// for it; descriptor lookup below uses the filled-in value.
			if (mainDescriptorID == null || (mainDescriptorID != null && mainDescriptorID.length() == 0)) {
				if (breadCrumbDefinition != null) {
					if (mainDescriptorBreadCrumbDefinition != null) {
						breadCrumbParams.setMainDescriptorId(mainDescriptorBreadCrumbDefinition.getDescriptorID());
					}
				}
			}

			// only when a search service is available
			if (SednaConnectorServiceImpl.getSearchService(webSession) != null) {
				// set time limit
				int timeLimitInSeconds = 0;

				// set hit limit according to settings for the breadcrumb
				// definition
				int hitsRequired_SearchService = breadCrumbDefinition.getHitLimit();

				// retrieve the query from time span date field and date part
				// time field
				Date timeSpanFromDate = breadCrumbDefinition.getQueryFrom();
				Date timeSpanToDate = breadCrumbDefinition.getQueryTo();

				// take the time limit from the search component if there is one
				if (searchComponent != null) {
					timeLimitInSeconds = (int) searchComponent.getMaxSec();
				}

				// define the descriptor that needs to be searched
				final String internalDescriptorName = breadCrumbParams.getMainDescriptorId();
				IDescriptor descV = null;
				// retrieve the descriptor definition based on the ID
				final IDescriptor[] descriptors = documentServer.getDescriptorByName(internalDescriptorName, session);
				// A name lookup counts only when it is unique; none or several matches fall back
				// to lookup by ID and then by internal name.
				if (descriptors != null && descriptors.length == 1) {
					descV = descriptors[0];
				}

				// if descriptor is not fetched or more than 1 descriptors are
				// fetched
				if (descV == null) {
					descV = documentServer.getDescriptor(internalDescriptorName, session);
				}
				if (descV == null) {
					descV = documentServer.getInternalDescriptor(session, internalDescriptorName);
				}
				if (descV == null) {
					throw new Exception("No descriptor found for " + mainDescriptorID);
				}

				final String searchAttribute = BluelineHelper.getFullyQualifiedDescriptorName(descV);

				String whereClause = "";

				// get context fields
				final Iterator<String> iterator = (breadCrumbParams.getDescriptorValues()).keySet().iterator();
				String queryStatement = "";
				String fromClause = "";
				String whereClauseWithoutSemicolon = "";

				String selectSemicolon = "select distinct ";

				// get the database ids from breadcrumb definition
				String[] databaseIDs = breadCrumbDefinition.getDatabaseIDs();
				// if the override breadcrumb databases for search component is
				// specified then the search should be restricted to that
				// folders only
				if (searchComponent != null && searchComponent.isOverrideBreadcrumbDatabases()) {
					databaseIDs = searchComponent.getDatabaseIDs();
				}

				// With no database IDs the search falls back to the document's own database.
				if (databaseIDs == null || databaseIDs.length == 0) {
					final String dataBaseId = BluelineHelper.getDataBaseId(webSession, document);
					databaseIDs = new String[1];
					databaseIDs[0] = dataBaseId;
				}

				Date dateFrom = timeSpanFromDate;
				Date dateTo = timeSpanToDate;
				// override time range if search container is already filled with
				// some values
				boolean isStartRangeOpen = false;
				boolean isEndRangeOpen = false;
				// Open range flags clear the matching date so that side of the span is unbounded.
				if (searchComponent != null && searchComponent.isOverrideBreadcrumbSearchRange()) {
					// check for open range flag
					isStartRangeOpen = searchComponent.isStartRangeOpen();
					if (isStartRangeOpen == true) {
						dateFrom = null;
					} else {
						dateFrom = searchComponent.getDateFrom();
					}

					isEndRangeOpen = searchComponent.isEndRangeOpen();
					if (isEndRangeOpen == true) {
						dateTo = null;
					} else {
						dateTo = searchComponent.getDateTo();
					}
				}

				// build query for descriptors based on values of descriptors
				final Query query = new Query();
				query.setDatabaseIds(databaseIDs);
				query.setWebSession(webSession);
				query.setWildCardSearch(false);
				query.setDateFrom(dateFrom);
				query.setDateTo(dateTo);
				query.setStartRangeOpen(isStartRangeOpen);
				query.setEndRangeOpen(isEndRangeOpen);

				final Vector<Control> querydescriptors = new Vector<Control>();

				while (iterator.hasNext()) {

					final TextField searchContainerDescriptor = new TextField();
					final String descriptorId = iterator.next();
					searchContainerDescriptor.setDescriptorId(descriptorId);

					final String[] values = (breadCrumbParams.getDescriptorValues()).get(descriptorId);

					searchContainerDescriptor.setOperator("=");

					// Only the first value of each context descriptor is used, compared with "=".
					searchContainerDescriptor.setText(values[0]);
					querydescriptors.add(searchContainerDescriptor);

				}

				boolean noAdditionalFields = false;
				// Without context descriptors a "*" match on the main descriptor still lets the
				// query be generated, but its where clause is dropped.
				if (querydescriptors.size() == 0) {
					noAdditionalFields = true;
					final TextField searchContainerDescriptor = new TextField();
					searchContainerDescriptor.setDescriptorId(descV.getId());
					searchContainerDescriptor.setText("*");
					querydescriptors.add(searchContainerDescriptor);
				}
				query.setControls(querydescriptors);

				final IQueryParameter queryParameter = query.makeQuery();
				final String query_ = BluelineHelper.getSednaQuery(webSession.getDoxisServer(), queryParameter);
				if (query_ != null && !StringUtils.equals(query_, StringUtils.EMPTY)) {

					// parse query to get from and where clause
					final String subStr = query_.substring(query_.toLowerCase().indexOf("from"));
					final int indexOfWhere = subStr.toLowerCase().indexOf("where");
					// This expects the generated query to contain "where" after "from"; otherwise
					// substring throws and the exception is caught.
					fromClause = subStr.substring(0, indexOfWhere);
					whereClause = subStr.substring(indexOfWhere);

					// with at least one additional descriptor keep the where clause without its trailing semicolon,
					// otherwise the where clause is not used
					if (!noAdditionalFields) {
						final int lastSemis = whereClause.lastIndexOf(";");
						// The where clause is kept only when the semicolon is the last character,
						// so appending order by and limit stays valid.
						if (lastSemis == (whereClause.length() - 1)) {
							whereClauseWithoutSemicolon = whereClause.substring(0, lastSemis);
						}
					}

				}

				queryStatement = selectSemicolon + searchAttribute;

				if (fromClause != null) {
					queryStatement = queryStatement + " " + fromClause;
				}

				if (whereClauseWithoutSemicolon != null) {
					queryStatement = queryStatement + " " + whereClauseWithoutSemicolon;
				}

				// add order by and limit
				queryStatement = queryStatement + " order by " + searchAttribute;
				// The hit limit from the definition caps results, e.g. limit 50 returns at most 50
				// distinct values.
				queryStatement = queryStatement + " limit " + hitsRequired_SearchService + ";";

				// extend the end date to the end of the day
				if (dateTo != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dateTo);
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					calendar.set(Calendar.MILLISECOND, 999);
					dateTo = calendar.getTime();
				}
				log.debug("Generated Query :> " + queryStatement);
				log.debug("FromDate:>" + dateFrom + "<");
				log.debug("ToDate:>" + dateTo + "<");
				log.debug("timelimit:>" + timeLimitInSeconds + "<");

				final List<String> descriptorsValues = webSession.getDMSSession().getSednaSession().getSearchService()
						.searchAttributeValues(queryStatement, true, (SchemaType) null, dateFrom,
								dateTo, timeLimitInSeconds);

				String[] fetchedArray = null;
				if (descriptorsValues != null) {
					log.debug("number of suggestions : " + descriptorsValues.size());
					fetchedArray = new String[descriptorsValues.size()];
					descriptorsValues.toArray(fetchedArray);
				}

				result = new SuggestionList();
				String[] converteStringArrayToDisplay = null;
				if (fetchedArray != null) {
					IDescriptor descriptorObj = descV;
					// Non-internal values are formatted one by one for display; internal
					// descriptors are resolved from their IDs in one call.
					if (!descriptorObj.isInternal()) {
						// not internal descriptor
						final List<String> convertedList = new ArrayList<String>();
						for (int i = 0; i < fetchedArray.length; i++) {
							final String valueText = fetchedArray[i];
							final String descriptorValueToDisplay = DescriptorFormatHelper.convertToDisplayFormat(webSession,
									null, descriptorObj.getDescriptorType(), descriptorObj.getType(), valueText, false,
									descriptorGlobalValueListResultsMappingMap);
							convertedList.add(descriptorValueToDisplay);
						}
						converteStringArrayToDisplay = new String[convertedList.size()];
						convertedList.toArray(converteStringArrayToDisplay);

					} else {
						converteStringArrayToDisplay = DescriptorFormatHelper.getInternalDescriptorValuesBasedOnIds(webSession, descriptorObj, fetchedArray,
								descriptorGlobalValueListResultsMappingMap);
					}
				}
				// When the search returns null the list is created with null suggestions rather
				// than left null.
				result.setSuggestions(converteStringArrayToDisplay);
			}

		} catch (final Exception e) {
			// Any failure is logged and yields whatever result holds, usually null.
			log.error("Error generating proposals", e);
		}
		return result;
	}
}
