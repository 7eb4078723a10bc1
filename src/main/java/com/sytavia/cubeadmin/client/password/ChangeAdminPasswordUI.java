/*
 * Builds the admin password change page: a form that posts to ./user/user_store.jsp with hidden
 * action, username and subsession fields, and a two-column table holding an optional old password
 * box, the new password box and a confirm box. The constructor sets whether the old password row
 * exists and then runs init once. Blur handlers check the new password with
 * ClientPasswordValidation and compare it with the confirm value, showing red borders and inline
 * hints, and after a first error they add key-up handlers for live checks. The submit button
 * repeats both checks, then submit encrypts all three values with the subsession before posting.
 */
package com.sytavia.cubeadmin.client.password;

import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.properties.i18n.IIntlResources;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminUIStatusPanel;

public class ChangeAdminPasswordUI extends AdminUIStatusPanel implements IsDirtyComponent
{
    /**
     * These become the name attributes of the three password inputs, so they are the parameter
     * names the form posts.
     */
    private static final String INPUT_CONFIRM = "confirm";
    private static final String INPUT_NEW = "password";
    private static final String INPUT_OLD_LOGIN = "old_password";
    private static final String INPUT_WIDTH = "256px";
    /**
     * The internal IIntlResources which deliver us internationalized String and Image objects. Use this objects to render internationalized User Interface.
     */
    protected IIntlResources intl = Intl.getIntl();
    /**
     * The constructor argument is the form's target, so the server response is loaded into the
     * frame or window named contentpane rather than replacing this page.
     */
    private FormPanel form = new FormPanel("contentpane");
    /**
     * Holds the hidden fields and the table; initForm adds it to the form.
     */
    private VerticalPanel contentPanel = createContentPanel();
    private AdminTable mainTable = new AdminTable(Intl.getIntl().user_head(), false);
    /**
     * The left column holds row labels and the right column the input widgets; the spacer row
     * spans both.
     */
    private AdminTable.Column columnName = mainTable.getNewColumn("name", false);
    private AdminTable.Column columnValue = mainTable.getNewColumn("value", false);
    PasswordTextBox oldLogin = new PasswordTextBox();
    PasswordTextBox confirmLogin = new PasswordTextBox();
    PasswordTextBox newLogin = new PasswordTextBox();
    /**
     * Both hints start hidden and are shown or hidden by setting their display style in the
     * setState methods.
     */
    private Label passwordValidationHint = new InlineLabel(intl.user_error_password());
    private Label confirmValidationHint = new InlineLabel(intl.user_password_error_head());
    private Button submitButton = new Button();
    /**
     * Read only once, by initForm during construction, to decide whether the old password row is
     * built.
     */
    private boolean isEnterOldPasswordRequiered = true;
    /**
     * Starts true and is updated by setStatePasswordWrong; while it is false, the confirm checks
     * clear their own error so only the new password hint shows.
     */
    private boolean isNewPasswordValid = true;
    /**
     * check state during typing only when there was an error on blur
     */
    private boolean isCheckConfirmDuringInput = false;
    /**
     * Same guard as isCheckConfirmDuringInput, for the new password box, so its key-up handler is
     * added at most once.
     */
    private boolean isCheckNewPasswordDuringInput = false;

    /**
     * Creates and initializes the {@link ChangeAdminPasswordUI}. You have to add it to a parent, e.g. RootPanel.get("..");
     * <p/>
     * Simply: new ChangeAdminPasswordUI(false);
     * @param skipOldPassword true if the old password does not have to be entered
     */
    public ChangeAdminPasswordUI(boolean skipOldPassword)
    {
        // Must run before init, since initForm reads the flag to choose the rows.
        this.setEnterOldPasswordRequiered(!skipOldPassword);
        this.init();
        // The overlay is hidden once the form and buttons are built.
        PleaseWaitOverlay.hidePleaseWait();
    }

