package com.sytavia.cube.server.locale;

/**
 * Collects the search for the metadata dictionary of a session: the metadata language the user
 * chose, the dictionary found, the dictionary that fits the language of the web application, and
 * the log of the search.
 */
public class DictionaryHelperClass {

	private String metadataLanguageId;
	private CubeDictionary dictionary;
	private CubeDictionary dictionaryFromWebCubeLanguage;
	private final StringBuilder dictionaryLanguageLogger = new StringBuilder();

	public String getMetadataLanguageId() {
		return metadataLanguageId;
	}

	public void setMetadataLanguageId(String metadataLanguageId) {
		this.metadataLanguageId = metadataLanguageId;
	}

	/**
	 * @return the dictionary found, or null for the standard language
	 */
	public CubeDictionary getDictionary() {
		return dictionary;
	}

	public void setDictionary(CubeDictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * @return the dictionary that fits the language of the web application
	 */
	public CubeDictionary getDictionaryFromWebCubeLanguage() {
		return dictionaryFromWebCubeLanguage;
	}

	public void setDictionaryFromWebCubeLanguage(CubeDictionary dictionaryFromWebCubeLanguage) {
		this.dictionaryFromWebCubeLanguage = dictionaryFromWebCubeLanguage;
	}

	/**
	 * @return the log of the dictionary search, written to the debug log at its end
	 */
	public StringBuilder getDictionaryLanguageLogger() {
		return dictionaryLanguageLogger;
	}
}
