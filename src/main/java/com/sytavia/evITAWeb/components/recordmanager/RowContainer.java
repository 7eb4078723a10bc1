package com.sytavia.evITAWeb.components.recordmanager;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.foldermanager.IElement;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Holds one row's object, folder element and workflow item. Any of them may be null.
 */
public class RowContainer {

	private IInformationObject informationObject;
	private IElement element;
	private IWFWorkItem wfItem;
	
	public RowContainer() {
		super();
	}
	
	/**
	 * Returns null unless the stored object is a document, for example when it is a folder.
	 */
	public IDocument getDocument() {
		IDocument d = null;
		if(this.informationObject instanceof IDocument) {
			d = (IDocument) this.informationObject;
		}
		return d;
	}

	/**
	 * @return the {@link #element}
	 */
	public IElement getElement() {
		return element;
	}

	/**
	 * @return the {@link #informationObject}
	 */
	public IInformationObject getInformationObject() {
		return informationObject;
	}
	
	/**
	 * @return the wfItem
	 */
	public IWFWorkItem getWfItem() {
		return wfItem;
	}

	/**
	 * @param element the {@link #element} to set
	 */
	public void setElement(IElement element) {
		this.element = element;
	}
	/**
	 * @param informationObject the informationObject to set
	 */
	public void setInformationObject(IInformationObject informationObject) {
		this.informationObject = informationObject;
	}
	
	/**
	 * @param wfItem the wfItem to set
	 */
	public void setWfItem(IWFWorkItem wfItem) {
		this.wfItem = wfItem;
	}
}
