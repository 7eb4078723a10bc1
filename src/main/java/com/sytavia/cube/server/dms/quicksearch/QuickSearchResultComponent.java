/*
 * Runs a quick search defined by a quick-search definition and one of its shortcut definitions,
 * then shows the hits as a result grid. The search inputs live in a QuickSearchParams instance.
 * That instance is stored with the hits in the tab's DocumentListSessionObject, so a later reshow
 * can restore both instead of querying again. initialize decides between a cached result and a new
 * query; a new query goes through makeStandardQuery,
 * prepareAndSetQueryExpression/addQueryExpression and doScripting. The setters are meant to be
 * called before initialize, and a SettingsView must be set before any new query runs.
 */
package com.sytavia.cube.server.dms.quicksearch;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.common.ResultDlgWrapperObject;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.scripting.IQuickSearchSelectionControlScripting;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.INode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

/**
 * Result component whose query is built from quick-search metadata rather than from a search form;
 * the cache entry for the tab is read and written under getTabSessionName().
 */
public class QuickSearchResultComponent extends CubeResultComponent {
	/**
	 * Hook passed through the constructor; initialize calls it after makeStandardQuery and before
	 * retention and select mode are set, so any retention state or select mode it sets is
	 * overwritten. It receives whatever queryParameter holds then, which makeStandardQuery leaves
	 * unchanged when a right check fails or the shortcut is missing.
	 */
	public static abstract class QuickSearchPrepareDocumentQuery {
		public QuickSearchPrepareDocumentQuery() {
			super();
		}

		public abstract void prepareDocumentQuery(final IQueryParameter queryParameter);
	}

	/**
	 * Inner class, so each instance belongs to an outer component. When a cached instance is found
	 * on reshow it replaces the component's own instance, so values set through the component's
	 * setters before that are replaced.
	 */
	public class QuickSearchParams {
		/**
		 * directoryNode, directoryObject, folder, recordNode and selector have no accessors in
		 * this class; the outer class reads and writes them directly, and doScripting picks a
		 * scripting source among them.
		 */
		private IDirectoryNode directoryNode;
		private DirectorySessionObject directoryObject;
		private CubeFolder folder;
		private QuickSearchPrepareDocumentQuery prepareDocumentQuery;
		/**
		 * When this is null, makeStandardQuery replaces the whole parameter object with the one
		 * stored in the cache entry.
		 */
		private String quickSearchDefinitionId;
		private String quickSearchShortcutDefinitionId;
		private INode recordNode;
		private IQuickSearchSelectionControl selector;
		/**
		 * Decides the query select mode in initialize; it is filled by setResultDlgWrapper or by
		 * makeStandardQuery's fallback to the definitions.
		 */
		private IResultDlg resultDlg;
		/**
		 * A null or empty value is searched as "*".
		 */
		private String searchValue;
		/**
		 * Must be set before a new query: makeStandardQuery reads limits and dates from it, and
		 * initialize reads version flags from it and writes the truncation flag back into it.
		 */
		private SettingsView settingsView;
		/**
		 * When true, isShowAmbientReferencingFolderNodeValue returns true whatever the record node
		 * is.
		 */
		private boolean inclusiveSubNodes = false;

		public QuickSearchParams() {
			super();
		}

		public QuickSearchPrepareDocumentQuery getPrepareDocumentQuery() {
			return this.prepareDocumentQuery;
		}

		public String getQuickSearchDefinitionId() {
			return this.quickSearchDefinitionId;
		}

		public String getQuickSearchShortcutDefinitionId() {
			return this.quickSearchShortcutDefinitionId;
		}

		public IResultDlg getResultDlg() {
			return this.resultDlg;
		}

		public String getSearchValue() {
			return this.searchValue;
		}

		public SettingsView getSettingsView() {
			return this.settingsView;
		}

		public void setPrepareDocumentQuery(final QuickSearchPrepareDocumentQuery prepareDocumentQuery) {
			this.prepareDocumentQuery = prepareDocumentQuery;
		}

		public void setQuickSearchDefinitionId(final String quickSearchDefinitionId) {
			this.quickSearchDefinitionId = quickSearchDefinitionId;
		}

