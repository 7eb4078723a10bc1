/*
 * Builds, for a GWT RPC client, the list of annotations on the document held in a viewer session,
 * grouped by representation. Both service methods look up the ViewerSessionObject from the given
 * id and the current request. They check two document rights to decide which representations and
 * whose overlays are visible. They then walk representations, document parts, overlay layers and
 * overlays in that order. Each visible overlay becomes an Annotation through
 * createAnnotationObject, which takes its type from getAnnoType. Any RuntimeException is logged
 * and handed to ViewingServiceHelper.throwRPCException together with the session object.
 */
package com.sytavia.viewer.annotationlist.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IArrowOverlay;
import com.sytavia.blueline.ICommentOverlay;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFreehandOverlay;
import com.sytavia.blueline.ILinkOverlay;
import com.sytavia.blueline.IMarkerOverlay;
import com.sytavia.blueline.INoteOverlay;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IShapeOverlay;
import com.sytavia.blueline.IStampOverlay;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.viewer.annotationlist.client.service.AnnotationOverviewService;
import com.sytavia.viewer.annotationlist.client.service.transfer.Annotation;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewData;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewRepresentation;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;
import com.sytavia.viewer.html5viewer.server.ViewingServiceImpl;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import de.serac.bluelineimpl.interfaces.IInternalOverlay;
import de.serac.bluelineimpl.interfaces.IInternalOverlayLayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Serverseitige RPC Implementierung der AnnotationOverviewServiceImpl
 */
