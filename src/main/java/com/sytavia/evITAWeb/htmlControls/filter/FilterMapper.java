/*
 * Turns a filter string containing &&name&& placeholders into filter steps, filling them from the
 * current values of other controls on a mask. It then filters a matrix with those steps and
 * converts the result into the control's value map. createFilterableMatrix, setFilterableMatrix or
 * the copy constructor must supply the matrix before a map is built. Each build first clears and
 * then refills the set of HTML ids of the referenced controls, and the three-argument
 * createMapByFilter copies that set into the mask so those controls can trigger a refresh.
 */
package com.sytavia.evITAWeb.htmlControls.filter;

import com.sytavia.blueline.metaDataComponents.IFilterableMatrix;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.scripting.IFilterableMatrixControlScripting;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.Control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Dieses Objekt dient als Map-Builder für Inhalte von Controls, die über die Werte anderer Controls gefiltert werden.
 * 
 * Description:
 * 
 * Builds the value map of a control by filtering a <code>IFilterableMatrix</code> with filter steps, which are created
 * from the filter string and the current values of the referenced controls of the mask.
 * 
 */
public class FilterMapper {

	// Rulevariables for getting control value by control id for filtering
	private String filterString;

	
	// HTML ids of the controls whose values are used by the filter
	Set<String> controlHtmlIdsForTriggerFilterUpdate = new HashSet<>(); 

	
	// The matrix which is filtered
	IFilterableMatrix filterableMatrix;
	
	/**
	 * Column indexes passed unchanged to SessionCache.createMapFromStringMatrix when the filtered
	 * matrix is converted into a map.
	 */
	private int displayIndex;
	private int columnIndex;
	
	private List<String> initialControlValues;
	private Control control; // the Control, which is using the FilterMapper Object
	
	private Logger log = Logger.getLogger(getClass());
	
	public FilterMapper(String filterString, int displayIndex, int columnIndex, List<String> initialControlValues, Control control) {
		this.filterString = filterString;
		this.displayIndex = displayIndex;
		this.columnIndex = columnIndex;
		this.initialControlValues = initialControlValues;
		this.control = control;
	}

	/**
	 * Copies the configuration and shares the same matrix, list and control references. The new
	 * instance starts with its own empty trigger id set.
	 */
	public FilterMapper(FilterMapper filterMapper) {
		this.filterString = filterMapper.filterString;
		this.displayIndex = filterMapper.displayIndex;
		this.columnIndex = filterMapper.columnIndex;
		this.filterableMatrix = filterMapper.filterableMatrix;
		this.initialControlValues = filterMapper.initialControlValues;
		this.control =  filterMapper.control;
	}

	
	/**
	 * Builds the map first. Only if at least one placeholder resolved to a control does it add
	 * those HTML ids to the mask's trigger set and register controlId as a filtered control.
	 */
	public Map<String, String> createMapByFilter(WebSession session, Mask mask, String controlId) throws EvitaWebException {
		
		Map<String, String> map = this.createMapByFilter(session, mask);
		
		Set<String> controlHtmlIdsForTriggerFilterUpdate = this.getControlHtmlIdsForTriggerFilterUpdate();
		if (!controlHtmlIdsForTriggerFilterUpdate.isEmpty()) {
			mask.getHtmlIdsForTriggerFilterUpdate().addAll(controlHtmlIdsForTriggerFilterUpdate);
			mask.getHtmlIdsOfControlsWithFilter().add(controlId);
		}

		return map;
	}
	public Map<String, String> createMapByFilter(WebSession session, Mask mask) throws EvitaWebException {
		
		// Cleared first so the set reflects only the placeholders resolved in this run;
		// createFilterSteps refills it.
		controlHtmlIdsForTriggerFilterUpdate.clear();

		// Segments dropped for a missing mandatory value simply contribute no step, and the
		// remaining steps, even an empty list, are still passed to the filter.
		List<String> filterSteps = this.createFilterSteps(mask);
		IFilterableMatrix filteredMatrix;
		if (control.getScripting() instanceof IFilterableMatrixControlScripting) {
			// Use custom filter method, if provided
			filteredMatrix = ((IFilterableMatrixControlScripting)control.getScripting()).onFilterGlobalValueList(filterableMatrix, filterSteps);
			if (filteredMatrix == null) {
				// Use standard filter method, if no custom result set returned
				filteredMatrix = executeFilter(filterSteps);
			}
		} else {
			// Use standard filter method
			filteredMatrix = executeFilter(filterSteps);
		}
		return SessionCache.createMapFromStringMatrix(getDisplayIndex(), getColumnIndex(), session.getDMSSession().getSession(), filteredMatrix);
	}

	private IFilterableMatrix executeFilter(List<String> filterSteps) {
		long t = 0;
		if (log.isDebugEnabled()) {
			t = System.currentTimeMillis();
		}

		// filterableMatrix must already be set, otherwise this call throws NullPointerException.
		IFilterableMatrix result = filterableMatrix.filter(filterSteps);

		if (log.isDebugEnabled()) {
			log.debug("Filter StringMatrix (id: " + filterableMatrix.getID() + ", filter:" + StringHelper.join(filterSteps) + ") duration: " + (System.currentTimeMillis() - t) + "ms");
		}
		return result;
	}

