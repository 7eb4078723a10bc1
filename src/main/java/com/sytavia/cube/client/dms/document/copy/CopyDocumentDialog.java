/*
 * Lets the user pick a target archive class and filing for copying one document, then passes a
 * filing environment carrying the copy options to the inherited showFilingEnvironment. The
 * constructor passes fixed arguments to the superclass and loads the dialog at once; init builds
 * three option checkboxes, and finishDialogLayout narrows them once serverResponseData is known.
 * Two Boolean fields remember the user's last data and annotation choices, so clicking an archive
 * class tree node can disable those checkboxes or restore them according to the node's preferred
 * content type. onOK turns the checkbox state into flags on the filing environment.
 */
package com.sytavia.cube.client.dms.document.copy;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This dialog provides the ability to copy a document from one archive class to another within the current environment. It is based on the
 * SelectFilingEnvironmentDMS and adds some information needed for the copy task.
 */
public class CopyDocumentDialog extends SelectFilingEnvironmentDMS {

  private String docId = null;

  private String referencedTabSessionName = null;

  private CheckBox resumeIndexingCheckBox = new CheckBox(Intl.getIntl().TXT_RESUME_INDEXING());

  private CheckBox resumeDocumentCheckBox = new CheckBox(Intl.getIntl().TXT_RESUME_DOCUMENT());

  private CheckBox resumeAnnotationenCheckBox = new CheckBox(Intl.getIntl().TXT_RESUME_ANNOTATIONEN());

  /**
   * These hold the user's last chosen values, not the enabled state, of the data and annotation
   * checkboxes; onTreeItemLeftClick restores from them after a content type 1 node has forced both
   * off.
   */
  protected Boolean isGetDataCheckboxEnabled = true;
  protected Boolean isGetAnnoCheckboxEnabled = true;

  /**
   * @param docId id of the document to copy
   * @param referencedTabSessionName session name of the referenced tab
   */
  protected CopyDocumentDialog(String docId,String referencedTabSessionName) {
    super(8, null, null, null, false);
    // Both values are set before loadDialog runs; getFilingEnvironmentViewRequest and onOK read
    // them.
    this.docId = docId;
    this.referencedTabSessionName = referencedTabSessionName;
    loadDialog();
  }

  /**
   * Adds a tab to the main panel
   */
  @Override
  public void addTabToPanel(CubeTab tab) {
    // Adds the tab only when Filing.checkIfAlreadyExists reports none; the cast throws
    // ClassCastException for any tab that is not a Filing.
    if (!Filing.checkIfAlreadyExists((Filing) tab, MainEntryPoint.get().getTabbedWorkSpace(), tab.getTabWidget().getType())) {
      MainEntryPoint.get().getTabbedWorkSpace().add(tab);
    }
  }

