/*
 * Builds the suggestion list for one input field by running a "select distinct" query over the
 * values of that field's descriptor. The first constructor reads the date range and time limit
 * from the search settings, then uses the mask to find the main control's descriptor, check the
 * filter controls and build a Query. The second constructor takes these values directly.
 * getProposalList calls init, which builds the statement with modifySqlStatement, lets global
 * scripting adjust it, runs searchAttributeValues and converts the hits to display form.
 * prepareAndSetQueryExpression separately puts a quick-search expression onto a given Query.
 */
package com.sytavia.cube.server.sedna.proposals;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.controls.proposals.SearchParameters;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.dms.keychange.SingleKeyDescriptorChange;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;
import com.sytavia.evITAWeb.scripting.global.DescriptorQueryImpl;
import com.sytavia.evITAWeb.search.Query;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class calculates the suggestion list of an input field
 * 
 */
public class ProposalGenerator {

	/** true, if initialized. */
	private boolean bInit = false;

	/** Logging facility */
	private Logger log = Logger.getLogger(getClass());

	/** The document server. */
	private IDocumentServer docServer;
	
	/** The iSession. */
	private ISession isession;
	
	/** The proposal list. */
	private ProposalList pList;

	/** Count. */
	private int maxHitLimit = 1000; // max Höhe der Trefferliste

	/** The descriptors. */
	private IDescriptor mainDescriptor;

	/** The search query. */
	private Query query;
	
	/**
	 * Source of the DMS session, global scripting, user preferences and formatting; both
	 * constructors dereference it at once, so it must not be null.
	 */
	private WebSession webSession = null;

	/**
	 * Lower bound of the searched date range; null means the start of the range is open.
	 */
	private Date dateFrom = null;
	
	/**
	 * Upper bound of the searched date range; when it comes from the settings it is moved to
	 * 23:59:59.999 of its day, and null means the range is open.
	 */
	private Date dateTo = null;
	
	/**
	 * Maximum search duration from the settings, passed as the time limit of the search; it stays
	 * 0 when there are no settings.
	 */
	private int timelimit;
	
	/**
	 * Passed to the Query built in setMask; set to true there when the mask is a SearchComponent
	 * with wildcard search switched on.
	 */
	private boolean useWildCardSearch;
	
	/**
	 * Instantiates a new proposal generator.
	 * 
	 * @param searchParams
	 *            the search parameters
	 * @param webSession
	 *            the web session
	 * @param theMask
	 *            the mask on which the main control resides
	 * @throws EvitaWebException
	 */
	public ProposalGenerator(SearchParameters searchParams,
						  	 WebSession webSession,
						  	 Mask theMask) throws EvitaWebException {

		// Must be set before setSearchParams, which reads the user's date pattern from this
		// session.
		this.webSession = webSession;
		
		docServer = webSession.getDMSSession().getDocumentServer();
		isession  = webSession.getDMSSession().getSession();
		
		// Dates and time limit are taken first; setMask also reads the control state from these
		// parameters.
		if(searchParams != null){
			setSearchParams(searchParams);
		}
		
		// setMask resolves mainDescriptor and query; without a mask both stay null and init fails
		// with "Query not set".
		if(theMask != null){
			setMask(theMask, searchParams);
		}
		
	}

	/**
	 * Instantiates a new proposal generator.
	 * @param dateFrom
	 * @param dateTo
	 * @param timelimit
	 * @param useWildCardSearch
	 * @param mainDescriptor
	 * @param query
	 * @param webSession
	 */
	public ProposalGenerator(Date dateFrom,
						  	 Date dateTo,
						  	 int timelimit,
						  	 boolean useWildCardSearch,
						     IDescriptor mainDescriptor,
						     Query query,
						     WebSession webSession) {
		
		// Values are used as given; init needs a non-null query and mainDescriptor.
		this.webSession = webSession;
		docServer = this.webSession.getDMSSession().getDocumentServer();
		isession  = this.webSession.getDMSSession().getSession();
		
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.timelimit = timelimit;
		this.useWildCardSearch = useWildCardSearch;
		this.query = query;
		this.mainDescriptor = mainDescriptor;
		
		
	}
	
	/**
	 * Gets the proposal list.
	 * 
	 * @return - the proposal list
	 * @throws EvitaWebException 
	 */
	public ProposalList getProposalList() throws EvitaWebException {
		// init runs the search and builds a new pList; any EvitaWebException it throws reaches the
		// caller.
		init();
		return pList;
	}

