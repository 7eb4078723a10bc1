package com.sytavia.cube.client.dms.dialogs;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.AboutDialogInfos;
import com.sytavia.cube.client.common.LicenseInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * 
 *delivers information about the 
 *client version, server version and license information.
 */
public class AboutDialog extends CubeDialogBox {
	/**
	 * The value labels are fields rather than locals so that the asynchronous reply in doCallback
	 * can set their text after initMainPanel has placed them in panels.
	 */
	private Label workflowServer = new Label();
	private Label folderServer = new Label();
    private Label documentManagementServer = new Label();
    /**
     * Starts with the CSB server caption; doCallback replaces it with the ITA server caption when
     * isSednaServer returns false.
     */
    private Label documentManagementServerLabel = new Label(Intl.getIntl().TXT_ABOUTDLG_CSB_SERVER());
    private HorizontalPanel mainPanel = new HorizontalPanel();
 
	private VerticalPanel infoPanel = new VerticalPanel();
	private VerticalPanel serverVersionPanel = new VerticalPanel();
	private Label serverNodeValue = new Label();
	/**
	 * Stays empty until doCallback receives license info, which clears and refills it.
	 */
	private VerticalPanel licensePanel = new VerticalPanel();
    private Label licenseHolder = new Label();
    private Label licenseDate = new Label();
    /**
     * The sub-session name is read once, at construction, and used for the info request, the
     * isSedna checks and the user's date format.
     */
    private String subSession = MainEntryPoint.get().getCache().getSubSessionName(null);
	
	public AboutDialog() {
		setCaption(Intl.getIntl().TITLE_ABOUT());
	}
	
	@Override
	public void init() {
		// The request is sent first so it runs while the layout is built. The visibility style
		// hides the dialog until the reply or a failure arrives, so the dialog does not appear
		// with empty version labels.
		doCallback();
		setVisibilityHiddenStyle(true);
		super.init();
		initMainPanel();
		hidebuttons();
        center();
    }

	/**
	 * initializes main panel which contains product information
	 */
	private void initMainPanel() {
		 // Order matters: the image panel goes into mainPanel before infoPanel, so the image sits
		 // to the left of the text in the horizontal layout.
		 addDoxisImage();
		 addSoftwareName();
		 addIntegratedSoftwareInfo();
		 addLine(infoPanel);
		 addServerVersionandLicenceInfo();
		 mainPanel.setStyleName("aboutContent");
		 mainPanel.add(infoPanel);
		 getWorkPanel().add(mainPanel);
	}

	private void addLine(Panel panel)
	{
		HTML line = new HTML();
        line.setStyleName("hrstyle");
        panel.add(line);
	}
    /**
     * adds name of the product at the top of the panel
     */
    private void addSoftwareName() {
   	    Label softwareName = new Label(Intl.getIntl().TXT_EVITAWEB());
   	    softwareName.setStyleName("productName");
		infoPanel.add(softwareName);
	}


	/**
     * adds information about the integrated software
     */
    private void addIntegratedSoftwareInfo() {
    	ScrollPanel otherSoftwarePanel = new ScrollPanel();
    	otherSoftwarePanel.addStyleName("aboutOtherSoftwareScrollPanel");
    	otherSoftwarePanel.setWidget(getIntegratedSoftwareInfo());
		infoPanel.add(otherSoftwarePanel);
	}
    
    private HorizontalPanel generateKeyValuePanel(String key, String value)
    {
    	 return generateKeyValueHorizontalPanel(new Label(key), new Label(value));
    }
    
    private HorizontalPanel generateKeyValuePanel(String key, Widget value)
    {
    	return generateKeyValueHorizontalPanel(new Label(key), value);
    }

    private HorizontalPanel generateKeyValueHorizontalPanel(Widget keyLabel, Widget valueLabel)
    {
    	 HorizontalPanel keyValuePanel = new HorizontalPanel();
         keyValuePanel.setStyleName("infopair");
         keyValuePanel.add(keyLabel);
         // A non-breaking space separates key and value so the two texts never touch.
         keyValuePanel.add(new HTML("&nbsp;"));
         keyValuePanel.add(valueLabel);
         
         return keyValuePanel;
    }
    
