package com.sytavia.cube.client.dms.mail;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.objects.mail.HasMailMetaData;
import com.sytavia.cube.client.dms.objects.mail.MailAttachment;
import com.sytavia.cube.client.dms.objects.mail.MailRecipient;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.PopOverDisplay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * GUI Element showing all information for a mail-object. Contains (optionally) attachments below the mail header
 */
public class MailHeader extends Composite {

  /**
   * Cookie for saving the current view mode
   */
  public static final String COOKIE_VIEW_MODE_STATE = "mail_header_view_mode";

  /**
   * Cookie for saving the current setting of after the header display of the attachments of the mail
   */
  public static final String COOKIE_SHOW_ATTACHMENTBAR = "mail_header_show_attachmentbar";

  /**
   * Attachments are shown when no cookie has been saved.
   */
  private static final Boolean DISPLAY_ATTACHMENTS_DEFAULT = Boolean.TRUE;

  /**
   * Represent the current view mode of the mail. This may influence how much area the current header occupies.
   */
  public enum MailHeaderViewMode implements IsCubeSerializable {
    /**
     * Not compact view: Show the full headerdata and allows displaying two lines of information by allowing text to flow over two lines
     */
    NORMAL_SIZE_HEADER,
    /**
     * Compacter view: Display data in one line
     */
    COMPACT_HEADER
  }

  /**
   * This is both the initial mode and the mode that toggleViewSize returns to.
   */
  private static final MailHeaderViewMode MAIL_HEADER_DEFAULT_MODE              = MailHeaderViewMode.COMPACT_HEADER;
  private static final String             MAIL_NORMAL_SIZE                      = "normal-size-header";
  private static final String             MAIL_COMPACT                          = "compact";
  private static final String             MAIL_ATTACHMENT_COUNT                 = "mail-attachment-count";
  private static final String             MAIL_ELEMENT                          = "mail-element";
  private static final String             ATTACHMENT_CLIP                       = "attachment-clip";
  private static final String             RECEIVER_SEPARATOR                    = "receiver-separator";

  private static final String             MAIL_PICTURE                          = "mail-user-picture";
  private static final String             STATE_COLLAPSED                       = "collapsed";
  /**
   * This is the upper limit of recipient names shown inline in the header. The popover lists all
   * recipients.
   */
  private static final int                MAX_PRESENTED_ITEMS                   = 7;
  private static final String             NAMES_SEPARATOR                       = ";";

  private static MailHeaderUiBinder       uiBinder                              = GWT.create(MailHeaderUiBinder.class);

  @UiField
  HTMLPanel                               mailHeader;
  @UiField
  Label                                   mailSubject;
  @UiField
  Label                                   smallSubject;
  @UiField
  Label                                   mailSenderName;
  @UiField
  Label                                   mailSenderMail;
  @UiField
  Panel                                   mailReceiverNames;
  @UiField
  Panel                                   mailReceiverImg;
  @UiField
  Panel                                   mailInfoData;
  @UiField
  Panel                                   mailAttachments;
  @UiField
  Widget                                  infoExpander;
  @UiField
  SimplePanel                             sizeSwitch;

  private boolean          isDisplayAttachments          = true;
  private HasMailMetaData  mail                          = null;                // Mail-object to display
  private MailInfoPopOver  popover                       = null;                // Reuse the same PopOver for the mail
  private AttachmentBar    attachmentsBar                = null;                // Shows the attachments under the mail
  protected ICanShowAttachmentInViewer canShowTemplate   = null;                // Handler that decides whether an attachment can be shown in a viewer
  protected IAttachmentAction          showAttachmentAction    = null;               // Handler for action to be executed, for example opening content of the marked area
  protected IAttachmentAction          downloadAttachmentAction = null;               // Handler for action to be executed, for example downloading content of the marked area
  private MailHeaderViewMode viewMode                    = MAIL_HEADER_DEFAULT_MODE;

  private static final String NAME_PART = "mail-user-name";
  private static final String ADRESS_PART = "mail-user-adress";