	/**
	 * Builds up to two expressions: one on the shortcut's descriptor using the shortcut's operator
	 * and searchValues, and one "=" on the internal ClassID descriptor using classIds. They are
	 * combined and set on the query as its external expression.
	 */
	public void prepareAndSetQueryExpression(String[] classIds, 
											 IQuickSearchShortcutDefinition quickSearchDefinition, 
											 IDocumentServer server, 
											 WebSession webSession, 
											 Query query,
											 String[] searchValues) 
		throws EvitaWebException {
		
		IDescriptor descriptor = quickSearchDefinition.getDescriptor();
		List<IQueryExpression> qExpressions = new ArrayList<IQueryExpression>();
	
		ISerClassFactory classFactory = BluelineHelper.getClassFactory(server);
		
		if (descriptor != null) {
			addQueryExpression(quickSearchDefinition.getOperator(), query, descriptor, qExpressions, classFactory, searchValues, server, webSession);
		}
	
		if (classIds != null) {
			// The ClassID descriptor is looked up through the Doxis server session, not the DMS
			// session held in the fields.
			IDescriptor descriptorClass = server.getInternalDescriptor(webSession.getDoxisServer().getSession(), "ClassID");
			addQueryExpression("=", query, descriptorClass, qExpressions, classFactory, classIds, server, webSession);
		}
		
		// With neither a descriptor nor class IDs, the query keeps its previous external
		// expression.
		if (qExpressions.isEmpty()) {
			return;
		}
		
		// The first expression is passed as the seed and the whole list as the set to combine, so
		// one expression or two are handled by the same call.
		query.setExternalQueryExpression(Query.makeQueryExpression(qExpressions.get(0), qExpressions, classFactory));
	}
	
	
	/**
	 * Puts all keywords into one value descriptor and so into one expression. Each keyword is
	 * escaped for the operator, converted to server format by descriptor type, value type and
	 * length, and then adjusted for the query's wildcard mode.
	 */
	private void addQueryExpression(final String operator, 
									final Query query,
									final IDescriptor descriptor,
									final List<IQueryExpression> qExpressions, 
							   		final ISerClassFactory classFactory,
							   		final String[] keyWords,
							   		final IDocumentServer server,
							   		final WebSession webSession)
		throws EvitaWebException {
		
		// The full-text engine depends on the query's database IDs; the same engine is used for
		// the value descriptor and for the expression.
		Query.DataBaseParameters dbParms = query.getFullTextEngine(query.getDatabaseIds(), server, webSession.getDoxisServer().getSession());
		
		IQueryValueDescriptor valueDescriptor = BluelineHelper.getQueryValueDescriptorInstance(webSession.getDoxisServer(), descriptor, dbParms.fulltextEngine);
		// Set before the loop because handleSearchMode reads the operator back from the value
		// descriptor.
		valueDescriptor.setStringOperator(operator);
		
		for (String keyword : keyWords) {
			String escapedValue = DescriptorFormatHelper.escape(this.webSession, keyword, operator);
			String value = DescriptorFormatHelper.convertToServerFormat(this.webSession, 
																		descriptor.getDescriptorType(), 
																		descriptor.getDescriptorFormat().getValueType(), 
																		descriptor.getLength(), escapedValue);
			value = DescriptorFormatHelper.handleSearchMode(webSession, descriptor, valueDescriptor.getStringOperator(), value, query.isWildCardSearch());
			valueDescriptor.addValue(value);
			
		}
		
		// A null expression from the factory is skipped, so the caller's list may stay empty.
		IQueryExpression qExpression = classFactory.getExpressionInstance(valueDescriptor, 1, dbParms.fulltextEngine);
		
		if (qExpression != null) {
			qExpressions.add(qExpression);
		}
		
	}
	
	/**
	 * Deletes the array elements with duplicate content.
	 * 
	 * @param ids
	 *            the input ids
	 * @return the distinct id
	 */
	private String[] deleteDuplicates(String[] ids) {

		// Returns null, not an empty array, for missing input; setMask calls it only with a
		// non-empty array.
		if (ids == null || ids.length == 0){
			return null;
		}

		List<String> distinctList = Arrays.asList(ids);
	    // The HashSet drops repeats but also the original order; {"a","b","a"} becomes two
	    // elements in no fixed order.
	    Set<String> cSet = new HashSet<String>(distinctList);
	    String[] cRet = new String[cSet.size()];
	    cSet.toArray(cRet);
    
	    return cRet;

	}

