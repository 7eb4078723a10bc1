/*
 * Abstract base for card commands that adds static helpers reading state stored as extra
 * properties on DOM objects; subclasses still supply execute.
 */
package com.sytavia.cubeHelper.client.commands.base;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cubeHelper.client.adaptivecards.AdaptiveCardPanel;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;

public abstract class CardCommand implements ICubeCommand {

  protected CardCommand() {
  }

  /**
   * Finds the panel attached to the action's card container, returning null when the container or
   * its panel property is absent.
   */
  protected final static AdaptiveCardPanel retrieveCardPanel(final CardAction<?> cardAction) {
    final Element cardContainer = cardAction.getCardContainer();

    return retrieveCardPanelNative(cardContainer);

  }

  private static native AdaptiveCardPanel retrieveCardPanelNative(final Element cardContainer) /*-{

		if(!cardContainer || !cardContainer.$$adaptiveCardPanel){
			return null;
		}

		return cardContainer.$$adaptiveCardPanel;
  }-*/;

  /**
   * Returns the browser's current window.event only when its source element's host carries the
   * custom-handler-fired flag; otherwise, including when there is no current event, returns null.
   */
  public static native NativeEvent getCurrentCustomEvent() /*-{
		if (window && window.event && window.event.srcElement
				&& window.event.srcElement.$$host && window.event.srcElement.$$host.$$didCustomEventHandlerFire) {
			return window.event;
		} else {
			return null;
		}
  }-*/;

}
