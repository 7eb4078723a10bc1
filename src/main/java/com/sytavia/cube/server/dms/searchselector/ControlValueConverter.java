package com.sytavia.cube.server.dms.searchselector;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IMultiStringValueControl;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.Date;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * This class is responsible for correct transformation of evitaweb control value, 
 * for example a datefield value <b>2000-02-23</b> has to be transformed depending on the control itself as well as on the control where the value is set from.
 */
public class ControlValueConverter {
	
	private static final Logger log = Logger.getLogger(ControlValueConverter.class);

	private ControlValueConverter(){}
	
	public static List<String> convertMaskedValue(String value, IControl targetControl, WebSession session){
		return convertMaskedValue(value, targetControl, null, session);
	}
	
	public static List<String> convertMaskedValue(String value, IControl targetControl, IControl sourceControl, WebSession session){
		List<String> valueList = null;
		// Only a multi-value source control sends its value as a JSON array, except classification
		// scheme views, category trees and DB record selectors, whose single string is kept whole.
		if(sourceControl instanceof IMultiStringValueControl && !SearchSelectorHelper.isNotRealMultiValue(sourceControl)){
			try {
				valueList = JSONUtils.parseJSONArrayToList(value);
			} catch (Exception e) {
				// A value that does not parse as a JSON array is logged and then used as one plain
				// value below, so conversion still goes ahead.
				log.error("", e);
			}
		}
		if(valueList == null){
			valueList = new ArrayList<>();
			valueList.add(value);
		}
		return convertValues(valueList, targetControl, sourceControl, session);
	}

	public static List<String> convertValues(List<String> valueList, IControl targetControl, IControl sourceControl,
			WebSession session) {
		// An empty list is returned as it is, so no descriptor is looked up.
		if(valueList.isEmpty()){
			return valueList;
		}
		// Without a source control, or when it has no descriptor, the target-only conversion below
		// is used.
		String descriptorId = sourceControl == null ? null : sourceControl.getDescriptorId();
		List<String> convertedValues;
		IDescriptor descriptor = descriptorId == null ? null : getDescriptor(descriptorId, session);
		if(descriptor != null) {
			try {
				convertedValues = convertValues(valueList, targetControl, descriptor, session);
				// Null means no value descriptor could be built from the source descriptor; this
				// case and an EvitaWebException both fall back to the target-only conversion.
				if(convertedValues != null) {
					return convertedValues;
				}
			} catch (EvitaWebException e) {
				log.error("", e);
			}
		}
		return convertWithoutSourceDescriptor(valueList, targetControl, sourceControl, session);
	}

	/**
	 * Looks up the descriptor through the document server first and then as an internal
	 * descriptor; the result can still be null.
	 */
	public static IDescriptor getDescriptor(String sourceDescriptorId, WebSession session) {
		IDocumentServer server = session.getDMSSession().getDocumentServer();
		IDescriptor descriptor = server.getDescriptor(sourceDescriptorId, session.getDMSSession().getSession());
		if(descriptor == null) {
			descriptor = server.getInternalDescriptor(session.getDMSSession().getSession(), sourceDescriptorId);
		}
		return descriptor;
	}

	/**
	 * Get value type and descriptor type of target control, then use these for conversion
	 * @param valueList Values from source mask control
	 * @param targetControl Control where the result should go
	 * @param sourceControl Source mask control
	 * @param session Web session
	 * @return converted value in correct string representation format
	 */
	private static List<String> convertWithoutSourceDescriptor(List<String> valueList, IControl targetControl,
			IControl sourceControl, WebSession session) {
		boolean forceShowTime;
		int descriptorType;
		int valueType;
		IDescriptor targetDescriptor;
		String desrciptorId = targetControl.getDescriptorId(); 
		if(desrciptorId != null) {
			targetDescriptor = getDescriptor(desrciptorId, session);
			descriptorType = targetDescriptor.getDescriptorType();
			valueType = targetDescriptor.getDescriptorFormat().getValueType();
			forceShowTime = isForceShowTime(targetDescriptor);
		} else {
			targetDescriptor = null;
			forceShowTime = false;
			// With no target descriptor, date controls use type and format 6 and all other
			// controls use 10, the same fixed numbers that convertTextValue uses.
			if(targetControl instanceof Date){
				descriptorType = 6;
				valueType = 6;
			} else {
				descriptorType = 10;
				valueType = 10;
			}
		}
		return convertWithoutSourceDescriptor(valueList, targetControl, targetDescriptor, sourceControl, descriptorType, 
				valueType, forceShowTime, session);
	}

