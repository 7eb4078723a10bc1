/*
 * Validates a decimal number string against the type and length of the descriptor bound to its
 * control. validate first reads the value type, descriptor type and length, from a workflow
 * descriptor definition or a DMS descriptor, into fields. The three if... helpers read those
 * fields to decide whether a decimal separator, a leading minus, or '?' and '*' are allowed. It
 * then takes the separators from the localisation locale and scans the input one character at a
 * time, checking separator counts and positions. Finally it compares the digit count, padded to
 * two decimals, with the allowed length. Lookup failures are only logged, and the checks go on
 * with the field values already held.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DecimalFormatValidator extends IStringValidator {


    /**
     * Maximum number of characters after the decimal separator; the length check also pads the
     * fraction to this many digits.
     */
    public static final int NUMBER_OF_DECIMAL_PLACES = 2;
    private static final Logger LOG = Logger.getLogger(DecimalFormatValidator.class);
    /**
     * Defaults used when no localisation object is set; otherwise they are replaced from the
     * locale on each validate call.
     */
    String decimalSeparator = ",";
    /**
     * Descriptor metadata filled in during validate and not reset between calls, so a failed
     * lookup leaves earlier values in place.
     */
    int descriptorLength = 0;
    int descriptorType = 0;

    char thousandSeparator = '.';
    int valueType = 0;

    public DecimalFormatValidator(WebSession objWebSession, Control control) {
        this.setLocalisationObject(objWebSession.getLocalization());
        this.control = control;
    }

    @Override
    public void validate(WebSession session)
                    throws ValidationException {
        String inputValue = getStringToValidate();
        if ((inputValue == null) || inputValue.isEmpty()) return;
        try {

            String descId = control.getDescriptorId();
            IWFSession workflowSession = session.getWorkflowSession().getWorkflowSession();
            // Workflow definitions are used only with a workflow session and a workflow search or
            // process metadata mask; otherwise the DMS descriptor is read.
            boolean isWF = (workflowSession != null
                            && (MaskValidator.isWFSearchMask(control.getMaskType()) || MaskValidator.isProcessMetaDataMask(control
                                            .getMaskType())));
            // Outside workflow masks, a missing descriptor id falls back to the control's internal
            // descriptor name.
            if (descId == null && !isWF) {
                descId = control.getInternalDescriptorName();
            }

            IWFDescriptorDefinition descriptorDefinition = null;
            if (null != descId && !"".equals(descId)) {

                if (isWF) {
                    IWFDescriptorDefinitions descriptorDefinitions = workflowSession.getDescriptorDefinitions();
                    if (descriptorDefinitions != null) descriptorDefinition = descriptorDefinitions
                                    .getItemByGUIDWF(descId);
                    if (descriptorDefinition != null) {
                        valueType = descriptorDefinition.getValueType();
                        descriptorType = descriptorDefinition.getDescriptorType();
                        descriptorLength = descriptorDefinition.getLength();
                    }
                } else {
                    IDescriptor descriptor = control.getDescriptor(session.getDMSSession().getDocumentServer(),
                                    session.getDMSSession().getSession());
                    if (descriptor != null) {
                        valueType = descriptor.getDescriptorFormat().getValueType();
                        descriptorType = descriptor.getDescriptorType();
                        descriptorLength = descriptor.getLength();
                    }
                }
            }
        } catch (Exception e) {
            LOG.debug("", e);
        }
        if (this.getLocalisationObject() != null) {
            Locale local = this.getLocalisationObject().getLocale();
            DecimalFormatSymbols currentLocaleSymbols = new DecimalFormatSymbols(local);
            decimalSeparator = String.valueOf(currentLocaleSymbols.getDecimalSeparator());
            thousandSeparator = currentLocaleSymbols.getGroupingSeparator();
            // When the grouping separator is a space or a no-break space, the separator becomes a
            // plain space, and the scan below accepts either character.
            if (thousandSeparator == ' ' || thousandSeparator == '\u00a0') {
                inputValue = inputValue
                        .replace(' ', ' ')
                        .replace('\u00a0', ' ');
                thousandSeparator = ' ';
            }
        }
        int decimalPosition = -1;
        int decimalCount = 0;
        int thousandCount = 0;
        List<Integer> thousandPositionList = new ArrayList<>();
        StringBuilder valueBuffer = new StringBuilder();
        int currentPosition = 0;
        try {
            Reader reader = new StringReader(inputValue);
            int current = -1;
            while ((current = reader.read()) != -1) {
                boolean skip = false;
                char nextChar = (char) current;
                // Digits pass. A decimal separator, where allowed, is recorded, and a grouping
                // separator is recorded and kept out of valueBuffer. A minus, where allowed, must
                // be the first character, and '?' and '*' pass only when ifQuestionMarkAllowed is
                // true. Any other character throws with its 1-based position.
                if (!Character.isDigit(nextChar)) {
                    if (ifDecimalAllowed() && decimalSeparator.length() > 0
                                    && nextChar == decimalSeparator.charAt(0)) {
                        // Positions count every character, grouping ones included, so they index
                        // into inputValue rather than valueBuffer.
                        decimalPosition = currentPosition;
                        decimalCount++;
                    }
                    else if (nextChar == thousandSeparator
                                    || ((nextChar == ' ' || nextChar == '\u00a0')
                                                    && (thousandSeparator == ' ' || thousandSeparator == '\u00a0'))) {
                        thousandCount++;
                        thousandPositionList.add(currentPosition);
                        skip = true;
                    }
                    else if (nextChar == '-' && ifSignAllowed()) {
                        if (currentPosition > 0) {
                            LOG.debug("Input validation error: sign found at invalid position");
                            throw new ValidationException("", getLocalisationObject()
                                            .getLocaleString("TXT_UNGULTIGES_ZEICHEN")
                                            + " " + nextChar + " "
                                            + getLocalisationObject()
                                                            .getLocaleString("TXT_AN_POSITION")
                                            + " " + (currentPosition + 1));
                        }

                    }
                    else if ((nextChar != '?' && nextChar != '*') || !ifQuestionMarkAllowed()) {
                        LOG.debug("Input validation error: invalid character found");
                        throw new ValidationException("", getLocalisationObject()
                                        .getLocaleString("TXT_UNGULTIGES_ZEICHEN") + " " + nextChar
                                        + " "
                                        + getLocalisationObject()
                                                        .getLocaleString("TXT_AN_POSITION")
                                        + " "
                                        + (currentPosition + 1));
                    }
                }
                // The minus sign, decimal separator and wildcards stay in valueBuffer; only
                // grouping separators are dropped.
                if (!skip) valueBuffer.append(Character.toString(nextChar));
                currentPosition++;
            }
            reader.close();
        } catch (IOException e) {
            throw new ValidationException("", getLocalisationObject()
                            .getLocaleString("ERR_INVALID_VALUE"));
        }


        if (ifDecimalAllowed()) {
            if (decimalCount > 1) {
                LOG.debug("Input validation error:  more than 1 decimal separator found");
                throw new ValidationException("", ""
                                + getLocalisationObject()
                                                .getLocaleString("ERR_TOO_MUCH_DECIMALPLACES"));
            } else {
                if (ifDecimalAllowed() && decimalPosition != -1) {
                    // Everything after the separator counts, so "1,234" is refused with three
                    // places while "1,23" passes.
                    String afterDecimal = inputValue.substring(decimalPosition + 1);
                    if (afterDecimal.length() > NUMBER_OF_DECIMAL_PLACES) {
                        LOG.debug("Input validation error:  more than 2 digits after decimal separator found");
                        throw new ValidationException("", getLocalisationObject()
                                        .getLocaleString("ERR_TOO_MUCH_DECIMALPLACES"));
                    }
                }
            }
        }
        // Grouping separators must sit exactly every four characters leftwards from the decimal
        // separator, or from the end. For "1.234.567,89" the decimal separator is at index 9, so
        // the expected positions are 5 and then 1, matching the recorded [1, 5] read from the end.
        // Having fewer separators than groups still passes, e.g. "1234.567".
        if (thousandCount > 0) {
            if (decimalPosition == -1) decimalPosition = inputValue.length();
            int expectedThousandPositionn = decimalPosition - 4;
            for (int i = thousandPositionList.size() - 1; i >= 0; i--) {
                Integer thousandPosition = thousandPositionList.get(i);
                if (expectedThousandPositionn != thousandPosition) {
                    LOG.debug("Input validation error:  grouping separator at incorrect position ["
                                    + (thousandPosition + 1) + "]");
                    throw new ValidationException("", getLocalisationObject()
                                    .getLocaleString("TXT_UNGULTIGES_ZEICHEN")
                                    + " "
                                    + thousandSeparator
                                    + "' "
                                    + getLocalisationObject()
                                                    .getLocaleString("TXT_AN_POSITION")
                                    + " "
                                    + (thousandPosition + 1));
                } else {
                    expectedThousandPositionn -= 4;
                }
            }
        }

        // The allowed digit count defaults to the descriptor length. It becomes 15 when the length
        // is 0 and descriptorType is not 10, or when the length exceeds 15 for value types 19 and
        // 4 (&& binds before ||). Where a sign is allowed, one is taken off, except when 15 was
        // chosen.
        int checkLength = descriptorLength;
        boolean changeCheckLeverage = false;
        if ((descriptorType != 10 && descriptorLength == 0) || descriptorLength > 15
                        && (valueType == 19 || valueType == 4)) {
            checkLength = 15;
            changeCheckLeverage = true;
        }
        if (ifSignAllowed()) {
            checkLength--;
            if (changeCheckLeverage) checkLength++;
        }
        // From here inputValue is the buffer without grouping separators, and the fraction is
        // padded to two digits so it counts fully: "1234,5" becomes "1234,50" and then "123450",
        // six digits.
        inputValue = valueBuffer.toString();
        if (ifDecimalAllowed()) {
            int position = inputValue.indexOf(decimalSeparator);
            if (position == -1) inputValue += "00";
            else if (inputValue.length() == (position + 1)) inputValue += "00";
            else if (inputValue.length() == (position + 2)) inputValue += "0";
            inputValue = inputValue.replace(decimalSeparator, "");
        }

        // A leading minus does not count against the length.
        if (ifSignAllowed() && inputValue.startsWith("-"))
            inputValue = inputValue.substring(1);
        // Example: with descriptor length 10 and value type 19, checkLength is 9, so "123450"
        // passes.
        if (inputValue.length() > checkLength) {
            LOG.debug("Input validation error:  Input value length exceeds exceeds maximum descriptor length["
                            + checkLength + "]");
            throw new ValidationException("",
                            getLocalisationObject()
                                            .getLocaleString("ERR_INPUT_EXCEEDS_DESCRIPTOR_LENGTH"));
        }

    }

    /**
     * Reads the fields filled in validate, so the answer depends on the descriptor lookup made
     * there.
     */
    private boolean ifDecimalAllowed() {
        return valueType == 19
                        || valueType == 4 || descriptorType == 4
                        || descriptorType == 5;
    }

    /**
     * '?' and '*' need both a DMS search mask and one of the listed value types; control must be
     * set.
     */
    private boolean ifQuestionMarkAllowed() {
        boolean isSearch = MaskValidator.isDMSSearchMask(control.getMaskType());
        boolean isTypeAllowed = valueType == 5 || valueType == 7
                        || valueType == 6 || valueType == 8
                        || valueType == 17 || valueType == 18;
        return isSearch && isTypeAllowed;
    }

    /**
     * Value types 17 and 18 allow a sign without allowing a decimal separator.
     */
    private boolean ifSignAllowed() {
        return valueType == 19
                        || valueType == 18 || valueType == 17
                        || descriptorType == 4
                        || descriptorType == 5;
    }

}
