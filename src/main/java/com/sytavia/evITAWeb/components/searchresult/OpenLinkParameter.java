/*
 * Groups a document server, a document, sessions and several flags into one object of public
 * fields with no behaviour.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.session.objects.WebSession;

/**
 * Fields have no initialisers, so references stay null and flags false until a caller sets them.
 */
public class OpenLinkParameter {
	public IDocumentServer docServer;
	public IDocument document;
	public String imageName;
	public ISession isession;
	public String subSession;
	public String oldSubSession;
	public String tabSession;
	public WebSession webSession;
	public boolean isAssa;
	public boolean isVerity;
	public boolean isFolder;
	public boolean isIndexOnly;
	public boolean isSearchRetention;
	public String wikiTitle;
}
