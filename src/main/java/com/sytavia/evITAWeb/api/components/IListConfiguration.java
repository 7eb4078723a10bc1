package com.sytavia.evITAWeb.api.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Scripting API view of the list configuration.
 */
public interface IListConfiguration {

	/**
	 * The views of a result list; the value is the bit of the view in a view state.
	 */
	enum ResultListView {
		LIST_VIEW(1),
		THUMBNAIL_VIEW(2),
		TREE_VIEW(4),
		ADAPTIVE_CARDS_VIEW(8);

		private final int value;

		ResultListView(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}

		/**
		 * Returns the views whose bit is set in the given view state.
		 */
		public static List<ResultListView> getPossibleResultListViews(final int state) {
			final List<ResultListView> views = new ArrayList<ResultListView>();
			for (final ResultListView view : values()) {
				if (view.isAvailable(state)) {
					views.add(view);
				}
			}
			return views;
		}

		/**
		 * Tells whether the list view is set in the given view state.
		 */
		public static boolean isListViewAvailable(final int state) {
			return LIST_VIEW.isAvailable(state);
		}

		/**
		 * Tells whether the thumbnail view is set in the given view state.
		 */
		public static boolean isThumbnailViewAvailable(final int state) {
			return THUMBNAIL_VIEW.isAvailable(state);
		}

		/**
		 * Tells whether the tree view is set in the given view state.
		 */
		public static boolean isTreeViewAvailable(final int state) {
			return TREE_VIEW.isAvailable(state);
		}

		/**
		 * Tells whether the adaptive cards view is set in the given view state.
		 */
		public static boolean isAdaptiveCardsViewAvailable(final int state) {
			return ADAPTIVE_CARDS_VIEW.isAvailable(state);
		}

		private boolean isAvailable(final int state) {
			return (state & value) == value;
		}
	}
}
