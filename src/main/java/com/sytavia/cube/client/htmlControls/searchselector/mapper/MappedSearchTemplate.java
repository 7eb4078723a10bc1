/*
 * Base for search mappers that keeps the selector control, the mask it was built with and a
 * disabled flag that starts false, and works out which mask supplies the search input; subclasses
 * add the search request, the dialog and the target session name.
 */
package com.sytavia.cube.client.htmlControls.searchselector.mapper;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.api.controls.ISearchSelector;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;

public abstract class MappedSearchTemplate<T extends ISearchSelector> implements IMappedSearchTemplate {
	private MaskRenderer mask;
	private T control;
	private boolean disable = false;

	public MappedSearchTemplate(T control, MaskRenderer mask) {
		this.mask = mask;
		this.control = control;
	}

	@Override
	public MaskRenderer getSourceMask() {
		// The mask is looked up on each call, not cached, so it follows the mask renderer the tab
		// exposes at that moment; if the tab exposes none, the constructor's mask is used.
		MaskRenderer maskRenderer;
		CubeTab cubeTab = this.mask.getCubeTab();
		if (cubeTab instanceof HasMaskRenderer) {
			maskRenderer = ((HasMaskRenderer) cubeTab).getMaskRenderer();
		} else {
			maskRenderer = this.mask;
		}
		return maskRenderer;
	}

	@Override
	public boolean isDisabled() {
		return disable;
	}

	@Override
	public void setDisabled(boolean disable) {
		this.disable = disable;
	}

	@Override
	public T getControl() {
		return control;
	}

}
