/*
 * Builds a horizontal trail of SimpleCrumb widgets from an array of SimpleBreadObject entries, and
 * lets each crumb show its suggestions in one shared popup. crumbVector and crumbpanel hold the
 * same crumbs in the same order, and every rebuild or truncation changes both at the same index.
 * setDocId rebuilds the trail through a short timer from whatever crumbData holds when it fires.
 * Picking a suggestion records the choice on the crumb, cuts off every crumb after it with
 * revertTo, and then shows the chosen text. The popup is placed at the crumb's opener and moved
 * left or above when it would leave the window.
 */
package com.sytavia.cube.client.dms.breadcrumb.simple;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.PopupPanel;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.client.ui.menubar.CubeMenuBar;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.List;

public class SimpleBreadCrumb extends Composite {

	public static final int DEFAULT_HEIGHT = 24;

	/**
	 * Evaluates to "24px".
	 */
	public static final String DEFAULT_HEIGHT_PX = DEFAULT_HEIGHT + "px";

	/**
	 * One popup, created with autoHide and modal both true, serves every crumb; setCrumb tells it
	 * which crumb it currently belongs to.
	 */
	private SimpleBreadCrumbPopupPanel popup = new SimpleBreadCrumbPopupPanel(true, true);

	/**
	 * Nesting from inside out: crumbs go into crumbpanel, which sits in breadpanel, then
	 * breadcrumbpanel, then mainpanel, the composite's root.
	 */
	private HorizontalPanel crumbpanel = new HorizontalPanel();
	private HorizontalPanel breadpanel = new HorizontalPanel();
	private HorizontalPanel breadcrumbpanel = new HorizontalPanel();
	private HorizontalPanel mainpanel = new HorizontalPanel();

	/**
	 * Kept index-aligned with crumbpanel's children, so removing index n from one must remove
	 * index n from the other.
	 */
	protected CrossVector<SimpleCrumb> crumbVector = new CrossVector<SimpleCrumb>();

	private String docID = "";

	/**
	 * Created on the first setDocId and reused, so a pending rebuild can be cancelled.
	 */
	private Timer timer;

	/**
	 * Stays null until setCrumbData; initBreadCrumb treats null and an empty array the same way.
	 */
	private SimpleBreadObject[] crumbData = null;

	/**
	 * Der Crumb, dessen Vorschläge zuletzt angezeigt wurden
	 */
	private SimpleCrumb activeCrumb;

	/**
	 * @param defaultdcokId Default ID, in case Bread Crumb is not loaded yet
	 * @param multifieldName Name of the multifield
	 */
	public SimpleBreadCrumb(String defaultdcokId, String multifieldName) {

		this.docID = defaultdcokId;

		breadcrumbpanel.setStyleName("cubebreadcrumb");
		breadcrumbpanel.setWidth("100%");
		mainpanel.setWidth("100%");
		breadpanel.setSize("100%", "28px");
		breadpanel.add(crumbpanel);

		breadcrumbpanel.add(breadpanel);

		mainpanel.setStyleName("cubebreadcrumb-container");
		mainpanel.add(breadcrumbpanel);
		mainpanel.setCellWidth(breadcrumbpanel, "100%");

		mainpanel.setStyleName("cubebreadcrumb-container");
		mainpanel.add(breadcrumbpanel);
		mainpanel.setCellWidth(breadcrumbpanel, "100%");

		initWidget(mainpanel);
	}

	public String getDocID() {
		return docID;
	}

	/**
	 * Each call cancels any pending run and reschedules it, so a burst of calls rebuilds once, 100
	 * ms after the last call; crumbData must already be set when the timer fires.
	 */
	public void setDocId(final String docID) {
		this.docID = docID;
		if (timer == null)
			timer = new Timer() {
				@Override
				public void run() {
					crumbpanel.clear();
					crumbVector.clear();
					initBreadCrumb();
				}
			};
		timer.cancel();
		timer.schedule(100);
	}

