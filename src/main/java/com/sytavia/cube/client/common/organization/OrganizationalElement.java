package com.sytavia.cube.client.common.organization;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.HasId;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base Data Transfer Object for Organizational Element
 */
public class OrganizationalElement implements IsCubeSerializable, INameComparableClass, HasId
{
	private static final long serialVersionUID = 6838788236482239435L;

	/**
	 * The constant defines the element type GROUP.
	 */
	public static final int GROUP = 1;

	/**
	 * The constant defines the element type ROLE.
	 */
	public static final int ROLE = 2;

	/**
	 * The constant defines the element type UNIT.
	 */
	public static final int UNIT = 3;

	/**
	 * The constant defines the element type USER.
	 */
	public static final int USER = 4;

	/**
	 * The constant defines the element type GENERIC.
	 */
	public static final int GENERIC = 5;

	/**
	 * The constant defines the element type ADMIN.
	 */
	public static final int ADMIN = 6;

	/**
	 * The element description.
	 */
	private String description;

	/**
	 * The display identifier.
	 */
	private String displayId;

	/**
	 * The internal Cube identifier.
	 */
	private String id;

	/**
	 * The parent identifiers.
	 */
	private Set<String> parentIds = new HashSet<>();

	/**
	 * The element name.
	 */
	private String name;

	/**
	 * The displayed string of the element
	 */
	private String displayString = "";

	/**
	 * The display name.
	 */
	private String displayName;

	/**
	 * The element type.
	 */
	private int type;

	/**
	 * The first name.
	 */
	private String firstName;

	/**
	 * The last name.
	 */
	private String lastName;

	/**
	 * All users of this group which has at least on work basket
	 */
	private List<WorkBasketObject> usersWithWorkBasket = new ArrayList<>();

	/**
	 * Default CTOR.
	 */
	private OrganizationalElement()
	{
	}

	/**
	 * Creates new element of a specific type.
	 *
	 * @param pType the element type.
	 */
	public OrganizationalElement(final int pType)
	{
		// Runs the private constructor first so field initialisers for the collections are in
		// place before the type is set.
		this();
		type = pType;
	}

	/**
	 * Returns the display name. If the display name is NULL then returns the plain name.
	 *
	 * @return  the display name.
	 */
	@Override
	public String getDisplayName()
	{
		// An empty display name counts as unset, so the plain name is shown, which itself may be
		// null.
		if (displayName == null || "".equals(displayName))
		{
			return getName();
		}
		return displayName;
	}

	/**
	 * Sets the element display name.
	 *
	 * @param pDisplayName A display name.
	 */
	public void setDisplayName(final String pDisplayName)
	{
		displayName = pDisplayName;
	}

	/**
	 * Returns the description.
	 *
	 * @return the description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Returns the display identifier.
	 *
	 * @return the display identifier.
	 */
	public String getDisplayId()
	{
		return displayId;
	}

	/**
	 * Returns the internal identifier.
	 *
	 * @return the internal identifier.
	 */
	@Override
	public String getId()
	{
		return id;
	}

	/**
	 * Returns the name.
	 *
	 * @return the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the element type.
	 *
	 * @return the type.
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Returns if this is a GROUP.
	 *
	 * @return true if this is a GROUP otherwise false.
	 */
	public boolean isGroup()
	{
		return type == GROUP;
	}

	/**
	 * Returns if this is a ROLE.
	 *
	 * @return true if this is a ROLE otherwise false.
	 */
	public boolean isRole()
	{
		return type == ROLE;
	}

	/**
	 * Returns if this is a UNIT.
	 *
	 * @return true if this is a UNIT otherwise false.
	 */
	public boolean isUnit()
	{
		return type == UNIT;
	}

	/**
	 * Returns if this is a USER.
	 *
	 * @return true if this is a USER otherwise false.
	 */
	public boolean isUser()
	{
		return type == USER;
	}

	/**
	 * Returns if this is a GENERIC.
	 *
	 * @return true if this is a GENERIC otherwise false.
	 */
	public boolean isGeneric()
	{
		return type == GENERIC;
	}

	/**
	 * Sets the description.
	 *
	 * @param pDescription the description to set.
	 */
	public void setDescription(final String pDescription)
	{
		description = pDescription;
	}

	/**
	 * Sets the display identifier.
	 *
	 * @param pDisplayId the display identifier to set.
	 */
	public void setDisplayId(final String pDisplayId)
	{
		displayId = pDisplayId;
	}

	/**
	 * Sets the identifier.
	 *
	 * @param pId the identifier to set.
	 */
	public void setId(final String pId)
	{
		id = pId;
	}

	/**
	 * Sets the name.
	 *
	 * @param pName the name to set.
	 */
	public void setName(final String pName)
	{
		name = pName;
	}

	public boolean ifAnyMemberHasWorkBasket()
	{
		// True once at least one member with a work basket has been added to the live list below.
		return !usersWithWorkBasket.isEmpty();
	}

	public List<WorkBasketObject> getUsersWithWorkBasket()
	{
		// Returns the live list; callers fill it directly, as there is no setter.
		return usersWithWorkBasket;
	}

	/**
	 * Returns the displayed string
	 * @return the displayed string of the element
	 */
	public String getDisplayString()
	{

		// Same fallback as the display name: null or empty yields the plain name.
		if (null == displayString || "".equals(displayString))
		{
			return getName();
		}

		return displayString;
	}

	/**
	 * Sets the displayed string
	 * @param pDisplayString the displayed string of the element
	 */
	public void setDisplayString(final String pDisplayString)
	{
		displayString = pDisplayString;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Elements are hashed by identifier and type only, matching equals; two elements with the
		// same id but different types hash and compare as distinct.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + type;
		return result;
	}

	@Override
	public boolean equals(final Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object == null)
		{
			return false;
		}
		// Exact class match, so a Role and a plain OrganizationalElement with the same id and type
		// are never equal.
		if (getClass() != object.getClass())
		{
			return false;
		}
		final OrganizationalElement other = (OrganizationalElement) object;
		// Equality ignores names, display values and parents, so changing those while the element
		// sits in a set or map key leaves its position valid; changing id or type does not.
		if (id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!id.equals(other.id))
		{
			return false;
		}
		if (type != other.type)
		{
			return false;
		}
		return true;
	}

	/**
	 * Gets the first name.
	 *
	 * @return the first name.
	 */
	public String getFirstName()
	{
		return firstName;
	}

	/**
	 * Sets the first name.
	 *
	 * @param pFirstName a first name.
	 */
	public void setFirstName(final String pFirstName)
	{
		firstName = pFirstName;
	}

	/**
	 * Gets the last name.
	 *
	 * @return the last name.
	 */
	public String getLastName()
	{
		return lastName;
	}

	/**
	 * Sets the last name.
	 *
	 * @param pLastName a last name.
	 */
	public void setLastName(final String pLastName)
	{
		lastName = pLastName;
	}

	/**
	 * Return the parent identifiers.
	 *
	 * @return The parent identifiers.
	 */
	public Collection<String> getParentIds()
	{
		// Returns the live set; additions through it change this element's parents.
		return parentIds;
	}

	/**
	 * Sets the parent identifiers.
	 *
	 * @param pParentIds The parent identifiers.
	 */
	public void setParentIds(final Collection<String> pParentIds)
	{
		// The set is kept and refilled rather than replaced, so callers holding the collection
		// from getParentIds see the new contents; duplicates collapse and a null argument throws
		// before anything is added, after clearing.
		parentIds.clear();
		parentIds.addAll(pParentIds);
	}
}
