package com.sytavia.cube.server.locale;

import com.sytavia.blueline.metaDataComponents.IDictionary;

import java.util.Objects;

/**
 * A dictionary of the document server (the translation of metadata into one language) with the
 * language id it is chosen by; the dictionary may be missing for an unknown id.
 */
public class CubeDictionary {

	private final String languageID;
	private final IDictionary dictionary;

	/**
	 * @param languageID the language id (LCID) of the dictionary
	 * @param dictionary the dictionary, may be null
	 */
	public CubeDictionary(String languageID, IDictionary dictionary) {
		this.languageID = languageID;
		this.dictionary = dictionary;
	}

	public String getLanguageID() {
		return languageID;
	}

	/**
	 * @return the dictionary of the document server, or null
	 */
	public IDictionary getDictionary() {
		return dictionary;
	}

	/**
	 * @return the id of the dictionary, or null without dictionary
	 */
	public String getId() {
		return dictionary == null ? null : dictionary.getId();
	}

	/**
	 * @return the sub type of the dictionary (empty for the standard dictionary of a language)
	 */
	public String getSubType() {
		return dictionary == null ? null : dictionary.getSubType();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CubeDictionary)) {
			return false;
		}
		CubeDictionary other = (CubeDictionary) obj;
		return Objects.equals(languageID, other.languageID) && Objects.equals(getId(), other.getId());
	}

	@Override
	public int hashCode() {
		return Objects.hash(languageID, getId());
	}
}
