/*
 * Adapts the generic multi-file drop panel to the filing tab that owns it. It builds the upload
 * URL from flags read from the user's preferences, the filing view and quick-archive mode. As the
 * selection count changes, it enables or disables the ribbon import element and the drop area. A
 * single template-type file is diverted to the document template creator instead of the normal
 * upload. Files arrive three ways: dropped before the frame loaded (picked up from the
 * drag-and-drop controller in onFrameLoaded), picked through the ribbon import element, or dropped
 * on the panel. The ribbon path stores the mask on the server first and adds the files only in
 * that callback.
 */
package com.sytavia.cube.client.dms.filing;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandlerWrapper;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.ui.filedrop.MultiFileDropPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.FileImportGroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.Set;

/**
 * Implements the archive upload panel.
 *
 */
public abstract class MultiFileDropPanelFiling extends MultiFileDropPanel {

  /**
   * ArchiveTab this MultiFileDropPanel gets controlled by.
   */
  private DocumentArchiveTab parent = null;

  /**
   * Set once quick-archive mode reaches zero selected files; nothing in this class sets it back to
   * false, so from then on isDocumentImportPossible always returns false.
   */
  private boolean uploadDisabled = false;

  /**
   * Full Constructor.
   *
   * @param parent  Parent ArchiveTab
   * @param sessionId  Sub session name
   * @param tabSessionId Tab session name
   */
  public MultiFileDropPanelFiling(DocumentArchiveTab parent, String sessionId, String tabSessionId) {
    super();
    this.parent = parent;
    // parent is assigned before init so that any overridden hook reading parent during
    // initialisation finds it set.
    init(sessionId, tabSessionId);
  }

  /**
   * Represents the data received from the server for uploaded files.
   *
   */
  public static class FilePostData extends JavaScriptObject {

    /**
     * JSNI constructor.
     *
     */
    protected FilePostData() {
      // Nothing to do
    }

    /**
     * Indicate if the file upload was finished.
     *
     * @return True, if the upload is finished. False otherwise.
     */
    public final native boolean getFinishedState() /*-{
                                                   return this.finished;
                                                   }-*/;

    /**
     * Get the generated server name of the uploaded file.
     *
     * @return Uploaded file unique name on the server
     */
    public final native String getUniqueFileName() /*-{
                                                   return this.uniqueFileName;
                                                   }-*/;
  }

  @Override
  protected String createUrl(String sessionId, String tabSessionId) {
    StringBuilder builder = new StringBuilder();

    builder.append(super.createUrl(sessionId, tabSessionId));

    // The flag is 1 when either the user preference enables auto upload or the document class has
    // a descriptor mapping; for example, preference off but mapping present still yields
    // "&fileautoupload=1".
    String value = "0";
    if (MainEntryPoint.get().getCache().getUserPreferences(sessionId).isFileAutoUploadEnabled() || parent.getDocumentClass()
                                                                                                      .hasDescriptorMapping()) {
      value = "1";
    }

    builder.append("&fileautoupload=").append(value);

    // Only the filing view is null-checked here; getFiling() is assumed non-null. Quick archive
    // alone is enough to request batch mode.
    if (parent.getFilingView() != null && (parent.getFilingView().isBatchFilingEnabled() || parent.getFiling().isUseQuickArchive())) {
      builder.append("&batchMode=1");
    }

    // Quick archive excludes multiDrop, so a quick-archive URL can carry batchMode but never
    // multiDrop.
    if (parent.getFilingView() != null && parent.getFilingView().isMultiplePartDocumentsEnabled() && !parent.getFiling()
                                                                                                            .isUseQuickArchive()) {
      builder.append("&multiDrop=1");
    }

    return builder.toString();
  }

  @Override
  protected void onSelectionCountChanged(final int count) {
    // Outside quick archive, import stays enabled with nothing selected or when multi-part
    // documents are enabled; for example, two selected files with multi-part off disable it.
    final boolean importEnabled = !parent.getFiling().isUseQuickArchive() && (count == 0 || isDocumentImportPossibleImpl());
    importDocumentElement.setEnabled(importEnabled);

    // Content-link rights are granted only while no file is selected.
    parent.updateImportContentLinkRights(count == 0);

    // In quick archive, reaching zero selected files switches off the dirty check, disables saving
    // and blocks further imports through uploadDisabled.
    if (parent.getFiling().isUseQuickArchive() && count == 0) {
      parent.getFiling().setCheckDirtyNeeded(false);
      parent.updateSaveButtonEnabled(false);
      uploadDisabled = true;
    }

    // Update the drop panel after a short delay
    Scheduler.get().scheduleFixedDelay(() -> {
      // The frame body may not exist yet, so it is looked up inside the delayed task; returning
      // false makes the repeating command run only once.
      final Element frameInnerBodyElement = getFrameInnerBodyElement();

      if (frameInnerBodyElement != null) {
        // Uses the importEnabled value captured at the time of the count change, not a fresh
        // evaluation.
        CubeDOM.updateCSSClass(frameInnerBodyElement, "dropping-disabled", !importEnabled);
      }

      return false;
    }, 200);
  }

