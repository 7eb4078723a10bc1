/*
 * Builds a Document for a result-list row, keeping the ResultComponent it came from alongside the
 * document id, favorite id and image name.
 */
package com.sytavia.cube.client.ui.guiObjects.document;

import com.sytavia.cube.client.common.list.ResultComponent;

public class ResultListDocument extends Document
{

	private ResultComponent resultComponent = null;
	
	public ResultListDocument(String docId, ResultComponent resultComponent, String favId, String aipName)
	{
		super(docId, null, null, favId, aipName, "");
		this.resultComponent = resultComponent;
	}

}
