/*
 * Builds an editable property sheet for one notification subscription from the subscription's
 * property values, adding an item only when its value is present. setNotificationSubscription
 * clears the panel, builds the general group and then the details group with its receiver, search
 * settings, search range and execution interval subgroups, renders them, and finally applies the
 * personal or public receiver state and the extended-mode visibility. Fields filled while building
 * (owner, receivers, role, execution interval) are shared with the receiver-type list box and the
 * expand checkbox, which later change their enabled or visible state.
 * getNotificationSubscription(true) writes the edited values back before returning the same
 * object.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.user.client.ui.CheckBox;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.notification.propertyitem.InternalReceiverItemBox;
import com.sytavia.cube.client.notification.propertyitem.PropertyItemEventBox;
import com.sytavia.cube.client.notification.propertyitem.PropertyOwnerSelectionBox;
import com.sytavia.cube.client.notification.propertyitem.PropertySearchRangeBox;
import com.sytavia.cube.client.notification.propertyitem.PropertyTimeUnitBox;
import com.sytavia.cube.client.notification.propertyitem.ReceiverByDescriptorsForQueryItemBox;
import com.sytavia.cube.client.notification.propertyitem.ReceiverByDescriptorsItemBox;
import com.sytavia.cube.client.notification.propertyitem.SelectQueryDatabaseItemBox;
import com.sytavia.cube.client.notification.propertyitem.SelectReminderStatusItemBox;
import com.sytavia.cube.client.notification.propertyitem.SelectTaskStatusItemBox;
import com.sytavia.cube.client.notification.propertyitem.WorkbasketReceiverItemBox;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cubeHelper.client.ui.property.PropertyBasicItem;
import com.sytavia.cubeHelper.client.ui.property.PropertyGroup;
import com.sytavia.cubeHelper.client.ui.property.PropertyGroupId;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemBoolean;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemListBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemNumberBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyItemTextBox;
import com.sytavia.cubeHelper.client.ui.property.PropertyPanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Basis für die Eigenschaftsseiten für Objekt- und Workbasketabonnements
 *
 */
public abstract class NotificationBasicPropertyPanel extends PropertyPanel {

    /**
     * Keys stored as the value of the USAGE list box for object query subscriptions; each key is
     * paired with a localized label in generateSubscriptionQueryDetails.
     */
    public static final String KEY_SEARCH_ARCHIVED_DOCS = "archivedDocs";
    public static final String KEY_SEARCH_DELETED_DOCS = "deletedDocs";
    public static final String KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS = "archivedAndDeletedDocs";
    
    /**
     * Keys stored as the value of the EMAIL_CREATION list box for query subscriptions; the
     * selected key, not the label, is what ends up in the property value.
     */
    public static final String KEY_EMAIL_PER_RESULT = "perResult";
    public static final String KEY_EMAIL_PER_INSTANCE = "perInstance";
    public static final String KEY_EMAIL_PER_INSTANCE_AND_RECEIVER = "perInstanceAndReceiver";

    /** Die erweiterten Eigenschaften, die nur im erweiterten Modus sichtbar sind */
    private static PropertyItemValueId[] extendedProperties = { PropertyItemValueId.ROLE, PropertyItemValueId.TEMPLATE_SUBJECT,
            PropertyItemValueId.TEMPLATE_BODY, PropertyItemValueId.QUERY_DATABASE, PropertyItemValueId.SQL_STATEMENT,
            PropertyItemValueId.INTERNAL_SQL_STATEMENT, PropertyItemValueId.SEARCH_ALL_VERSIONS, PropertyItemValueId.USAGE };

    /**
     * Asynchronous notification service taken from the settings once, when the panel is
     * constructed; it is protected so subclasses can use the same instance.
     */
    protected NotificationServiceAsync service = Settings.getNotificationService();
    /** Die Abonnement das gerade bearbeitet wird */
    protected NotificationSubscription notificationSubscription = null;
    /** Flag das auf true gesetzt ist, wenn es sich um ein öffentliches Abonnement handelt */
    private boolean isReceiverTypePublic = false;

    /** Der Name des Subsession, in dem diese Eigenschaftsseite verwendet wird */
    private String subSession = null;
    /**
     * Tab session name as passed to the constructor; the subsession name above is derived from it
     * through the cache and used by the search range box.
     */
    private String tabSession = null;

    /** Eingabefeld für den Besitzer des Abonbements (bei öffentlichen Abonnements) */
    private PropertyOwnerSelectionBox ownerItem = null;
    /** Eingabefeld für den internen Empfänger des Abonbements (bei öffentlichen Abonnements) */
    private InternalReceiverItemBox internalReceiverItem = null;
    /** Eingabefeld für die externen Empfänger des Abonbements (bei öffentlichen Abonnements) */
    private PropertyItemTextBox externalReceiverItem = null;
    /** Eingabefeld für die Empfänger des Abonbements über die Dokumentenparameter (bei öffentlichen Abonnements) */
    private ReceiverByDescriptorsItemBox receiverByDescriptorItem = null;
    /** Eingabefeld der Rolle mit deren Rechten das Abonnement ausgeführt wird */
    private PropertyItemListBox roleItem = null;
    /** Einstellung zum Ausführungsintervall */
    private PropertyGroup executionInterval = null;

    /** Checkbox zur Auswahl, ob die erweiterten Optionen sichtbar sein sollen */
    private CheckBox expandOption = null;

