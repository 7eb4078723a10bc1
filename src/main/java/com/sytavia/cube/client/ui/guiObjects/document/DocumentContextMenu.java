/*
 * Builds the right-click menu for a single document and runs the action chosen from it. The
 * constructor creates every entry and groups them into sections, and leaves some out unless
 * MainEntryPoint.isSedna is true. Each entry's click handler hands the entry back to onClick, or
 * to onExportTypeClick for the three export formats; these compare it with equals against each
 * field and call the matching ResultComponent, MailUtil or dialog action with the document id
 * taken from the DocumentsControler. Opening the menu goes through initAndShow, then
 * executeCallback, which fetches document information asynchronously, stores it in the controller
 * and adds any script-defined entries. It then runs init, which sets each entry's visibility from
 * the controller's checks, and show, which opens the menu only if init found something to show.
 */
package com.sytavia.cube.client.ui.guiObjects.document;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.dms.document.editcontent.EditContentHandler;
import com.sytavia.cube.client.dms.rights.RightsDialog;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DocumentContextMenu
    extends ContextMenu
    implements IGuiObjectContextMenu
{
  /**
   * Field initializers run in textual order, so this image bundle must stay declared above the
   * entries that call images in their initializers. Declared lower, it would still be null when
   * those entries are built. Only openInExternalApplication takes its icon from ViewerImages
   * instead.
   */
  private final Images                 images                              = MainEntryPoint
                                                                               .get()
                                                                               .getImages();
  /**
   * Entry for the plain open action. Its last constructor argument is the only one formed by
   * joining CONTEXT_MENU_PREFIX with a ribbon ID; most other entries pass an empty string there
   * and a few pass a single resource ID. It shares the "displaySeparatly" string with the three
   * second-viewer entries.
   */
  private ContextMenuElement           opendoc                             = new ContextMenuElement(
                                                                               images.DmsToolbarViewDoc(),
                                                                               Intl.getIntl()
                                                                                   .TOOLTIP_HITLIST_TB_1(),
                                                                               this,
                                                                               "displaySeparatly",
                                                                               GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX()
                                                                                   + GUIResourceIDHelper.getGUIResourceIDs().RBN_OPEN())
                                                                                   {

                                                                                 // Every entry uses the same pattern: the anonymous
                                                                                 // subclass turns the browser click into a call of
                                                                                 // the outer onClick(Widget) with itself, and that
                                                                                 // method finds the action by comparing the entry
                                                                                 // with each field. A new entry therefore needs both
                                                                                 // this override and a matching branch in onClick, or
                                                                                 // a click on it triggers no action.
                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Second-viewer entry for the OCX viewer. This entry and its two siblings all open the document
   * with the viewer type stored in the user preferences, so which of the three is clicked does not
   * change the call. init shows at most one of them.
   */
  private ContextMenuElement           opendocSecondViewerOCX              = new ContextMenuElement(
                                                                               images.secondViewerDisplayInOCX(),
                                                                               Intl.getIntl()
                                                                                   .TXT_SHOW_DOCUMENT_VIA_OCX(),
                                                                               this,
                                                                               "displaySeparatly",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Second-viewer entry for the browser plugin. init prefers it over the OCX and HTML5 entries
   * when the preference flags for more than one viewer are set.
   */
  private ContextMenuElement           opendocSecondViewerBrowserPlugin    = new ContextMenuElement(
                                                                               images.secondViewerDisplayInBrowser(),
                                                                               Intl.getIntl()
                                                                                   .TXT_SHOW_DOCUMENT_VIA_PLUGIN(),
                                                                               this,
                                                                               "displaySeparatly",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Second-viewer entry for the HTML5 viewer. Besides the preference flag, it needs the client
   * cache to report the HTML5 viewer as available, and it is checked last in init's chain.
   */
  private ContextMenuElement           opendocSecondViewerHTML5            =
                                                                new ContextMenuElement(
                                                                    images.secondViewerHTML5(),
                                                                    Intl.getIntl()
                                                                        .TXT_SETTINGS_CUBEOPTION_HTML5Viewer(),
                                                                    this,
                                                                    "displaySeparatly", "")
                                                                    {

                                                                      @Override
                                                                      public void onClick(
                                                                          NativeEvent event)
                                                                      {
                                                                        DocumentContextMenu.this
                                                                            .onClick(this);
                                                                      }
                                                                    };

  /**
   * Key change entry. It and displayDescriptors pass the same "keychange" string and trigger the
   * same keyChangeAction in onClick. init decides between them, and evaluates displayDescriptors
   * only when canDoKeyChange refuses.
   */
  private ContextMenuElement           keychange                           = new ContextMenuElement(
                                                                               images.DmsToolbarDocChangeKeys(),
                                                                               Intl.getIntl()
                                                                                   .TOOLTIP_HITLIST_KEYCHANGE(),
                                                                               this, "keychange",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Entry considered instead of keychange when key change is not allowed. Its resource ID comes
   * from RBN_VIEW_DESCRIPTORS without the context-menu prefix that opendoc uses.
   */
  private ContextMenuElement           displayDescriptors                  = new ContextMenuElement(
                                                                               images.DmsToolbarDocViewKeys(),
                                                                               Intl.getIntl()
                                                                                   .TXT_TITLE_KEYCHANGE(),
                                                                               this, "keychange",
                                                                               GUIResourceIDHelper
                                                                                   .getGUIResourceIDs()
                                                                                   .RBN_VIEW_DESCRIPTORS())
                                                                               {
                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Added to the menu only in Sedna mode, though init still sets its visibility in every mode. A
   * click calls copyDocumentAction with the document id alone.
   */
  private ContextMenuElement           copyDocument                        = new ContextMenuElement(
                                                                               images.copyDocument(),
                                                                               Intl.getIntl()
                                                                                   .TXT_FILE_COPY(),
                                                                               this,
                                                                               "copyDocument", "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Sedna-only entry. onClick passes just the document id to relatedDocumentAction, with no state
   * properties.
   */
  private ContextMenuElement           relatedDocument                     = new ContextMenuElement(
                                                                               images.archiveRelatedDocument(),
                                                                               Intl.getIntl()
                                                                                   .TXT_ARCHIVE_RELATED_DOCUMENT(),
                                                                               this,
                                                                               "archiveRelatedDocument",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Sedna-only entry. Unlike the copy and related-document actions, it hands docClassChangeAction
   * the DocumentStateProperties built by getDocumentStateProperties, together with the
   * search-retention flag.
   */
  private ContextMenuElement           openDocClassChange                  = new ContextMenuElement(
                                                                               images.modifyDocClass(),
                                                                               Intl.getIntl()
                                                                                   .TXT_CHANGE_DOC_CLASS(),
                                                                               this,
                                                                               "documentChangeDocClass",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * First child of the send dropdown built in the constructor. onClick mails a reference to the
   * document using the fixed "showdocument" string; copyLink builds the same reference values for
   * the clipboard instead.
   */
  private ContextMenuElement           sendLink                            = new ContextMenuElement(
                                                                               images.sendMailReferenz(),
                                                                               Intl.getIntl()
                                                                                   .TXT_SEND(),
                                                                               this,
                                                                               "ID_SendDocumentLink",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Not part of the send dropdown: the constructor wraps it in its own section under the export
   * dropdown, and only when the login result allows copying links. Its visibility still follows
   * canSendDocumentLink, the same check as sendLink, which is why init lets a visible copyLink
   * keep the export entry visible.
   */
  private ContextMenuElement           copyLink                            = new ContextMenuElement(
                                                                               images.copyToClipboard(),
                                                                               Intl.getIntl()
                                                                                   .TXT_COPY_TO_CLIPBOARD(),
                                                                               this,
                                                                               "ID_CopyLinkToClipboard",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Second child of the send dropdown. It has its own permission check in init, but onClick passes
   * the one-item selectedItems vector rather than the bare id to the mail dialog action.
   */
  private ContextMenuElement           sendFile                            = new ContextMenuElement(
                                                                               images.sendMailFile(),
                                                                               Intl.getIntl()
                                                                                   .TXT_SEND_MAIL(),
                                                                               this,
                                                                               "ID_SendDocumentData",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Version history entry. onClick also tells showHistoryAction whether the document is a wiki
   * document, a flag read from the controller at click time.
   */
  private ContextMenuElement           versions                            = new ContextMenuElement(
                                                                               images.DmsToolbarHistoryOpen(),
                                                                               Intl.getIntl()
                                                                                   .TXT_TITLE_VERSIONVIEW(),
                                                                               this,
                                                                               "ID_ShowDocumentVersions",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Edit entry. onClick reads mutability and the index-only flag from the stored document
   * information, and also passes whether the current user already holds the checkout.
   */
  private ContextMenuElement           editWithApplet                      = new ContextMenuElement(
                                                                               images.editDocument(),
                                                                               Intl.getIntl()
                                                                                   .TXT_EDIT_WITH_APPLET(),
                                                                               this,
                                                                               "editWithApplet",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Check-in entry. Its branch sits in onClick's second chain, so it uses the mutability from the
   * document information that executeCallback fetched.
   */
  private ContextMenuElement           checkin                             = new ContextMenuElement(
                                                                               images.checkin(),
                                                                               Intl.getIntl()
                                                                                   .TXT_CHECKIN(),
                                                                               this,
                                                                               "ID_CheckInDocument",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Checkout entry. Like checkin, it is given the stored mutability together with the document id.
   */
  private ContextMenuElement           checkout                            = new ContextMenuElement(
                                                                               images.DmsToolbarDocCheckout(),
                                                                               Intl.getIntl()
                                                                                   .TXT_CHECKOUT(),
                                                                               this,
                                                                               "ID_CheckOutDocument",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Undo-checkout entry. It shares the revokecheckout icon with revokeCheckout, which has a
   * different tooltip and calls a different action. onClick passes the index-only flag and reads
   * the id back from selectedItems, which holds only docId.
   */
  private ContextMenuElement           undoCheckout                        = new ContextMenuElement(
                                                                               images.revokecheckout(),
                                                                               Intl.getIntl()
                                                                                   .TOOLTIP_REVOKE_CHECKOUT(),
                                                                               this,
                                                                               "sundocheckout", "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Sedna-only entry that starts content editing through EditContentHandler. The Ctrl state at the
   * moment of the click is passed as checkinOnExit.
   */
  private ContextMenuElement           replaceContent                      = new ContextMenuElement(
                                                                               images.replaceContent(),
                                                                               Intl.getIntl()
                                                                                   .TXT_REPLACE_CONTENT(),
                                                                               this,
                                                                               "replaceContent", "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Sedna-only entry placed after undoCheckout in the checkout section. onClick calls
   * revokeCheckoutAction with only the document id.
   */
  private ContextMenuElement           revokeCheckout                      = new ContextMenuElement(
                                                                               images.revokecheckout(),
                                                                               Intl.getIntl()
                                                                                   .TOOLTIP_REVOKE_CHECKOUT_FOREIGN_DOCUMENT(),
                                                                               this,
                                                                               "revokeCheckOut", "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Entry for addToNewPI. The constructor adds it straight to the menu, outside any section, and
   * onClick forwards the Ctrl state along with the document id.
   */
  private ContextMenuElement           newProcess                          = new ContextMenuElement(
                                                                               images.addDocsToNewPI(),
                                                                               Intl.getIntl()
                                                                                   .TXT_ADDDOCSTONEWPI(),
                                                                               this,
                                                                               "createPIWithexistingItemReference",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Export dropdown. It cannot be built in a field initializer because its child list depends on
   * the login result, so it stays null until the constructor creates it. The constructor and init
   * are the only code that reads it.
   */
  private ContextMenuElement           export                              = null;

  /**
   * Export child that routes to onExportTypeClick instead of onClick, where it maps to export type
   * "1".
   */
  private ContextMenuElement           exportAsOrignalFormat               = new ContextMenuElement(
                                                                               images.exportAsOriginal(),
                                                                               Intl.getIntl()
                                                                                   .TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT(),
                                                                               this,
                                                                               "ID_ExportDocumentInOriginalFormat",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onExportTypeClick(this);
                                                                                 }
                                                                               };

  /**
   * Export child mapped to export type "2" in onExportTypeClick.
   */
  private ContextMenuElement           exportAsSinglePdf                   = new ContextMenuElement(
                                                                               images.exportAsPdf(),
                                                                               Intl.getIntl()
                                                                                   .TXT_EXPORTVIEW_EXPORT_PDF(),
                                                                               this,
                                                                               "ID_ExportDocumentAsSinglePdf",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onExportTypeClick(this);
                                                                                 }
                                                                               };

  /**
   * Export child mapped to export type "3". Like its two siblings, it is shown only when both
   * canExportDocument and its own hasRight check pass.
   */
  private ContextMenuElement           exportAsSinglePdfWithAnnotations    = new ContextMenuElement(
                                                                               images.exportAsPdfWithAnnotations(),
                                                                               Intl.getIntl()
                                                                                   .TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations(),
                                                                               this,
                                                                               "ID_ExportDocumentAsSinglePdfWithAnnotations",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onExportTypeClick(this);
                                                                                 }
                                                                               };

  /**
   * Sedna-only rights entry, alone in its own section. A click opens RightsDialog for the document
   * with the search-retention flag.
   */
  private ContextMenuElement           documentRights                      = new ContextMenuElement(
                                                                               images.manageRights(),
                                                                               Intl.getIntl()
                                                                                   .TXT_TITLE_RIGHTS_DLG(),
                                                                               this,
                                                                               "ID_EditDocumentRights",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Properties entry, added last in its own section and exposed through getDocumentProperties. Its
   * visibility check, canShowDocumentProperties, is the only check in init that takes no element.
   */
  private ContextMenuElement           documentProperties                  = new ContextMenuElement(
                                                                               images.showProperties(),
                                                                               Intl.getIntl()
                                                                                   .TXT_DOCUMENT_PROPERTIES(),
                                                                               this,
                                                                               "documentProperties",
                                                                               GUIResourceIDHelper.getGUIResourceIDs().DOCUMENT_PROPERTIES())
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * External-application entry, in its own section directly after the open entries. A click calls
   * MainEntryPoint.showDocumentInNativeApplication with the document id.
   */
  private ContextMenuElement           openInExternalApplication            = new ContextMenuElement(
                                                                               ViewerImages.getImages()
                                                                                   .showInExternalApplication(),
                                                                               Intl.getIntl()
                                                                                   .TXT_VIEWER_OPEN_IN_EXTERNAL_APPLICATION_BUTTON(),
                                                                               this,
                                                                               "openInExternalApplication",
                                                                               GUIResourceIDHelper.getGUIResourceIDs().TOOLBAR_SHOW_IN_EXTERNAL_APPLICATION())
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * The freeze entries and unFreezeDocument are added only in Sedna mode, in a section of their
   * own. Each action receives the one-item selectedItems vector and the current sub-session name.
   */
  private ContextMenuElement           freezeDocument                      = new ContextMenuElement(
                                                                               images.freezeDocument(),
                                                                               Intl.getIntl()
                                                                                   .TXT_FREEZE_DOCUMENT(),
                                                                               this,
                                                                               "ID_FreezeDocument",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  /**
   * Same argument shape as freezeDocument, resolved by its own branch near the end of onClick.
   */
  private ContextMenuElement           freezeVersion                       = new ContextMenuElement(
                                                                               images.freezeVersion(),
                                                                               Intl.getIntl()
                                                                                   .TXT_FREEZE_VERSION(),
                                                                               this,
                                                                               "ID_FreezeDocumentVersion",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }
                                                                               };

  private ContextMenuElement           unFreezeDocument                    = new ContextMenuElement(
                                                                               images.unFreezeDocument(),
                                                                               Intl.getIntl()
                                                                                   .TXT_UNFREEZE_DOCUMENT(),
                                                                               this,
                                                                               "ID_UnfreezeDocument",
                                                                               "")
                                                                               {

                                                                                 public void onClick(
                                                                                     NativeEvent event)
                                                                                 {
                                                                                   DocumentContextMenu.this.onClick(this);
                                                                                 }

                                                                               };

  /**
   * Result of init: true when the GUI object's init handlers report true or at least one of the
   * listed entries is visible. show() does nothing while it is false. It starts true, so a show()
   * before init would open the menu unconditionally.
   */
  private boolean                      showContextMenu                     = true;

  /**
   * GUI object the menu was opened for, set by initAndShow. init calls initContextMenuInitHandlers
   * on it, so it must be set before the asynchronous callback runs init.
   */
  private GuiObject                    guiObject;

  /**
   * Mirrors the menu's state for isHidden. show sets it false only when the menu really opens, and
   * hide sets it true.
   */
  private boolean                      hidden                              = true;

  /**
   * Source of the document id, the document's flags and every permission check. It also stores the
   * document information loaded by executeCallback.
   */
  private DocumentsControler           documentsControler                  = null;

  /**
   * Send dropdown holding sendLink and sendFile. Like export, it is built in the constructor.
   */
  private ContextMenuElement           sendGroup;

  /**
   * Builds the sections in display order. The Sedna flag is read once and decides which entries
   * join the menu at all; init later decides which of the added entries are visible.
   */
  public DocumentContextMenu(DocumentsControler documentsControler)
  {
    super();
    this.documentsControler = documentsControler;
    // Open entries come first: the plain open action and the three second-viewer variants, of
    // which init shows at most one.
    ContextMenuSection section = new ContextMenuSection(this);
    section.addElement(opendoc);
    section.addElement(opendocSecondViewerBrowserPlugin);
    section.addElement(opendocSecondViewerHTML5);
    section.addElement(opendocSecondViewerOCX);
    this.addElement(section);
    section = new ContextMenuSection(this);
    section.addElement(openInExternalApplication);
    this.addElement(section);
    section = new ContextMenuSection(this);
    section.addElement(keychange);
    section.addElement(displayDescriptors);
    section.addElement(versions);
    // Evaluated once here. Entries left out when it is false are still constructed and still get
    // their visibility set in init, but they are never added to any section.
    boolean isSedna = MainEntryPoint.isSedna(null);
    if (isSedna)
    {
      section.addElement(copyDocument);
      section.addElement(relatedDocument);
      section.addElement(openDocClassChange);
    }
    this.addElement(section);
    // Sedna-only freeze section, placed between the key/version section and the checkout section.
    if (isSedna)
    {
      section = new ContextMenuSection(this);
      section.addElement(freezeVersion);
      section.addElement(freezeDocument);
      section.addElement(unFreezeDocument);
      this.addElement(section);
    }
    // Checkout section. replaceContent and revokeCheckout are interleaved only in Sedna mode,
    // giving the order checkout, edit, replace, checkin, undo, revoke.
    section = new ContextMenuSection(this);
    section.addElement(this.checkout);
    section.addElement(this.editWithApplet);
    if (isSedna)
      section.addElement(this.replaceContent);
    section.addElement(this.checkin);
    section.addElement(this.undoCheckout);
    if (isSedna)
      section.addElement(this.revokeCheckout);
    this.addElement(section);
    this.addElement(newProcess);
    if (isSedna)
    {
      section = new ContextMenuSection(this);
      section.addElement(documentRights);
      this.addElement(section);
    }

    // Last action section: the export dropdown followed by the send dropdown.
    section = new ContextMenuSection(this);
    // holds export elements and, optionally, the copy-link section
    List pdfOptions = new ArrayList();
    pdfOptions.add(exportAsOrignalFormat);
    pdfOptions.add(exportAsSinglePdf);
    pdfOptions.add(exportAsSinglePdfWithAnnotations);
    // The copy-link entry is attached to the export dropdown only when the login result allows it.
    // Otherwise copyLink is never part of the menu, even when init marks it visible.
    if (MainEntryPoint.get().getCache().getLoginReturnObject().isCanShowCopyLink())
    {
      ContextMenuSection sectionCopyLink = new ContextMenuSection(this);
      sectionCopyLink.addElement(copyLink);
      pdfOptions.add(sectionCopyLink);
    }
    // Export dropdown built from the list above. A click on the dropdown itself reaches onClick,
    // which has no branch for it.
    export = new ContextMenuElement(images.Export(), Intl.getIntl()
        .TXT_EXPORTVIEW_EXPORT(), this, pdfOptions, "exportDropDown", "")
    {
      public void onClick(NativeEvent event)
      {
        DocumentContextMenu.this.onClick(this);
      }
    };
    section.addElement(export);
    // Send dropdown children, in the order link, then file.
    List<ContextMenuPart> sendEntries = new ArrayList<ContextMenuPart>();
    sendEntries.add(sendLink);
    sendEntries.add(sendFile);
    sendGroup = new ContextMenuElement(images.DmsToolbarSend(), Intl.getIntl().PNL_SEND(), this, sendEntries, "mailDropDown", "")
    {
      @Override
      public void onClick(NativeEvent event)
      {
        DocumentContextMenu.this.onClick(this);
      }
    };
    section.addElement(sendGroup);
    this.addElement(section);
    // Registers the export/send section with the inherited
    // setInsertAdditionalElementsAlwaysBefore. Later, executeCallback hands script-defined entries
    // to setAdditionalContextMenuElements.
    this.setInsertAdditionalElementsAlwaysBefore(section);
    // Properties go last, in a section created together with the entry.
    this.addElement(new ContextMenuSection(this, documentProperties));
  }

  /**
   * Remembers the GUI object, then starts the asynchronous load. The menu appears only from the
   * callback, after init has run, so this method returns before anything is shown.
   */
  @Override
  public void initAndShow(GuiObject guiObject)
  {
    this.guiObject = guiObject;

    this.executeCallback();
  }

  /**
   * onClick compares the sender with the properties entry through this getter.
   */
  public ContextMenuElement getDocumentProperties()
  {
    return documentProperties;
  }

  /**
   * Recomputes every entry's visibility from the controller's checks, then computes
   * showContextMenu. It runs from executeCallback's success handler, after the document
   * information has been stored and just before show.
   */
  public void init()
  {
    // Called first, so that entries a branch below does not set, such as displayDescriptors when
    // key change is allowed, keep the state hideAllElements leaves rather than a state left over
    // from an earlier opening.
    hideAllElements();

    opendoc.setVisible(documentsControler.canOpenDocument(opendoc));
    ClientCache clientCache = MainEntryPoint.get().getCache();
    ClientUserPreferences clientUserPreferences = clientCache.getUserPreferences(null);
    // Picks at most one second-viewer entry, in the order browser plugin, OCX, HTML5: the first
    // preference flag that is set wins, and the HTML5 case also needs the viewer to be available.
    // For example, with both the plugin and HTML5 flags set, only the plugin entry can be shown.
    // Index-only, wiki and content-link documents fail hasViewerContent and fall to the last
    // branch, which hides all three.
    if (hasViewerContent() && clientUserPreferences.isSecondViewerBrowserPlugin())
    {
      opendocSecondViewerBrowserPlugin.setVisible(documentsControler.canViewDocumentInSecondViewer(opendocSecondViewerBrowserPlugin));
      opendocSecondViewerOCX.setVisible(false);
      opendocSecondViewerHTML5.setVisible(false);
    }
    else if (hasViewerContent() && clientUserPreferences.isSecondViewerOCX())
    {
      opendocSecondViewerBrowserPlugin.setVisible(false);
      opendocSecondViewerOCX.setVisible(documentsControler.canViewDocumentInSecondViewer(opendocSecondViewerOCX));
      opendocSecondViewerHTML5.setVisible(false);
    }
    else if (hasViewerContent() && clientUserPreferences.isSecondViewerHTML5() && clientCache.isHTML5ViewerAvailable())
    {
      opendocSecondViewerBrowserPlugin.setVisible(false);
      opendocSecondViewerOCX.setVisible(false);
      opendocSecondViewerHTML5.setVisible(documentsControler.canViewDocumentInSecondViewer(opendocSecondViewerOCX));
    }
    else
    {
      opendocSecondViewerBrowserPlugin.setVisible(false);
      opendocSecondViewerOCX.setVisible(false);
      opendocSecondViewerHTML5.setVisible(false);
    }
    // Either keychange is shown or displayDescriptors is checked. When canDoKeyChange is true,
    // displayDescriptors is not set here at all.
    if (documentsControler.canDoKeyChange(keychange))
    {
      keychange.setVisible(true);
    }
    else
    {
      displayDescriptors.setVisible(documentsControler.canDisplayDocumentDescriptors(displayDescriptors));
    }
    copyDocument.setVisible(documentsControler.canFileCopy(copyDocument));
    relatedDocument.setVisible(documentsControler.canArchiveRelatedDocument(relatedDocument));
    documentProperties.setVisible(documentsControler.canShowDocumentProperties());
    openDocClassChange.setVisible(documentsControler.canChangeDocClass(openDocClassChange));
    openInExternalApplication.setVisible(documentsControler.canOpenInExternalApplication(openInExternalApplication));
    versions.setVisible(documentsControler.canViewDocumentVersions(versions));
    checkout.setVisible(documentsControler.canCheckout(checkout));
    replaceContent.setVisible(documentsControler.canReplaceContent(replaceContent));
    checkin.setVisible(documentsControler.canCheckin(checkin));
    editWithApplet.setVisible(documentsControler.canEditDocument(editWithApplet));
    undoCheckout.setVisible(documentsControler.canUndoCheckout(undoCheckout));
    revokeCheckout.setVisible(documentsControler.canRevokeCheckout(revokeCheckout));
    newProcess.setVisible(documentsControler.canCreateNewProcess(newProcess));

    // One export permission check, made against the dropdown, gates all three formats, and each
    // format also needs its own hasRight. For example, canExport true but hasRight false for the
    // annotated PDF leaves the other two formats visible.
    boolean canExport = documentsControler.canExportDocument(export);
    exportAsOrignalFormat.setVisible(canExport && documentsControler.hasRight(exportAsOrignalFormat));
    exportAsSinglePdf.setVisible(canExport && documentsControler.hasRight(exportAsSinglePdf));
    exportAsSinglePdfWithAnnotations.setVisible(canExport && documentsControler.hasRight(exportAsSinglePdfWithAnnotations));

    // Link sending governs three entries at once: the send dropdown, sendLink and copyLink.
    // sendFile is checked separately, yet the dropdown that holds it depends on canSendLink alone.
    boolean canSendLink = documentsControler.canSendDocumentLink(sendLink);
    sendGroup.setVisible(canSendLink);
    sendLink.setVisible(canSendLink);
    copyLink.setVisible(canSendLink);
    sendFile.setVisible(documentsControler.canSendDocumentData(sendFile));
    // Must run after copyLink's visibility is set, because the export dropdown also stays visible
    // for copyLink alone. For example, canExport false with canSendLink true keeps export visible
    // with only the copy-link child shown.
    export.setVisible(canExport || copyLink.isVisible());
    documentRights.setVisible(documentsControler.canEditRights(documentRights));
    freezeDocument.setVisible(documentsControler.canFreezeDocument(freezeDocument));
    freezeVersion.setVisible(documentsControler.canFreezeVersion(freezeVersion));
    unFreezeDocument.setVisible(documentsControler.canUnFreezeDocument(unFreezeDocument));

    // The menu counts as showable if the GUI object's init handlers return true or any entry
    // listed here is visible. The guiObject call is the first operand of the OR, so it runs on
    // every init. Entries not listed, such as displayDescriptors, copyDocument, relatedDocument,
    // openDocClassChange, replaceContent and revokeCheckout, do not make the menu showable on
    // their own.
    this.showContextMenu = guiObject.initContextMenuInitHandlers() || opendoc.isVisible() || keychange.isVisible()
        || versions.isVisible() || checkout.isVisible() || checkin.isVisible() || undoCheckout.isVisible() || newProcess.isVisible()
        || documentRights.isVisible() || export.isVisible() || sendGroup.isVisible() || opendocSecondViewerOCX.isVisible()
        || opendocSecondViewerBrowserPlugin.isVisible() || opendocSecondViewerHTML5.isVisible() || editWithApplet.isVisible()
        || documentProperties.isVisible() || openInExternalApplication.isVisible() || freezeDocument.isVisible()
        || freezeVersion.isVisible() || unFreezeDocument.isVisible();
  }

  /**
   * True only for documents that are not index-only, not wiki documents and not content links.
   * init uses it to decide whether any second-viewer entry can appear.
   */
  private boolean hasViewerContent()
  {
    return !documentsControler.isIndexOnly() && !documentsControler.isWikiDocument() && !documentsControler.isContentLink();
  }

  /**
   * Opens the menu only when init found something to show, and only then clears hidden, so
   * isHidden stays true after a suppressed show.
   */
  public void show()
  {
    if (showContextMenu)
    {
      super.show();
      hidden = false;
    }
  }

  /**
   * Handles the three export-format entries. The menu is hidden first, then the sender is mapped
   * to a type string: original format to "1", single PDF to "2", PDF with annotations to "3".
   */
  private void onExportTypeClick(Widget sender)
  {
    hide();

    String exportType = null;
    if (sender.equals(exportAsOrignalFormat))
    {
      exportType = "1";
    }
    else if (sender.equals(exportAsSinglePdf))
    {
      exportType = "2";
    }
    else if (sender.equals(exportAsSinglePdfWithAnnotations))
    {
      exportType = "3";
    }

    // Any other sender leaves exportType null and nothing is exported, although the menu has
    // already been hidden.
    if (exportType != null)
    {
      // Exports just this document, as a one-element list holding its id.
      List<String> docIds = Arrays.asList(documentsControler.getDocumentId());
      String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
      // The viewer type comes from the preferences of the current sub-session and is wrapped with
      // Integer.valueOf. The empty string, the null and the two -1 arguments are the same for
      // every export type.
      ResultComponent.exportAction("", null, docIds, documentsControler.isSearchRetention(),
          subSessionName, -1, -1, exportType, Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getViewerType()),
          MainEntryPoint.get().getMainNavigation());
    }
  }

  /**
   * Single dispatcher for all entries except the export formats. It first gathers the document id,
   * a one-item vector holding it, the search-retention flag and the view permission, then compares
   * the sender with each entry field. The first chain covers actions that need only these values.
   * The final else reads mutability and the index-only flag from the stored document information
   * before matching the remaining entries. A sender that matches nothing, such as the export or
   * send dropdown, ends without any action.
   */
  public void onClick(Widget sender)
  {
    // Raw CrossVector holding only docId. The undo-checkout, send-file and freeze actions receive
    // it.
    CrossVector selectedItems = new CrossVector<String>();
    String docId = documentsControler.getDocumentId();
    selectedItems.add(docId);
    boolean isSearchObject = documentsControler.isSearchRetention();
    // Evaluated on every click but used only by the key-change branch.
    boolean canOpen = documentsControler.canViewDocument();
    if (sender.equals(this.getOpendoc()))
    {
      // The Ctrl state during the click is passed through. This opens with the default viewer type
      // and annotation option, unlike the second-viewer branch further down.
      ResultComponent.openInformationObject(docId, "", false, CubeViewerType.DEFAULT, CubeDOM.isCtrlPressedOnCurrentEvent(), null,
          CubeDisplayAnnotationsOption.DEFAULT, null, 1);
    }
    else if (sender.equals(this.getKeychange()) || sender.equals(displayDescriptors))
    {
      // Shared by keychange and displayDescriptors; both pass the same state properties and view
      // permission.
      ResultComponent.keyChangeAction(isSearchObject, null, null, canOpen, getDocumentStateProperties(docId));
    }
    else if (sender.equals(copyDocument))
    {
      ResultComponent.copyDocumentAction(docId, null);
    }
    else if (sender.equals(relatedDocument))
    {
      ResultComponent.relatedDocumentAction(docId, null);
    }
    else if (sender.equals(openDocClassChange))
    {
      ResultComponent.docClassChangeAction(null, isSearchObject, getDocumentStateProperties(docId));
    }
    else if (sender.equals(this.getSendLink()))
    {
      // Mails a reference to the document. The copyLink branch below passes the same id and
      // "showdocument" values in a transfer object for the clipboard.
      MailUtil.sendObjectReferenceAsMail(docId, null, 1, "showdocument", null, null);
    }
    else if (sender.equals(this.getCopyLink()))
    {
      MailUtil.copyReferenceToClipBoard(new ObjectsReferenceQueryTransferObject(docId, 1, "showdocument", null), null);
    }
    else if (sender.equals(this.getSendFile()))
    {
      // The file mail goes through a dialog and receives the vector, not the bare id.
      MailUtil.sendMailFileWithDialogAction(selectedItems, -1, null);
    }
    else if (sender.equals(this.getVersions()))
    {
      ResultComponent.showHistoryAction(docId, "", isSearchObject, -1, documentsControler.isWikiDocument(), null, null);
    }
    else
    {
      // Read from the document information that executeCallback stored before the menu was shown.
      // This runs for every sender not matched above, including the two dropdowns.
      int mutability = documentsControler.getDocumentInformation().getMutability();
      boolean isIndexOnly = documentsControler.getDocumentInformation().isIndexOnly();
      if (sender.equals(editWithApplet))
      {
        // Passes whether the current user holds the checkout, along with mutability and the
        // index-only flag.
        ResultComponent.checkoutAndEditAction(docId, documentsControler.isCheckedOutSelf(), mutability, isIndexOnly, null);
      }
      else if (sender.equals(this.getCheckin()))
      {
        ResultComponent.checkinAction(null, docId, mutability);
      }
      else if (sender.equals(this.getUndoCheckout()))
      {
        // selectedItems.get(0) is docId, added at the top of this method.
        ResultComponent.undoCheckoutAction(null, (String) selectedItems.get(0), null, mutability, isIndexOnly);
      }
      else if (sender.equals(this.getRevokeCheckout()))
      {
        ResultComponent.revokeCheckoutAction(null, docId);
      }
      else if (sender.equals(this.getNewProcess()))
      {
        // Passes the Ctrl state of the current event together with the document id.
        ResultComponent.addToNewPI(docId, CubeDOM.isCtrlPressedOnCurrentEvent(), 2);
      }
      else if (sender.equals(this.getCheckout()))
      {
        ResultComponent.checkOutAction(null, docId, mutability);
      }
      else if (sender.equals(replaceContent))
      {
        // The Ctrl state at click time is captured and passed to startEditContent as
        // checkinOnExit, together with whether the user already holds the checkout.
        final boolean checkinOnExit = CubeDOM.isCtrlPressedOnCurrentEvent();
        EditContentHandler.startEditContent(null, null, docId, mutability, documentsControler.isCheckedOutSelf(), checkinOnExit, null);
      }
      else if (sender.equals(documentRights))
      {
        // Opens the rights dialog for this document with fixed numeric arguments and the
        // search-retention flag.
        RightsDialog.createDialog(docId, 1, 0, isSearchObject, "");
      }
      else if (sender.equals(opendocSecondViewerBrowserPlugin) || sender.equals(opendocSecondViewerOCX) || sender.equals(opendocSecondViewerHTML5))
      {
        // All three second-viewer entries land here. The viewer type comes from the second-viewer
        // preference, converted by CubeViewerType.convert, so the clicked entry only decides that
        // this branch runs.
        ResultComponent.openInformationObject(docId, "", false, CubeViewerType
            .convert(MainEntryPoint.get().getCache().getUserPreferences(null).getSecondViewerType()),
            CubeDOM.isCtrlPressedOnCurrentEvent(), null, CubeDisplayAnnotationsOption.DEFAULT, null, 1);
      }
      else if (sender.equals(this.getDocumentProperties()))
      {
        ResultComponent.showDocumentProperties(docId, null, 2);
      }
      else if (sender.equals(this.openInExternalApplication))
      {
        MainEntryPoint.get().showDocumentInNativeApplication(docId, -1, 0, "");
      }
      else if (sender.equals(freezeDocument))
      {
        // Each of the three freeze actions takes the one-item vector and the sub-session name read
        // at click time.
        ResultComponent.freezeDocumentAction(selectedItems, null, MainEntryPoint.get().getCache().getSubSessionName(null));
      }
      else if (sender.equals(freezeVersion))
      {
        ResultComponent.freezeVersionAction(selectedItems, null, MainEntryPoint.get().getCache().getSubSessionName(null));
      }
      else if (sender.equals(unFreezeDocument))
      {
        ResultComponent.unFreezeDocumentAction(selectedItems, null, MainEntryPoint.get().getCache().getSubSessionName(null));
      }
    }
  }

  /**
   * Bundles the document's state for the key-change and document-class actions. Read-only is
   * derived from the controller's document state by DocComponent.isReadOnly; folder is always
   * false here, and the other flags are copied from the controller.
   */
  private DocumentStateProperties getDocumentStateProperties(String docId)
  {
    DocumentStateProperties documentStateProps = new DocumentStateProperties();
    documentStateProps.setDocId(docId);
    documentStateProps.setReadOnly(DocComponent.isReadOnly(documentsControler.getDocumentState()));
    documentStateProps.setFolder(false);
    documentStateProps.setIndexOnly(documentsControler.isIndexOnly());
    documentStateProps.setWikiDocument(documentsControler.isWikiDocument());
    documentStateProps.setContentLink(documentsControler.isContentLink());
    documentStateProps.setCommentsOnly(documentsControler.isCommentsOnly());
    return documentStateProps;
  }

  /**
   * Reports the flag maintained by show and hide.
   */
  @Override
  public boolean isHidden()
  {
    return hidden;
  }

  /**
   * Hides through the superclass, then records the hidden state. onExportTypeClick calls this
   * before exporting.
   */
  @Override
  public void hide()
  {
    super.hide();
    hidden = true;
  }

  /**
   * onClick compares the sender with entries through several of these getters, so they must keep
   * returning the same field instances.
   */
  public ContextMenuElement getOpendoc()
  {
    return opendoc;
  }

  public ContextMenuElement getKeychange()
  {
    return keychange;
  }

  public ContextMenuElement getSendLink()
  {
    return sendLink;
  }

  public ContextMenuElement getSendFile()
  {
    return sendFile;
  }

  public ContextMenuElement getVersions()
  {
    return versions;
  }

  public ContextMenuElement getCheckin()
  {
    return checkin;
  }

  public ContextMenuElement getCheckout()
  {
    return checkout;
  }

  public ContextMenuElement getUndoCheckout()
  {
    return undoCheckout;
  }

  public ContextMenuElement getRevokeCheckout()
  {
    return revokeCheckout;
  }

  public ContextMenuElement getNewProcess()
  {
    return newProcess;
  }

  /**
   * Loads the document information and only then builds and shows the menu. The service call is
   * asynchronous; on failure the exception is shown and the menu stays closed, because init and
   * show run only in onSuccess.
   */
  @Override
  public void executeCallback()
  {
    AsyncCallback callback = new AsyncCallback<DocumentInformation>()
    {
      public void onFailure(Throwable caught)
      {
        MainEntryPoint.showException(caught);
      }

      @Override
      public void onSuccess(DocumentInformation result)
      {
        // Stored before the null check, so a null result also replaces earlier information in the
        // controller. init and the click handlers later use whatever was stored here.
        documentsControler.setDocumentInformation(result);
        if (result != null)
        {
          // Script-defined entries come from the transfer object and are applied before init and
          // show run.
          CustomContextMenuInformation additionalContextMenuElements = result.getInformationTransferObject().getAdditionalContextMenuElements();
          setAdditionalContextMenuElements(additionalContextMenuElements);
        }
        // init must come before show, because show tests the showContextMenu value that init
        // computes.
        init();
        show();
      }
    };
    // Requests information for the controller's document, passing its search-retention flag and
    // the current sub-session name.
    Settings.getDMSService().getDocumentInformations(documentsControler.getDocumentId(), documentsControler.isSearchRetention(),
        MainEntryPoint.get().getCache().getSubSessionName(null), callback);
  }

  /**
   * Adds an extra entry through the inherited addElement.
   */
  public void addContextMenuElement(ContextMenuElement element)
  {
    this.addElement(element);
  }

  /**
   * Identifies this menu as the document menu when ribbon elements are placed.
   */
  @Override
  public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
  {
    return ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT;
  }

  /**
   * Delegates to the controller, which supplies the selection-based ribbon elements for the given
   * group.
   */
  @Override
  public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String elementGroup)
  {
    return documentsControler.getSelectedItemBasedRibbonElements(elementGroup);
  }

  /**
   * Runs a custom icon's action for this document. A fresh ScriptingActionView receives a
   * one-element selection holding the document id, and is passed with the icon to
   * executeJavaClass.
   */
  @Override
  public void executeAction(CustomIcon item)
  {
    ScriptingActionView scriptingActionView = new ScriptingActionView();
    String docId = documentsControler.getDocumentId();
    scriptingActionView.setSeletedElements(new String[] { docId });
    CustomRibbonActionHandler.executeJavaClass(item, scriptingActionView, null);
  }

  /**
   * onClick handles copyLink clicks by comparing the sender through this getter.
   */
  public ContextMenuElement getCopyLink()
  {
    return copyLink;
  }
}