  @Override
  public void init() {
    super.init();
    // Assigned after super.init() so this dialog's value is the one in effect once init returns.
    this.filingCheckIfAlreadyExists = false;
    setCaption(Intl.getIntl().TXT_COPY_DOCUMENT_FROM_CLIPBOARD());

    GUIResourceIDHelper.setControlId(this.resumeAnnotationenCheckBox, GUIResourceIDHelper.getGUIResourceIDs().CHK_COPY_ANNO(), GUIResourceIDHelper.ControlType.CheckBox); 
    GUIResourceIDHelper.setControlId(this.resumeDocumentCheckBox, GUIResourceIDHelper.getGUIResourceIDs().CHK_COPY_DATA(), GUIResourceIDHelper.ControlType.CheckBox);
    GUIResourceIDHelper.setControlId(this.resumeIndexingCheckBox, GUIResourceIDHelper.getGUIResourceIDs().CHK_COPY_INDEX(), GUIResourceIDHelper.ControlType.CheckBox); 

    CaptionPanel panel = new CaptionPanel(Intl.getIntl().TXT_DOCUMENT());
    VerticalPanel contentPanel = new VerticalPanel();
    contentPanel.setSpacing(5);
    panel.add(contentPanel);

    contentPanel.add(this.resumeIndexingCheckBox);
    contentPanel.add(this.resumeDocumentCheckBox);
    contentPanel.add(this.resumeAnnotationenCheckBox);
    // All three start checked; finishDialogLayout and tree clicks may later clear or lock them.
    this.resumeIndexingCheckBox.setValue(true);
    this.resumeDocumentCheckBox.setValue(true);
    this.resumeAnnotationenCheckBox.setValue(true);
    this.resumeAnnotationenCheckBox.setEnabled(true);

    addWidgetOnBottom(panel);
    setBottomLayoutSpace(listBox);

    this.resumeDocumentCheckBox.addValueChangeHandler( new ValueChangeHandler<Boolean>() {

        @Override
        public void onValueChange(ValueChangeEvent<Boolean> event) {

          // Annotations follow the data box only when the server allows annotation copy and the
          // document has annotated parts: unchecking data clears and disables annotations, and
          // rechecking restores the remembered annotation choice. Otherwise the annotation box is
          // left alone.
          if(serverResponseData.isAnnotationCopyPossible() && serverResponseData.hasDocAnnotatedParts()) {
            resumeAnnotationenCheckBox.setValue(event.getValue() && CopyDocumentDialog.this.isGetAnnoCheckboxEnabled);
            resumeAnnotationenCheckBox.setEnabled(event.getValue());
          }

          // Recorded so a later tree click can restore the data choice.
          CopyDocumentDialog.this.isGetDataCheckboxEnabled = event.getValue();
        }
    });

    this.resumeAnnotationenCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

      @Override
      public void onValueChange(ValueChangeEvent<Boolean> event) {
        CopyDocumentDialog.this.isGetAnnoCheckboxEnabled = event.getValue();
      }
    });
  }

  @Override
  protected void finishDialogLayout() {
    super.finishDialogLayout();
    if (this.serverResponseData != null) {

      // For an index-only copy, data and annotations are cleared and locked, and the remembered
      // choices go false to match; onTreeItemLeftClick then returns early, so they are never
      // re-enabled.
      if (this.serverResponseData.isCopyDocIndexOnly()) {
        this.resumeDocumentCheckBox.setValue(false);
        this.resumeDocumentCheckBox.setEnabled(false);
        this.resumeAnnotationenCheckBox.setValue(false);
        this.resumeAnnotationenCheckBox.setEnabled(false);

        this.isGetDataCheckboxEnabled = false;
        this.isGetAnnoCheckboxEnabled = false;
      } else {
        // The condition reduces to: annotation copy is not possible, or the document has no
        // annotated parts.
        if(!serverResponseData.isAnnotationCopyPossible() ||
            (serverResponseData.isAnnotationCopyPossible() && !serverResponseData.hasDocAnnotatedParts())) {
          this.resumeAnnotationenCheckBox.setValue(false);
          this.resumeAnnotationenCheckBox.setEnabled(false);
          this.isGetAnnoCheckboxEnabled = false;
        }
      }
      // Preselects the origin document's archive class in the tree.
      selectArchiveClass(this.serverResponseData.getOriginDocClassId());
    }
  }

  private void selectArchiveClass(String archiveClassId) {
    selectTreeItemByNodeId(archiveClassId);
  }

  @Override
  protected void onTreeItemLeftClick(TreeNode treeNode) {
    super.onTreeItemLeftClick(treeNode);

    if(treeNode instanceof ChoosingDocumentArchiveClass) {
      // Ignores clicks before server data exists, for index-only copies, and for nodes whose
      // preferred content type is -1 (the default) or lower.
      if(this.serverResponseData == null || this.serverResponseData.isCopyDocIndexOnly() || ((ChoosingDocumentArchiveClass)treeNode).getPreferredContentType() <= -1) {
        return;
      }

      // Type 1 forces data and annotations off and disabled. The one-argument GWT setValue fires
      // no change handlers, so the remembered choices survive. Any other type restores data, and
      // annotations only when allowed and data is checked. Example: the user unchecks annotations,
      // clicks a type 1 class, then a type 0 class; data comes back checked while annotations stay
      // unchecked.
      if(((ChoosingDocumentArchiveClass)treeNode).getPreferredContentType() == 1) {
        if(this.resumeDocumentCheckBox.getValue()) {
          this.resumeDocumentCheckBox.setValue(false);
        }
        if(this.resumeAnnotationenCheckBox.getValue()) {
          this.resumeAnnotationenCheckBox.setValue(false);
        }
        this.resumeDocumentCheckBox.setEnabled(false);
        this.resumeAnnotationenCheckBox.setEnabled(false);
      } else {
        this.resumeDocumentCheckBox.setValue(this.isGetDataCheckboxEnabled);
        this.resumeDocumentCheckBox.setEnabled(true);

        if(serverResponseData.isAnnotationCopyPossible() && serverResponseData.hasDocAnnotatedParts() && this.resumeDocumentCheckBox.getValue() ) {
          this.resumeAnnotationenCheckBox.setValue(this.isGetAnnoCheckboxEnabled);
          this.resumeAnnotationenCheckBox.setEnabled(true);
        }
      }
    }
  }

  @Override
  public void onOK() {

    // Nothing happens unless both a filing reference and an archive class are selected.
    String filingReference = getListBoxValue();
    String archiveClassId = getSelectedArchiveClassId();

    if (null != filingReference && null != archiveClassId) {
      PleaseWaitOverlay.showPleaseWait(0);
      FilingEnvironmentObject filingEnvironment = createDummyFilingEnvironment(filingReference, archiveClassId);
      if (filingEnvironment != null) {

        // Each flag needs a non-null docId. Annotation copy also needs copyDocument, so a checked
        // annotation box is ignored when data is unchecked.
        boolean copyIndex = this.resumeIndexingCheckBox.getValue() && null != this.docId;
        boolean copyDocument = this.resumeDocumentCheckBox.getValue() && null != this.docId;
        filingEnvironment.setIdOfToBeCopiedDocument(this.docId);
        filingEnvironment.setApplyDescriptorsOfToBeCopiedDocument(copyIndex);
        filingEnvironment.setApplyDocumentDataOfToBeCopiedDocument(copyDocument);
        filingEnvironment.setApplyAnnotationOfCopiedDocument(copyDocument && this.resumeAnnotationenCheckBox.getValue());
        filingEnvironment.setReferencedTabSessionName(this.referencedTabSessionName);

        showFilingEnvironment(filingEnvironment);
      }
    }
  }

  /**
   * Method to create and display the copy document dialog
   */
  public static void showDialog(String docId,String referencedTabSessionName) {
    // The constructor itself loads the dialog, so no reference is kept.
    new CopyDocumentDialog(docId,referencedTabSessionName);
  }

  @Override
  public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest() {
    SelectFilingEnvironmentViewRequest filingEnvironmentViewRequest = super.getFilingEnvironmentViewRequest();
    // Adds the origin document id, the COPY_DOCUMENT context and the tab session name to the base
    // request.
    filingEnvironmentViewRequest.setOriginDocId(this.docId);
    filingEnvironmentViewRequest.setDocumentSelectionContext(SelectFilingEnvironmentViewRequest.DocumentOriginContext.COPY_DOCUMENT);
    filingEnvironmentViewRequest.setReferencedTabSessionName(this.referencedTabSessionName);

    return filingEnvironmentViewRequest;
  }

}