    /**
     * Stacks the key above the value without a spacer; the license holder row uses this layout.
     */
    private VerticalPanel generateKeyValueVerticalPanel(Widget keyLabel, Widget valueLabel)
    {
    	 VerticalPanel keyValuePanel = new VerticalPanel();
         keyValuePanel.setStyleName("infopair");
         keyValuePanel.add(keyLabel);
         keyValuePanel.add(valueLabel);
         
         return keyValuePanel;
    }

    
	private void addServerVersionandLicenceInfo()
	{
		serverVersionPanel.setSize("100%", "100%");
		addWebCubeVersion();
		addDocumentManagementServerVersion();
		
	    // Rows are added in a fixed order: web client and document management server first, then
	    // workflow and records manager when their connections exist, then the imaging service and
	    // smart cube rows.
	    if(MainEntryPoint.get().getCache().isWorkflowConnection())
	    {
	    	serverVersionPanel.add(generateKeyValueHorizontalPanel(new Label(Intl.getIntl().TXT_ABOUTDLG_WF_SERVER()), workflowServer));
	    }
	    
	    // The records manager row is skipped for any sub-session that MainEntryPoint.isSedna
	    // accepts, even when a folder connection exists.
	    if(!MainEntryPoint.isSedna(subSession) && MainEntryPoint.get().getCache().isFolderConnection())
	    {
	    	serverVersionPanel.add(generateKeyValueHorizontalPanel(new Label(Intl.getIntl().TXT_ABOUTDLG_RECORDS_MANAGER()), folderServer));
	    }
	    // show the imaging service version when the HTML5 viewer is available
	    if (MainEntryPoint.get().getCache().isHTML5ViewerAvailable()) {
	        addImagingServiceVersionInfo();
	    }
	    // show the smart cube version when smart cube is used
	    if (MainEntryPoint.get().getCache().isUseDoxisSmartCube()) {
	        addSmartCubeVersionInfo();
	    } else {
	        addExtraLineToServerVersionPanelIfNeeded();
	    }
	    
	    HorizontalPanel horizontalPanel = new HorizontalPanelRTLCompatible();
		horizontalPanel.setWidth("100%");
		horizontalPanel.add(serverVersionPanel);
		// The license panel sits beside the versions, aligned right. It is empty until doCallback
		// fills it.
		horizontalPanel.add(licensePanel);
		horizontalPanel.setCellHorizontalAlignment(licensePanel, HorizontalPanel.ALIGN_RIGHT);
		infoPanel.add(horizontalPanel);
		addLine(infoPanel);
		
		VerticalPanel sessionVersionPanel = new VerticalPanel();
		// The session status text comes from the login result held in the cache, not from the
		// about-info request.
		sessionVersionPanel.add(generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_SESSION_DATA() + ": ", MainEntryPoint.get().getCache().getLoginReturnObject().getStatusText()));
		if(MainEntryPoint.isSedna(subSession))
		{
			sessionVersionPanel.add(generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_CSB_SERVER_NODE() + ": ", serverNodeValue));
		}
		
		infoPanel.add(sessionVersionPanel);
	}


    /** 
     * adds an extra line of vertical whitespace to the ServerVersionPanel
     * when it holds no more than three entries
     */
    private void addExtraLineToServerVersionPanelIfNeeded()
    {
        // Pads a short panel with blank space. For example, web client, document management and
        // workflow rows give a count of three, so a line break is added; a fourth records manager
        // row means none is added.
        if( serverVersionPanel.getWidgetCount() <= 3 )
        {
            serverVersionPanel.add( new HTML("<br>") );
        }
    }

	private void addDocumentManagementServerVersion()
	{
		serverVersionPanel.add(generateKeyValueHorizontalPanel(documentManagementServerLabel, documentManagementServer));
	}

	private void addWebCubeVersion()
	{
		// The web client version is a fixed string in the code rather than a value fetched from a
		// server.
		serverVersionPanel.add(generateKeyValuePanel(Intl.getIntl().TXT_EVITAWEB(), "V09.00p2.1 (Build 1193)"));
	}
	
	private void addImagingServiceVersionInfo() {
	    // A placeholder row with a loading icon is added at once, so the row holds its position
	    // while the version is fetched.
	    final HorizontalPanel imagingServicePanel = generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_IMAGING_SERVICE(), MainEntryPoint.get().getImages().loaderFontIcon().createImage());
        serverVersionPanel.add(imagingServicePanel);
        // The default unavailable text and the invalid style remain if the service returns null or
        // an empty string.
        final Label imagingServiceVersionInfoLabel = new Label();
        imagingServiceVersionInfoLabel.setText(Intl.getIntl().ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE());
        imagingServiceVersionInfoLabel.addStyleName("invalid-label");

        Settings.getDMSService().getImagingServiceVersion(MainEntryPoint.get().getCache().getSubSessionName(), new CubeAsyncCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // If the dialog was closed before the reply, the panel is left untouched.
                if (isShowing()) {
                    // The placeholder's index is read before it is removed, so the final row goes
                    // back at the same position even if other rows were added meanwhile.
                    int index = serverVersionPanel.getWidgetIndex(imagingServicePanel);
                    serverVersionPanel.remove(index);
                    if ((null != result) && !"".equals(result)) {
                        imagingServiceVersionInfoLabel.setText(result);
                        imagingServiceVersionInfoLabel.removeStyleName("invalid-label");
                    }
                    serverVersionPanel.insert(generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_IMAGING_SERVICE(), imagingServiceVersionInfoLabel), index);
                }

            }

        });

    }
	
	// similar to addImagingServiceVersionInfo
    private void addSmartCubeVersionInfo() {
        // Unlike the imaging service row, the placeholder is created only inside onSuccess, so no
        // smart cube row appears until a reply arrives. Its default text reuses the imaging
        // service unavailable message.
        SmartCubeURLActionsHelper.getVersion(new CubeAsyncCallback<SmartCubeVersionInfoResponse>() {
            
            @Override
            public void onSuccess(SmartCubeVersionInfoResponse result) {
                
                final HorizontalPanel imagingServicePanel = generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_SMART_CUBE(), MainEntryPoint.get().getImages().loaderFontIcon().createImage());
                serverVersionPanel.add(imagingServicePanel);
                final Label imagingServiceVersionInfoLabel = new Label();
                imagingServiceVersionInfoLabel.setText(Intl.getIntl().ERR_ABOUTDIALOG_IMAGINGSERVICE_UNAVAILABLE());
                imagingServiceVersionInfoLabel.addStyleName("invalid-label");

                if (isShowing()) {
                    int index = serverVersionPanel.getWidgetIndex(imagingServicePanel);
                    serverVersionPanel.remove(index);
                    // A non-null response is shown through its toString; a null response keeps the
                    // default text and the invalid style.
                    if ((null != result)) {
                        imagingServiceVersionInfoLabel.setText(result.toString());
                        imagingServiceVersionInfoLabel.removeStyleName("invalid-label");
                    }
                    serverVersionPanel.insert(generateKeyValuePanel(Intl.getIntl().TXT_ABOUTDLG_SMART_CUBE(), imagingServiceVersionInfoLabel), index);
                }
                
                // Runs whether or not the dialog is showing.
                addExtraLineToServerVersionPanelIfNeeded();
            }
            
        });
        
    }

    private void addDoxisImage()
    {
    	// The image comes entirely from the aboutimage style; the panel holds no widget.
    	SimplePanel aboutImagePanel = new SimplePanel();
    	aboutImagePanel.setStyleName("aboutimage");
        mainPanel.add(aboutImagePanel);
	}
    
    private void doCallback()
    {
    	// The reply handler calls setVisibilityHiddenStyle(false) on both success and failure,
    	// including a null result. Without that call the dialog would stay hidden after init.
    	Settings.getCommonService().getAboutDialogInfos(subSession, new AsyncCallback<AboutDialogInfos>() {

			@Override
			public void onSuccess(AboutDialogInfos result) {
			    // A null result leaves all version labels empty but still reveals the dialog.
			    if(result!=null)
			    {
	    	        serverNodeValue.setText(result.getServerNodeName());
	    	        documentManagementServer.setText(result.getITAServerVersion());
	    	        workflowServer.setText(result.getWfServerVersion());
	    	        // When isSednaServer is true, the folder row shows the same ITA version as the
	    	        // document management row; otherwise it shows the records manager version.
	    	        if(result.isSednaServer())
	    	        {
	    	        	folderServer.setText(result.getITAServerVersion());
	    	        }
	    	        else
	    	        {
	    	        	folderServer.setText(result.getRmServerVersion());
	    	        }

	    	        if(!result.isSednaServer())
                    {
                        documentManagementServerLabel.setText(Intl.getIntl().TXT_ABOUTDLG_ITA_SERVER());
                    }
	    	        
	    	        if (result.getLicenseInfo() != null)
                    {
	    	            // Clearing first keeps rows from piling up if this handler runs more than
	    	            // once.
	    	            licensePanel.clear();
	    	            licensePanel.add(generateKeyValueVerticalPanel(new Label(Intl.getIntl().TXT_LICENCE_HOLDER() + ":"), licenseHolder));
	    	            LicenseInfo licenseInfo = result.getLicenseInfo();
                        licenseHolder.setText(licenseInfo.getLicenseHolder());

                        // Without an expiry date, only the holder row is shown.
                        if(licenseInfo.getLicenseExpiryDate() != null)
                        {
                            // The date is formatted with the user's preferred date pattern for
                            // this sub-session, not with a fixed locale pattern.
                            String localeTimePattern = MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat();
                            String expiryDate = DateTimeFormat.getFormat(localeTimePattern).format(licenseInfo.getLicenseExpiryDate());
                            licenseDate.setText(expiryDate);
                            licensePanel.add(generateKeyValuePanel(Intl.getIntl().TXT_LICENCE_EXPIRYDATE() + ": ", licenseDate));
                        }
                    }
			    }
			    setVisibilityHiddenStyle(false);
			}

			@Override
			public void onFailure(Throwable caught) {
				// The dialog is revealed before the error is reported, so it does not stay hidden
				// after a failed request.
				setVisibilityHiddenStyle(false);
				MainEntryPoint.showException(caught);
			}
    		
		});
    }

	private VerticalPanel getIntegratedSoftwareInfo() {
		final VerticalPanel vp = new VerticalPanel();
		vp.setSize("100%", "100%");
		HTML content = new HTML();
		content.setStyleName("aboutOtherSoftware");
		
		StringBuilder sb = new StringBuilder(512);
		sb.append("<b>Copyright &#x00A9; ").append("2003").append("-").append("2020").append(" ").append("Example Software Holding GmbH").append("<br></b>");
		sb.append("Samplestreet 1, D-00000 Sampletown").append("<br>");
		sb.append(Intl.getIntl().TXT_TELEPHONE()).append("&nbsp;+00-000-00000-0<br>");
		sb.append(Intl.getIntl().TXT_FAX()).append("&nbsp;+00-000-00000-111<br>");
		sb.append(Intl.getIntl().TXT_EMAIL()).append("&nbsp;info@company.example<br>");
		sb.append(Intl.getIntl().TXT_COMPANY_OFFICE()).append("&nbsp;");
		sb.append("Samplestreet 2, D-00000 Sampletown").append("<br>");	
		
		sb.append("<br>");
		
		// The third-party list is shown unless the global property equals exactly "1"; a missing
		// property also shows it. When the list is hidden, the content width is set to zero.
		if (!"1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optHideThirdPartyInfo")))
        {
            sb.append("Google Web Toolkit 2.8.2 (http://www.gwtproject.org).<br>");
            sb.append("Apache POI (http://http://poi.apache.org/) License (http://poi.apache.org/legal.html)<br>");
            sb.append("Apache Velocity (http://velocity.apache.org) License (http://www.apache.org/licenses/LICENSE-2.0.txt)<br>");
            sb.append("Apache Derby (http://db.apache.org/derby) License (http://db.apache.org/derby/license.html)<br>");
            sb.append("Apache log4j 1.2.17 (http://logging.apache.org/log4j/1.2) License (http://logging.apache.org/log4j)<br>");
            sb.append("Apache Commons (http://commons.apache.org) License (http://commons.apache.org/license.html)<br>");
            sb.append("iText (http://www.lowagie.com/iText) License (http://www.lowagie.com/iText/download.html)<br>");
            sb.append("The Bliki engine Wikipedia API (http://code.google.com/p/gwtwiki/)<br>");
            sb.append("Project ROME (https://rome.dev.java.net/)<br>");
            sb.append("JAI 1.0 (https://jai.dev.java.net) License (https://jai.dev.java.net/#Licenses)<br>");
            sb.append("JavaMail (http://java.sun.com/products/javamail)"
                    + " License (http://www.quik-j.com/licenses/Sun_JavaMail_License.html)<br>");
            sb.append("jaxen 1.0 FCS Copyright 2001 - 2003 Codehaus<br>");
            sb.append("JDOM 1.0 Beta 7 Copyright 2000-2001, Jason Hunter and Brett McLaughlin<br>");
            sb.append("Sax 1.0 Version 1.0 of the Simple API for XML (SAX), created collectively by the membership of the XML-DEV mailing list<br>");
            sb.append("saxpth 1.0 FCS Copyright 2001 werken digital<br>");
            sb.append(
                    "xalan org.apache.xalan.xslt 2.1.0 Copyright 2000-2004 Apache Software Foundation<br>");
            sb.append("BouncyCastle Copyright (c) 2000 - 2006. The Legion Of The Bouncy Castle (http://www.bouncycastle.org) <br>");
            sb.append("JAXB RI 2.1.10 (https://jaxb.dev.java.net/2.1.12/)<br>");
            sb.append("jsPlumb 2.1.1(https://github.com/sporritt/jsplumb)<br>");
            sb.append("Guice 3.0(https://github.com/google/guice)<br>");
            sb.append("infinite-tree 1.14.0 (https://github.com/cheton/infinite-tree)<br>");
            sb.append("adaptivecards 1.1(https://adaptivecards.io/)<br>");
        }
        else{content.setWidth("0");}
		
		// fromTrustedString applies no escaping, so the tags built above render as markup.
		content.setHTML(SafeHtmlUtils.fromTrustedString(sb.toString()));
		vp.add(content);
		return vp;
	}
	
}
