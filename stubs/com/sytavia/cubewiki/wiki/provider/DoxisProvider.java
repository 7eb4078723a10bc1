// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.provider;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.cubewiki.api.IProvider;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.cubewiki.wiki.model.WikiPageInfo;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Wiki pages stored as documents: title and namespace descriptors, the text as first part. */
public class DoxisProvider implements IProvider {

	@Override
	public WikiPage getPage(String topic, String namespace, IDocument document, WebSession session) throws EvitaWebException {
		if (document.getPartDocumentCount(0) == 0) {
			return null;
		}
		try (InputStream in = document.getPartDocument(0, 0).getRawDataAsStream()) {
			return new WikiPage(new String(in.readAllBytes(), StandardCharsets.UTF_8), document);
		} catch (IOException e) {
			throw new EvitaWebException(e);
		}
	}

	@Override
	public Optional<WikiPageInfo> getPageWithTopic(String topic, WebSession session) {
		IDocument document = DoxisUtilities.searchDocument(ServletUtil.cutNamespace(topic), ServletUtil.getNamespaceFromTopic(topic), "",
				session);
		return document == null ? Optional.empty()
				: Optional.of(new WikiPageInfo(WikiUtil.getWikiTopic(session, document), document.getDocumentID().getID()));
	}

	@Override
	public List<WikiPageInfo> getAllPagesWithNamespace(String namespace, WebSession session) {
		List<WikiPageInfo> pages = new ArrayList<>();
		for (IDocument document : DoxisUtilities.searchDocuments(null, namespace, session)) {
			pages.add(new WikiPageInfo(WikiUtil.getWikiTopic(session, document), document.getDocumentID().getID()));
		}
		return pages;
	}
}
