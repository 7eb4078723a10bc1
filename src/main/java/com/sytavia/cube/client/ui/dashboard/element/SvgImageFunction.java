package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

/**
 * Function to get an cube image prototype for an svg image {@link SvgMetaData}.
 */
class SvgImageFunction implements ImageFunction
{
	/**
	 * Stays null when the no-argument constructor is used, so apply then fails on the supplier
	 * call; only the protected constructor sets it.
	 */
	private SvgMetaDataSupplier svgMetaDataSupplier;

	/**
	 * Instantiates the function.
	 */
	public SvgImageFunction()
	{
	}

	/**
	 * Instantiates the function.
	 * 
	 * @param svgMetaDataSupplier whose supplied value will be used for the image prototype.
	 */	
	protected SvgImageFunction(SvgMetaDataSupplier svgMetaDataSupplier)
	{
		this.svgMetaDataSupplier = svgMetaDataSupplier;
	}

	@Override
	public AbstractImagePrototype apply(ElementType type, String description)
	{
		// Each call builds a new prototype from the value supplied at that moment, with an id
		// derived from the element type name and the description.
		return new AbstractCubeAwesomeIconPrototype(svgMetaDataSupplier.get(), 17, DashboardUtil.generateGuiResourceId(type.name(), description))
		{
			@Override
			public String getMetaStyleClass()
			{
				return "cube-Image cube-Image16";
			}
		};
	}
}
