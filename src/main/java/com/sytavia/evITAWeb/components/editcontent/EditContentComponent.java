/*
 * Edits a stored document's content as a specialised check-in component. The constructor copies
 * the document into a temporary document. On check-in, the component either delegates to the
 * parent's file-based check-in or, when the HTML5 viewer is used, copies the temporary document's
 * representations onto the original or onto a new version. In both cases the changed descriptors
 * are applied afterwards. initDialogAndContent registers the temporary document in the upload
 * cache and registers this component as a mask under its tab session, which is how getCompontent
 * finds it later. On removal, the checkout may be revoked, and the component is then dropped from
 * the cache by document id.
 */
package com.sytavia.evITAWeb.components.editcontent;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.CopyScope;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class EditContentComponent extends CheckInComponent {

   private static final Logger LOG = Logger.getLogger(EditContentComponent.class);

   private boolean showHtml5Viewer;
   private ViewerSessionObject viewerSessionObject;
   private String docId;
   private IDocument tempDoc;
   /**
    * Set through setEditFinished; while false, removing the component may revoke the checkout.
    */
   boolean editFinished = false;
   /**
    * Taken from the edit request; when true, removing the component leaves the checkout in place.
    */
   boolean isCheckedOutBefore = false;

   public EditContentComponent(WebSession webSession, IDocument doc, HttpServletRequest request,
         EditContentObject editContentObject) {
      setWebSession(webSession);
      setDocument(doc);
      docId = doc.getDocumentID().toString();
      setHttpRequest(request);
      showHtml5Viewer = editContentObject.isShowHtml5Viewer();
      setTabSession(editContentObject.getTabSession());
      isCheckedOutBefore = editContentObject.isCheckedOutBefore();
      // Runs last, after the web session has been set, because the copy is made through that
      // session's document server.
      tempDoc = createTemporaryDocument(doc, editContentObject);
   }

   /**
    * Looks up the mask registered under the tab session by initDialogAndContent, and throws if it
    * is missing or is another component type.
    */
   public static EditContentComponent getCompontent(WebSession webSession, String tabSession) throws EvitaWebException {
      Component component = webSession.getMaskById(tabSession);
      if (!(component instanceof EditContentComponent)) {
         throw new EvitaWebException("EditContentComponent cannot found!");
      }
      return (EditContentComponent) component;
   }

   @Override
   public IDocument checkinInner(File newFile, IDocument doc) throws EvitaWebException {
      if (!showHtml5Viewer) {
         IDocument docAfterCheckin = super.checkinInner(newFile, doc);
         updateDescriptors(docAfterCheckin);
         return docAfterCheckin;
      }

      // The viewer path copies content only from the temporary document, so an empty copy fails
      // here before the original is changed.
      if (tempDoc.getRepresentationCount() == 0) {
         throw new EvitaWebException("no repress");
      }

      IDocument document;
      // A new version receives the copied representations and leaves the original untouched.
      // Otherwise the existing representations are removed first, so the copied ones replace them
      // instead of being added.
      if (getMakeNewVersionRadioButton().isChecked()) {
         document = getDocumentServer().getNewDocumentVersion(doc, isession);
      }
      else {
         document = doc;
         removeAllRepresentations(document);
      }
      FilingView filingView = new FilingView();
      filingView.setFilingEnvironment(new FilingEnvironmentObject());
      // Annotations of the temporary document are carried over with its representations.
      filingView.getFilingEnvironment().setApplyAnnotationOfCopiedDocument(true);

      DMSServiceImpl.copyRepresenations(filingView, webSession, document, tempDoc, false, getTabSession(),
            viewerSessionObject);

      // The full text is handled only after the representations have changed, so it reflects the
      // new content.
      FullTextIndexing.handleFullText(document);
      updateDescriptors(document);

      return document;
   }

   public void initDialogAndContent(EditContentObject editContentObject) throws EvitaWebException {
      // For example, tab session "abc" gives the dummy id "newabc".
      editContentObject.setDocIdForDummyDoc("new" + getTabSession());
      editContentObject.setDisplayText(DisplayNameHelper.getDisplayName(webSession, document));
      webSession.getCache().getUploadedFilesCache().addIDocument(getTabSession(), tempDoc);
      webSession.addMask(editContentObject.getTabSession(), this);
      editContentObject.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(
            editContentObject.getTabSession(), this, false));
   }

   @Override
   public void onComponentRemove() {

      try {
         // The checkout is revoked only when editing did not finish and the document was not
         // already checked out when editing began.
         if (editFinished == false && isCheckedOutBefore == false) {
            documentServer.revokeCheckoutDocument(isession, this.getDocument());
         }
         // The document is refreshed on every removal. A BlueLineException is only logged, so the
         // cache entry below is still removed.
         getDocument().refresh();
      }
      catch (BlueLineException e) {
         LOG.error("Error in onComponentRemoving", e);
      }

      webSession.getCache().removeCheckInComponent(this.docId);
   }

   public void setEditFinished(boolean editFinished) {
      this.editFinished = editFinished;
   }

   public void setViewerSessionObject(ViewerSessionObject viewerSessionObject) {
      this.viewerSessionObject = viewerSessionObject;
   }

   private IDocument createTemporaryDocument(IDocument doc, EditContentObject editContentObject) {

      IDocument createdDocument;
      CopyScope[] copyScope;
      // Keeping the original content also copies part documents, overlays and signatures.
      // Otherwise the copy carries only descriptors and retention properties.
      if (editContentObject.isKeepOriginalRepresentationsContent()) {
         copyScope = new CopyScope[] { CopyScope.COPY_DESCRIPTORS, CopyScope.COPY_RETENTION_PROPERTIES,
               CopyScope.COPY_PART_DOCUMENTS, CopyScope.COPY_OVERLAYS, CopyScope.COPY_SIGNATURES };

      }
      else {
         copyScope = new CopyScope[] { CopyScope.COPY_DESCRIPTORS, CopyScope.COPY_RETENTION_PROPERTIES };
      }

      createdDocument = webSession.getDMSSession().getDocumentServer()
            .copyDocument(isession, doc, doc.getArchiveClass(), null, copyScope);

      return createdDocument;
   }

   private void updateDescriptors(IDocument doc) throws EvitaWebException {
      // Maps the descriptor changes onto the document that was just checked in.
      ChangedDescriptors changed = getChangedDescriptors(false, doc);
      MaskWithDocumentValue.mapChangedDescriptorsOnInformationObject(LOG, changed, doc);
      // Only for a new version: descriptors that have no control are added when the new document
      // lacks them. Existing values are not overwritten.
      if (getMakeNewVersionRadioButton().isChecked()) {
         List<IValueDescriptor> notAvailableAsControlList = getDescriptorsNotAvailableAsControls();
         if (notAvailableAsControlList != null && !notAvailableAsControlList.isEmpty()) {
            for (IValueDescriptor descriptor : notAvailableAsControlList) {
               if (doc.getDescriptor(descriptor.getDescriptor()) == null) {
                  doc.addDescriptor(descriptor);
               }
            }
         }
      }
   }

   @Override
   protected File createTempFile() throws EvitaWebException {
      if (showHtml5Viewer) { // content is taken from the temporary document
         return null;
      }
      else {
         // Without the viewer, the parent creates the file that holds the edited content.
         return super.createTempFile();
      }
   }

   @Override
   protected IArchiveDlg findDocumentClassDialog(IArchiveClass cl) {
      // Looks up the key-change dialog for this component's archive class.
      return CubeKeyChangeComponent.findKeyChangeDlg(webSession, null, LOG, null, getArchiveClass());

   }

   public boolean isShowHtml5Viewer() {
      return showHtml5Viewer;
   }

}
