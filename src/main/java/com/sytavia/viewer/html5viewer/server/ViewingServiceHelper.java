/*
 * Static helpers for the server side of a browser document viewer: they convert between the
 * Blueline document model (documents, representations, parts, overlay layers, overlays,
 * highlights) and the transfer objects sent to the client, in both directions. State for each
 * ticket lives in a ViewerSessionObject that ViewerSessionObjects looks up from the HTTP session;
 * the helpers read its document, session, deleted-parts map, cached executor maps and highlight
 * registrations. Outgoing data flows from getPart and getPage through getLayers, createLayer and
 * createOverlay. Incoming edits flow through updateLayer, createAndFillTempSaveReturnObject,
 * createNewOverlay and updateOverlay. Search and highlight navigation go to the part's imaging
 * service connector and come back as HighlightOverlay objects in 1200 DPI coordinates, and
 * failures are turned into RPCException by throwRPCException.
 */
package com.sytavia.viewer.html5viewer.server;

import com.sytavia.blueline.IArrowOverlay;
import com.sytavia.blueline.ICommentOverlay;
import com.sytavia.blueline.ICreator;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IFreehandOverlay;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.ILinkOverlay;
import com.sytavia.blueline.IMarkerOverlay;
import com.sytavia.blueline.INoteOverlay;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IShapeOverlay;
import com.sytavia.blueline.IStampOverlay;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.ShapeType;
import com.sytavia.blueline.imagingservice.FaultType;
import com.sytavia.blueline.imagingservice.FindDirection;
import com.sytavia.blueline.imagingservice.HighlightNavigationMode;
import com.sytavia.blueline.imagingservice.IExtendedHighlight;
import com.sytavia.blueline.imagingservice.IFindDescription;
import com.sytavia.blueline.imagingservice.IFindPosition;
import com.sytavia.blueline.imagingservice.IFindResult;
import com.sytavia.blueline.imagingservice.IHighlightNavigator;
import com.sytavia.blueline.imagingservice.IHighlightPosition;
import com.sytavia.blueline.imagingservice.IHighlightResult;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.ImagingServiceException;
import com.sytavia.blueline.imagingservice.PageRotation;
import com.sytavia.blueline.security.BLSecurityException;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.viewer.html5viewer.client.services.transfer.ArrowOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.FindTransferObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.FreehandOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.LinkOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.MarkerOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.NoteOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Overlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Page;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.RectangleOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.SaveOverlayObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.TempSaveReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;
import de.serac.bluelineimpl.interfaces.IInternalOverlay;
import de.serac.bluelineimpl.interfaces.IInternalOverlayLayer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Holds only static methods and the constant fields below; the private constructor prevents
 * instances, so every caller goes through the static API.
 */
public class ViewingServiceHelper {

  /**
   * Log output goes to the logger category of ViewingServiceImpl, so this helper's messages show
   * up under that service's name in the log configuration.
   */
  private static final Logger LOG = Logger.getLogger(ViewingServiceImpl.class);

  /**
   * Fallback thumbnail icon that getPart uses when FileTypeImageHelper returns no 32x32 image for
   * a part's file name and MIME type.
   */
  private static final String DEFAULT_32X32_REPRESENTATION = "images/icons2018/grid/32_32/mimetypes/representation.png";

  private ViewingServiceHelper() {
  }


  /**
   * Wraps the layer's delete-permission check so that a BLSecurityException counts as "not
   * allowed" and is logged at trace level only. The result starts as false, so any such exception
   * leaves false as the answer.
   */
  public static boolean canDeleteAnnotations(ISession session, IOverlayLayer layer) {
    boolean ret = false;
    try {
      ret = layer.canDeleteAnnotations(session);
    } catch (BLSecurityException e) {
      LOG.trace("This exception can be ignored because it is normal and can occure if the user does not have the right for deleting annotations.(user:" + session.getUser().getLogin() + ")", e);
    }
    return ret;
  }


  /**
   * Reformats a server timestamp for display as weekday, the user's date pattern and a 24-hour
   * time in the given locale. A null input returns null. If getServerDateByString yields null,
   * formatting it throws a RuntimeException, which is caught and logged, and the input string is
   * returned unchanged.
   */
  public static String convertDate(String src, String userDateFormat, Locale locale) {
    try {
      if (src == null) {
        return null;
      } else {
        Date date = getServerDateByString(src, userDateFormat);
        // The output pattern puts "EEEE," (full weekday name) before the user's pattern and ",
        // HH:mm:ss" after it. With user pattern dd.MM.yyyy and an English locale, the result has
        // the form "Monday,dd.MM.yyyy, HH:mm:ss" with real values filled in.
        SimpleDateFormat outputSdf = new SimpleDateFormat("EEEE," + userDateFormat + ", HH:mm:ss", locale);
        return outputSdf.format(date);
      }
    } catch (RuntimeException e) {
      LOG.error("Parsing Exception for Date:" + src + " and user format:" + userDateFormat, e);
    }
    return src;
  }


  /**
   * The part id sent to the client is the temporary id of the internal part implementation. The
   * cast requires every IDocumentPart passed here to also implement IInternalDocumentPart.
   */
  public static String getPartId(IDocumentPart part) {
    return ((IInternalDocumentPart) part).getTemporaryID();
  }


  /**
   * Parses an ISO-like timestamp with milliseconds and a numeric zone offset. The user format is
   * only checked for null and appears in the log message; it plays no part in the parsing. Null
   * input, an unparseable string or a runtime failure returns null.
   */
  public static Date getServerDateByString(String dateString, String userDateFormat) {
    if (dateString != null && userDateFormat != null) {
      try {

        // The pattern is 26 characters long, but the quotes around T add two characters that never
        // appear in the data. That makes length minus 3, which is 23, the index where the zone
        // offset begins in the data.
        String reformatedDateString = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        String parsableDateString = dateString;
        // drop the colon of a timezone offset like "+01:00", which the pattern cannot parse
        if ((reformatedDateString.length() - 3) < dateString.length()) {
          // Example: for a value ending in ".123+01:00", the text from index 23 is "+01:00". Its
          // colon sits at index 3, so it is rebuilt as "+0100", which the Z pattern letter
          // accepts.
          String sub = dateString.substring(reformatedDateString.length() - 3);
          if (sub.indexOf(':') == 3) {
            sub = sub.substring(0, 3) + sub.substring(4);
            // String.replace swaps every occurrence of the offset text for the colon-free version.
            // The offset form does not otherwise occur in a timestamp of this shape, so only the
            // tail changes.
            parsableDateString = dateString.replace(dateString.substring(reformatedDateString.length() - 3), sub);
          }
        }

        // A new SimpleDateFormat is created on every call because the class keeps mutable state
        // and is not thread-safe. This matters because several requests can reach these static
        // helpers at the same time.
        SimpleDateFormat sdf = new SimpleDateFormat(reformatedDateString);
        return sdf.parse(parsableDateString);
      } catch (ParseException | RuntimeException e) {
        LOG.error("Parsing Exception for Date:" + dateString + " and user format:" + userDateFormat, e);
      }
    }
    return null;
  }


  /**
   * Answers the client's dirty query for a ticket. A missing session object only logs a warning
   * and returns false. A non-archived document is dirty when at least one part has not been
   * removed through the deleted-parts map. An archived document defers to the document's own dirty
   * flag. Runtime failures go through throwRPCException; if that call returns, the method ends
   * with false.
   */
  public static boolean isDirtyImpl(HttpServletRequest request, String ticketId) throws RPCException {
    LOG.debug("methode isDirty called with param ticket('" + ticketId + "')");
    // The map of viewer session objects hangs off the HTTP session, so tickets are visible only
    // within the browser session that opened them.
    ViewerSessionObjects sessionObjects = ViewerSessionObjects.getViewerSessionObjects(request.getSession());
    // The existence check lets a stale or foreign ticket end in a warning and a false result
    // instead of failing in the lookup below.
    boolean exist = sessionObjects.doesViewerSessionObjectAlreadyExistForTicket(ticketId);
    if (exist) {
      ViewerSessionObject viewerSessionObject = ViewerSessionObjects.getSessionObject(ticketId, request);
      try {
        if (viewerSessionObject != null) {
          IDocument theDocument = viewerSessionObject.getDocument();
          if (theDocument != null) {
            // Documents that are not yet archived are judged by their parts, because they may
            // carry parts the user has added; archived ones rely on the document's own isDirty.
            if (!theDocument.isArchived()) {
              return isDirtyForNonArchivedDocuments(viewerSessionObject, theDocument);
            } else {

              return isDirty(theDocument);
            }
          }
        }
      } catch (RuntimeException e) {
        LOG.error("Exception created in service", e);
        throwRPCException(viewerSessionObject, e);
      }
    } else {
      LOG.warn("error in method isDirty: no viewer session object exists for ticket ID: " + ticketId);
    }
    LOG.debug("methode isDirty returned with param false");
    return false;
  }


  /**
   * Scans every representation and part and stops at the first non-null part that is not a key in
   * the session's deleted-parts map, returning true. A document with no representations, no parts,
   * or only deleted parts yields false. For example, two parts with only the first one deleted
   * gives true when the second is reached.
   */
  private static boolean isDirtyForNonArchivedDocuments(ViewerSessionObject viewerSessionObject, IDocument theDocument) {
    boolean notDeleted = false;
    IRepresentation[] representationList = theDocument.getRepresentationList();
    if (representationList != null && representationList.length > 0) {
      for (IRepresentation representation : representationList) {
        for (int i = 0; i < representation.getPartDocumentCount(); i++) {
          IDocumentPart partDocument = representation.getPartDocument(i);
          if (partDocument != null) {
            // Part identity in the deleted-parts map is the IDocumentPart object itself, so the
            // map must hold the same instances the document returns.
            notDeleted = !viewerSessionObject.getDeletedParts().containsKey(partDocument);
            if (notDeleted) {
              LOG.debug("Document is not archived - methode isDirty returned with param " + notDeleted);
              return notDeleted;
            }
          }
        }
      }
    }
    LOG.debug("Document is not archived - methode isDirty returned with param " + notDeleted);
    return notDeleted;
  }


  /**
   * Walks every part of every representation and removes overlay layers that are marked dirty,
   * hold no overlays, and that the session may delete annotations from. Layers that are clean, or
   * that still contain overlays, stay in place.
   */
  public static void removeOverlayLayerIfEmpty(ISession session, IDocument document) {
    IRepresentation[] representationen = document.getRepresentationList();
    for (final IRepresentation representation : representationen) {
      for (int i1 = 0; i1 < representation.getPartDocumentCount(); i1++) {
        IDocumentPart partDocument = representation.getPartDocument(i1);
        for (int i2 = 0; i2 < partDocument.getOverlayLayerCount(); i2++) {
          IInternalOverlayLayer overlayLayer = (IInternalOverlayLayer) partDocument.getOverlayLayer(i2);
          // Both conditions must hold: a layer that has just been emptied in this session
          // qualifies, while an empty layer already stored without changes is left alone.
          if (overlayLayer.isDirty() && overlayLayer.getOverlayCount() == 0) {
            boolean isAllowedToDeleteOverlayLayer = overlayLayer.canDeleteAnnotations(session);
            if (isAllowedToDeleteOverlayLayer) {
              partDocument.removeOverlayLayer(overlayLayer);
            }
          }
        }
      }
    }
  }


  /**
   * Discards the viewer's unsaved changes for a ticket. It maps the original part ids, reloads the
   * document by id, reads the overlays of every layer, clears the deleted-parts map and returns
   * the id of the reloaded document. A missing session object, or a failure that throwRPCException
   * does not turn into a throw, results in null.
   */
  public static String rollbackViewerImpl(HttpServletRequest request, String documentId, String ticketId) throws RPCException {
    LOG.debug("methode rollbackViewerImpl called with params ticketId('" + ticketId + "')");
    ViewerSessionObject sessionObject = ViewerSessionObjects.getSessionObject(ticketId, request);
    try {
      if (sessionObject != null) {
        // The original-id mapping is set up before the refresh, so later findDocumentPart calls
        // can still resolve the part ids the client holds from before the reload.
        sessionObject.mapPartDocOrignailIdMap();
        // Replaces the document held by the session object; the next line reads the refreshed
        // instance, not the previous one.
        sessionObject.refreshDocument(documentId);
        IDocument document = sessionObject.getDocument();

        IRepresentation[] representationen = document.getRepresentationList();
        // The overlay arrays read here are discarded, so the loop has an effect only through what
        // getOverlays does inside each layer.
        for (final IRepresentation representation : representationen) {
          for (int i = 0; i < representation.getPartDocumentCount(); i++) {
            for (int i1 = 0; i1 < representation.getPartDocument(i).getOverlayLayerCount(); i1++) {
              representation.getPartDocument(i).getOverlayLayer(i1).getOverlays();
            }
          }
        }
        // The deletions shown to the user are undone by the rollback, so the deleted-parts map is
        // emptied to match the reloaded document.
        sessionObject.getDeletedParts().clear();
        return sessionObject.getDocument().getDocumentID().getID();
      }
    } catch (Exception e) {
      LOG.error("Exception created in service", e);
      throwRPCException(sessionObject, e);
    }
    return null;
  }


