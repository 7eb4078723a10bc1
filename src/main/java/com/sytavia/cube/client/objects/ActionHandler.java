/*
 * Abstract hook for document actions: declares which operations it overrides, executes a named
 * action for a set of document ids, and reacts when documents are selected.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.objects.CrossVector;

public abstract class ActionHandler {	
	public abstract CrossVector<String> getOperationsToBeOverRidden();
	
	public abstract void execute(String action, CrossVector<String> docIds);
	
	public abstract void onDocumentSelected(CrossVector<String> docIds);
}
