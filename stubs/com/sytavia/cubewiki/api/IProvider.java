// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.api;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.cubewiki.wiki.model.WikiPageInfo;
import java.util.List;
import java.util.Optional;

/** Source of the wiki pages. */
public interface IProvider {

	/**
	 * @return the page stored in the document, or null if it has no text
	 * @throws EvitaWebException if the page text cannot be read
	 */
	WikiPage getPage(String topic, String namespace, IDocument document, WebSession session) throws EvitaWebException;

	/** @return the page of the topic, if there is one */
	Optional<WikiPageInfo> getPageWithTopic(String topic, WebSession session);

	/** @return the pages of a namespace */
	List<WikiPageInfo> getAllPagesWithNamespace(String namespace, WebSession session);
}
