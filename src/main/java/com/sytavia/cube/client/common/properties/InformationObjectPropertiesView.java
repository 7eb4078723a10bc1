package com.sytavia.cube.client.common.properties;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;

/**
 * The document properties view.
 *
 */
public class InformationObjectPropertiesView implements IsCubeSerializable
{

	/**
	 * Serialization UID.
	 */
	private static final long serialVersionUID = -502768524855485369L;

	/**
	 * The document property values.
	 */
	private PropertyItemValues values = new PropertyItemValues();

	/**
	 * The information object id.
	 */
	private String informationObjectId;

	/**
	 * The information object type.
	 */
	private int informationObjectType = 0;

	/**
	 * Default CTOR.
	 */
	public InformationObjectPropertiesView()
	{
		// Values start as an empty set rather than null, so getValues returns an object until
		// setValues is given null.
		super();
	}

	/**
	 * Returns the document properties values.
	 *
	 * @return the document properties values.
	 */
	public PropertyItemValues getValues()
	{
		return values;
	}

	/**
	 * Sets the document properties values.
	 *
	 * @param pValues the document properties values to set.
	 */
	public void setValues(final PropertyItemValues pValues)
	{
		values = pValues;
	}

	/**
	 * Returns the information object id or the record id.
	 *
	 * @return the information object id or the record id.
	 */
	public String getInformationObjectId()
	{
		// Holds either an information object id or a record id, depending on what the properties
		// were loaded for.
		return informationObjectId;
	}

	/**
	 * Sets the information object id or the record id.
	 *
	 * @param pId the information object id or the record id to set.
	 */
	public void setInformationObjectId(final String pId)
	{
		informationObjectId = pId;
	}

	/**
	 * Returns the information object type.
	 *
	 * @return the information object type.
	 */
	public int getInformationObjectType()
	{
		// Starts at 0 until set; the dialog reads it to choose between record, task and document
		// captions.
		return informationObjectType;
	}

	/**
	 * Sets the information object type.
	 *
	 * @param pInformationObjectType the information object type to set.
	 */
	public void setInformationObjectType(final int pInformationObjectType)
	{
		informationObjectType = pInformationObjectType;
	}

}
