package com.google.gwt.user.client.ui;

/**
 * Suggest box for a list of entries separated by ";", such as "A;B;". Suggestions are made for the
 * entry after the last ";", and a taken suggestion replaces that entry and is closed with ";".
 */
public class CubeSuggestBoxWithDelimeter extends CubeSuggestBox {

	private static final char DELIMETER = ';';

	/**
	 * Wraps the text box, with suggestions from the oracle.
	 */
	public CubeSuggestBoxWithDelimeter(SuggestOracle oracle, TextBox box) {
		super(oracle, box);
	}

	@Override
	protected String getQuery(String text) {
		return text.substring(text.lastIndexOf(DELIMETER) + 1).trim();
	}

	@Override
	protected String getTextWithSuggestion(String replacement) {
		String text = getText();
		return text.substring(0, text.lastIndexOf(DELIMETER) + 1) + replacement + DELIMETER;
	}
}