    /**
     * Erzeugt grundlegende Eigenschaftsseite für Abonnements
     * 
     * @param tabSession
     *            der TabSession
     * @param showToolbar
     *            bestimmt, ob eine Toolbar notwendig ist
     * @param allowExpand
     *            gibt an, ob Expand-Option angezeigt werden darf
     */
    public NotificationBasicPropertyPanel(String tabSession, boolean showToolbar, boolean allowExpand) {
        // The base panel sets up its content area here, which must exist before the expand
        // checkbox is inserted into it below.
        super(true, showToolbar);
        // Resolved once per panel from the client cache, so a panel stays bound to the subsession
        // of the tab it was created for.
        this.subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        this.tabSession = tabSession;
        // The checkbox is created only when the caller allows expansion and the user holds the
        // menu right; otherwise expandOption stays null, which makes setExtendedVisibile always
        // hide the extended properties and isExpandPossible return false.
        if (allowExpand 
                && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_ShowAdvancedNotificationSubscriptionProperties")) {
            expandOption = new CheckBox(Intl.getIntl().TXT_SHOW_EXPAND_OPTION());
            // The GUI id comes from an overridable hook so subclasses can give their checkbox a
            // different id.
            GUIResourceIDHelper.setUIObjectId(expandOption, getExpandOptionGuidId());
            // The tooltip repeats the label text.
            expandOption.setTitle(Intl.getIntl().TXT_SHOW_EXPAND_OPTION());
            // Every toggle of the checkbox re-runs setExtendedVisibile with the new checked state,
            // showing or hiding all extended items and the execution interval group at once.
            expandOption.addValueChangeHandler(event -> setExtendedVisibile(event.getValue()));
            expandOption.addStyleName("property-expand-option");
            // Inserted at index 0 so the checkbox sits above all property groups that are added
            // later.
            getPropertyContent().insert(expandOption, 0);
        }
    }

    /**
     * Default GUI resource id for the expand checkbox; subclasses override this to register their
     * checkbox under another id.
     */
    protected String getExpandOptionGuidId() {
        return GUIResourceIDHelper.getGUIResourceIDs().RBN_SHOW_EXPAND();
    }
    
    /**
     * Löscht die Anzeige der Eigenschaften.
     */
    @Override
    protected void clearPanel() {
        // After the base class clears the panel, the checkbox is inserted again at index 0 so it
        // stays the first element of the rebuilt content.
        super.clearPanel();
        if (expandOption != null) {
            getPropertyContent().insert(expandOption, 0);
        }
        // The receiver-type flag, the execution interval group and the current subscription are
        // reset so a newly loaded subscription starts from a personal receiver type and does not
        // reuse the previous interval group.
        isReceiverTypePublic = false;
        executionInterval = null;
        notificationSubscription = null;
    }

    /**
     * Liefert das aktuelle NotficationSubscription und speichert auf Wunsch die angezeigten Eigenschaften in diesem
     * 
     * @param updateNotificationSubscription
     *            bestimmt, ob die Daten der Eigenschaftsseite noch berücksichtigt werden sollen
     * 
     * @return das aktuelle NotificationSubscription
     */
    public NotificationSubscription getNotificationSubscription(boolean updateNotificationSubscription) {
        // With true, the values shown in the items are first written back into the subscription's
        // property values; with false, the object is returned as it was last stored, which is null
        // before any subscription has been set.
        if (updateNotificationSubscription) {
            storePropertyItemValues();
        }
        return notificationSubscription;
    }

    /**
     * Setzt die Anzeige auf eine neue PropertyItemValues
     * 
     * @param notificationSubscription
     *            anzuzeigende Abonnement
     */
    public void setNotificationSubscription(NotificationSubscription notificationSubscription) {
        // The order matters: the panel is cleared, the new object stored, both groups built and
        // rendered, and only then are the receiver-type state and extended visibility applied,
        // because those steps look up items that exist only after building.
        clearPanel();
        this.notificationSubscription = notificationSubscription;
        // The general group is built before the details group, so it is added to the panel first.
        generateGeneralGroup(notificationSubscription);
        generateDetailsGroup(notificationSubscription);
        renderItems();
        // Anzeige für öffentliche bzw. private Abonnements aktualisieren
        updateReceiverTypeDisplay(true);
        // Beachte die Checkbox, ob die erweiterten Informationen angezeigt werden dürfen
        setExtendedVisibile(expandOption != null && expandOption.getValue());
    }

