package com.sytavia.cube.server.dms.rights;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.notification.NotificationServiceImpl;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Grid that lists organisational elements (users, groups, roles, units) for selection. The tab
 * type decides which columns are built and filled.
 */
public class TabOrganisationSelection extends Grid {

    public static final String ALL = "all";

    /**
     * Tab type values; these must match the strings passed to setTabType.
     */
    public static final String GROUP = String.valueOf(1);
    public static final String ROLE = String.valueOf(2);
    public static final String SELECTED = "selected";
    public static final String UNIT = String.valueOf(3);
    public static final String USER = String.valueOf(4);
    private static final String DESCRIPTION = "description";
    private static final String FIRSTNAME = "firstname";
    private static final String LASTNAME = "lastname";
    private static final String EMAIL = "email";
    private static final String USERPIC = "userpic";

    /**
     * The logger is named after NotificationServiceImpl, so entries from this class appear under
     * that category.
     */
    private static final Logger LOG = Logger.getLogger(NotificationServiceImpl.class);

    private String addedorgaitems = "";

    private String dialogMode = "";

    private boolean showMail;
    private String informationObjectId = ""; // = docid
    private String openertabsession = "";

    private String orgaId = ""; // organisation id
    private Map<String, OrganizationalElement> organisationItems;

    private String[] preSelectedIds = null;

    private String radio = ""; // Radio or check box

    private boolean readonly = false;
    private boolean searchretention = false;
    private String securitytype = "";
    /**
     * Any tab type other than ALL, USER or SELECTED gets only the name and description columns.
     */
    private String tabType = ALL; // can be selected, all group, role unit

    public String getAddedorgaitems() {
        return addedorgaitems;
    }

    public String getDialogMode() {
        return dialogMode;
    }

    @Override
    public int getDragItemState() {
        // When read-only, the drag-item state is 0, the same value the list state always returns.
        if (readonly)
            return 0;

        return 5;
    }

    @Override
    public int getDragListState() {
        return 0;
    }

    public String getInformationObjectId() {
        return informationObjectId;
    }

    public String getOpenertabsession() {
        return openertabsession;
    }

    public String getOrgaId() {
        return orgaId;
    }

    public boolean getReadonlyState() {
        return readonly;
    }

    public String getTabType() {
        return tabType;
    }

    public boolean initialize() throws EvitaWebException {

        // The radio setting is a string, and only the exact value "true" switches the check boxes
        // to single choice (type 2).
        if ("true".equals(radio)) {
            // radio button selection
            getConfiguration().getCheckBox().setType(2);
        }

        // Writes the current field values into hidden variables, so every setter has to run before
        // initialize.
        addExtraHidden();
        super.getConfiguration().setShowFilters(false);
        super.getConfiguration().setContextMenuVisibility(true);

        super.configuration.getGroupConfiguration().setAdHocGrouping(false);

        return true;
    }

