/*
 * Base for favorites whose mask object is looked up in the client cache by a subclass. A click or
 * a context menu request runs its handler at once. If the mask is still not marked searched, the
 * handler repeats every 100 ms until it is, or until the retry limit is reached. Subclasses supply
 * fetchMaskObject, which must call setMaskSearched once the lookup is final, plus onClick and
 * getCubeTab, which act on the found mask object.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;

public abstract class GuiMask<AnyMaskObject> extends GuiObject {

	private int dragItemType = 0;
	private String actionId = null;

	private String customIconID = null;

	/**
	 * Shared by all instances. The counter starts at 0 and cancels when it equals 300, giving 301
	 * runs at 100 ms, about 30 seconds.
	 */
	private static int timeoutCount = 300;
	private boolean isMaskSearched = false;

	private GuiMaskContextMenu contextMenu = null;
	private AnyMaskObject maskObject = null;

	public GuiMask(ClientFavorite favorite) {
		super(favorite.getId(), GuiObjectHelper.getImage16(favorite.getCustomIconID(), GuiObjectHelper.getImage(favorite.getImageId())), new Label(favorite
				.getName()), favorite.getGUIResourceId(), favorite.getTooltip());
		// Holds the whole decrypted favorite action; subclasses may replace it through
		// setActionId.
		this.actionId = ClientFavoriteHelper.decryptFavoriteAction(MainEntryPoint.get().getCache().getSubSessionName(null), favorite);
		dragItemType = favorite.getType();
		customIconID = favorite.getCustomIconID();
	}

	public boolean isMaskSearched() {
		return isMaskSearched;
	}

	public void setMaskSearched() {
		isMaskSearched = true;
	}

	public void setMaskObject(AnyMaskObject maskObject) {
		this.maskObject = maskObject;
	}

	public AnyMaskObject getMaskObject() {
		return this.maskObject;
	}

	protected final ClientCache getCache() {
		return MainEntryPoint.get().getCache();
	}

	public final String getActionId() {
		return actionId;
	}

	protected void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getCustomIconID() {
		return customIconID;
	}

	protected void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}

	@Override
	public final int getDragItemType() {
		return dragItemType;
	}


	@Override
	public final void onClick(Event event) {
		runCheckingTimer(clickHandler);
	}

	/**
	 * Opens only when the lookup has finished and found an object; a finished search without a
	 * match does nothing.
	 */
	private ExecuteHandler clickHandler = new ExecuteHandler() {
		@Override
		public void execute() {
			if (!isMaskSearched()) {
				fetchMaskObject();
			}
			if (isMaskSearched() && maskObject != null) {
				onClick();
			}
		}
	};

	/**
	 * Unlike the click handler, this shows the menu once the search is done, even when no mask
	 * object was found. It relies on getContextMenu having created contextMenu.
	 */
	private ExecuteHandler contextMenuHandler = new ExecuteHandler() {
		@Override
		public void execute() {
			if (!isMaskSearched()) {
				fetchMaskObject();
			}
			if (isMaskSearched()) {
				contextMenu.show();
			}
		}
	};

	public void runCheckingTimer(final ExecuteHandler execHandler) {
		if (contextMenuHandler == null) {
			return;
		}
		execHandler.execute();
		if (!isMaskSearched()) {
			// retry until the mask has been searched or the timeout is reached
			new Timer() {
				int timeout = 0;

				@Override
				public void run() {
					execHandler.execute();
					// The timer is cancelled inside run, so the increment that follows no longer
					// matters.
					if (isMaskSearched() || timeout == timeoutCount) {
						cancel();
					}
					timeout++;
				}

			}.scheduleRepeating(100);
		}
	}

	@Override
	public GuiMaskContextMenu getContextMenu() {
		// Created lazily, once. getTab returns null until a mask object is found, and
		// executeCallback sends showing through the same retry timer as clicks.
		if (contextMenu == null) {
			contextMenu = new GuiMaskContextMenu() {

				@Override
				public CubeTab getTab() {
					if (getMaskObject() == null) {
						return null;
					}
					return getCubeTab();
				}

				@Override
				public void executeCallback() {
					runCheckingTimer(contextMenuHandler);
				}
			};
		}
		return contextMenu;
	}

	protected abstract void onClick();

	protected abstract CubeTab getCubeTab();

	protected abstract void fetchMaskObject();

}
