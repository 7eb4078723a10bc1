/*
 * Drives a modal tab in which the user edits a document's descriptors before checking it in. The
 * static entry point loads a KeyChangeCheckinObject from the DMS service and opens the tab inside
 * a CubeTabModalDialog. The constructor builds a MaskRenderer from that object's controls. When
 * the check-in is not index-only and an HTML5 viewer is usable, it also builds a read-only
 * DocComponent that is shown beside the mask. The Checkin ribbon button stores the mask values and
 * sends the object to the service. The reply either shows validation errors, runs a scripting
 * action, asks about template mapping, or finishes by running the dialog's post action and
 * closing.
 */
package com.sytavia.cube.client.dms.checkout;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelperForKeyChangeCheckin;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the Keychange-Checkin tab.
 * 
 */
public class KeyChangeCheckinTab extends CubeTab implements HasMaskRenderer {

  /**
   * Mask of editable descriptor controls; created in initialize, read by storeControls, refreshed
   * by updateTab and set to null in destroy.
   */
  private MaskRenderer renderer;
  /**
   * Stays null unless initialize saw a non-index-only check-in with a usable HTML5 viewer, so
   * onShow and updateTab rely on the same condition or a null check.
   */
  private DocComponent doc = null;
  /**
   * Built lazily by createRibbon on the first showNavigationIcons; getTabInfo and the scripting
   * branch of executeCheckinDocumentWithKeyChangeOnSuccess read it.
   */
  private NavigationTabInfo ribbon = null;
  private GroupElement checkin;
  private KeyChangeCheckinObject keyChangeCheckinObject;
  private CheckInDialog checkinDialog;
  /**
   * Set only by executeOnFinish; the close listener then closes the tab directly, without
   * cancelling or asking.
   */
  private boolean checkinFinished = false;
  private CubeHorizontalSplitPanel panel = new CubeHorizontalSplitPanel();
  /**
   * Set by closeKeyChangeCheckinTabOnly so the close listener undoes the preparation on the server
   * instead of cancelling the check-in.
   */
  private boolean closeWithoutCancle = false;

  public KeyChangeCheckinTab(KeyChangeCheckinObject keyChangeCheckinObject, CheckInDialog checkInDialog) {
    super();
    this.keyChangeCheckinObject = keyChangeCheckinObject;
    this.checkinDialog = checkInDialog;
    // Both fields are assigned before initialize because it reads the object and the dialog.
    setTabSessionName(keyChangeCheckinObject.getTabSession());
    initialize();
  }

  public boolean isCheckinFinished() {
    return checkinFinished;
  }

  public CheckInDialog getCheckinDialog() {
    return checkinDialog;
  }

  /**
   * The tab is only created in onSuccess, so no tab opens when the service call fails; the
   * please-wait indicator is hidden only on success.
   */
  public static void openKeyChangeCheckinTab(String docId, String subSession, final CheckInDialog checkInDialog) {
    Settings.getDMSService().getKeyChangeCheckinObject(docId, subSession, new CubeAsyncCallback<KeyChangeCheckinObject>() {
      @Override
      public void onSuccess(KeyChangeCheckinObject keyChangeCheckinObject) {
        MainEntryPoint.hidePleaseWait();
        createAndShowKeyChangeCheckinTab(keyChangeCheckinObject, checkInDialog);
      }
    });
  }

  private static void createAndShowKeyChangeCheckinTab(KeyChangeCheckinObject keyChangeCheckinObject, CheckInDialog dialog) {
    KeyChangeCheckinTab tab = new KeyChangeCheckinTab(keyChangeCheckinObject, dialog);
    // Every close of the widget is routed through KeyChangeCheckinTabWidgetCloseListener, and the
    // tab is shown inside a modal dialog rather than as a normal tab.
    TabWidget widget = new TabWidget(Intl.getIntl().TXT_CHECKEDOUT_DOCUMENT(), tab, 92, "tabKeychangeCheckin");
    widget.setExecuteCloseHandler(new KeyChangeCheckinTabWidgetCloseListener(widget, tab));
    tab.setTabWidget(widget);
    CubeTabModalDialog modalDialog = new CubeTabModalDialog(tab);
    modalDialog.setCaption(Intl.getIntl().TXT_CHANGE_DESCRIPTORS());
    modalDialog.show();
  }