	/**
	 * Gets the dB query.
	 * 
	 * @param stmt
	 *            the stmt
	 * @return the dB query
	 */
	private StringBuilder getDBquery(StringBuilder stmt, final ISession session) {

		// Appends the names of the databases that the session resolves from the query's database
		// IDs; IDs that resolve to null add no name.
		stmt.append(" from ");
		for (int i = 0; i < query.getDatabaseIds().length; i++) {
			IDatabase xdb = session.getDatabase(query.getDatabaseIds()[i]);
			if (xdb != null) {
				if (i > 0) {
					stmt.append(", ");
				}
				stmt.append(xdb.getDatabaseName());
			}
		}
		return stmt;
	}

	/**
	 * Initializes the class
	 * 
	 * @throws EvitaWebException 
	 */
	private void init() throws EvitaWebException {

		// skip if already initialized
		if (bInit) {
			return;
		}
		// Both constructors can leave query null; without it no statement can be built.
		if (query == null){
			throw new EvitaWebException("Query not set");
		}

		// suche nach den Suggestion-Ergebnissen
		String[] searchResult = null;
		String statement = modifySqlStatement();

		// Always asks for current versions only (true); the dates and time limit come from the
		// fields.
		DescriptorQueryImpl descriptorQuery = new DescriptorQueryImpl(statement, mainDescriptor,
																	  true, dateFrom, dateTo, timelimit);
		// Global scripting may change the query, so the search below reads statement, dates and
		// limit back from descriptorQuery instead of using the local values.
		if (webSession != null && webSession.getGlobalScripting() != null) {
			log.debug("Proposal-Query before scripting\n" + descriptorQuery);
			webSession.getGlobalScripting().onSearchAttributeValues(descriptorQuery);
		}
		log.debug("Proposal-Query\n" + descriptorQuery);
		
		List<String> proposals = docServer.searchAttributeValues(isession,
				descriptorQuery.getStatement(), descriptorQuery.isCurrentVersionOnly(),
				descriptorQuery.getStartDate(), descriptorQuery.getEndDate(), descriptorQuery.getTimeLimit());

		// When the server returns null, searchResult stays null and each branch below must cope
		// with that.
		if (proposals != null) {

			log.info("number of proposals : " + proposals.size());

			searchResult = new String[proposals.size()];
			proposals.toArray(searchResult);
		}

		/**
		 * Format the result of "searchResult" to a readable form if it is not
		 * an internal descriptor
		 */
		pList = new ProposalList();

		String[] dispResult = null;
		
		// Plain descriptors have their raw values converted to display format one by one; internal
		// descriptors pass all values together to a helper that maps them by ID.
		if (!mainDescriptor.isInternal()) {
			List<String> proposalFormatted = new ArrayList<String>();
			if (searchResult != null) {

				for (int i = 0; i < searchResult.length; i++) {
					String sValue = searchResult[i];
					proposalFormatted.add(DescriptorFormatHelper.convertToDisplayFormat(webSession, null, mainDescriptor.getDescriptorType(), mainDescriptor.getType(), sValue, false, null));
				}
			}
			// An empty or null result gives a zero-length array here.
			dispResult = new String[proposalFormatted.size()];
			proposalFormatted.toArray(dispResult);
			
		} else {
			dispResult = DescriptorFormatHelper.getInternalDescriptorValuesBasedOnIds(webSession, mainDescriptor, searchResult, null);
		}
		pList.setSuggestions(dispResult);
	}

	/**
	 * Modify sql statement.
	 * 
	 * @return the string
	 * @throws EvitaWebException 
	 */
	private String modifySqlStatement() throws EvitaWebException {

		// Produces "select distinct <name> " plus a from/where part, then " order by <name> limit
		// 1000;".
		String sDescriptor = BluelineHelper.getFullyQualifiedDescriptorName(mainDescriptor);
		StringBuilder sbStatement = new StringBuilder();

		sbStatement.append("select distinct " + sDescriptor + " ");

		/**
		 * With the makeQuery() the SQL expression "from Database...where.." is
		 * generated
		 */
		IQueryParameter queryParms = query.makeQuery();
		// makeQuery turns the mask or query state into parameters, and getSednaQuery renders them
		// as query text.
		String searchStatement = BluelineHelper.getSednaQuery(webSession.getDoxisServer(), queryParms);

		// Without search text the statement gets only a from clause built from the database names
		// and no where clause.
		if (searchStatement == null || searchStatement.isEmpty()) {
			sbStatement = getDBquery(sbStatement, isession);
		} else {
			if (query.isQuickSearch()) {
				// Quick search takes everything from the first "from" (found case-insensitively)
				// onward and removes the last ";"; "SELECT x FROM db WHERE a=1;" becomes " FROM db
				// WHERE a=1".
				String substring = searchStatement.substring(searchStatement.toLowerCase().indexOf("from"));
				sbStatement.append(" " + substring);

				/** Remove the last ";" from the statement */
				int lastIndex = sbStatement.lastIndexOf(";");
				sbStatement.deleteCharAt(lastIndex);

			} else if (searchStatement.compareTo("") != 0) {

				// Here the from/where part is used only when ";" is its last character: "...from
				// db where k='v';" gives "from db where k='v'", while text without a trailing ";"
				// adds just a space.
				String whereClause = "";
				String from = searchStatement.substring(searchStatement.toLowerCase().indexOf("from"));
				int index = from.lastIndexOf((int) ';');
				if (index == from.length() - 1){
					whereClause = from.substring(0, index);
				}

				if (whereClause != null) {
					sbStatement.append(" " + whereClause);
				}
			}
		}

		// The ";" removed above is added back after the limit, so the statement ends with exactly
		// one, e.g. " limit 1000;".
		sbStatement.append(" order by " + sDescriptor);
		sbStatement.append(" limit " + maxHitLimit + ";");

		String retString = sbStatement.toString();
		log.info("Generated Query : " + retString);

		return retString;
	}

