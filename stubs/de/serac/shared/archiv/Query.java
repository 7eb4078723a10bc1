// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.shared.archiv;

import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryParameter;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/** A query of an ITA server; each query gets the next order id. */
public class Query extends QueryParameter {

	private static final AtomicLong ORDERS = new AtomicLong();

	private final long orderID = ORDERS.incrementAndGet();

	/** Creates the query. */
	public Query(ISession session, String[] databaseNames, IQueryExpression expression, Date startDate, Date endDate) {
		super(session, databaseNames, expression, startDate, endDate);
	}

	/** @return the order id of the query */
	public long getOrderID() {
		return orderID;
	}
}