  public KeyChangeCheckinObject getKeyChangeCheckinObject() {
    return keyChangeCheckinObject;
  }

  private void createRibbonElements() {
    String text = Intl.getIntl().TXT_CHECKIN();

    this.checkin = new GroupElement(new GroupIcon32(text, MainEntryPoint.get().getImages().checkin32()), text, "ID_CheckInDocument") {

      @Override
      public void onClick() {
        KeyChangeCheckinTab.this.handleCheckinWithDescriptors();
      }
    };
  }

  /**
   * called on click on the 'Checkin' Button. Checks-in the document with the changed descriptors
   *
   */
  protected void handleCheckinWithDescriptors() {
    // Mask values must be copied into the object before the call, or the server would receive the
    // old descriptors.
    storeControls();
    MainEntryPoint.showPleaseWait(0);
    // Errors and script action from a previous attempt are cleared so the reply reflects only this
    // attempt; this matters because the method reruns after a scripting action or after the
    // template dialog's No.
    keyChangeCheckinObject.getErrors().clear();
    keyChangeCheckinObject.setScriptAction(null);
    Settings.getDMSService().checkinDocumentWithKeyChange(keyChangeCheckinObject, subSessionName,
        new CubeAsyncCallback<KeyChangeCheckinObject>() {

          @Override
          public void onSuccess(KeyChangeCheckinObject result) {
            executeCheckinDocumentWithKeyChangeOnSuccess(result);
          }
        });
  }

  /**
   * Checks then whether a scripting action exists and configured and executes/maintains it.
   * If the KeyChangeCheckinObject not contains any scripting action the document checkin will be executed directly.
   *
   * @param keyChangeCheckinObject
   */
  protected void executeCheckinDocumentWithKeyChangeOnSuccess(KeyChangeCheckinObject keyChangeCheckinObject) {
    // The reply replaces the held object, so later retries, cancels and updates send the server's
    // latest state.
    this.keyChangeCheckinObject = keyChangeCheckinObject;
    MainEntryPoint.hidePleaseWait();

    // Branches in priority order: validation errors stop the check-in and are shown as a toast;
    // otherwise a scripting view runs with one callback that finishes and one that repeats the
    // check-in; otherwise a dirty template mapping asks the user; otherwise the check-in finishes.
    if (!keyChangeCheckinObject.getErrors().getValidationErrors().isEmpty()) {
      getMaskRenderer().showValidationErrorToast(Intl.getIntl().TXT_INVALID_VALUE_KEYCHANGE(),keyChangeCheckinObject.getErrors().getValidationErrors());
    } else if ((keyChangeCheckinObject.getScriptAction() != null) && (keyChangeCheckinObject.getScriptAction().getScriptingActionView() != null)) {
      ScriptingActionView viewObj = keyChangeCheckinObject.getScriptAction().getScriptingActionView();

      // createInstance assumes showNavigationIcons has already built the ribbon; it returns the
      // same cached NavigationIcons each time.
      CustomRibbonActionHandler.executeOperationWithScriptingHandling(viewObj, ribbon.createInstance(), this,
          view -> executeOnFinish(),
          view -> handleCheckinWithDescriptors());

    } else if (keyChangeCheckinObject.isTemplateMappingDirty()) {

      showTemplateMappingDialog();
    } else {
      executeOnFinish();
    }
  }