	/**
	 * Only used in {@link #convertWithoutSourceDescriptor(List, IControl, IControl, WebSession)}
	 */
	private static List<String> convertWithoutSourceDescriptor(List<String> values, IControl targetControl,
			IDescriptor targetDescriptor, IControl sourceControl, int descriptorType, int valueType, boolean forceShowTime, WebSession session) {
		List<String> converted = new ArrayList<>();
		for (String iValue : values) {
			String shownValue;
			if(targetControl instanceof Checkbox){
				// Checkbox targets ignore the type numbers and map the value to their own checked
				// or unchecked value.
				shownValue = convertCheckboxToCheckbox(iValue, targetControl, sourceControl, session);
			} else {
				Object valueToTransform = iValue;
				// A date control without a descriptor sends a raw date, so it is first put into
				// the server date form when the target has a descriptor.
				if(sourceControl != null && sourceControl.getDescriptorId() == null && sourceControl instanceof Date && targetDescriptor != null) {
					valueToTransform = DescriptorFormatHelper.convertValueAsServerDate(iValue, 6, 6, session);
				}
				shownValue = DescriptorFormatHelper.convertToDisplayFormat(session, null, descriptorType, valueType, valueToTransform, forceShowTime, null);
			}
			converted.add(shownValue);
		}
		return converted;
	}
	
	/**
	 * Transform value(s) of source mask control into displayable target value(s).
	 * The source values are turned into a value descriptor using the source descriptor, which is then converted for the target control.
	 * @param valueList List of source values
	 * @param targetControl Control of destination mask
	 * @param sourceDescriptor Descriptor of source, used to create IValueDescriptor
	 * @param session Web session
	 * @return a list of string objects representing the transformed values, or null if no value descriptor could be created.
	 * @throws EvitaWebException 
	 */
	public static List<String> convertValues(List<String> valueList, IControl targetControl, IDescriptor sourceDescriptor,
			WebSession session) throws EvitaWebException {
		List<String> valueArr = null;
		// The whole list goes into one value descriptor, so a multi-value source keeps every
		// entry.
		IValueDescriptor sourceValDesc = DescriptorFormatHelper.createNewValueDescriptorWithServerFormatDirectly(
				valueList, sourceDescriptor, sourceDescriptor.getDescriptorType(), 
				sourceDescriptor.getDescriptorFormat().getValueType(), session); 
		if(sourceValDesc != null){
			valueArr = convertIValueDescriptor(sourceValDesc, targetControl, sourceDescriptor, session);
		}
		return valueArr;
	}
	
	public static List<String> convertIValueDescriptor(IValueDescriptor sourceValDesc, IControl control,
			IDescriptor sourceDescriptor, WebSession session) {
		IValue[] valueArr = sourceValDesc.getValues();
		int min;
		List<String> tranferedVals;
		// Multi-value targets take every value; single-value targets take only the first. For
		// example, three source values give three results for a multi-value target and one for a
		// single-value target.
		if(control.isMultivalue()) {
			min = valueArr.length;
			tranferedVals = Arrays.stream(valueArr).map(IValue::getStringRepresentation).collect(Collectors.toList());
		} else {
			// single-value control
			if(valueArr.length == 0) {
				// Stays null only when min is 0, so the loop below never reads it.
				tranferedVals = null;
				min = 0;
			} else {
				min = 1;
				tranferedVals = new ArrayList<>();
				tranferedVals.add(valueArr[0].getStringRepresentation());
			}
		}
		List<String> valueList = new ArrayList<>();
		
		for (int i = 0; i < min; i++) {
			String targetVal = null;
			String sourceVal = tranferedVals.get(i);
			if(control instanceof Checkbox){
				targetVal = convertToCheckBoxValue(sourceVal, control, session);
			} else {
				// The typed value is taken from valueArr rather than from the string form, so
				// dates and numbers keep their type for the display conversion.
				Object transferedVal = DescriptorFormatHelper.getCastedValue(valueArr[i]);
				targetVal = convertTextValue(transferedVal, control, sourceDescriptor, session);
			}
			// A conversion that gives null is dropped, so the result can be shorter than the
			// source.
			if(targetVal != null) {
				valueList.add(targetVal);
			}
		}
		return valueList;
	}
	
	/**
	 * Extract the values of the given descriptor from the information object and transform them
	 * into a value list suitable for the target control.
	 * @param informationObject information object holding the values
	 * @param sourceDescriptor descriptor whose values are read from the information object
	 * @param targetControl Control of target mask, for later use of transfered values
	 * @param session
	 * @return a list of string objects representing the transferred values, or null if there is no target control.
	 */
	public static List<String> convertDescriptorValues(IInformationObject informationObject, IDescriptor sourceDescriptor, 
			IControl targetControl, WebSession session){
		List<String> values = null;
		if(targetControl != null){
		// sourceInfoObject is retrieved on control, which selected the display doc
		// sourceDescriptor is retrieved from the availability of mapping of selected docs infoobj and masked control
			IValueDescriptor valueDescriptor = informationObject.getDescriptor(sourceDescriptor);
			// A descriptor the object does not hold gives an empty list, which later becomes an
			// empty string, so the target is cleared.
			if(valueDescriptor == null){
				values = new ArrayList<>();
			} else {
				values = convertIValueDescriptor(valueDescriptor, targetControl, sourceDescriptor, session);
			}
		}
		return values;
	}