    public void initializeTable() throws EvitaWebException {
        // The table is rebuilt on each call. organisationItems must be set before this, or the
        // loop below throws NullPointerException.
        table = new Table(0, 0, this);
        final String nameE = getWebSession().getLocalization().getLocaleString("TXT_NAME");
        final String typeE = getWebSession().getLocalization().getLocaleString("TXT_TYPE");
        final String descrE = getWebSession().getLocalization().getLocaleString("TXT_DESCRIPTION");
        final String idE = getWebSession().getLocalization().getLocaleString("TXT_ID");
        final String firstname = getWebSession().getLocalization().getLocaleString("TXT_FIRST_NAME");
        final String lastname = getWebSession().getLocalization().getLocaleString("TXT_LAST_NAME");
        final String email = getWebSession().getLocalization().getLocaleString("TXT_EMAIL2");

        if (webSession.isUserPictureDisplayEnabled()) {
            final Column userPicColumn = Column.createColumn(table, USERPIC);
            table.appendFixedColumn(userPicColumn, USERPIC);
        }

        if (getTabType().equals(ALL)) {
            appendColumn("name", nameE);
            appendColumn("type", typeE);
            appendColumn(DESCRIPTION, descrE);
            appendColumn(FIRSTNAME, firstname);
            appendColumn(LASTNAME, lastname);
        } else if (getTabType().equals(USER)) {
            appendColumn("name", nameE);
            appendColumn(DESCRIPTION, descrE);
            appendColumn(FIRSTNAME, firstname);
            appendColumn(LASTNAME, lastname);
            if (showMail) {
                appendColumn(EMAIL, email);
            }
        }

        else if (getTabType().equals(SELECTED)) {
            appendColumn("name", nameE);
            appendColumn("id", idE);
            appendColumn("type", typeE);
            appendColumn(DESCRIPTION, descrE);
            appendColumn(FIRSTNAME, firstname);
            appendColumn(LASTNAME, lastname);
        }

        else {
            appendColumn("name", nameE);
            appendColumn(DESCRIPTION, descrE);
        }

        // Without preselection, rows keep the map's own order and are sorted by the name column.
        // With preselection, the checked rows come first in map order, then the rest in
        // case-insensitive name order.
        if (preSelectedIds == null) { // add sorting for name normally
            addDefaultNameColumnSorting();
            for (final OrganizationalElement element : organisationItems.values()) {
                getAndCreateRow(element);
            }
        }

        else {
            final TreeMap<String, OrganizationalElement> remainingRows = new TreeMap<String, OrganizationalElement>(String.CASE_INSENSITIVE_ORDER);

            for (final OrganizationalElement element : organisationItems.values()) {

                boolean added = false;
                // An element that matches a preselected ID becomes a checked row right away, which
                // places it ahead of all unchecked rows.
                for (int i = 0; i < preSelectedIds.length; ++i) { // ensure that items selected by default
                    final String selectedId = preSelectedIds[i];
                    if (selectedId != null && selectedId.equals(element.getId())) {
                        getAndCreateRow(element).getConfiguration().setChecked(true);
                        added = true;
                        break;
                    }
                }

                if (!added) {
                    // The TreeMap is keyed by display name plus ID, case-insensitively, so elements
                    // whose names differ only in case each keep their own row.
                    String name = OrganizationalHelper.getNameEncryptedIfNeeded(getWebSession(), element);
                    remainingRows.put(name + '\u0000' + element.getId(), element);
                }
            }

            for (final OrganizationalElement element : remainingRows.values()) {
                getAndCreateRow(element);
            }
        }
    }

    private void addDefaultNameColumnSorting() {
        ColumnToSort sortColumn = new ColumnToSort();
        sortColumn.setColumnNumber(table.getColumnNumber("name"));
        sortColumn.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
        table.addColumnToSort(sortColumn);
    }

    public boolean isSearchretention() {
        return searchretention;
    }

    public void setAddedorgaitems(final String addedorgaitems) {
        this.addedorgaitems = addedorgaitems;
    }

