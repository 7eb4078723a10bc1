package com.sytavia.cube.server.dms.searchselector;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IBaseSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IMultiStringValueControl;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.IQuickSearchSelectionControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.ISearchSelectionControlScripting;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.DocumentSelector;
import com.sytavia.evITAWeb.htmlControls.SearchSelector;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapper;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class SearchSelectorHelper
{
	private static final Logger log = Logger.getLogger(SearchSelectorHelper.class); 
	
	private SearchSelectorHelper()
	{
		//hiding constructor
	}
	
	public static ControlsTransferObject getValuesForSourceMaskControls (IInformationObject iObj, IBaseSearchSelectionControl sourceControl, Mask mask, String maskTabSession, WebSession session) throws EvitaWebException
	{
		Map<String, String> valueMap = new HashMap<>();
		Map<Integer, IControl> maskedFields = mask.getControls();
		// The raw-type cast lets the output controls be read as IControlMappings whatever their
		// declared element type is.
		for (IControlMapping mapping : (List<IControlMapping>) (List) sourceControl.getOutputControls()) {
			if (mapping.getSourceType() == MappingType.DESCRIPTOR_ID){
				String targetInputId = null;
				String targetVal = null;
				// Only ControlMapping carries a reference id; other mappings are skipped because
				// they give no mask control.
				Integer sourceControlID = mapping instanceof ControlMapping ? ((ControlMapping) mapping).getReferenceId() : null;
				IControl maskControl = sourceControlID == null ? null : maskedFields.get(sourceControlID);
				if(maskControl != null){
					targetVal = getTransferValue(ControlValueConverter.convertDescriptorValues(iObj, mapping.getSource(), maskControl, session), maskControl);
					if (targetVal != null) {
						targetInputId = maskControl.getHtmlId();
						// An empty converted list still gives "" here, so mapped fields that have
						// no value get cleared.
						valueMap.put(targetInputId, targetVal);
					}
				}
			} else {
				log.error("Mapping type not supported");
			}
		}
		// Values are stored on the server-side mask before the client controls are built from it,
		// so the returned transfer object shows them.
		mask.store(valueMap, true);
		return CubeControlGenerator.createCubeControlsFromevITAWebControls(maskTabSession, mask, false);
	}
	
	public static ControlsTransferObject getResetValuesForSourceMaskControls (SearchSelector sourceControl, Mask mask, String maskTabSession) throws EvitaWebException
	{
		Map<String, String> valueMap = new HashMap<>();

		List<String> values = new ArrayList<>();
		// A single empty string makes every mapped target receive "", which resets it.
		values.add("");

		Map<Integer, IControl> maskedFields = mask.getControls();
		for (IControlMapping mapping : sourceControl.getOutputControls()) {
			if (mapping.getSourceType() == MappingType.DESCRIPTOR_ID) {
				String targetInputId = null;
				String targetVal = null;
				Integer sourceControlID = mapping instanceof ControlMapping ? ((ControlMapping) mapping).getReferenceId() : null;
				IControl maskControl = sourceControlID == null ? null : maskedFields.get(sourceControlID);
				if (maskControl != null) {
					targetVal = getTransferValue(values, maskControl);
					if (targetVal != null) {
						targetInputId = maskControl.getHtmlId();
						valueMap.put(targetInputId, targetVal);
					}
				}
			} else {
				log.error("Mapping type not supported");
			}
		}

		mask.store(valueMap, true);
		return CubeControlGenerator.createCubeControlsFromevITAWebControls(maskTabSession, mask, false);
	}
	
	public static Map<String, String> getTargetParamsFromInputMapping (Mask mask, ControlMappingConfiguration controlMappingConfiguration, WebSession session) {
		Map<String, String> targetParams = new HashMap<>();
		//we get all outputControls of the dialog control (SearchSelector) in order to parse the target control and get the current selected values in the context of this control. 
		Collection<DestinationValue> ctrlOutputDestValues = controlMappingConfiguration.getDestinations();
		if(ctrlOutputDestValues != null && !ctrlOutputDestValues.isEmpty()){
			// The destinations' source ids refer to controls of the parent mask, not of the dialog
			// mask passed in.
			Mask maskForOutputControls = (Mask) session.getMaskById(controlMappingConfiguration.getParentMaskTabSession());
			//that's all output controls, which are generated as targetParams.
			Map<Integer, IControl> maskedOutputFields = maskForOutputControls.getFieldsMap();
			
			List<DestinationValue> ctrlOutputDestValuesList = new ArrayList<>(ctrlOutputDestValues);
			for (IControl destControl : mask.getFields()) {
				ListIterator<DestinationValue> iter = ctrlOutputDestValuesList.listIterator();
				while (iter.hasNext()) {
					DestinationValue currOutputMapping = iter.next();
					// Every destination that matches a control is applied; when several match, the
					// last one written for that HTML id wins.
					if(ControlMapper.isDestination(destControl, currOutputMapping)){
						// When the source id is null or unknown this gives a null source control,
						// and the value is converted for the target only.
						IControl sourceControl = maskedOutputFields.get(currOutputMapping.getSourceId());
						List<String> transferedValues = ControlValueConverter.convertMaskedValue(currOutputMapping.getValue(), destControl, sourceControl, session);
						String targetVal = getTransferValue(transferedValues,destControl);
						targetParams.put(destControl.getHtmlId(), targetVal);
					}
				}
			}
		}
		else {
			log.debug("no value destinations");
		}
		return targetParams;
	}
	
	/**
	 * transform List to appropriate String value for control. if multivalue needed, a json string array is created.
	 * An empty or missing list gives an empty string.
	 */
	private static String getTransferValue(List<String> values, IControl targetControl) {
		String targetVal = null;
		if(values == null || values.isEmpty()){
			targetVal = "";
		} else {
			// Real multi-value controls get a JSON array string; all other controls get only the
			// first value.
			if (targetControl instanceof IMultiStringValueControl && !isNotRealMultiValue(targetControl)) {
				targetVal = JSONUtils.toJSONArray(values).toString();
			} else {
				targetVal = values.get(0);
			}
		}
		return targetVal;
	}
	
	/**
	 * These control types implement IMultiStringValueControl but take a single string value, not a
	 * JSON array.
	 */
	static boolean isNotRealMultiValue(IControl targetControl) {
		return targetControl instanceof ClassificationSchemeView || targetControl instanceof CategoryTree || targetControl instanceof DBRecordSelector;
	}

	/**
	 * Build the destination values for every input control value that is a source of an input mapping of the selector control.
	 * @param controlId control id of the selected control
	 * @param maskTabSessionId session id of the mask, from which the selector was used
	 * @param inputControlVsValueStrMap Map of input control keys to their values
	 * @param session WebSession
	 * @return the destination values
	 */
	public static Collection<DestinationValue> getDestinationValueMappings(int controlId, String maskTabSessionId,
			Map<String, String> inputControlVsValueStrMap, WebSession session) {
		// A set of DestinationValue, so a destination mapped from several inputs is kept only
		// once, with the first value added.
		Set<DestinationValue> destinationValues = new HashSet<>();

		Mask mask = (Mask) session.getMaskById(maskTabSessionId);
		// Assumes the control is a DocumentSelector; any other control type makes the cast fail.
		DocumentSelector docSelector = (DocumentSelector) getSelectorControlFromParentTab(controlId, maskTabSessionId, session);
		List<IControlMapping> sourceInputMapping = new ArrayList<>(docSelector.getInputControls());
		Map<Integer,IControl> maskControlsMap = mask.getFieldsMap();
		
		for (Map.Entry<String, String> inputControlWithValue : inputControlVsValueStrMap.entrySet()) {
			// keys have the form INPUT_<control id>
			IControl maskedInputControl = maskControlsMap.get(Integer.valueOf(inputControlWithValue.getKey().substring("INPUT_".length())));
			ListIterator<IControlMapping> outputMapIter = sourceInputMapping.listIterator();
			while(outputMapIter.hasNext()){
				IControlMapping outputMapping = outputMapIter.next();
				if(ControlMapper.isSource(maskedInputControl, outputMapping)){
					String value = inputControlWithValue.getValue();
					DestinationValue outputDestValue = new DestinationValue (outputMapping, value);
					// The source id lets getTargetParamsFromInputMapping find the source control
					// again in the parent mask.
					outputDestValue.setSource(maskedInputControl.getId());
					destinationValues.add(outputDestValue);
				}
			}	
		}
		return destinationValues;
	}
	
	/**
	 * 
	 * @param quickSelector quicksearch selector object
	 * @param inputControlVsValueStrMap input values of the quicksearch
	 * @param maskTabSessionId session of mask, where the quicksearch has triggered if occurs
	 * @param userId user id
	 * @param mask mask object, from which the search was started
	 * @param session webSession
	 * @param request httprequest
	 * @return mapped searchviewcubeobject. If at least one document is found, the mapping of the first one is retrieved.
	 * @throws EvitaWebException
	 */
	public static MappedSearchView getQuickSearchSelectorResultView (IQuickSearchSelectionControl quickSelector, Map<String, String> inputControlVsValueStrMap, String maskTabSessionId, String userId, Mask mask,
			WebSession session, HttpServletRequest request) throws EvitaWebException{
		MappedSearchView mappedObject = new MappedSearchView();
		// The keys "0" and "1" carry the two search inputs passed on to executeQuickSearch.
		QuickSearchResultComponent resultComp = QuickSearchHelper.executeQuickSearch(quickSelector, inputControlVsValueStrMap.get("0"), inputControlVsValueStrMap.get("1"), null, userId, maskTabSessionId, session, request);
		IInformationObject[] retrievedObjects = resultComp.getHits();
		if (retrievedObjects != null && retrievedObjects.length != 0) {
			// output mapping to the mask controls
			IInformationObject retrievedObject = retrievedObjects[0];
			ControlsTransferObject retValue = getValuesForSourceMaskControls(retrievedObject, quickSelector, mask, maskTabSessionId, session);
			//only single document can be tranfered
			mappedObject.setResultValueControls(retValue);
			mappedObject.setPreFetchedInformationObjectId(retrievedObject.getID());
			mappedObject.setTotal((int) resultComp.getTotalHits());
			mappedObject.setNumberOfRows(resultComp.getNumberOfRows());
		}
		// With at most one hit there is nothing to choose between; with more than one the flag
		// keeps its default value.
		if (retrievedObjects == null || retrievedObjects.length <= 1) {
			mappedObject.setLetUserChooseResult(false);
		}
		return mappedObject;
	}
	
	/**
	 * Create the search mask object for a search selector from its query class and dialog type.
	 * @param selectionControl
	 * @param session
	 * @return the search mask object
	 * @throws EvitaWebException 
	 */
	public static SearchMaskObject getSearchSelectorMaskObject(SearchSelector selectionControl, WebSession session) throws EvitaWebException {
		DocumentSelector normalselectionControl = (DocumentSelector) selectionControl;
		SearchMaskObject object = new SearchMaskObject();
		object.setDisplayName(session.getLocalization().getLocaleString("TXT_CHOOSE_DOCUMENT"));
		object.setId(normalselectionControl.getQueryClassId());
		object.setDialogTypeName(normalselectionControl.getQueryDialogType());
		object.setRetentionQueryClass(false);
		return object;
	}

	/**
	 * Attach the {@link IControlScripting} of the selection control to the given {@link CubeResultComponent}, so that its onExecuteSQL handles the query parameters.
	 * @param cubeResultCompInstance
	 * @param maskTabSessionId
	 * @param controlId
	 * @param session
	 */
	public static void attachSearchControlScripting(CubeResultComponent cubeResultCompInstance, String maskTabSessionId, int controlId, WebSession session){
		Mask mask = (Mask) session.getMaskById(maskTabSessionId);
		IControl parentControl = mask.getControls().get(controlId);
		// The scripting is captured once and used in the lambdas; a later change on the control is
		// not seen.
		IControlScripting sokrates = parentControl == null ? null : parentControl.getScripting();
		if (parentControl instanceof ISearchSelectionControl) {
			ISearchSelectionControl varSearchControlFromLoop = (ISearchSelectionControl) parentControl;
			if(sokrates instanceof ISearchSelectionControlScripting){
				cubeResultCompInstance.setQueryParameterHandler(parameter -> {
					((ISearchSelectionControlScripting) sokrates).onExecuteSQL(varSearchControlFromLoop, parameter);
				});
			}
		} else if (parentControl instanceof IQuickSearchSelectionControl) {
			IQuickSearchSelectionControl varSearchControlFromLoop = (IQuickSearchSelectionControl) parentControl;
			if(sokrates instanceof IQuickSearchSelectionControlScripting){
				cubeResultCompInstance.setQueryParameterHandler(parameter -> {
					((IQuickSearchSelectionControlScripting) sokrates).onExecuteSQL(varSearchControlFromLoop, parameter);
				});
			}
		}
	}
	
	private static ISearchSelectionControl getSelectorControlFromParentTab(int controlId, String maskTabSessionId, WebSession session) {
		Mask mask = (Mask) session.getMaskById(maskTabSessionId);
		Map<Integer, IControl> maskControls = mask.getControls();
		return (ISearchSelectionControl) maskControls.get(controlId);
	}
}