  /**
   * Converts an exception into the client error for this viewer session, using its stack-trace
   * line count and localisation. If the Blueline session is no longer valid on the server, an
   * RPCException with code 1 and "SESSION_TIME_OUT" is passed on first; the original exception is
   * mapped only if that call returns.
   */
  public static void throwRPCException(ViewerSessionObject viewerSessionObject, Exception e) throws RPCException {
    int showStackTraceLineCount = viewerSessionObject.getShowStackTraceLineCount();
    Intl intl = viewerSessionObject.getIntl();
    if (!viewerSessionObject.getSession().isValidOnServer()) {
      throwRPCException(showStackTraceLineCount, intl, new RPCException(1, "SESSION_TIME_OUT"));
    }
    throwRPCException(showStackTraceLineCount, intl, e);
  }


  /**
   * Closes a viewer ticket. It stops the cached thumbnail and page-count executors, unloads the
   * content objects, and removes the session object from the session map. Then, for an internal
   * document, it either refreshes an archived document (when reactivation is requested) or commits
   * changes (when requested), and finally deletes cached uploads and clears the per-ticket caches.
   * Reactivation takes precedence: an archived document that is reactivated is never committed in
   * the same call.
   */
  public static void unloadViewer(String ticketId, boolean reactivateArchivedDocument, boolean commitChanges, HttpServletRequest request) throws RPCException {

    ViewerSessionObject viewerSessionObject = ViewerSessionObjects.getSessionObject(ticketId, request);
    if (viewerSessionObject != null) {
      // A fresh PartObject with no part id is passed, so shutdownCachedThreadsImpl selects parts
      // by that object's representation number, and both immediate and non-immediate requests are
      // stopped.
      shutdownCachedThreads(ticketId, null, new PartObject(), true, true, request);
      // Content objects are unloaded while the session object is still registered, before it is
      // removed below.
      RenderingSoapHelper.unloadContentObjects(viewerSessionObject);
      if (viewerSessionObject.getDocument() != null) {
        LOG.debug("UnloadContentObject:" + viewerSessionObject.getDocument().getDocumentID().getID());
      }
    }

    // The session object is removed in both branches: even when no object was found above, the
    // remove call runs for the ticket id.
    ViewerSessionObjects sessionObjects = ViewerSessionObjects.getViewerSessionObjects(request.getSession());
    ViewerSessionObject value = sessionObjects.remove(ticketId);
    LOG.debug("remove ticket with Id:" + ticketId);
    if (value != null) {
      try {

        // External documents are skipped entirely: they are neither refreshed nor committed, and
        // their caches are not cleared here.
        if (value.getDocument() != null && !value.getDocument().isExternal()) {
          // Refreshing an archived document drops its pending edits. The original-id mapping is
          // made first so part ids stay resolvable, as in rollbackViewerImpl.
          if (reactivateArchivedDocument && value.getDocument().isArchived()) {
            value.mapPartDocOrignailIdMap();
            value.getDocument().refresh();
          } else if (commitChanges) {
            value.getDocument().commit();
          }
          // Cache cleanup runs after the refresh or commit and only on the path for internal
          // documents.
          value.deleteCachedUploadFiles();
          value.getCachedPageCout().clear();
          value.getCachedThumbAndCountThreads().clear();
          value.getCachedThumbnailsURLs().clear();
        }
      } catch (Exception e) {
        LOG.error("Exception created in service", e);
        throwRPCException(value, e);
      }
    }
  }


  /**
   * Access-permission check; a BLSecurityException means "no access" and is logged at trace level.
   */
  private static boolean canAccessAnnotations(ISession session, IOverlayLayer layer) {
    boolean ret = false;
    try {
      ret = layer.canAccessAnnotations(session);
    } catch (BLSecurityException e) {
      LOG.trace("This exception can be ignored because it is normal and can occure if the user does not have the right for accessing annotations.(user:" + session.getUser().getLogin() + ")", e);
    }
    return ret;
  }


  /**
   * Add-permission check with the same rule: a BLSecurityException yields false.
   */
  private static boolean canAddAnnotations(ISession session, IOverlayLayer layer) {
    boolean ret = false;
    try {
      ret = layer.canAddAnnotations(session);
    } catch (BLSecurityException e) {
      LOG.trace("This exception can be ignored because it is normal and can occure if the user does not have the right for adding annotations.(user:" + session.getUser().getLogin() + ")", e);
    }
    return ret;
  }


  /**
   * Edit-permission check; a BLSecurityException yields false.
   */
  private static boolean canEditAnnotations(ISession session, IOverlayLayer layer) {
    boolean ret = false;
    try {
      ret = layer.canEditAnnotations(session);
    } catch (BLSecurityException e) {
      LOG.trace("This exception can be ignored because it is normal and can occure if the user does not have the right for editing annotations.(user:" + session.getUser().getLogin() + ")", e);
    }
    return ret;
  }


  /**
   * View-permission check used by getLayers and getPage to decide whether a layer is sent to the
   * client at all; a BLSecurityException yields false.
   */
  private static boolean canViewAnnotations(ISession session, IOverlayLayer layer) {
    boolean ret = false;
    try {
      ret = layer.canViewAnnotations(session);
    } catch (BLSecurityException e) {
      LOG.trace("This exception can be ignored because it is normal and can occure if the user does not have the right for viewing annotations.(user:" + session.getUser().getLogin() + ")", e);
    }
    return ret;
  }


  /**
   * Copies an arrow overlay into its transfer form: arrowhead size, colour, line width, both end
   * points, and the memo lines joined into one string.
   */
  private static Overlay createArrow(IArrowOverlay pArrow) {
    ArrowOverlay tempArrow = new ArrowOverlay();
    tempArrow.setArrowheadDimension(generateDimension(pArrow.getArrowheadDimension()));
    tempArrow.setColor(generateColor(pArrow.getColor()));
    tempArrow.setEndPosition(generatePoint(pArrow.getEndPosition()));
    tempArrow.setLineWidth(pArrow.getLineWidth());
    tempArrow.setStartPosition(generatePoint(pArrow.getStartPosition()));
    tempArrow.setMemo(getMemoString(pArrow.getMemo()));

    return tempArrow;
  }


  /**
   * Copies the text-comment overlay's position, colours, font, opacity, text decorations, italic
   * and alignment. No memo is copied for this type.
   */
  private static Overlay createComment(ICommentOverlay comment) {
    CommentOverlay tempComment = new CommentOverlay();
    tempComment.setStartPosition(generatePoint(comment.getStartPosition()));
    tempComment.setStartPosition(generatePoint(comment.getStartPosition()));
    tempComment.setBackgroundColor(generateColor(comment.getBackgroundColor()));
    tempComment.setColor(generateColor(comment.getColor()));
    tempComment.setFontName(comment.getFontName());
    tempComment.setFontSize(comment.getFontSize());
    tempComment.setFontWeight(comment.getFontWeight());
    tempComment.setOpacity(comment.getOpacity());
    tempComment.setStrikeOut(comment.getStrikeOut());
    tempComment.setUnderline(comment.getUnderline());
    tempComment.setText(comment.getText());
    tempComment.setItalic(comment.isItalic());
    tempComment.setAlignment(comment.getAlignment());

    return tempComment;
  }


  /**
   * Copies colour, line width and memo, then converts each point of the freehand line in order, so
   * the transfer polyline keeps the original drawing order.
   */
  private static Overlay createFreehand(IFreehandOverlay csFreehand) {
    FreehandOverlay tempFreehand = new FreehandOverlay();
    tempFreehand.setColor(generateColor(csFreehand.getColor()));
    tempFreehand.setLineWidth(csFreehand.getLineWidth());
    tempFreehand.setMemo(getMemoString(csFreehand.getMemo()));

    Point[] points = csFreehand.getPointArray();
    for (Point csPoint : points) {
      tempFreehand.getPoints().add(generatePoint(csPoint));
    }
    return tempFreehand;
  }


  /**
   * A link's additional text travels in the transfer memo field; updateLink writes it back to the
   * additional text, so the two directions stay symmetric.
   */
  private static Overlay createLink(ILinkOverlay link) {
    LinkOverlay tempLink = new LinkOverlay();
    // Unlike the other memo fields, this one is a single string and is not passed through
    // getMemoString.
    tempLink.setMemo(link.getAdditionalText());
    tempLink.setDescription(link.getDescription());
    tempLink.setUrl(link.getURL());
    tempLink.setPosition(generatePoint(link.getStartPosition()));
    return tempLink;
  }


  /**
   * Copies the marker's colour, start and end corners, and memo.
   */
  private static MarkerOverlay createMarker(IMarkerOverlay csMarker) {
    MarkerOverlay tempMarker = new MarkerOverlay();
    tempMarker.setColor(generateColor(csMarker.getColor()));
    tempMarker.setEndPosition(generatePoint(csMarker.getEndPosition()));
    tempMarker.setStartPosition(generatePoint(csMarker.getStartPosition()));
    tempMarker.setMemo(getMemoString(csMarker.getMemo()));
    return tempMarker;
  }


  /**
   * Copies the note's text, position and date. updateNote writes back only position and text, so
   * the date is read here but never changed from the client.
   */
  private static Overlay createNote(INoteOverlay note) {
    NoteOverlay tempNote = new NoteOverlay();
    tempNote.setText(note.getText());
    tempNote.setPosition(generatePoint(note.getStartPosition()));
    tempNote.setDate(note.getDate());

    return tempNote;
  }


  /**
   * Dispatches on the Blueline object type code and fills in the fields common to all overlays.
   * The codes match createNewOverlay: 1 marker, 2 comment, 3 note, 4 arrow, 5 freehand, 6 stamp, 8
   * link, 9 shape. Any other code, or a shape that is not a rectangle, yields null, which callers
   * skip.
   */
  private static Overlay createOverlay(IOverlay csOverlay, ViewerSessionObject viewerSessionObject) {
    Overlay tempOverlay = null;
    switch (csOverlay.getObjectType()) {
    case 1:
      tempOverlay = createMarker((IMarkerOverlay) csOverlay);
      break;

    case 2:
      tempOverlay = createComment((ICommentOverlay) csOverlay);
      break;

    case 3:
      tempOverlay = createNote((INoteOverlay) csOverlay);
      break;

    case 4:
      tempOverlay = createArrow((IArrowOverlay) csOverlay);
      break;

    case 5:
      tempOverlay = createFreehand((IFreehandOverlay) csOverlay);
      break;

    case 6:
      tempOverlay = createStamp((IStampOverlay) csOverlay);
      break;

    case 8:
      tempOverlay = createLink((ILinkOverlay) csOverlay);
      break;

    case 9:
      tempOverlay = createShape((IShapeOverlay) csOverlay);
      break;

    // Unlisted codes leave tempOverlay null, and the block below is skipped entirely.
    default:
      break;
    }
    if (tempOverlay != null) {
      // An overlay without a creating user is treated as created by the current session user just
      // now. It gets the label "Last, First (login)" and the current time in the session's date
      // format.
      if (csOverlay.getCreatingUser() == null) {
        tempOverlay.setCreatingUser(viewerSessionObject.getSession().getUser().getLastName() + ", " + viewerSessionObject.getSession().getUser().getFirstName() + " (" + viewerSessionObject.getSession().getUser().getLogin() + ")");
        tempOverlay.setCreatingUserId(viewerSessionObject.getSession().getUser().getID());
        // The session date format gets ", HH:mm:ss" appended, matching the time part of
        // convertDate but without the weekday prefix.
        final SimpleDateFormat sdf = new SimpleDateFormat(viewerSessionObject.getDateFormat() + ", HH:mm:ss");
        tempOverlay.setCreationDateAsString(sdf.format(new Date()));
      } else {
        tempOverlay.setCreatingUser(csOverlay.getCreatingUser());
        tempOverlay.setCreatingUserId(csOverlay.getCreatingUserID());
        // Stored overlays keep their recorded creator and convert the stored creation timestamp
        // through convertDate. An unparseable timestamp is passed through as the raw string.
        tempOverlay.setCreationDateAsString(convertDate(csOverlay.getCreationDateAsString(), viewerSessionObject.getDateFormat(), viewerSessionObject.getLocale()));
      }
      // Modification data is copied the same way whether or not a creator exists; a null
      // modification timestamp stays null.
      tempOverlay.setModificationDateAsString(convertDate(csOverlay.getModificationDateAsString(), viewerSessionObject.getDateFormat(), viewerSessionObject.getLocale()));
      tempOverlay.setModifyingUser(csOverlay.getModifyingUser());
      tempOverlay.setModifyingUserId(csOverlay.getModifyingUserID());
      tempOverlay.setVersion(csOverlay.getVersion());

      // New takes precedence over modified: a newly added overlay that was edited again is still
      // reported as NEW, so the client treats it as not yet stored.
      IInternalOverlay overlay = (IInternalOverlay) csOverlay;
      if (overlay.isNew()) {
        tempOverlay.setOverlayStatus(TransferObjectStatus.NEW);
      } else if (overlay.isModified()) {
        tempOverlay.setOverlayStatus(TransferObjectStatus.CHANGED);
      } else {
        tempOverlay.setOverlayStatus(TransferObjectStatus.UNCHANGED);
      }
    }
    return tempOverlay;
  }


