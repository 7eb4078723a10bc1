/*
 * Builds a search query parameter for the document server from one of several sources: a saved
 * favorite, a breadcrumb definition, a search mask, an OpenSearch query, or values set through
 * setters. Each constructor copies hit limits, time limit, date range, database ids and the web
 * session into fields. makeQuery then validates those fields, resolves database names and the
 * fulltext engine, and builds one expression from the first usable source. It wraps that
 * expression with limits, sort order and the hotspot setting. setWebSession must run before
 * makeQuery, because it supplies the document server, session and localization that every lookup
 * and error text uses.
 */
package com.sytavia.evITAWeb.search;

import com.sytavia.blueline.IAssaQueryValueDescriptor;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IOrderByExpression;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.IVerityQueryValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbSearchParameters;
import com.sytavia.cube.feeds.opensearch.objects.query.OSBaseQuery;
import com.sytavia.cube.feeds.opensearch.objects.query.OSDirectQuery;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.search.favorites.FavoriteSearchPreferences;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.htmlControls.Button;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.sedna.client.bluelineimpl.metadata.InternalDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Holds search settings, with defaults until a constructor or setter replaces them. makeQuery
 * reads these fields but can also change them: it may lower hitLimit, trim the external SQL and
 * set the verity and assa flags, so a second call sees the changed values.
 */
public class Query
{

	private static final Logger log = Logger.getLogger(Query.class);

	private Date dateFrom;

	private Date dateTo;

	private Intl intl;

	/**
	 * Passed to the query parameter as its hit limit. checkParameters lowers it to maxHitLimit
	 * when that is non-zero and smaller, so a maxHitLimit of 0 means no cap.
	 */
	private int hitLimit = 100;
	private int maxHitLimit = 0;

	/** Hits per iteration. Default is set to 100. */
	private int hitLimitThreshold = 100;

	/** Number of maximum results. Default is 10000. */
	private int maximumHits = 10000;

	/**
	 * Handed to setTimeLimit after a cast to int; the favorite constructor also casts its seconds
	 * value to int before storing it.
	 */
	private long maxTime = 30; // Default timeout in seconds

	/**
	 * When non-empty it wins over every other source in makeQuery; an empty or null clause is
	 * skipped.
	 */
	private String whereClause = "";

	private String[] databaseIds;

	private WebSession webSession;

	/**
	 * Maps descriptor ids to the values searched for them. makeQuery uses it only when there is no
	 * where clause, no external SQL and controls is null. It starts empty and
	 * setDescriptorValueMap ignores null, so the setter never makes it null.
	 */
	private Map<String, String[]> descriptorValueMap = new HashMap<String, String[]>();

	/**
	 * Search controls read by makeQuery; each control that is not skipped and has a value yields
	 * one expression.
	 */
	private List<Control> controls;

	/** List of descriptors that should be used for the query. Optional parameter to filter Controls. */
	private List<IDescriptor> descriptorsToInclude;

	/**
	 * When true, checkParameters accepts a null dateFrom, and that null is handed to the query
	 * parameter in place of a lower date.
	 */
	private boolean startRangeOpen = false;

	private boolean endRangeOpen = false;

	/**
	 * Depth handed to each ASSA value descriptor by iniAssaQueryValueDescriptor.
	 */
	private int fullTextDepth = 100;

	/**
	 * Minimum score, handed as the relevance of each ASSA value descriptor.
	 */
	private int fullTextMinScore = 70;

	/**
	 * Set by makeQuery when a control builds a fulltext value descriptor. This class only ever
	 * sets it to true, so it stays true for later isVerity reads.
	 */
	private boolean verity = false;

	/**
	 * Set by makeQuery for ASSA descriptors, or for fulltext controls on a Sedna server; like
	 * verity, it is only ever set to true here.
	 */
	private boolean assa = false;

	private boolean quickSearch = false;

	/**
	 * When non-null, it overrides the string operator of every value descriptor built from
	 * descriptorValueMap; controls use their own operator instead.
	 */
	private String quickSearchOperator;

	/**
	 * makeQuery reaches this only when there is no where clause and no external SQL, controls is
	 * null and the descriptor map is empty. A non-null controls list, even an empty one, makes
	 * makeQuery return null before reaching it.
	 */
	private IQueryExpression externalQueryExpression = null;

	private int userMaxHits = 2000;

	/**
	 * SQL text taken from a favorite action or an OpenSearch direct query. makeQuery trims it in
	 * place and may cut a trailing HOTSPOTS. A non-empty value stops setSortOrder from adding an
	 * order by.
	 */
	private String sqlQueryFromExternal = "";

	/**
	 * docServer and isession are both derived from webSession in setWebSession; checkParameters
	 * rejects the query when either is null.
	 */
	private IDocumentServer docServer;

	private ISession isession;

	/**
	 * Supplies the sort order and the hotspot choice. When it is null, no sort order is added and
	 * hotspots keep the query parameter's own setting.
	 */
	private IResultDlg resultDlg;

	/**
	 * Cleared by the breadcrumb and OpenSearch constructors. When false, hotspots are switched off
	 * on Sedna sessions, and a trailing HOTSPOTS is removed from external SQL if a result dialog
	 * is set.
	 */
	private boolean showHotSpotsIfPossible = true;

	/**
	 * True only when a mask is not yet submitted and can generate proposals. It skips
	 * checkParameters and the sort order, and it limits controls to proposal filter values 1 and
	 * 2.
	 */
	private boolean checkForProposalFilter = false;

	/**
	 * Passed to convertToServerFormat for every searched value.
	 */
	private boolean allowTrimSearchValues = true;

	/**
	 * Passed to handleSearchMode for every searched value. It has package access, so classes in
	 * this package can set it without the setter.
	 */
	boolean wildcardSearch = false;

	public Query()
	{

	}

