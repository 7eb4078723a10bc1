/*
 * Callback that ColorBox invokes with each colour the user picks.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.sytavia.cubeHelper.client.transfer.Color;

public interface ColorSelectedListener {

	void colorSelected(Color color);
}