  /**
   * Maps a rectangle shape to the transfer rectangle; the shape's line colour becomes the transfer
   * colour.
   */
  private static Overlay createRectangle(IShapeOverlay overlay) {
    RectangleOverlay overlayRectangle = new RectangleOverlay();
    overlayRectangle.setColor(generateColor(overlay.getLineColor()));
    overlayRectangle.setEndPosition(generatePoint(overlay.getEndPosition()));
    overlayRectangle.setStartPosition(generatePoint(overlay.getStartPosition()));
    overlayRectangle.setMemo(getMemoString(overlay.getMemo()));
    return overlayRectangle;
  }


  /**
   * Only the RECTANGLE shape type is converted. Any other shape is logged as an error and returns
   * null, so it is left out of the layer sent to the client.
   */
  private static Overlay createShape(IShapeOverlay overlay) {
    if (overlay.getShapeType() == ShapeType.RECTANGLE) {
      return createRectangle(overlay);
    }
    LOG.error("Unsupported IShapeOverlay type" + overlay.toString());
    return null;
  }


  /**
   * Copies the same text-box fields as createComment and adds the memo, which stamps carry and
   * comments here do not.
   */
  private static Overlay createStamp(IStampOverlay pStamp) {
    StampOverlay tempStamp = new StampOverlay();
    tempStamp.setStartPosition(generatePoint(pStamp.getStartPosition()));
    tempStamp.setBackgroundColor(generateColor(pStamp.getBackgroundColor()));
    tempStamp.setColor(generateColor(pStamp.getColor()));
    tempStamp.setFontName(pStamp.getFontName());
    tempStamp.setFontSize(pStamp.getFontSize());
    tempStamp.setFontWeight(pStamp.getFontWeight());
    tempStamp.setOpacity(pStamp.getOpacity());
    tempStamp.setStrikeOut(pStamp.getStrikeOut());
    tempStamp.setUnderline(pStamp.getUnderline());
    tempStamp.setText(pStamp.getText());
    tempStamp.setItalic(pStamp.isItalic());
    tempStamp.setAlignment(pStamp.getAlignment());
    tempStamp.setMemo(getMemoString(pStamp.getMemo()));

    return tempStamp;
  }


