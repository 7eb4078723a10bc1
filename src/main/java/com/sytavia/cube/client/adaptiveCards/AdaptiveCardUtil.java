package com.sytavia.cube.client.adaptiveCards;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.common.adaptivecards.AdaptiveCardCommandFactory;
import com.sytavia.cubeHelper.client.adaptivecards.AdaptiveCardController;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;

/**
 * Entry for card actions raised by adaptive cards that scripts render, such as those of the grid
 * view.
 */
public final class AdaptiveCardUtil {

	private AdaptiveCardUtil() {
	}

	/**
	 * Runs the card action with the client's card commands; the tab session names the tab of the
	 * card and is not needed for the commands.
	 */
	public static void manageAdaptiveCards(JavaScriptObject cardAction, String tabSession) {
		CardAction<?> action = cardAction.cast();
		AdaptiveCardController.get().invoceAction(action, AdaptiveCardCommandFactory.get());
	}
}
