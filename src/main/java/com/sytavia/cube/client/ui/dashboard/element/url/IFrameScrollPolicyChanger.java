/*
 * Maps a CSS overflow value to the iframe scrolling attribute: HIDDEN gives "no" and every other
 * value gives "yes".
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.dom.client.IFrameElement;
import com.google.gwt.dom.client.Style;

public class IFrameScrollPolicyChanger {
	public void changeScrollPolicy(IFrameElement iFrameElement, Style.Overflow overflow) {
		if (overflow == Style.Overflow.HIDDEN) {
			iFrameElement.setScrolling("no");
		} else {
			iFrameElement.setScrolling("yes");
		}
	}

}