  /**
   * opens the Template Mapping Dialog
   */
  private void showTemplateMappingDialog() {

    // Yes hands the tab to DocumentTemplatesHelperForKeyChangeCheckin to update the template. No
    // turns off the template dirty check and repeats the check-in, so the server is told to skip
    // that check on the retry.
    ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), Intl.getIntl().TXT_DOCUMENT_TEMPLATE_NON_EQUAL_DESCRIPTORS()) {

      @Override
      public void onConfirm() {
        close();
        DocumentTemplatesHelperForKeyChangeCheckin.updateDocumentTemplate(KeyChangeCheckinTab.this);
      }

      @Override
      public void onNo() {
        keyChangeCheckinObject.setExecuteTemplateDirtyCheckOnCheckin(false);
        handleCheckinWithDescriptors();
        super.onNo();
      }

    };
    confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
    confirmDialog.center();
  }

  /**
   * Executes actions after successful checkin
   */
  protected void executeOnFinish() {
    // Exactly one post action runs on the originating dialog: smart automatic check-in takes
    // precedence over applet, and manual is the fallback.
    if (checkinDialog.isSmartCubeAutomaticFileCheckin()) {
      checkinDialog.executeSmartCubePostAction();
    } else if (checkinDialog.isAppletAutomaticFileCheckin()) {
      checkinDialog.executeAppletPostAction();
    } else {
      checkinDialog.executeManualCheckinPostAction();
    }
    // The flag must be set before closeMe so the close listener closes directly instead of asking
    // to cancel.
    checkinFinished = true;
    closeMe();
  }

  /**
   * @see com.sytavia.cube.client.common.mask.HasMaskRenderer#getMaskRenderer()
   */
  @Override
  public MaskRenderer getMaskRenderer() {
    return renderer;
  }

  /**
   * @return the doc
   */
  public DocComponent getDocComponent() {
    return doc;
  }

  /**
   * @see com.sytavia.cube.client.CubeTab#getTabInfo()
   */
  @Override
  public CubeTabInfo getTabInfo() {
    return CubeTabInfo.create(Intl.getIntl().TXT_CHECKEDOUT_DOCUMENT(), 92, this.keyChangeCheckinObject.getDocId(), this.ribbon);
  }

  @Override
  public void onShow() {
    // The widget is built only on the first show; later shows keep it.
    if (getWidget() == null) {
      // Repeats the check made in initialize, which is where doc is created.
      if (!checkinDialog.isIndexOnly() && isHtml5Viewer()) {
        panel.showLeftAndRightWidget();
        panel.setLeftWidget(renderer);
        panel.setRightWidget(doc);
        doc.onShow();
        // The split sits 25 px past the mask's maximum width, e.g. a maximum width of 400 gives
        // "425px", leaving the rest to the document view.
        panel.setSplitPosition((renderer.getMaxWidth() + 25) + "px");
        doc.setShowDocument(true);
        setWidget(panel);
      } else {
        setWidget(renderer);
      }
    }
  }

  /**
   *
   * @see com.sytavia.cube.client.CubeTab#showNavigationIcons()
   */
  @Override
  public void showNavigationIcons() {
    // createRibbon builds the ribbon only once, so repeated shows reuse one NavigationTabInfo.
    createRibbon();
    getNavigation().clearAllSmart();
    getNavigation().clearAndAddNavigationTab(ribbon);
  }

  public void initialize() {
    createRibbonElements();
    // The mask and any document view share the object's tab session.
    this.renderer = new MaskRenderer(keyChangeCheckinObject.getControlsTransferObject(), keyChangeCheckinObject.getTabSession());
    if (!checkinDialog.isIndexOnly() && isHtml5Viewer()) {
      createDocComponent();
    }
  }

  private boolean isHtml5Viewer() {
    // All three must hold: the sub-session's main viewer is the HTML5 viewer, the cache reports
    // that viewer available, and the browser supports the HTML5 File API.
    return DocComponent.isHtml5ViewerMainViewer(getSubSession()) && MainEntryPoint.get().getCache().isHTML5ViewerAvailable() && BrowserHelper.isHTML5FileApiSupported();
  }

  private void createDocComponent() {
    // Configures a read-only, annotation-free view of only this document, without version checks
    // or highlighting; all three session fields use the check-in object's tab session.
    DocComponentPropertyObject docCompProps = new DocComponentPropertyObject();
    List<String> docIds = new ArrayList<>();
    docIds.add(keyChangeCheckinObject.getDocId());
    docCompProps.setDocIds(docIds);
    docCompProps.setRmdb(0);
    docCompProps.setCheckForNewVersion(false);
    docCompProps.setHighlightActive(false);
    docCompProps.setReadOnlyMode(true);
    docCompProps.setShowAnnotation(false);
    docCompProps.setTabSession(keyChangeCheckinObject.getTabSession());
    docCompProps.setViewerTabSession(keyChangeCheckinObject.getTabSession());
    docCompProps.setParentTabSession(keyChangeCheckinObject.getTabSession());
    docCompProps.setIndexOnly(false);
    docCompProps.setWikiDocument(false);
    docCompProps.setContentLink(false);
    docCompProps.setCommentsOnly(false);

    doc = new DocComponent(docCompProps);
    doc.setMinimalContentReadonlyDisplay(true);
  }

  private void createRibbon() {
    if (this.ribbon == null) {
      this.ribbon = new NavigationTabInfo(Intl.getIntl().TXT_CHECKEDOUT_DOCUMENT(), "keychange checkin", 92, "rbnKeychangeCheckin", ICubeRibbonElement.CubeMenuElementLocation.KEYCHANGE_CHECKIN, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_KEYCHANGE_CHECKIN()) {

        private NavigationIcons tb;

        @Override
        public NavigationIcons createInstance() {
          // The icons and the document group are created once per ribbon and cached in tb.
          if (tb == null) {
            tb = new KeyhChangeCheckinNavigationIcons(KeyChangeCheckinTab.this);
            tb.addGroup(fillAndGetDocumentGroup());
          }
          return tb;
        }
      };
    }
  }

  protected Group fillAndGetDocumentGroup() {
    Group grpDocument = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
    // checkin is created by createRibbonElements during construction, before any ribbon exists.
    grpDocument.addGroupElement(checkin);
    return grpDocument;
  }

  /**
   * stores Control-values to KeychangeCheckinObject
   */
  private void storeControls() {
    // store must run first so getSubmitValueMap reflects the values on screen.
    renderer.store();
    keyChangeCheckinObject.setControlMap(this.renderer.getSubmitValueMap());
  }

  @Override
  public void destroy() {
    // Clears references held by the mask and document view, then drops this tab's own references
    // before the base teardown.
    MemoryCleaner.clearReferences(renderer, doc);
    this.keyChangeCheckinObject = null;
    this.ribbon = null;
    this.doc = null;
    this.renderer = null;
    this.panel = null;
    super.destroy();
  }

  /**
   * reloads the KeyChangeCheckinObject and updates the tab.
   */
  public void updateTab() {
    // Sends the current object; on reply it swaps in the new object, rebuilds the mask from its
    // controls and, when an HTML5 document view exists, refreshes that view.
    Settings.getDMSService().updateKeyChangeCheckinMask(keyChangeCheckinObject, subSessionName, new CubeAsyncCallback<KeyChangeCheckinObject>() {

      @Override
      public void onSuccess(KeyChangeCheckinObject keyChangeCheckinObject) {
        MainEntryPoint.hidePleaseWait();
        KeyChangeCheckinTab.this.keyChangeCheckinObject = keyChangeCheckinObject;
        renderer.update(KeyChangeCheckinTab.this.keyChangeCheckinObject.getControlsTransferObject(), null);
        if (doc != null && doc.isHTML5Viewer()) {
          doc.getViewerWrapper().changeRepresentation(0, true);
        }
      }
    });
  }

  private class KeyhChangeCheckinNavigationIcons extends NavigationIcons {

    public KeyhChangeCheckinNavigationIcons(KeyChangeCheckinTab tab) {
      super(tab);
    }
  }

  /**
   * closes this tab without cancelling the checkin
   */
  public void closeKeyChangeCheckinTabOnly() {
    // The flag is set before closeMe so the close listener takes the undo path instead of asking
    // to cancel.
    this.closeWithoutCancle = true;
    closeMe();
  }

  /**
   * @return the closeWithoutCancle
   */
  public boolean isCloseWithoutCancle() {
    return closeWithoutCancle;
  }

}
