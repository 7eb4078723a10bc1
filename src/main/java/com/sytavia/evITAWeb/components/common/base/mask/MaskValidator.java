/*
 * Validates the controls of an application mask and gathers the problems as ValidationError
 * objects. handleValidate walks every control of a mask, uses isControlEmpty to track whether the
 * whole mask is empty, and passes each control to the private validateControl. It then adds
 * mask-level errors for an empty mask and for missing mandatory descriptors. validateControl
 * resolves the control's descriptor, either from the workflow session or from the DMS document
 * server, and skips controls that need no check. It then checks minimum input length, mandatory
 * input and forbidden '*' or '?' characters, installs a type-specific validator on the control and
 * calls control.validate. validate wraps handleValidate and turns a non-empty result into a thrown
 * QueryValidationException.
 */
package com.sytavia.evITAWeb.components.common.base.mask;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.ICategoryTree;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IDBRecordSelector;
import com.sytavia.evITAWeb.api.controls.IMultiValueEdit;
import com.sytavia.evITAWeb.api.controls.IMultiValueSelectionBox;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.Date;
import com.sytavia.evITAWeb.htmlControls.Frame;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.evITAWeb.htmlControls.QuickSearchSelector;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.evITAWeb.validator.AlphaLowerCaseValidator;
import com.sytavia.evITAWeb.validator.AlphaNumLowerCaseValidator;
import com.sytavia.evITAWeb.validator.AlphaNumUpperCaseValidator;
import com.sytavia.evITAWeb.validator.AlphaNumValidator;
import com.sytavia.evITAWeb.validator.AlphaUpperCaseValidator;
import com.sytavia.evITAWeb.validator.AlphaValidator;
import com.sytavia.evITAWeb.validator.AnyCharacterValidator;
import com.sytavia.evITAWeb.validator.AnyLowerCaseValidator;
import com.sytavia.evITAWeb.validator.AnyUpperCaseValidator;
import com.sytavia.evITAWeb.validator.BoolValidator;
import com.sytavia.evITAWeb.validator.DateValidator;
import com.sytavia.evITAWeb.validator.DecimalFormatValidator;
import com.sytavia.evITAWeb.validator.IntegerValidator;
import com.sytavia.evITAWeb.validator.LongValidator;
import com.sytavia.evITAWeb.validator.ValidationException;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**Contains methods for validating an application mask 
 * @see Mask
 */
public class MaskValidator {

    /**
     * Shared logger for the debug traces of each validated control and for descriptor lookup
     * failures.
     */
    private static final Logger log = Logger
            .getLogger(MaskValidator.class);

    public static final int COUNT_NUMBERS_AFTER_COMMA = 2;

    private MaskValidator() {
        // no instances
    }

    /**
     * Each mask test comes in two forms. The int form compares a mask type constant, as read from
     * Control.getMaskType, while the Mask form checks the component class. validateControl and
     * isControlEmpty rely on the int form, and handleValidate relies on the Mask form.
     */
    public static boolean isArchiveMask(int maskType) {
        return maskType == Mask.TYPE_ARCHIVE;
    }

    public static boolean isArchiveMask(Mask mask) {
        return mask instanceof ArchiveComponent;
    }

