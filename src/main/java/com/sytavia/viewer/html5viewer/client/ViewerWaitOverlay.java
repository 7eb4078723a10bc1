/*
 * Shows a modal popup with a spinner and a localized loading text while the viewer works, and
 * hides it after a timeout unless it was built in portal mode. The static showPleaseWait methods
 * keep one overlay per UIObject, plus one under the null key for a window-centred overlay. They
 * create each overlay on first use and reuse it afterwards, and hidePleaseWait with the same key
 * hides it. Each show() schedules a Timer that calls hide(), and hide() cancels that timer, so
 * hiding by hand stops the pending timeout.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class ViewerWaitOverlay extends PopupPanel implements ClickHandler
{
	public static final int DEFAULT_INITIAL_TIME_OUT = 30000;
	private static int defaultTimeOut = DEFAULT_INITIAL_TIME_OUT;
	public static final int WIDTH = 200;
	public static final int HEIGHT = 30;
	
	/**
	 * Keyed by the UIObject the overlay is centred on, or by null for the window-centred one.
	 * HashMap allows the null key, and entries are never removed, so repeated calls reuse one
	 * popup per key.
	 */
	protected static Map<Object, ViewerWaitOverlay> loadingOverlay = new HashMap<Object, ViewerWaitOverlay>();
	
	private Image loadingImage;
	
	private Timer timer = null;
	
	private HorizontalPanel hp = new HorizontalPanelRTLCompatible();
	
	private FocusPanel panel = new FocusPanel();
	private boolean portal = false;
	private int timeOut;
	
	public ViewerWaitOverlay()
	{
		this(false);
	}
	
	public ViewerWaitOverlay(boolean isPortal)
	{
		// With autoHide false and modal true, clicking outside does not close the popup.
		super(false, true);
		this.portal = isPortal;
		
		timer = new Timer()
		{
			@Override
			public void run()
			{
				ViewerWaitOverlay.this.hide();
			}
			
		};
		
		loadingImage = ViewerImages.getImages().loading().createImage();
		
		panel.addClickHandler(this);
		// Zero falls back to the default as it stands now. A later setDefaultTimeOut therefore
		// reaches this overlay only when setTimeOut runs again, which showPleaseWait does on every
		// call.
		setTimeOut(0);
		
		hp.setSpacing(3);
		hp.setSize("100%", "100%");
		hp.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		hp.setHorizontalAlignment(VerticalPanel.ALIGN_CENTER);
		
		hp.add(loadingImage);
		hp.add(new Label(Intl.getIntl().TXT_LOADING()));
		
		panel.setWidget(hp);
		setWidget(panel);
		
		setStyleName("viewer-loadingpanel");
		
	}
	
	@Override
	public void onClick(ClickEvent event)
	{
	}
	
	public void setTimeOut(int timeOut)
	{
		// Zero or negative selects the current default; showPleaseWait(UIObject) passes -1 to get
		// it.
		if (timeOut <= 0)
		{
			this.timeOut = getDefaultTimeOut();
		}
		else
		{
			this.timeOut = timeOut;
		}
	}
	
	@Override
	public void show()
	{
		if (!portal)
		{
			// Portal overlays schedule no timer and stay until hide(). Scheduling again replaces a
			// pending countdown.
			timer.schedule(timeOut);
		}
		super.show();
	}
	
	/**
	 * Shows the overlay without a timeout; it stays visible until hide() is called.
	 */
	public void showInfinitely()
	{
		super.show();
	}
	
	@Override
	public void hide()
	{
		if (timer != null)
		{
			timer.cancel();
		}
		super.hide();
	}
	
	public static int getDefaultTimeOut()
	{
		return defaultTimeOut;
	}
	
	public static int setDefaultTimeOut(int defaultTimeOut)
	{
		ViewerWaitOverlay.defaultTimeOut = defaultTimeOut;
		return ViewerWaitOverlay.defaultTimeOut;
	}
	
	public static void showPleaseWait(int timeOut, UIObject o)
	{
		if (loadingOverlay.get(o) == null)
		{
			loadingOverlay.put(o, new ViewerWaitOverlay());
		}
		
		loadingOverlay.get(o).setTimeOut(timeOut);
		
		// Centres the 200 by 30 overlay on o. For o at top 100 with height 400, top = 100 + 200 -
		// 15 = 285.
		int top = ((o.getAbsoluteTop() + o.getOffsetHeight() / 2) - HEIGHT / 2);
		int left = ((o.getAbsoluteLeft() + o.getOffsetWidth() / 2) - WIDTH / 2);
		loadingOverlay.get(o).setPopupPosition(left, top);
		
		loadingOverlay.get(o).show();
	}
	
	public static void showPleaseWait(UIObject o)
	{
		showPleaseWait(-1, o);
	}
	
	public static void showPleaseWait(int timeOut)
	{
		if (loadingOverlay.get(null) == null)
		{
			loadingOverlay.put(null, new ViewerWaitOverlay());
		}
		
		loadingOverlay.get(null).setTimeOut(timeOut);
		
		// center() shows the null-key overlay in the middle of the browser window instead of over
		// a widget.
		loadingOverlay.get(null).center();
	}
	
	public static void hidePleaseWait()
	{
		if (loadingOverlay.get(null) != null)
		{
			loadingOverlay.get(null).hide();
		}
	}
	
	public static void hidePleaseWait(UIObject o)
	{
		if (loadingOverlay.get(o) != null)
		{
			loadingOverlay.get(o).hide();
		}
	}
}
