/*
 * Static helpers for document lookups against a document server and for a representation's default
 * label. getLatestVersionOfITADocument works through a DoxisServer's ITA session and also returns
 * null for null inputs. getVersionOfCSBDocument uses the web session's DMS session and chooses its
 * lookup by server kind. Both lookups log an exception from the server call and return null
 * instead of throwing.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <b>Hinweis:</b><br/>
 * Reine Hilfsklasse!
 */
public class ITAHelper {

  private static final Logger log = Logger.getLogger(ITAHelper.class);

  /**
   * Stellt den Default Text f&uuml;r eine Representation zur Verf&uuml;gung
   * 
   * @param webSession
   * @param idx
   * @return
   */
  public static String getDefaultRepresentationDescription(final WebSession webSession, final int idx) {
    // With index 2, the result is "<", then the localized TXT_REPRESENTATION text, then ":2" and
    // ">".
    return "<" + webSession.getLocalization().getLocaleString("TXT_REPRESENTATION") + ":" + idx + ">";
  }

  /**
   * Holt die aktuellste Version eines Dokuments
   * 
   * @param doxisServer
   * @param doc
   * @return die aktuellste Version oder null
   */
  public static IDocument getLatestVersionOfITADocument(final DoxisServer doxisServer, final IDocument doc) {
    if (doxisServer != null && doc != null) {
      final IDocumentServer documentServer = doxisServer.getDocumentServer();
      final ISession session = doxisServer.getITASession();
      IDocument latestVersion = null;
      // A missing server or session leaves latestVersion null, and that null is returned
      // unchanged.
      if (documentServer != null && session != null) {
        try {
          latestVersion = documentServer.searchLatestVersion(doc, session);
        } catch (final Exception e) {
          log.error("Exception in search latest version", e);
        }
      }
      return latestVersion;
    }
    return null;
  }

  /**
   * Holt eine Version eines CSB-Dokuments
   * 
   * @param webSession
   * @param objectID
   * @param vi
   * @return die gefundene Version oder null
   */
  public static IInformationObject getVersionOfCSBDocument(final WebSession webSession, final String objectID, final VersionIdentifier vi) {
    // Requires a non-null web session that has a DMS session; neither is checked here.
    final IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
    final ISession session = webSession.getDMSSession().getSession();
    // Both branches require an IInternalDocumentServer; any other server type returns null without
    // a lookup.
    if (documentServer != null && session != null && documentServer instanceof IInternalDocumentServer) {
      try {
        if (!BluelineHelper.isSednaServer(documentServer)) {
          // Non-Sedna servers ignore vi and search for the latest version of the document resolved
          // from objectID.
          return documentServer.searchLatestVersion(BluelineHelper.getDocument(webSession, "", objectID), session);
        } else {
          final IInternalDocumentServer idocSvr = (IInternalDocumentServer) documentServer;
          final List<String> identifierList = new ArrayList<String>();
          identifierList.add(objectID);
          log.debug("Input Doc Id=" + objectID);
          // Sedna servers fetch the object through a one-element ID list at the given version
          // identifier.
          final IDocumentHitList list = idocSvr.getDocumentsByIds(identifierList, session, vi);
          if (list == null)
            return null;
          final IInformationObject[] objs = list.getInformationObjects();
          if (objs == null)
            return null;
          // The first hit is returned, and an empty array falls through to null.
          for (int i = 0; i < objs.length; i++) {
            final IInformationObject itemObj = objs[i];
            final String test = itemObj.getDocumentID().getID();
            log.debug(vi.toString() + ":" + test);
            return itemObj;
          }
          return null;

        }
      } catch (final Exception e) {
        log.error("Exception in search latest version", e);
      }
    }
    return null;
  }

}
