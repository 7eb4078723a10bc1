// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IReferencingLinksManager;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.LinkType;
import de.serac.bluelineimpl.interfaces.IInternalDocumentHitList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The result of a search: the objects found, in order. */
public class DocumentHitList implements IInternalDocumentHitList, IReferencingLinksManager {
	private final List<IInformationObject> objects;
	private final long totalHitCount;
	private final List<String> words;

	/** Creates the hit list; totalHitCount counts the hits before the limit cut them. */
	public DocumentHitList(List<IInformationObject> objects, long totalHitCount, List<String> words) {
		this.objects = new ArrayList<IInformationObject>(objects);
		this.totalHitCount = totalHitCount;
		this.words = words;
	}

	/** Returns the search words found in the object's descriptor values. */
	public String[] getHighlightInformation2(IInformationObject informationObject) {
		List<String> l = new ArrayList<String>();
		String text = getHotSpot2(informationObject).toLowerCase();
		for (String w : words) {
			if (!w.isEmpty() && text.contains(w.toLowerCase())) {
				l.add(w);
			}
		}
		return l.toArray(new String[0]);
	}

	@Override
	public List<String> getCharacterizingWords() {
		return words;
	}

	@Override
	public IDocument[] getDocumentObjects() {
		return getDocuments();
	}

	@Override
	public IDocument[] getDocuments() {
		List<IDocument> l = new ArrayList<IDocument>();
		for (IInformationObject o : objects) {
			if (o instanceof IDocument) {
				l.add((IDocument) o);
			}
		}
		return l.toArray(new IDocument[0]);
	}

	@Override
	public IHitListInfo[] getHitListInfos(IDocument document) {
		return new IHitListInfo[0];
	}

	@Override
	public String getHotSpot2(IInformationObject informationObject) {
		StringBuilder sb = new StringBuilder();
		for (com.sytavia.blueline.IValueDescriptor vd : informationObject.getDescriptorList()) {
			for (String v : vd.getStringValues()) {
				sb.append(sb.length() == 0 ? "" : " ").append(v);
			}
		}
		return sb.toString();
	}

	@Override
	public IInformationObject[] getInformationObjects() {
		return objects.toArray(new IInformationObject[0]);
	}

	@Override
	public IReferencingLinksManager getReferencingLinksManager() {
		return this;
	}

	@Override
	public List<ILink> getLinks(IInformationObject informationObject, LinkType linkType, boolean resolve) {
		return informationObject instanceof com.sytavia.sedna.client.bluelineimpl.document.Document ? ((com.sytavia.sedna.client.bluelineimpl.document.Document) informationObject).getLinks() : new ArrayList<ILink>();
	}

	@Override
	public List<ILink> getLinksFromAmbientInformationObject(IInformationObject informationObject, LinkType linkType, boolean resolve, IInformationObject ambient) {
		return getLinks(informationObject, linkType, resolve);
	}

	@Override
	public int getScore2(IInformationObject informationObject) {
		return getHighlightInformation2(informationObject).length;
	}

	@Override
	public long getTotalHitCount() {
		return totalHitCount;
	}

	@Override
	public boolean isResultSetTruncated() {
		return totalHitCount > objects.size();
	}

	@Override
	public void replaceInformationObject(IDocument oldDocument, IDocument newDocument) {
		int i = objects.indexOf(oldDocument);
		if (i >= 0) {
			objects.set(i, newDocument);
		}
	}

	@Override
	public Map<String, IDocument> getDocumentMap() {
		Map<String, IDocument> m = new LinkedHashMap<String, IDocument>();
		for (IDocument d : getDocuments()) {
			m.put(d.getID(), d);
		}
		return m;
	}

	@Override
	public Map<String, IInformationObject> getInformationObjectMap() {
		Map<String, IInformationObject> m = new LinkedHashMap<String, IInformationObject>();
		for (IInformationObject o : objects) {
			m.put(o.getID(), o);
		}
		return m;
	}
}