	/**
	 * Copies a favorite's result list settings. When the favorite or its settings are null, it
	 * returns with defaults and no session. maxHitLimit receives the same hit limit, so the cap
	 * equals the stored hit limit.
	 */
	public Query(Favorite favorite, WebSession websession)
	{
		if(favorite == null)
			return;

		if(favorite.getResultListSettings() == null)
			return;

		setHitLimit(favorite.getResultListSettings().getHitLimit());
		setMaxTime((int) favorite.getResultListSettings().getMaxSec());

		setStartRangeOpen(favorite.getResultListSettings().isStartRangeOpen());
		setEndRangeOpen(favorite.getResultListSettings().isEndRangeOpen());

		if(isStartRangeOpen())
			setDateFrom(null);
		else
			setDateFrom(favorite.getResultListSettings().getDateFrom());

		if(isEndRangeOpen())
			setDateTo(null);
		else
			setDateTo(favorite.getResultListSettings().getDateTo());

		IResultListFavoriteSettings.EnumDateRange dateRange = favorite.getResultListSettings().getDateRange();

		// MOVE_TO_TODAYS_DATE recomputes dateFrom from the stored dates and now, then sets dateTo
		// to now, replacing any null set above for an open range. EXPAND_TO_TODAYS_DATE only sets
		// dateTo to now and keeps dateFrom as set above.
		if(dateRange == IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE)
		{
			setDateFrom(FavoriteSearchPreferences.getNewDate(favorite.getResultListSettings().getDateFrom(), favorite.getResultListSettings().getDateTo(),
					new Date()));
			setDateTo(new Date());
		}
		else if(dateRange == IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE)
		{
			setDateTo(new Date());
		}

		setWebSession(websession);
		setHitLimitThreshold(favorite.getResultListSettings().getHitLimitThreshold());
		setMaximumHits(favorite.getResultListSettings().getMaximumHits());
		setMaxHitLimit(favorite.getResultListSettings().getHitLimit());
		setUserMaxHits(favorite.getResultListSettings().getUserMaxHits());
		setDatabaseIds(favorite.getResultListSettings().getDatabaseIds());

		// The favorite action becomes external SQL, which makeQuery uses unless a where clause is
		// set.
		sqlQueryFromExternal = favorite.getAction();
	}

	/**
	 * Builds from a breadcrumb definition, then lets non-null search parameters override the
	 * dates, the open-range flags and, when non-empty, the database ids. params must be non-null,
	 * since its search parameters are read without a check. Descriptor values arrive separately
	 * through setBreadCrumbParameters.
	 */
	public Query(IDatabaseBreadcrumbDefinition idbd, WebSession websession, BreadCrumbParameters params)
	{
		if(idbd == null)
			return;

		setWebSession(websession);
		setHitLimit(idbd.getHitLimit());
		// The time limit is taken from the definition's search range count.
		setMaxTime(idbd.getSearchRangeCount());
		setDateFrom(idbd.getQueryFrom());
		setDateTo(idbd.getQueryTo());
		setDatabaseIds(idbd.getDatabaseIDs());
		showHotSpotsIfPossible = false;

		BreadCrumbSearchParameters bcsp = params.getSearchParameters();

		if(bcsp != null)
		{
			Date from = bcsp.getDateFrom();
			Date to = bcsp.getDateTo();

			// Open-range flags are only switched on here; a closed end leaves the flag at its
			// false default.
			if(bcsp.isStartRangeOpen())
			{
				setStartRangeOpen(true);
				setDateFrom(null);
			}
			else
			{
				setDateFrom(from);
			}

			if(bcsp.isEndRangeOpen())
			{
				setEndRangeOpen(true);
				setDateTo(null);
			}
			else
			{
				setDateTo(to);
			}

			String[] dbids = bcsp.getDatabaseIds();
			if(dbids != null && dbids.length > 0)
			{
				setDatabaseIds(dbids);
			}
		}

		sqlQueryFromExternal = "";

	}

	/**
	 * Proposal mode applies only to an unsubmitted mask that can make proposals; a submitted mask
	 * always runs a full, checked query.
	 */
	public Query(Mask mask, int maxHitLimit, boolean wildCardSearch)
	{
		if(mask.isSubmitted())
			checkForProposalFilter = false;
		else
			checkForProposalFilter = mask.canThisComponentAlsoGeneratePropsals();

		setHitLimit(mask.getHitLimit());
		setMaxTime(mask.getMaxSec());
		setStartRangeOpen(mask.isStartRangeOpen());
		setEndRangeOpen(mask.isEndRangeOpen());

		if(isStartRangeOpen())
			setDateFrom(null);
		else
			setDateFrom(mask.getDateFrom());

		if(isEndRangeOpen())
			setDateTo(null);
		else
			setDateTo(mask.getDateTo());

		setControls(mask.getControlsAsVector());

		setDatabaseIds(mask.getDatabaseIDs());

		// Fulltext depth, minimum score and the where clause are read only from SearchComponent
		// masks; other masks keep the defaults.
		if(mask instanceof SearchComponent)
		{
			setFullTextDepth(((SearchComponent) mask).getFullTextDepth());
			setFullTextMinScore(((SearchComponent) mask).getFullTextMinScore());
			setWhereClause(((SearchComponent) mask).getWhereClause());
		}

		setWebSession(mask.getWebSession());
		setMaxHitLimit(maxHitLimit);

		setWildCardSearch(wildCardSearch);
	}

	/**
	 * Builds from an OpenSearch query and leaves both open-range flags false, so a null date from
	 * q makes checkParameters throw. Hotspots are disabled for this source.
	 */
	public Query(OSBaseQuery q, WebSession websession)
	{
		if(q == null)
			return;

		setWebSession(websession);
		setHitLimit(q.getHitLimit());
		setMaxTime(q.getMaxDuration());

		Date from = q.getDateFrom();
		Date to = q.getDateTo();

		setDateFrom(from);
		setDateTo(to);

		setWebSession(websession);
		setDatabaseIds(q.getContentRepositoryIds());
		showHotSpotsIfPossible = false;

		// Only a direct query carries raw SQL; for other queries the expression must come from
		// sources set later.
		if(q instanceof OSDirectQuery)
		{
			sqlQueryFromExternal = ((OSDirectQuery) q).getSql();
		}
	}

	/**
	 * Works like the Mask constructor, but reads wildcard mode from the component itself and
	 * always copies the fulltext settings and the where clause.
	 */
	public Query(SearchComponent mask, int maxHitLimit)
	{
		if(mask.isSubmitted())
			checkForProposalFilter = false;
		else
			checkForProposalFilter = mask.canThisComponentAlsoGeneratePropsals();

		setWebSession(mask.getWebSession());
		setHitLimit(mask.getHitLimit());
		setMaxTime(mask.getMaxSec());
		setStartRangeOpen(mask.isStartRangeOpen());
		setEndRangeOpen(mask.isEndRangeOpen());

		if(isStartRangeOpen())
			setDateFrom(null);
		else
			setDateFrom(mask.getDateFrom());

		if(isEndRangeOpen())
			setDateTo(null);
		else
			setDateTo(mask.getDateTo());

		setControls(mask.getControlsAsVector());
		setDatabaseIds(mask.getDatabaseIDs());
		setFullTextDepth(mask.getFullTextDepth());
		setFullTextMinScore(mask.getFullTextMinScore());

		setMaxHitLimit(maxHitLimit);
		setWildCardSearch(mask.isWildCardSearch());

		setWhereClause(mask.getWhereClause());
	}

