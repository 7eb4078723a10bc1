// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.Date;

import com.sytavia.blueline.IOrderByExpression;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.QuerySelectMode;
import com.sytavia.blueline.QueryPart;
import com.sytavia.blueline.VersionIdentifier;
import de.serac.bluelineimpl.interfaces.IInternalQueryParameter;
import java.util.List;

/** The parameters of a search: databases, condition, time range, limits, sort order or fixed ids. */
public class QueryParameter implements IInternalQueryParameter {
	private final ISession session;
	private final String[] databaseNames;
	private IQueryExpression expression;
	private Date startDate;
	private Date endDate;
	private int maxHits;
	private int hitLimit;
	private int hitLimitThreshold;
	private int timeLimit;
	private int retentionState;
	private boolean currentVersionOnly = true;
	private boolean rootTaskOnly;
	private boolean showHotSpot;
	private IOrderByExpression orderBy = new OrderByExpression();
	private String[] documentIDs;
	private VersionIdentifier versionIdentifier;
	private QuerySelectMode selectMode;

	/** Creates the parameters. */
	public QueryParameter(ISession session, String[] databaseNames, IQueryExpression expression, Date startDate, Date endDate) {
		this.session = session;
		this.databaseNames = databaseNames == null ? new String[0] : databaseNames;
		this.expression = expression;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/** Returns the session the search runs in. */
	public ISession getSession() {
		return session;
	}

	/** Returns the condition. */
	public IQueryExpression getExpression() {
		return expression;
	}

	/** Returns the fixed ids to search in, or null. */
	public String[] getDocumentIDs() {
		return documentIDs;
	}

	/** Returns the search as the server would run it. */
	public String getSEDNAQuery() {
		return getQueryToExecute();
	}

	@Override
	public void close() {
		expression = null;
	}

	@Override
	public String[] getDatabaseNames() {
		return databaseNames;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	public int getHitLimit() {
		return hitLimit;
	}

	@Override
	public int getHitLimitThreshold() {
		return hitLimitThreshold;
	}

	@Override
	public int getMaxHits() {
		return maxHits;
	}

	@Override
	public IOrderByExpression getOrderByExpression() {
		return orderBy;
	}

	@Override
	public String getQueryText() {
		return expression == null ? "" : expression.toString();
	}

	@Override
	public String getQueryToExecute() {
		return getQueryStatement(session, null);
	}

	/** The in-memory server adds no condition of its own to a search. */
	@Override
	public String getExtendedWhere() {
		return null;
	}

	/** The statement as the server gives it, closed by ';'. */
	@Override
	public String getQueryStatement(ISession session, List<QueryPart> omittedParts) {
		boolean from = omittedParts == null || !omittedParts.contains(QueryPart.FROM);
		return "SELECT" + (from ? " FROM " + String.join(",", databaseNames) : "") + (expression == null ? "" : " WHERE " + expression) + ";";
	}

	@Override
	public int getRetentionState() {
		return retentionState;
	}

	@Override
	public Date getSearchEnd() {
		return endDate;
	}

	@Override
	public Date getSearchStart() {
		return startDate;
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	@Override
	public int getTimeLimit() {
		return timeLimit;
	}

	@Override
	public boolean isCurrentVersionOnly() {
		return currentVersionOnly;
	}

	@Override
	public boolean isRootTaskOnly() {
		return rootTaskOnly;
	}

	@Override
	public boolean isShowHotSpot() {
		return showHotSpot;
	}

	@Override
	public void setCurrentVersionOnly(boolean currentVersionOnly) {
		this.currentVersionOnly = currentVersionOnly;
	}

	@Override
	public void setExpression(IQueryExpression expression) {
		this.expression = expression;
	}

	@Override
	public void setHitLimit(int hitLimit) {
		this.hitLimit = hitLimit;
	}

	@Override
	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}

	@Override
	public void setMaxHits(int maxHits) {
		this.maxHits = maxHits;
	}

	@Override
	public void setOrderByExpression(IOrderByExpression orderBy) {
		this.orderBy = orderBy;
	}

	@Override
	public void setRetentionState(int retentionState) {
		this.retentionState = retentionState;
	}

	@Override
	public void setRootTaskOnly(boolean rootTaskOnly) {
		this.rootTaskOnly = rootTaskOnly;
	}

	@Override
	public void setSelectMode(QuerySelectMode selectMode) {
		this.selectMode = selectMode;
	}

	/** Returns the select mode. */
	public QuerySelectMode getSelectMode() {
		return selectMode;
	}

	@Override
	public void setShowHotSpot(boolean showHotSpot) {
		this.showHotSpot = showHotSpot;
	}

	@Override
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	@Override
	public void setDocumentIDs(String[] documentIDs) {
		this.documentIDs = documentIDs;
	}

	@Override
	public void setVersionIdentifier(VersionIdentifier versionIdentifier) {
		this.versionIdentifier = versionIdentifier;
	}

	/** Returns the version identifier. */
	public VersionIdentifier getVersionIdentifier() {
		return versionIdentifier;
	}
}
