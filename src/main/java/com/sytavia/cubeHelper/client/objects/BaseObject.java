package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Transfer object for anything shown by name and picked by id (classes, roles, work baskets,
 * filing environments ...). The display name falls back to the name when none is set. In XML
 * (script definitions) only the name is kept, as attribute.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 2785315830516216312L;

	private String id;
	@XmlAttribute
	private String name;
	private String displayName;

	/**
	 * Empty object, for serialisation and for subclasses that set the values later.
	 */
	public BaseObject() {
	}

	/**
	 * @param id the id
	 * @param name the name, also used as display name
	 */
	public BaseObject(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the display name, or the name when no display name is set
	 */
	public String getDisplayName() {
		if (displayName == null) {
			return name;
		}
		return displayName;
	}

	/**
	 * @param displayName the display name to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return true if the given id is this object's id (two null ids are equal)
	 */
	public boolean equalsId(String otherId) {
		if (id == null) {
			return otherId == null;
		}
		return id.equals(otherId);
	}

	/**
	 * @return true if the given name is this object's name (two null names are equal)
	 */
	public boolean equalsName(String otherName) {
		if (name == null) {
			return otherName == null;
		}
		return name.equals(otherName);
	}
}
