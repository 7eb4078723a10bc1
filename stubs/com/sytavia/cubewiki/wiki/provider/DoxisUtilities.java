// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.provider;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.server.ClientProfile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Finds wiki pages in the document server. */
public final class DoxisUtilities {

	private DoxisUtilities() {
	}

	/**
	 * @return the names of the databases that hold wiki pages: those with the title and the
	 *         namespace descriptor of the wiki profile
	 * @throws IllegalStateException if the wiki is not configured or no database holds pages
	 */
	public static String[] getQueryDatabases(WebSession session) {
		ClientProfile profile = session.getWikiObjects().getWikiSession().getClient();
		if (!profile.isValidWikiProfile()) {
			throw new IllegalStateException("The wiki profile is not configured.");
		}
		List<String> names = new ArrayList<>();
		for (IDatabase db : session.getDMSSession().getSession().getDatabases()) {
			List<String> ids = Arrays.asList(db.getAssignedDescriptorIDs());
			if (ids.contains(profile.getTitelDescriptor().getId()) && ids.contains(profile.getNameSpaceDescriptor().getId())) {
				names.add(db.getDatabaseName());
			}
		}
		if (names.isEmpty()) {
			throw new IllegalStateException("No database holds wiki pages.");
		}
		return names.toArray(new String[0]);
	}

	/**
	 * Finds the pages of a namespace, or the page of one title in it.
	 *
	 * @param title the title, or null for all pages of the namespace
	 * @return the documents holding the pages
	 */
	public static IDocument[] searchDocuments(String title, String namespace, WebSession session) {
		ClientProfile profile = session.getWikiObjects().getWikiSession().getClient();
		ISerClassFactory factory = session.getDMSSession().getDocumentServer().getClassFactory();
		IQueryExpression expression = factory.getExpressionInstance(profile.getNameSpaceDescriptor(), new String[] { namespace });
		if (title != null) {
			expression = factory.getExpressionInstance(factory.getExpressionInstance(profile.getTitelDescriptor(), new String[] { title }),
					expression, 0);
		}
		IDocumentHitList hits = session.getDMSSession().getDocumentServer().query(
				factory.getQueryParameterInstance(session.getDMSSession().getSession(), getQueryDatabases(session), expression, new Date(0),
						new Date()),
				session.getDMSSession().getSession());
		return hits.getDocuments();
	}

	/**
	 * Finds the document of a wiki page.
	 *
	 * @param title the page title
	 * @param namespace the namespace
	 * @param version the version wanted; empty for the current one
	 * @return the document, or null if there is no page
	 */
	public static IDocument searchDocument(String title, String namespace, String version, WebSession session) {
		for (IDocument document : searchDocuments(title, namespace, session)) {
			if (version == null || version.isEmpty() || version.equals(document.getVersionNo())) {
				return document;
			}
		}
		return null;
	}
}