public class AnnotationOverviewServiceImpl extends RemoteServiceServlet
      implements ICubeService, AnnotationOverviewService {

   private static final Logger LOG = Logger.getLogger(ViewingServiceImpl.class);
   private static final long serialVersionUID = 1L;

   /**
    * Mit Hilfe der Session Id wird das Session-Objekt ermittelt und mit diesem
    * die Daten der Annotationenliste erzeugt.
    */
   @Override
   public AnnotationOverviewData getAnnotationOverviewData(final String ticketId) throws RPCException {
      LOG.debug("methode getRepresentation called with params ticketId('" + ticketId + "')  ");
      ViewerSessionObject sessionObject = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

      try {
         AnnotationOverviewData result = new AnnotationOverviewData();
         // With no session for the id the result stays an empty AnnotationOverviewData, with no
         // representation list and no date format set.
         if (sessionObject != null) {
            IDocument document = sessionObject.getDocument();
            // The two hasRight results gate visibility. Without the first, only overlays created
            // by the current user or without a creating user ID are listed. Without the second,
            // only the default representation is filled.
            boolean showAllAnnos = document.hasRight(sessionObject.getSession(), 16384L);
            boolean showAllReps = document.hasRight(sessionObject.getSession(), 1048576L);
            List<AnnotationOverviewRepresentation> annotationOverviewRepresentations = new ArrayList<AnnotationOverviewRepresentation>();
            int defaultRepresentation = document.getDefaultRepresentation();

            for (int i = 0; i < document.getRepresentationCount(); i++) {
               // Hidden representations still add a null entry, so list index i always matches
               // representation index i. For example, with three representations, default 1 and no
               // second right, the list is [null, entry, null].
               if (!showAllReps && !(defaultRepresentation == i)) {
                  annotationOverviewRepresentations.add(null);
               }
               else {
                  IRepresentation rep = document.getRepresentation(i);
                  AnnotationOverviewRepresentation annotationOverviewRepresentation = new AnnotationOverviewRepresentation();

                  // A non-empty description becomes the name. Otherwise the localized
                  // TXT_REPRESENTATION text is followed by the one-based number, so representation
                  // number 0 is shown with 1.
                  if (rep.getDescription() != null && !"".equals(rep.getDescription())) {
                     annotationOverviewRepresentation.setRepresentationName(rep.getDescription());
                  }
                  else {
                     annotationOverviewRepresentation.setRepresentationName(
                           sessionObject.getIntl().getLocaleString("TXT_REPRESENTATION") + " " + (rep.getRepresentationNumber() + 1));
                  }
                  annotationOverviewRepresentation.setRepresentationNo(rep.getRepresentationNumber());
                  annotationOverviewRepresentation.setMimeTypeImage(FileTypeImageHelper.getFileTypeImageUrl16PixelForRepresentation(rep));

                  annotationOverviewRepresentations.add(annotationOverviewRepresentation);

                  for (int m = 0; m < rep.getPartDocumentCount(); m++) {
                     IDocumentPart part = rep.getPartDocument(m);
                     for (int k = 0; k < part.getOverlayLayerCount(); k++) {
                        IOverlayLayer overlayLayer = part.getOverlayLayer(k);
                        for (IOverlay overlay : overlayLayer.getOverlays()) {
                           // An overlay is shown if the user may see all annotations, if the
                           // current user's ID equals its creating user ID, or if it has no
                           // creating user ID.
                           boolean showAnno = showAllAnnos || sessionObject.getSession().getUser().getID().equals(overlay.getCreatingUserID())
                                 || overlay.getCreatingUserID() == null;

                           // Overlays of object type 7 are not listed
                           if (showAnno && !(overlay.getObjectType() == 7)) {
                              Annotation annotationObject = createAnnotationObject(sessionObject, annotationOverviewRepresentation, m,
                                    overlayLayer, overlay);
                              // Annotations are appended in traversal order: part, then layer,
                              // then overlay order within the layer.
                              annotationOverviewRepresentation.getAnnotations().add(annotationObject);
                           }
                        }
                     }
                  }
               }
            }
            result.setAnnotationOverviewRepresentation(annotationOverviewRepresentations);
            // createAnnotationObject parses the creation and modification dates with this same
            // date format.
            result.setDateFormat(sessionObject.getDateFormat());
         }
         return result;
      }
      catch (RuntimeException ex) {
         LOG.error("Exception created in service", ex);
         ViewingServiceHelper.throwRPCException(sessionObject, ex);
         // Java needs a return after the helper call; null is what the client gets if the helper
         // comes back without throwing.
         return null;
      }
   }

   /**
    * Copies one overlay into an Annotation: its representation entry, type, the temporary IDs of
    * overlay and layer, a one-based part number from m, delete permission, text, URL and memo,
    * page, creator and dates. Overlay and layer must implement the internal interfaces, since
    * their temporary IDs are read through casts. A failed cast is a RuntimeException that the
    * callers' catch blocks handle.
    */
   private Annotation createAnnotationObject(
         final ViewerSessionObject sessionObject,
         final AnnotationOverviewRepresentation annotationOverviewRepresentation,
         final int m, final IOverlayLayer overlayLayer,
         final IOverlay overlay) {

      Annotation a = new Annotation();
      a.setRepresentation(annotationOverviewRepresentation);
      a.setAnnoType(getAnnoType(overlay));
      a.setTemporaryID(((IInternalOverlay) overlay).getTemporaryID());
      a.setTemporaryLayerID(((IInternalOverlayLayer) overlayLayer).getTemporaryID());
      a.setPart(m + 1);
      boolean canDelete;
      // A stamp overlay that is also internal can be deleted only while isNew is true. Every other
      // overlay gets the layer-based permission from ViewingServiceHelper.
      if (overlay instanceof IStampOverlay && overlay instanceof IInternalOverlay) {
         canDelete = ((IInternalOverlay) overlay).isNew();
      }
      else {
         canDelete = ViewingServiceHelper.canDeleteAnnotations(sessionObject.getSession(), overlayLayer);
      }
      a.setCanDelete(canDelete);

      // \/\/\/ Inhalt der eigentlichen Annotationen abfragen \/\/\/
      if (overlay instanceof ICommentOverlay) {
         // Only comment, link and note overlays set text. A link's single description is wrapped
         // in a one-element array to fit the same setText.
         a.setText(((ICommentOverlay) overlay).getText());
      }
      else if (overlay instanceof ILinkOverlay) {
         a.setText(new String[] { ((ILinkOverlay) overlay).getDescription() });
         a.setUrl(((ILinkOverlay) overlay).getURL());
      }
      else if (overlay instanceof INoteOverlay) {
         a.setText(((INoteOverlay) overlay).getText());
      }

      // \/\/\/ Optionalen Memotext abfragen \/\/\/
      if (overlay instanceof IArrowOverlay) {
         // The else-if chain stops at the first interface that matches, so an overlay implementing
         // several gets the memo of the earliest one listed. For any other overlay setMemo is not
         // called.
         a.setMemo(((IArrowOverlay) overlay).getMemo());
      }
      else if (overlay instanceof IFreehandOverlay) {
         a.setMemo(((IFreehandOverlay) overlay).getMemo());
      }
      else if (overlay instanceof IMarkerOverlay) {
         a.setMemo(((IMarkerOverlay) overlay).getMemo());
      }
      else if (overlay instanceof IShapeOverlay) {
         a.setMemo(((IShapeOverlay) overlay).getMemo());
      }
      else if (overlay instanceof IStampOverlay) {
         a.setMemo(((IStampOverlay) overlay).getMemo());
      }
      else if (overlay instanceof ILinkOverlay) {
         a.setMemo(new String[] { ((ILinkOverlay) overlay).getAdditionalText() });
      }

      // The page comes from the layer, so all overlays of one layer report the same page within
      // their part.
      a.setPage(overlayLayer.getPageInPart());
      // An overlay without a creating user is credited to the current session user. The name reads
      // "lastName, firstName (login)" when both names are set, and the login alone otherwise. The
      // creation date is the current server time.
      if (overlay.getCreatingUser() == null) {
         if (sessionObject.getSession().getUser().getLastName() != null &&
               sessionObject.getSession().getUser().getFirstName() != null) {
            a.setCreatingUser(sessionObject.getSession().getUser().getLastName() + ", " +
                  sessionObject.getSession().getUser().getFirstName() +
                  " (" + sessionObject.getSession().getUser().getLogin() + ")");
         }
         else {
            a.setCreatingUser(sessionObject.getSession().getUser().getLogin());
         }
         a.setCreationDate(new Date());
      }
      else {
         // Otherwise the stored creator is copied, and the creation date string is parsed with the
         // session's date format.
         a.setCreatingUser(overlay.getCreatingUser());
         a.setCreationDate(ViewingServiceHelper.getServerDateByString(
               overlay.getCreationDateAsString(), sessionObject.getDateFormat()));
      }
      a.setModificationDate(ViewingServiceHelper.getServerDateByString(
            overlay.getModificationDateAsString(), sessionObject.getDateFormat()));
      a.setModifyingUser(overlay.getModifyingUser());
      return a;
   }

   /**
    * Maps the overlay's numeric object type to an AnnoType. Codes not listed, 7 among them, give
    * UNKNOWN_OVERLAY, though both service methods skip type 7 before reaching this.
    */
   private Annotation.AnnoType getAnnoType(final IOverlay overlay) {
      // @formatter:off
      switch (overlay.getObjectType()) {
         case 1:   return Annotation.AnnoType.MARKER_OVERLAY;
         case 2:   return Annotation.AnnoType.COMMENT_OVERLAY;
         case 3:   return Annotation.AnnoType.NOTE_OVERLAY;
         case 4:   return Annotation.AnnoType.ARROW_OVERLAY;
         case 5:   return Annotation.AnnoType.FREEHAND_OVERLAY;
         case 6:   return Annotation.AnnoType.STAMP_OVERLAY;
         case 8:   return Annotation.AnnoType.LINK_OVERLAY;
         case 9:   return Annotation.AnnoType.RECTANGLE_OVERLAY;
         default:  return Annotation.AnnoType.UNKNOWN_OVERLAY;
      }
      // @formatter:on
   }

   /**
    * Forwards a client-side log entry to CommonServiceImpl. It adds the ViewerSymbolMaps init
    * parameter when a web session is bound to the current HTTP session; without one that argument
    * stays null.
    */
   @Override
   public void logThrowable(final LogLevel level, final String loggername, final String message,
         final StackTraceElement[] stackTraceElements, final String strongName) throws RPCException {
      String availableSymbols = null;
      EvitaWebSession session = EvitaWebSession.getEvitaWebSession(this.getThreadLocalRequest().getSession());
      if (session != null) {
         availableSymbols = session.getInitParameter("ViewerSymbolMaps");
      }
      new CommonServiceImpl().logThrowable(level, loggername, message, stackTraceElements, strongName, availableSymbols);
   }

   /**
    * Finds one annotation by overlay temporary ID, with the same rights, representation filter and
    * visibility rules as getAnnotationOverviewData, and returns the first visible match. It
    * returns null when the session is missing, no overlay has that ID, or every match is hidden or
    * of type 7. The representation entry attached to the result is newly built and holds no
    * annotations.
    */
   @Override
   public Annotation getAnnotation(final String sessionId, final String temporaryAnnotationId) throws RPCException {

      LOG.debug("methode getAnnotation called with params ticketId('" + sessionId + "')  ");
      ViewerSessionObject sessionObject = ViewerSessionObjects.getSessionObject(sessionId, this.getThreadLocalRequest());

      try {
         if (sessionObject != null) {
            IDocument document = sessionObject.getDocument();
            boolean showAllAnnos = document.hasRight(sessionObject.getSession(), 16384L);
            List<AnnotationOverviewRepresentation> annotationOverviewRepresentations = new ArrayList<AnnotationOverviewRepresentation>();

            boolean showAllReps = document.hasRight(sessionObject.getSession(), 1048576L);
            int defaultRepresentation = document.getDefaultRepresentation();
            for (int i = 0; i < document.getRepresentationCount(); i++) {
               if (showAllReps || defaultRepresentation == i) {
                  IRepresentation rep = document.getRepresentation(i);
                  AnnotationOverviewRepresentation annotationOverviewRepresentation = new AnnotationOverviewRepresentation();

                  if (rep.getDescription() != null && !"".equals(rep.getDescription())) {
                     annotationOverviewRepresentation.setRepresentationName(rep.getDescription());
                  }
                  else {
                     annotationOverviewRepresentation.setRepresentationName(
                           sessionObject.getIntl().getLocaleString("TXT_REPRESENTATION") + " " + (rep.getRepresentationNumber() + 1));
                  }
                  annotationOverviewRepresentation.setRepresentationNo(rep.getRepresentationNumber());
                  annotationOverviewRepresentation.setMimeTypeImage(FileTypeImageHelper.getFileTypeImageUrl16PixelForRepresentation(rep));

                  annotationOverviewRepresentations.add(annotationOverviewRepresentation);

                  for (int m = 0; m < rep.getPartDocumentCount(); m++) {
                     IDocumentPart part = rep.getPartDocument(m);
                     for (int k = 0; k < part.getOverlayLayerCount(); k++) {
                        IOverlayLayer overlayLayer = part.getOverlayLayer(k);
                        for (IOverlay overlay : overlayLayer.getOverlays()) {
                           // The ID is compared before the visibility check, so a hidden match is
                           // skipped and the search goes on through later overlays.
                           if (((IInternalOverlay) overlay).getTemporaryID().equals(temporaryAnnotationId)) {
                              boolean showAnno = showAllAnnos || sessionObject.getSession().getUser().getID().equals(
                                    overlay.getCreatingUserID()) || overlay.getCreatingUserID() == null;

                              // Overlays of object type 7 are not listed
                              if (showAnno && !(overlay.getObjectType() == 7)) {
                                 return createAnnotationObject(sessionObject, annotationOverviewRepresentation, m, overlayLayer, overlay);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         return null;
      }
      catch (RuntimeException ex) {
         LOG.error("Exception created in service", ex);
         ViewingServiceHelper.throwRPCException(sessionObject, ex);
         return null;
      }
   }
}