    /**
     * initialize the panel and show it to the user
     */
    private void init()
    {
        // Emptying the inputs, buttons and content first means init starts from a blank panel.
        this.clearInput();
        this.getButtonPanel().clear();
        this.contentPanel.clear();
        final String pageTitle = Intl.getIntl().adm_editPassword();
        this.setPageTitle(pageTitle);
        this.form.setAction("./user/user_store.jsp");
        this.initForm();
        this.initFeedbackHandler();
        this.setContent(this.form);
        this.buildLayout();
    }

    private void addSubmitButton()
    {
        submitButton.setText(Intl.getIntl().user_label_store());
        // Clicking repeats both checks in order: an invalid new password stops there with its hint
        // and an alert, and the confirm value is compared only once the new one passes.
        addButton(submitButton, event ->
        {
            String newValue = newLogin.getValue();
            String confirmValue = confirmLogin.getValue();
            if (ClientPasswordValidation.isValid(newValue))
            {
                setStatePasswordWrong(false);
                // The comparison is exact and case-sensitive; on a mismatch the confirm box is
                // emptied and marked, live key-up checking is turned on, and an alert is shown.
                if (confirmValue.equals(newValue))
                {
                    setStateConfirmWrong(false);
                    submitButton.setText(intl.adm_plzwait());
                    // The disabled attribute is set on the element, so a second click cannot post
                    // again while the response loads.
                    submitButton.getElement().setAttribute("disabled", "true");
                    submit();
                }
                else
                {
                    resetConfirmField();
                    setStateConfirmWrong(true);
                    addConfirmLiveFeedback();
                    Window.alert(intl.user_password_error_head());
                }
            }
            else
            {
                setStatePasswordWrong(true);
                Window.alert(intl.user_error_password());
            }
        });
    }

    private void submit()
    {
        // Keeps the typed values so they can be put back after posting.
        String oldValue = oldLogin.getValue();
        String newValue = newLogin.getValue();
        String confirmValue = confirmLogin.getValue();
        String subSession = AdminToolEntryPoint.getSubSession();
        // Each value is encrypted with the current subsession, the same value sent in the hidden
        // subsession field.
        String encryptedOld = PasswordEncryptionHelper.encryptPassword(subSession, oldValue);
        String encryptedNew = PasswordEncryptionHelper.encryptPassword(subSession, newValue);
        String encryptedConfirm = PasswordEncryptionHelper.encryptPassword(subSession, confirmValue);
        // The boxes hold the encrypted strings only while form.submit() runs, so those are what
        // gets posted; the lines after it restore the typed values.
        oldLogin.setValue(encryptedOld);
        newLogin.setValue(encryptedNew);
        confirmLogin.setValue(encryptedConfirm);
        form.submit();
        oldLogin.setValue(oldValue);
        newLogin.setValue(newValue);
        confirmLogin.setValue(confirmValue);
    }

    private void setStateConfirmWrong(boolean isConfirmWrong)
    {
        if (isConfirmWrong)
        {
            confirmValidationHint.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
        }
        else
        {
            confirmValidationHint.getElement().getStyle().setDisplay(Style.Display.NONE);
        }
        markAsWrong(confirmLogin, isConfirmWrong);
    }

    private void setStatePasswordWrong(boolean isPasswordWrong)
    {
        // Records validity for the confirm handlers, which skip their mismatch check while it is
        // false.
        isNewPasswordValid = !isPasswordWrong;
        if (isPasswordWrong)
        {
            passwordValidationHint.getElement().getStyle().setDisplay(Style.Display.INLINE_BLOCK);
        }
        else
        {
            passwordValidationHint.getElement().getStyle().setDisplay(Style.Display.NONE);
        }
        markAsWrong(newLogin, isPasswordWrong);
    }