  private CubeAwesomeIcon toggler;

  /**
   * Create mail display
   * @param inbox Definition of mail
   */
  public MailHeader(HasMailMetaData inbox) {
    // The mail must be stored before init runs, because showAttachments and the popover read the
    // field rather than the parameter.
    this.mail = inbox;
    initWidget(uiBinder.createAndBindUi(this));
    init(inbox);
  }

  /**
   * Setup display data of mail
   * @param inbox Mail to display
   */
  private void init(HasMailMetaData inbox) {
    initSubject(inbox);
    initSenderInfo(inbox);
    addReceiverNames(mailReceiverNames, inbox);
    initShowMoreInfo();

    // Attachment clip, its separator and the timestamp are all appended to mailInfoData in this
    // order, so the clip always comes before the date.
    List<MailAttachment> attachments = inbox.getAttachments();
    boolean hasAttachments = (attachments != null) && (!attachments.isEmpty());
    if (hasAttachments) {
      initAttachmentClip(attachments);
      // The stored cookie setting applies only when there are attachments. Without attachments the
      // bar stays collapsed and is never built.
      isDisplayAttachments = isDisplayAttachmentsInitially();

      displayAttachments(isDisplayAttachments);
    } else {
      // This also sets isDisplayAttachments to false, so the field matches what is shown.
      hideAttachments();
    }

    Date date = inbox.getSendDate();
    if (date != null) {
      setTimeStampDisplay(date);
    }

    // This runs last. updateViewMode inside it calls updateTogglerStyle before the toggler exists,
    // and that call simply returns.
    initViewModeSwitch();
  }

  protected void initSenderInfo(HasMailMetaData inbox) {
    MailRecipient sender = inbox.getSender();
    // The sender must not be null. Only its name and address may be null, and those are replaced
    // with empty strings.
    String displayName = sender.getDisplayName(); // Display name of mail sender

    if (displayName == null) {
      displayName = "";
    }

    String mail = sender.getAddress(); // String mail-adress
    if (mail == null) {
      mail = "";
    }

    String toolTip = MailClientUtils.createPersonalizedTooltip(displayName, mail);

    mailSenderName.setText(displayName);
    mailSenderName.setTitle(toolTip);

    mailSenderMail.setText(mail);
    mailSenderMail.setTitle(toolTip);
  }

  /**
   * Initialize subject display
   * 
   * @param inbox
   *          Data from which the subject is set
   */
  protected void initSubject(HasMailMetaData inbox) {

    String subject = inbox.getSubject(); // String subject

    // For a null subject both labels are emptied, and no title is set.
    if (subject == null) {
      mailSubject.setText("");
      smallSubject.setText("");
    } else {
      mailSubject.setText(subject);
      mailSubject.setTitle(subject);

      smallSubject.setText(subject);
      smallSubject.setTitle(subject);
    }
  }

  private void initViewModeSwitch() {
    // The view mode comes from the cookie and falls back to compact.
    viewMode = getInitialSizeModeSetting();
    updateViewMode(viewMode);
    AbstractCubeAwesomeIconPrototype expand = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolExpandDown());
    toggler = expand.createImage();
    toggler.addStyleName("mail-toggler");
    // The icon is set again here because the call in updateViewMode above ran while toggler was
    // still null.
    updateTogglerStyle();
    toggler.addStyleName(MAIL_ELEMENT);
    toggler.addStyleName("mail-text-hover-highlight");
    toggler.addDomHandler(event -> {
      toggleViewSize();
    }, ClickEvent.getType());

