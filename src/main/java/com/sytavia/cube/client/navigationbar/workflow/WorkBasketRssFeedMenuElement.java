/*
 * Context menu entry that opens a WebCube link in a window. The link is built for the "wilist"
 * action with the work basket's id, plus the user's language as locale when a login result is
 * cached.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

class WorkBasketRssFeedMenuElement extends ContextMenuElement {

	final WorkBasketObject workBasket;
	final ClientCache cache;

	WorkBasketRssFeedMenuElement(
			WorkBasketTreeClickListener listener,
			AbstractImagePrototype capability, String text,
			BasicContextMenu menu, String image, String elementId,
			WorkBasketObject workBasket, ClientCache cache) {
		super(capability, text, menu, image, elementId);
		this.workBasket = workBasket;
		this.cache = cache;
	}

	@SuppressWarnings("nls")
	@Override
	public void onClick(NativeEvent theEvent) {
		// CubeURL.addParameter extends this builder in place, so the id parameter always comes
		// before the optional locale.
		StringBuilder url = CubeURL.getURIWithServerAndSystemAndAction("wilist");
		CubeURL.addParameter(url, "id", workBasket.getId());

		// Without a login return object the link is opened with no locale parameter.
		if (cache.getLoginReturnObject() != null) {
			CubeURL.addParameter(url, "locale", cache.getLoginReturnObject()
					.getLanguage());
		}

		// The URL is read from the builder only after all parameters are added.
		CubeTabPanelRoot.openWebCubeLinkInWindow(url.toString());
	}
}
