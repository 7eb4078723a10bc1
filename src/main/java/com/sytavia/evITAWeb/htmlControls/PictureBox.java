/*
 * Holds raw image bytes and a short type tag for a control that is visible from construction and
 * always reports itself centered. getAsWebImage returns the bytes as given, and getMimeType
 * derives a MIME string from the tag. Validation accepts any state.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IPictureBox;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.io.IOException;

public class PictureBox extends Control implements IPictureBox {
	private byte[] imgData;
	private String imgType;

	public PictureBox() {
		super();
		setVisible(true);
	}

	/**
	 * The array is returned exactly as stored, with no conversion, and is null until setImageData
	 * is called.
	 */
	public byte[] getAsWebImage() throws IOException {
		return imgData;
	}

	public String getMimeType() {
		// Only "wmf", "emf" and "ico" map to a type, matched case-sensitively; any other tag or
		// null falls through to the empty string, so "WMF" yields "".
		if ("wmf".equals(imgType))
			return "image/x-wmf";
		if ("emf".equals(imgType))
			return "image/x-emf";
		if ("ico".equals(imgType))
			return "image/x-icon";
		return "";
	}

	@Override
	public boolean isCentered() {
		return true;
	}

	public void setImageData(byte[] imageBytes) {
		imgData = imageBytes;
	}

	public void setImageType(String imageType) {
		imgType = imageType;
		log.debug("This is a <" + imageType + "> picture");
	}

	@Override
	public void validate(WebSession webSession) throws ValidationException {
	}
}
