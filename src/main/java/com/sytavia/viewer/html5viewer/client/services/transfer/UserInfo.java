/*
 * Holds the viewing user's identity, date format, default colors for arrows, freehand lines,
 * markers and rectangles, a ViewingUserRights object and an alternative viewing mode. Most string
 * setters pass their value through getValueWithoutNull, so those fields never hold null, but
 * setRoleName and setUserId store their argument as given. getFullName combines the first, last
 * and user names, and toString prints most fields for debugging.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class UserInfo implements IsCubeSerializable {
	private static final long serialVersionUID = 2270809394557048217L;
	
	private String userName = "";
	private String userId = "";
	private String roleName = "";
	private String mail = "";
	private String userOperatingSystem = "";
	private String firstName = "";
	private String lastName = "";
	private String dateFormat = "";
	/**
	 * Each color field starts with its own Color instance. toString calls toString on every color
	 * and on rights, so these fields must stay non-null whenever toString is used.
	 */
	private Color defaultArrowColor = new Color(0xFF, 0x0, 0x0);
	private Color defaultFreehandlineColor = new Color(0x0, 0x0, 0x0);
	private Color defaultMarkerColor = new Color(0xFF, 0xFF, 0x0);
	private Color defaultRectangleColor = new Color(0xFF, 0x0, 0x0);
	/**
	 * Created together with this object and has no setter; callers reach it only through
	 * getRights.
	 */
	private ViewingUserRights rights = new ViewingUserRights();
	/**
	 * Has no initializer, so it is 0 until setAlternativeViewingMode is called.
	 */
	private int alternativeViewingMode;
	
	
	
	public UserInfo() { 
	}
	
	
	public Color getDefaultArrowColor() {
		return defaultArrowColor;
	}

	public void setDefaultArrowColor(Color arrowColor) {
		this.defaultArrowColor = arrowColor;
	}

	public Color getDefaultFreehandlineColor() {
		return defaultFreehandlineColor;
	}

	public void setDefaultFreehandlineColor(Color freehandlineColor) {
		this.defaultFreehandlineColor = freehandlineColor;
	}

	public Color getDefaultMarkerColor() {
		return defaultMarkerColor;
	}

	public void setDefaultMarkerColor(Color markerColor) {
		this.defaultMarkerColor = markerColor;
	}

public String getUserName() {
		return userName;
	}

	/**
	 * Returns "Last, First (userName)" only when both names are non-empty; for example, last "L",
	 * first "F" and user "u" give "L, F (u)". If either name is empty, only the user name is
	 * returned.
	 */
	public String getFullName() {
		if(getLastName() != null && !getLastName().isEmpty() && getFirstName() != null && !getFirstName().isEmpty()) {
				return getLastName()+", "+ getFirstName()+" ("+getUserName()+")";
			} else {
				return getUserName();
			}
	}
	
	public void setUserName(String userName) {
		this.userName = getValueWithoutNull(userName);
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = getValueWithoutNull(mail);
	}
	public String getUserOperatingSystem() {
		return userOperatingSystem;
	}
	public void setUserOperatingSystem(String userOperatingSystem) {
		this.userOperatingSystem = getValueWithoutNull(userOperatingSystem);
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = getValueWithoutNull(firstName);
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = getValueWithoutNull(lastName);
	}
	public String getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(String dateFormat) {
		this.dateFormat = getValueWithoutNull(dateFormat);
	}
	
	/**
	 * Maps null to the empty string and returns any other value unchanged, which keeps the isEmpty
	 * calls in getFullName from running on null.
	 */
	private String getValueWithoutNull(String s){
		if(s == null)
			s = "";
		return s;
	}



	public ViewingUserRights getRights() {
		return rights;
	}
	
	public String getRoleName() {
		return roleName;
	}


	/**
	 * Unlike most string setters, this one stores null as given, and toString then prints "null"
	 * for it.
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public void setAlternativeViewingMode(int alternativeViewingMode) {
		this.alternativeViewingMode = alternativeViewingMode;
	}

	public int getAlternativeViewingMode() {
		return alternativeViewingMode;
	}


	/**
	 * Appends each field on its own line; userId and alternativeViewingMode are left out. A color
	 * set to null through its setter makes this method throw NullPointerException, because
	 * toString is called on each color explicitly.
	 */
	@Override
	public String toString() {
		StringBuilder dString = new StringBuilder("UserInfo:{");
		
		dString.append("\nuserName =").append(userName);
		dString.append("\nroleName =").append(roleName);
		dString.append("\nmail =").append(mail);
		dString.append("\nuserOperatingSystem =").append(userOperatingSystem);
		dString.append("\nfirstName =").append(firstName);
		dString.append("\nlastName =").append(lastName);
		dString.append("\ndateFormat =").append(dateFormat);
		dString.append("\nrights =").append(rights.toString());
		dString.append("\ndefaultArrowColor =").append(defaultArrowColor.toString());
		dString.append("\ndefaultFreehandlineColor =").append(defaultFreehandlineColor.toString());
		dString.append("\ndefaultMarkerColor =").append(defaultMarkerColor.toString());
		dString.append("\ndefaultRectangleColor =").append(defaultRectangleColor.toString());
		dString.append("}");
		return dString.toString();
	}


	public Color getDefaultRectangleColor() {
		return defaultRectangleColor;
	}


	public void setDefaultRectangleColor(Color defaultRectangleColor) {
		this.defaultRectangleColor = defaultRectangleColor;
	}

	public String getUserId() {
		return userId;
	}

	

	/**
	 * Stores the argument without the null-to-empty mapping, so getUserId returns null after
	 * setUserId(null).
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