		public void setQuickSearchShortcutDefinitionId(final String quickSearchShortcutDefinitionId) {
			this.quickSearchShortcutDefinitionId = quickSearchShortcutDefinitionId;
		}

		public void setResultDlg(final IResultDlg resultDlg) {
			this.resultDlg = resultDlg;
		}

		public void setSearchValue(final String searchValue) {
			this.searchValue = searchValue;
		}

		public void setSettingsView(final SettingsView settingsView) {
			this.settingsView = settingsView;
		}

		/*
		 * Gibt den Wert true, wenn auch Daten der Unterverzeichnisse einbezogen werden sollen
		 * 
		 * @returns true, wenn auch Daten der Unterverzeichnisse einbezogen werden sollen
		 */
		public boolean isSearchInclusivSubNodes() {
			return this.inclusiveSubNodes;
		}

		/*
		 * Setzt den Wert, ob auch Daten der Unterverzeichnisse einbezogen werden sollen
		 * 
		 * @param inclusiveSubNodes true, wenn auch Daten der Unterverzeichnisse einbezogen werden sollen, sonst false.
		 */
		public void setSearchInclusivSubNodes(boolean inclusiveSubNodes) {
			this.inclusiveSubNodes = inclusiveSubNodes;
		}
	}

	/**
	 * Set by the caller or taken over from a cached hit object marked dynamic; when true,
	 * makeStandardQuery marks the cache entry dynamic and stores resultDlgDefinition in it.
	 */
	private boolean dynamicNode = false;

	/**
	 * Only a switch to true exists; once set, makeStandardQuery no longer fills in the result
	 * dialog from the definitions.
	 */
	private boolean isResultDialogMappingByQuickSearchDefinitionDisabled = false;

	private QuickSearchParams quickSearchParams = new QuickSearchParams();

	/**
	 * Forces a new query even when cached hits are restored, by clearing currentSessionObjectName
	 * in initialize.
	 */
	private boolean refresh = false;

	/**
	 * Copied into the cached hit object for dynamic nodes, and later read back from there as the
	 * result dialog.
	 */
	private IResultDlg resultDlgDefinition;

	public QuickSearchResultComponent() {
		super();
	}
	
	/**
	 * The hook is stored in quickSearchParams, so a cached parameter object restored later brings
	 * its own hook with it.
	 */
	public QuickSearchResultComponent(final QuickSearchPrepareDocumentQuery prepareDocumentQuery) {
		super();
		this.quickSearchParams.setPrepareDocumentQuery(prepareDocumentQuery);
	}

	public void disableResultDialogMappingByQuickSearchDefinition() {
		this.isResultDialogMappingByQuickSearchDefinitionDisabled = true;
	}

	public IDirectoryNode getDirectoryNode() {
		return this.quickSearchParams.directoryNode;
	}

	public DirectorySessionObject getDirectoryObject() {
		return this.quickSearchParams.directoryObject;
	}

	public CubeFolder getFolder() {
		return this.quickSearchParams.folder;
	}

	public String getQuickSearchDefinitionId() {
		return this.quickSearchParams.getQuickSearchDefinitionId();
	}

	public String getQuickSearchShortcutDefinitionId() {
		return this.quickSearchParams.getQuickSearchShortcutDefinitionId();
	}

	public INode getRecordNode() {
		return this.quickSearchParams.recordNode;
	}

	public IResultDlg getResultDlgDefinition() {
		return this.resultDlgDefinition;
	}

	public String getSearchValue() {
		return this.quickSearchParams.getSearchValue();
	}

	public SettingsView getSettingsView() {
		return this.quickSearchParams.getSettingsView();
	}

	public IQuickSearchSelectionControl getSelector() {
		return this.quickSearchParams.selector;
	}

