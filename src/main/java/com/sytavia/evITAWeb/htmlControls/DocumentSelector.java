/*
 * A search selector for documents that carries its input control mappings, a buddy component, a
 * query class id and a query dialog type. setInputControls converts metadata mappings into control
 * mappings. After the base class step, findMappedControlIds resolves their control reference ids
 * against the given controls. validate is overridden to do nothing.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.metaDataComponents.IComponent;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapper;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSelector extends SearchSelector implements ISearchSelectionControl {

	private List<IControlMapping> input = new ArrayList<>();
	private IComponent buddyControl;
	private String queryClassId;
	private String queryDialogType;

	public DocumentSelector() {
		super();
	}

	public DocumentSelector(Location location, Dimension dimension) {
		super(location, dimension);
	}

	/**
	 * Never throws ValidationException, whatever the text.
	 */
	@Override
	public void validate(WebSession ws) throws ValidationException {
		// No validation for this control.
	}

    public void setInputControls(List<com.sytavia.blueline.metaDataComponents.IControlMapping> controlMappings) {
        // Null input is ignored; otherwise each converted mapping is appended, so repeated calls
        // accumulate rather than replace.
        if (controlMappings != null) {
            for (com.sytavia.blueline.metaDataComponents.IControlMapping mapping : controlMappings) {
                IControlMapping controlMapping = this.createControlMapping(mapping);
                this.input.add(controlMapping);
            }
        }
    }

    @Override
    public List<IControlMapping> getInputControls() {
        return this.input;
    }

	public void setBuddyControl(IComponent bControl) {
		this.buddyControl = bControl;
	}

	public IComponent getBuddyControl() {
		return this.buddyControl;
	}

	public void setQueryClassId(String qClassId) {
		this.queryClassId = qClassId;
	}

	public String getQueryClassId() {
		return this.queryClassId;
	}

	public void setQueryDialogType(String dialogType) {
		this.queryDialogType = dialogType;
	}

	public String getQueryDialogType() {
		return this.queryDialogType;
	}

    @Override
    protected void findMappedControlIds(Map<Integer, IControl> controls) {
        super.findMappedControlIds(controls);
        // A copy is passed so that any change initMappingControlReferenceIds makes to the list's
        // membership leaves the stored input list intact.
        List<IControlMapping> mappings = new ArrayList<>();
        mappings.addAll(this.getInputControls());
        if (!mappings.isEmpty()) {
            initMappingControlReferenceIds(mappings, controls.values(), ControlMapper::isSource);
            // Entries still left in the copy after the call are treated as unresolved and only
            // logged; no exception is raised.
            if (!mappings.isEmpty()) {
                log.error("Could not map all of the referenced controls.");
            }
        }
    }
}
