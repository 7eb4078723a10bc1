package com.sytavia.cube.client.security;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Permission - derogate this bean to create domain specific permissions.
 * 
 *
 */
public class Permission implements IsCubeSerializable{
	private static final long serialVersionUID = 4724329091771875123L;
	public static final int INSTANCE_LEVEL = 1;
	/**
	 * Values that match the type field comment: 1 for instance rights, 2 for type rights. The
	 * default of 0 matches neither and prints "UNKNOWN type".
	 */
	public static final int TYPE_LEVEL = 2;
	
	private String id = "";

	private String name = "";

	private int type = 0; // 1 instance rights, 2 type rights
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Since id starts as "", the fallback is only used after setId(null).
		if (id != null) {
			return " Permission: " + name + " <==> " + id + "type=["
					+ getTypeString() + "]";
		} else {
			return super.toString();
		}
	}

	public static String getTypeString(int i){
		if (i == INSTANCE_LEVEL)
			return "INSTANCE_LEVEL";
		else if (i == TYPE_LEVEL)
			return "TYPE_LEVEL";
		else 
			return "UNKNOWN type";
	}
	
	/**
	 * 1 instance rights, 2 type rights 
	 */
	public int getType() {
		return type;
	}
	
	private String getTypeString(){
		return getTypeString(type);
	}

	/**
	 * 1 instance rights, 2 type rights
	 *
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	
}