	/**
	 * Either restores the tab's cached hits or runs a new query, stores the outcome in the tab
	 * cache, then builds the grid. Timings are collected in a debug buffer that is logged in
	 * finally, even on failure. Always returns false when it completes.
	 */
	@Override
	public boolean initialize() throws EvitaWebException {

		StringBuffer evitaQueryDbg = new StringBuffer();

		try {
			this.getConfiguration().setContextMenuVisibility(true);
			this.getConfiguration().setShowNumbers(true);

			if (this.requestData != null) {

				// An empty name means "run a new query". A first call without reshow takes this
				// path; later calls and reshows use the tab name and reuse the cache.
				this.currentSessionObjectName = "";
				if (!this.firstTimeInitialize || this.reshow) {
					this.currentSessionObjectName = this.getTabSessionName();
				}

				// Refresh wins over the checks above: cached state is still restored below, but
				// the query is executed again.
				if (this.refresh) {
					this.currentSessionObjectName = "";
				}

				// Restores hits, flags, query parameter and, when present, the stored
				// QuickSearchParams from the tab cache.
				if (!this.firstTimeInitialize || this.reshow) {
					final DocumentListSessionObject hitObject = (DocumentListSessionObject) this.getWebSession().getDMSSession().getSearchTabCacheObject(this.getTabSessionName());

					if (hitObject != null) {
						this.hitsList = hitObject.hitsList;
						this.isAssa = hitObject.isAssa();
						this.queryParameter = hitObject.getQueryParameter();
						this.isVerity = hitObject.isVerity();
						// instanceof also rejects a null stored object, so the current parameters
						// stay in place unless a real QuickSearchParams was cached.
						if(hitObject.getObject() instanceof QuickSearchParams)
						{
							this.quickSearchParams = (QuickSearchParams) hitObject.getObject();
						}
					}
				}

				if (this.quickSearchParams != null) {
					final IResultDlg resultDlg = this.quickSearchParams.getResultDlg();

					// Rebuilds the wrapper from the stored dialog; setResultDlgWrapper writes the
					// wrapper's base dialog back into quickSearchParams.
					if (resultDlg != null) {
						this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDlg, this.tabSession));
					}
				}

				if (this.currentSessionObjectName.compareTo("") == 0) {
					long stopWatch = System.currentTimeMillis();
					this.makeStandardQuery();
					if (this.getLog().isDebugEnabled()) {
						evitaQueryDbg.append("# Time taken makeStandardQuery=[" + (System.currentTimeMillis() - stopWatch) + "ms] \n");
					}
					if (this.quickSearchParams.getPrepareDocumentQuery() != null) {

						// The stopwatch is reset only when debugging, and it is only read under
						// the same condition.
						if (this.getLog().isDebugEnabled())
							stopWatch = System.currentTimeMillis();

						this.quickSearchParams.getPrepareDocumentQuery().prepareDocumentQuery(this.queryParameter);

						if (this.getLog().isDebugEnabled()) {
							evitaQueryDbg.append("# Time taken prepareDocumentQuery=[" + (System.currentTimeMillis() - stopWatch) + "ms] \n");
						}

					}

					// When makeStandardQuery built nothing, no query runs and hitsList keeps its
					// earlier value, which is still stored in the session below.
					if (this.queryParameter != null) {
						// The retention flag inherited from the base component chooses between the
						// two retention states.
						if (this.searchRetention) {
							this.queryParameter.setRetentionState(2);
						} else {
							this.queryParameter.setRetentionState(1);
						}

						this.queryParameter.setSelectMode(this.getQuerySelectModeBasedOnResultDlg(this.quickSearchParams.getResultDlg()));

						// Version and root-task filters are applied only on this session type;
						// current-version-only is the inverse of the all-versions setting.
						if (this.getWebSession().getDMSSession().isSedna()) {
							this.queryParameter.setCurrentVersionOnly(!this.quickSearchParams.getSettingsView().isSearchAllVersions());
							this.queryParameter.setRootTaskOnly(this.quickSearchParams.getSettingsView().isRootTaskSearchOnly());
						}

						// Both stopwatches start at the same moment, so the total time differs
						// from the query time only by the debug appends in between.
						final long totalQueryTimeStopWatch = System.currentTimeMillis();
						final long queryTime = System.currentTimeMillis();

						// The handler sees the fully prepared parameter last, just before
						// execution, and can still change it.
						if (this.getQueryProcessHandler() != null) {
							this.getQueryProcessHandler().onProcess(this.queryParameter);
						}

						final IDocumentHitList list = this.documentServer.query(this.queryParameter, this.isession);
						this.getLog().debug("Totalhitcount:" + list.getTotalHitCount());
						final long queryEvitaTime = System.currentTimeMillis() - queryTime;

						if (this.getLog().isDebugEnabled()) {
							evitaQueryDbg.append("# Time taken DocumentServer.query=[" + queryEvitaTime + "ms] \n");
							evitaQueryDbg.append("# Query-Statement[" + this.queryParameter.getQueryToExecute() + "\n");
						}

						if (this.getLog().isDebugEnabled()) {
							evitaQueryDbg.append("# Total Query time=[" + (System.currentTimeMillis() - totalQueryTimeStopWatch) + "ms] \n");
						}

						// Old characterizing words are cleared even when the new result has none.
						if ( this.searchComponent !=null && this.searchComponent.isShowCharacterizingWords()) {
							final List characterizingWords = list.getCharacterizingWords();
							this.searchComponent.getCharacterizingWords().clear();
							if (characterizingWords != null && !characterizingWords.isEmpty()) {
								this.searchComponent.getCharacterizingWords().addAll(characterizingWords);
							}
						}

						// A fresh map replaces any restored hits. The truncation flag is copied
						// into the settings view, which is persisted as part of quickSearchParams.
						this.hitsList = new HitsMap();
						this.hitsList.setQueryExecutionTime(queryEvitaTime);
						this.resultSetTruncated = list.isResultSetTruncated();
						this.quickSearchParams.getSettingsView().setResultSetTruncated(this.resultSetTruncated);

						this.hitsList.setQueryParameter(this.queryParameter);
						this.hitsList.addBatch(list);
						this.hitsList.setTotalHits(list.getTotalHitCount());

					}
				}

			}

