/*
 * Loads a named JavaScript bundle through CubeDOM.initJSLibrary and returns a loader object whose
 * then method runs a callback once loading has finished, or immediately if it already has. The
 * static set records bundle names whose load callback has run, and membership in it is passed on
 * to initJSLibrary. Script code can call then with a plain function, which is wrapped into a
 * CubeHandler.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cubeHelper.client.CubeHandler;

import java.util.HashSet;
import java.util.Set;

public class JsBundleLoader {
	private static Set<String> loadedBundles = new HashSet<>();
	private boolean loaded = false;
	private CubeHandler postHandler;

	private JsBundleLoader() {
		// Installs a JavaScript then property on this instance so script code receiving the loader
		// can chain a plain function.
		provideJsThen();
	}

	protected final native void provideJsThen() /*-{
		var loader = this;
		this.then = function(callback) {
			loader.@com.sytavia.cube.client.JsBundleLoader::then(Lcom/sytavia/cubeHelper/client/CubeHandler;)(@com.sytavia.cube.client.JsBundleLoader::createJsHandlerWrapper(Lcom/google/gwt/core/client/JavaScriptObject;)(callback));
		};
	}-*/;

	/**
	 * Ensures that a javascript bundle is loaded.
	 * 
	 * @param bundleName the name of the JS bundle
	 * @return An object usable as asynchronous promise to provide a then() method.
	 */
	public static JsBundleLoader importBundle(String bundleName) {
		final JsBundleLoader jsBundleLoader = new JsBundleLoader();
		CubeDOM.initJSLibrary(bundleName, new CubeHandler() {

			@Override
			public void execute() {
				// The loader is marked loaded before the stored callback runs, so a then call made
				// from inside that callback runs at once.
				jsBundleLoader.setLoaded(true);
				CubeHandler.executeHandlerWithNullCheck(jsBundleLoader.getPostHandler());
				loadedBundles.add(bundleName);
			}
		}, loadedBundles.contains(bundleName));
		return jsBundleLoader;
	}

	public JsBundleLoader then(CubeHandler callback) {
		// Only one callback waits before loading, so a later then call replaces the earlier one.
		if (isLoaded()) {
			CubeHandler.executeHandlerWithNullCheck(callback);
		} else {
			setPostHandler(callback);
		}
		return this;
	}

	public static boolean isLoaded(String bundleName) {
		return loadedBundles.contains(bundleName);
	}

	protected static CubeHandler createJsHandlerWrapper(JavaScriptObject func) {
		return new CubeHandler() {

			@Override
			public void execute() {
				executeJsFunction(func);
			}
		};
	}

	protected static native void executeJsFunction(JavaScriptObject func) /*-{
		func();
	}-*/;

	private void setPostHandler(CubeHandler postHandler) {
		this.postHandler = postHandler;
	}

	private CubeHandler getPostHandler() {
		return postHandler;
	}

	private boolean isLoaded() {
		return loaded;
	}

	private void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