    /**This method delivers the information whether an input control 
     * is empty or not.
     * @param session is the actual session.
     * @param control is the control to test.
     * @return true if the control is empty. */
   public static boolean isControlEmpty(WebSession session, Control control) {
        // Starts as true, so a null control or a null session is reported as empty, and so is any
        // control type that none of the branches below inspect.
        boolean isEmpty = true;
        if (control != null && session != null)  {
            IWFSession workFlowSession = session.getWorkflowSession().getWorkflowSession();
            int maskType = control.getMaskType();
            // A control counts as a workflow control only when a workflow session exists and the
            // control sits on a workflow search mask or a process metadata mask. Only non-workflow
            // controls fall back to the internal descriptor name below.
            boolean isWorkflow = (workFlowSession != null && (isWFSearchMask(maskType) || isProcessMetaDataMask(maskType)));
            
            // A retention base date control gets a DateValidator with the session's date format
            // even though this method only tests emptiness. That validator stays on the control
            // afterwards.
            if(control.isRetentionBaseDate()) {
                DateValidator dateValidator = new DateValidator();
                dateValidator.setLocalisationObject(session.getLocalization());
                dateValidator.setFormat(session.getDateFormat());
                control.setValidator(dateValidator); 
                if(control instanceof Date) {
                    Date dateControl = (Date) control;
                    String inputValue = "";
                    String controlValue = dateControl.getText();
                    // A filled retention date counts as non-empty right away, whether or not the
                    // control carries a descriptor id.
                    if(controlValue != null && !controlValue.equals("")) {
                        return false;
                    }
                }
            }
            
            // Without a descriptor id, and for non-workflow controls also without an internal
            // descriptor name, the control is treated as empty whatever it holds.
            String controlValue = control.getDescriptorId();
            if (controlValue == null && !isWorkflow) {
                controlValue = control.getInternalDescriptorName();
            }
            if (controlValue != null && !"".equals(controlValue)) {
                String inputValue = "";
                // MultiValueSelectionBox is tested before StringValueControl because
                // validateControl passes it where a StringValueControl is expected. If the order
                // were swapped, its selected items would never be inspected here. The first
                // selected item with non-zero length marks the control as non-empty.
                if (control instanceof MultiValueSelectionBox) {
                    for (Iterator it = ((MultiValueSelectionBox) control)
                            .getSelectedItems().iterator(); it.hasNext();) {
                        inputValue = (String) it.next();
                        if (inputValue.length() > 0) {
                            isEmpty = false;
                            break;
                        }
                    }
                } else if (control instanceof StringValueControl) {
                    controlValue = ((StringValueControl) control).getValue();
                    if (controlValue != null && !controlValue.equals("")) {
                        isEmpty = false;
                    }
                } else if (control instanceof Date) {
                    controlValue = ((Date) control).getText();
                    if (controlValue != null && !controlValue.equals("")) {
                        isEmpty = false;
                    }
                } else if (control instanceof QuickSearchSelector) {
                    controlValue = ((QuickSearchSelector) control).getText();
                    if (controlValue != null && !controlValue.equals("")) {
                        isEmpty = false;
                    }  
                }

            }
        }

        // True unless one of the type-specific branches found a non-empty value.
        return isEmpty;
    }

    /**This method delivers the information whether a descriptor is a date descriptor.
     * @param descriptorType is the internal integer descriptor type.
     * @param valueType is the workflow value type.
     * @return true if the descriptor is a date descriptor.
     */
   public static boolean isDescriptorDate(int descriptorType, int valueType) {
        // Descriptor types 6, 7 and 8 always count as dates. Type 10 lets the workflow value type
        // decide, and value types 1 and 9 count there. For example, (10, 9) gives true, while (10,
        // 4) gives false, because the inner switch falls out to the outer default and then to the
        // final return.
        switch (descriptorType) {
            case 6 :
            case 7 :
            case 8 :
               return true; 
            // workflow descriptor: the value type decides
            case 10:
                // Any other value type leaves this inner switch and falls through to the outer
                // default, which ends in return false.
                switch (valueType) {
                    case 1:
                    case 9:
                        return true;
                    default:
                }

            default :
                break;
        }

        return false;
    }