			// Stores the hits and the query parameter under the tab name, for both restored and
			// new results.
			this.setHitsInSession(this.getTabSessionName(), true);
			// After a new query the name becomes the tab name, so the next request reads from the
			// cache.
			if (this.currentSessionObjectName == null || this.currentSessionObjectName.compareTo("") == 0) {
				this.currentSessionObjectName = this.getTabSessionName();
			}

			this.navigateForward();
			this.createGrid();

		} catch (final Exception e) {

			if (this.getLog().isDebugEnabled()) {
				this.getLog().debug(BluelineHelper.getIQueryParameterInformation(this.webSession, this.queryParameter));
			}
			this.getLog().error("Exception:", e);
			final EvitaWebException exception = new EvitaWebException(this.intl.getLocaleString("TXT_FEHLER_BEI_DER_ANFRAGE"), e);
			exception.setStackTrace(e.getStackTrace());
			throw exception;
		} finally {
			if (this.getLog().isDebugEnabled()) {
				this.getLog().debug(evitaQueryDbg.toString());
			}
		}

		// Skipped when an exception was thrown.
		this.addExtraHidden();
		return false;
	}

	public boolean isDynamicNode() {
		return this.dynamicNode;
	}

	public boolean isRefresh() {
		return this.refresh;
	}

	public void setDirectoryNode(final IDirectoryNode directoryNode) {
		this.quickSearchParams.directoryNode = directoryNode;
	}

	public void setDirectoryObject(final DirectorySessionObject directoryObject) {
		this.quickSearchParams.directoryObject = directoryObject;
	}

	public void setDynamicNode(final boolean dynamicNode) {
		this.dynamicNode = dynamicNode;
	}

	public void setFolder(final CubeFolder folder) {
		this.quickSearchParams.folder = folder;
	}

	public void setQuickSearchDefinitionId(final String quickSearchDefinitionId) {
		this.quickSearchParams.setQuickSearchDefinitionId(quickSearchDefinitionId);
	}

	public void setQuickSearchShortcutDefinitionId(final String quickSearchShortcutDefinitionId) {
		this.quickSearchParams.setQuickSearchShortcutDefinitionId(quickSearchShortcutDefinitionId);
	}

	public void setRecordNode(final INode recordNode) {
		this.quickSearchParams.recordNode = recordNode;
	}

	/**
	 * reshow makes initialize restore the cached state, and refresh makes it query again anyway.
	 */
	public void setRefresh(final boolean refresh) {
		this.reshow = refresh;
		this.refresh = refresh;
	}
	/**
	 * value must not be null, since its base dialog is copied into quickSearchParams so that it is
	 * persisted with the tab.
	 */
	@Override
	public void setResultDlgWrapper(final ResultDlgWrapperObject value) {
		this.resultDlgWrapper = value;
		this.quickSearchParams.setResultDlg(resultDlgWrapper.getBaseResultDlg());
	}

	public void setResultDlgDefinition(final IResultDlg resultDlg) {
		this.resultDlgDefinition = resultDlg;
	}

	public void setSearchValue(final String searchValue) {
		this.quickSearchParams.setSearchValue(searchValue);
	}

	public void setSettingsView(final SettingsView settingsView) {
		this.quickSearchParams.setSettingsView(settingsView);
	}

	public void setSelector(final IQuickSearchSelectionControl selector) {
		this.quickSearchParams.selector = selector;
	}

	/**
	 * Builds one value descriptor for the descriptor and operator, adds every value to it, and
	 * wraps it in a single expression. For example, class IDs {"A","B"} with "=" give one
	 * expression with two values. The full-text engine comes from the query's database IDs, so
	 * setDatabaseIds must be called first, as makeStandardQuery does. A null expression is not
	 * added.
	 */
	private void addQueryExpression(final String operator, final Query query, final IDescriptor descriptor, final Vector<IQueryExpression> expressions, final ISerClassFactory classFactory, final String[] values)
			throws EvitaWebException {
		final Query.DataBaseParameters dbParams = query.getFullTextEngine(query.getDatabaseIds(), this.getDocumentServer(), this.getSession());

		final IQueryValueDescriptor valueDescriptor = BluelineHelper.getQueryValueDescriptorInstance(this.doxisServer, descriptor, dbParams.fulltextEngine);
		valueDescriptor.setStringOperator(operator);

		for (final String value : values) {
			// Each value is escaped for the operator set on the descriptor, converted to the
			// server format for the descriptor's type and length, and then adapted to the query's
			// wildcard mode.
			String escaped = DescriptorFormatHelper.escape(this.getWebSession(), value, valueDescriptor.getStringOperator());
			String searchValue = DescriptorFormatHelper.convertToServerFormat(webSession, descriptor.getDescriptorType(), descriptor.getDescriptorFormat().getValueType(), descriptor.getLength(), escaped , false);

			valueDescriptor.addValue(DescriptorFormatHelper.handleSearchMode(
					webSession, 
					descriptor, 
					valueDescriptor.getStringOperator(), 
					searchValue, 
					query.isWildCardSearch() ));
		}

		final IQueryExpression expression = classFactory.getExpressionInstance(valueDescriptor, 1, dbParams.fulltextEngine);
		if (expression != null) {
			expressions.add(expression);
		}
	}

	/**
	 * Runs at most one scripting layer, chosen in this order: directory object, then selector,
	 * then folder, then the global scripting. If a directory object exists but it has no scripting
	 * or there is no directory node, nothing runs and the later branches are not tried.
	 */
	private void doScripting(final WebSession session, final IQuickSearchShortcutDefinition quickSearchDefinition) throws Exception {

		final DirectorySessionObject directoryObject = this.getDirectoryObject();
		if (directoryObject != null) {
			final DirectoryScripting scripting = directoryObject.getScripting();
			if (scripting != null && this.getDirectoryNode() != null) {
				// The directory layer first gets a chance to replace the query text; a null or
				// whitespace-only result keeps the text unchanged. The definition-aware hook runs
				// after that in either case.
				String sql = scripting.onExecuteSQLForQuickSearch(this.getDirectoryNode(), this.queryParameter.getQueryText());
				if (sql != null && !"".equals(sql.trim())) {
					BluelineHelper.setQueryText(this.doxisServer, this.queryParameter, sql);
				}

				scripting.onExecuteSQLForQuickSearch(this.getDirectoryNode(), quickSearchDefinition, this.queryParameter);
			}
		} else if (this.quickSearchParams != null && this.quickSearchParams.selector != null) {
			// The cast requires the selector's scripting to implement the quick-search scripting
			// interface.
			final IQuickSearchSelectionControlScripting scripting = (IQuickSearchSelectionControlScripting) this.quickSearchParams.selector.getScripting();
			if (scripting != null) {
				scripting.onExecuteSQLForQuickSearch(this.quickSearchParams.selector, quickSearchDefinition, this.queryParameter);
			}
		} else if (this.quickSearchParams != null && this.quickSearchParams.folder != null) {
			final RecordScripting scripting = this.quickSearchParams.folder.getRecordScripting();
			if (scripting != null) {
				scripting.onExecuteSQLForQuickSearch(this.quickSearchParams.recordNode, quickSearchDefinition, this.queryParameter);
			}
		} else {
			final GlobalScripting scripting = session.getGlobalScripting();
			if (scripting != null) {
				scripting.onExecuteSQLForQuickSearch(quickSearchDefinition, this.queryParameter);
			}
		}
	}

	/**
	 * Collects up to three expressions: the shortcut's descriptor with the search value, the class
	 * IDs, and for dynamic nodes the record node's where condition. It then sets their combination
	 * as the query's external expression.
	 */
	private void prepareAndSetQueryExpression(final IQuickSearchShortcutDefinition quickSearchShortcutDefinition, final IQuickSearchDefinition quickSearchDefinition, final Query query,
			final IQueryParameter queryParameter) throws EvitaWebException {
		String[] classIDs;
		// The shortcut either uses the definition's class IDs or its own list; a null list adds no
		// class filter.
		if (quickSearchShortcutDefinition.isUseDefaultClassIDs()) {
			classIDs = quickSearchDefinition.getClassIDs();
		} else {
			classIDs = quickSearchShortcutDefinition.getClassIDs();
		}

		final IDescriptor descriptor = quickSearchShortcutDefinition.getDescriptor();
		final Vector expressions = new Vector();
		final ISerClassFactory classFactory = BluelineHelper.getClassFactory(this.getDocumentServer());

		if (descriptor != null) {
			String[] searchValues;
			// For example, a null or "" search value becomes {"*"}, so a descriptor shortcut
			// without input still matches every value.
			if (this.quickSearchParams.getSearchValue() != null && !"".equals(this.quickSearchParams.getSearchValue())) {
				searchValues = new String[] { this.quickSearchParams.getSearchValue() };
			} else {
				searchValues = new String[] { "*" };
			}

			this.addQueryExpression(quickSearchShortcutDefinition.getOperator(), query, descriptor, expressions, classFactory, searchValues);
		}

		if (classIDs != null) {
			// Class IDs are matched with "=" on the internal ClassID descriptor.
			this.addQueryExpression("=", query, this.getDocumentServer().getInternalDescriptor(this.getSession(), "ClassID"), expressions, classFactory, classIDs);
		}

		// a cached query parameter means a dynamic node: reuse the node's own where condition
		if (queryParameter != null) {
			final INode recordNode = this.getRecordNode();
			if (recordNode != null && recordNode.getQueryParameter() != null) {
				final String queryText = recordNode.getQueryParameter().getQueryText();
				// The text is trimmed and split on "where" in any case. For example, "SELECT *
				// FROM t WHERE a=1" gives "a=1". A further occurrence of "where" ends the part
				// that is used.
				final String[] queryParts = queryText.trim().split("(?i)where");

				if (queryParts.length > 1) {
					final String whereCondition = queryParts[1].trim();
					expressions.add(classFactory.getExpressionInstance(whereCondition));
					// Replaces the database IDs set by makeStandardQuery with those of the cached
					// parameter.
					query.setDatabaseIds(BluelineHelper.getDatabaseIdsForDatabaseNames(queryParameter.getDatabaseNames(), this.webSession));
				}
			}
		}

		// With no expressions the query keeps no external expression.
		if (expressions.isEmpty()) {
			return;
		} else {
			// The first expression is passed as the start and also inside the full list.
			final IQueryExpression finalExpression = (IQueryExpression) expressions.get(0);

			query.setExternalQueryExpression(Query.makeQueryExpression(finalExpression, expressions, classFactory));
		}
	}

	/**
	 * Loads the definitions, checks right code 4 on the quick-search definition and then on the
	 * shortcut, and builds a Query from the settings view and the definitions. It then lets
	 * scripting adjust the result. If a check fails or the shortcut is missing, it returns quietly
	 * and this.queryParameter is left unchanged.
	 */
	@Override
	protected void makeStandardQuery() throws EvitaWebException {
		final DocumentListSessionObject hitObject = (DocumentListSessionObject) this.getWebSession().getDMSSession().getSearchTabCacheObject(this.getTabSessionName());

		// Without a definition id, the parameters are taken from the cache entry, cast without a
		// type check.
		if (hitObject != null && this.quickSearchParams.getQuickSearchDefinitionId() == null) {
			this.quickSearchParams = (QuickSearchParams) hitObject.getObject();
		}

		final IMetaDataConnector mdc = this.documentServer.getMetaDataConnector(this.getSession());
		final ISecurityManager secManager = this.documentServer.getSecurityManager();
		final IQuickSearchDefinition quickSearchDefinition = mdc.getQuickSearchDefinition(this.quickSearchParams.getQuickSearchDefinitionId());

		IQueryParameter queryParameter = null;
		// The cached parameter is used later only when the entry is a dynamic node.
		if (hitObject != null) {
			queryParameter = hitObject.getQueryParameter();
		}

		if (this.isDynamicNode()) {
			hitObject.setDynamicNode(true);
			hitObject.setResultDlg(this.getResultDlgDefinition());
		}

		if (hitObject != null && hitObject.isDynamicNode()) {
			this.setDynamicNode(true);
		}

		if (secManager.hasRight(this.getSession(), quickSearchDefinition, 4L)) {
			final IQuickSearchShortcutDefinition quickSearchShortcutDefinition = mdc.getQuickSearchShortcutDefinition(this.quickSearchParams.getQuickSearchShortcutDefinitionId());
			if (quickSearchShortcutDefinition != null) {
				if (secManager.hasRight(this.getSession(), quickSearchShortcutDefinition, 4L)) {
					String[] databaseNames;
					// The shortcut's database IDs override the definition's when non-empty; null
					// or an empty array falls back to the definition.
					if (quickSearchShortcutDefinition.getDatabaseIDs() != null && quickSearchShortcutDefinition.getDatabaseIDs().length != 0) {
						databaseNames = quickSearchShortcutDefinition.getDatabaseIDs();
					} else {
						databaseNames = quickSearchDefinition.getDatabaseIDs();
					}

					// Result dialog precedence: the dialog stored for a dynamic node; otherwise an
					// already set dialog; otherwise the shortcut's dialog, then the definition's,
					// unless mapping was disabled.
					if (hitObject != null && hitObject.isDynamicNode()) {
						this.quickSearchParams.setResultDlg(hitObject.getResultDlg());
					} else if (this.quickSearchParams.getResultDlg() == null && !this.isResultDialogMappingByQuickSearchDefinitionDisabled) {
						if (quickSearchShortcutDefinition.getResultDlg() == null) {
							this.quickSearchParams.setResultDlg(quickSearchDefinition.getResultDlg());
						} else {
							this.quickSearchParams.setResultDlg(quickSearchShortcutDefinition.getResultDlg());
						}
					}

					// Dates are parsed with the user's preferred pattern; a parse failure is
					// logged and leaves that bound unset, and the search continues.
					final String evitaDateFormat = EvitaWebHelper.getUserPreferenceForDate(this.webSession.getUserPreferences());
					final SimpleDateFormat dateFormat = new SimpleDateFormat(evitaDateFormat);

					final Query query = new Query();
					query.setResultDlg(this.quickSearchParams.getResultDlg());

					final SettingsView settingsView = this.quickSearchParams.getSettingsView();

					query.setMaximumHits(settingsView.getMaximumHits());
					query.setHitLimit(settingsView.getHitLimit());

					query.setMaxTime(settingsView.getMaximumDuration());

					// An open start or end range ignores the stored date entirely.
					if (!settingsView.isStartRangeOpen()) {
						final String startDate = settingsView.getStartDate();
						if (startDate != null && !startDate.isEmpty()) {
							try {
								query.setDateFrom(dateFormat.parse(startDate));
							} catch (final ParseException e) {
								this.getLog().error("", e);
							}
						}
					}

					if (!settingsView.isEndRangeOpen()) {
						final String endDate = settingsView.getEndDate();
						if (endDate != null && !endDate.isEmpty()) {
							try {
								query.setDateTo(dateFormat.parse(endDate));
							} catch (final ParseException e) {
								this.getLog().error("", e);
							}
						}
					}

					query.setStartRangeOpen(settingsView.isStartRangeOpen());
					query.setEndRangeOpen(settingsView.isEndRangeOpen());

					query.setDatabaseIds(databaseNames);
					query.setWebSession(this.webSession);

					// The wildcard flag is later passed to handleSearchMode for each search value.
					query.setWildCardSearch(settingsView.getSearchMode() == 2);

					// A dynamic node takes its hit-limit threshold from the cached parameter, does
					// not set the user maximum, and reuses the node's where condition; otherwise
					// the thresholds come from the settings view.
					if (queryParameter != null && hitObject != null && hitObject.isDynamicNode()) {
						query.setHitLimitThreshold(queryParameter.getHitLimitThreshold());
						this.prepareAndSetQueryExpression(quickSearchShortcutDefinition, quickSearchDefinition, query, queryParameter);
					} else {
						query.setUserMaxHits(settingsView.getUserMaxHits());
						query.setHitLimitThreshold(settingsView.getHitLimitThreshold());
						this.prepareAndSetQueryExpression(quickSearchShortcutDefinition, quickSearchDefinition, query, null);
					}

					query.setAllowTrimSearchValues(false);

					// Scripting runs after makeQuery, so it works on the final parameter object.
					this.queryParameter = query.makeQuery();

					try {
						this.doScripting(this.webSession, quickSearchShortcutDefinition);
					} catch (final Exception e) {
						this.getLog().error("Exception:", e);
						final EvitaWebException exception = new EvitaWebException(e.getMessage(), e);
						exception.setStackTrace(e.getStackTrace());
						throw exception;
					}
					this.isAssa = query.isAssa();
					this.isVerity = query.isVerity();
				}
			}
		}

	}

	@Override
	protected void setHitsInSession(final String sessionName) {
		this.setHitsInSession(sessionName, true);
	}

	/**
	 * Does nothing when the tab has no cache entry yet. When storeQueryParameter is false, the
	 * previously stored query parameter is kept.
	 */
	protected void setHitsInSession(final String sessionName, final boolean storeQueryParameter) {
		final DocumentListSessionObject hitObject = (DocumentListSessionObject) this.getWebSession().getDMSSession().getSearchTabCacheObject(this.getTabSessionName());

		if (hitObject == null) {
			return;
		}

		hitObject.hitsList = this.hitsList;
		hitObject.setAssa(this.isAssa);
		hitObject.setVerity(this.isVerity);
		if (storeQueryParameter) {
			hitObject.queryParameter = this.queryParameter;
		}
		// Storing the parameter object lets a reshow restore the search inputs together with the
		// hits.
		hitObject.setObject(this.quickSearchParams);
	}
	
	public boolean isSearchInclusivSubNodes() {
		return this.quickSearchParams.isSearchInclusivSubNodes();
	}
	
	public void setSearchInclusivSubNodes(boolean inclusiveSubNodes) {
		this.quickSearchParams.setSearchInclusivSubNodes(inclusiveSubNodes);
	}
	
	/*
	 * Provides node based on directory or folder structure. In case the QuickSearchResultComponent instance is using NodeDirectory nor NodeRecordFolder NULL is returned.
	 */
	@Override
	protected IInformationObject getSourceFolderOrDirectoryIfExisting() {
		// The record folder wins when both a folder and a directory node are set.
		if (this.getFolder() != null) {
			return this.getFolder().getFolder();
		} else if (this.getDirectoryNode() != null) {
			return this.getDirectoryNode().getDirectoryObject();
		} else {
			return null;
		}
	}
	
	/*
	 * Forwards decision if ambient referencing node or quick search node information should be visible as corresponding result table column.
	 */
	@Override
	protected boolean isShowAmbientReferencingFolderNodeValue() {
		// session or node based provide information
		boolean result = false;
		
		// When sub-nodes are not included, this is true only for a dynamic record node whose query
		// definition type is ALL_REFERENCED_DOCS; a static node or one without a query definition
		// gives false.
		if( this.isSearchInclusivSubNodes() ) {
			// session information based
			result = true;
		} else {
			// node configuration based
			result = this.getRecordNode() != null && 
					FMNodeType.DYNAMIC.equals( this.getRecordNode().getType() ) &&
					this.getRecordNode().getQueryDefinition() != null &&
					FMQueryType.ALL_REFERENCED_DOCS.equals( this.getRecordNode().getQueryDefinition().getType() );
		}
		
		
		return result;
	}

}