	/**
	 * Each entry becomes a crumb in array order, and only the first one created after the clear
	 * gets the main icon.
	 */
	public void initBreadCrumb() {
		crumbVector.clear();
		crumbpanel.clear();
		boolean isEmpty = false;
		if (crumbData != null) {
			for (SimpleBreadObject crumb : crumbData) {
				generateCrumb(crumb);
			}
			if (crumbData.length == 0) {
				isEmpty = true;
			}
		} else {
			isEmpty = true;
		}

		// A null or empty crumbData still leaves one placeholder crumb with an empty ID.
		if (isEmpty) {
			SimpleBreadObject bcrumb = new SimpleBreadObject();
			bcrumb.setID("");
			generateCrumb(bcrumb);
		}
	}

	/**
	 * Erzeugt einen Crumb in der Bread Crumb und fügt diesen zum HorizontalPanel hinzu
	 * 
	 * @param data Die Daten des Crumb
	 */
	private void generateCrumb(SimpleBreadObject data) {

		SuggestionList proposals = data.getList() == null ? null : data.getList();
		// isMain comes from crumbVector.isEmpty(), which is why the crumb is added to the vector
		// only after it is built.
		SimpleCrumb crumb = new SimpleCrumb(this, data.getDisplayValue(), data.getID(), data.getTooltip(), proposals, crumbVector.isEmpty());
		crumbVector.add(crumb);
		crumbpanel.add(crumb);
	}

