/*
 * Serializable description of one ribbon button: what it shows (title, tooltip, image, size type)
 * and what it runs (a class name or a redirection URL, a message before the action, synchronous or
 * not). It can also stand for an existing ribbon button by id. Equality and hashing cover only the
 * display and action fields, and the name falls back to the id.
 */
package com.sytavia.cubeHelper.client.scripting.ribbon;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CustomIcon implements IsCubeSerializable
{
	private static final long serialVersionUID = 232616578899784476L;

	/**
	 * Ribbon customize Icon-Type
	 */
	public static enum CustomIconType implements IsCubeSerializable
	{
		/**
		 * Each constant carries a distinct number returned by getType; isIcon16Px and isIcon32Px
		 * compare that number, so they are true only for TYPE16 and TYPE32 respectively.
		 */
		TYPE16(16), TYPE_SMALL(21), TYPE32(32);

		private int type;

		private CustomIconType(int type)
		{
			this.type = type;
		}

		public int getType()
		{
			return type;
		}

		public boolean isIcon16Px()
		{
			return type == TYPE16.type;
		}

		public boolean isIcon32Px()
		{
			return type == TYPE32.type;
		}

	}

	/**
	 * These string fields start as empty strings, and hashCode relies on that, since it calls
	 * hashCode on them without a null check.
	 */
	private String classToExecute = "";
	private String imagePath = "";
	private String messageBeforeAction = "";
	private String name = "";
	private String redirectionUrl = "";;
	private String toolTip= "";
	private String title = "";
	/**
	 * New icons use TYPE_SMALL unless setType is called.
	 */
	private CustomIconType type = CustomIconType.TYPE_SMALL;
	private boolean originalRibbonButton = false;
	private boolean synchronizedExecution; 
	private String id;
	private String extensionName;
	private String iconID;
	private String originalRibbonButtonId;

	public CustomIcon()
	{
	}

	
	/**
	 * Only this constructor marks the icon as an original ribbon button; the no-argument
	 * constructor leaves the flag false and the id null.
	 */
	public CustomIcon(String originalRibbonButtonId)
	{
		this();
		this.originalRibbonButtonId = originalRibbonButtonId;
		originalRibbonButton = true;
	}

	/** Returns true if the icon stands for an original ribbon button. */
	public boolean isOriginalRibbonButton()
	{
		return originalRibbonButton;
	}

	public CustomIconType getType()
	{
		return type;
	}

	public void setType(CustomIconType type)
	{
		this.type = type;
	}

	public String getClassToExecute()
	{
		return classToExecute;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public String getMessageBeforeAction()
	{
		return messageBeforeAction;
	}

	/**
	 * @return the name, or the id if no name is set
	 */
	public String getName()
	{
		// An empty or null name falls back to the id, which is null until setId is called, so this
		// can return null.
		if (name == null || name.isEmpty())
			return getId();
		else
			return name;
	}

	public String getRedirectionUrl()
	{
		return redirectionUrl;
	}

	public String getToolTip()
	{
		return toolTip;
	}

	public void setClassToExecute(String classToExecute)
	{
		this.classToExecute = classToExecute;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	public void setMessageBeforeAction(String messageBeforeAction)
	{
		this.messageBeforeAction = messageBeforeAction;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setRedirectionUrl(String redirectionUrl)
	{
		this.redirectionUrl = redirectionUrl;
	}

	public void setToolTip(String toolTip)
	{
		this.toolTip = toolTip;
	}


	public String getTitle()
	{
		return title;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}


	public String getId()
	{
		return id;
	}


	public void setId(String id)
	{
		this.id = id;
	}


	public String getExtensionName()
	{
		return extensionName;
	}


	public void setExtensionName(String extensionName)
	{
		this.extensionName = extensionName;
	}

	public void setIconID(String iconID)
	{
		this.iconID = iconID;
	}

	public String getIconID()
	{
		return iconID;
	}

	/** compares the display and action fields */

	public boolean equals(Object source)
	{
		// Fields outside the comparison, such as id, extensionName, iconID, the original-button
		// flag and synchronizedExecution, do not affect the result. The id still takes part
		// through getName when the name is empty.
		boolean ret = false;

		if (source == null)
			return ret;

		if (source == this)
			return true;

		// An exact class match is required, so an instance of a subclass never equals a plain
		// CustomIcon.
		if (source.getClass() != this.getClass())
			return false;

		CustomIcon other = (CustomIcon) source;

		ret = isEqual(this.getClassToExecute(), other.getClassToExecute());
		if (ret == false)
			return ret;

		ret = isEqual(this.getImagePath(), other.getImagePath());
		if (ret == false)
			return ret;

		ret = isEqual(this.getMessageBeforeAction(), other.getMessageBeforeAction());
		if (ret == false)
			return ret;

		ret = isEqual(this.getName(), other.getName());
		if (ret == false)
			return ret;

		ret = isEqual(this.getRedirectionUrl(), other.getRedirectionUrl());
		if (ret == false)
			return ret;

		ret = isEqual(this.getTitle(), other.getTitle());
		if (ret == false)
			return ret;
		
		ret = isEqual(this.getToolTip(), other.getToolTip());
		if (ret == false)
			return ret;

		ret = isEqual(this.getType(), other.getType());
		if (ret == false)
			return ret;

		return ret;
	}

	/**
	 * Performs null save isEqual
	 * 
	 * @return true if first and second are equal, false otherwise
	 */
	private boolean isEqual(Object first, Object second)
	{
		// Reference equality first covers two nulls and the same object; after that, a single null
		// or differing runtime classes give false before equals is called.
		boolean ret = (first == second);

		if (ret)
			return ret;

		if (first == null || second == null)
			return false;

		if (first.getClass() != second.getClass())
			return false;

		ret = first.equals(second);

		return ret;
	}

	public String getOriginalRibbonButtonId()
	{
		return originalRibbonButtonId;
	}


	public int hashCode()
	{
		// Sums the hash codes of the fields that equals compares, so equal icons get equal hashes;
		// only getName is null-guarded, since it may return an unset id.
		int ret = this.getClassToExecute().hashCode();

		ret = ret + this.getImagePath().hashCode();
		ret = ret + this.getMessageBeforeAction().hashCode();
		ret = ret + (this.getName() == null ? 0 : this.getName().hashCode());
		ret = ret + this.getRedirectionUrl().hashCode();
		ret = ret + this.getTitle().hashCode();
		ret = ret + this.getToolTip().hashCode();
		ret = ret + this.getType().hashCode();
		
		return ret;
	}

	public boolean isSynchronizedExecution()
	{
		return synchronizedExecution;
	}

	public void setSynchronizedExecution(boolean synchronizedExecution)
	{
		this.synchronizedExecution = synchronizedExecution;
	}

	
}
