package com.sytavia.additionalelements.client;

/**
 * The content entered in the editor of an additional element, handed to
 * {@link AdditionalElementsController#onApply(AdditionalElementsEditorData, com.sytavia.cubeHelper.client.CubeHandler)}.
 */
public class AdditionalElementsEditorData {

	private String content;

	/**
	 * @param content the entered content
	 */
	public AdditionalElementsEditorData(String content) {
		this.content = content;
	}

	/**
	 * @return the entered content
	 */
	public String getContent() {
		return content;
	}
}