    sizeSwitch.add(toggler);
  }

  protected void updateTogglerStyle() {
    // toggler is null before initViewModeSwitch creates it and again after onUnload.
    if (toggler == null) {
      return;
    }

    if (MailHeaderViewMode.NORMAL_SIZE_HEADER.equals(viewMode)) {
      toggler.replaceIcon(SvgIcons.get().getSymbolExpandUp());
    } else {
      toggler.replaceIcon(SvgIcons.get().getSymbolExpandDown());
    }
  }

  private void toggleViewSize() {
    // Any mode other than the default switches back to the default, so with two modes this is a
    // plain toggle between compact and normal size.
    if (MAIL_HEADER_DEFAULT_MODE.equals(viewMode)) {
      viewMode = MailHeaderViewMode.NORMAL_SIZE_HEADER;
    } else {
      viewMode = MAIL_HEADER_DEFAULT_MODE;
    }
    updateViewMode(viewMode);

    // The new mode is written to a cookie so later headers open in the same mode. The cookie holds
    // the enum constant name.
    saveInitialSizeMode(viewMode);
  }

  /**
   * Update display based in current view mode.
   * Switch styles and update toggle image.
   * @param viewMode Mode to display mail
   */
  private void updateViewMode(MailHeaderViewMode viewMode) {
    if (MailHeaderViewMode.NORMAL_SIZE_HEADER.equals(viewMode)) {
      // Normal header
      mailHeader.removeStyleName(MAIL_COMPACT);
      mailHeader.addStyleName(MAIL_NORMAL_SIZE);
    } else {
      // Compact
      mailHeader.removeStyleName(MAIL_NORMAL_SIZE);
      mailHeader.addStyleName(MAIL_COMPACT);
    }

    updateTogglerStyle();
  }

  /**
   * Create separator between mail-elements for marking begin and end
   * @return Separator label
   */
  protected InlineLabel createLineSeparator() {
    InlineLabel seperatorLabel = new InlineLabel("");
    seperatorLabel.addStyleName("mail-line-separator");
    seperatorLabel.addStyleName(MAIL_ELEMENT);
    return seperatorLabel;
  }

  /**
   * Initialize Popover for showing additional mail details
   */
  private void initShowMoreInfo() {
    Element element = infoExpander.getElement();

    infoExpander.addDomHandler(new MouseOverHandler() {

      @Override
      public void onMouseOver(MouseOverEvent event) {
        showMoreInfoPopOver(element);
      }
    }, MouseOverEvent.getType());
  }

  /**
   * Show details popup for mail
   * @param tablePanel Element to attach popup
   */
  private void showMoreInfoPopOver(com.google.gwt.dom.client.Element tablePanel) {
    // The popover is created once, on the first hover, and is then only shown again. Its content
    // is rendered from the mail at creation time and is never rebuilt.
    if (popover == null) {
      // Lazy load popover
      popover = new MailInfoPopOver(tablePanel, mail);
    }
    popover.show();
  }

  /**
   * Add names of receivers of mail, optimized for width
   * @param receivers Panel to which the receivers are added
   * @param inbox Mail to process
   */
  protected void addReceiverNames(Panel receivers, HasMailMetaData inbox) {
    List<MailRecipient> recipients = inbox.getToRecipients();

    // Shows at most MAX_PRESENTED_ITEMS recipients. The loop adds all but the last shown one, each
    // followed by a separator, and the block below adds the last one without a separator. With 10
    // recipients this gives 6 in the loop plus index 6, so 7 names and 6 separators. With 1
    // recipient it gives 0 loop passes plus index 0. An empty list gives -1, which the loop skips.
    int amountOfNames = Math.min(recipients.size(), MAX_PRESENTED_ITEMS) - 1;
    for (int i = 0; i < amountOfNames; i++) {
      MailRecipient recipient = recipients.get(i);
      HTMLPanel containerPanel = new MailElement();
      receivers.add(containerPanel);

      InlineLabel separator = new InlineLabel(NAMES_SEPARATOR);
      separator.addStyleName(RECEIVER_SEPARATOR);
      String name = recipient.getDisplayName();
      // A blank display name falls back to the address, so each label shows some text. The tooltip
      // still receives the raw display name and address.
      if (StringHelper.isBlank(name)) {
        name = recipient.getAddress();
      }
      InlineLabel receiverLabel = new InlineLabel(name);
      receiverLabel.setTitle(MailClientUtils.createPersonalizedTooltip(recipient.getDisplayName(), recipient.getAddress()));
      containerPanel.add(receiverLabel);
      containerPanel.add(separator);
    }

    // This guard keeps get(amountOfNames) from running with -1 on an empty list. The list itself
    // must not be null, because size() is called on it above.
    if (!recipients.isEmpty()) {
      HTMLPanel containerPanel = new MailElement();

      MailRecipient recipient = recipients.get(amountOfNames);
      String name = recipient.getDisplayName();
      if (StringHelper.isBlank(name)) {
        name = recipient.getAddress();
      }
      InlineLabel lastReceiverLabel = new InlineLabel(name);
      lastReceiverLabel.setTitle(MailClientUtils.createPersonalizedTooltip(recipient.getDisplayName(), recipient.getAddress()));
      containerPanel.add(lastReceiverLabel);
      receivers.add(containerPanel);
    }
  }

  /**
   * Main-Element for indicating mail-attachments
   * 
   * @param attachmentList
   *          attachmentList
   */
  private void initAttachmentClip(List<MailAttachment> attachmentList) {
    HTMLPanel attachmentPanel = new HTMLPanel("");
    attachmentPanel.addStyleName(MAIL_ELEMENT);
    attachmentPanel.addStyleName(ATTACHMENT_CLIP);
    int numberedAttachments = attachmentList.size();
    CubeAwesomeIcon attachmentIcon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getAttach()).createImage();
    attachmentIcon.addStyleName("paper-clip");
    attachmentPanel.add(attachmentIcon);

    InlineLabel attachments = new InlineLabel(Integer.toString(numberedAttachments));
    attachments.addStyleName(MAIL_ATTACHMENT_COUNT);
    attachmentPanel.add(attachments);
    attachmentPanel.addDomHandler(new ClickHandler() {

      @Override
      public void onClick(ClickEvent event) {
        toggleDisplayAttachmentSetting();
      }
    }, ClickEvent.getType());

    mailInfoData.add(attachmentPanel);

    InlineLabel seperatorLabel = createLineSeparator();
    mailInfoData.add(seperatorLabel);
  }

  /**
   * Toggles the display setting of the box above the mail listing for displaying the attached documents
   */
  private void toggleDisplayAttachmentSetting() {
    isDisplayAttachments = !isDisplayAttachments;
    displayAttachments(isDisplayAttachments);

    // Only a click by the user persists the choice. The initial display in init does not write the
    // cookie.
    saveDisplayAttachments(isDisplayAttachments);
  }

  /**
   * Display or hide the list of attachments of the mail
   * @param displayAttachments <strong>true</strong> to show the mail bar showing the attachments of this mail
   */
  private void displayAttachments(boolean displayAttachments) {
    if (displayAttachments) {
      showAttachments();
    } else {
      hideAttachments();
    }
  }

  /**
   * Hide mail header displaying attachments of mail
   */
  protected void hideAttachments() {
    // The flag is kept in step with the collapsed style, so a later toggle inverts the state that
    // is actually visible.
    isDisplayAttachments = false;
    mailAttachments.addStyleName(STATE_COLLAPSED);
  }

  /**
   * Display the mail header displaying attached documents to the mail
   */
  protected void showAttachments() {
    isDisplayAttachments = true;
    // The bar is built only the first time attachments are shown. It takes the handlers that are
    // set at that moment, and the setters below forward any later changes.
    if (attachmentsBar == null) {
      // Lazy setup attachments (avoid that if we do not need them...)
      attachmentsBar = new AttachmentBar(mail.getAttachments());
      attachmentsBar.setDownloadAttachmentAction(downloadAttachmentAction);
      attachmentsBar.setCanShowTemplate(canShowTemplate);
      attachmentsBar.setShowAttachmentAction(showAttachmentAction);

      mailAttachments.add(attachmentsBar);
    }
    // Collapsing only adds a style class, so the bar and its widgets stay in place between
    // toggles.
    mailAttachments.removeStyleName(STATE_COLLAPSED);
  }

  /**
   * Set GUI element as userimage. Adds mail style.
   * @param receiver GUI to shown as userimage
   */
  public void setMailReceiverImg(Panel receiver) {
    receiver.addStyleName(MAIL_PICTURE);
    mailReceiverImg.clear();
    mailReceiverImg.add(receiver);
  }

  /**
   * Set the display date for the mail.
   * @param sendDate Date / time of mail
   */
  public void setTimeStampDisplay(Date sendDate) {
    String timeStampText = getMailTimeStamp(sendDate);
    // An empty formatted string adds no label, so no empty timestamp element appears.
    if (!timeStampText.isEmpty()) {
      InlineLabel dateLabel = new InlineLabel();
      dateLabel.setTitle(timeStampText);
      dateLabel.setText(timeStampText);
      dateLabel.addStyleName(MAIL_ELEMENT);
      dateLabel.addStyleName("mail-timestamp");
      mailInfoData.add(dateLabel);
    }
  }

  /**
   * Create timestamp to be shown for mail
   * 
   * @param sendDate Date / time of mail
   * @return Formatted timestamp
   */
  protected String getMailTimeStamp(Date sendDate) {
    DateTimeFormat format = getUserDateTimeFormat();
    return format.format(sendDate);
  }

  /**
   * Setup formatter for displaying date/time based in userprefs
   * 
   * @return Formatter combining the user's date format with a 24h time
   */
  private DateTimeFormat getUserDateTimeFormat() {
    // The date part comes from the user preferences for the current sub-session, and a fixed 24h
    // time is appended. For example, the preference "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm:ss".
    String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);

    String delimiter = " "; // Delimiter between Date and time
    String timeFormat = "HH:mm:ss"; // Format of time
    return DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getDateFormat() + delimiter + timeFormat);
  }

  /**
   * Combines name/adress into form "name <mailaddress>" and displays them in separate GUIs elements for styling
   * @param name Name to be displayed
   * @param mailAddress Mail address to be displayed
   * @return Created panel for displaying name / address
   */
  protected static Widget createNameWithAdress(String name, String mailAddress) {
    HTMLPanel container = new HTMLPanel("");

    // Null and empty values count the same. With neither a name nor an address, the returned
    // container is empty.
    boolean hasName = name != null && !name.isEmpty();
    boolean hasAddress = mailAddress != null && !mailAddress.isEmpty();
    // Name present?
    if (hasName) {
      InlineLabel nameDisplay = new InlineLabel(name);
      nameDisplay.addStyleName(NAME_PART);
      container.add(nameDisplay);
    }

    // Address
    if (hasAddress) {
      HTMLPanel adressContainer = new HTMLPanel("");
      adressContainer.addStyleName(ADRESS_PART);
  
      // The angle brackets are separate labels, so the address text can be styled apart from them.
      InlineLabel lt = new InlineLabel("<");
      adressContainer.add(lt);
      InlineLabel adress = new InlineLabel(mailAddress);
      adressContainer.add(adress);
      InlineLabel gt = new InlineLabel(">");
      adressContainer.add(gt);
      
      container.add(adressContainer);
    }

    return container;
  }

  protected class MailElement extends HTMLPanel {
    protected MailElement() {
      super("");
    }

    @Override
    protected void onLoad() {
      super.onLoad();
      // The style is added on load rather than in the constructor, so it is applied once the
      // element is attached.
      addStyleName(MAIL_ELEMENT);
    }
  }

  /**
   * Enable attachment to be shown in viewer
   * @param canShowTemplate Handler having knowledge for showing attachment
   */
  public void setCanShowTemplate(ICanShowAttachmentInViewer canShowTemplate) {
    this.canShowTemplate = canShowTemplate;

    if (attachmentsBar != null) {
      attachmentsBar.setCanShowTemplate(canShowTemplate);
    }
  }

  /**
   * Enable opening an attachment document in local Dms system
   * @param showAttachmentAction Handler for opening 
   */
  public void setShowAttachmentAction(IAttachmentAction showAttachmentAction) {
    this.showAttachmentAction = showAttachmentAction;

    if (attachmentsBar != null) {
      attachmentsBar.setShowAttachmentAction(showAttachmentAction);
    }
  }

  /**
   * Enable download of attached document
   * @param downloadAttachmentAction Handler which is able to download attached document
   */
  public void setDownloadAttachmentAction(IAttachmentAction downloadAttachmentAction) {
    this.downloadAttachmentAction = downloadAttachmentAction;

    if (attachmentsBar != null) {
      attachmentsBar.setDownloadAttachmentAction(downloadAttachmentAction);
    }
  }

  protected void saveDisplayAttachments(boolean shouldDisplayAttachments) {
    Cookies.setCookie(MailHeader.COOKIE_SHOW_ATTACHMENTBAR, Boolean.toString(shouldDisplayAttachments));
  }

  protected MailHeaderViewMode getInitialSizeModeSetting() {
    String data = Cookies.getCookie(COOKIE_VIEW_MODE_STATE);
    // The cookie value is parsed with valueOf, so it must exactly match the name of a
    // MailHeaderViewMode constant. A missing cookie falls back to the default mode.
    MailHeaderViewMode result = data == null ? null : MailHeaderViewMode.valueOf(data);
    if (result == null) {
      result = MAIL_HEADER_DEFAULT_MODE;
    }
    return result;
  }

  protected void saveInitialSizeMode(MailHeaderViewMode value) {
    Cookies.setCookie(MailHeader.COOKIE_VIEW_MODE_STATE, value.name());
  }

  /**
   * Retrieves whether the attachments are displayed, as saved in the cookie. 
   * Will return default (expanded) if no value has been previously saved.
   * 
   * @return <strong>true</strong> if the attachments are to be displayed
   */
  protected boolean isDisplayAttachmentsInitially() {
    String data = Cookies.getCookie(COOKIE_SHOW_ATTACHMENTBAR);
    // A missing cookie means show the attachments. Any stored value other than "true" (compared
    // without case) reads as false.
    Boolean displayAttachments = (data == null) ? DISPLAY_ATTACHMENTS_DEFAULT : Boolean.valueOf(data);

    return displayAttachments.booleanValue();
  }

  @UiTemplate("MailHeader.ui.xml")
  interface MailHeaderUiBinder extends UiBinder<Widget, MailHeader> {
  }

  /**
   * Handler which examines if an attachment of the mail (for example mail PDF) should be shown with a custom viewer by a consumer of this GUI
   */
  public interface ICanShowAttachmentInViewer {
    /**
     * Returns <strong>true</strong> if the given attachment can be displayed in a viewer
     * @param attachment Attachment of mail to be checked
     * @return <strong>true</strong> if attachment can be displayed
     */
    boolean canShow(MailAttachment attachment);
  }

  /**
   * Handler which executes an action on the given attachment, for example opening this attachment in a viewer
   */
  public interface IAttachmentAction {
    /**
     * The returned boolean is not read anywhere in this class.
     */
    boolean doAction(MailAttachment mailAttachment);
  }

  /**
   * Popover showing details of sender and receivers
   */
  public class MailInfoPopOver extends PopOverDisplay {
    private static final String MAIL_META_DATA_TABLE = "mail-meta-data-table";

    private static final String MAIL_ROW             = "mail-row";

    private static final String MAIL_ROW_NAME        = "mail-row-name";

    private static final String MAIL_ROW_DATA        = "mail-row-data";

    private boolean redrawOnce                 = true;

    public MailInfoPopOver(com.google.gwt.dom.client.Element trigger, HasMailMetaData mailObject) {
      super(trigger);
      setShowCloseImage(false);
      setPosition(PopOverPosition.BOTTOM);
      // In right-to-left mode the preferred alignment and the fallback list are mirrored: each
      // LEFT/RIGHT pair is swapped, while positions and order stay the same.
      if (RTLController.isRTLViewMode()) {
        setAlignment(PopOverAlignment.LEFT);
      } else {
        setAlignment(PopOverAlignment.RIGHT);
      }
      setCenterAnchor(true);
      
      List<PopOverConfigurationEntry> popOverConfigurationEntries = new ArrayList<PopOverConfigurationEntry>();
      if (RTLController.isRTLViewMode()) {
        
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.LEFT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.CENTER));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.RIGHT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.LEFT, PopOverAlignment.BOTTOM));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.LEFT, PopOverAlignment.MIDDLE));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.LEFT, PopOverAlignment.TOP));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.RIGHT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.RIGHT, PopOverAlignment.TOP));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.RIGHT, PopOverAlignment.MIDDLE));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.CENTER));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.LEFT));
      
      } else {
      
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.RIGHT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.CENTER));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.BOTTOM, PopOverAlignment.LEFT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.RIGHT, PopOverAlignment.BOTTOM));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.RIGHT, PopOverAlignment.MIDDLE));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.RIGHT, PopOverAlignment.TOP));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.LEFT));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.LEFT, PopOverAlignment.TOP));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.LEFT, PopOverAlignment.MIDDLE));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.CENTER));
        popOverConfigurationEntries.add(new PopOverConfigurationEntry(PopOverPosition.TOP, PopOverAlignment.RIGHT));
        
      }
      
      // These are the fallback locations, tried in the order given, when the preferred location
      // does not fit.
      setPossibleLocations(popOverConfigurationEntries);
      renderMailMetaData(mailObject);
    }

    /**
     * Create contents of popup
     * @param mailObject Mail object with information
     */
    protected void renderMailMetaData(HasMailMetaData mailObject) {
      HTMLPanel table = new HTMLPanel("");
      table.addStyleName(MAIL_META_DATA_TABLE);
      
      HTMLPanel senderInfo = initSenderInfo(mailObject);
      // The sender row is always present. The To, CC and BCC rows are added only when their lists
      // are neither null nor empty.
      if (senderInfo != null) {
        table.add(senderInfo);
      }

      HTMLPanel receiverInfo = initToReceivers(mailObject);
      if (receiverInfo != null) {
        table.add(receiverInfo);
      }

      // CC mails?
      HTMLPanel ccMails = initCcReceivers(mailObject);
      if (ccMails != null) {
        table.add(ccMails);
      }
      
      // BCC mails?
      HTMLPanel bccMails = initBccReceivers(mailObject);
      if (bccMails != null) {
        table.add(bccMails);
      }
      
      // add to PopOver
      setCustomContent(table.getElement());
    }

    protected HTMLPanel initSenderInfo(HasMailMetaData mailObject) {
      String fromString = Intl.getIntl().TXT_MAIL_FROM();
      MailRecipient sender = mailObject.getSender();

      ArrayList<MailRecipient> recipients = new ArrayList<MailRecipient>();
      // The sender is wrapped in a one-element list so it goes through the same panel builder as
      // the recipients.
      recipients.add(sender);

      HTMLPanel mailReceiverPanel = createMailReceiverPanel(recipients);

      return createTableRow(new InlineLabel(fromString), mailReceiverPanel);
    }

    protected HTMLPanel initToReceivers(HasMailMetaData mailObject) {
      List<MailRecipient> toMails = mailObject.getToRecipients();
      if (toMails != null && !toMails.isEmpty()) {
        String toString = Intl.getIntl().TXT_MAIL_TO();
        HTMLPanel mailReceiverPanel = createMailReceiverPanel(toMails);

        return createTableRow(new InlineLabel(toString), mailReceiverPanel);
      }

      return null;
    }

    protected HTMLPanel initCcReceivers(HasMailMetaData mailObject) {
      List<MailRecipient> ccMails = mailObject.getCcRecipients();
      if (ccMails != null && !ccMails.isEmpty()) {
        String ccString = Intl.getIntl().TXT_MAIL_CC();
        HTMLPanel mailReceiverPanel = createMailReceiverPanel(ccMails);

        return createTableRow(new InlineLabel(ccString), mailReceiverPanel);
      }

      return null;
    }

    protected HTMLPanel initBccReceivers(HasMailMetaData mailObject) {
      List<MailRecipient> bccMail = mailObject.getBccRecipients();
      if (bccMail != null && !bccMail.isEmpty()) {
        String bccString = Intl.getIntl().TXT_MAIL_BCC();
        HTMLPanel mailReceiverPanel = createMailReceiverPanel(bccMail);
        return createTableRow(new InlineLabel(bccString), mailReceiverPanel);
      }

      return null;
    }

    /**
     * Create element displaying list of mail receivers
     * @param mails List of Mail Receiver
     * @return GUI Element with all names in vertical sortered list
     */
    private HTMLPanel createMailReceiverPanel(List<MailRecipient> mails) {
      HTMLPanel containingPanel = new HTMLPanel("");
      for (int i = 0; i < mails.size(); i++) {
        MailRecipient receiver = mails.get(i);
        String name = receiver.getDisplayName();
        String address = receiver.getAddress();

        Widget adress = createNameWithAdress(name, address);
        adress.setTitle(MailClientUtils.createPersonalizedTooltip(name, address));
        adress.addStyleName("mail-user");

        HTMLPanel label = new HTMLPanel("");
        label.addStyleName(MAIL_ELEMENT);
        label.add(adress);
        containingPanel.add(adress);
      }
      return containingPanel;
    }

    protected HTMLPanel createTableRow(String labelString, String dataString) {
      Label dataLabel = new Label(dataString);
      Label captionLabel = new Label(labelString);
      return createTableRow(captionLabel, dataLabel);
    }

    /**
     * Creates one row of the popup showing caption and data information.
     * @param captionLabel Caption
     * @param dataLabel Data to be displayed for caption
     * @return Panel containing both elements
     */
    protected HTMLPanel createTableRow(Widget captionLabel, Widget dataLabel) {
      Widget data = dataLabel;
      Widget caption = captionLabel;
      // A null caption or data widget is replaced by an empty label, so every row has both cells.
      if (data == null) {
        data = new InlineLabel("");
      }

      if (caption == null) {
        caption = new InlineLabel("");
      }

      HTMLPanel row = new HTMLPanel("");
      row.addStyleName(MAIL_ROW);
      caption.addStyleName(MAIL_ROW_NAME);
      row.add(caption);

      data.addStyleName(MAIL_ROW_DATA);
      row.add(data);
      return row;
    }

    @Override
    protected void onStartShow() {
      // Show the popover once more after layout so that its position is computed from the rendered size.
      if (redrawOnce) {
        // The first show happens before the content is laid out, so its position would be computed
        // from a zero size. A deferred show is run once the size is known.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
          
          @Override
          public void execute() {
            redraw();
          }
        });
      }
    }

    /**
     * Redraw popover with correct position relative to layouted data. (No layout positions of data are 0/0)
     */
    private void redraw() {
      // redrawOnce is false while the deferred show runs, so an onStartShow during it schedules
      // nothing. show() then sets it back to true for the next opening.
      redrawOnce=false;
      show();
    }
    
    @Override
    public void show() {
      super.show();
      redrawOnce=true;
    }
  }

  @Override
  protected void onLoad() {
    super.onLoad();
    // The bar is dropped on unload, so it is built again when the header is attached while shown.
    if (isDisplayAttachments) {
      showAttachments();
    }
  }

  @Override
  protected void onUnload() {
    // The UiBinder field can be null once a previous unload has run.
    if (mailAttachments != null) {
      mailAttachments.clear();
    }
    super.onUnload();
    // Dropping these references after unload means a later showAttachments builds a new bar.
    // updateTogglerStyle returns early because toggler is now null.
    mailInfoData = null;
    attachmentsBar = null;
    toggler = null;
  }

}