	public List<Control> getControls()
	{
		return controls;
	}

	public String[] getDatabaseIds()
	{
		return databaseIds;
	}

	public Date getDateFrom()
	{
		return dateFrom;
	}

	public Date getDateTo()
	{
		return dateTo;
	}

	public List<IDescriptor> getDescriptorsToInclude()
	{
		return descriptorsToInclude;
	}

	public IQueryExpression getExternalQueryExpression()
	{
		return externalQueryExpression;
	}

	public int getFullTextDepth()
	{
		return fullTextDepth;
	}

	/**
	 * Resolves the database names for the given database ids and determines the fulltext search engine.
	 * The first engine type found in the order 1, 2, 3, 4 wins; otherwise the server's default engine is used.
	 * 
	 * @param dbids
	 *            database ids
	 * @param ds
	 *            document server interface
	 * @param s
	 *            session interface
	 * @return database names and fulltext search engine
	 */
	public DataBaseParameters getFullTextEngine(String[] dbids, IDocumentServer ds, ISession s)
	{
		StringBuilder res = new StringBuilder();

		DataBaseParameters dbParameter = new DataBaseParameters();
		// For an empty array, the loop below finds nothing and the server's default engine is
		// chosen.
		if(dbids == null || dbids.length == 0)
		{
			res.append("No database Ids");
		}

		try
		{
			List<String> listDbIds = Arrays.asList(dbids);
			List<String> dbnames = new ArrayList<String>();

			res.append("\nDatabase Ids: ").append(listDbIds);

			// Initialize counter
			int countFastEngines = 0;
			int countVerityEngines = 0;
			int countExpertEngines = 0;
			int countLucenceEngines = 0;

			// Ids the session cannot resolve are skipped and logged, so dbNames can be shorter
			// than dbids. Each flag records only whether an engine code appeared at least once.
			for(String databaseId : listDbIds)
			{
				IDatabase db = s.getDatabase(databaseId);
				if(db != null)
				{
					dbnames.add(db.getDatabaseName());
					res.append("\n").append("Database for id[").append(databaseId).append("]  found. :\n").append(db);
					// **** Count Fulltext Engines ****/
					if(db.getFulltextEngine() == 1)
					{
						countFastEngines = 1;
					}
					else if(db.getFulltextEngine() == 2)
					{
						countVerityEngines = 1;
					}
					else if(db.getFulltextEngine() == 3)
					{
						countExpertEngines = 1;
					}
					else if(db.getFulltextEngine() == 4)
					{
						countLucenceEngines = 1;
					}
				}
				else
				{
					res.append("\n").append("Database for id[").append(databaseId).append("] not found. Skipping...");
				}
			}

			// Example: databases with codes 4 and 2 yield 2, because code 2 is checked before 4.
			// Databases with no code from 1 to 4 fall back to the server default.
			int fulltextEngine;

			if(countFastEngines != 0)
			{
				fulltextEngine = 1;
			}
			else if(countVerityEngines != 0)
			{
				fulltextEngine = 2;
			}
			else if(countExpertEngines != 0)
			{
				fulltextEngine = 3;
			}
			else if(countLucenceEngines != 0)
			{
				fulltextEngine = 4;
			}
			else
			{
				fulltextEngine = BluelineHelper.getDefaultFulltextEngine(ds);
			}

			res.append("\n").append("Database Names: ").append(dbnames);
			dbParameter.dbNames = dbnames.toArray(new String[]
			{});
			dbParameter.fulltextEngine = fulltextEngine;

			return dbParameter;
		}
		finally
		{
			// Logging in finally writes the collected trace even when a session lookup throws.
			log.debug(res);
		}

	}

	public int getFullTextMinScore()
	{
		return fullTextMinScore;
	}

	public int getHitLimitThreshold()
	{
		return hitLimitThreshold;
	}

	public Intl getIntl()
	{
		return intl;
	}

	public int getMaxHitLimit()
	{
		return maxHitLimit;
	}

	public int getMaximumHits()
	{
		return maximumHits;
	}

	public long getMaxTime()
	{
		return maxTime;
	}

	public int getUserMaxHits()
	{
		return userMaxHits;
	}

	public WebSession getWebSession()
	{
		return webSession;
	}

	public String getWhereClause()
	{
		return whereClause;
	}

	public boolean isAssa()
	{
		return assa;
	}

	public boolean isEndRangeOpen()
	{
		return endRangeOpen;
	}

	public boolean isQuickSearch()
	{
		return quickSearch;
	}

	public boolean isStartRangeOpen()
	{
		return startRangeOpen;
	}

	public boolean isVerity()
	{
		return verity;
	}

	public boolean isWildCardSearch()
	{
		return wildcardSearch;
	}