  @Override
  protected void openDocument(final String url, final boolean newWindow) {
    ResultComponent.openDocument(url, 1, null, "", newWindow, null);
  }

  @Override
  protected void onLoad() {
    // The ribbon elements are created when the panel is drawn
    initRibbon();
  }

  @Override
  protected void onFrameLoaded() {
    // The controller holds files dropped before the frame existed; clearing them afterwards, even
    // when null, keeps a later frame load from adding them twice.
    final FileList droppedFiles = HTML5DragAndDropController.getDroppedFiles();
    if (droppedFiles != null) {
      // add the files that were dropped before the frame was loaded
      addFiles(droppedFiles);
    }
    HTML5DragAndDropController.clearDroppedFiles();
  }

  @Override
  protected boolean filesHandledByParent(final FileList oldFiles, final int importType, final int index,
                                         final JavaScriptObject func) {
    // The template path is taken only when no file is selected for archive, exactly one file is
    // dropped, importType is 1, its mime type is a cached template type, batch filing is off and
    // the toolbar offers at least one template. Returning true tells the caller the files were
    // taken over here, and func runs after the template upload completes.
    if (!isFileSelectedForArchive() && oldFiles.getLength() == 1 && importType == 1
        && MainEntryPoint.get().getCache().getDocumentTemplateMimeTypes().contains(oldFiles.getItem(0).getMimeType())
        && !isBatchFiling() && !parent.getFiling().getToolbar().getDocumentsTemplates().isEmpty()) {
      // start the Document Template Creator
      DocumentTemplatesHelper.uploadTemplate(parent.getFiling(), oldFiles, new CubeHandler() {
        @Override
        public void execute() {
          executeFunction(func);
        }

        // The callback is invoked only if present, so a null func is skipped.
        private native void executeFunction(final JavaScriptObject func) /*-{
                                                                         if (func) {
                                                                         func();
                                                                         }
                                                                         }-*/;
      });
      return true;
    }

    return false;
  }

  private boolean isBatchFiling() {
    return parent.getFilingView() != null && parent.getFilingView().isBatchFilingEnabled();
  }

  @Override
  protected boolean isDocumentImportPossible(final FileList file) {
    // Either flag rejects the files before any of the mode checks below.
    if (uploadDisabled || !FileList.canAddFiles(file, parent.getDocumentClass())) {
      return false;
    }
    // Otherwise allowed for multi-part documents, when no file is selected for archive, or in
    // quick archive while the controller still holds pre-load dropped files.
    return isDocumentImportPossibleImpl() || (!isFileSelectedForArchive()
                                              || (HTML5DragAndDropController.getDroppedFiles() != null && parent.getFiling()
                                                                                                                .isUseQuickArchive()));
  }

  /**
   * Implementation of the case when document import is possible because it is a multiple parts document.
   *
   * @return if document import is possible for multiple parts document
   */
  private boolean isDocumentImportPossibleImpl() {
    return parent.getFilingView() != null && parent.getFilingView().isMultiplePartDocumentsEnabled()
           && !parent.getFiling().isUseQuickArchive();
  }

  @Override
  public String getMimeTypeUrl(final String mimeType, final String extension) {
    return Images.getImgUrlForMimeType(mimeType, extension);
  }

  /**
   * Init the ribbon elements.
   */
  public void initRibbon() {
    // In quick-archive mode no import group is placed on the ribbon.
    if (!parent.getFiling().isUseQuickArchive()) {
      Group group;
      group = Group.create(Intl.getIntl().TXT_RBN_GROUP_ACQUIRE(), "rbnGroupFilingImport");
      group.addGroupElement(importDocumentElement);
      parent.getFilingRibbon().setDocumentImportGroupsPanel(group);
    }
  }

  /**
   * Ribbon element that handles the file-upload.
   */
  private FileImportGroupElement importDocumentElement =
      new FileImportGroupElement(new GroupIcon(Intl.getIntl().TXT_IMPORT(),
                                               ViewerImages.getImages().importDocument()),
                                               Intl.getIntl().TXT_IMPORT(), "ID_ImportData") {
        @Override
        public void onFileChange(final FileList files) {
          // The mask is saved on the server first; the chosen files are added only in the
          // completion callback.
          parent.getMaskRenderer().storeMaskOnServer(new CubeHandler() {

            @Override
            public void execute() {
              addFiles(files);
            }
          });
        }
      };

  /**
   * Getter for the importDocumentElement.
   *
   * @return ImportDocumentElement
   */
  public FileImportGroupElement getImportDocumentElement() {
    return importDocumentElement;
  }

  @Override
  protected void setAllowedFileExtensions(final Set<String> fileExtensions) {
    importDocumentElement.setAllowedFileExtensions(fileExtensions);
  }

  @Override
  protected void tempStoreMask(final JavaScriptHandlerWrapper wrapper) {
    // The wrapper is converted so the caller's continuation runs after the mask has been stored.
    parent.getMaskRenderer().storeMaskOnServer(wrapper.toCubeHandler());
  }
}
