/*
 * A picture box control type that adds no state or behaviour of its own.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IPictureBox;

public class PictureBox extends Control implements IPictureBox {
	private static final long serialVersionUID = 4809823843604623517L;
}