    public void setDialogMode(final String dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setInformationObjectId(final String informationObjectId) {
        this.informationObjectId = informationObjectId;
    }

    public void setOpenertabsession(final String openertabsession) {
        this.openertabsession = openertabsession;
    }

    public void setOrgaId(final String orgaId) {
        this.orgaId = orgaId;
    }

    public void setOrganisationItems(final Map<String, OrganizationalElement> organisationItems) {
        this.organisationItems = organisationItems;
    }

    public void setPreSelectedIds(final String[] preSelectedIds) {
        this.preSelectedIds = preSelectedIds;
    }

    public void setRadio(final String radio) {
        this.radio = radio;
    }

    public void setReadonlyState(final boolean readonly) {
        this.readonly = readonly;
    }

    public void setSearchretention(final boolean searchretention) {
        this.searchretention = searchretention;
    }

    public void setSecurityType(final String securityType) {
        securitytype = securityType;
    }

    /**
     * @param tabType the tabType to set
     */
    public void setTabType(final String tabType) {
        this.tabType = tabType;
    }

    private Row getAndCreateRow(final OrganizationalElement element) {
        // Row numbers start at 1, counted before the row is appended.
        final int rowNumber = table.getNumberOfRows();
        Row row = Row.createRow(table, element, element.getId());
        row.setRowNumber(rowNumber + 1);
        // Each row takes its read-only state from the grid's check box setting.
        row.getConfiguration().setReadOnly(getConfiguration().getCheckBox().isReadOnly());

        table.appendRow(row);

        row.getCheckBox().setValue(element.getId());

        if (webSession.isUserPictureDisplayEnabled()) {
            table.setItems(row, USERPIC, UserIconWithMessageDisplayItem.create(table, element.getId()));
        }

        String nameEncryptedIfNeeded = OrganizationalHelper.getNameEncryptedIfNeeded(webSession, element);

        // The USER tab falls into the else branch; its first name, last name and e-mail cells are
        // filled in the User block below.
        if (getTabType().equals(ALL)) {
            table.setItems(row, "name", nameEncryptedIfNeeded);
            table.setItems(row, "type", getTypeString(element));
            table.setItems(row, DESCRIPTION, element.getDescription());
        }

        else if (getTabType().equals(SELECTED)) {
            table.setItems(row, "name", nameEncryptedIfNeeded);
            table.setItems(row, "id", element.getDisplayId());
            table.setItems(row, "type", getTypeString(element));
            table.setItems(row, DESCRIPTION, element.getDescription());
        }

        else {
            table.setItems(row, "name", nameEncryptedIfNeeded);
            table.setItems(row, DESCRIPTION, element.getDescription());
        }

        if (element instanceof User) {
            User user = (User) element;

            table.setItems(row, FIRSTNAME, user.getFirstName() == null ? "" : user.getFirstName());
            table.setItems(row, LASTNAME, user.getLastName() == null ? "" : user.getLastName());
            String encryptedEmail = user.getEmailEncrypted();
            String decryptedEmail = null;
            // A decryption failure is only logged, and the e-mail cell then stays null.
            if (encryptedEmail != null && !encryptedEmail.isEmpty()) {
                try {
                    decryptedEmail = webSession.getCubeCrypto(null).decrypt(encryptedEmail);
                } catch (CryptoException e) {
                    LOG.error("Failure while decrypting E-Mail");
                }
            }

            // An empty encrypted e-mail also gives a null cell here, since the null check looks
            // only at the encrypted value.
            table.setItems(row, EMAIL, user.getEmailEncrypted() == null ? "" : decryptedEmail);
        }

        return row;
    }

    private String getPreSelectedString() {
        return StringHelper.join(preSelectedIds);
    }

    private String getTypeString(final OrganizationalElement element) {
        if (element != null) {
            if (element.isRole())
                return getWebSession().getLocalization().getLocaleString("TXT_ROLES");
            else if (element.isGroup())
                return getWebSession().getLocalization().getLocaleString("TXT_GROUPS");
            else if (element.isUnit())
                return getWebSession().getLocalization().getLocaleString("TXT_UNITS");
            else if (element.isUser())
                return getWebSession().getLocalization().getLocaleString("TXT_USER");
            else if (element.isGeneric())
                return getWebSession().getLocalization().getLocaleString("TXT_GENERIC");
            else
                return "";
        }
        return "";
    }

    protected void addExtraHidden() {
        // Hidden variables for the page form. preselect is empty when no IDs were given, and the
        // booleans are written as "true" or "false".
        configuration.setHiddenVariables(new HTMLHelper.Parameters[] { //
                        new HTMLHelper.Parameters("docid", informationObjectId), //
                        new HTMLHelper.Parameters("dialogMode", dialogMode), //
                        new HTMLHelper.Parameters("openertabsession", openertabsession), //
                        new HTMLHelper.Parameters("orgaid", orgaId), //
                        new HTMLHelper.Parameters("preselect", preSelectedIds != null ? getPreSelectedString() : ""), //
                        new HTMLHelper.Parameters("radio", radio), //
                        new HTMLHelper.Parameters("addedorgaitems", addedorgaitems), //
                        new HTMLHelper.Parameters("securitytype", securitytype), //
                        new HTMLHelper.Parameters("searchretention", Boolean.toString(searchretention)), //
                        new HTMLHelper.Parameters("readonly", Boolean.toString(readonly)), //
                        new HTMLHelper.Parameters("showmail", Boolean.toString(showMail)) //
        });
    }

    public void setShowMail(final boolean showMail) {
        this.showMail = showMail;
    }

}