    /**This method delivers the information whether a descriptor is a numeric descriptor.
     * @param descriptorType is the internal integer descriptor type.
     * @param valueType is the workflow value type.
     * @return true if the descriptor is a numeric descriptor.
     */
   public static boolean isDescriptorNumeric(int descriptorType, int valueType) {
        // Descriptor types 1 to 5 always count as numeric. For type 10 the value types 4 to 8 and
        // 17 to 19 count, which is the same set that setUpValueTypeValidator gives a
        // DecimalFormatValidator. For example, (10, 18) gives true and (10, 11) gives false.
        switch (descriptorType) {
            case 1 :
            case 2 :
            case 3 :
            case 4:
            case 5:
                return true;   
                
            // workflow descriptor: the value type decides
            case 10:
                switch (valueType) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 17:
                    case 18:
                    case 19:
                        return true;
                    default:
                }

            default :
                break;
        }
        return false;
    }

    public static boolean isDMSSearchMask(int maskType) {
        return maskType == Mask.TYPE_DMS_SEARCH;
    }

    public static boolean isDMSSearchMask(Mask mask) {
        return mask instanceof SearchComponent;
    }

    public static boolean isKeyChangeMask(int maskType) {
        return maskType == Mask.TYPE_KEY_CHANGE;
    }

    public static boolean isKeyChangeMask(Mask mask) {
        return mask instanceof CubeKeyChangeComponent;
    }

    /**This method delivers the information whether a control is a multi value control.
     * @param control is the control to test.
     * @return true if the control is a multi value control.
     */
   public static boolean isMultiValueControl(Control control) {
        boolean isMultiValue = false;
        // Edit and selection-box multi-value controls are always multi-valued. Category trees and
        // record selectors are multi-valued only when their own isMultivalue flag is set, and
        // every other control is single-valued.
        if (control instanceof IMultiValueEdit
                || control instanceof IMultiValueSelectionBox) {
            isMultiValue = true;
        } else if (control instanceof ICategoryTree) {
            isMultiValue = ((ICategoryTree) control).isMultivalue();
        } else if (control instanceof IDBRecordSelector) {
            isMultiValue = ((IDBRecordSelector) control).isMultivalue();
        }

        return isMultiValue;
    }

    public static boolean isProcessMetaDataMask(int maskType) {
        return (maskType == Mask.TYPE_METADATA 
        || maskType == Mask.TYPE_METADATAFROMARCHIVE);
    }

    public static boolean isProcessMetaDataMask(Mask mask) {
        return mask instanceof ProcessMaskComponent;
    }

    public static boolean isRecordMask(Mask mask) {
        return mask instanceof RecordDialogComponent;
    }

    public static boolean isWFSearchMask(int maskType) {
        return maskType == Mask.TYPE_WF_SEARCH;
    }

    public static boolean isWFSearchMask(Mask mask) {
        return mask instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent;
    }

    /**This method maps the validation error vector of an exception to the error
     * object.
     * @param exception is the validation exception.
     * @param errors is the error object to use. 
     */
   public static void mapValidationError(QueryValidationException exception,
            Errors errors) {
        // If either argument is null, nothing happens. Null entries in the exception's list are
        // skipped, and the rest are appended to errors in order.
        if (exception != null && errors != null) {
            for (ValidationError validationError : exception
                    .getValidationErrors()) {
                if (validationError != null) {
                    errors.getValidationErrors().add(validationError);
                }
            }
        }
    }

    /**This method validates the controls of a application mask.
     * On errors a QueryValidationException is thrown with
     * the error vector of type <code>ValidationError</code> given.
     * @param session is the actual session.
     * @param mask is the user mask.
     * @return the (empty) vector of validation errors.
     * @throws EvitaWebException if the validation method throws an exception.
     */
    public static Vector<ValidationError> validate(WebSession session, Mask mask)
            throws EvitaWebException {
        // Validation always includes the mandatory checks here, unlike callers of handleValidate,
        // which can turn them off.
        Vector<ValidationError> validationExceptions = handleValidate(session, mask, true);
        if (validationExceptions.isEmpty() == false) {
            QueryValidationException exception = new QueryValidationException();
            exception.addAll(validationExceptions);
            // Numbers the debug lines from 1, so the first logged line is "Validation error1:
            // ...".
            int iValidationError = 1;
            for (ValidationError error : validationExceptions) {
                log.debug("Validation error" + iValidationError++ + ": " + error);
            }
            // The thrown exception carries every collected error, so callers get all problems at
            // once instead of only the first.
            throw exception;
        }
        
        // This line is reached only when the vector is empty, so a normal return always yields an
        // empty vector.
        return validationExceptions;
    }
    
    /**This method validates the controls of a application mask.
    * The validation takes place for every single control of a masks.
    * If the control contains a not empty value the descriptor type
    * is also tested.
    * @param session is the actual session.
    * @param mask is the user mask.
    * @param checkMandatory flag indicating if mandatory fields should be validated
    * @return Returns vector containing problems which occurred during validation
    * @throws EvitaWebException if the validation method throws an exception.
    */
   public static Vector<ValidationError> handleValidate(WebSession session, Mask mask, boolean checkMandatory) throws EvitaWebException { 
        // A null session or a null mask gives an empty result, so the caller sees no errors rather
        // than an exception.
        Vector<ValidationError> functionResult = new Vector<ValidationError>();
        if (null == session) {
            return functionResult;
        }
        if (null == mask) {
            return functionResult;
        }

        Intl intl = session.getLocalization();
        ISession dmsSession = session.getDMSSession().getSession();
        // Controls are visited in the iteration order of the mask's control map values.
        Iterator<IControl> controls = mask.getControls().values().iterator();
        boolean isEmpty = true;
        // For masks that can also generate proposals, the empty-mask error and the
        // missing-descriptor check below are skipped. validateControl also limits its work to
        // controls with proposal filter 1 or 2.
        boolean canThisComponentAlsoGeneratePropsals = mask.canThisComponentAlsoGeneratePropsals();

        while (controls.hasNext()) {
            Control control = (Control) controls.next();
            if (null == control) {
                continue;
            }

            // no break any more if not empty
            // because the control could also be invalid
            isEmpty &= isControlEmpty(session, control);
            // Each control appends its own errors to the shared functionResult vector.
            validateControl(session, functionResult, control, canThisComponentAlsoGeneratePropsals, checkMandatory);
        }

        // The single "mask is empty" error applies only to archive, key-change and record masks,
        // and only when mandatory checking is on.
        if (checkMandatory
                && isEmpty
                && !canThisComponentAlsoGeneratePropsals
                && (isArchiveMask(mask) || isKeyChangeMask(mask) || isRecordMask(mask))) {
            functionResult.add(new ValidationError("", EvitaWebHelper
                    .getLocalizedText(intl, "TXT_ARCHIVEMASK_IST_LEER")));
        }

        // This check does not depend on checkMandatory, so missing mandatory descriptors are
        // reported even when handleValidate is called with false.
        if (!canThisComponentAlsoGeneratePropsals
                && mask instanceof MaskWithDocumentValue) {
            List<ValidationError> functionResult2 = null;
            MaskWithDocumentValue maskWithDocumentValue = (MaskWithDocumentValue) mask;
            if (isArchiveMask(mask) || isKeyChangeMask(mask)) {
                // Archive and key-change masks check against the mask's archiveClass field.
                functionResult2 = maskWithDocumentValue.checkForMissingMandatoryDescriptors(maskWithDocumentValue.archiveClass);
            } else if (isRecordMask(mask)) {
                // Record dialogs check against the archive folder class that the record dialog
                // resolves through the DMS session.
                functionResult2 = maskWithDocumentValue.checkForMissingMandatoryDescriptors(((RecordDialogComponent) maskWithDocumentValue)
                        .getArchiveFolderClass(dmsSession));
            }

            if (functionResult2 != null && !functionResult2.isEmpty()) {
                functionResult.addAll(functionResult2);
            }
        }

        return functionResult;
    }
    
    /**
     * This method validates only a defined control element.
     */
   public static Errors validateControl(WebSession session, Control control, boolean canThisComponentAlsoGeneratePropsals)  {
        
        // Runs the private validateControl with mandatory checking on and returns the collected
        // errors wrapped in a new Errors object.
        Errors errors = new Errors();
        Vector<ValidationError> validationErrors = new Vector<ValidationError>();

        // Any exception thrown during validation is caught here, and the errors collected before
        // it are still returned.
        try {
            validateControl(session, validationErrors, control, canThisComponentAlsoGeneratePropsals, true);
        } catch (Exception e) {
           
        }
        
        if (!validationErrors.isEmpty()) {
            for (ValidationError validationError : validationErrors) {
                if (validationError != null) {
                    errors.getValidationErrors().add(validationError);
                }
            }
        }
        
        return errors;
    }
    
    /*
     * Normalizes numeric input (sign, decimal separator) before its length is checked
     */
    private static String checkCommaOrMinusForNumbers(String currentInputStr, int descriptorType) {
        // Applies only to descriptor types 1 to 5. Other types, and numeric input without a
        // leading '-' or a ',' or '.', come back unchanged.
        if(descriptorType == 2 || descriptorType == 5
                || descriptorType == 4 || descriptorType == 1
                || descriptorType == 3) {
             boolean hasComma = currentInputStr.contains(",") || currentInputStr.contains(".");
             // Examples for type 4: "-5" loses its sign and becomes "500". "12," becomes "12,00"
             // and then "1200". "-12,50" becomes "12,50" and then "1250". "-12,5" becomes "12,5"
             // and keeps its comma, because indexOf(",") + 2 = 4 is not below the length 4.
             if (currentInputStr.startsWith("-") || hasComma) {
                 boolean hadComma = hasComma;
                 boolean isNegative = currentInputStr.startsWith("-");
                 if (isNegative) {
                    currentInputStr = currentInputStr.substring(1);
                 }
                 // Type 2 never gets "00" appended, so for type 2 "-5" simply becomes "5".
                 if(descriptorType != 2) {
                     if(!hasComma || currentInputStr.endsWith(",")) {
                         currentInputStr += "00";
                     }
                 }
                 // The separator is removed only when at least two characters follow it. A comma
                 // is checked first, and a point is checked only when no comma qualifies.
                 if(hadComma) {
                     int length = currentInputStr.length();
                     if (currentInputStr.contains(",") && currentInputStr.indexOf(",") + 2 < length) {
                         currentInputStr= currentInputStr.replace(",", "");
                     } else if (currentInputStr.contains(".") && currentInputStr.indexOf(".") + 2 < length) {
                         currentInputStr= currentInputStr.replace(".", "");
                     }                  
                 }
             }
         }
        return currentInputStr;
    }
    
    private static void checkMinimalInputValue(String inputStr, String htmlId, Intl localisationObject, 
            WebSession session, StringValueControl control, int descriptorType, Vector<ValidationError> validationErrors) {
        // Surrounding whitespace and the wildcard characters '*' and '?' do not count towards the
        // minimum length.
        String currentInputStr = inputStr.trim().replace("*", "").replace("?", "");
        currentInputStr = checkCommaOrMinusForNumbers(currentInputStr, descriptorType);
        int minInputLengthForMask = control.getMinInputLength();
        // For example, with a minimum length of 3, the input "ab*" shrinks to "ab" with length 2
        // and adds an error whose localized message is formatted with 3. An error created here is
        // flagged as non-client validation.
        if(minInputLengthForMask > currentInputStr.length()) {
            validationErrors.add(new ValidationError(htmlId, MessageFormat
                    .format(EvitaWebHelper.getLocalizedText(session
                            .getLocalization(),"ERR_MIN_INPUT_MANDATORY2"),
                            Integer.valueOf(minInputLengthForMask)), false));
        }
    }
    /*
     * Create a validation error object using the error message as fall back, but preferring the forced message of the exception
     */    
    public static ValidationError createDefaultValidationError(WebSession session, Control control, ValidationException ex)  {
            // Uses the exception's own message only when it is forced. Otherwise it uses the
            // generic ERR_MASK_INVALID_VALUE text, and the exception's client-validation flag is
            // passed on.
            return new ValidationError(control.getHtmlId(),
                     ex.isForceMessage() ? ex.getMessage() : session.getLocalization().getLocaleString("ERR_MASK_INVALID_VALUE"), ex.isClientValidation());
    }
    
    public static ValidationError createValidationError(WebSession session,String displayName, String htmlId, String controlValueStr, String errorMessage) {
        String message;
        // With a display name, the message is built as "<TXT_FELD> name, errorMessage
        // (<TXT_EINGABE>=[value])" from localized texts. Without one, only errorMessage is used.
        // The error is never flagged as client validation.
        if (displayName != null) {
            StringBuilder resultMessage = new StringBuilder();
            resultMessage.append(EvitaWebHelper.getLocalizedText(session
                    .getLocalization(), "TXT_FELD")).append(" ");
            resultMessage.append(displayName).append(", ");
            resultMessage.append(errorMessage).append(" (");
            resultMessage.append(EvitaWebHelper.getLocalizedText(session
                    .getLocalization(), "TXT_EINGABE")).append("=[");
            resultMessage.append(controlValueStr).append("])");
            message = resultMessage.toString();
        } else {
            message = errorMessage;
        }

        return new ValidationError(htmlId, message, false);
    }
    
    private static boolean ifInvalidQuestionMarkFound(WebSession session,String displayName, String htmlId,String controlValueStr, Vector<ValidationError> validationErrors) {
        // Validate '?'
        if (null != controlValueStr && null != session && null != validationErrors && controlValueStr.indexOf("?") != -1) {
            // Adds at most one error for any number of '?' characters. A true result tells
            // validateControl to stop checking this control.
            validationErrors.add(createValidationError(session, displayName, htmlId, controlValueStr, EvitaWebHelper.getLocalizedText(session
                    .getLocalization(), "ERR_CHAR_NOT_ALLOWED") + " ?"));
            return true;
        }
        return false;
    }
    
    private static boolean ifInvalidWildCardFound(WebSession session,String displayName, String htmlId, String controlValueStr, Vector<ValidationError> validationErrors) {
        // Validate '*'
        if (null != controlValueStr && null != session && null != validationErrors && controlValueStr.indexOf("*") != -1) {
            // Works like the '?' check. Any '*' adds one error and returns true, while null
            // arguments make it return false without an error.
            validationErrors.add(createValidationError(session, displayName, htmlId,controlValueStr ,EvitaWebHelper.getLocalizedText(session
                    .getLocalization(), "ERR_CHAR_NOT_ALLOWED") + " *"));
            return true;
        }
        return false;
    }
    
    
    /**
     * Chooses a validator from the descriptor type alone. A type that matches no branch leaves
     * whatever validator the control already has.
     */
    private static void setUpTypeValidator(WebSession session, Control control, int descriptorType)  {

        if(null != session && control != null){       
            String dateFormat = session.getDateFormat();
            Intl intl = session.getLocalization();
            
            // The branches are tested in order, so a Date control with descriptor type 2, 3, 4, 5
            // or 11 gets the numeric or bool validator. Any other Date control gets a
            // DateValidator.
            if (descriptorType == 11) {
                control.setValidator(new BoolValidator(intl));
                
            } else if (descriptorType == 2) {
                IntegerValidator integerValidator = new IntegerValidator();
                integerValidator.setLocalisationObject(intl);
                control.setValidator(integerValidator);
                
            } else if (descriptorType == 3) {
                LongValidator longValidator = new LongValidator();
                longValidator.setLocalisationObject(intl);
                control.setValidator(longValidator);
                
            } else if (descriptorType == 5 || 
                    descriptorType == 4) {
                control.setValidator(new DecimalFormatValidator(session, control));
                
            } else if (descriptorType == 8 
                    || descriptorType == 6 
                    || control instanceof Date) {
                // The date pattern comes from the session. For type 8 the existing comment
                // applies, so a session format such as "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm:ss".
                DateValidator dateValidator = new DateValidator();
                dateValidator.setLocalisationObject(intl);
                
                // type 8 also carries a time part
                if (descriptorType == 8) {
                    dateFormat += " HH:mm:ss";
                }
                dateValidator.setFormat(dateFormat);
                control.setValidator(dateValidator);
            }
        } 
    }
    
    /**
     * Runs after setUpTypeValidator and replaces its choice for descriptor type 10 with a
     * validator chosen by the workflow value type. Other descriptor types are left untouched.
     */
    private static void setUpValueTypeValidator(WebSession session, Control control, int descriptorType, int wfDescriptorValueType)  {
        if(null != session && control != null){    
            String dateFormat = session.getDateFormat();
            Intl intl = session.getLocalization();
            
            // only workflow descriptors are checked by their value type
            if(descriptorType == 10) {
                if  (wfDescriptorValueType == 1
                        || wfDescriptorValueType == 9) {
                    DateValidator dateValidator = new DateValidator();
                    dateValidator.setLocalisationObject(intl);
                    // value type 9 also carries a time part
                    if  (wfDescriptorValueType == 9) {
                        // Same rule as for descriptor type 8: value type 9 adds " HH:mm:ss" to the
                        // session date format.
                        dateFormat += " HH:mm:ss";
                    }
                    dateValidator.setFormat(dateFormat);
                    control.setValidator(dateValidator);
                    
                } else if(wfDescriptorValueType == 4
                        || wfDescriptorValueType == 5
                        || wfDescriptorValueType == 6
                        || wfDescriptorValueType == 7
                        || wfDescriptorValueType == 8
                        || wfDescriptorValueType == 17
                        || wfDescriptorValueType == 18
                        || wfDescriptorValueType == 19) {
                    control.setValidator(new DecimalFormatValidator(session, control));
                    
                 } else if(wfDescriptorValueType == 11) {
                        AlphaValidator alphaValidator = new AlphaValidator();
                        alphaValidator.setLocalisationObject(intl);
                        control.setValidator(alphaValidator);
                        
                 } else if(wfDescriptorValueType == 0) {
                     AlphaNumValidator validator = new AlphaNumValidator();
                     validator.setLocalisationObject(intl);
                     control.setValidator(validator);
                     
                 } else if(wfDescriptorValueType == 13) {
                     AlphaLowerCaseValidator validator = new AlphaLowerCaseValidator();
                     validator.setLocalisationObject(intl);
                     control.setValidator(validator);
                     
                 } else if(wfDescriptorValueType == 12) {
                     AlphaUpperCaseValidator validator = new AlphaUpperCaseValidator();
                     validator.setLocalisationObject(intl);
                     control.setValidator(validator);
                     
                 } else if(wfDescriptorValueType == 3) {
                     AnyUpperCaseValidator validator = new AnyUpperCaseValidator();
                     validator.setLocalisationObject(intl);
                     control.setValidator(validator);
                     
                 } else if(wfDescriptorValueType == 2) {
                     AnyLowerCaseValidator validator = new AnyLowerCaseValidator();
                     validator.setLocalisationObject(intl);
                     control.setValidator(validator);
                     
                 } else if(wfDescriptorValueType == 15) { 
                      AlphaNumLowerCaseValidator validator = new AlphaNumLowerCaseValidator();
                      validator.setLocalisationObject(intl);
                      control.setValidator(validator);
                      
                  } else if(wfDescriptorValueType == 14) {
                      AlphaNumUpperCaseValidator validator = new AlphaNumUpperCaseValidator();
                      validator.setLocalisationObject(intl);
                      control.setValidator(validator);

                  } else if(wfDescriptorValueType == 10) {
                      AnyCharacterValidator validator = new AnyCharacterValidator();
                      validator.setLocalisationObject(intl);
                      control.setValidator(validator);

                  } else {
                      // An unlisted value type returns early and skips setControl, so the
                      // validator set before this method stays in place.
                      return;
                  }
                // Links the new validator back to its control. This runs only on the branches that
                // installed a validator.
                control.getValidator().setControl(control);
            }
        }
    }
    
   /**
    * The order of checks matters. First come visibility and enabled state, then the retention date
    * shortcut, descriptor resolution and the skip rules. After that come value extraction with
    * minimum length, the mandatory check and the wildcard checks. The typed validation at the end
    * runs only for non-empty values. Several branches return early, so errors added before an
    * early return are kept.
    */
   private static void validateControl(WebSession session, Vector<ValidationError> validationErrors, Control control, boolean canThisComponentAlsoGeneratePropsals, boolean checkMandatory) {
        if (control != null && session != null){
            Intl intl = session.getLocalization();
            IDocumentServer dmsServer = session.getDMSSession().getDocumentServer();
            ISession dmsSession = session.getDMSSession().getSession();
            IWFSession workFlowSession = session.getWorkflowSession().getWorkflowSession();  
            int maskType = control.getMaskType();
            // Same workflow rule as in isControlEmpty. It decides both whether invisible controls
            // are skipped and whether the descriptor comes from the workflow session or from the
            // DMS server.
            boolean isWorkflowControl = (workFlowSession != null
                && (isWFSearchMask(maskType) || isProcessMetaDataMask(maskType)));       
                
            String displayName = control.getDisplayName();

            // Invisible controls are skipped only on workflow masks. Disabled controls are skipped
            // on every mask.
            if(isWorkflowControl && !control.isVisible()){
                return;
            }
            
            if(!control.isEnabled()){
                return;
            }
            
            // A filled retention base date control is validated only as a plain date with the
            // session format, and then the method returns. An empty one, or one that is not a
            // Date, continues with the normal checks.
            if(control.isRetentionBaseDate()) {
                DateValidator dateValidator = new DateValidator();
                dateValidator.setLocalisationObject(intl);
                dateValidator.setFormat(session.getDateFormat());
                control.setValidator(dateValidator); 
                if(control instanceof Date) {
                    Date dateControl = (Date) control;
                    String inputValue = "";
                    String controlValue = dateControl.getText();
                    if(controlValue != null && !controlValue.equals("")) {
                        log.debug("The RM date control[" + displayName
                                + "] is not empty:value=["+controlValue+"]");
                        try {
                            control.validate(session);
                        } catch (ValidationException ex) {
                            log.debug("Error validating control " + displayName
                                    + " in  dialog", ex);
                            validationErrors.add(createDefaultValidationError(session, control, ex));
                        }
                        return;
                    }
                }                
            }
            
            // Uses the descriptor id, or for non-workflow controls the internal descriptor name.
            // Without either, no descriptor is resolved, and both types stay 0 further down.
            String controlValue = control.getDescriptorId();
            if (controlValue == null && !isWorkflowControl) {
                controlValue = control.getInternalDescriptorName();
                
            }
            
            
            IDescriptor descriptor = null;
            IWFDescriptorDefinition wfDescriptorDefinition = null;
            if (controlValue != null && !"".equals(controlValue)) {
                // Workflow controls look up their definition by the id in the workflow session. On
                // a process metadata mask, standard descriptors are not validated at all.
                if (isWorkflowControl) {
                    try {
                        IWFDescriptorDefinitions wfDescriptorDefinitions = workFlowSession.getDescriptorDefinitions();
                        if(wfDescriptorDefinitions != null) {
                            wfDescriptorDefinition = wfDescriptorDefinitions.getItemByGUIDWF(controlValue);                    
                        }
                            if (isProcessMetaDataMask(maskType) && WorkFlowHelper.isStandardDescriptor(wfDescriptorDefinition)) {
                                return;
                            }
                        
                    } catch (BpmLineException ex) {
                        // A lookup failure adds an error with an empty input value but does not
                        // stop the method. The control is still checked with descriptor type 0.
                        log.error("", ex);
                        validationErrors.add(createValidationError(session, displayName,
                                control.getHtmlId(), "", ex.getMessage()));
                    }
                } else {
                    try {
                        // Tries the regular DMS descriptor first and uses the internal descriptor
                        // with this id only if none is found.
                        descriptor = dmsServer.getDescriptor(controlValue, dmsSession);
                        // fall back to an internal descriptor with this ID
                        if (null == descriptor) {
                            descriptor = dmsServer.getInternalDescriptor(dmsSession, controlValue);
                        }
                    } catch (BlueLineException blex) {
                        log.error("", blex);
                        validationErrors.add(createValidationError(session, displayName,
                                control.getHtmlId(), "", blex.getMessage()));
                    }
                    // On archive masks, internal descriptors are skipped completely, including the
                    // mandatory check.
                    if(isArchiveMask(maskType)) {
                        // Do not validate control, when control point to an internal descriptor.
                        if(descriptor != null) {
                            if(descriptor.isInternal()) {
                                return;
                            }
                        }
                    }
                }
            }
            
            // Labels, frames, picture boxes and controls on excluded tabs are not validated
            if (control instanceof Label || control instanceof Frame || control instanceof PictureBox 
                    || (control.getTabbedDlgTab() != null && control.getTabbedDlgTab().isTabExcluded())) {
                return;
            }
            
            // with proposals only controls with proposal filter mode 1 or 2 are validated
            if (canThisComponentAlsoGeneratePropsals 
                    && control.getProposalFilter() != 1 
                    && control.getProposalFilter() != 2) {
                return;
            }

            log.debug("Validating control [" + control + "]");
           
           // Both types stay 0 when no descriptor or definition was found, or when reading the
           // workflow definition fails. Type 0 matches none of the numeric, date or type-specific
           // validator cases.
           int wfDescriptorValueType = 0;
           int descriptorType = 0;
            if (wfDescriptorDefinition != null && isWorkflowControl) {  
                try {
                    wfDescriptorValueType = wfDescriptorDefinition.getValueType();
                    descriptorType = wfDescriptorDefinition.getDescriptorType();
                } catch (BpmLineException ex) {
                    log.error("", ex);
                }
            } else if (descriptor != null){
                wfDescriptorValueType = descriptor.getDescriptorFormat().getValueType();
                descriptorType = descriptor.getDescriptorType();
            } 

            // stringValue is the value used for the mandatory, wildcard and type checks. For
            // selection boxes, the minimum length is checked for each selected item.
            String stringValue = "";
            if (control instanceof MultiValueSelectionBox) {
                MultiValueSelectionBox multiCtrl = (MultiValueSelectionBox) control;
                stringValue = multiCtrl.getValue();
                for (String inputStr : multiCtrl.getSelectedItems()) {
                    checkMinimalInputValue(inputStr, control.getHtmlId(), intl, session, multiCtrl,  descriptorType, validationErrors);
                }
            } else if (control instanceof StringValueControl) {
                StringValueControl stringValueControl = (StringValueControl) control;
                stringValue = stringValueControl.getValue();
                // The minimum length is checked only for a non-empty value. For a MultiValueEdit
                // it is checked for each of its values, otherwise for the single value.
                if (stringValue != null && !stringValue.equals("")) {
                    if(control instanceof MultiValueEdit) {  
                        for (String inputStr : ((MultiValueEdit) control).getValues()) {
                            checkMinimalInputValue(inputStr, control.getHtmlId(), intl, session,stringValueControl, descriptorType, validationErrors);
                        }
                    } else {
                        checkMinimalInputValue(stringValue, control.getHtmlId(), intl, session, stringValueControl, descriptorType, validationErrors);                        
                    }
                }
            } else if (control instanceof QuickSearchSelector) {
                stringValue = ((QuickSearchSelector) control).getText();
            } else if (control instanceof Date) {
                stringValue = ((Date) control).getText();
            }
            
            // An empty value is only valid if the control is not mandatory.
            if (checkMandatory && (stringValue == null || stringValue.trim().length() == 0)) {
                 // A mandatory error is not added when the mask can generate proposals, even with
                 // checkMandatory set. Processing continues afterwards, so the wildcard checks
                 // still run.
                 if (control.isMandatory() && !canThisComponentAlsoGeneratePropsals) {
                    validationErrors.add(new ValidationError(control.getHtmlId(), EvitaWebHelper
                            .getLocalizedText(intl, "ERR_MANDATORY_EMPTY"), true));
                 }
            
            }
                
                // Numeric and date descriptors on archive, key-change and process metadata masks
                // must not contain '*' or '?'. The first such character found ends validation of
                // the control with one error.
                if ((isArchiveMask(maskType) 
                        || isKeyChangeMask(maskType)
                        || isProcessMetaDataMask(maskType))    
                        && (isDescriptorNumeric(descriptorType, wfDescriptorValueType) 
                                || isDescriptorDate(descriptorType, wfDescriptorValueType))) {
                    if(ifInvalidWildCardFound(session, displayName, control.getHtmlId(), stringValue, validationErrors)) {
                        return;
                    }
                    if(ifInvalidQuestionMarkFound(session, displayName, control.getHtmlId(), stringValue, validationErrors)) {
                        return;
                    }
                }
                
                // The same character ban applies to any non-workflow string control on archive and
                // key-change masks, unless the DMS session reports isSedna.
                if(    control instanceof StringValueControl 
                        && !isWorkflowControl 
                        && null != stringValue
                        &&  !session.getDMSSession().isSedna()
                        && (   isArchiveMask(maskType)
                            || isKeyChangeMask(maskType)
                               )) {
                    // prevent the user from entering '*' or '?'
                    // in a control
                    if(ifInvalidWildCardFound(session, displayName, control.getHtmlId(), stringValue, validationErrors)) {
                        return;
                    }
                    if(ifInvalidQuestionMarkFound(session, displayName, control.getHtmlId(), stringValue, validationErrors)) {
                        return;
                    }
                }

            // Empty values end here, so typed validation never sees blank input, and a blank
            // optional field produces no error.
            if(stringValue == null || stringValue.trim().length() == 0 ){
                    return;
            }
            // The order is required, because setUpValueTypeValidator may replace the validator
            // chosen by setUpTypeValidator for workflow descriptors.
            setUpTypeValidator(session, control, descriptorType);
            setUpValueTypeValidator(session, control, descriptorType, wfDescriptorValueType);
            try {
                // A ValidationException becomes one default error for this control, using its
                // forced message or the generic invalid-value text.
                control.validate(session);
            } catch (ValidationException ex) {
                log.debug(
                    "Error validating control  [" + displayName
                            + "] in  dialog->", ex);
                validationErrors.add(createDefaultValidationError(session, control, ex));
            }
        }
    }
}