    /**
     * initialize the form
     */
    private void initForm()
    {
        FlowPanel newPasswordPanel;
        FlowPanel confirmPasswordPanel;
        // Hidden fields go into contentPanel before the table, and contentPanel is added to the
        // form further down, so they are posted with the passwords.
        this.addHiddenFieldData();
        this.oldLogin.setName(ChangeAdminPasswordUI.INPUT_OLD_LOGIN);
        this.oldLogin.setWidth(ChangeAdminPasswordUI.INPUT_WIDTH);
        this.newLogin.setName(ChangeAdminPasswordUI.INPUT_NEW);
        this.newLogin.setWidth(ChangeAdminPasswordUI.INPUT_WIDTH);
        newPasswordPanel = new FlowPanel();
        newPasswordPanel.add(newLogin);
        newPasswordPanel.add(passwordValidationHint);
        formatHint(passwordValidationHint);
        passwordValidationHint.setVisible(false);
        confirmLogin.setName(ChangeAdminPasswordUI.INPUT_CONFIRM);
        confirmLogin.setWidth(ChangeAdminPasswordUI.INPUT_WIDTH);
        confirmPasswordPanel = new FlowPanel();
        confirmPasswordPanel.add(confirmLogin);
        confirmPasswordPanel.add(confirmValidationHint);
        formatHint(confirmValidationHint);
        confirmValidationHint.setVisible(false);
        // initTable must run before the rows, since the spacer's colspan counts the columns it
        // adds.
        this.initTable();
        this.addSpacer();
        // Rows follow in the order they are added: spacer, optional old password, new password,
        // confirm.
        if (isEnterOldPasswordRequiered)
        {
            this.addNewRow(this.intl.user_old_password(), oldLogin);
        }
        this.addNewRow(this.intl.user_password(), newPasswordPanel);
        this.addNewRow(this.intl.user_confirm(), confirmPasswordPanel);
        // Rows are drawn only after all of them are added.
        this.mainTable.renderRows();
        this.contentPanel.add(this.mainTable);
        this.form.add(this.contentPanel);
        addSubmitButton();
    }

    /**
     * init the components of the table
     */
    private void initTable()
    {
        this.mainTable.addPropertyStyleOnTable();
        this.mainTable.setInverseColorOrder(true);
        this.mainTable.setBorderWidth(1);
        // Add Columns.
        this.mainTable.addColumn(this.columnName);
        this.mainTable.addColumn(this.columnValue);
        // hide table header
        this.mainTable.setColumnHeaderVisible(false);
    }

    private void addHiddenFieldData()
    {
        Hidden hiddenAction = new Hidden();
        hiddenAction.setName("action");
        // Posted as the action parameter; the username posted alongside is always admin.
        hiddenAction.setValue("changeAdminPassword");
        contentPanel.add(hiddenAction);
        // username
        Hidden hiddenUsername = new Hidden();
        hiddenUsername.setName("username");
        hiddenUsername.setValue("admin");
        contentPanel.add(hiddenUsername);
        // subsession
        Hidden hiddenSubsession = new Hidden();
        hiddenSubsession.setName("subsession");
        hiddenSubsession.setValue(SafeHtmlUtils.htmlEscape(AdminToolEntryPoint.getSubSession()));
        contentPanel.add(hiddenSubsession);
    }

    private void formatHint(Label label)
    {
        label.getElement().getStyle().setMarginLeft(2.0, Style.Unit.PX);
        label.getElement().getStyle().setMarginRight(2.0, Style.Unit.PX);
    }

    private void initFeedbackHandler()
    {
        addNewPasswordFeedback();
        addConfirmFeedback();
    }

    private void addConfirmFeedback()
    {
        // On leaving the confirm box, its error is cleared if the new password is already invalid,
        // the box is empty, or the values match. For example, new abc12! with confirm abc12? marks
        // it wrong and turns on live checking.
        confirmLogin.addBlurHandler(event ->
        {
            String value = confirmLogin.getValue();
            if (!isNewPasswordValid || value.isEmpty() || newLogin.getValue().equals(value))
            {
                setStateConfirmWrong(false);
            }
            else
            {
                setStateConfirmWrong(true);
                addConfirmLiveFeedback();
            }
        });
    }

