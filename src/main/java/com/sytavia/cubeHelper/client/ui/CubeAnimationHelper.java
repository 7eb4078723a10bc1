package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cubeHelper.client.CubeHandler;

public class CubeAnimationHelper {

    private CubeAnimationHelper() {
        // prevent instance creation
    }

    /**
     * Reflows first, then clears the animation name under every vendor prefix so a running
     * animation stops. A null element is ignored.
     */
    public native static void stopAnimation(JavaScriptObject animatedElement) /*-{
        if (animatedElement) {
            animatedElement.offsetWidth = animatedElement.offsetWidth; // trigger reflow
            animatedElement.style.mozAnimationName = 'none'; // stop Moz animation
            animatedElement.style.webkitAnimationName = 'none'; // stop Webkit animation
            animatedElement.style.animationName = 'none'; // stop W3C-compliant browsers animation
        }
    }-*/;

    /**
     * Reading offsetWidth forces layout, so later class changes start from the current styles.
     */
    public native static void triggerReflow(JavaScriptObject animatedElement) /*-{
        if (animatedElement) {
            // trigger reflow...
            animatedElement.offsetWidth = animatedElement.offsetWidth;
        }
    }-*/;

    public native static void runCssTransition(JavaScriptObject animatedElement, String cssClass, boolean removeClassFromElement) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::runCssTransition(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;ZLcom/sytavia/cubeHelper/client/CubeHandler;)(animatedElement, cssClass, removeClassFromElement, null);
    }-*/;

    /**
     * reverse only changes how the class is appended (directly onto className, or by split and
     * join); no other behavior differs.
     */
    public native static void runCssTransition(JavaScriptObject animatedElement, String cssClass, boolean removeClassFromElement, CubeHandler onFinishedHandler) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::runCssTransition(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;ZLcom/sytavia/cubeHelper/client/CubeHandler;Z)(animatedElement, cssClass, removeClassFromElement, onFinishedHandler, false);
    }-*/;

    /**
     * Run a CSS3 transition.
     *
     * @param animatedElement The {@link JavaScriptObject frame} to animate CSS3.
     * @param cssClass the css class to fade.
     * @param removeClassFromElement if set to {@code true}.
     * @param onFinishedHandler the {@link CubeHandler cube handler} to finish.
     * @param reverse true will reverse the on finished handler
     */
    public native static void runCssTransition(JavaScriptObject animatedElement, String cssClass, boolean removeClassFromElement,
            final CubeHandler onFinishedHandler, boolean reverse) /*-{
        if (animatedElement) {
            animatedElement.offsetWidth = animatedElement.offsetWidth;
            var cssList = null;
            if (reverse) {
                animatedElement.className += " " + cssClass;
                cssList = (animatedElement.className || "").split(" ");
            } else {
              cssList = (animatedElement.className || "").split(" ");
              cssList.push(cssClass);
            }
            animatedElement.className = cssList.join(" ");

            var transitionEvent = @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::getValidBrowserTransitionEndEvent()();
            
            var fireCubeHandler = function() {
                if (onFinishedHandler) {
                    onFinishedHandler.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()();
                }
            };
            
            if (transitionEvent) {
                var removeEndHandler = function() {
                    animatedElement[transitionEvent] = null;
                    fireCubeHandler();
                };
                animatedElement[transitionEvent] = removeEndHandler;
            } else {
                fireCubeHandler();
            }
            
            if (removeClassFromElement) {
                var cssList = (animatedElement.className || "").split(" ");
                for (var cssClassIndex = 0; cssClassIndex < cssList.length; cssClassIndex++) {
                    if (cssList[cssClassIndex] === cssClass) {
                        cssList.splice(cssClassIndex, 1);
                        cssClassIndex--;
                    }
                }

                animatedElement.className = cssList.join(" ");
            }
        }
    }-*/;

    /**
     * Run a CSS3 transition in reversed mode.
     *
     * @param animatedElement The {@link JavaScriptObject frame} to animate CSS3.
     * @param cssClass the css class to fade.
     */
    public native static void transitionBack(JavaScriptObject animatedElement, String cssClass) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::transitionBack(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;Lcom/sytavia/cubeHelper/client/CubeHandler;)(animatedElement, cssClass, null);
    }-*/;

    /**
     * Run a CSS3 transition in reversed mode.
     *
     * @param animatedElement The {@link JavaScriptObject frame} to animate CSS3.
     * @param cssClass the css class to fade.
     * @param onFinishedHandler the {@link CubeHandler cube handler} to finish.
     */
    public native static void transitionBack(JavaScriptObject animatedElement, String cssClass, final CubeHandler onFinishedHandler) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::runCssTransition(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;ZLcom/sytavia/cubeHelper/client/CubeHandler;Z)(animatedElement, cssClass, false, onFinishedHandler, true);
    }-*/;

    public native static void runCssAnimation(JavaScriptObject animatedElement, String cssClass, boolean removeClassFromElement) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::runCssAnimation(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;ZLcom/sytavia/cubeHelper/client/CubeHandler;)(animatedElement, cssClass, removeClassFromElement, null);
    }-*/;

    public native static void runCssAnimation(JavaScriptObject animatedElement, String cssClass, final boolean removeClassFromElement, final CubeHandler onFinishedHandler) /*-{
        @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::runCssAnimation(Lcom/google/gwt/core/client/JavaScriptObject;Ljava/lang/String;ZLcom/sytavia/cubeHelper/client/CubeHandler;Z)(animatedElement, cssClass, removeClassFromElement, onFinishedHandler, false);
    }-*/;

    public native static void runCssAnimation(JavaScriptObject animatedElement, String cssClass, final boolean removeClassFromElement, final CubeHandler onFinishedHandler, boolean reverse) /*-{
        if (animatedElement) {
            animatedElement.offsetWidth = animatedElement.offsetWidth;
            if (reverse) {
              var cssList = (animatedElement.className || "").split(" ");
              cssList.push(cssClass);
              animatedElement.className = cssList.join(" ");
            } else {
              animatedElement.className += " " + cssClass;
            }

            var fireOnFinished = function() {
                if (onFinishedHandler) {
                    onFinishedHandler.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()();
                }
            };
            var animationEvent = @com.sytavia.cubeHelper.client.ui.CubeAnimationHelper::getValidBrowserAnimationEndEvent()();
            if (animationEvent) {
                var removeEndHandler = function() {
                    animatedElement[animationEvent] = null;
                    fireOnFinished();
                };
                animatedElement[animationEvent] = removeEndHandler;
            } else {
              fireOnFinished();
            }
            
            if (removeClassFromElement) {
                var cssList = (animatedElement.className || "").split(" ");
                for (var cssClassIndex = 0; cssClassIndex < cssList.length; cssClassIndex++) {
                    if (cssList[cssClassIndex] === cssClass) {
                        cssList.splice(cssClassIndex, 1);
                        cssClassIndex--;
                    }
                }

                animatedElement.className = cssList.join(" ");
            }
        }
    }-*/;

    /**
     * Test the executing browser for valid event names for `transition end`.
     *
     * @return the matching event name
     */
    protected native static String getValidBrowserTransitionEndEvent() /*-{
        var browserTransitionEndEventNames = {
                    'transitionEnd': true,
                    'ontransitionend': true,
                    'onwebkittransitionend': true,
                    'onmoztransitionend':true,
                    'onmozTransitionEnd':true,
                    'onotransitionend': true,
                    'onmstransitionend': true
                };
        for (var key in browserTransitionEndEventNames) {
          if (browserTransitionEndEventNames.hasOwnProperty(key) && $doc[key]) {
                return key;
          }
        }
        
        return null;
    }-*/;

    /**
     * Test the executing browser for valid event names for `animation end`.
     *
     * @return the matching event name
     */
    protected native static String getValidBrowserAnimationEndEvent() /*-{
        var browserAnimationEndEventNames = {
            animationEnd: true,
            onanimationend: true,
            webkitAnimationEnd: true,
            onwebkitanimationend: true,
            mozAnimationEnd: true,
            onmozanimationend: true,
            mozanimationEnd: true,
            onanimationEnd: true,
            oanimationend: true,
            onoanimationend: true,
            msanimationend: true,
            onmsanimationend: true
        };
        for (var key in browserAnimationEndEventNames) {
          if (browserAnimationEndEventNames.hasOwnProperty(key) && $doc[key]) {
                return key;
          }
        }
        
        return null;
    }-*/;
}
