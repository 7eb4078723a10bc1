/*
 * Builds the audit trail's ribbon extension from two groups. A history group holds buttons that
 * send command names to the owning audit trail, and a range group holds start and end date fields,
 * each switched on by a checkbox. getExtension assembles the groups and must run before the button
 * getters return anything but null. update copies the audit trail's settings view into the date
 * widgets, and updateSettingsInAuditTrailTab writes the widget state back field for field. destroy
 * releases the widgets and the audit trail reference.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;

public class AuditTrailRibbonExtension implements IsDestroyable
	{

    private static final String RIBBON_LABEL = "ribbon-Label";
    /**
     * Assigned only in createGeneralGroup, so it stays null until getExtension has run, and again
     * after destroy.
     */
    private GroupElement openReferenceObject;
	/**
	 * Read by the constructor's click handler and by both sync methods; its value decides whether
	 * dateFrom is enabled.
	 */
	private CheckBox	     chkFrom = new CheckBox();
	private CheckBox	     chkTo   = new CheckBox();
	private DateControl	     dateFrom;
	private DateControl	     dateTo;
	private AuditTrail	     auditTrail;
    private GroupElement showDetails;

	public AuditTrailRibbonExtension(AuditTrail auditTrail)
		{
		this.auditTrail = auditTrail;
		// Date fields use the user's preferred date format
		dateFrom = new DateControl(false, DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(auditTrail.getSubSession()).getDateFormat()), false);
		dateTo = new DateControl(false, DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(auditTrail.getSubSession()).getDateFormat()), false);
		chkFrom.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
					{
					// Runs only on a user click, because programmatic setValue calls don't fire
					// click handlers; this is why update sets the enabled state itself.
					dateFrom.setEnabled(chkFrom.getValue());
					}
			});
		chkTo.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
					{
					dateTo.setEnabled(chkTo.getValue());
					}
			});
		}

	private Group createGeneralGroup()
		{
		Group group = Group.create(Intl.getIntl().NAVIGATION_HISTORY(), "rbnGroupAuditTrail");
		VerticalPanel panelIcons = new VerticalPanel();
		HorizontalPanel splitPanel = new HorizontalPanel();
		Images imgs = MainEntryPoint.get().getImages();

		openReferenceObject = new GroupElement(new GroupIcon32(Intl.getIntl().TOOLTIP_DISPLAY_REFOBJECT(), imgs.openReferencedObject()), Intl.getIntl().TOOLTIP_DISPLAY_REFOBJECT(), "displayRefObject")
			{
				@Override
				public void onClick()
					{
					auditTrail.execute("openlink");
					}
			};
		showDetails = new GroupElement(new GroupIcon32(Intl.getIntl().TXT_RBN_SHOW_DETAILS(), imgs.showdetails32()), Intl.getIntl().TXT_RBN_SHOW_DETAILS(), "showDetails")
			{
			
				@Override
				public void onClick()
					{
					auditTrail.execute("showDetails");					
					}
			};
		splitPanel.add(panelIcons);
		splitPanel.add(Separator.getSeparator());  
		splitPanel.add(openReferenceObject);
		// The details button joins the panel only when the server reports version 03 or higher,
		// but the field is created either way, so getShowDetails may return a widget that is not
		// shown.
		if (MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion03OrHigher())
			{
		    splitPanel.add(showDetails);
			}
		group.addGroupPanel(splitPanel, "");
		return group;
		}

	public HorizontalPanel getExtension()
		{

		HorizontalPanel tmpPanel = new HorizontalPanel();
		tmpPanel.setHeight("100%");
		// The range group is built before the general group but added after it, so the ribbon
		// order is general, range, then the audit trail's view group.
		Group group = getSettingsOperationsGroup();
		// add the groups and the view group to the extension panel
		tmpPanel.add(createGeneralGroup());
		tmpPanel.add(group);
		tmpPanel.add(auditTrail.getViewGroup());
		// return the panel
		return tmpPanel;
		}

	public GroupElement getOpenReferenceObject()
    {
    return openReferenceObject;
    }

	private Group getSettingsOperationsGroup()
		{
		Group group = Group.create(Intl.getIntl().PNL_AUDIT_TRAIL_RANGE(), "rbnGroupAuditTrailRange");
		VerticalPanel tmpPanel = new VerticalPanelRTLCompatible();
		tmpPanel.setHeight("100%");

		chkFrom.addStyleName(RIBBON_LABEL);
		chkFrom.setText(Intl.getIntl().TXT_INCLUDE_STARTDATE());
		chkTo.addStyleName(RIBBON_LABEL);
		chkTo.setText(Intl.getIntl().TXT_INCLUDE_ENDDATE() + "  ");
		FlexTable ft = new FlexTable();
		ft.setCellPadding(2);
		ft.setWidget(0, 0, chkFrom);
		ft.setWidget(0, 1, dateFrom);
		ft.setWidget(1, 0, chkTo);
		ft.setWidget(1, 1, dateTo);

		tmpPanel.add(ft);
		group.addGroupPanel(tmpPanel, "");
		return group;
		}

	/**
	 * Updates the ribbon with the values of the audit trail settings view.
	 * 
	 * @param preferences
	 *           The preferences
	 */
	public void update(AuditTrailPreferences preferences)
		{
    // The preferences argument only gates the update; the values come from the audit trail's
    // settings view, and nothing changes if that view is missing or of another type.
    if ((preferences != null) && (auditTrail != null))
    	{
    	SettingsView settingsView = auditTrail.getSettingsView();
    	if ((settingsView != null) && (settingsView instanceof AuditTrailSettingsView))
    		{
    		AuditTrailSettingsView settings = ((AuditTrailSettingsView) auditTrail.getSettingsView());
    		dateFrom.getTimeBox().setText(settings.getStartDate());
    		dateTo.getTimeBox().setText(settings.getEndDate());
    		chkFrom.setValue(settings.isUseStartDate());
    		chkTo.setValue(settings.isUseEndDate());
    		// Setting a checkbox value here doesn't fire its click handler, so the date fields are
    		// enabled or disabled explicitly to match.
    		dateTo.setEnabled(settings.isUseEndDate());
    		dateFrom.setEnabled(settings.isUseStartDate());
    		}

    	}
		}

	public void updateSettingsInAuditTrailTab()
		{
		SettingsView settingsView = auditTrail.getSettingsView();
		if ((settingsView != null) && (settingsView instanceof AuditTrailSettingsView))
			{
			AuditTrailSettingsView settings = ((AuditTrailSettingsView) auditTrail.getSettingsView());
			// Copies the raw time box text without parsing it, so whatever the user typed reaches
			// the settings view unchanged.
			settings.setStartDate(dateFrom.getTimeBox().getText());
			settings.setEndDate(dateTo.getTimeBox().getText());
			settings.setUseStartDate(chkFrom.getValue());
			settings.setUseEndDate(chkTo.getValue());
			}
		}

	protected GroupElement getShowDetails()
    {
    return showDetails;
    }

	@Override
	public void destroy()
		{
		// Runs before the fields are nulled, so the cleaner still gets the widget instances.
		MemoryCleaner.clearReferences(chkFrom,chkTo,dateFrom,dateTo);
		auditTrail = null;
		chkFrom = null;
		chkTo = null;
		dateFrom = null;
		dateTo = null;
    openReferenceObject = null;
    showDetails = null;
		}

	}
