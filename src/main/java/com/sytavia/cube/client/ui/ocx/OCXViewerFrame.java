/*
 * Shows a button above an iframe that loads the OCX view page for the current subsession, with the
 * given parameters appended to the URL. Clicking the button shows an alert and then commits the
 * document of the first OCX object found in the frame's inner document. The constructor creates
 * the frame through initFrame, so setHeight, setWidth and unload can be used right after
 * construction.
 */
package com.sytavia.cube.client.ui.ocx;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;

import java.util.Map;

public class OCXViewerFrame extends Composite {

	private VerticalPanel panel = new VerticalPanel();
	private Frame frame;

	/**
	 * Creates a viewer.
	 * 
	 * @param params
	 *            additional parameters.
	 */
	public OCXViewerFrame(final Map<String, String> params) {
		super();

		Button button = new Button();

		panel.add(button);

		button.addClickHandler(evt -> {
			Window.alert("Testing");
			if (frame != null) {
				Element el = frame.getElement();
				if (el != null) {
					Window.alert("Underlying element found....." + el.toString());
					savedoc(el);
				} else {
					Window.alert("No underlying element found.....");
				}
			}
		});

		initFrame(params);
		initWidget(panel);
	}

	/**
	 * Tries ocx1 first and falls back to ocx2; if neither exists, nothing happens. Reading
	 * contentWindow.document works only when the frame page has the same origin as the host page.
	 */
	public native void savedoc(final Element element) /*-{
		if (element.contentWindow.document.ocx1) {
			element.contentWindow.document.ocx1.Commit('');						
		} else if (element.contentWindow.document.ocx2) {
			element.contentWindow.document.ocx2.Commit('');						
		}
	}-*/;

	public Frame getFrame() {
		return frame;
	}

	private void initExecFrame(final Map<String, String> params) {

		StringBuilder url = new StringBuilder(MainEntryPoint.get().getContextPath())
				.append("/evitaweb/cube/filing/ocxview.jsp").append("?subsession=")
				.append(MainEntryPoint.get().getCache().getSubSessionName());

		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				url.append("&").append(key).append("=").append(value);
			}
		}

		Frame f = new Frame(url.toString());
		panel.add(f);
	}

	private void initFrame(final Map<String, String> params) {

		StringBuilder url = new StringBuilder(MainEntryPoint.get().getContextPath())
				.append("/evitaweb/cube/filing/ocxview.jsp?subsession=")
				.append(MainEntryPoint.get().getCache().getSubSessionName());
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				url.append("&").append(key).append("=").append(value);
			}
		}

		setFrame(new Frame(url.toString()));

		// Sizes the frame once, at construction, to half the window width and half the window
		// height plus 200 pixels; a 1200 by 800 window gives 600 by 600.
		getFrame().setPixelSize(Window.getClientWidth() / 2, Window.getClientHeight() / 2 + 200);
		panel.add(getFrame());
	}

	private void setFrame(Frame frame) {
		this.frame = frame;
	}

	@Override
	public void setHeight(String h) {
		getFrame().setHeight(h);
	}

	@Override
	public void setWidth(String w) {
		getFrame().setWidth(w);
	}

	public void unload() {
		// Loading about:blank replaces the viewer page but keeps the frame in the panel.
		getFrame().setUrl("about:blank");
	}
}