    /**
     * Erzeugt die Gruppe 'Allgemein'
     * 
     * @param notificationSubscription
     *            anzuzeigendes NotificationSubscription
     */
    private void generateGeneralGroup(NotificationSubscription notificationSubscription) {
        // Each item below is created only when the subscription carries a value for its id, so the
        // set of values decides which fields appear.
        PropertyItemValues propertyItemValues = notificationSubscription.getValues();
        final PropertyGroup generalInformation = new PropertyGroup(PropertyGroupId.GENERAL);
        addPropertyGroup(generalInformation);
        PropertyItemValue nameValue = propertyItemValues.getValue(PropertyItemValueId.NAME);
        if (nameValue != null) {
            addPropertyItem(generalInformation, new PropertyItemTextBox(nameValue));
        }
        PropertyItemValue typeValue = propertyItemValues.getValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_TYPE);
        if (typeValue != null) {
            // The type, creation date, disable reason, last use and last delivered fields are all
            // built with the two-argument form passing false, unlike name and description.
            addPropertyItem(generalInformation, new PropertyItemTextBox(typeValue, false));
        }
        // Empfängertyp wird für WorkbasketSubscriptions nicht angezeigt
        if (!notificationSubscription.isWorkbasketSubscriptionQuery()) {
            // The receiver type value is read only for non-workbasket subscriptions; for
            // workbasket subscriptions the flag keeps its cleared value false.
            PropertyItemValue receiverTypeValue = propertyItemValues.getValue(PropertyItemValueId.RECEIVER_TYPE);
            if (receiverTypeValue != null) {
                // The stored value "1" means public and anything else, including "0", is treated
                // as personal; for example a stored "0" leaves owner and internal receiver
                // disabled once the display is updated.
                isReceiverTypePublic = "1".equals(receiverTypeValue.getStringValue());
                // The second argument comes from the subscription and decides whether the user may
                // switch between personal and public for this subscription.
                PropertyItemListBox receiverType = new PropertyItemListBox(receiverTypeValue, notificationSubscription.isReceiverTypeChangePossible()) {
                    @Override
                    protected void initListItems() {
                        // The list offers exactly two entries, whose keys "0" and "1" match the
                        // values tested for the public flag.
                        addItem("0", Intl.getIntl().TXT_PERSONAL());
                        addItem("1", Intl.getIntl().TXT_PUBLIC());
                    }

                    @Override
                    protected void commitValueChange() {
                        // The base commit runs first so the new selection is stored before the
                        // flag and the dependent items are updated.
                        super.commitValueChange();
                        isReceiverTypePublic = "1".equals(getSelectedValue());
                        // Passing false marks a user change, so switching to personal also resets
                        // owner and internal receiver to the logged-in user.
                        updateReceiverTypeDisplay(false);
                    }
                };
                addPropertyItem(generalInformation, receiverType);
            }
        }
        PropertyItemValue ownerValue = propertyItemValues.getValue(PropertyItemValueId.OWNER);
        if (ownerValue != null) {
            // Kept in a field because updateReceiverTypeDisplay enables or disables this item
            // depending on the receiver type.
            ownerItem = new PropertyOwnerSelectionBox(this, ownerValue);
            addPropertyItem(generalInformation, ownerItem);
        }
        PropertyItemValue creationValue = propertyItemValues.getValue(PropertyItemValueId.CREATION_DATE);
        if (creationValue != null) {
            addPropertyItem(generalInformation, new PropertyItemTextBox(creationValue, false));
        }
        PropertyItemValue hideValue = propertyItemValues.getValue(PropertyItemValueId.HIDE_DETAILS);
        if (hideValue != null) {
            // Hide-details and active flags are shown as boolean items editable by the user.
            addPropertyItem(generalInformation, new PropertyItemBoolean(hideValue));
        }
        final PropertyItemValue enabledValue = propertyItemValues.getValue(PropertyItemValueId.ACTIVE);
        if (enabledValue != null) {
            addPropertyItem(generalInformation, new PropertyItemBoolean(enabledValue));
        }
        // The disable reason is shown next to the active flag whenever the subscription provides
        // it.
        final PropertyItemValue disableReasonValue = propertyItemValues.getValue(PropertyItemValueId.DISABLE_REASON);
        if (disableReasonValue != null) {
            addPropertyItem(generalInformation, new PropertyItemTextBox(disableReasonValue, false));
        }
        PropertyItemValue lastUseValue = propertyItemValues.getValue(PropertyItemValueId.LAST_USE);
        if (lastUseValue != null) {
            addPropertyItem(generalInformation, new PropertyItemTextBox(lastUseValue, false));
        }
    }

    /**
     * Aktualisiert Anzeige der Elemente für öffentliche und private Abonnements.
     * 
     * @param firstCall
     *            gesetzt, wenn diese Methode das erste mal innerhalb eines Abonnements ausgeführt wird
     */
    private void updateReceiverTypeDisplay(boolean firstCall) {
        // All four receiver-related items are needed; for workbasket subscriptions the internal,
        // external and descriptor items are never built, and any missing value also leaves its
        // item null, so the method returns without changing anything.
        if (ownerItem == null || internalReceiverItem == null || externalReceiverItem == null || receiverByDescriptorItem == null) {
            // In diesem Fall ist noch kein Abonnement geladen
            return;
        }

        // Only a change made by the user to personal rewrites owner and receiver; on the first
        // call after loading, the stored owner and receivers are shown unchanged.
        if (!isReceiverTypePublic && !firstCall) {
            // The cache's combined user type and id is written both as owner and as the only
            // internal receiver.
            String userTypeAndId = MainEntryPoint.get().getCache().getLoginReturnObject().getUserTypeAndId();
            // User wird als Besitzer des Abos eingetragen
            ownerItem.setOwnerId(userTypeAndId);
            // Ebenso wird der User als Empfänger des Abos eingetragen
            internalReceiverItem.setSelectedValues(new String[][] { { userTypeAndId } });
        }

        // For personal subscriptions owner and internal receiver are shown but locked, while
        // external receivers and receivers by descriptor are hidden completely; for public
        // subscriptions all four are usable.
        ownerItem.setEnabled(isReceiverTypePublic);
        internalReceiverItem.setEnabled(isReceiverTypePublic);
        externalReceiverItem.setVisible(isReceiverTypePublic);
        receiverByDescriptorItem.setVisible(isReceiverTypePublic);
    }
    
    /**
     * Takes visibility and label of the expand checkbox from a ribbon element; without a checkbox
     * nothing happens, and a null element simply makes the checkbox visible.
     */
    public void setExpandOptionData(ICubeRibbonElement buttonElement) {
        if (expandOption == null) {
            return;
        }
        if (buttonElement == null) {
            expandOption.setVisible(true);
        }
        else {
            // Uebernimm Pflege aus dem Ribbon
            expandOption.setVisible(buttonElement.isVisible());
            // An empty ribbon text keeps the current checkbox label instead of clearing it.
            String name = buttonElement.getText();
            if (!name.isEmpty()) {
                expandOption.setText(name);
            }
        }

    }

    /**
     * Handler für den Wechsel des Expand-Modes.
     * 
     * @param visible
     *            true, wenn die erweiterten Informatione angezeigt werden, false andernfalls
     */
    public void setExtendedVisibile(boolean visible) {
        // Without a checkbox, extended mode is unavailable and the extended properties stay hidden.
        if (expandOption == null) {
            visible = false;
        }
        else {
            // Setze Checkbox, ohne dass das onValueChange-Event angestoßen wird
            expandOption.setValue(visible, false);
        }
        // Each extended id is looked up among the items built for the current subscription; ids
        // for which no item was built return null and are skipped, so the list may name fields
        // absent from this subscription type.
        for (PropertyItemValueId value : extendedProperties) {
            PropertyBasicItem item = getPropertyItem(value);
            if (item != null) {
                item.setVisible(visible);
            }
        }
        // The execution interval group is treated as extended as well; it exists only for query
        // subscriptions that carry a schedule delay.
        if (executionInterval != null) {
            executionInterval.setVisible(visible);
        }
    }

    /**
     * Erzeugt die Gruppe 'Details'
     * 
     * @param notificationSubscription
     *            anzuzeigendes NotificationSubscription
     */
    private void generateDetailsGroup(NotificationSubscription notificationSubscription) {
        // The whole details part depends on the description value: without it no details,
        // receiver, search settings or event items are built at all.
        PropertyItemValues propertyItemValues = notificationSubscription.getValues();
        PropertyItemValue descriptionValue = propertyItemValues.getValue(PropertyItemValueId.DESCRIPTION);
        if (descriptionValue != null) {
            final PropertyGroup contentDetails = new PropertyGroup(PropertyGroupId.DETAILS);
            final PropertyGroup receiverInformation = new PropertyGroup(PropertyGroupId.RECEIVER);
            addPropertyGroup(contentDetails);
            addPropertyItem(contentDetails, new PropertyItemTextBox(descriptionValue));
            // The receiver group is nested inside the details group, directly after the
            // description item.
            addPropertyGroup(contentDetails, receiverInformation);
            // Für WorkbasketSubscriptions werden nur die Workbaskets als Empfänger angezeigt
            if (!notificationSubscription.isWorkbasketSubscriptionQuery()) {
                PropertyItemValue internalReceiverValue = propertyItemValues.getValue(PropertyItemValueId.RECEIVER_INTERNAL);
                if (internalReceiverValue != null) {
                    // Stored in a field so updateReceiverTypeDisplay can enable or disable it with
                    // the receiver type.
                    internalReceiverItem = new InternalReceiverItemBox(this, internalReceiverValue);
                    addPropertyItem(receiverInformation, internalReceiverItem);
                }
                PropertyItemValue externalReceiverValue = propertyItemValues.getValue(PropertyItemValueId.EXTERNAL_RECEIVER);
                if (externalReceiverValue != null) {
                    // Stored in a field so updateReceiverTypeDisplay can hide it for personal
                    // subscriptions.
                    externalReceiverItem = new PropertyItemTextBox(externalReceiverValue);
                    addPropertyItem(receiverInformation, externalReceiverItem);
                }
                PropertyItemValue receiverByDescriptorValue = propertyItemValues.getValue(PropertyItemValueId.RECEIVER_BY_DESCRIPTOR);
                if (receiverByDescriptorValue != null) {
                    // Query subscriptions get the query variant of the descriptor box, object
                    // subscriptions the plain one; both are kept in the same field and returned by
                    // getReceiverByDescriptorItem.
                    if (notificationSubscription.isSubscriptionQuery()) {
                        receiverByDescriptorItem = new ReceiverByDescriptorsForQueryItemBox(receiverByDescriptorValue);
                    }
                    else {
                        receiverByDescriptorItem = new ReceiverByDescriptorsItemBox(receiverByDescriptorValue);
                    }
                    addPropertyItem(receiverInformation, receiverByDescriptorItem);
                }
            }
            else {
                PropertyItemValue receiverWorkbasketIDsValue = propertyItemValues.getValue(PropertyItemValueId.RECEIVER_WORKBASKETS);
                if (receiverWorkbasketIDsValue != null) {
                    // Workbasket subscriptions show only workbasket receivers; this box is not
                    // kept in a field, so the receiver-type handling ignores it.
                    addPropertyItem(receiverInformation, new WorkbasketReceiverItemBox(this, receiverWorkbasketIDsValue));
                }
            }
            PropertyItemValue roleValue = propertyItemValues.getValue(PropertyItemValueId.ROLE);
            if (roleValue != null) {
                // The role list starts with an empty entry, so no role at all can be selected,
                // followed by the entries added by fillItemByCustomValue.
                roleItem = new PropertyItemListBox(roleValue) {
                    @Override
                    protected void initListItems() {
                        addEmptyItem();
                        fillItemByCustomValue();
                    };
                };
                addPropertyItem(contentDetails, roleItem);
            }
            PropertyItemValue templateSubjectValue = propertyItemValues.getValue(PropertyItemValueId.TEMPLATE_SUBJECT);
            if (templateSubjectValue != null) {
                PropertyItemListBox propertyItemListBox = new PropertyItemListBox(templateSubjectValue) {
                    @Override
                    protected void initListItems() {
                        fillItemByCustomValue();
                    };
                };
                // When the subscription names a default subject template, that entry is
                // preselected in the list.
                if (notificationSubscription.getDefaultSubjectNotificationTemplateID() != null) {
                    propertyItemListBox.selectValue(notificationSubscription.getDefaultSubjectNotificationTemplateID());
                }
                addPropertyItem(contentDetails, propertyItemListBox);
            }
            PropertyItemValue templateBodyValue = propertyItemValues.getValue(PropertyItemValueId.TEMPLATE_BODY);
            if (templateBodyValue != null) {
                PropertyItemListBox propertyItemListBox = new PropertyItemListBox(templateBodyValue) {
                    @Override
                    protected void initListItems() {
                        fillItemByCustomValue();
                    };
                };
                // Same as for the subject: a default body template id, if present, is preselected.
                if (notificationSubscription.getDefaultBodyNotificationTemplateID() != null) {
                    propertyItemListBox.selectValue(notificationSubscription.getDefaultBodyNotificationTemplateID());
                }
                addPropertyItem(contentDetails, propertyItemListBox);
            }
            PropertyItemValue lastDeliveredValue = propertyItemValues.getValue(PropertyItemValueId.LAST_DELIVERED);
            if (lastDeliveredValue != null) {
                addPropertyItem(contentDetails, new PropertyItemTextBox(lastDeliveredValue, false));
            }
            // Object subscriptions (neither query nor workbasket query) only get the event item;
            // both query kinds get the search settings instead.
            if (!notificationSubscription.isSubscriptionQuery() && !notificationSubscription.isWorkbasketSubscriptionQuery()) {
                // Erzeuge SubscriptionObjectDetails
                generateSubscriptionObjectDetails(contentDetails, notificationSubscription);
            }
            else {
                // Erzeuge SubscriptionQueryDetails
                generateSubscriptionQueryDetails(contentDetails, notificationSubscription);
            }
        }
    }

    /**
     * Returns the role list of the current subscription, or null when no role value was present or
     * no subscription has been shown yet.
     */
    public PropertyItemListBox getRoleItem() {
        return roleItem;
    }
    
    /**
     * Erzeugt die Gruppe 'SubscriptionQueryDetails'
     * 
     * @param contentDetails
     *            Detailsgruppe
     * @param notificationSubscription
     *            anzuzeigendes NotificationSubscription
     */
    private void generateSubscriptionQueryDetails(PropertyGroup contentDetails, NotificationSubscription notificationSubscription) {
        // Builds email creation, notify-on-no-results, the search settings group and its subgroups
        // for object queries and workbasket queries alike, with type-specific fields in between.
        PropertyItemValues propertyItemValues = notificationSubscription.getValues();
        
        PropertyItemValue emailCreationValue = propertyItemValues.getValue(PropertyItemValueId.EMAIL_CREATION);
        if (emailCreationValue != null){
            // Offers three ways of creating emails; the selected key from the constants above is
            // what gets stored.
            PropertyItemListBox emailCreation = new PropertyItemListBox(emailCreationValue) {

                @Override
                protected void initListItems() {
                    addItem(KEY_EMAIL_PER_RESULT, Intl.getIntl().EMAIL_PER_RESULT());
                    addItem(KEY_EMAIL_PER_INSTANCE, Intl.getIntl().EMAIL_PER_INSTANCE());
                    addItem(KEY_EMAIL_PER_INSTANCE_AND_RECEIVER, Intl.getIntl().KEY_EMAIL_PER_INSTANCE_AND_RECEIVER());
                }
            };
            addPropertyItem(contentDetails, emailCreation);
        }
        PropertyItemValue notifyOnNoResultsValue = propertyItemValues.getValue(PropertyItemValueId.NOTIFY_ON_NO_RESULTS);
        if (notifyOnNoResultsValue != null){
            addPropertyItem(contentDetails, new PropertyItemBoolean(notifyOnNoResultsValue));
        }
        // The search settings group is added for every query subscription, even if none of its
        // values turn out to be present.
        final PropertyGroup searchSettings = new PropertyGroup(PropertyGroupId.SEARCH_SETTINGS);
        addPropertyGroup(contentDetails, searchSettings);
        
        PropertyItemValue queryDatabaseValue = propertyItemValues.getValue(PropertyItemValueId.QUERY_DATABASE);
        // Database selection and both SQL statements come from one box that links them; all three
        // values must be present, otherwise none of the three items is added.
        if (queryDatabaseValue != null) {
            PropertyItemValue sqlStatementValue = propertyItemValues.getValue(PropertyItemValueId.SQL_STATEMENT);
            PropertyItemValue internalSQLStatementValue = propertyItemValues.getValue(PropertyItemValueId.INTERNAL_SQL_STATEMENT);
            if (sqlStatementValue != null && internalSQLStatementValue != null) {
                SelectQueryDatabaseItemBox selectQueryDatabaseItemBox = new SelectQueryDatabaseItemBox(this, queryDatabaseValue, sqlStatementValue,
                        internalSQLStatementValue);
                addPropertyItem(searchSettings, selectQueryDatabaseItemBox.getDatabaseSelection());
                addPropertyItem(searchSettings, selectQueryDatabaseItemBox.getEditableSqlItemTextBox());
                addPropertyItem(searchSettings, selectQueryDatabaseItemBox.getInternalSqlItemTextBox());
            }
        }
        // Hit limit and time limit are plain number items in the search settings group.
        PropertyItemValue contentLimitValue = propertyItemValues.getValue(PropertyItemValueId.HIT_LIMIT);
        if (contentLimitValue != null) {
            addPropertyItem(searchSettings, new PropertyItemNumberBox(contentLimitValue));
        }
        PropertyItemValue timeLimitValue = propertyItemValues.getValue(PropertyItemValueId.TIME_LIMIT);
        if (timeLimitValue != null) {
            addPropertyItem(searchSettings, new PropertyItemNumberBox(timeLimitValue));
        }
        
        // Task status, reminder status and root-task-only exist only for workbasket query
        // subscriptions.
        if (notificationSubscription.isWorkbasketSubscriptionQuery()) {
            // Taskstatus Abos
            PropertyItemValue taskStatusValue = propertyItemValues.getValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_TASK_STATUS);
            if (taskStatusValue != null) {
                // The box wraps the value and supplies the selection item that is actually added
                // to the group.
                addPropertyItem(searchSettings, new SelectTaskStatusItemBox(taskStatusValue).getTaskStatusSelection());
            }
            // Reminderstatus Abos
            PropertyItemValue reminderStatusValue = propertyItemValues.getValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_REMINDERK_STATUS);
            if (reminderStatusValue != null) {
                addPropertyItem(searchSettings, new SelectReminderStatusItemBox(reminderStatusValue).getTaskReminderSelection());
            }
            PropertyItemValue rootTaskOnlyValue = propertyItemValues.getValue(PropertyItemValueId.ROOT_TASK_ONLY);
            if (rootTaskOnlyValue != null) {
                addPropertyItem(searchSettings, new PropertyItemBoolean(rootTaskOnlyValue));
            }
        }
        
        // Grupperierung für Search range
        PropertyItemValue unitValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_RANGE_UNIT);
        // The search range subgroup needs all four values, unit, count, start and end; if any of
        // them is missing, none of the range items is shown.
        if (unitValue != null) {
            PropertyItemValue countValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_RANGE_COUNT);
            PropertyItemValue startValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_RANGE_START);
            PropertyItemValue endValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_RANGE_END);
            if (countValue != null && startValue != null && endValue != null) {
                PropertyGroup searchRangeSettings = new PropertyGroup(PropertyGroupId.SEARCH_RANGE);
                addPropertyGroup(searchSettings, searchRangeSettings);
                // The range box gets the subsession name in addition to the four values; its four
                // items are added in the order unit, count, start, end.
                PropertySearchRangeBox searchRangeBox = new PropertySearchRangeBox(unitValue, countValue, startValue, endValue, getSubSession());
                addPropertyItem(searchRangeSettings, searchRangeBox.getSearchRangeUnit());
                addPropertyItem(searchRangeSettings, searchRangeBox.getSearchRangeCount());
                addPropertyItem(searchRangeSettings, searchRangeBox.getSearchRangeStart());
                addPropertyItem(searchRangeSettings, searchRangeBox.getSearchRangeEnd());
            }
        }
        // Object query subscriptions get search-all-versions and usage, workbasket query
        // subscriptions get the search period type instead.
        if (!notificationSubscription.isWorkbasketSubscriptionQuery()) {
            // Feld 'SEARCH_ALL_VERSIONS' nur für Objektabonnements relevant
            PropertyItemValue searchAllVersionsValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_ALL_VERSIONS);
            if (searchAllVersionsValue != null) {
                addPropertyItem(searchSettings, new PropertyItemBoolean(searchAllVersionsValue));
            }
            PropertyItemValue usageValue = propertyItemValues.getValue(PropertyItemValueId.USAGE);
            if (usageValue != null) {
                PropertyItemListBox usageProperty = new PropertyItemListBox(usageValue) {
                    @Override
                    protected void initListItems() {
                        // The stored value is one of the three usage keys defined at the top of
                        // the class.
                        addItem(KEY_SEARCH_ARCHIVED_DOCS, Intl.getIntl().TXT_KEY_SEARCH_ARCHIVED_DOCS());
                        addItem(KEY_SEARCH_DELETED_DOCS, Intl.getIntl().TXT_KEY_SEARCH_DELETED_DOCS());
                        addItem(KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS, Intl.getIntl().TXT_KEY_SEARCH_ARCHIVED_AND_DELETED_DOCS());
                    };
                };
                addPropertyItem(searchSettings, usageProperty);
            }
        }
        else {
            PropertyItemValue searchPeriodTypeValue = propertyItemValues.getValue(PropertyItemValueId.SEARCH_PERIOD_TYPE);
            if (searchPeriodTypeValue != null) {
                PropertyItemListBox searchPeriodType = new PropertyItemListBox(searchPeriodTypeValue) {
                    @Override
                    protected void initListItems() {
                        // The literal keys chosen here are what the search period type value
                        // stores.
                        addItem("instanceDate", Intl.getIntl().TXT_INSTANCE_DATE());
                        addItem("creationDate", Intl.getIntl().TXT_CREATION_DATE());
                        addItem("modificationDate", Intl.getIntl().TXT_MODIFICATION_DATE());
                    };
                };
                addPropertyItem(searchSettings, searchPeriodType);
            }
        }

        PropertyItemValue queryScheduleDelayValue = propertyItemValues.getValue(PropertyItemValueId.QUERY_SCHEDULE_DELAY);
        if (queryScheduleDelayValue != null) {
            // Kept in a field so setExtendedVisibile can hide the whole group; it is nested in the
            // search settings group.
            executionInterval = new PropertyGroup(PropertyGroupId.EXECUTION_INTERVAL);
            addPropertyGroup(searchSettings, executionInterval);

            // The unit id is passed explicitly together with the delay value, and the box supplies
            // a unit list and a number field that are added to the group in that order.
            PropertyTimeUnitBox queryScheduleDelayBox = new PropertyTimeUnitBox(PropertyItemValueId.QUERY_SCHEDULE_DELAY_UNIT, queryScheduleDelayValue);
            addPropertyItem(executionInterval,queryScheduleDelayBox.getTimeUnitSelectorListBox());
            addPropertyItem(executionInterval,queryScheduleDelayBox.getUnitValueNumberBox());
        }
    }

    /**
     * Erzeugt die Gruppe 'SubscriptionObjectDetails'
     * 
     * @param contentDetails
     *            Detailsgruppe
     * @param notificationSubscription
     *            anzuzeigendes NotificationSubscription
     */
    private void generateSubscriptionObjectDetails(PropertyGroup contentDetails, NotificationSubscription notificationSubscription) {
        // Object subscriptions show only the event item in addition to the common details.
        PropertyItemValues propertyItemValues = notificationSubscription.getValues();
        PropertyItemValue eventValue = propertyItemValues.getValue(PropertyItemValueId.EVENT);
        if (eventValue != null) {
            addPropertyItem(contentDetails, new PropertyItemEventBox(eventValue));
        }
    }

    /**
     * Liefert den Namen der Subsession, in dem diese Eigenschaftsseite verwendet wird
     * 
     * @return der Name der Subsession
     * 
     */
    public String getSubSession() {
        // Subsession name resolved in the constructor from the tab session.
        return subSession;
    }
    
    /**
     * Liefert den Namen der Tabsession, in dem diese Eigenschaftsseite verwendet wird
     * 
     * @return der Name der Tabsession
     * 
     */
    public String getTabSession() {
        return tabSession;
    }

    /**
     * Liefert den Object {@link ReceiverByDescriptorsItemBox} welches die Empfänger über die Dokumentenparameter (bei
     * öffentlichen Abonnements) verwaltet
     * 
     * @return der Object {@link ReceiverByDescriptorsItemBox}
     */
    public ReceiverByDescriptorsItemBox getReceiverByDescriptorItem() {
        // Returns the descriptor receiver box of the current subscription; it is null for
        // workbasket subscriptions or when the value was absent.
        return receiverByDescriptorItem;
    }

    /**
     * Liefert den Namen der anzuzeigenden Eigenschaft
     * 
     * @param itemId
     *            Element, für das der Titel angezeigt werden soll
     * @return Titel des Elements
     */
    @Override
    protected String getItemTitle(PropertyItemValueId itemId) {
        // Maps each item id to its localized title; an id without a case gets the marker text
        // "##ITEM:" plus the id name plus "##", so a missing mapping shows up visibly in the
        // panel.
        switch (itemId) {
        case NAME:
            return Intl.getIntl().TXT_NAME();
        case CREATION_DATE:
            return Intl.getIntl().TXT_CREATION_DATE();
        case DESCRIPTION:
            return Intl.getIntl().TXT_DESCRIPTION();
        case HIDE_DETAILS:
            return Intl.getIntl().TXT_HIDDEN_DETAILS();
        case ACTIVE:
            return Intl.getIntl().TXT_ACTIVE();
        case RECEIVER_TYPE:
            return Intl.getIntl().TXT_RECEIVER_TYPE();
        case OWNER:
            return Intl.getIntl().TXT_OWNER();
        case DISABLE_REASON:
            return Intl.getIntl().TXT_DISABLE_REASON();
        case LAST_USE:
            return Intl.getIntl().TXT_LAST_USE();
        case RECEIVER_INTERNAL:
            return Intl.getIntl().TXT_RECEIVER_INTERNAL();
        case EXTERNAL_RECEIVER:
            return Intl.getIntl().TXT_EXTERNAL_RECEIVER();
        case RECEIVER_BY_DESCRIPTOR:
            return Intl.getIntl().TXT_RECEIVER_BY_DESCRIPTOR();
        case ROLE:
            return Intl.getIntl().TXT_ROLE();
        case TEMPLATE_SUBJECT:
            return Intl.getIntl().TXT_TEMPLATE_SUBJECT();
        case TEMPLATE_BODY:
            return Intl.getIntl().TXT_TEMPLATE_BODY();
        case LAST_DELIVERED:
            return Intl.getIntl().TXT_LAST_DELIVERED();
        case QUERY_DATABASE:
            return Intl.getIntl().TXT_QUERY_DATABASE();
        case SQL_STATEMENT:
            return Intl.getIntl().TXT_SQL_STATEMENT();
        case INTERNAL_SQL_STATEMENT:
            return Intl.getIntl().TXT_INTERNAL_STATEMENT();
        case EVENT:
            return Intl.getIntl().TXT_EVENT();
        case HIT_LIMIT:
            return Intl.getIntl().TXT_HIT_LIMIT();
        case TIME_LIMIT:
            return Intl.getIntl().TXT_TIME_LIMIT();
        case SEARCH_ALL_VERSIONS:
            return Intl.getIntl().TXT_SEARCH_ALL_VERSIONS_ABO();
        case QUERY_SCHEDULE_DELAY_UNIT:
            return Intl.getIntl().TXT_QUERY_SCHEDULE_DELAY_UNIT();
        case QUERY_SCHEDULE_DELAY:
            return Intl.getIntl().TXT_QUERY_SCHEDULE_DELAY();
        case EMAIL_CREATION:
            return Intl.getIntl().TXT_EMAIL_CREATION();
        case NOTIFY_ON_NO_RESULTS:
            return Intl.getIntl().TXT_NOTIFY_ON_NO_RESULTS();
        case USAGE:
            return Intl.getIntl().TXT_USAGE();
        case SEARCH_RANGE_UNIT:
            return Intl.getIntl().TXT_UNIT();
        case SEARCH_RANGE_COUNT:
            return Intl.getIntl().TXT_SEARCH_RANGE();
        case SEARCH_RANGE_START:
            return Intl.getIntl().TXT_START();
        case SEARCH_RANGE_END:
            return Intl.getIntl().TXT_END();
        case NOTIFICATION_SUBSCRIPTION_TYPE:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_TYPE();
        case RECEIVER_WORKBASKETS:
            return Intl.getIntl().TXT_WORKBASKETS();
        case NOTIFICATION_SUBSCRIPTION_TASK_STATUS:
            return Intl.getIntl().TXT_DLG_WORKBASKET_TASK_STATUS();
        case NOTIFICATION_SUBSCRIPTION_REMINDERK_STATUS:
            return Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_STATUS();
        case ROOT_TASK_ONLY:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY();
        case SEARCH_PERIOD_TYPE:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE();
        default:
            return "##ITEM:" + itemId + "##";
        }
    }

    /**
     * Liefert den Tooltip der anzuzeigenden Eigenschaft
     * 
     * @param itemId
     *            Element, für das der Tooltip angezeigt werden soll
     * @return Tooltip des Elements
     */
    @Override
    protected String getItemToolTip(PropertyItemValueId itemId) {
        // Maps each item id to its localized tooltip; ids without a case return null, so those
        // items get no tooltip text.
        switch (itemId) {
        case NAME:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_NAME_TOOLTIP();
        case CREATION_DATE:
            return Intl.getIntl().TXT_CREATION_DATE_TOOLTIP();
        case DESCRIPTION:
            return Intl.getIntl().TXT_DESCRIPTION_TOOLTIP();
        case HIDE_DETAILS:
            return Intl.getIntl().TXT_HIDDEN_DETAILS_TOOLTIP();
        case ACTIVE:
            return Intl.getIntl().TXT_ACTIVE_TOOLTIP();
        case RECEIVER_TYPE:
            return Intl.getIntl().TXT_RECEIVER_TYPE_TOOLTIP();
        case OWNER:
            return Intl.getIntl().TXT_OWNER_TOOLTIP();
        case DISABLE_REASON:
            return Intl.getIntl().TXT_DISABLE_REASON_TOOLTIP();
        case LAST_USE:
            return Intl.getIntl().TXT_LAST_USE_TOOLTIP();
        case RECEIVER_INTERNAL:
            return Intl.getIntl().TXT_RECEIVER_INTERNAL_TOOLTIP();
        case EXTERNAL_RECEIVER:
            return Intl.getIntl().TXT_EXTERNAL_RECEIVER_TOOLTIP();
        case RECEIVER_BY_DESCRIPTOR:
            return Intl.getIntl().TXT_RECEIVER_BY_DESCRIPTOR_TOOLTIP();
        case ROLE:
            return Intl.getIntl().TXT_ROLE_TOOLTIP();
        case TEMPLATE_SUBJECT:
            return Intl.getIntl().TXT_TEMPLATE_SUBJECT_TOOLTIP();
        case TEMPLATE_BODY:
            return Intl.getIntl().TXT_TEMPLATE_BODY_TOOLTIP();
        case LAST_DELIVERED:
            return Intl.getIntl().TXT_LAST_DELIVERED_TOOLTIP();
        case QUERY_DATABASE:
            return Intl.getIntl().TXT_QUERY_DATABASE_TOOLTIP();
        case SQL_STATEMENT:
            return Intl.getIntl().TXT_SQL_STATEMENT_TOOLTIP();
        case INTERNAL_SQL_STATEMENT:
            return Intl.getIntl().TXT_INTERNAL_STATEMENT_TOOLTIP();
        case EVENT:
            return Intl.getIntl().TXT_EVENT_TOOLTIP();
        case HIT_LIMIT:
            return Intl.getIntl().TXT_HIT_LIMIT_TOOLTIP();
        case TIME_LIMIT:
            return Intl.getIntl().TXT_TIME_LIMIT_TOOLTIP();
        case SEARCH_ALL_VERSIONS:
            return Intl.getIntl().TXT_SEARCH_ALL_VERSIONS_ABO_TOOLTIP();
        case QUERY_SCHEDULE_DELAY_UNIT:
            return Intl.getIntl().TXT_QUERY_SCHEDULE_DELAY_UNIT_TOOLTIP();
        case QUERY_SCHEDULE_DELAY:
            return Intl.getIntl().TXT_QUERY_SCHEDULE_DELAY_TOOLTIP();
        case EMAIL_CREATION:
            return Intl.getIntl().TXT_EMAIL_CREATION_TOOLTIP();
        case NOTIFY_ON_NO_RESULTS:
            return Intl.getIntl().TXT_NOTIFY_ON_NO_RESULTS_TOOLTIP();
        case USAGE:
            return Intl.getIntl().TXT_USAGE_TOOLTIP();
        case SEARCH_RANGE_UNIT:
            return Intl.getIntl().TXT_SEARCH_RANGE_UNIT_TOOLTIP();
        case SEARCH_RANGE_COUNT:
            return Intl.getIntl().TXT_SEARCH_RANGE_TOOLTIP();
        case SEARCH_RANGE_START:
            return Intl.getIntl().TXT_SEARCHRANGE_START_TOOLTIP();
        case SEARCH_RANGE_END:
            return Intl.getIntl().TXT_SEARCHRANGE_END_TOOLTIP();
        case NOTIFICATION_SUBSCRIPTION_TYPE:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_TYPE_TOOLTIP();
        case RECEIVER_WORKBASKETS:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_RECEIVER_WORKBASKETS_TOOLTIP();
        case NOTIFICATION_SUBSCRIPTION_TASK_STATUS:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_TASK_STATUS_TOOLTIP();
        case NOTIFICATION_SUBSCRIPTION_REMINDERK_STATUS:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_TOOLTIP();
        case ROOT_TASK_ONLY:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_ROOT_TASK_ONLY_TOOLTIP();
        case SEARCH_PERIOD_TYPE:
            return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_SEARCH_PERIOD_TYPE_TOOLTIP();
        default:
            return null;
        }
    }

    @Override
    protected String getGroupTitle(PropertyGroupId groupId) {
        // Maps each group id to its localized title; an unmapped group id shows the marker text
        // "##GROUP:" plus the id name plus "##".
        switch (groupId) {
        case GENERAL:
            return Intl.getIntl().TXT_GENERAL_PROPERTIES();
        case DETAILS:
            return Intl.getIntl().TXT_DETAILS();
        case RECEIVER:
            return Intl.getIntl().TXT_RECEIVER();
        case SEARCH_SETTINGS:
            return Intl.getIntl().TXT_SEARCH_SETTING();
        case SEARCH_RANGE:
            return Intl.getIntl().TXT_SEARCH_RANGE();
        case EXECUTION_INTERVAL:
            return Intl.getIntl().TXT_EXECUTION_INTERVAL();
        default:
            return "##GROUP:" + groupId + "##";
        }
    }

    /**
     * Ueberprüft, ob das Umschalten der Eigenschaften möglich ist.
     * 
     * @return true, wenn das Umschalten der Eigenschaft möglich ist.
     */
    public boolean isExpandPossible(){
        // Wenn die Expand Checkbox nicht da oder nicht sichtbar ist, soll die Ansicht nicht mehr umgeschaltet werden.
        return expandOption != null && expandOption.isAttached() && expandOption.isVisible();
    }

    /**
     * Liefert das {@link DoxisOrga} Objekt
     * @return das {@link DoxisOrga} Objekt
     */
    public abstract DoxisOrga getOrgaCache();
}