	/**
	 * Returns the finished query parameter, or null when the chosen source yields no expression.
	 * Sources are tried in this order: where clause, external SQL, controls, descriptor value map,
	 * external expression; the first one present is used alone. It throws EvitaWebException for
	 * missing parameters, reversed dates or no usable database.
	 */
	public IQueryParameter makeQuery() throws EvitaWebException
	{
		IQueryParameter qp = null;

		// 1. Check parameters
		if(!checkForProposalFilter)
			checkParameters();

		// 2. Configuration of Database parameters
		DataBaseParameters dbParams = setUpDbParameter();

		String[] dbnames = dbParams.dbNames;
		int fulltextEngine = dbParams.fulltextEngine;

		// 3. Generate Query
		ISerClassFactory classFactory = BluelineHelper.getClassFactory(docServer);

		IQueryExpression expression = null;

		if(whereClause != null && whereClause.compareTo("") != 0)
		{
			// Where-Clause
			expression = classFactory.getExpressionInstance(whereClause);
		}
		else if(sqlQueryFromExternal != null && sqlQueryFromExternal.compareTo("") != 0)
		{

			// The trimmed text is stored back in the field, so later calls see it trimmed and
			// possibly without HOTSPOTS.
			sqlQueryFromExternal = sqlQueryFromExternal.trim();

			// Strip a trailing HOTSPOTS when hotspots are not to be shown
			if(resultDlg != null && (!resultDlg.isShowHotSpots() || !showHotSpotsIfPossible))
				if(sqlQueryFromExternal.endsWith("HOTSPOTS"))
				{
					// Example: 'SELECT x HOTSPOTS' loses its last eight characters and becomes
					// 'SELECT x ', keeping the space before the word.
					sqlQueryFromExternal = sqlQueryFromExternal.substring(0, sqlQueryFromExternal.length() - "HOTSPOTS".length());
				}

			expression = classFactory.getExpressionInstance(sqlQueryFromExternal);
		}
		else if(controls != null)
		{ // Controls

			// 1. Initialization of the controls array (Loop)
			Iterator<Control> it = controls.iterator();
			// Expressions collected here are chained by makeQueryExpression; an empty list makes
			// makeQuery return null without trying later sources.
			List<IQueryExpression> list = new ArrayList<IQueryExpression>();
			while(it.hasNext())
			{
				Control control = it.next();
				// Each control's descriptor is resolved from the document server and session set
				// by setWebSession.
				IDescriptor descriptor = control.getDescriptor(docServer, isession);

				// Skip missing descriptors, excluded tabs and internal descriptors not used for search
				if(descriptor == null || (control.getTabbedDlgTab() != null && control.getTabbedDlgTab().isTabExcluded())
						|| (descriptor.isInternal() && descriptor instanceof InternalDescriptor && !((InternalDescriptor) descriptor).isUsedForSearch()))
					continue;

				// if this mask will only generate proposal , the only
				// controls considered are fulltext or multivalue controls that are set to give proposal
				if(checkForProposalFilter)
				{
					if(control.getProposalFilter() != 1
							&& control.getProposalFilter() != 2)
					{
						continue;
					}
				}

				// *** Create Query Expression
				// * 1. Set Query Value descriptor**
				// * 2. Check control value and if not empty, then add it to query expression result list
				// ******

				log.debug("Checking control for Search Query [" + control + "]");
				// The operator is computed before the include check. It becomes the value
				// descriptor's string operator and is also used for escaping.
				String operator = DescriptorFormatHelper.getOperator(descriptor.getDescriptorType(), descriptor.getDescriptorFormat().getValueType(), control);
				if(includeDescriptor(descriptor))
				{
					// Layout-only controls never contribute, even when their descriptor is
					// included.
					if(control instanceof TabbedDlgControl || control instanceof Button || control instanceof PictureBox || control instanceof Label)
						continue;
					else if(control instanceof TimelineControl)
					{
						addQueryExpression4TimeLineControl((TimelineControl) control, classFactory, descriptor, fulltextEngine, list);
					}
					else
					{ // normal controls
						// Checkboxes are always considered, other controls only with a value
						if((control.getControlValue() == null || "".equals(control.getControlValue())) && (!(control instanceof Checkbox)))
						{
							continue;
						}

						// One value descriptor is built per control. Every non-empty value of the
						// control is added to it, so multiple values share one expression.
						IQueryValueDescriptor queryValueDescriptor = classFactory.getQueryValueDescriptorInstance(descriptor, fulltextEngine);

						if(operator != null)
							queryValueDescriptor.setStringOperator(operator);

						// * 2. Check control value **
						if(queryValueDescriptor instanceof IAssaQueryValueDescriptor)
						{
							// A null result means the control text was empty. The control is also
							// dropped when its descriptor is not a fulltext reference, even though
							// ASSA settings were already applied.
							queryValueDescriptor = iniAssaQueryValueDescriptor(queryValueDescriptor, control);

							if(queryValueDescriptor == null || !descriptor.isFulltextReferenz())
								continue;

							assa = true;
						}
						else
						{

							// isFT is true for a verity value descriptor or for any descriptor
							// that is a fulltext reference.
							boolean isFT = false;

							if(queryValueDescriptor instanceof IVerityQueryValueDescriptor)
							{
								isFT = true;
							}

							if(descriptor.isFulltextReferenz() && !(queryValueDescriptor instanceof IVerityQueryValueDescriptor))
							{
								// If descriptor is fulltext referenz
								// but default queryDescriptor.
								isFT = true;
							}

							// The value descriptor only gates the control: when none can be built
							// for the descriptor, the control is skipped.
							IValueDescriptor valueDescriptor = BluelineHelper.getValueDescriptorInstance(webSession.getDoxisServer(), descriptor);

							if(valueDescriptor == null)
								continue;

							if(isFT && valueDescriptor != null)
							{
								if(BluelineHelper.isSednaServer(docServer))
									assa = true;

								verity = true;
							}

							// Each value passes through three steps in order: conversion to server
							// format, escaping with the control's operator, then search mode
							// handling with the descriptor's operator and the wildcard flag. Empty
							// values are skipped.
							for(String value : control.getControlValues())
							{
								if(value == null || "".equals(value))
									continue;

								String queryValue = DescriptorFormatHelper.convertToServerFormat(webSession, descriptor.getDescriptorType(),
										descriptor.getDescriptorFormat().getValueType(), descriptor.getLength(), value, isAllowTrimSearchValues());

								queryValue = DescriptorFormatHelper.escape(webSession, queryValue, operator);

								queryValue = DescriptorFormatHelper.handleSearchMode(getWebSession(), descriptor, queryValueDescriptor.getStringOperator(),
										queryValue, isWildCardSearch());

								queryValueDescriptor.addValue(queryValue);
							}

						}

						// Expressions that come back null are dropped without a log entry.
						IQueryExpression expressionFromQueryExpresison = iniQueryExpression(control, classFactory, fulltextEngine, queryValueDescriptor);

						if(expressionFromQueryExpresison != null)
						{
							log.debug("Query expression: " + expressionFromQueryExpresison);
							list.add(expressionFromQueryExpresison);
						}
					}
				}

			}

			if(list.isEmpty())
			{
				return null;
			}
			else
			{
				// The first list entry is the seed; the rest are joined onto it by
				// makeQueryExpression.
				expression = makeQueryExpression(list.get(0), list, classFactory);
			}

		}
		else if(descriptorValueMap != null && !descriptorValueMap.isEmpty())
		{
			// Each map entry becomes one expression with logical operator 1. Keys that are empty,
			// or that resolve to neither a normal nor an internal descriptor, are skipped.
			List<IQueryExpression> list = new ArrayList<IQueryExpression>();
			// just a simple expression of the form
			// (DOKID = "WBdata" AND Datum <> "2008-02-29")
			for(Map.Entry<String, String[]> entry : descriptorValueMap.entrySet())
			{
				String dokid = entry.getKey();
				if(dokid == null || "".equals(dokid))
					continue;
				String[] values = entry.getValue();
				// The normal descriptor lookup comes first; the internal lookup is a fallback for
				// the same id.
				IDescriptor descriptor = docServer.getDescriptor(dokid, isession);
				if(descriptor == null)
					descriptor = docServer.getInternalDescriptor(isession, dokid);
				if(descriptor == null)
					continue;

				IQueryValueDescriptor qvd = classFactory.getQueryValueDescriptorInstance(descriptor, fulltextEngine);
				if(quickSearchOperator != null)
					qvd.setStringOperator(quickSearchOperator);

				// Unlike the control path, empty values are not filtered here. Escaping uses the
				// value descriptor's operator, which is quickSearchOperator when one is set.
				for(String value : values)
				{
					String queryValue = DescriptorFormatHelper.convertToServerFormat(webSession, descriptor.getDescriptorType(),
							descriptor.getDescriptorFormat().getValueType(), descriptor.getLength(), value, isAllowTrimSearchValues());

					queryValue = DescriptorFormatHelper.escape(webSession, queryValue, qvd.getStringOperator());

					queryValue = DescriptorFormatHelper.handleSearchMode(getWebSession(), descriptor, qvd.getStringOperator(), queryValue, isWildCardSearch());

					qvd.addValue(queryValue);
				}

				IQueryExpression expressionFromQueryExpresison = classFactory.getExpressionInstance(qvd, 1, fulltextEngine);
				if(expressionFromQueryExpresison != null)
					list.add(expressionFromQueryExpresison);
			}

			if(list.isEmpty())
			{
				return null;
			}
			else
			{
				expression = makeQueryExpression(list.get(0), list, classFactory);
			}
		}
		else if(externalQueryExpression != null)
		{
			expression = externalQueryExpression;
		}

		if(expression == null)
		{
			return null;
		}

		// dateFrom and dateTo go into the parameter as stored, so an open end passes null.
		qp = iniQueryParameter(dbnames, classFactory, expression);

		// Print Query for debugging
		log.info("SQL QUERY:" + BluelineHelper.getSednaQuery(null, qp));

		return qp;
	}

