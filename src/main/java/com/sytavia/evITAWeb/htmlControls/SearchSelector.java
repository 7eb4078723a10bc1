/*
 * Converts metadata control mappings into local mappings, then, once the surrounding mask is
 * initialised, resolves each mapping to a control of that mask and records the control's numeric
 * id on the mapping. finish drives findMappedControlIds, which works on a copy of the output list
 * and hands it to initMappingControlReferenceIds. That routine walks the controls, descends into
 * the tabs of tabbed dialogs, and removes each mapping from the copy as soon as it is matched.
 * Mappings still unmatched at the end are only logged.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.metaDataComponents.ControlReferenceType;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IBaseSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapper;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapping;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class SearchSelector extends Control implements IBaseSearchSelectionControl, IInitializeControlAfterMaskInit {
	private boolean resetButtonVisible;

	/**
	 * setOutputControls appends to this list rather than replacing it, so two calls keep both
	 * sets; the getter hands out this same list.
	 */
	private List<IControlMapping> output = new ArrayList<>();

	public SearchSelector() {
	}

	public SearchSelector(Location location, Dimension dimension) {
		super(location, dimension);
	}

	public void setResetButtonVisible(boolean resetButtonVisible) {
		this.resetButtonVisible = resetButtonVisible;
	}

	@Override
	public boolean isResetButtonVisible() {
		return resetButtonVisible;
	}

	/**
	 * A null list is ignored; each entry is converted and appended without any duplicate check.
	 */
	public void setOutputControls(List<com.sytavia.blueline.metaDataComponents.IControlMapping> output) {
		if (output != null) {
			for (Iterator<com.sytavia.blueline.metaDataComponents.IControlMapping> iterator = output.iterator(); iterator.hasNext();) {
				com.sytavia.blueline.metaDataComponents.IControlMapping controlMapping = iterator.next();
				IControlMapping converted = createControlMapping(controlMapping);
				this.output.add(converted);
			}
		}
	}

	@Override
	public List<IControlMapping> getOutputControls() {
		return output;
	}

	protected static IControlMapping createControlMapping(com.sytavia.blueline.metaDataComponents.IControlMapping controlMapping) {
		IControlMapping mapping = new ControlMapping();
		mapping.setSourceType(convertReferenceType(controlMapping.getSourceType()));
		mapping.setSource(controlMapping.getSource());
		mapping.setDestinationType(convertReferenceType(controlMapping.getDestinationType()));
		mapping.setDestination(controlMapping.getDestination());
		return mapping;
	}

	/**
	 * Only DESCRIPTOR_ID is carried over; every other reference type, null included, becomes
	 * CONTROL_NAME.
	 */
	protected static MappingType convertReferenceType(ControlReferenceType controlReferenceType) {
		MappingType toReturn;

		if (controlReferenceType == ControlReferenceType.DESCRIPTOR_ID) {
			toReturn = MappingType.DESCRIPTOR_ID;
		} else {
			toReturn = MappingType.CONTROL_NAME;
		}

		return toReturn;
	}

	@Override
	public final void finish(Mask mask) {
		findMappedControlIds(mask.getControls());
	}

	protected void findMappedControlIds(Map<Integer, IControl> idToControl) {
		List<IControlMapping> mappingsLeft = new ArrayList<>();

		// We need to copy the input list, since we always want to get the
		// complete
		// list of mappings.
		mappingsLeft.addAll(getOutputControls());

		// Skips walking the controls when no mappings were configured.
		if (!mappingsLeft.isEmpty())
			initMappingControlReferenceIds(mappingsLeft, idToControl.values(), ControlMapper::isDestination);

		// Whatever remains here matched no control in the mask, top level or inside tabs.
		if (!mappingsLeft.isEmpty())
			log.error("Could not map all of the referenced controls.");
	}

	/**
	 * Mutates mappingsLeft, so each mapping is resolved against the first matching control in
	 * iteration order. Returns the HTML ids of the controls that matched at least one mapping. For
	 * a tabbed dialog, it returns the ids of the matched fields inside its tabs, not the dialog's
	 * own id. The loop stops once nothing is left to match.
	 */
	public static List<String> initMappingControlReferenceIds(List<IControlMapping> mappingsLeft,
			Collection<IControl> controlsLeft, IMappingMatcher matcher) {
		List<String> idsOfControlsMapped = new ArrayList<>();
		for (Iterator<IControl> controlIterator = controlsLeft.iterator(); controlIterator.hasNext();) {
			IControl control = controlIterator.next();

			// The tabbed dialog itself is never tested against the matcher; only the fields of its
			// tabs are.
			if (control instanceof TabbedDlgControl) {
				idsOfControlsMapped.addAll(getTabControlIdsThenConsumeTargets(mappingsLeft, matcher, control));
			} else {
				boolean hasTargetMapping = cacheReferenceIdForTargets(control, mappingsLeft, matcher);
				if (hasTargetMapping)
					idsOfControlsMapped.add(control.getHtmlId());
			}

			// Return as early as possible if all mappings have been fulfilled.
			if (mappingsLeft.isEmpty())
				break;
		}
		return idsOfControlsMapped;
	}

	/**
	 * Removes every outstanding mapping that this control is the target of. When the control has a
	 * non-null id and the mapping is a ControlMapping, it stores that id as the reference. Returns
	 * true if at least one mapping matched.
	 */
	private static boolean cacheReferenceIdForTargets(IControl control, List<IControlMapping> outstandingMappings,
			IMappingMatcher matcher) {
		boolean hasMapping = false;

		for (ListIterator<IControlMapping> mappingIterator = outstandingMappings.listIterator(); mappingIterator
				.hasNext();) {
			IControlMapping outstandingMapping = mappingIterator.next();
			if (matcher.isTarget(control, outstandingMapping)) {
				Integer controlId = control.getId();
				if (controlId != null && outstandingMapping instanceof ControlMapping) {
					((ControlMapping) outstandingMapping).setReferenceId(controlId);
				}

				hasMapping = true;
				// The ListIterator allows removal during the walk. With [a, b, c] and b matching,
				// the cursor then sits between a and c, and the step back below makes the next
				// call return a again before moving on to c.
				mappingIterator.remove();

				// Step back one element after removing the matched mapping
				if (mappingIterator.hasPrevious())
					mappingIterator.previous();
			}
		}

		return hasMapping;
	}

	/**
	 * Runs the full mapping routine on each tab's fields in tab order, sharing mappingsLeft, so a
	 * mapping consumed in an earlier tab cannot match in a later one. Tabbed dialogs nested in a
	 * tab recurse the same way.
	 */
	private static ArrayList<String> getTabControlIdsThenConsumeTargets(List<IControlMapping> mappingsLeft,
			IMappingMatcher matcher, IControl control) {
		ArrayList<String> idsOfMappedControls = new ArrayList<>();
		TabbedDlgControl tabbedDlgControl = (TabbedDlgControl) control;
		List<ITabbedDlgControl.ITabbedDlgTab> tabs = tabbedDlgControl.getTabs();
		for (Iterator<ITabbedDlgControl.ITabbedDlgTab> tabIterator = tabs.iterator(); tabIterator.hasNext();) {
			ITabbedDlgControl.ITabbedDlgTab tab = tabIterator.next();
			List<String> tabMappedControlIds = initMappingControlReferenceIds(mappingsLeft, tab.getFields(), matcher);
			idsOfMappedControls.addAll(tabMappedControlIds);
		}
		return idsOfMappedControls;
	}

	/**
	 * Decides whether a control is the destination of a mapping; findMappedControlIds supplies
	 * ControlMapper::isDestination.
	 */
	protected interface IMappingMatcher {
		boolean isTarget(IControl control, IControlMapping mapping);
	}

	@Override
	public void validate(WebSession webSession) throws ValidationException {
	}
}