    /**
     * An open range gives null. A missing end date keeps the current value or uses now. Otherwise
     * the string is parsed with the user pattern, and on failure the previous value stays. The
     * result is then moved to the end of its day, so 5 March becomes 5 March 23:59:59.999.
     */
    private void setEndDateFromSettingsView(SettingsView settings,
                                            DateFormat sdf) {
        String endDate = settings.getEndDate();
        if (settings.isEndRangeOpen()) {
            this.dateTo = null;
        } else {
            if (endDate == null) {
                if (this.dateTo == null){
                    this.dateTo = new Date();
                }
            } else {
                try {
                    this.dateTo = sdf.parse(settings.getEndDate());
                } catch (java.text.ParseException e) {
                    // Couldn't parse date string - ignore
                } catch (NullPointerException ex) {
                    // Couldn't parse date string - ignore
                }
            }
            // move the end date to the end of its day
            if (this.dateTo != null) {
	            Calendar c = Calendar.getInstance();
	            c.setTime(this.dateTo);
	            c.set(Calendar.HOUR_OF_DAY, 23);
	            c.set(Calendar.MINUTE, 59);
	            c.set(Calendar.SECOND, 59);
	            c.set(Calendar.MILLISECOND, 999);
	            this.dateTo = c.getTime();
            }
        }
    }

