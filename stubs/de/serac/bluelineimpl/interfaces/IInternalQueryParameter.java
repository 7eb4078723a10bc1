// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.QueryPart;
import java.util.List;

/** Implementation side of a query. */
public interface IInternalQueryParameter extends IQueryParameter {
	/** @return the extra condition added to the query, or null */
	String getExtendedWhere();

	/** @return the query statement without the given parts */
	String getQueryStatement(ISession session, List<QueryPart> omittedParts);
}
