/*
 * Static helpers for viewing documents. They map numeric or string codes to viewer-type and
 * view-mode enums, falling back to DEFAULT, and reload a document before reinitialising masks in
 * other tabs that show it. They also locate a representation's part documents by temporary ID and
 * turn them into client PartDocument objects, where mail parts are parsed by MailDocumentHelper.
 * Part IDs come from the IInternalDocumentPart cast in getPartDocumentId, and both the lookup and
 * the conversion depend on it.
 */
package com.sytavia.cube.server.dms.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.options.EnumViewMode;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;

import de.serac.bluelineimpl.interfaces.IInternalDocument;
import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import org.apache.log4j.Logger;

public class DocumentHelper {

	private static final Logger	LOG	= Logger.getLogger(DocumentHelper.class);

	// Prevents instantiation.
	private DocumentHelper () {}

	/**
	 * Linear scan that returns the first constant whose getValue matches; an unknown code yields
	 * DEFAULT rather than null.
	 */
	public static EnumViewerType getEnumViewerType (final int value) {
		for (final EnumViewerType en : EnumViewerType.values ()) {
			if (en.getValue () == value) return en;
		}
		return EnumViewerType.DEFAULT;
	}

	/**
	 * A null or empty string returns DEFAULT silently, while a non-numeric one such as "abc" logs
	 * the NumberFormatException and also returns DEFAULT; "2" is parsed and resolved by the int
	 * overload.
	 */
	public static EnumViewerType getEnumViewerType (final String value) {
		try {
			if (value != null && !value.isEmpty ()) {
				final int intValue = Integer.parseInt (value);
				return getEnumViewerType (intValue);
			}
		}
		catch (final NumberFormatException nfe) {
			LOG.error ("", nfe);
		}
		return EnumViewerType.DEFAULT;
	}

	public static EnumViewMode getEnumViewMode (final int value) {
		for (final EnumViewMode en : EnumViewMode.values ()) {
			if (en.getValue () == value) return en;
		}
		return EnumViewMode.DEFAULT;
	}

	/**
	 * Internal documents are refreshed through the two-flag internal refresh and others through
	 * the plain refresh; the mask update runs only after the document is refreshed.
	 */
	public static void refreshDocumentAndMask (final IDocument doc, final String openedTabSession, final WebSession webSession) {
		if (doc instanceof IInternalDocument) {
			((IInternalDocument)doc).refresh (true, true);
		}
		else {
			doc.refresh ();
		}
		DocumentHelper.refreshMaskFromDocument (webSession, openedTabSession, doc);
	}

	public static void refreshMaskFromDocument (final WebSession webSession, final String openedTabSession, final IDocument doc) {
		for (final Mask mask : webSession.getCache ().getMasks ().values ()) {
			final WebSession maskWebSession = mask.getWebSession ();
			// Masks of the tab session that triggered the refresh are skipped, as are masks not
			// holding a document equal to doc; each match is reinitialised and pushed to its
			// client, and a failure is logged so the loop continues with the remaining masks.
			if (!maskWebSession.getSubSessionName ().equals (openedTabSession) && (mask instanceof MaskWithDocumentValue) && doc.equals (((MaskWithDocumentValue)mask).getDocument ())) {
				try {
					mask.initialize ();
					WebSocketHelper.sendUpdateMaskToClient (mask.getTabSession (), mask.getWebSession ());
				}
				catch (final EvitaWebException e) {
					LOG.error ("Can't rollback mask", e);
				}
			}
		}
	}

	public static String getPartDocumentId (final IDocumentPart partDocument) {
		// A part that does not implement IInternalDocumentPart makes this cast throw
		// ClassCastException.
		return ((IInternalDocumentPart)partDocument).getTemporaryID ();
	}

	public static IDocumentPart getPartDocumentForId (final String partDocumentId, final IRepresentation extractionRepresentation) {
		// A null or empty ID returns null without touching the representation; otherwise the parts
		// are scanned in order and the first with an equal temporary ID is returned, or null when
		// none matches.
		if (partDocumentId == null || partDocumentId.isEmpty ()) return null;
		final int partCount = extractionRepresentation.getPartDocumentCount ();
		for (int i = 0; i < partCount; i++) {
			final IDocumentPart pd = extractionRepresentation.getPartDocument (i);

			if (partDocumentId.equals (DocumentHelper.getPartDocumentId (pd))) return pd;
		}
		return null;
	}
	/**
	 * Für die Darstellung im Cube-Client (PdfViewer) wird ein Name für das PartDocument gesucht.
	 */
	public static PartDocument createCubePartDocument (final int repNo, final int partNo, final IDocumentPart partDocument, final WebSession session) {
		final String partMimeType = partDocument.getMimeType ();
		final String filename = partDocument.getFilename ();
		// A non-mail part gets a PartDocument carrying only its temporary ID; a mail part is
		// parsed, and when parsing throws EvitaWebException it falls back to that same ID-only
		// object.
		if (!MailDocumentHelper.isMail (partMimeType, filename)) {
			final String partDocumentId = DocumentHelper.getPartDocumentId (partDocument);
			return new PartDocument (partDocumentId);
		}
		else {
			try {
				return MailDocumentHelper.parseMailDocumentPart (repNo, partNo, partDocument, session);
			}
			catch (final EvitaWebException e) {
				LOG.error ("", e);
				final String partDocumentId = DocumentHelper.getPartDocumentId (partDocument);
				return new PartDocument (partDocumentId);
			}
		}
	}
}
