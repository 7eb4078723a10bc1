package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IFrame;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A frame or rectangle with a caption that groups controls on a mask.
 */
public class Frame extends StringValueControl implements IsCubeSerializable, IFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * How the frame is drawn.
	 */
	public enum FrameType implements IsCubeSerializable {
		FRAME,
		RECTANGLE_SOLID,
		RECTANGLE_TOP_BORDER,
		RECTANGLE_SIDE_BORDER,
		RECTANGLE_TOP_SIDE_BORDER
	}

	private FrameType frameType;
	private String shapeColor;
	private String textColor;

	/** @return how the frame is drawn */
	public FrameType getFrameType() {
		return frameType;
	}

	/** @param frameType how the frame is drawn */
	public void setFrameType(FrameType frameType) {
		this.frameType = frameType;
	}

	/** @return the color of the rectangle */
	public String getShapeColor() {
		return shapeColor;
	}

	/** @param shapeColor the color of the rectangle */
	public void setShapeColor(String shapeColor) {
		this.shapeColor = shapeColor;
	}

	/** @return the color of the caption */
	public String getTextColor() {
		return textColor;
	}

	/** @param textColor the color of the caption */
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
}
