package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.IFrameElement;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;

/**
 * Internet Explorer variant: re-appends the iframe after changing its scroll policy.
 *
 */
public class IEIFrameScrollPolicyChanger extends IFrameScrollPolicyChanger {
	@Override
	public void changeScrollPolicy(IFrameElement iFrameElement, Style.Overflow overflow) {
		// Re-adding the iframe after setting the scrolling attribute, so that Internet Explorer
		// applies the new scroll policy.
		super.changeScrollPolicy(iFrameElement, overflow);

		// only remove/append when the iframe already has a parent
		if (iFrameElement.hasParentElement()) {
			GWT.log("(re)appending iframe in Internet Explorer..");
			Node parent = iFrameElement.getParentNode();
			parent.removeChild(iFrameElement);
			parent.appendChild(iFrameElement);
		}
	}
}