	/**
	 * Zeigt ein Popup mit Vorschlägen
	 * 
	 * @param crumb Der Crumb, zu dem die Vorschläge im Popup angezeigt werden sollen
	 */
	public void showProposals(final SimpleCrumb crumb) {

		// Deactivates a different crumb that is still open, so at most one opener shows the open
		// state.
		if (activeCrumb != null && activeCrumb != crumb && activeCrumb.isActive()) {
			activeCrumb.setInactive();
		}
		activeCrumb = crumb;
		final CubeMenuBar menu = new CubeMenuBar(true);
		Integer crumbItemIndex = null;
		// Without proposals, no menu or popup is built.
		if (crumb.getProposals() != null) {
			final SuggestionList proposals = crumb.getProposals();
			String[] sugs = proposals.getSuggestions();
			for (int i = 0; i < sugs.length; i++) {
				// Final copies so that each menu command captures its own index and text.
				final int selectedProposalIdx = i;
				final String sug = sugs[i];
				MenuItem item = new MenuItem(sug, new Command() {

					@Override
					public void execute() {
						// Records where the choice came from, removes all later crumbs, then sets
						// the label; revertTo with true blanks this crumb's label, so
						// setDisplayValue must come after it.
						crumb.setParentProposals(proposals);
						crumb.setOwnProposalIdx(selectedProposalIdx);
						revertTo(crumb, true);
						crumb.setDisplayValue(sug);
						crumb.hideProposals();
					}
				});
				// Remembers the first suggestion equal to the current label so the menu can
				// preselect it; later duplicates are ignored.
				if (crumbItemIndex == null && sug != null && sug.equals(crumb.getDisplayValue())) {
					crumbItemIndex = i;
				}
				menu.addItem(item);
			}

			final Integer crumbItemIndex2 = crumbItemIndex;

			// setCrumb must come before setWidget, because the popup's setWidget reads this
			// crumb's proposals to cap the menu at 400px when there are more than 20.
			popup.setCrumb(crumb);
			popup.setWidget(menu);
			popup.setPopupPositionAndShow(new PopupPanel.PositionCallback() {
				@Override
				public void setPosition(int offsetWidth, int offsetHeight) {

					// Width is recalculated only after the menu has rendered.
					Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
						@Override
						public void execute() {
							popup.updateWidth();
						}
					});

					// Popup am (Klapp)-Button des Elements ausrichten
					int width = crumb.getClickerAbsoluteLeft();
					int height;

					// Evtl. nach links verschieben, wenn es hinter den rechten Bildschirmrand ragt
					int widthDiff = offsetWidth - crumb.getOffsetWidth();
					// Example: popup 300 wide, crumb 120, so widthDiff is 180; window 0 to 1000
					// with the opener at 800 leaves 200 < 300, and 800 ≥ 180 of room on the left,
					// so the popup's left edge moves to 620.
					if (widthDiff > 0) {
						int windowLeft = Window.getScrollLeft();
						int windowRight = Window.getClientWidth() + windowLeft;
						if (windowRight - width < offsetWidth) {
							boolean fitLeft = true;
							if (width - windowLeft < offsetWidth - crumb.getOffsetWidth()) {
								fitLeft = false;
							}
							if (fitLeft) {
								width -= widthDiff;
							}
						}
					}

					// Nach oben verschieben, wenn unten nicht genug Platz ist, oben aber schon

					int crumbTop = crumb.getAbsoluteTop();
					int crumbHeight = crumb.getOffsetHeight();
					int windowTop = Window.getScrollTop();
					int windowBottom = Window.getClientHeight() + Window.getScrollTop();
					int popupHeight = offsetHeight;
					int bottomSpace = windowBottom - (crumbTop + crumbHeight);
					// Example: crumb top 700, height 24, window bottom 768, popup 200: only 44
					// below but 700 above, so the top is 500; otherwise the popup opens at 724,
					// just under the crumb.
					if (bottomSpace < popupHeight && crumbTop - windowTop >= popupHeight) {
						height = crumbTop - popupHeight;
					} else {
						height = crumbTop + crumbHeight;
					}

					int popupZIndex = CubeDOM.getZIndex(popup.getElement());

					CubeDOM.fixPopupGWTBug(popup.getElement(), popupZIndex);

					popup.setPopupPosition(width, height);
					if (menu != null) {
						List<MenuItem> menuItems = menu.getMenuItems();
						// Focus is deferred so that it is applied after the popup is positioned
						// and attached.
						Scheduler.get().scheduleDeferred(() -> menu.getElement().focus());
						if (crumbItemIndex2 != null) {
							// menuItems follows the order items were added, so the suggestion
							// index maps directly to the item.
							menu.selectItem(menuItems.get(crumbItemIndex2));
						}
					}
				}
			});
			popup.show();
		}
	}

	/**
	 * Stellt den übergebenen Crumb als den aktuellen dar
	 * 
	 * @param crumb Der darzustellende Crumb
	 * @param noload true: alle nachfolgenden Crumbs entfernen; false: nur bis auf den direkt folgenden Crumb kürzen und dessen Anzeige leeren
	 */
	public void revertTo(SimpleCrumb crumb, boolean noload) {

		// Example with true on A in [A,B,C]: B is removed and C blanked, then C is removed and A
		// blanked, leaving [A]. With false on A in [A,B,C,D]: D and C are removed, then B is
		// blanked, leaving [A,B]. Nothing happens if the crumb is absent or last.
		int crumbNumber = crumbVector.indexOf(crumb);
		while (crumbNumber != -1 && crumbNumber + 1 < crumbVector.size() && crumbVector.get(crumbNumber + 1) != null) {
			if (crumbNumber + 1 < crumbVector.size() && noload) {
				crumbVector.remove(crumbNumber + 1);
				crumbpanel.remove(crumbNumber + 1);
				crumbVector.get(crumbVector.size() - 1).setDisplayValue("");
			} else if (crumbNumber + 1 < crumbVector.size() && !noload) {
				if (crumbNumber + 2 < crumbVector.size()) {
					int toRemove = crumbVector.size() - 1;
					crumbVector.remove(toRemove);
					crumbpanel.remove(toRemove);
				} else {
					crumbVector.get(crumbVector.size() - 1).setDisplayValue("");
					break;
				}
			} else {
				break;
			}
		}
	}

	/**
	 * Den Bread Crumb resetten
	 */
	public void clearData() {

		// Resets to a single main placeholder without proposals; crumbData is untouched, so a
		// later initBreadCrumb brings the old entries back.
		crumbpanel.clear();
		crumbVector.clear();

		SimpleBreadObject bcrumb = new SimpleBreadObject();
		bcrumb.setID("");
		generateCrumb(bcrumb);
		crumbVector.get(0).setProposals(null);
	}

	/**
	 * Hides the shared popup whichever crumb is passed; the popup's close handler then deactivates
	 * the crumb it was showing.
	 */
	public void hideProposals(SimpleCrumb crumb) {
		popup.hide();
	}

	public SimpleBreadObject[] getCrumbData() {
		return crumbData;
	}

	/**
	 * Only stores the array; the trail changes on the next initBreadCrumb, whether called directly
	 * or through the setDocId timer.
	 */
	public void setCrumbData(SimpleBreadObject[] crumbData) {
		this.crumbData = crumbData;
	}
}