  /**
   * Converts a transfer colour to java.awt.Color from its red, green and blue channels; alpha is
   * not carried.
   */
  private static Color generateColor(com.sytavia.cubeHelper.client.transfer.Color pColor) {
    return new Color(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
  }


  /**
   * Client-to-server dimension conversion; width and height are passed directly to the AWT
   * constructor.
   */
  private static Dimension generateDimension(com.sytavia.viewer.html5viewer.client.services.transfer.Dimension gwtDimension) {
    return new Dimension(gwtDimension.getWidth(), gwtDimension.getHeight());
  }


  /**
   * Server-to-client dimension conversion using the AWT getters, which return doubles.
   */
  private static com.sytavia.viewer.html5viewer.client.services.transfer.Dimension generateDimension(Dimension dimensionInDpi) {
    return new com.sytavia.viewer.html5viewer.client.services.transfer.Dimension(dimensionInDpi.getWidth(), dimensionInDpi.getHeight());
  }


  /**
   * AWT getX and getY return doubles, so the transfer point keeps the integer coordinates exactly.
   */
  private static com.sytavia.viewer.html5viewer.client.services.transfer.Point generatePoint(Point csPoint) {
    return new com.sytavia.viewer.html5viewer.client.services.transfer.Point(csPoint.getX(), csPoint.getY());
  }


  /**
   * Transfer coordinates are doubles and are truncated toward zero by the int cast. For example,
   * 12.9 becomes 12 and -0.5 becomes 0.
   */
  private static Point generatePoint(com.sytavia.viewer.html5viewer.client.services.transfer.Point inPoint) {
    return new Point((int) inPoint.getX(), (int) inPoint.getY());
  }


  /**
   * Joins the memo lines, appending a newline after each non-empty line; empty lines are dropped.
   * For example, {"a", "", "b"} gives "a\nb\n". A null or zero-length array gives null, while an
   * array of only empty strings gives "". Elements must not be null, because isEmpty is called on
   * each.
   */
  private static String getMemoString(String arr[]) {
    if (arr != null && arr.length > 0) {
      StringBuilder returnString = new StringBuilder();
      for (String string : arr) {
        if (!string.isEmpty()) {
          returnString.append(string).append("\n");
        }
      }
      return returnString.toString();
    }
    return null;
  }


  /**
   * Inverse of getMemoString: splits on newlines. String.split drops trailing empty strings, so
   * "a\nb\n" gives {"a", "b"}; "" gives {""}, and null stays null.
   */
  private static String[] getMemoStringArray(String memo) {
    String[] strSplitted = null;
    if (memo != null) {
      strSplitted = memo.split("\n");
    }
    return strSplitted;
  }


  /**
   * Walks the cause chain recursively and reports true as soon as an UnknownHostException or
   * ConnectException appears. A wrapped connection failure several levels deep is therefore still
   * classed as a connection problem.
   */
  private static boolean isConnectionException(Throwable e) {
    if (e instanceof UnknownHostException || e instanceof ConnectException) {
      return true;
    } else if (e != null && e.getCause() != null) {
      return isConnectionException(e.getCause());
    }
    return false;
  }


  /**
   * Applies the part-level shutdown to every thread id recorded for the session. The cached map is
   * keyed by thread id, then by document part, then by executor, with an integer that marks the
   * kind of request.
   */
  public static void shutdownCachedThreads(ViewerSessionObject viewerSessionObject, IDocumentPart part, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests) {
    if (viewerSessionObject != null) {
      Map<String, Map<IDocumentPart, Map<ExecutorService, Integer>>> cachedThumbAndCountThreads = viewerSessionObject.getCachedThumbAndCountThreads();
      if (cachedThumbAndCountThreads != null && !cachedThumbAndCountThreads.isEmpty()) {
        for (String threadId : cachedThumbAndCountThreads.keySet()) {
          shutdownCachedThreads(viewerSessionObject, threadId, part, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests);
        }
      }
    }
  }


  /**
   * Shuts down the executors registered for one thread id and one part. A null or empty thread id
   * falls back to the overload that covers all thread ids. Once any executor for the thread id
   * matches the flags, the whole thread id entry is removed, including entries for other parts
   * under that id.
   */
  private static void shutdownCachedThreads(ViewerSessionObject viewerSessionObject, String threadId, IDocumentPart part, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests) {
    if (viewerSessionObject != null) {
      Map<String, Map<IDocumentPart, Map<ExecutorService, Integer>>> cachedThumbAndCountThreads = viewerSessionObject.getCachedThumbAndCountThreads();
      if (cachedThumbAndCountThreads != null && !cachedThumbAndCountThreads.isEmpty()) {
        // This case turns a "no specific thread" request into a loop over all thread ids.
        if (threadId == null || "".equals(threadId)) {
          shutdownCachedThreads(viewerSessionObject, part, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests);
        } else {
          // Unknown thread ids, and thread ids with no entry for this part, are left untouched.
          if (cachedThumbAndCountThreads.containsKey(threadId)) {
            Map<IDocumentPart, Map<ExecutorService, Integer>> map = cachedThumbAndCountThreads.get(threadId);
            // Ids to drop are collected first and removed after the loop, so the outer map is not
            // changed while its entry is still being read.
            HashSet<String> removAbleThreadIds = new HashSet<>();
            if (map != null && map.containsKey(part)) {
              Map<ExecutorService, Integer> execMap = map.get(part);
              for (ExecutorService executorService : execMap.keySet()) {
                shutdownExecutorService(threadId, part, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests, map, removAbleThreadIds, executorService);
              }
            }
            // The same thread id may be added once for each executor that stops; the HashSet keeps
            // one copy of it.
            if (!removAbleThreadIds.isEmpty()) {
              for (String removId : removAbleThreadIds) {
                cachedThumbAndCountThreads.remove(removId);
              }
            }
          }
        }
      }
    }
  }


  /**
   * Stops one executor when it is still running, its part has a non-empty executor map, and its
   * request number matches the flags. shutdownNow interrupts running tasks. A RuntimeException
   * from it is logged at debug level, and the thread id is still marked for removal.
   */
  private static void shutdownExecutorService(String threadId, IDocumentPart part, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests, Map<IDocumentPart, Map<ExecutorService, Integer>> map, HashSet<String> removAbleThreadIds, ExecutorService executorService) {
    if (executorService != null && !executorService.isTerminated()) {
      Map<ExecutorService, Integer> execMap = map.get(part);
      if (execMap != null && !execMap.isEmpty()) {
        Integer executeNumber = execMap.get(executorService);
        // The number stored for this executor selects which flag decides; see
        // isShutdownForExecuterNumber.
        if (isShutdownForExecuterNumber(executeNumber, shutdownNonImmediatelyRequests, shutdownImmediatelyRequests)) {
          try {
            executorService.shutdownNow();
          } catch (RuntimeException e) {
            LOG.debug("", e);
          }
          // Marks the whole thread id for removal, not just this executor.
          removAbleThreadIds.add(threadId);
        }
      }
    }
  }


  /**
   * Request number 0 is stopped when non-immediate requests are being shut down, and 1 when
   * immediate requests are. A null or any other number never matches. For example, number 1 with
   * shutdownImmediatelyRequests true gives true, while number 0 with only that flag set gives
   * false.
   */
  private static boolean isShutdownForExecuterNumber(Integer executeNumber, boolean shutdownNonImmediatelyRequests, boolean shutdownImmediatelyRequests) {
    boolean isShutdownForExecuteNumber = false;
    if (executeNumber != null && (executeNumber == 0 && shutdownNonImmediatelyRequests || executeNumber == 1 && shutdownImmediatelyRequests)) {
      isShutdownForExecuteNumber = true;
    }
    return isShutdownForExecuteNumber;
  }


  /**
   * Writes the client's arrow back into the Blueline overlay, including the memo split into lines
   * by getMemoStringArray.
   */
  private static void updateArrow(IArrowOverlay csArrow, ArrowOverlay arrow) {
    csArrow.setArrowheadDimension(generateDimension(arrow.getArrowheadDimension()));
    csArrow.setColor(generateColor(arrow.getColor()));
    csArrow.setEndPosition(generatePoint(arrow.getEndPosition()));
    csArrow.setLineWidth(arrow.getLineWidth());
    csArrow.setStartPosition(generatePoint(arrow.getStartPosition()));
    csArrow.setMemo(getMemoStringArray(arrow.getMemo()));
  }


  /**
   * Writes back every comment field that createComment sends out. Comments carry no memo in either
   * direction.
   */
  private static void updateComment(ICommentOverlay csComment, CommentOverlay comment) {
    csComment.setAlignment(comment.getAlignment());
    csComment.setBackgroundColor(generateColor(comment.getBackgroundColor()));
    csComment.setColor(generateColor(comment.getColor()));
    csComment.setFontName(comment.getFontName());
    csComment.setFontWeight(comment.getFontWeight());
    csComment.setFontSize(comment.getFontSize());
    csComment.setItalic(comment.isItalic());
    csComment.setOpacity(comment.getOpacity());
    csComment.setStartPosition(generatePoint(comment.getStartPosition()));
    csComment.setStrikeOut(comment.isStrikeOut());
    csComment.setText(comment.getText());
    csComment.setUnderline(comment.isUnderline());
  }


  /**
   * Rebuilds the point array from the transfer list in order, truncating each coordinate to an
   * int, and replaces the overlay's whole point array.
   */
  private static void updateFreehand(IFreehandOverlay csFreehand, FreehandOverlay freehand) {
    csFreehand.setColor(generateColor(freehand.getColor()));
    csFreehand.setLineWidth(freehand.getLineWidth());

    Point[] points = new Point[freehand.getPoints().size()];
    for (int i = 0; i < freehand.getPoints().size(); i++) {
      points[i] = generatePoint(freehand.getPoints().get(i));
    }
    csFreehand.setPointArray(points);
    csFreehand.setMemo(getMemoStringArray(freehand.getMemo()));
  }


  /**
   * The transfer memo goes back to the link's additional text, mirroring createLink.
   */
  private static void updateLink(ILinkOverlay csLink, LinkOverlay link) {
    csLink.setAdditionalText(link.getMemo());
    csLink.setDescription(link.getDescription());
    csLink.setStartPosition(generatePoint(link.getPosition()));
    csLink.setURL(link.getUrl());
  }


  /**
   * Writes back the marker's colour, corners and memo.
   */
  private static void updateMarker(IMarkerOverlay csMarker, MarkerOverlay marker) {
    csMarker.setColor(generateColor(marker.getColor()));
    csMarker.setEndPosition(generatePoint(marker.getEndPosition()));
    csMarker.setStartPosition(generatePoint(marker.getStartPosition()));
    csMarker.setMemo(getMemoStringArray(marker.getMemo()));
  }


  /**
   * Only position and text can be changed from the client; the note date is not written.
   */
  private static void updateNote(INoteOverlay csNote, NoteOverlay note) {
    csNote.setStartPosition(generatePoint(note.getPosition()));
    csNote.setText(note.getText());
  }


  /**
   * Writes the rectangle's line colour, corners and memo back to the shape overlay.
   */
  private static void updateRectangleOverlay(IShapeOverlay rectangle, RectangleOverlay rectangleTransfer) {
    rectangle.setLineColor(generateColor(rectangleTransfer.getColor()));
    rectangle.setEndPosition(generatePoint(rectangleTransfer.getEndPosition()));
    rectangle.setStartPosition(generatePoint(rectangleTransfer.getStartPosition()));
    rectangle.setStartPosition(generatePoint(rectangleTransfer.getStartPosition()));
    rectangle.setMemo(getMemoStringArray(rectangleTransfer.getMemo()));
  }


  /**
   * Non-rectangle shapes are logged and left unchanged. The cast to RectangleOverlay runs only in
   * the rectangle branch, so a mismatched transfer type fails only for rectangles.
   */
  private static void updateShapeOverlay(IShapeOverlay csShapeOverlay, Overlay templateShapeOverlay) {
    if (csShapeOverlay.getShapeType() == ShapeType.RECTANGLE) {
      updateRectangleOverlay(csShapeOverlay, (RectangleOverlay) templateShapeOverlay);
    } else {
      LOG.error("Unsupported IShapeOverlay type " + csShapeOverlay.toString());
    }
  }


  /**
   * Writes back every stamp field that createStamp sends out, including the memo.
   */
  private static void updateStamp(IStampOverlay csStamp, StampOverlay stamp) {
    csStamp.setAlignment(stamp.getAlignment());
    csStamp.setBackgroundColor(generateColor(stamp.getBackgroundColor()));
    csStamp.setColor(generateColor(stamp.getColor()));
    csStamp.setFontName(stamp.getFontName());
    csStamp.setFontSize(stamp.getFontSize());
    csStamp.setFontWeight(stamp.getFontWeight());
    csStamp.setItalic(stamp.isItalic());
    csStamp.setOpacity(stamp.getOpacity());
    csStamp.setStartPosition(generatePoint(stamp.getStartPosition()));
    csStamp.setStrikeOut(stamp.isStrikeOut());
    csStamp.setText(stamp.getText());
    csStamp.setUnderline(stamp.isUnderline());
    csStamp.setMemo(getMemoStringArray(stamp.getMemo()));
  }


  /**
   * Fills the client's document and menu rights. When the session object has no document, removed
   * stays true, so every removable menu right is switched off. Document rights are set only for a
   * document that has an archive class. Menu rights are set only when a session exists.
   */
  static void addRights(UserInfo ui, ViewerSessionObject viewerSessionObject) {

    IDocument document = viewerSessionObject.getDocument();

    // The defaults are chosen so that a missing document is treated like a removed one and is not
    // treated as checked out by another user.
    boolean removed = true;
    boolean checkedOutOther = false;

    if (document != null) {
      removed = document.isRemoved();
      checkedOutOther = BluelineHelper.isCheckedOutOther(document, viewerSessionObject.getSession());

      // Without an archive class the document rights on UserInfo are left at whatever UserInfo
      // starts with.
      if (document.getArchiveClass() != null) {
        addDocumentRights(ui, viewerSessionObject, document, removed, checkedOutOther);
      }
    }

    // Menu rights depend on the session and the removed flag, not on checkout state.
    ISession session = viewerSessionObject.getSession();
    if (session != null) {
      addMenuRights(ui, removed, session);
    }
  }


  /**
   * A removed document, or one checked out by someone else, gets every document right switched
   * off. Otherwise each right is read from document.hasRight with its right number, one call per
   * flag.
   */
  private static void addDocumentRights(UserInfo ui, ViewerSessionObject viewerSessionObject, IDocument document, boolean removed, boolean checkedOutOther) {
    if (removed || checkedOutOther) {
      ui.getRights().setDocumentRightAddContentObject(false);
      ui.getRights().setDocumentRightForChangeContentObject(false);
      ui.getRights().setDocumentRightAddForeign(false);
      ui.getRights().setDocumentRightAddOwn(false);
      ui.getRights().setDocumentRightDeleteForeign(false);
      ui.getRights().setDocumentRightDeleteOwn(false);
      ui.getRights().setDocumentRightEditForeign(false);
      ui.getRights().setDocumentRightEditOwn(false);
      ui.getRights().setDocumentRightShowForeign(false);

      ui.getRights().setDocumentRightAddComment(false);
      ui.getRights().setDocumentRightDeleteComment(false);
      ui.getRights().setDocumentRightDeleteForeignComment(false);
      ui.getRights().setDocumentRightEditComment(false);
      ui.getRights().setDocumentRightEditForeignComment(false);
    } else {

      // Each constant is the right number passed to hasRight for that flag. The same number for
      // show-foreign is reused in createLayer to decide which overlays are visible.
      ui.getRights().setDocumentRightAddContentObject(document.hasRight(viewerSessionObject.getSession(), 8L));
      ui.getRights().setDocumentRightForChangeContentObject(document.hasRight(viewerSessionObject.getSession(), 8388608L));
      ui.getRights().setDocumentRightAddForeign(document.hasRight(viewerSessionObject.getSession(), 32768L));
      ui.getRights().setDocumentRightAddOwn(document.hasRight(viewerSessionObject.getSession(), 128L));
      ui.getRights().setDocumentRightDeleteForeign(document.hasRight(viewerSessionObject.getSession(), 131072L));
      ui.getRights().setDocumentRightDeleteOwn(document.hasRight(viewerSessionObject.getSession(), 512L));
      ui.getRights().setDocumentRightEditForeign(document.hasRight(viewerSessionObject.getSession(), 65536L));
      ui.getRights().setDocumentRightEditOwn(document.hasRight(viewerSessionObject.getSession(), 256L));
      ui.getRights().setDocumentRightShowForeign(document.hasRight(viewerSessionObject.getSession(), 16384L));

      ui.getRights().setDocumentRightAddComment(document.hasRight(viewerSessionObject.getSession(), 16777280L));
      ui.getRights().setDocumentRightDeleteComment(document.hasRight(viewerSessionObject.getSession(), 16777472L));
      ui.getRights().setDocumentRightDeleteForeignComment(document.hasRight(viewerSessionObject.getSession(), 16778240L));
      ui.getRights().setDocumentRightEditComment(document.hasRight(viewerSessionObject.getSession(), 16777344L));
      ui.getRights().setDocumentRightEditForeignComment(document.hasRight(viewerSessionObject.getSession(), 16777728L));
    }
  }


  /**
   * For a removed document every editing menu right is turned off. Otherwise each right comes from
   * the menu-item id checked in the session, and Save and Settings are granted unconditionally.
   * Show/hide is evaluated in both cases.
   */
  private static void addMenuRights(UserInfo ui, boolean removed, ISession session) {
    if (removed) {
      ui.getRights().setMenuRightArrow(false);
      ui.getRights().setMenuRightDeleteannotations(false);
      ui.getRights().setMenuRightFreehandline(false);
      ui.getRights().setMenuRightRectangle(false);
      ui.getRights().setMenuRightHyperlink(false);
      ui.getRights().setMenuRightMarker(false);
      ui.getRights().setMenuRightNote(false);
      ui.getRights().setMenuRightOverlayManagement(false);
      ui.getRights().setMenuRightStamp(false);
      ui.getRights().setMenuRightText(false);
      ui.getRights().setMenuRightOpenInExternalApplication(false);
      ui.getRights().setMenuRightUseOverlayMemo(false);
      ui.getRights().setMenuRightImportDocument(false);
      ui.getRights().setMenuRightDeletePartDocument(false);
      ui.getRights().setMenuRightCreateOverlaysOnInsoDocuments(false);

      ui.getRights().setMenuRightSelect(false);
      ui.getRights().setMenuRightSave(false);
      ui.getRights().setMenuRightSettings(false);
    } else {
      // Each menu right is tied to one menu-item id; a right the session does not grant disables
      // the matching tool in the client.
      ui.getRights().setMenuRightArrow(session.canUseMenuItem("ID_ArrowOverlay"));
      ui.getRights().setMenuRightDeleteannotations(session.canUseMenuItem("ID_DeleteOverlay"));
      ui.getRights().setMenuRightFreehandline(session.canUseMenuItem("ID_LineOverlay"));
      ui.getRights().setMenuRightRectangle(session.canUseMenuItem("ID_ShapeOverlay"));
      ui.getRights().setMenuRightHyperlink(session.canUseMenuItem("ID_LinkOverlay"));
      ui.getRights().setMenuRightMarker(session.canUseMenuItem("ID_MarkerOverlay"));
      ui.getRights().setMenuRightNote(session.canUseMenuItem("ID_NoteOverlay"));
      ui.getRights().setMenuRightOverlayManagement(session.canUseMenuItem("ID_OverlayLayerOptions"));
      ui.getRights().setMenuRightStamp(session.canUseMenuItem("ID_StampOverlay"));
      ui.getRights().setMenuRightText(session.canUseMenuItem("ID_TextOverlay"));
      ui.getRights().setMenuRightOpenInExternalApplication(session.canUseMenuItem("ID_ViewInOriginalApp"));
      ui.getRights().setMenuRightUseOverlayMemo(session.canUseMenuItem("ID_UseOverlayMemo"));
      ui.getRights().setMenuRightImportDocument(session.canUseMenuItem("ID_ImportData"));
      ui.getRights().setMenuRightDeletePartDocument(session.canUseMenuItem("ID_RemovePage"));
      ui.getRights().setMenuRightCreateOverlaysOnInsoDocuments(session.canUseMenuItem("ID_OverlaysOnInsoDocuments"));

      // Select mode is offered when at least one of the annotation tools checked by
      // hasMinimumOneAnnoMenuRight is allowed.
      ui.getRights().setMenuRightSelect(hasMinimumOneAnnoMenuRight(session));

      // Save and Settings have no menu-item check, so any session viewing a non-removed document
      // gets them.
      ui.getRights().setMenuRightSave(true);
      ui.getRights().setMenuRightSettings(true);
    }

    // Outside the if/else, so hiding and showing annotations is offered even for removed
    // documents.
    ui.getRights().setMenuRightShowHide(session.canUseMenuItem("ID_AnnotationsHideShow"));
  }


  /**
   * Collects the results of ten menu-item checks into a Set, which can hold only true, false or
   * both, and reports whether true occurs. That is equivalent to an OR of the checks, but without
   * short-circuit: all ten checks run every time.
   */
  public static boolean hasMinimumOneAnnoMenuRight(ISession session) {
    Set<Boolean> checkResults = new HashSet<>();
    checkResults.add(session.canUseMenuItem("ID_ArrowOverlay"));
    checkResults.add(session.canUseMenuItem("ID_DeleteOverlay"));
    checkResults.add(session.canUseMenuItem("ID_LineOverlay"));
    checkResults.add(session.canUseMenuItem("ID_ShapeOverlay"));
    checkResults.add(session.canUseMenuItem("ID_LinkOverlay"));
    checkResults.add(session.canUseMenuItem("ID_MarkerOverlay"));
    checkResults.add(session.canUseMenuItem("ID_NoteOverlay"));
    checkResults.add(session.canUseMenuItem("ID_AnnotationsHideShow"));
    checkResults.add(session.canUseMenuItem("ID_StampOverlay"));
    checkResults.add(session.canUseMenuItem("ID_TextOverlay"));
    return checkResults.contains(true);
  }


  /**
   * Builds the client layer for an overlay layer. It resolves the owner login and role, converts
   * the overlays the user may see, copies the temporary id, computes the four permission flags and
   * marks the layer UNCHANGED. Callers such as updateLayer then overwrite the status when needed.
   */
  static Layer createLayer(IOverlayLayer csLayer, ViewerSessionObject viewerSessionObject) {
    Layer tempLayer = new Layer();
    tempLayer.setDisplayName(csLayer.getOverlayName());

    IUser creatorUser = null;
    IRole creatorRole = null;
    ICreator overlayLayerCreator = csLayer.getCreator();
    // A layer with no creator yet is treated as owned by the current user and role. This is the
    // case for a layer created in this session before it is saved.
    if (overlayLayerCreator == null) {
      creatorUser = viewerSessionObject.getSession().getUser();
      creatorRole = viewerSessionObject.getSession().getCurrentRole();
    } else {
      if (overlayLayerCreator.getUserID() != null) {
        creatorUser = viewerSessionObject.getDocumentServer().getUser(viewerSessionObject.getSession(), overlayLayerCreator.getUserID());
      }
      if (overlayLayerCreator.getRoleID() != null) {
        creatorRole = viewerSessionObject.getDocumentServer().getRole(viewerSessionObject.getSession(), overlayLayerCreator.getRoleID());
      }
    }

    if (creatorUser != null) {
      tempLayer.setOwner(creatorUser.getLogin());
    }
    if (creatorRole != null) {
      tempLayer.setOwnerRole(creatorRole.getName());
    }

    tempLayer.setOwnerType(csLayer.getOwnerType());


    // Uses the same right number as the show-foreign flag in addDocumentRights.
    boolean documentRightShowForeign = viewerSessionObject.getDocument().hasRight(viewerSessionObject.getSession(), 16384L);
    IOverlay[] overlays = csLayer.getOverlays();
    for (IOverlay queryOverlay : overlays) {
      // An overlay is shown when the user may see foreign overlays, when no creator user could be
      // resolved, or when the overlay was created by the layer's creator user. Otherwise it is
      // filtered out.
      if (documentRightShowForeign || creatorUser == null || creatorUser.getID().equals(queryOverlay.getCreatingUserID())) {
        Overlay tempOverlay = null;
        // Objects of type code 7 are never converted. Other unsupported codes produce null in
        // createOverlay and are skipped by the null check.
        if (queryOverlay.getObjectType() != 7) {
          tempOverlay = createOverlay(queryOverlay, viewerSessionObject);
        }
        if (tempOverlay != null) {
          tempOverlay.setTemporaryID(((IInternalOverlay) queryOverlay).getTemporaryID());
          tempLayer.getOverlayes().add(tempOverlay);
        }
      }
    }

    tempLayer.setTemporaryID(((IInternalOverlayLayer) csLayer).getTemporaryID());

    // Each permission helper turns a security exception into false, so a layer the user cannot
    // touch still builds with all flags off instead of failing.
    tempLayer.setCanAddAnnotations(canAddAnnotations(viewerSessionObject.getSession(), csLayer));
    tempLayer.setCanAccessAnnotations(canAccessAnnotations(viewerSessionObject.getSession(), csLayer));
    tempLayer.setCanDeleteAnnotations(canDeleteAnnotations(viewerSessionObject.getSession(), csLayer));
    tempLayer.setCanEditAnnotations(canEditAnnotations(viewerSessionObject.getSession(), csLayer));

    // The default status; updateLayer replaces it with NEW or CHANGED for layers it has just
    // created or edited.
    tempLayer.setLayerStatus(TransferObjectStatus.UNCHANGED);

    return tempLayer;
  }


  /**
   * Creates a Blueline overlay for a client overlay that has no temporary id yet. It maps the
   * client type to the object type code that createOverlay and updateOverlay switch on, obtains an
   * instance from the class factory, copies the fields into it and adds it to the target layer.
   */
  static void createNewOverlay(Overlay newOverlay, IOverlayLayer appendToOverlay, IDocumentServer docServer) {
    ISerClassFactory classFactory = docServer.getClassFactory();
    int overlayType = -1;
    // The codes must match the switch in updateOverlay, because updateOverlay dispatches on the
    // type the factory instance reports.
    switch (newOverlay.getType()) {
    case MARKER_OVERLAY:
      overlayType = 1;
      break;

    case COMMENT_OVERLAY:
      overlayType = 2;
      break;

    case NOTE_OVERLAY:
      overlayType = 3;
      break;

    case ARROW_OVERLAY:
      overlayType = 4;
      break;

    case FREEHAND_OVERLAY:
      overlayType = 5;
      break;

    case STAMP_OVERLAY:
      overlayType = 6;
      break;

    case LINK_OVERLAY:
      overlayType = 8;
      break;

    case RECTANGLE_OVERLAY:
      overlayType = 9;
      break;
    // An unmapped client type leaves the code at -1, and that value is passed to the class factory
    // as is.
    default:
      break;
    }
    // The overlay is filled before it is added to the layer, so the layer receives it already
    // complete.
    IOverlay newCreatedOverlay = classFactory.getOverlayInstance(overlayType);
    // updateOverlay also writes the new overlay's temporary id back into the client object, so the
    // caller can return it and the client can address the overlay later.
    updateOverlay(newCreatedOverlay, newOverlay);
    appendToOverlay.addOverlay(newCreatedOverlay);
  }


  /**
   * Builds the client part for one document part with its content object loaded and its first page
   * (index 0) attached. When the imaging service reports FORMAT_NOT_SUPPORTED, the part is removed
   * from the representation before the exception is rethrown, so later listings no longer include
   * it. Other imaging faults are rethrown with the part left in place.
   */
  static Part createPartTransferObject(ViewerSessionObject viewerSessionObject, IRepresentation representation, IDocumentPart part, int index) {
    try {
      Representation rep = new Representation();
      rep.setRepresentationNo(representation.getRepresentationNumber());
      // Passing true loads the content object and starts rendering, which is where the imaging
      // service can raise the format fault.
      Part thePart = getPart(viewerSessionObject, part, rep, index, true);
      // Page index 0 is the first page; getPage matches it against layers whose page in part is 1.
      Page page = getPage(0, part, thePart, viewerSessionObject);
      thePart.getPages().add(page);
      return thePart;
    } catch (ImagingServiceException ex) {
      // The fault description may be null; only a described FORMAT_NOT_SUPPORTED fault removes the
      // part.
      if (ex.getFaultDescription() != null &&
              FaultType.FORMAT_NOT_SUPPORTED == (ex.getFaultDescription().getFaultType())) {
        representation.removePartDocument(part);
      }
      throw ex;
    }
  }


  /**
   * Assembles the render result for one page: dirty flag, visible layers, DPI values, original and
   * target sizes, rotation in degrees, the encoded stream id and, for PDF pages, the highlights on
   * that page. The variable named bmpWidth holds the target DPI and the one named renderDPI holds
   * the original DPI, matching the setters they feed.
   */
  static RenderPageReturnObject createRenderPageTransferObject(PageRenderObject p, ViewerSessionObject thisObject, IDocument document, IDocumentPart part, IPageInfo pageInfo) throws UnsupportedEncodingException {
    long bmpWidth = pageInfo.getTargetDPI();
    long renderDPI = pageInfo.getOriginalDPI();
    String streamUuid = getStreamUuid(thisObject, pageInfo);
    // The stream id is Base64-encoded from its bytes in the platform default charset. An unknown
    // page info gives "" from getStreamUuid and thus an empty encoding.
    String dirtyEncode = Base64.getEncoder().encodeToString(streamUuid.getBytes());
    // Base64 can contain '+', '/' and '=', which are URL-encoded here (for example '=' becomes
    // %3D) so the id survives as a URL parameter.
    String streamUuidBase64 = URLEncoder.encode(dirtyEncode, "UTF-8");
    RenderPageReturnObject renderPageReturnObject = new RenderPageReturnObject();
    // The whole document's dirty flag is reported with each page render, so the client can update
    // its save state after every page load.
    renderPageReturnObject.setDirty(isDirty(document));

    List<Layer> layers = getLayers(thisObject, p, part);

    renderPageReturnObject.setLayers(layers);
    renderPageReturnObject.setTargetDpi(bmpWidth);
    renderPageReturnObject.setOriginalDpi(renderDPI);

    // For PDF pages the original size is rescaled to 96 DPI. For example, a width of 2550 at an
    // original DPI of 300 becomes 2550 × 96 / 300 = 816. Other render libraries report the
    // original size unchanged.
    if (p.getRenderLibrary() == RenderLibrary.PDF) {
      double resize = 96d / (double) pageInfo.getOriginalDPI();
      renderPageReturnObject.setOriginalWidth(Math.round(pageInfo.getOriginalWidth() * resize));
      renderPageReturnObject.setOriginalHeight(Math.round(pageInfo.getOriginalHeight() * resize));
    } else {
      renderPageReturnObject.setOriginalWidth(pageInfo.getOriginalWidth());
      renderPageReturnObject.setOriginalHeight(pageInfo.getOriginalHeight());
    }

    renderPageReturnObject.setTargetWidth(pageInfo.getTargetWidth());
    renderPageReturnObject.setTargetHeight(pageInfo.getTargetHeight());
    renderPageReturnObject.setPageRotation(getPageRotationAsInt(pageInfo.getPageRotation()));
    renderPageReturnObject.setEncodedStreamUuid(streamUuidBase64);

    // Highlights are fetched only for PDF rendering; other render libraries get an empty highlight
    // set.
    if (p.getRenderLibrary() == RenderLibrary.PDF) {
      Set<HighlightOverlay> highlights = getPdfHighlightForPage(thisObject, part, p.getPageNo());
      renderPageReturnObject.getHighlights().addAll(highlights);
    }

    return renderPageReturnObject;
  }


  /**
   * Builds a client representation with all its parts, each carrying its first page. Content
   * objects are loaded only for part 0; the other parts list metadata and layers without
   * triggering rendering.
   */
  static Representation createRepresentationTransferObject(ViewerSessionObject viewerSessionObject, int repNo, IRepresentation representation) {
    Representation theRep = new Representation();
    theRep.setRepresentationNo(repNo);
    theRep.setNew(!representation.isArchived());
    for (int partNo = 0; partNo < representation.getPartDocumentCount(); partNo++) {
      IDocumentPart theDocumentPart = representation.getPartDocument(partNo);
      // The load flag is partNo == 0, so only the first part starts rendering when the
      // representation is listed.
      Part newPart = getPart(viewerSessionObject, theDocumentPart, theRep, partNo, partNo == 0);
      newPart.setPartId(getPartId(theDocumentPart));
      newPart.setPartNumber(partNo);
      Page page = getPage(0, theDocumentPart, newPart, viewerSessionObject);
      newPart.getPages().add(page);
      theRep.getPart().add(newPart);
    }
    return theRep;
  }


  /**
   * Finds a part by the id the client sent. A part matches when its temporary id equals the
   * requested id, or equals the id that the session's original-id map gives for the requested id.
   * The second case keeps ids from before a refresh usable. Returns null when no part matches.
   */
  static IDocumentPart findDocumentPart(ViewerSessionObject viewerSessionObject, IRepresentation representation, String searchPartId) {
    // The mapped id is looked up once before the loop and compared against every part.
    String mapedPartId = viewerSessionObject.getMapPartDocOrignailIdMapValue(searchPartId);
    for (int i = 0; i < representation.getPartDocumentCount(); i++) {
      IDocumentPart thePart = representation.getPartDocument(i);
      String temporaryId = getPartId(thePart);
      if (temporaryId.equals(searchPartId) || temporaryId.equals(mapedPartId)) {
        return thePart;
      }
    }
    return null;
  }


  /**
   * Converts an AWT colour to the transfer colour; a null colour becomes black (0, 0, 0) so the
   * client always receives a colour.
   */
  static com.sytavia.cubeHelper.client.transfer.Color generateColor(Color riColor) {
    if (riColor == null) {
      return new com.sytavia.cubeHelper.client.transfer.Color(0, 0, 0);
    }
    return new com.sytavia.cubeHelper.client.transfer.Color(riColor.getRed(), riColor.getGreen(), riColor.getBlue());
  }


  /**
   * Collects the client layers for one page that the session may view. Layer page numbers are
   * 1-based while the page object's number is 0-based, so page 0 matches layers whose page in part
   * is 1.
   */
  static List<Layer> getLayers(ViewerSessionObject viewerSessionObject, PageObject p, IDocumentPart part) {
    List<Layer> layers = new ArrayList<>();
    IOverlayLayer layer = null;
    for (int i = 0; i < part.getOverlayLayerCount(); i++) {
      layer = part.getOverlayLayer(i);
      // Layers attached to other pages of the same part are skipped; the condition compares exact
      // values, not a range.
      if (layer.getPageInPart() == (p.getPageNo() + 1)) {
        if (canViewAnnotations(viewerSessionObject.getSession(), layer)) {
          IOverlayLayer overlayLayerTemp = part.getOverlayLayer(i);
          Layer tempLayer = createLayer(overlayLayerTemp, viewerSessionObject);
          tempLayer.setTemporaryID(((IInternalOverlayLayer) overlayLayerTemp).getTemporaryID());
          layers.add(tempLayer);
        }
      }
    }

    return layers;
  }


  /**
   * Builds a client page for a 0-based page number. It adds every viewable layer whose 1-based
   * page in part equals pagenumber + 1 and, for PDF parts, the highlights on that page. A null
   * document part yields a page without layers or highlights.
   */
  static Page getPage(long pagenumber, IDocumentPart docpart, Part thePart, ViewerSessionObject viewerSessionObject) {
    Page page = new Page(thePart, pagenumber);
    if (docpart != null) {

      for (int i1 = 0; i1 < docpart.getOverlayLayerCount(); i1++) {
        IOverlayLayer layer = docpart.getOverlayLayer(i1);
        // Example: pagenumber 2, the third page, picks up layers stored with page in part 3.
        if (layer.getPageInPart() == (pagenumber + 1)) {

          if (canViewAnnotations(viewerSessionObject.getSession(), layer)) {
            page.getLayers().add(createLayer(docpart.getOverlayLayer(i1), viewerSessionObject));
          }
        }
      }
      // The render library of the transfer part decides whether highlights are added.
      if (thePart.getRenderLibrary() == RenderLibrary.PDF) {
        Set<HighlightOverlay> highlights = getPdfHighlightForPage(viewerSessionObject, docpart, pagenumber);
        page.getHighlights().addAll(highlights);
      }

    }
    return page;
  }


  /**
   * Delegates to RenderingSoapHelper.updatePageCount with the boolean argument true, passing
   * through the batch size and the item index to create first.
   */
  static PageCount getPageCount(ViewerSessionObject viewerSessionObject, IDocumentPart part, int itemsPerTime, int itemNumberToCreateFirst) {
    return RenderingSoapHelper.updatePageCount(viewerSessionObject, part, true, itemsPerTime, itemNumberToCreateFirst);
  }


  /**
   * Converts the rotation enum to degrees; any value outside the four listed cases reports 0.
   */
  static int getPageRotationAsInt(PageRotation pageRotation) {
    switch (pageRotation) {
    case ROTATION_0:
      return 0;
    case ROTATION_90:
      return 90;
    case ROTATION_180:
      return 180;
    case ROTATION_270:
      return 270;
    default:
      return 0;
    }
  }


  /**
   * Builds the client part: id, number, 16- and 32-pixel file-type icon paths, template flag, file
   * name split into base and extension, size, new flag and, optionally, content loading. Icon
   * names from FileTypeImageHelper are turned into paths under the icons folder.
   */
  static Part getPart(ViewerSessionObject viewerSessionObject, IDocumentPart part, Representation rep, int partNumber, boolean loadContentObject) {
    Part thePart = new Part(rep);
    thePart.setPartId(getPartId(part));
    thePart.setPartNumber(partNumber);

    String mimeType = part.getMimeType();
    String fileName = part.getLongFilename();

    // A null or empty 16-pixel icon name is stored as is, without the folder prefix.
    String mimeTypeImage = FileTypeImageHelper.getFileTypeImageUrl16Pixel(fileName, mimeType);
    if (mimeTypeImage != null && !"".equals(mimeTypeImage)) {
      mimeTypeImage = getMimeTypeImagePath(mimeTypeImage);
    }
    thePart.setMimeTypeImage(mimeTypeImage);

    // The 32-pixel icon falls back to the generic representation image when none is found, so
    // thumbnails always get a path.
    String mimeTypeImageFor32x32FileTypeImg = FileTypeImageHelper.getFileTypeImageUrl32Pixel(fileName, mimeType);
    String mimeImagePath;
    if (mimeTypeImageFor32x32FileTypeImg == null || mimeTypeImageFor32x32FileTypeImg.isEmpty()) {
      mimeImagePath = DEFAULT_32X32_REPRESENTATION;
    } else {
      mimeImagePath = getMimeType32x32ImagePath(mimeTypeImageFor32x32FileTypeImg);
    }
    thePart.setMimeTypeImageForThumbnail(mimeImagePath);

    // Any non-empty document template string marks the part as a template; only the presence of a
    // value is sent.
    thePart.setDocumentTemplate(part.getDocumentTemplate() != null && !part.getDocumentTemplate().isEmpty());
    // FilenameUtils splits on the last dot: "report.final.pdf" gives extension "pdf" and base name
    // "report.final"; a name with no dot gives an empty extension.
    thePart.setFileNameExt(FilenameUtils.getExtension(fileName));
    thePart.setFileName(FilenameUtils.getBaseName(fileName));
    thePart.setFileSize(part.getLength());

    // Office documents are marked as not viewable in the instant viewer; for other types the flag
    // keeps the Part default.
    if (FileTypeImageHelper.isOfficeDocument(fileName, mimeType)) {
      thePart.setPartDocumentViewableWithInstantViewer(false);
    }

    // A part that is not archived yet counts as new for the client.
    thePart.setIsNew(!part.isArchived());

    // Rendering starts only when requested, using the representation and part numbers already set
    // on the transfer part.
    if (loadContentObject) {
      RenderingSoapHelper.loadContentObjectAndStartRendering(part, thePart, viewerSessionObject, thePart.getRepresentation().getRepresentationNo(), thePart.getPartNumber());
    }
    return thePart;
  }


  /**
   * Prefixes an icon file name with the 16x16 mimetypes folder; the name is appended as is.
   */
  public static String getMimeTypeImagePath(String mimeTypeImageName) {
    return "images/icons2018/grid/16_16/mimetypes/" + mimeTypeImageName;
  }


  /**
   * Prefixes an icon file name with the 32x32 mimetypes folder.
   */
  public static String getMimeType32x32ImagePath(String mimeTypeImageName) {
    return "images/icons2018/grid/32_32/mimetypes/" + mimeTypeImageName;
  }


  /**
   * A negative representation number from the client means "use the document's default
   * representation"; zero and positive numbers are used as given.
   */
  static int getRepresentationNumber(int originalRepNo, IDocument document) {
    return (originalRepNo < 0) ? document.getDefaultRepresentation() : originalRepNo;
  }


  /**
   * Returns the stream id that the session holds for this page info, or "" when none is recorded,
   * so callers can encode it without a null check.
   */
  static String getStreamUuid(ViewerSessionObject viewerSessionObject, IPageInfo pageInfo) {
    String uuid = viewerSessionObject.getUUIDForPageInfo(pageInfo);
    if (uuid != null) {
      return uuid;
    }
    return "";
  }


  /**
   * Reads the document's dirty flag and logs the call and the result at debug level.
   */
  static boolean isDirty(IDocument theDocument) {
    LOG.debug("methode isDirty called with param document('" + theDocument.toString() + "')");
    boolean dirty = theDocument.isDirty();
    LOG.debug("methode isDirty returned with dirty('" + dirty + "')");
    return dirty;
  }


  /**
   * Looks up the ticket's session object and, when it has a document, stops cached executors for
   * the parts chosen by partObject and threadId. A missing session object or document does
   * nothing. Failures go through throwRPCException. The value returned when the method completes
   * is true in every path.
   */
  static boolean shutdownCachedThreads(String ticketId, String threadId, PartObject partObject, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests, HttpServletRequest request) throws RPCException {
    boolean ret = true;
    ViewerSessionObject viewerSessionObject = ViewerSessionObjects.getSessionObject(ticketId, request);
    if (viewerSessionObject != null) {
      try {
        IDocument document = viewerSessionObject.getDocument();
        if (document != null) {
          shutdownCachedThreadsImpl(threadId, partObject, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests, viewerSessionObject, document);
        }

      } catch (Exception e) {
        LOG.error("Exception created in service", e);
        throwRPCException(viewerSessionObject, e);
      }
    }
    return ret;
  }


  /**
   * Selects parts by representation number. A non-negative number picks that representation and
   * then either all its parts (null part id) or the one matching part. A negative number covers
   * every part of every representation. Each selected part is then handled by the thread-id
   * overload above.
   */
  private static void shutdownCachedThreadsImpl(String threadId, PartObject partObject, boolean shutdownImmediatelyRequests, boolean shutdownNonImmediatelyRequests, ViewerSessionObject viewerSessionObject, IDocument document) {

    // Representation 0 is valid, so only negative numbers mean "all representations".
    if (partObject.getRepNo() >= 0) {
      IRepresentation representation = document.getRepresentation(partObject.getRepNo());
      if (representation != null) {

        // A null part id means "every part of this representation"; null part entries are skipped.
        if (partObject.getPartId() == null) {
          for (int i = 0; i < representation.getPartDocumentCount(); i++) {
            IDocumentPart thePart = representation.getPartDocument(i);
            if (thePart != null) {
              shutdownCachedThreads(viewerSessionObject, threadId, thePart, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests);
            }
          }
        } else {
          // Lookup failures are logged at debug level and treated as "part not found", so nothing
          // is shut down for an unknown part id.
          IDocumentPart part = null;
          try {
            part = findDocumentPart(viewerSessionObject, representation, partObject.getPartId());
          } catch (RuntimeException e) {
            LOG.debug("", e);
          }
          if (part != null) {
            shutdownCachedThreads(viewerSessionObject, threadId, part, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests);
          }
        }
      }
    } else {
      // A null representation list, or null entries in it, are skipped without error.
      IRepresentation[] representationList = document.getRepresentationList();
      if (representationList != null) {
        for (IRepresentation representation : representationList) {
          if (representation != null) {
            for (int i = 0; i < representation.getPartDocumentCount(); i++) {
              IDocumentPart thePart = representation.getPartDocument(i);
              if (thePart != null) {
                shutdownCachedThreads(viewerSessionObject, threadId, thePart, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests);
              }
            }
          }
        }
      }
    }
  }


  /**
   * Maps exceptions to client errors. Imaging faults PAGE_NOT_EXISTS, PAGE_NOT_READY and
   * FORMAT_NOT_SUPPORTED (code 2013) get specific localized messages, and any other imaging
   * exception gets the internal-error message. Connection failures anywhere in the cause chain,
   * and UnexpectedImagingServiceException, get code 12 "rendering service unavailable". Everything
   * else is handed to ExceptionHandler.
   */
  static void throwRPCException(int showStackTraceLineCount, Intl intl, Exception e) throws RPCException {
    if (e instanceof ImagingServiceException) {
      ImagingServiceException imagingServiceException = (ImagingServiceException) e;
      if (imagingServiceException.getFaultDescription() != null) {

        // The imaging branch is checked first, so an ImagingServiceException caused by a
        // connection failure still gets an imaging message, not code 12.
        if (FaultType.PAGE_NOT_EXISTS == imagingServiceException.getFaultDescription().getFaultType()) {
          RPCException ser = new RPCException(intl.getLocaleString("ERROR_VIEWER_PAGE_DOES_NOT_EXIST"));
          ExceptionHandler.addStackTrace(showStackTraceLineCount, ser, imagingServiceException);
          throw ser;
        }

        if (FaultType.PAGE_NOT_READY == imagingServiceException.getFaultDescription().getFaultType()) {
          RPCException ser = new RPCException(intl.getLocaleString("ERROR_VIEWER_PAGE_NOT_READY"));
          ExceptionHandler.addStackTrace(showStackTraceLineCount, ser, imagingServiceException);
          throw ser;
        }

        if (FaultType.FORMAT_NOT_SUPPORTED == imagingServiceException.getFaultDescription().getFaultType()) {
          // Only this imaging fault carries an explicit error code; the two page faults use the
          // message-only constructor.
          final RPCException ser = new RPCException(2013, intl.getLocaleString("ERROR_IMAGING_SERVICE_FORMAT_NOT_SUPPORTED_1"));
          ExceptionHandler.addStackTrace(showStackTraceLineCount, ser, imagingServiceException);
          throw ser;
        }
      }

      // Reached for imaging exceptions with no fault description or with a fault type not listed
      // above.
      RPCException ser = new RPCException(intl.getLocaleString("ERROR_IMAGING_SERVICE_INTERNAL_EXCEPTION"));
      ExceptionHandler.addStackTrace(showStackTraceLineCount, ser, imagingServiceException);
      throw ser;
    }

    // The extra false argument to addStackTrace applies only to this branch; the other branches
    // use the three-argument form.
    if (isConnectionException(e) || e instanceof UnexpectedImagingServiceException) {
      RPCException ser = new RPCException(12, intl.getLocaleString("ERR_VIEWER_RENDERINGSERVICE_UNAVAILABLE"));
      ExceptionHandler.addStackTrace(showStackTraceLineCount, ser, e, false);
      throw ser;
    }

    // All remaining exceptions get ExceptionHandler's generic mapping with the same line count and
    // localisation.
    ExceptionHandler.throwRPCException(showStackTraceLineCount, intl, e);
  }


  /**
   * Applies the client's layer name and owner type to a Blueline layer. Owner user, role and unit
   * map to owner type 0, 1 and 2. setOwner is called only when the type actually changes, so
   * saving an unchanged layer does not reset its owner. Other owner values change only the name.
   */
  static void updateLayerMembers(ViewerSessionObject viewerSessionObject, UpdateLayerObject updateLayer, IOverlayLayer csLayer) {

    csLayer.setOverlayName(updateLayer.getDisplayName());


    // The switch compares against the layer's current owner type before each call, so repeated
    // saves with the same owner cause no setOwner calls.
    switch (updateLayer.getOwner()) {
    case OWNER_TYPE_USER:
      if (csLayer.getOwnerType() != 0) {
        csLayer.setOwner(viewerSessionObject.getSession(), 0);
      }
      break;
    case OWNER_TYPE_ROLE:
      if (csLayer.getOwnerType() != 1) {
        csLayer.setOwner(viewerSessionObject.getSession(), 1);
      }
      break;
    case OWNER_TYPE_UNIT:
      if (csLayer.getOwnerType() != 2) {
        csLayer.setOwner(viewerSessionObject.getSession(), 2);
      }
      break;
    default:
      break;
    }
  }


  /**
   * Writes a client overlay into a Blueline overlay, choosing the update method from the Blueline
   * object type code. Afterwards it copies the Blueline temporary id onto the client object. For a
   * newly created overlay this is how the client learns the id it must send with later changes or
   * deletions. Unknown codes change nothing except the id.
   */
  static void updateOverlay(IOverlay csOverlay, Overlay overlay) {
    switch (csOverlay.getObjectType()) {
    case 1:
      updateMarker((IMarkerOverlay) csOverlay, (MarkerOverlay) overlay);
      break;

    case 2:
      updateComment((ICommentOverlay) csOverlay, (CommentOverlay) overlay);
      break;

    case 3:
      updateNote((INoteOverlay) csOverlay, (NoteOverlay) overlay);
      break;

    case 4:
      updateArrow((IArrowOverlay) csOverlay, (ArrowOverlay) overlay);
      break;

    case 5:
      updateFreehand((IFreehandOverlay) csOverlay, (FreehandOverlay) overlay);
      break;

    case 6:
      updateStamp((IStampOverlay) csOverlay, (StampOverlay) overlay);
      break;

    case 8:
      updateLink((ILinkOverlay) csOverlay, (LinkOverlay) overlay);
      break;

    case 9:
      updateShapeOverlay((IShapeOverlay) csOverlay, overlay);
      break;

    default:
      break;
    }
    // Runs for every type code, including unknown ones, so the client object always carries the
    // server's temporary id afterwards.
    overlay.setTemporaryID(((IInternalOverlay) csOverlay).getTemporaryID());
  }


  /**
   * Applies one layer change to a part and adds the resulting client layer to the layers list. NEW
   * creates and attaches a layer, CHANGED updates the first layer whose temporary id matches
   * case-insensitively, and DELETED removes the first such layer without adding anything. Other
   * statuses, and ids with no match, change nothing.
   */
  static void updateLayer(UpdateLayerObjects ul, ViewerSessionObject viewerSessionObject, List<Layer> layers, IDocumentPart part, UpdateLayerObject updateLayer) {
    if (updateLayer.getStatus() == TransferObjectStatus.NEW) {
      ISerClassFactory classFactory = viewerSessionObject.getDocumentServer().getClassFactory();
      // the layer instance is created from a temporary overlay, which is removed again right away
      IOverlay newOverlay = classFactory.getOverlayInstance(5);
      // The layer is built around a freehand overlay (type code 5), and that overlay is removed
      // again on the next line so the new layer starts empty.
      IOverlayLayer overlayLayer = classFactory.getOverlayLayerInstance(newOverlay);
      overlayLayer.removeOverlay(newOverlay);
      // The client sends a 0-based page number and layers store a 1-based one; page 0 becomes page
      // in part 1.
      overlayLayer.setPageInPart(ul.getPageNo() + 1);
      part.addOverlayLayer(overlayLayer);

      // Name and owner are applied after the layer is attached to the part, and before
      // createLayer, so the returned client layer already shows them.
      updateLayerMembers(viewerSessionObject, updateLayer, overlayLayer);

      Layer createLayer = createLayer(overlayLayer, viewerSessionObject);
      createLayer.setLayerStatus(TransferObjectStatus.NEW);
      LOG.debug("Layer added: " + createLayer.toString());
      layers.add(createLayer);
    } else if (updateLayer.getStatus() == TransferObjectStatus.CHANGED) {
      for (int i = 0; i < part.getOverlayLayerCount(); i++) {
        IOverlayLayer overlayLayer = part.getOverlayLayer(i);
        if (((IInternalOverlayLayer) overlayLayer).getTemporaryID().equalsIgnoreCase(updateLayer.getTemporaryID())) {
          updateLayerMembers(viewerSessionObject, updateLayer, overlayLayer);
          Layer createLayer = createLayer(overlayLayer, viewerSessionObject);
          createLayer.setLayerStatus(TransferObjectStatus.CHANGED);

          LOG.debug("Layer changes saved: " + createLayer.toString());
          layers.add(createLayer);
          break;
        }
      }
    } else if (updateLayer.getStatus() == TransferObjectStatus.DELETED) {
      for (int i = 0; i < part.getOverlayLayerCount(); i++) {
        if (((IInternalOverlayLayer) part.getOverlayLayer(i)).getTemporaryID().equalsIgnoreCase(updateLayer.getTemporaryID())) {
          part.removeOverlayLayer(i);
          LOG.debug("Layer deleted: " + updateLayer.toString());
          break;
        }
      }
    }
  }


  /**
   * Same as findDocumentPart, but any RuntimeException is logged at error level and turned into
   * null, so callers need only a null check.
   */
  static IDocumentPart findDocumentPartWithoutException(String partId, ViewerSessionObject viewerSessionObject, IRepresentation representation) {
    IDocumentPart part;
    try {
      part = findDocumentPart(viewerSessionObject, representation, partId);
    } catch (RuntimeException e) {
      LOG.error("", e);
      part = null;
    }
    return part;
  }


  /**
   * Applies one overlay change from the client to a layer and reports the result. With a temporary
   * id it finds that overlay (ignoring case) and deletes or updates it; with no id it creates a
   * new overlay. An id that matches nothing is ignored. The returned object carries the client
   * overlay and the document's dirty flag.
   */
  static TempSaveReturnObject createAndFillTempSaveReturnObject(SaveOverlayObject overlayObject, ViewerSessionObject viewerSessionObject, IDocument document, IOverlayLayer overlayLayer) {
    TempSaveReturnObject tempSaveReturnObject = new TempSaveReturnObject();
    // A null temporary id is what marks an overlay as not yet known to the server.
    if (overlayObject.getOverlay().getTemporaryID() != null) {
      IOverlay tempOverlay = null;
      for (IOverlay iOverlay : overlayLayer.getOverlays()) {
        if (((IInternalOverlay) iOverlay).getTemporaryID().equalsIgnoreCase(overlayObject.getOverlay().getTemporaryID())) {
          tempOverlay = iOverlay;
          break;
        }
      }

      // An unknown id leaves the layer untouched, but the response is still built and reports the
      // current dirty state.
      if (tempOverlay != null) {
        if (overlayObject.getOverlay().getOverlayStatus() == TransferObjectStatus.DELETED) {
          overlayLayer.removeOverlay(tempOverlay);
        } else {
          updateOverlay(tempOverlay, overlayObject.getOverlay());
        }
      }
    } else {
      // Creation goes through updateOverlay, which writes the new temporary id into the client
      // overlay returned below.
      createNewOverlay(overlayObject.getOverlay(), overlayLayer, viewerSessionObject.getDocumentServer());
    }
    // The client's own overlay object is returned. It is the same instance that updateOverlay
    // filled with a temporary id on update or create.
    tempSaveReturnObject.setOverlay(overlayObject.getOverlay());

    tempSaveReturnObject.setDirty(isDirty(document));
    LOG.debug("methode tempSaveOverlays returned with param tempSaveReturnObject('" + tempSaveReturnObject.toString() + "')");
    return tempSaveReturnObject;
  }


  /**
   * Asks the imaging service for the previous priority highlight before the given page and index.
   * The long arguments are cast to int for the highlight position, so values above
   * Integer.MAX_VALUE wrap.
   */
  public static HighlightOverlay getPreviosPageWithHighlight(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart, long currentPageIndex, long currentIndexOnPage) {
    IHighlightPosition highlightPosition = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightPosition((int) currentPageIndex, (int) currentIndexOnPage);
    HighlightNavigationMode navigationMode = HighlightNavigationMode.PREVIOUS_PRIORITY_HIGHLIGHT;
    return searchHighlight(viewerSessionObject, documentPart, viewerSessionObject.getDocumentServer().getClassFactory().createHighlightNavigator(viewerSessionObject.getHighlightId(documentPart), navigationMode, highlightPosition));
  }


  /**
   * Asks for the next priority highlight after the given page and index; otherwise identical to
   * the previous-highlight lookup.
   */
  public static HighlightOverlay getNextPageWithHighlight(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart, long currentPageIndex, long currentIndexOnPage) {
    IHighlightPosition highlightPosition = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightPosition((int) currentPageIndex, (int) currentIndexOnPage);
    HighlightNavigationMode navigationMode = HighlightNavigationMode.NEXT_PRIORITY_HIGHLIGHT;
    return searchHighlight(viewerSessionObject, documentPart, viewerSessionObject.getDocumentServer().getClassFactory().createHighlightNavigator(viewerSessionObject.getHighlightId(documentPart), navigationMode, highlightPosition));
  }


  /**
   * Runs a highlight navigation against the part's imaging service and converts the requested
   * highlight. A result without a requested highlight gives null. A RuntimeException is passed to
   * checkForUnexpectedImagingServiceException; if that returns, the result is null as well.
   */
  private static HighlightOverlay searchHighlight(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart, IHighlightNavigator navigator) {
    long before = System.currentTimeMillis();

    try {
      IHighlightResult information = documentPart.getImagingServiceConnector(viewerSessionObject.getSession()).getHighlightsForPage(navigator);
      if (LOG.isDebugEnabled()) {
        LOG.debug("ImagingService.getHighlightsForPage time=" + (System.currentTimeMillis() - before) + "navigator:" + navigator.getHighlightNavigationMode());
      }

      // A null requested highlight means there is none in the requested direction, for example
      // when asking for the next highlight after the last one.
      if (information.getRequestedHighlight() == null) {
        return null;
      }

      return generateClientHighlightObject(information.getRequestedHighlight());

    } catch (RuntimeException e) {

      RenderingSoapHelper.checkForUnexpectedImagingServiceException(documentPart, viewerSessionObject, e);
      return null;
    }
  }


  /**
   * First and last navigation start from position (0, 0); the navigation mode alone decides which
   * end of the highlight list is returned.
   */
  public static HighlightOverlay getFirstPageWithHighlight(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart) {
    IHighlightPosition highlightPosition = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightPosition(0, 0);
    HighlightNavigationMode navigationMode = HighlightNavigationMode.FIRST_PRIORITY_HIGHLIGHT;
    return searchHighlight(viewerSessionObject, documentPart, viewerSessionObject.getDocumentServer().getClassFactory().createHighlightNavigator(viewerSessionObject.getHighlightId(documentPart), navigationMode, highlightPosition));
  }


  /**
   * Same as the first-highlight lookup, with the mode asking for the last priority highlight.
   */
  public static HighlightOverlay getLastPageWithHighlight(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart) {
    IHighlightPosition highlightPosition = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightPosition(0, 0);
    HighlightNavigationMode navigationMode = HighlightNavigationMode.LAST_PRIORITY_HIGHLIGHT;
    return searchHighlight(viewerSessionObject, documentPart, viewerSessionObject.getDocumentServer().getClassFactory().createHighlightNavigator(viewerSessionObject.getHighlightId(documentPart), navigationMode, highlightPosition));
  }


  /**
   * Returns the highlights on one page, ordered by index on page. The result is empty when no
   * highlights are registered for the part, or when the imaging call fails and
   * checkForUnexpectedImagingServiceException returns.
   */
  public static Set<HighlightOverlay> getPdfHighlightForPage(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart, long currentPageIndex) {
    // The TreeSet treats two highlights with the same index on page as equal, so only the first
    // one added is kept. For example, indices 3, 1, 3 give a two-element set ordered 1, 3.
    Comparator<HighlightOverlay> comp = (h1, h2) -> h1.getIndexOnPage() < h2.getIndexOnPage() ? -1 : h1.getIndexOnPage() > h2.getIndexOnPage() ? 1 : 0;
    Set<HighlightOverlay> newHighlights = new TreeSet<>(comp);

    // Without a registered highlight id there is nothing to ask the imaging service, so the empty
    // set is returned.
    if (viewerSessionObject.getHighlightId(documentPart) != null) {
      IHighlightPosition highlightPosition = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightPosition((int) currentPageIndex, 0);
      HighlightNavigationMode navigationMode = HighlightNavigationMode.THIS_PAGE;


      IHighlightNavigator navigator = viewerSessionObject.getDocumentServer().getClassFactory().createHighlightNavigator(viewerSessionObject.getHighlightId(documentPart), navigationMode, highlightPosition);

      try {
        IHighlightResult information = documentPart.getImagingServiceConnector(viewerSessionObject.getSession()).getHighlightsForPage(navigator);

        // The raw-list cast assumes every element of getHighlights is an IExtendedHighlight; any
        // other element type fails with a ClassCastException inside the loop.
        for (IExtendedHighlight highlight : (List<IExtendedHighlight>) (List) information.getHighlights()) {
          HighlightOverlay newHighlightRectangle = generateClientHighlightObject(highlight);
          newHighlights.add(newHighlightRectangle);
        }
      } catch (RuntimeException e) {

        RenderingSoapHelper.checkForUnexpectedImagingServiceException(documentPart, viewerSessionObject, e);
      }

    }

    return newHighlights;
  }


  /**
   * Converts an imaging highlight into the client form, scaling its rectangle from the rectangle's
   * DPI to 1200 DPI. The end point is left plus width and top plus height, and colour, text, page,
   * index and penalty are copied.
   */
  private static HighlightOverlay generateClientHighlightObject(IExtendedHighlight iExtendedHighlight) {
    HighlightOverlay newHighlightRectangle = new HighlightOverlay();
    newHighlightRectangle.setColor(generateColor(iExtendedHighlight.getColor().getColor()));
    newHighlightRectangle.setText(iExtendedHighlight.getContent());
    newHighlightRectangle.setPageNo(iExtendedHighlight.getHighlightPosition().getPageIndex());
    newHighlightRectangle.setIndexOnPage(iExtendedHighlight.getHighlightPosition().getIndexOnPage());
    // Example: left 150 at DPI 300 gives 150 / 300 × 1200 = 600; a width of 75 puts the end x at
    // (150 + 75) / 300 × 1200 = 900.
    double startPoint_x = iExtendedHighlight.getHighlightRectangle().getLeft() / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;

    double startPoint_y = iExtendedHighlight.getHighlightRectangle().getTop() / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;

    double endPoint_x = (iExtendedHighlight.getHighlightRectangle().getLeft() + iExtendedHighlight.getHighlightRectangle().getWidth()) / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;

    double endPoint_y = (iExtendedHighlight.getHighlightRectangle().getTop() + iExtendedHighlight.getHighlightRectangle().getHeight()) / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;
    newHighlightRectangle.setStartPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(startPoint_x, startPoint_y));
    newHighlightRectangle.setEndPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(endPoint_x, endPoint_y));

