/*
 * Holds one user favorite in memory: a generated UUID id, a name and action kept encoded through
 * EvitaWebHelper, a type code string, display flags and the result-list settings of a
 * FavoritePreference. Favorites loads and creates these objects and keeps them in its maps. commit
 * hands the object back to FavoriteHelper to update its database row, using the session given at
 * construction. The static getDate pair converts between a Date and its eight-digit yyyyMMdd text
 * form.
 */
package com.sytavia.evITAWeb.framework.favorites;

import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;

public class Favorite implements IFavorite {

	private static final Logger LOG = Logger.getLogger(Favorite.class);

	private String action;
	private String id;
	private String name;
	private FavoritePreference preference;
	private int typeInt;
	private IFavorite.EnumFavoriteType type;
	private String favoriteType;
	private Date insertiondate;
	private LayoutObject layoutObject;
	private String customIconID;
	private boolean bAddToHomePage;

	
	private boolean visible;
	private WebSession webSession = null;

	/**
	 * Sets the defaults every new favorite starts with: a fresh random id, type code "1", no
	 * custom icon, UNKNOWN type, the current time as insertion date, visible, and not on the home
	 * page.
	 */
	public Favorite(WebSession webSession) {
		this.id = UUID.randomUUID().toString(); //every Favorite has a unique id
		this.preference = new FavoritePreference();
		this.favoriteType = "1";
		this.customIconID = "";
		this.type = IFavorite.EnumFavoriteType.UNKNOWN;
		this.insertiondate = new Date();
		this.typeInt = 0;
		this.visible = true;
		this.bAddToHomePage = false;
		this.webSession = webSession;
	}

	/**
	 * Same defaults as the session constructor, but the session stays null, so commit passes a
	 * null session to FavoriteHelper.
	 */
	public Favorite() {
		this.id = UUID.randomUUID().toString();
		this.preference = new FavoritePreference();
		this.favoriteType = "1";
		this.customIconID = "";
		this.type = IFavorite.EnumFavoriteType.UNKNOWN;
		this.insertiondate = new Date();
		this.typeInt = 0;
		this.visible = true;
		this.bAddToHomePage = false;
	}

	public static Favorite createNewFavorite(WebSession webSession) {
		return new Favorite(webSession);
	}

	@Override
	public FavoritePreference getResultListSettings() {
		return preference;
	}

	@Override
	public String getName() {
		// The name field holds the encoded form written by setName, so it is decoded on every
		// read.
		return EvitaWebHelper.decode(this.name);
	}

	@Override
	public String getID() {
		return this.id;
	}

	public String getAction() {
		return EvitaWebHelper.decode(this.action);
	}

	public boolean isAddToHomePage() {
		return bAddToHomePage;
	}

	public String getFavoriteType() {
		return this.favoriteType;
	}

	public String getCustomIconID() {
		return this.customIconID;
	}

	/**
	 * A type code of "2", compared ignoring case, marks an MRU list entry; any other code,
	 * including the default "1", does not.
	 */
	public boolean isMRUListEntry() {
		if (this.favoriteType.equalsIgnoreCase("2")) {
			return true;
		} else {
			return false;
		}
	}

	public void setName(String name) {
		this.name = EvitaWebHelper.encode(name);
	}
	
	/**
	 * Replaces the generated UUID with the given id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setAction(String action) {
		this.action = EvitaWebHelper.encode(action);
	}

	public void setAddToHomePage(boolean flag) {
		this.bAddToHomePage = flag;
	}

	public void setFavoriteType(String favoriteType) {
		this.favoriteType = favoriteType;
	}

	public void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}

	public void setPreference(FavoritePreference preference) {
		this.preference = preference;
	}

	@Override
	public String toString() {
		// Prints the stored encoded name and action and the typeInt field, not the decoded values
		// or the enum type.
		return "Favorite [action=" + action + ", id=" + id + ", name=" + name + ", preference=" + preference
				+ ", type=" + typeInt + ", favoriteType=" + favoriteType + ", insertiondate=" + insertiondate
				+ ", layoutObject=" + layoutObject + ", customIconID=" + customIconID + ", bAddToHomePage="
				+ bAddToHomePage + "]";
	}

	public Date getInsertionDate() {
		return insertiondate;
	}

	public void setInsertiondate(Date insertiondate) {
		this.insertiondate = insertiondate;
	}

	public LayoutObject getLayoutObject() {
		return layoutObject;
	}

	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
	}

	public static String getDate(Date date) {
		String sdate = null;
		if (date != null) {
			// A new formatter is made per call because SimpleDateFormat keeps mutable state and is
			// not safe to share across threads; a null date gives null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			sdate = sdf.format(date);
		}
		return sdate;
	}

	public static Date getDate(String sdate) {
		Date date = null;
		try {
			// Null or empty text yields null without parsing; text that does not match yyyyMMdd is
			// logged and also yields null instead of throwing.
			if (sdate != null && sdate.length() > 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				date = sdf.parse(sdate);
			}
		} catch (ParseException e) {
			LOG.error("", e);
		}
		return date;
	}

	/**
	 * Get the action as it is stored, without decoding.
	 * 
	 * @return Encoded action.
	 */
	public String getEncodedAction() {
		return this.action;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean value) {
		this.visible = value;
	}

	public EnumFavoriteType getType() {
		return this.type;
	}

	public void setType(EnumFavoriteType type) {
		this.type = type;
	}

	public void commit() throws EvitaWebException {
		// Passes false as the last flag, whereas Favorites.add passes true when it first writes a
		// favorite.
		FavoriteHelper.updateFavoriteInDB(this.webSession, this, false);
	}

}