	/**
	 * Copies the breadcrumb's descriptor values into descriptorValueMap; a null map leaves the
	 * current one in place.
	 */
	public void setBreadCrumbParameters(BreadCrumbParameters breadCrumbParameters)
	{
		setDescriptorValueMap(breadCrumbParameters.getDescriptorValues());
	}

	public void setControls(List<Control> controls)
	{
		this.controls = controls;
	}

	public void setDatabaseIds(String[] databaseIds)
	{
		this.databaseIds = databaseIds;
	}

	public void setDateFrom(Date dateFrom)
	{
		this.dateFrom = dateFrom;
	}

	public void setDateTo(Date dateTo)
	{
		this.dateTo = dateTo;
	}

	public void setDescriptorsToInclude(List<IDescriptor> descriptorsToInclude)
	{
		this.descriptorsToInclude = descriptorsToInclude;
	}

	public void setDescriptorValueMap(Map<String, String[]> descriptorValueMap)
	{
		if(descriptorValueMap != null)
			this.descriptorValueMap = descriptorValueMap;
	}

	public void setEndRangeOpen(boolean endRangeOpen)
	{
		this.endRangeOpen = endRangeOpen;
	}

	public void setExternalQueryExpression(IQueryExpression externalQueryExpression)
	{
		this.externalQueryExpression = externalQueryExpression;
	}

	public void setFullTextDepth(int fullTextDepth)
	{
		this.fullTextDepth = fullTextDepth;
	}

	public void setFullTextMinScore(int fullTextMinScore)
	{
		this.fullTextMinScore = fullTextMinScore;
	}

	public void setHitLimit(int hitLimit)
	{
		this.hitLimit = hitLimit;
	}