    newHighlightRectangle.setPenalty(iExtendedHighlight.getPenalty());

    return newHighlightRectangle;
  }


  /**
   * Converts a whole highlight result into client highlights grouped by page index. Each page gets
   * a TreeSet ordered by index on page, so highlights with equal indices on one page keep only the
   * first. The per-object conversion repeats generateClientHighlightObject, including the 1200 DPI
   * scaling.
   */
  private static Map<Long, Set<HighlightOverlay>> generateClientHighlightObjects(IHighlightResult iHighlightResult) {
    List<IExtendedHighlight> highlights = (List<IExtendedHighlight>) (List) iHighlightResult.getHighlights();
    Map<Long, Set<HighlightOverlay>> newHighlightRectangles = new ConcurrentHashMap<>();
    for (IExtendedHighlight iExtendedHighlight : highlights) {
      HighlightOverlay newHighlightRectangle = new HighlightOverlay();
      newHighlightRectangle.setColor(generateColor(iExtendedHighlight.getColor().getColor()));
      newHighlightRectangle.setText(iExtendedHighlight.getContent());
      newHighlightRectangle.setPageNo(iExtendedHighlight.getHighlightPosition().getPageIndex());
      newHighlightRectangle.setIndexOnPage(iExtendedHighlight.getHighlightPosition().getIndexOnPage());
      double startPoint_x = iExtendedHighlight.getHighlightRectangle().getLeft() / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;

      double startPoint_y = iExtendedHighlight.getHighlightRectangle().getTop() / (double) iExtendedHighlight.getHighlightRectangle().getDPI() * 1200;

      double endPoint_x = (iExtendedHighlight.getHighlightRectangle().getLeft() + iExtendedHighlight.getHighlightRectangle().getWidth()) / (double) iExtendedHighlight.getHighlightRectangle().getDPI()
              * 1200;

      double endPoint_y = (iExtendedHighlight.getHighlightRectangle().getTop() + iExtendedHighlight.getHighlightRectangle().getHeight()) / (double) iExtendedHighlight.getHighlightRectangle().getDPI()
              * 1200;
      newHighlightRectangle.setStartPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(startPoint_x, startPoint_y));
      newHighlightRectangle.setEndPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(endPoint_x, endPoint_y));
      newHighlightRectangle.setPenalty(iExtendedHighlight.getPenalty());

      // The set for a page is created on first sight of that page index and reused for every later
      // highlight on the same page.
      if (!newHighlightRectangles.containsKey(iExtendedHighlight.getHighlightPosition().getPageIndex())) {
        Comparator<HighlightOverlay> comp = (h1, h2) -> h1.getIndexOnPage() < h2.getIndexOnPage() ? -1 : h1.getIndexOnPage() > h2.getIndexOnPage() ? 1 : 0;
        Set<HighlightOverlay> newHighlights = new TreeSet<>(comp);
        newHighlightRectangles.put(iExtendedHighlight.getHighlightPosition().getPageIndex(), newHighlights);
      }

      Set<HighlightOverlay> set = newHighlightRectangles.get(iExtendedHighlight.getHighlightPosition().getPageIndex());
      set.add(newHighlightRectangle);
    }
    return newHighlightRectangles;
  }


  /**
   * Runs a text search in one part from the client's page and index, upwards or downwards,
   * honouring the whole-word and case flags. A null result, or a position of -1/-1, means nothing
   * was found and returns null. A RuntimeException is passed to
   * checkForUnexpectedImagingServiceException, and then null is returned.
   */
  public static HighlightOverlay findInDocument(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart, FindTransferObject findTransferObject) {
    IFindPosition findPosition = viewerSessionObject.getDocumentServer().getClassFactory().createFindPosition((int) findTransferObject.getPageNo(), (int) findTransferObject.getIndexOnPage());
    // Every direction other than UP, including a null direction, searches downwards.
    FindDirection findDirection = findTransferObject.getSearchDirection() == FindTransferObject.SearchDirection.UP ? FindDirection.UP : FindDirection.DOWN;
    IFindDescription findDescription = viewerSessionObject.getDocumentServer().getClassFactory().createFindDescription(findDirection, findPosition, findTransferObject.isSearchWholeWord(), findTransferObject.isCaseSensitiv(), findTransferObject.getSearchTerm());

    long before1 = System.currentTimeMillis();

    try {
      IFindResult result = documentPart.getImagingServiceConnector(viewerSessionObject.getSession()).find(findDescription);
      if (LOG.isDebugEnabled()) {
        LOG.debug("ImagingService.find time=" + (System.currentTimeMillis() - before1));
      }

      // The not-found case needs both page index and offset at -1; a null position skips this
      // check and goes to conversion.
      if (result == null || (result.getPosition() != null && result.getPosition().getPageIndex() == -1 && result.getPosition().getOffsetOnPage() == -1)) {
        return null;
      }

      return generateClientHighlightObject(result);

    } catch (RuntimeException e) {
      RenderingSoapHelper.checkForUnexpectedImagingServiceException(documentPart, viewerSessionObject, e);
      return null;
    }
  }


  /**
   * Converts a search hit into a client highlight with the same 1200 DPI scaling as for
   * highlights. The offset on page becomes the index on page, so the next search can start from
   * it; colour and penalty are not set.
   */
  private static HighlightOverlay generateClientHighlightObject(IFindResult result) {
    HighlightOverlay newHighlightRectangle = new HighlightOverlay();
    newHighlightRectangle.setText(result.getText());
    newHighlightRectangle.setPageNo(result.getPosition().getPageIndex());
    newHighlightRectangle.setIndexOnPage(result.getPosition().getOffsetOnPage());
    double startPoint_x = result.getRectangle().getLeft() / (double) result.getRectangle().getDPI() * 1200;

    double startPoint_y = result.getRectangle().getTop() / (double) result.getRectangle().getDPI() * 1200;

    double endPoint_x = (result.getRectangle().getLeft() + result.getRectangle().getWidth()) / (double) result.getRectangle().getDPI() * 1200;

    double endPoint_y = (result.getRectangle().getTop() + result.getRectangle().getHeight()) / (double) result.getRectangle().getDPI() * 1200;
    newHighlightRectangle.setStartPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(startPoint_x, startPoint_y));
    newHighlightRectangle.setEndPosition(new com.sytavia.viewer.html5viewer.client.services.transfer.Point(endPoint_x, endPoint_y));

    return newHighlightRectangle;
  }


  /**
   * Saves the viewer settings to the user's preferences and refreshes the preferences held in the
   * login return object. It then sends the chosen highlight colours (temporary or selected) to the
   * document server and re-registers highlights for every loaded content object. A SQLException
   * from saving stops the method before any colours change.
   */
  public static void saveViewerSettings(DocumentViewingSettingsData documentViewingSettingsData, ViewerSessionObject viewerSessionObject, WebSession webSession) throws SQLException {

    webSession.getUserPreferences().saveDocumentViewingSettingsData(documentViewingSettingsData);
    webSession.getLoginReturnObject().setUserPreferences(UserPreferences.getClientUserPreferences(webSession));
    // The temporary-colours flag decides which colour set is sent; exactly one of the two sets is
    // applied.
    if (documentViewingSettingsData.getViewerSettings().isTemporaryHighlightColorsUsed()) {
      RenderingSoapHelper.setPenaltyColors(documentViewingSettingsData.getViewerSettings().getTemporaryHighlightColors(), webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession());
    } else {
      RenderingSoapHelper.setPenaltyColors(documentViewingSettingsData.getViewerSettings().getSelectedHighlightColors(), webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession());
    }

    // Re-registration runs after the colours are set, so the new registrations are made with the
    // new colours in place.
    for (IDocumentPart documentPart : viewerSessionObject.getLoadedContentObjects().keySet()) {
      reregisterHighlights(viewerSessionObject, documentPart);
    }

  }


  /**
   * Re-registers a part's highlights: it unregisters the current highlight id, then registers the
   * stored hit-list info again and stores the new id together with that info. Parts without a
   * highlight id are skipped. A RuntimeException goes to
   * checkForUnexpectedImagingServiceException.
   */
  private static void reregisterHighlights(ViewerSessionObject viewerSessionObject, IDocumentPart documentPart) {
    if (viewerSessionObject.getHighlightId(documentPart) != null) {
      try {
        // The old registration is removed before the new one is made, so the service does not hold
        // both.
        documentPart.getImagingServiceConnector(viewerSessionObject.getSession()).unregisterHighlights(viewerSessionObject.getHighlightId(documentPart));
        IHitListInfo hitListInfo = viewerSessionObject.getHitListInfo(documentPart);
        if (hitListInfo != null) {
          // The hit-list info is passed back in with the new id, so later re-registrations can
          // repeat this step.
          viewerSessionObject.setHighlightIdAndInfo(documentPart, documentPart.getImagingServiceConnector(viewerSessionObject.getSession()).registerHighlights(hitListInfo), hitListInfo);
        }
      } catch (RuntimeException e) {
        RenderingSoapHelper.checkForUnexpectedImagingServiceException(documentPart, viewerSessionObject, e);
      }
    }
  }
}