	/**
	 * Tries to set the main control and the input that is about to be changed (a proposal
	 * is requested on it)
	 * 
	 * @param theMask
	 *            the mask on which the main control resides.
	 * @param searchParams
	 *            the Request parameters
	 * @throws EvitaWebException 
	 */
	private void setMask(Mask theMask, SearchParameters searchParams) throws EvitaWebException {

		// The submitted control states are stored and the submit script is run before validation,
		// so validation and the later Query see the user's current input.
		theMask.store(searchParams.getStateOfControls());
		theMask.setSubmitted(false);
		theMask.scriptOnSubmit();

		// Stays true until some filter control is found that holds a value.
		boolean bFound = true; // assume, that all input values are empty

		// The flag is on only while the query is prepared; the finally block turns it off again,
		// even when an exception is thrown.
		theMask.setCanThisComponentAlsoGeneratePropsals(true);
		try {
			theMask.validate();

			/** Find the main control **/
			Control mainControl = searchParams.getControl();
			if (mainControl == null){
				throw new EvitaWebException("No main control defined");
			}

			// find the control in the mask
			IControl cBase = theMask.getFieldByHtmlId(mainControl.getHtmlId());

			if (cBase == null) {
				throw new EvitaWebException("No control found for " + mainControl.getName());
			}
			// get the descriptor
			mainDescriptor = ((com.sytavia.evITAWeb.htmlControls.Control) cBase).getDescriptor(docServer, isession);

			if (mainDescriptor == null){
				throw new EvitaWebException("No descriptor found for " + mainControl.getName());
			}

			/** Check whether other input values are filled */
			Iterator iterControls = theMask.getControls().values().iterator();

			while (iterControls.hasNext()) {
				String sValue = "";
				com.sytavia.evITAWeb.htmlControls.Control ctrlAttr = (com.sytavia.evITAWeb.htmlControls.Control) iterControls.next();

				// Only controls with proposal filter 1 (optional) or 2 (required) are checked; a
				// required control left empty throws an exception with an empty message, which
				// stops the proposal.
				if (ctrlAttr.getProposalFilter() == 1 || ctrlAttr.getProposalFilter() == 2) {
					// check if search result of this control is a descriptor
					String sDescrId = ctrlAttr.getDescriptorId();
					IDescriptor descr = null;
					if (sDescrId != null) {
						descr = docServer.getDescriptor(sDescrId, isession);
					}

					// Controls without a resolvable descriptor, and labels, do not count as
					// filters.
					if (descr == null) {
						continue;
					}

					if (ctrlAttr instanceof Label) {
						continue;
					}
					if (ctrlAttr instanceof StringValueControl) {
						sValue = ((StringValueControl) ctrlAttr).getValue();

					} else if (ctrlAttr instanceof com.sytavia.evITAWeb.htmlControls.Date) {
						com.sytavia.evITAWeb.htmlControls.Date ctrlFormValue = (com.sytavia.evITAWeb.htmlControls.Date) ctrlAttr;
						if (ctrlFormValue.getText() != null && !ctrlFormValue.getText().isEmpty()){
							sValue = ctrlFormValue.getText();
						}
					} else if (ctrlAttr instanceof TimelineControl) {
						TimelineControl ctrlDate = ((TimelineControl) ctrlAttr);
						String sFromValue = ctrlDate.getFormValueForDateFrom();
						String sToValue = ctrlDate.getFormValueForDateTo();
						// A timeline counts as filled when either bound is non-empty; "nnn" only
						// marks sValue as non-empty.
						if ((sFromValue != null && sFromValue.compareTo("") != 0) || (sToValue != null && sToValue.compareTo("") != 0)){
							sValue = "nnn";
						}
					}

					if (ctrlAttr.getProposalFilter() == 2) {
						// this key must be filled; if it is, the mask is
						// considered as filled
						if (sValue.compareTo("") == 0) {
							throw new EvitaWebException("");
						} else {
							bFound = false;
						}
					} else {
						if (sValue.compareTo("") != 0) {
							bFound = false;
						}
					}
				}
			}

			// then prepare dummy value to fill the query
			if (bFound) {
				if (cBase != null && cBase instanceof StringValueControl) {
					StringValueControl cValue = ((StringValueControl) cBase);
					if (cBase instanceof TextField) {
						((TextField) cValue).setText("*"); 
					}
				}
			}

			if (theMask instanceof SearchComponent) {
				if(theMask.isWildCardSearch()){
					useWildCardSearch = true;
				}
			}
			
			// Built after the "*" may have been set, so the Query includes it.
			query = new Query(theMask, maxHitLimit, useWildCardSearch);
			query.setResultDlg(theMask.getResultDlg());

			// SingleKeyDescriptorChange masks limit the query to their own database IDs, with
			// repeats removed.
			if (theMask instanceof SingleKeyDescriptorChange) {
				String[] dbIds = ((SingleKeyDescriptorChange)theMask).getDbIds();
				if (dbIds != null && dbIds.length != 0){
					query.setDatabaseIds(deleteDuplicates(dbIds));
				}
			}
		} finally {
			theMask.setCanThisComponentAlsoGeneratePropsals(false);
		}

	}

	/**
	 * Takes the date range and the time limit from the search settings.
	 * 
	 * @param searchParams
	 *            the search parameters
	 */
	private void setSearchParams(SearchParameters searchParams) {
		// Without settings, dateFrom and dateTo stay null and timelimit stays 0.
		SettingsView settings = searchParams.getSettings();
		if (settings != null) {
			// The user's date pattern is used to parse both the start and the end strings.
			String sdfPatt = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
			SimpleDateFormat sdf = new SimpleDateFormat(sdfPatt);
			setStartDateFromSettingsView(settings, sdf);
            setEndDateFromSettingsView(settings, sdf);
			timelimit = settings.getMaximumDuration();
		}
	}

	/**
	 * An open range gives null. A missing start date gives 1 January 1900 as the fixed lower
	 * bound. Otherwise the string is parsed with the user pattern, and if parsing fails the
	 * previous value stays.
	 */
	private void setStartDateFromSettingsView(SettingsView settings,
			DateFormat sdf) {
        String startDate = settings.getStartDate();
        if (settings.isStartRangeOpen()) {
            this.dateFrom = null;
        } else if (startDate == null) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            try{
                this.dateFrom = sdf1.parse("19000101");
            } catch (ParseException e) {
                // Couldn't parse date string - ignore
            }
        } else {
            try {
                this.dateFrom = sdf.parse(settings.getStartDate());
            } catch (ParseException e) {
                // Couldn't parse date string - ignore
            }
        }
	}
}
