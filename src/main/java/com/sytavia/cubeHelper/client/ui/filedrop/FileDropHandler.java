package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;

/**
 * Wires the native drag events of one element to overridable methods. A true return from a handler
 * calls preventDefault.
 */
public class FileDropHandler {

    private File selectedFile;

    private Element dropElement;

    public FileDropHandler(Element element) {
        super();

        this.dropElement = element;

        addEvents(element);
    }

    public Element getDropElement() {
        return dropElement;
    }

    public void setSelectedFile(File file) {
        this.selectedFile = file;
    }

    public File getSelectedFile() {
        return selectedFile;
    }

    public boolean isFileSelected() {
        return getSelectedFile() != null;
    }

    public void clearFileSelection() {
        setSelectedFile(null);
    }

    /**
     * Listeners call the Java methods of this handler. preventDefault sits in
     * finally, so it runs only when the handler returned true; if the handler throws, prevent
     * stays false.
     */
    private native void addEvents(Element sourceElement)
    /*-{
    	var self = this;
    	var onDragEnterEvent = function(e) { return self.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropHandler::onDragEnter(Lcom/google/gwt/user/client/Event;)(e); };
    	var onDragOverEvent = function(e) { return self.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropHandler::onDragOver(Lcom/google/gwt/user/client/Event;)(e); };
    	var onDragLeaveEvent = function(e) { return self.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropHandler::onDragLeaveImpl(Lcom/google/gwt/user/client/Event;)(e); };
    	var onDropEvent = function(e) { return self.@com.sytavia.cubeHelper.client.ui.filedrop.FileDropHandler::onDrop(Lcom/google/gwt/user/client/Event;)(e); };
    	sourceElement.addEventListener('dragenter', function(e) {
    		var prevent = false;
    		try {
    			prevent = onDragEnterEvent.apply(this, [e]);
    		} finally {
    			if (prevent) {
    				e.preventDefault();
    			}
    		}
    		return !prevent;
    	}, false);
    	sourceElement.addEventListener('dragover', function(e) {
    		var prevent = false;
    		try {
    			prevent = onDragOverEvent.apply(this, [e]);
    		} finally {
    			if (prevent) {
    				e.preventDefault();
    			}
    		}
    		return !prevent;
    	}, false);
    	sourceElement.addEventListener('dragleave', function(e) {
    		var prevent = false;
    		try {
    			prevent = onDragLeaveEvent.apply(this, [e]);
    		} finally {
    			if (prevent) {
    				e.preventDefault();
    			}
    		}
    		return !prevent;
    	}, false);
    	sourceElement.addEventListener('drop', function(e) {
    		var prevent = false;
    		try {
    			prevent = onDropEvent.apply(this, [e]);
    		} finally {
    			if (prevent) {
    				e.preventDefault();
    			}
    		}
    		return !prevent;
    	}, false);
		return;
    }-*/;

    /**
     * Sets the cursor feedback: "copy" when dropping is allowed, "none" otherwise.
     */
    public native void setDropEffectPossible(Event event, boolean isPossible)
    /*-{
		event.dataTransfer.dropEffect = (isPossible ? 'copy' : 'none');   
    }-*/;

    protected boolean onDragEnter(Event event) {
        return false;
    }

    protected boolean onDragOver(Event event) {
        return false;
    }

    /**
     * dragleave also fires when moving over child elements, so onDragLeave only runs once the
     * cursor is really outside dropElement.
     */
    protected boolean onDragLeaveImpl(Event event) {
        if (!CubeDOM.isMouseCursorPositionInElement(event, dropElement, true)) {
            return onDragLeave(event);
        }
        return false;
    }

    protected boolean onDragLeave(Event event) {
        return false;
    }

    protected boolean onDrop(Event event) {
        return false;
    }
}
