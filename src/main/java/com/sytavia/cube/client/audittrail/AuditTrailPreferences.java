package com.sytavia.cube.client.audittrail;

import com.sytavia.cube.client.objects.CubeSmartGridState;

public class AuditTrailPreferences extends CubeSmartGridState
{
	private static final long serialVersionUID = 7884234341704695118L;
	

	/**
	 * Starts with a fresh settings view so getSettings returns non-null until setSettings is
	 * called with null.
	 */
	private AuditTrailSettingsView settings = new AuditTrailSettingsView();

	
	public AuditTrailPreferences()
	{
		super();
	}
	
	
	/**
	 * 
	 * @return the settings of the audit trail
	 */
	public AuditTrailSettingsView getSettings()
	{
		return this.settings;
	}

	/**
	 * 
	 * @param settings the settings of the audit trail
	 */
	public void setSettings(AuditTrailSettingsView settings)
	{
		this.settings = settings;
	}

	
}
