/*
 * Expandable header widget for one record's tree. It shows a folder image, the root label and a
 * corner button that passes clicks to an optional cover-sheet handler. It creates a RecordTree for
 * the component in its constructor. init must then be called with a TreeContainer before the tree
 * widget is added as content. destroy releases the tree and all references.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.WidgetExpandContainer;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RecordTreeRoot extends WidgetExpandContainer implements IsDestroyable{

	/**
	 * Fetched once when the class loads, so MainEntryPoint.get() must already be usable at that
	 * point.
	 */
	private static final Images images = MainEntryPoint.get().getImages();

	RecordTree tree = null;
	RecordComponent recordComponent;
	private Widget coverButton;

	public RecordTreeRoot(final RecordComponent recordComponent, final ClickHandler coverSheetHandler, String rootNodeLabel){
		super(images.folder().createImage(), rootNodeLabel ,null);
		// The button is added even when coverSheetHandler is null; clicks then do nothing.
		coverButton = this.addCornerImage(images.subtabDescriptorsShowSmall(), Intl.getIntl().TXT_RECORD_TOOLTIP_SHOW_COVERSHEET(), new ClickHandler() {
			// cover sheet
			@Override
			public void onClick(ClickEvent event) {
				if (coverSheetHandler != null) {
					coverSheetHandler.onClick(event);
				}
			}
		});
		this.addStyleName("cube-record-root");

		this.recordComponent = recordComponent;

		tree = new RecordTree(recordComponent);
	}

	public void init(TreeContainer treeContainer){

		// The tree is initialised before its widget is read and added.
		tree.init(treeContainer);
		this.addContent(tree.getTreeWidget());
	}

	public RecordTree getTree(){
		return tree;
	}

	public RecordComponent getRecordComponent() {
    	return recordComponent;
    }

	public void setCoverButtonVisible(boolean visible) {
		if (coverButton != null)
			coverButton.setVisible(visible);
	}

	public void setFocus() {
		// Focuses the cover button when there is one, otherwise the root element itself.
		if (coverButton != null)
			coverButton.getElement().focus();
		else 
			this.getElement().focus();
	}

	@Override
	public void destroy() {

		// The tree is released first; super.destroy runs last, after the fields are cleared.
		MemoryCleaner.clearReferences(tree);

		this.tree = null;
		this.recordComponent = null;
		this.coverButton = null;

		super.destroy();
	}

}
