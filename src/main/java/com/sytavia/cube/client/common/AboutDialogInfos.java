/*
 * Carries the information shown in an about dialog: version strings for three servers, a flag
 * named sedna, license information and the server node name, all set through plain setters. The
 * version strings start empty and the license info starts as a fresh LicenseInfo, so readers get
 * non-null values unless a setter was given null. serverNodeName stays null until it is set.
 */
package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AboutDialogInfos implements IsCubeSerializable
{
	private static final long serialVersionUID = -2883168813946444550L;

	private String iTAServerVersion ="";
	private String wfServerVersion ="";
	private String rmServerVersion = "";
	private boolean sedna = false;
	
	private LicenseInfo licenseInfo = new LicenseInfo();
	
	private String serverNodeName;
		
	public AboutDialogInfos()
	{
		super();
	}


	public String getITAServerVersion() {
		return iTAServerVersion;
	}

	public void setITAServerVersion(String iTAServerVersion) {
		this.iTAServerVersion = iTAServerVersion;
	}

	public String getRmServerVersion() {
		return rmServerVersion;
	}

	public void setRmServerVersion(String rmServerVersion) {
		this.rmServerVersion = rmServerVersion;
	}

	public String getWfServerVersion() {
		return wfServerVersion;
	}


	/**
	 * Reads the flag written by setSedna.
	 */
	public boolean isSednaServer(){
		return sedna;
	}

	public void setSedna(boolean sedna){
		this.sedna = sedna;
	}
	
	public void setWfServerVersion(String wfServerVersion) {
		this.wfServerVersion = wfServerVersion;
	}


	public LicenseInfo getLicenseInfo()
	{
		return licenseInfo;
	}


	public void setLicenseInfo(LicenseInfo licenseInfo)
	{
		this.licenseInfo = licenseInfo;
	}


  public String getServerNodeName()
  {
    return serverNodeName;
  }


  public void setServerNodeName(String serverNodeName)
  {
    this.serverNodeName = serverNodeName;
  }
}
