package com.sytavia.evITAWeb.api.controls;

import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;

/**
 * Scripting API view of the control.
 */
public interface IControl {

	/**
	 * Returns the descriptor id.
	 */
	String getDescriptorId();

	/**
	 * Returns the dimension.
	 */
	Dimension getDimension();

	/**
	 * Returns the html id.
	 */
	String getHtmlId();

	/**
	 * Returns the id.
	 */
	Integer getId();

	/**
	 * Returns the location.
	 */
	Location getLocation();

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the operator.
	 */
	String getOperator();

	/**
	 * Returns the scripting.
	 */
	IControlScripting getScripting();

	/**
	 * Tells whether multivalue applies.
	 */
	boolean isMultivalue();

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible);
}
