/*
 * Keeps one session user's favorites in three maps that must stay in step: by id, by decoded name,
 * and by integer position. The constructor loads every row of user_favorites for the user with
 * type code "1", ordered by name. add, remove, update and removeFavorites change the maps; all of
 * them except update change the database as well. Names are kept unique within the name map, and
 * generateSuggestionName builds a free name when one is missing or taken. SQL text is built by
 * concatenation, with single quotes doubled by escapeSqlLiteral.
 */
package com.sytavia.evITAWeb.framework.favorites;

import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Favorites {

	public static final String FAV_NAME = "favname";

	private Map<String, Favorite> idsMap;
	private Map<String, Favorite> namesMap;
	/**
	 * A TreeMap, so positions iterate in ascending order; positions start at 0 after loading, and
	 * gaps appear after removals.
	 */
	private Map<Integer, Favorite> orderedMap;
	private WebSession webSession = null;
	protected PreferencesDBManager preferencesDBManager;

	public Favorites(WebSession webSession) throws EvitaWebException {
		this.idsMap = new HashMap<String, Favorite>();
		this.namesMap = new HashMap<String, Favorite>();
		this.orderedMap = new TreeMap<Integer, Favorite>();
		this.webSession = webSession;

		this.preferencesDBManager = webSession.getEvitaWebSession().getPreferencesDBManager();

		init();
	}

	public void add(Favorite o) throws EvitaWebException {
		if (o == null) {
			return;
		}
		// check existance of the favorite item in DB
		if (FavoriteHelper.ifFavoriteAlreadyExists(this.webSession, o)) {
			return;
		}

		String name = o.getName();
		// A missing name, or one already in use, is replaced: e.g. a second "Report" becomes
		// "Report_1", or "Report_2" if that is also taken.
		if (name == null || "".compareTo(name) == 0 || namesMap.containsKey(name)) {
			name = generateSuggestionName(name, o.getType().getValue());
			o.setName(name);
		}

		// The name is still taken only when all 999 suggestions were in use, since
		// generateSuggestionName then returns its last candidate.
		if (namesMap.containsKey(name)) {
			throw new EvitaWebException("Favorite already exists");
		}

		// The position is one past the largest key, so with keys 0, 1 and 2 the new favorite goes
		// to 3; an empty map gives 1. The in-memory maps are filled before the database insert.
		orderedMap.put(getNextIntegerForOrderedMap(), o);
		namesMap.put(name, o);
		idsMap.put(o.getID(), o);

		FavoriteHelper.updateFavoriteInDB(this.webSession, o, true);
	}

	private Integer getNextIntegerForOrderedMap() {
		int maxNumber = 0;
		Set<Integer> keysSet = orderedMap.keySet();
		for (Integer intKey : keysSet) {
			if (intKey > maxNumber) {
				maxNumber = intKey;
			}
		}
		return maxNumber + 1;
	}

	public String generateSuggestionName(String favname, int favType) {
		if (favname == null || favname.compareTo("") == 0 || namesMap.containsKey(favname)) {
			String suggestedName = "";
			String baseName = FAV_NAME + " ";

			// Tries suffixes 1 to 999 and stops at the first name not in namesMap; blank names use
			// the type-based label, and other names get _i appended.
			for (int i = 1; i < 1000; i++) {
				if (favname == null || favname.compareTo("") == 0) {
					suggestedName = generateSuggestionNameByFavoriteType(baseName + i, favType, " ", i);
				} else {
					suggestedName = favname + "_" + i;

					// Cuts the base name so the result is exactly 100 characters: with i = 7 the
					// first 98 characters are kept and "_7" is added. Because the untrimmed name
					// exceeded 100, the base is always long enough for the substring.
					if (suggestedName.length() > 100) {
						String sID = String.valueOf(i);
						int idLength = sID.length();
						int usedLength = 99 - idLength;

						suggestedName = favname.substring(0, usedLength) + "_" + i;
					}

				}

				if (!namesMap.containsKey(suggestedName))
					break;
			}

			return suggestedName;
		} else {
			return favname;
		}
	}

	public Iterator<Integer> getSortedKeyNumbers() {
		return orderedMap.keySet().stream().sorted().iterator();
	}

	public Favorite get(int i) {
		return orderedMap.get(i);
	}

	public IFavorite get(String name) {
		return namesMap.get(name);
	}

	/**
	 * Returns a Favorite object made for the given favorites id
	 * 
	 * @param objectId the object id of the favorite
	 * @return the favorite, or null if the database has no entry for it
	 */
	public Favorite getDBEntryById(String objectId) throws EvitaWebException {

		SQLHelper sqlHelper = this.preferencesDBManager.getSqlHelper();
		List maps = null;

		DBTable table = Database.getTable("user_favorites");
		String query = table.generateSelectAllQuery();
		query = query + " where " + "objectid" + "='" + escapeSqlLiteral(objectId) + "'";

		try {
			maps = sqlHelper.executeSQLQueryStatement(query, table);
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}

		// Only the first matching row is turned into a Favorite, and the result is not put into
		// the maps.
		if (!maps.isEmpty()) { // The favorite exists in the database
			return FavoriteHelper.makeFavorite(this.webSession, (Map) maps.get(0));
		} else {
			return null;
		}
	}

	public Favorite getFavoriteById(String id) {
		return idsMap.get(id);
	}

	public void remove(Favorite o) throws EvitaWebException {
		if (o == null) {
			return;
		}

		String name = o.getName();
		String id = o.getID();

		namesMap.remove(name);
		idsMap.remove(id);
		// Removes the first entry whose value equals o, which for Favorite means the same object,
		// leaving a gap in the positions.
		orderedMap.values().remove(o);

		try {
			// The maps change first, so if the delete fails with a SQLException the favorite is
			// gone from memory, but the wrapped exception still reaches the caller.
			this.preferencesDBManager.getSqlHelper().deleteFavorite(o.getID());
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}
	}

	public int size() {
		return orderedMap.size();
	}

	private String generateSuggestionNameByFavoriteType(String baseName, int favType, String connector, int i) {
		String returnName = baseName;
		// Codes 1, 2, 3, 4, 5, 6 and 10 each map to a localized label, e.g. type 4 with i = 3
		// gives the folder label followed by " 3"; any other code keeps the given base name, such
		// as "favname 3".
		if (favType == 1) {
			// document by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_FAV_NAME_DOC")
					+ connector + i;
		} else if (favType == 6) {
			// workitem by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_FAV_NAME_WORKITEM")
					+ connector + i;
		} else if (favType == 2) {
			// document search result by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(),
					"TXT_FAV_NAME_DOCSEARCHRESULT") + connector + i;
		} else if (favType == 3) {
			// workflow search result by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(),
					"TXT_FAV_NAME_WFSEARCHRESULT") + connector + i;
		} else if (favType == 4) {
			// folder by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_FAV_NAME_FOLDER")
					+ connector + i;
		} else if (favType == 5) {
			// document hitlist by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_FAV_NAME_DOCHITLIST")
					+ connector + i;
		} else if (favType == 10) {
			// task by favname
			returnName = EvitaWebHelper.getLocalizedText(this.webSession.getLocalization(), "TXT_FAV_NAME_TASK")
					+ connector + i;
		}

		return returnName;
	}

	private void init() throws EvitaWebException {
		String userId = this.webSession.getUserPreferences().getUserId();

		this.orderedMap = new TreeMap<Integer, Favorite>();
		this.namesMap = new HashMap<String, Favorite>();
		this.idsMap = new HashMap<String, Favorite>();

		DBTable table = Database.getTable("user_favorites");
		String query = table.generateSelectAllQuery();
		query = query + " where " + "userid" + "='" + escapeSqlLiteral(userId) + "' and "
				+ "favoritetype" + "='" + "1" + "' order by "
				+ "name";

		SQLHelper sqlHelper = this.preferencesDBManager.getSqlHelper();

		List maps = null;
		try {
			maps = sqlHelper.executeSQLQueryStatement(query, table);
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}

		int i = 0;
		// Positions follow the query's name order starting at 0; if two rows share a decoded name,
		// namesMap keeps the later one.
		for (Object element : maps) {
			Map dataRecord = (Map) element;
			Favorite o = FavoriteHelper.makeFavorite(this.webSession, dataRecord);
			orderedMap.put(i, o);
			namesMap.put(o.getName(), o);
			idsMap.put(o.getID(), o);
			i++;
		}
	}

	// Doubles single quotes so the value cannot end the SQL string literal
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Keeps the favorite's position by replacing the value of the ordered entry with the same id;
	 * nothing is written to the database.
	 */
	public void update(Favorite f) {
		namesMap.put(f.getName(), f);
		idsMap.put(f.getID(), f);

		for (Map.Entry<Integer, Favorite> favorite : orderedMap.entrySet()) {
			if (favorite.getValue().getID().equals(f.getID())) {
				favorite.setValue(f);
			}
		}
	}

	public void removeFavorites(List<String> documentIDs) {
		List<String> uniqueKeys = new ArrayList<String>();
		// Each document id is reduced to its unique key, and any favorite whose decoded action
		// contains one of those keys is dropped from all three maps.
		for (String docID : documentIDs) {
			DocumentID documentID = new DocumentID(docID);
			uniqueKeys.add(documentID.getUniqueKey());
		}

		List<IFavorite> favoritesToDelete = new ArrayList<IFavorite>();
		for (String key : uniqueKeys) {
			for (Map.Entry<String, Favorite> favorite : idsMap.entrySet()) {
				if (favorite.getValue().getAction().contains(key)) {
					favoritesToDelete.add(favorite.getValue());
				}
			}
		}

		for (IFavorite favorite : favoritesToDelete) {
			namesMap.remove(favorite.getName());
			idsMap.remove(favorite.getID());
			orderedMap.values().remove(favorite);
		}

		// The database delete uses the keys themselves, not the ids of the favorites found in
		// memory.
		preferencesDBManager.getSqlHelper().deleteFavorites(uniqueKeys);
	}

	public Map<String, Favorite> getIdsMap() {
		return idsMap;
	}

}
