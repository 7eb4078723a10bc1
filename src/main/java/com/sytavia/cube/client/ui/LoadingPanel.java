package com.sytavia.cube.client.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Diese Klasse generiert ein vertikales Panel für die Anzeige eines Ladevorgangs.
 * Das Panel enthaelt ein Label für den Loading-Text und das Loading-Image.
 */
public class LoadingPanel extends Composite
{

	/**
	 * Replacing this label through the setter after construction does not change what is
	 * displayed, because the original label is already in the panel.
	 */
	private Label loadingLabel = new Label();
	
	private VerticalPanel mainPanel = new VerticalPanel();
	
	private HorizontalPanel panel = new HorizontalPanel();
	
	/**
	 * Konstruktor
	 */
	public LoadingPanel()
	{
		// Must run before initWidget so the composite wraps a fully built main panel.
		init();
		
		initWidget(mainPanel);
	}
	
	/**
	 * 
	 * @return Das Label, welches den Loading Text anzeigt.
	 */
	public Label getLoadingLabel()
	{
		return loadingLabel;
	}

	/**
	 * 
	 * @return Das MainPanel des Panels
	 */
	public VerticalPanel getMainPanel()
	{
		return mainPanel;
	}

	/**
	 * 
	 * @return Das horizontale Panel, welches das Image und Label enthaelt.
	 */
	public HorizontalPanel getPanel()
	{
		return panel;
	}

	private void init()
	{
		
		loadingLabel.setText(Intl.getIntl().TXT_LOADING());
		// Requires the main entry point to be initialised before any loading panel is created.
		Images images = MainEntryPoint.get().getImages();
		panel.setSpacing(3);
		panel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		panel.add(images.loader().createImage());
		panel.add(loadingLabel);
		
		mainPanel.setVerticalAlignment(VerticalPanel.ALIGN_TOP);
		mainPanel.add(panel);
	}

	/**
	 * 
	 * @param loadingLabel
	 *            Das Label, welches den Loading Text anzeigt.
	 */
	public void setLoadingLabel(Label loadingLabel)
	{
		// Only swaps the field; the label already added to the panel stays visible.
		this.loadingLabel = loadingLabel;
	}
}