	/**
	 * Looks the name up first in the control's referenced mask, with the second argument true. It
	 * falls back to the given mask only when there is no reference or the reference has no such
	 * field.
	 */
	private IControl findControl(Control control, Mask mask, String name) {
		
		Mask maskReference = control.getMaskReference();
		
		if (maskReference != null) {
			
			IControl foundControl = maskReference.getFieldByName(name, true);
			
			if (foundControl != null) {
				return foundControl;
			}
		}
		
		return mask.getFieldByName(name);
	}


	private List<String> createFilterSteps(Mask mask) {

		List<String> filterSteps = new ArrayList<>();
		// Splits on semicolons that are not preceded by a backslash. The backslash of an escaped
		// semicolon stays in the segment, so a\;b;c gives the segments a\;b and c.
		String[] splittedFilterStrings = filterString.split("(?<!\\\\)" + Pattern.quote(";"));
		
		for (String splitFilterString : splittedFilterStrings) {
			// Group 1 is the whole placeholder and group 2 the optional plus that marks a
			// mandatory criterion. Group 3 is the control name, which cannot contain an ampersand.
			final Pattern p = Pattern.compile("(\\&\\&(\\+?)([^\\&]+)\\&\\&)", Pattern.CASE_INSENSITIVE);
			// The matcher keeps scanning the original segment even after splitFilterString is
			// reassigned below, so every placeholder is still found.
			final Matcher m = p.matcher(splitFilterString);
			boolean noMatch = false;
			Map<String, List<String>> valuesMap = new HashMap<>();

			while (m.find()) {
				String controlName = m.group(3);
				IControl replaceControl = findControl(control, mask, controlName);

				// The id is recorded before the noMatch check, so controls referenced in a dropped
				// segment still trigger a refresh.
				if (replaceControl != null) {
					controlHtmlIdsForTriggerFilterUpdate.add(replaceControl.getHtmlId());
				}
				
				if (noMatch) {
					continue;
				}

				List<String> values;

				// A missing control, or one that does not implement HasValueForFilter, counts as
				// having no values.
				if (replaceControl instanceof HasValueForFilter) {
					values = ((HasValueForFilter) replaceControl).getValuesForFilter();
				} else {
					values = new ArrayList<>();
				}
				
				boolean mandatoryCriteria = !m.group(2).isEmpty();
				
				// A mandatory placeholder with no value, or only one empty string, drops the whole
				// segment. An optional placeholder in that case is replaced by the empty string.
				if (((values.isEmpty()) || ((values.size() == 1) && (values.get(0).isEmpty())))
						&& mandatoryCriteria) {
					noMatch = true;
				}
				
				String matchValue = Pattern.quote(m.group(1));

				// With several values the substitution is deferred. With one value or none, every
				// occurrence is replaced at once, and the value is quoted so that $ and backslash
				// stay literal.
				if (values.size() > 1) {
					valuesMap.put(matchValue, values);
				} else {
					splitFilterString = splitFilterString.replaceAll(matchValue, Matcher.quoteReplacement(values.isEmpty() ? "" : values.get(0)));
				}
			}
			
			if (!noMatch) {
				if (valuesMap.isEmpty()) {
					filterSteps.add(splitFilterString);
				} else {
					// Each value of a multi-valued placeholder yields its own step, and each
					// entry's steps substitute only that entry's placeholder. For example,
					// AREA=&&area&& with values X and Y gives the steps AREA=X and AREA=Y.
					for (Map.Entry<String, List<String>> nextEntry : valuesMap.entrySet()) {
						for (String value : nextEntry.getValue()) {
							final String replacement = Matcher.quoteReplacement(value); 
							filterSteps.add(splitFilterString.replaceAll(nextEntry.getKey(), replacement));
						}
					}
				}
			}
		}

		return filterSteps;
	}
	/**
	 * @return the controlHtmlIdsForTriggerFilterUpdate
	 */
	public Set<String> getControlHtmlIdsForTriggerFilterUpdate() {
		// Returns the live set, which the next createMapByFilter call clears.
		return controlHtmlIdsForTriggerFilterUpdate;
	}

	public IFilterableMatrix getFilterableMatrix() {
		return filterableMatrix;
	}

	public void setFilterableMatrix(IFilterableMatrix filterableMatrix) {
		this.filterableMatrix = filterableMatrix;
	}

	// Getters and Setters
	public String getFilterString() {
		return this.filterString;
	}
	public int getDisplayIndex() {
		return this.displayIndex;
	}
	public int getColumnIndex() {
		return columnIndex;
	}
	public List<String> getInitialControlValues() {
		return initialControlValues;
	}
	
	public boolean createFilterableMatrix(WebSession session, String id) {
		// On a null result the previously held matrix is kept and false is returned.
		IFilterableMatrix filterableMatrix = session.getDMSSession().getDocumentServer().getFilterableStringMatrixByID(id, session.getDMSSession().getSession());
		if (filterableMatrix != null) {
			this.filterableMatrix = filterableMatrix;
			return true;
		}
		return false;
	}

}