	public void setHitLimitThreshold(int hitLimitThreshold)
	{
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public void setMaxHitLimit(int maxHitLimit)
	{
		this.maxHitLimit = maxHitLimit;
	}

	public void setMaximumHits(int maximumHits)
	{
		this.maximumHits = maximumHits;
	}

	public void setMaxTime(long maxTime)
	{
		this.maxTime = maxTime;
	}

	public void setQuickSearch(boolean quickSearch)
	{
		this.quickSearch = quickSearch;
	}

	public void setQuickSearchOperator(String quickSearchOperator)
	{
		this.quickSearchOperator = quickSearchOperator;
	}

	public void setResultDlg(IResultDlg resultDlg)
	{
		this.resultDlg = resultDlg;
	}

	public void setStartRangeOpen(boolean startRangeOpen)
	{
		this.startRangeOpen = startRangeOpen;
	}

	public void setUserMaxHits(int userMaxHits)
	{
		this.userMaxHits = userMaxHits;
	}

	/**
	 * Needs a non-null session with a DMS session, because it reads the document server, session
	 * and localization at once. Call it before makeQuery, since those derived fields drive every
	 * lookup and every error text.
	 */
	public void setWebSession(WebSession websession)
	{
		webSession = websession;
		docServer = webSession.getDMSSession().getDocumentServer();
		isession = webSession.getDMSSession().getSession();
		intl = webSession.getLocalization();
	}

	public void setWhereClause(String whereClause)
	{
		this.whereClause = whereClause;
	}

	public void setWildCardSearch(boolean wildCardSearch)
	{
		wildcardSearch = wildCardSearch;
	}

	/**
	 * Adds a lower and an upper bound expression for a timeline control that is not in search
	 * range mode. It acts only when the query has both dates and the control yields non-empty
	 * dates for both ends; otherwise nothing is added. Relations 3 and 5 and logical operator 0
	 * are passed to the factory as given.
	 */
	private void addQueryExpression4TimeLineControl(TimelineControl timelineControl, ISerClassFactory classFactory, IDescriptor descriptor,
			int fulltextEngine, List<IQueryExpression> list) throws EvitaWebException
	{
		Control control = timelineControl;
		if(!((TimelineControl) control).isSearchRange())
		{
			if(getDateFrom() != null && getDateTo() != null)
			{

				String controlDateFrom = ((TimelineControl) control).getDateFromAsITADate();
				String controlDateTo = ((TimelineControl) control).getDateToAsITADate();
				if(controlDateFrom != null && controlDateTo != null && controlDateFrom.compareTo("") != 0 && controlDateTo.compareTo("") != 0)
				{
					// lower limit
					IQueryValueDescriptor qvdlow = classFactory.getQueryValueDescriptorInstance(descriptor, fulltextEngine);
					qvdlow.addValue(controlDateFrom);
					qvdlow.setRelation(3);
					IQueryExpression expressionlow = classFactory.getExpressionInstance(qvdlow, 0, fulltextEngine);
					if(expressionlow != null)
					{
						list.add(expressionlow);
					}

					// upper limit
					IQueryValueDescriptor qvdhigh = classFactory.getQueryValueDescriptorInstance(descriptor, fulltextEngine);
					qvdhigh.addValue(controlDateTo);
					qvdhigh.setRelation(5);
					IQueryExpression expressionhigh = classFactory.getExpressionInstance(qvdhigh, 0, fulltextEngine);

					if(expressionhigh != null)
					{
						list.add(expressionhigh);
					}
				}
			}
		}
	}

	/**
	 * Validates the session, document server, dates and database ids. It throws with a localized
	 * text, or a fallback text, naming the first missing item. As a side effect it caps hitLimit
	 * at a non-zero maxHitLimit.
	 */
	private void checkParameters() throws EvitaWebException
	{

		String msgIntro;
		if(intl != null)
		{
			msgIntro = EvitaWebHelper.getLocalizedText(intl, "ERR_MISSING_PARAMETER");
		}
		else
		{
			msgIntro = "Parameter missing";
		}
		msgIntro += " : ";

		// Basic Parameters
		if(isession == null)
		{
			throw new EvitaWebException(msgIntro + "isession");
		}

		if(docServer == null)
		{
			throw new EvitaWebException(msgIntro + "docserver");
		}
		if(dateFrom == null && !isStartRangeOpen())
		{
			throw new EvitaWebException(msgIntro + "dateFrom");
		}
		if(dateTo == null && !isEndRangeOpen())
		{
			throw new EvitaWebException(msgIntro + "dateTo");
		}
		if(databaseIds == null)
		{
			throw new EvitaWebException(msgIntro + "databaseIds");
		}

		// Example: maxHitLimit 500 and hitLimit 1000 leave hitLimit at 500; maxHitLimit 0 leaves
		// hitLimit unchanged.
		if(maxHitLimit != 0)
		{
			if(maxHitLimit < hitLimit)
			{
				hitLimit = maxHitLimit;
			}
		}

		// Both dates are non-null here, because the checks above require a date for every closed
		// end. Equal dates pass; only a dateTo before dateFrom fails.
		if(!isStartRangeOpen() && !isEndRangeOpen())
		{
			if(dateTo.before(dateFrom))
			{
				String message;
				if(intl != null)
				{
					message = EvitaWebHelper.getLocalizedText(intl, "ERR_DATEFROM_DATETO");
				}
				else
				{
					message = "DateFrom is greater DateTo";
				}
				throw new EvitaWebException(message);
			}
		}
	}

	/**
	 * Estimates logical operator in dependence of descriptor type and string operator.
	 * 
	 * @param queryValueDescriptor
	 *            query value descriptor to inspect
	 * @return 0 for negating operators on internal descriptors, otherwise 1
	 */
	private int estimateLogicalOperator(IQueryValueDescriptor queryValueDescriptor)
	{
		int logicalOperator = 1;
		if(queryValueDescriptor == null) // if there is no descriptor
			return logicalOperator;
		IDescriptor descriptor = queryValueDescriptor.getDescriptor();
		if(descriptor == null) // if there is no descriptor
			return logicalOperator;

		if(descriptor.isInternal()) // we have to adapt operator only for internal descriptors
		{
			String stringOperatorOrg = queryValueDescriptor.getStringOperator();
			if(stringOperatorOrg != null)
			{
				// Example: ' NOT LIKE ' becomes 'not like', loses its 'not' prefix and matches
				// 'like', giving 0. 'not in' keeps 1, as does every operator on a non-internal
				// descriptor.
				stringOperatorOrg = stringOperatorOrg.trim().toLowerCase();

				if(stringOperatorOrg.startsWith("not"))
				{
					stringOperatorOrg = stringOperatorOrg.substring(3).trim();
					if("like".equals(stringOperatorOrg) || "ilike".equals(stringOperatorOrg))
					{
						logicalOperator = 0;
					}
				}
				else if("<>".equals(stringOperatorOrg) || "!=".equals(stringOperatorOrg) || "~<>".equals(stringOperatorOrg) || "~!=".equals(stringOperatorOrg))
				{
					logicalOperator = 0;
				}
			}
		}
		return logicalOperator;
	}

	/**
	 * True when no filter list is set; otherwise membership is tested with contains, which relies
	 * on the descriptors' equals.
	 */
	private boolean includeDescriptor(IDescriptor descriptor)
	{
		return getDescriptorsToInclude() == null || (getDescriptorsToInclude() != null && getDescriptorsToInclude().contains(descriptor));
	}

	/**
	 * Fills an ASSA value descriptor from the control text and returns it, or returns null when
	 * the text is empty. The control must be a StringValueControl, since it is cast without a
	 * check.
	 */
	private IAssaQueryValueDescriptor iniAssaQueryValueDescriptor(IQueryValueDescriptor queryValueDescriptor, Control control)
	{
		IAssaQueryValueDescriptor assaValueDescriptor = (IAssaQueryValueDescriptor) queryValueDescriptor;
		// If Descriptor is of type ASSA
		// Split Controlvalues with ";"
		// String Array mus be separated by blanks
		String controlValue = ((StringValueControl) control).getValue();
		if(controlValue.isEmpty())
			return null;

		// Special Handling of Multivalue-Controls
		if(control instanceof MultiValueEdit)
		{
			MultiValueEdit mvecontrol = (MultiValueEdit) control;
			// With internal operator 0, semicolon-separated values become plus words. Example:
			// 'a;b;c' turns into 'a ++b ++c', which setPlusMinusWords then splits into search text
			// 'a' and plus words b and c.
			if(mvecontrol.getInternalOperator() == 0)
			{
				String[] split = controlValue.split(";");
				if(split != null && split.length > 0)
				{
					StringBuilder newControlValue = new StringBuilder(split[0]);
					for(int k = 1; k < split.length; k++)
					{
						// Add to search term
						newControlValue.append(" ++").append(split[k]);
					}
					controlValue = newControlValue.toString();
				}
			}
		}
		// Multi-value selection boxes get the same rewrite.
		if(control instanceof MultiValueSelectionBox)
		{
			MultiValueSelectionBox mvecontrol = (MultiValueSelectionBox) control;
			if(mvecontrol.getInternalOperator() == 0)
			{
				String[] split = controlValue.split(";");
				if(split != null && split.length > 0)
				{
					StringBuilder newControlValue = new StringBuilder(split[0]);
					for(int k = 1; k < split.length; k++)
					{
						// Add to search term
						newControlValue.append(" ++").append(split[k]);
					}
					controlValue = newControlValue.toString();
				}
			}
		}
		controlValue = setPlusMinusWords(assaValueDescriptor, controlValue);

		String searchtext = DescriptorFormatHelper.escape(webSession, controlValue, control.getOperator());

		// PHRASE sets the search type to false and ASSO sets it to true, in any letter case; any
		// other operator leaves the descriptor's type as it is.
		String thisOperatorIsValidForAssa = control.getOperator();
		if(thisOperatorIsValidForAssa != null && "PHRASE".equalsIgnoreCase(thisOperatorIsValidForAssa))
			assaValueDescriptor.setSearchType(false);// Phrase

		if(thisOperatorIsValidForAssa != null && "ASSO".equalsIgnoreCase(thisOperatorIsValidForAssa))
			assaValueDescriptor.setSearchType(true);// Asso

		assaValueDescriptor.setSearchText(searchtext);

		assaValueDescriptor.setRelevance(getFullTextMinScore());
		assaValueDescriptor.setDepth(getFullTextDepth());

		return assaValueDescriptor;
	}

	/**
	 * Chooses the logical operator for the control's expression. Multi-value edits, selection
	 * boxes and record selectors use their internal operator; category trees use their
	 * relationship operator; classification views use 1; all other controls use
	 * estimateLogicalOperator.
	 */
	private IQueryExpression iniQueryExpression(Control control, ISerClassFactory classFactory, int fulltextEngine, IQueryValueDescriptor queryValueDescriptor)
	{
		IQueryExpression expression = null;

		// Exceptions for Multivalue-Fields
		if(control instanceof MultiValueEdit)
		{
			MultiValueEdit mvec = (MultiValueEdit) control;
			expression = classFactory.getExpressionInstance(queryValueDescriptor, mvec.getInternalOperator(), fulltextEngine);
		}
		else if(control instanceof MultiValueSelectionBox)
		{
			MultiValueSelectionBox mvec = (MultiValueSelectionBox) control;
			expression = classFactory.getExpressionInstance(queryValueDescriptor, mvec.getInternalOperator(), fulltextEngine);
		}
		else if(control instanceof DBRecordSelector)
		{
			DBRecordSelector mvec = (DBRecordSelector) control;
			expression = classFactory.getExpressionInstance(queryValueDescriptor, mvec.getInternalOperator(), fulltextEngine);
		}
		else if(control instanceof ClassificationSchemeView)
		{
			expression = classFactory.getExpressionInstance(queryValueDescriptor, 1, fulltextEngine);
		}
		else if(control instanceof CategoryTree)
		{
			CategoryTree mvec = (CategoryTree) control;
			expression = classFactory.getExpressionInstance(queryValueDescriptor, mvec.getRelationshipOperator(), fulltextEngine);
		}
		else
		{
			int logicalOperator = estimateLogicalOperator(queryValueDescriptor);
			expression = classFactory.getExpressionInstance(queryValueDescriptor, logicalOperator, fulltextEngine);
		}
		return expression;
	}

	/**
	 * Wraps the expression with the session, database names and dates, then adds the sort order
	 * and the limits.
	 */
	private IQueryParameter iniQueryParameter(String[] dbnames, ISerClassFactory classFactory, IQueryExpression expression)
	{
		IQueryParameter qp = classFactory.getQueryParameterInstance(isession, dbnames, expression, dateFrom, dateTo);

		// 3. Add order by
		setSortOrder(qp);

		qp.setHitLimit(hitLimit);

		// The hit threshold and maximum hits apply only on a Sedna document server; the hotspot
		// flag depends separately on whether the DMS session is Sedna.
		if(BluelineHelper.isSednaServer(docServer))
		{
			qp.setHitLimitThreshold(hitLimitThreshold);
			qp.setMaxHits(maximumHits);
		}

		if(webSession.getDMSSession().isSedna())
		{
			// Disabled hotspots override the dialog's choice; without a dialog, the parameter's
			// own setting stays.
			if(!showHotSpotsIfPossible)
			{
				qp.setShowHotSpot(false);
			}
			else if(resultDlg != null)
			{
				qp.setShowHotSpot(resultDlg.isShowHotSpots());
			}
		}

		qp.setTimeLimit((int) maxTime);
		if(log.isDebugEnabled())
			log.debug(BluelineHelper.getIQueryParameterInformation(getWebSession(), qp));
		return qp;
	}

	/**
	 * Splits the text on whitespace. Tokens starting with ++ become plus words and tokens starting
	 * with -- become minus words, both stored without the prefix; other tokens are rejoined with
	 * single spaces and returned. Example: 'apple ++pear --plum x' returns 'apple x', with plus
	 * word pear and minus word plum. A bare '++' yields an empty plus word.
	 */
	private String setPlusMinusWords(IAssaQueryValueDescriptor assaValueDescriptor, String controlValue)
	{
		StringTokenizer st = new StringTokenizer(controlValue);
		List<String> plusList = new ArrayList<String>();
		List<String> minusList = new ArrayList<String>();
		StringBuilder sr = new StringBuilder();
		// First value without preceding space
		boolean firstrun = true;
		while(st.hasMoreTokens())
		{
			String currToken = st.nextToken();
			// A single-character token cannot carry a two-character prefix, so it is kept as
			// search text.
			if(currToken.length() > 1)
			{
				if("++".equals(currToken.substring(0, 2)))
				{
					currToken = currToken.substring(2);
					plusList.add(currToken);
				}
				else if("--".equals(currToken.substring(0, 2)))
				{
					currToken = currToken.substring(2);
					minusList.add(currToken);
				}
				else
				{
					// Write first value without preceeding space
					if(firstrun)
					{
						sr.append(currToken);
						firstrun = false;
					}
					else
					{
						sr.append(" ").append(currToken);
					}
				}
			}
			else
			{
				if(firstrun)
				{
					sr.append(currToken);
					firstrun = false;
				}
				else
				{
					sr.append(" ").append(currToken);
				}
			}
		}
		String[] plusArray = new String[plusList.size()];
		String[] minusArray = new String[minusList.size()];

		for(int i = 0; i < plusList.size(); i++)
		{
			plusArray[i] = plusList.get(i);
		}
		for(int i = 0; i < minusList.size(); i++)
		{
			minusArray[i] = minusList.get(i);
		}

		// Each word list is set on the descriptor only when it holds at least one entry, so
		// earlier values stay otherwise.
		if(plusArray.length > 0)
			assaValueDescriptor.setPlusWords(plusArray);
		if(minusArray.length > 0)
			assaValueDescriptor.setMinusWords(minusArray);

		return sr.toString();
	}

	private void setSortOrder(IQueryParameter qp)
	{
		// No sort order is added in proposal mode, without a result dialog, or when external SQL
		// is set.
		if(resultDlg == null || checkForProposalFilter || (sqlQueryFromExternal != null && !sqlQueryFromExternal.isEmpty()))
			return;
		setSortOrder(getWebSession(), resultDlg, qp);
	}

	/**
	 * Throws when no ids are set or when none resolve to a database; intl must be set, because it
	 * supplies the error text.
	 */
	private DataBaseParameters setUpDbParameter() throws EvitaWebException
	{
		if(databaseIds == null || databaseIds.length == 0)
			throw new EvitaWebException(intl.getLocaleString("ERR-NO_DB_FOR_SEARCH"));

		DataBaseParameters dbParams = getFullTextEngine(getDatabaseIds(), docServer, isession);

		if(dbParams != null && dbParams.dbNames != null && dbParams.dbNames.length == 0)
			throw new EvitaWebException(intl.getLocaleString("ERR-NO_DB_FOR_SEARCH"));

		return dbParams;
	}

	/**
	 * Left-folds the list onto masterExpression with combiner 0, starting at index 1, so
	 * masterExpression is expected to be element 0. Example: [e0, e1, null, e3] gives
	 * combine(combine(e0, e1), e3); null entries are skipped. A null master returns null.
	 */
	public static IQueryExpression makeQueryExpression(IQueryExpression masterExpression, List<IQueryExpression> expressionList, ISerClassFactory classFactory)
	{
		if(masterExpression != null)
		{
			IQueryExpression returnExpression = masterExpression;
			for(int i = 1; i < expressionList.size(); i++)
			{
				IQueryExpression expression = expressionList.get(i);
				if(expression != null)
				{
					returnExpression = classFactory.getExpressionInstance(returnExpression, expression, 0);
				}
			}
			return returnExpression;
		}
		return null;
	}

	/**
	 * Appends each result control's sort order to the query's order by expression. The expression
	 * is stored back on the query only if something was added.
	 */
	public static void setSortOrder(WebSession websession, IResultDlg resultdlg, IQueryParameter queryParameter)
	{
		if(resultdlg == null || websession == null || queryParameter == null)
			return;

		IOrderByExpression orderByExpression = queryParameter.getOrderByExpression();

		// keep an explicit order by of the query text
		String queryText = queryParameter.getQueryText();
		// The check is case-insensitive, so 'ORDER BY' in the text also stops the sorting step.
		if(queryText != null && queryText.toLowerCase().contains("order by"))
			return;

		IDocumentServer docServer = websession.getDMSSession().getDocumentServer();
		ISession isession2 = websession.getDMSSession().getSession();
		ISerClassFactory classFactory = BluelineHelper.getClassFactory(docServer);
		// add sort order of every result control that has one

		IResultControl[] resultControls = resultdlg.getControls();

		// An existing order by expression is reused and extended, not replaced.
		if(orderByExpression == null)
		{
			orderByExpression = classFactory.getOrderByExpressionInstance();
		}

		boolean addedToOrderByExpression = false;

		for(int i = 0; i < resultControls.length; i++)
		{
			IResultControl resultControl = resultControls[i];
			int sortOrder = resultControl.getSortOrder();
			String dokid = resultControl.getID();
			// A sort order of 0 means the column is not sorted. A sort order of 1 passes true to
			// appendOrderBy; any other non-zero value passes false.
			if(sortOrder != 0 && dokid != null)
			{
				boolean isInternal = false;
				IDescriptor descriptor = docServer.getDescriptor(dokid, isession2);
				// The fallback to the internal lookup marks the descriptor internal for the type
				// check below. Descriptors without a query literal, or with a multi-value type
				// other than 0, are never sorted.
				if(descriptor == null)
				{
					descriptor = docServer.getInternalDescriptor(isession2, dokid);
					isInternal = true;
				}
				// internal descriptors are only sorted for descriptor types 8 and 6
				if(descriptor != null && descriptor.getQueryLiteral() != null && descriptor.getMultiValueType() == 0
						&& (!isInternal || descriptor.getDescriptorType() == 8 || descriptor.getDescriptorType() == 6))
				{
					orderByExpression.appendOrderBy(descriptor, sortOrder == 1);
					addedToOrderByExpression = true;
				}
			}
		}

		if(addedToOrderByExpression)
			queryParameter.setOrderByExpression(orderByExpression);
	}

	// helper class transporting the database names and the fulltext engine
	public class DataBaseParameters
	{
		/**
		 * Holds only the names of ids that resolved, in input order; an empty array makes
		 * setUpDbParameter throw.
		 */
		public String[] dbNames;

		/**
		 * Engine code chosen by getFullTextEngine, passed to every value descriptor and expression
		 * that the class factory builds.
		 */
		public int fulltextEngine;
	}

	public boolean isAllowTrimSearchValues()
	{
		return allowTrimSearchValues;
	}

	/**
	 * Controls whether convertToServerFormat may trim each search value; the default is true.
	 */
	public void setAllowTrimSearchValues(boolean allowTrimSearchValues)
	{
		this.allowTrimSearchValues = allowTrimSearchValues;
	}
}