    private void addConfirmLiveFeedback()
    {
        // This can be reached from both the blur handler and the submit button, so the flag keeps
        // a single key-up handler on the box.
        if (!isCheckConfirmDuringInput)
        {
            confirmLogin.addKeyUpHandler(event ->
            {
                // The key-up check mirrors the blur check but never adds further handlers.
                String value = confirmLogin.getValue();
                if (!isNewPasswordValid || value.isEmpty() || newLogin.getValue().equals(value))
                {
                    setStateConfirmWrong(false);
                }
                else
                {
                    setStateConfirmWrong(true);
                }
            });
            isCheckConfirmDuringInput = true;
        }
    }

    private void addNewPasswordFeedback()
    {
        newLogin.addBlurHandler(event ->
        {
            // An invalid new password also clears any confirm error, so the user sees only the
            // hint for the field to fix first.
            if (ClientPasswordValidation.isValid(newLogin.getValue()))
            {
                setStatePasswordWrong(false);
            }
            else
            {
                setStatePasswordWrong(true);
                setStateConfirmWrong(false);
                addNewPasswordLiveFeedback();
            }
        });
    }

    private void addNewPasswordLiveFeedback()
    {
        if (!isCheckNewPasswordDuringInput)
        {
            newLogin.addKeyUpHandler(event ->
            {
                if (ClientPasswordValidation.isValid(newLogin.getValue()))
                {
                    setStatePasswordWrong(false);
                }
                else
                {
                    setStatePasswordWrong(true);
                    setStateConfirmWrong(false);
                }
            });
            isCheckNewPasswordDuringInput = true;
        }
    }
    private void resetConfirmField()
    {
        confirmLogin.setText("");
        confirmLogin.setValue("");
    }

    /**
     * adds a new row to the main table
     * @param head header of the row
     * @param widget value of the row
     */
    private void addNewRow(String head, Widget widget)
    {
        AdminTable.Row row = this.mainTable.createRow();
        this.mainTable.addRow(row);
        
        row.put(this.columnName, this.mainTable.getNewCell(new Label(head), ""));
        row.put(this.columnValue, this.mainTable.getNewCell(widget, ""));
    }

    /**
     * add a row with some free space
     */
    private void addSpacer()
    {
        AdminTable.Row row = this.mainTable.createRow();
        this.mainTable.addRow(row);
        
        // The spacer's single cell is put in the name column and stretched by setFullSize across
        // the number of columns the table reports.
        AdminTable.Cell newCell = this.mainTable.getNewCell(new SimplePanel(), "");
        this.setFullSize(newCell);
        
        row.put(this.columnName, newCell);
    }

    /**
     * set full size of the cell
     * @param cell the cell for which to set colspan
     */
    private void setFullSize(AdminTable.Cell cell)
    {
        cell.setColspan(this.mainTable.getNumberColumns());
    }

    private void markAsWrong(UIObject object, boolean isWrong)
    {
        if (isWrong)
        {
            // The red border marks the box; setting an empty colour removes the inline value, so
            // the stylesheet border comes back.
            object.getElement().getStyle().setBorderColor("#cc0000");
        }
        else
        {
            object.getElement().getStyle().setBorderColor("");
        }
    }


    /**
     * Resets values and border colours only; the hint labels keep whatever display state they
     * have.
     */
    private void clearInput()
    {
        oldLogin.setText("");
        oldLogin.setValue("");
        resetConfirmField();
        newLogin.setText("");
        newLogin.setValue("");
        confirmLogin.getElement().getStyle().setBorderColor("");
        newLogin.getElement().getStyle().setBorderColor("");
    }

    public boolean isEnterOldPasswordRequiered()
    {
        return this.isEnterOldPasswordRequiered;
    }

    /**
     * Changing this after construction updates the flag but does not add or remove the old
     * password row, which is built only in init.
     */
    public void setEnterOldPasswordRequiered(boolean isEnterOldPasswordRequiered)
    {
        this.isEnterOldPasswordRequiered = isEnterOldPasswordRequiered;
    }
}