	public static List<String> convertDescriptorValues(IInformationObject informationObject, String sourceDescriptorId, 
			IControl targetControl, WebSession session) {
		return convertDescriptorValues(informationObject, getDescriptor(sourceDescriptorId, session), targetControl, session);
	}
	
	/**
	 * Convert a value into the display format of the target control, using the target descriptor if there is one.
	 * @param transferedValues values from source control
	 * @param targetControl target control where the text is set, for example datefield
	 * @param sourceDescriptor source descriptor from mapping sources
	 * @param session
	 * @return string representation of text
	 */
	private static String convertTextValue(Object transferedValues, IControl targetControl, IDescriptor sourceDescriptor, WebSession session) {
		boolean forceShowTime;
		int descTypeTarget;
		int docFormatTarget;
		String descriptorId = targetControl.getDescriptorId();
		if(descriptorId == null) {
			if(targetControl instanceof Date){
				forceShowTime = false;
				descTypeTarget = 6;
				docFormatTarget = 6;
			} else {
				// A target without its own descriptor that is not a date control takes its format
				// from the source descriptor, which must not be null here.
				forceShowTime = isForceShowTime(sourceDescriptor);
				descTypeTarget = sourceDescriptor.getDescriptorType();
				docFormatTarget = sourceDescriptor.getDescriptorFormat().getValueType();
			}
		} else {
			IDescriptor targetDescriptor = getDescriptor(descriptorId, session);
			forceShowTime = isForceShowTime(targetDescriptor);
			descTypeTarget = targetDescriptor.getDescriptorType();
			docFormatTarget = targetDescriptor.getDescriptorFormat().getValueType();
		}
		
		String targetVal = DescriptorFormatHelper.convertToDisplayFormat(session, null, 
				descTypeTarget, docFormatTarget, transferedValues, forceShowTime, null);
		return targetVal;
	}
	
	/**
	 * convert a value of a checkbox control to the value of the target checkbox, for example if the checkbox of the source mask is ticked, the target checkbox should be ticked too.
	 * @param iValue value of the source control
	 * @param targetControl target checkbox
	 * @param sourceControl source control
	 */
	private static String convertCheckboxToCheckbox(String iValue, IControl targetControl, IControl sourceControl, WebSession session) {
		String result;
		if(sourceControl instanceof Checkbox){
			// A source checkbox's checked value becomes "true" and any other value becomes "false"
			// before it is mapped to the target checkbox.
			if(((Checkbox) sourceControl).getCheckedValue().equals(iValue)){
				iValue = "true";
			} else {
				iValue = "false";
			}
		}
		result = convertToCheckBoxValue(iValue, targetControl, session);
		return result;
	}
	
	/**
	 * Convert a value to the checked or unchecked value of the target checkbox, which can be directly used in checkbox control to set value. 
	 * @return checkbox compatible value
	 */
	private static String convertToCheckBoxValue(String iValue, IControl targetControl, WebSession session) {
		String result;
		if(isCheckboxTrueValue(iValue, (Checkbox) targetControl, session)){
			result = ((Checkbox) targetControl).getCheckedValue();
		} else {
			result = ((Checkbox) targetControl).getUncheckedValue();
		}
		return result;
	}

	/**
	 * A value counts as true if it equals the localized true text, "true" or the checked value of the checkbox, ignoring case.
	 * @param value current value of source control
	 * @param targetControl checkbox whose checked value is compared
	 * @return whether or not current value means a checked checkbox
	 */
	private static boolean isCheckboxTrueValue(String value, Checkbox targetControl, WebSession session) {
		String localString = session.getLocalization().getLocaleString("TXT_BOOL_TRUE");
		// The localized text is compared first, so its lookup must not return null.
		return localString.equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || targetControl.getCheckedValue().equalsIgnoreCase(value);
	}

	/**
	 * Time is forced for descriptor type 8, and for type 10 when the value type is 9.
	 */
	private static boolean isForceShowTime(IDescriptor sourceDescriptor) {
		int descriptorType = sourceDescriptor.getDescriptorType();
		int format = sourceDescriptor.getDescriptorFormat().getValueType();
		return descriptorType == 8 
				|| ((descriptorType == 10) && (format == 9));
	}
	
}
