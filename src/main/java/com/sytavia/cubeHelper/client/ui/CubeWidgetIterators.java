package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterators over a fixed array of widget slots, for panels that hold their children in an array.
 */
final class CubeWidgetIterators {

	private CubeWidgetIterators() {
	}

	/**
	 * Iterates over the non-null slots of the array; remove takes the widget out of the container.
	 *
	 * @param container the panel holding the widgets
	 * @param widgets the slots, empty ones are null
	 */
	static Iterator<Widget> createWidgetIterator(final HasWidgets container, final Widget[] widgets) {
		return new Iterator<Widget>() {
			private int index = -1;
			private int last = -1;

			{
				gotoNext();
			}

			private void gotoNext() {
				++index;
				while (index < widgets.length && widgets[index] == null) {
					++index;
				}
			}

			@Override
			public boolean hasNext() {
				return index < widgets.length;
			}

			@Override
			public Widget next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				last = index;
				Widget widget = widgets[index];
				gotoNext();
				return widget;
			}

			@Override
			public void remove() {
				if (last < 0) {
					throw new IllegalStateException();
				}
				container.remove(widgets[last]);
				last = -1;
				if (index < widgets.length && widgets[index] == null) {
					gotoNext();
				}
			}
		};
	}
}
