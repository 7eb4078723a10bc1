/*
 * Remembers one GuiObject and one BasicTreeItem as locked for TIMER_LOCK_DELAY milliseconds after
 * they are set, and answers whether a given object is the one currently locked. Each kind has its
 * own lazily created, reused timer that clears the lock when it fires.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;

public class TimingHelper {

	public static final int TIMER_LOCK_DELAY = 1500;

	private static GuiObject lockedGuiObject = null;
	private static Timer unlockGuiObjectTimer = null;
	
	
	/**
	 * A new call replaces the locked object and restarts the window, because scheduling a GWT
	 * Timer cancels its pending run. For example, set A at 0 ms and B at 1000 ms: A is free at
	 * once, and B stays locked until 2500 ms.
	 */
	public static void setLockedInTime(GuiObject guiObjectLocked) {
		lockedGuiObject = guiObjectLocked;
		if (unlockGuiObjectTimer == null) {
			unlockGuiObjectTimer = new Timer() {
				@Override
				public void run() {
					lockedGuiObject = null;
				}
			};
		}
		unlockGuiObjectTimer.schedule(TIMER_LOCK_DELAY);
		
	}

	public static boolean isLockedInTime(GuiObject guiObjectToCompare) {
		return isLockedInTime(lockedGuiObject, guiObjectToCompare);
	}

	
	private static BasicTreeItem lockedBasicTreeItem = null;
	private static Timer unlockBasicTreeItemTimer = null;
	
	
	public static void setLockedInTime(BasicTreeItem lockedBasicTreeItem) {
		TimingHelper.lockedBasicTreeItem = lockedBasicTreeItem;
		if (unlockBasicTreeItemTimer == null) {
			unlockBasicTreeItemTimer = new Timer() {
				@Override
				public void run() {
					TimingHelper.lockedBasicTreeItem = null;
				}
			};
		}
		unlockBasicTreeItemTimer.schedule(TIMER_LOCK_DELAY);
		
	}

	public static boolean isLockedInTime(BasicTreeItem basicTreeItemToCompare) {
		return isLockedInTime(lockedBasicTreeItem, basicTreeItemToCompare);
	}
	
	
	
	/**
	 * Compares with the locked value's equals, so a null lock always yields false and equal
	 * objects count as locked.
	 */
	private static <Type> boolean isLockedInTime(Type locked, Type toCompare) {
		if (locked == null) {
			return false;
		}
		if(locked.equals(toCompare)) {
			return true;
		}
		return false;
	}


	
}
