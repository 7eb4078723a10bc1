/*
 * Widget that fetches and renders the cross references of one information object.
 * loadReferencedList first shows a loading panel. It then either uses the list cached in the
 * transfer object or requests the list from CommonService and caches the reply there.
 * showCrossReferencedList replaces the content with one clickable GuiObject per renderable entry,
 * or with an empty-text label. guiObjects mirrors what is currently displayed.
 */
package com.sytavia.cube.client.main.crossreferencedlist;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CrossReferencedListObject;
import com.sytavia.cube.client.navigationbar.NavigationLoader;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.guiObjects.UndefinedGuiObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.HasOwnGroupElementStyle;

import java.util.LinkedList;

public class CrossReferencedListPanel extends Composite implements HasOwnGroupElementStyle {

	private SimplePanel sp = new SimplePanel();

	private LinkedList<GuiObject> guiObjects = new LinkedList<GuiObject>();

	public CrossReferencedListPanel() {
		this.sp.addStyleName("cross-referenced-panel");
		initWidget(sp);
	}

	public void loadReferencedList(String usedTabSession, String openerTabSession, String informationObjectID, int informationObjectType, boolean isRetention,InformationTransferObject informationTransferObject) {
		// The subsession is resolved once and captured by the callback, so the async reply renders
		// under the same session.
		final String subSession = MainEntryPoint.get().getCache().getSubSessionName(usedTabSession);

		// The loading panel stays up if the server returns null, because onSuccess then renders
		// nothing.
		this.sp.setWidget(NavigationLoader.getLoadingPanel("", "", true));
		
		// A cached list skips the server call. The first successful fetch fills that cache, so
		// later loads with the same transfer object render immediately.
		if(informationTransferObject != null && informationTransferObject.getCrossReferencedListInCache()!=null) {
			showCrossReferencedList(subSession, informationTransferObject.getCrossReferencedListInCache());
		} else {
			CommonService.Instance.getInstance().getCrossReferencedList(informationObjectID, informationObjectType, usedTabSession, openerTabSession, subSession, isRetention, new CubeAsyncCallback<CrossReferencedList>() {

				@Override
				public void onSuccess(CrossReferencedList result) {
					// Hides the global please-wait indicator before it checks the result.
					MainEntryPoint.hidePleaseWait();
					if(result!=null) {
						if(informationTransferObject != null){
							informationTransferObject.setCrossReferencedListInCache(result);
						}

						showCrossReferencedList(subSession, result);
					}

				}
			});
		}
	}

	/**
	 * Clears guiObjects first, so repeated loads do not pile up entries.
	 */
	private void showCrossReferencedList(String subSession, CrossReferencedList crossReferencedList) {
		this.guiObjects.clear();

		VerticalPanel contentPanel = new VerticalPanel();
		contentPanel.setWidth("100%");
		contentPanel.addStyleName("listTable");

		// index counts only rendered objects, giving tab indexes 200, 201 and so on in ascending
		// type order. Skipped null or undefined entries take no number. Example: type 3 with two
		// entries and type 7 with one entry get 200, 201 and 202.
		int index = 0;
		// The empty label appears only when the map has no types. A map whose entries are all
		// skipped renders an empty panel with no label.
		if(!crossReferencedList.getCrossReferencedMap().isEmpty()) {
			for (Integer typeID : crossReferencedList.getCrossReferencedMap().keySet()) {
				CrossVector<CrossReferencedListObject> referencedList = crossReferencedList.getList(typeID);
				if (referencedList != null) {
					for (CrossReferencedListObject crossReferencedListObject : referencedList) {
						if (crossReferencedListObject == null){
							continue;
						}
						GuiObject guiObject = GuiObjectHelper.createGuiObject(crossReferencedListObject, subSession);
						// Drops entries that the helper cannot map to a defined GUI object.
						if(guiObject instanceof UndefinedGuiObject){
							continue;
						}

						// The image is replaced only when the entry carries its own image path.
						if (crossReferencedListObject.getImagePath() != null) {
							guiObject.updateImage(new AbstractImagePrototype16(crossReferencedListObject.getImagePath(), crossReferencedListObject.getGUIResourceId()), crossReferencedListObject.getTooltip());
						}
						// Sinks key events so the focusable objects receive keyboard input.
						guiObject.sinkEvents(Event.ONKEYDOWN | Event.ONKEYPRESS | Event.ONKEYUP);
						guiObject.addStyleName("clickable-image");
						guiObject.setTabIndex(200+index);

						contentPanel.add(guiObject);
						this.guiObjects.add(guiObject);
						contentPanel.setCellVerticalAlignment(guiObject, VerticalPanel.ALIGN_MIDDLE);
						index ++ ;
					}
				}
			}
		} else {
			Label empty = new Label(Intl.getIntl().TXT_CROSSREFERENCED_EMPTY());
			empty.addStyleName("cross-referenced-panel-empty");
			contentPanel.add(empty);
		}

		// Clearing and then adding swaps out the loading panel for the finished content.
		this.sp.clear();
		this.sp.add(contentPanel);
	}

}
