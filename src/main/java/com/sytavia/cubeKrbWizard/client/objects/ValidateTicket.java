/*
 * Accumulates the steps of a Kerberos ticket check: a principal, an address and a URL, an ordered
 * list of TicketInfo codes, at most one code marked as the error, and free-text error details.
 * Codes are appended in the order the caller reports them. The error code is held separately, so
 * it need not also appear in the list.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Structure to pass information about Kerberos ticket to WebCube
 * 
 *
 */
public class ValidateTicket implements IsCubeSerializable {
	
	private static final long serialVersionUID = -5412374822633543534L;
	private String principal;
	private String address;
	private String url;
	private List<TicketInfo> ticketInfo = new ArrayList<>(); 
	/**
	 * Null means no error code has been set, and setTicketError overwrites any earlier value.
	 */
	private TicketInfo ticketError = null;
	private String errorDetails;
	
	public enum TicketInfo {
		NO_LOGIN_CONF,
		NO_DOXIS4_WEBCUBE_JAAS_CONFIG,
		LOGIN_CONF_ERROR,
		PRINCIPAL_KEYTAB_ERROR,
		JAAS_CONFIGURATION_OK,
		GSS_API_ERROR,
		OBTAINED_GSS_CONTEXT,
		CANNOT_OBTAIN_GSS_CONTEXT,
		CREATED_KRB_TICKET,
		CANNOT_CREATE_KRB_TICKET,
		CREATE_SERVER_GSS_CREDENTIALS,
		CANNOT_CREATE_SERVER_GSS_CREDENTIALS,
		DECODED_KRB_TICKET,
		CANNOT_DECODE_KRB_TICKET,
		KRB_TICKET_DELEGATION,
		KRB_TICKET_NO_DELEGATION,
		ESTABLISHED,
		CANNOT_ESTABLISH,
		NO_KEYTAB_IN_LOGIN_CONF,
		KEYTAB_NOT_READABLE
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public TicketInfo getTicketError() {
		return ticketError;
	}

	public void setTicketError(TicketInfo ticketError) {
		this.ticketError = ticketError;
	}

	public List<TicketInfo> getTicketInfo() {
		return ticketInfo;
	}

	/**
	 * Skips a code already in the list, so each code appears once at the position of its first
	 * report, e.g. adding A, B, A leaves [A, B].
	 */
	public void addTicketInfo(TicketInfo ticketInfo) {
		if ( ! this.ticketInfo.contains(ticketInfo) )
			this.ticketInfo.add(ticketInfo);
	}

	public String getErrorDetails() {
		return errorDetails;
	}

	public void setErrorDetails(String errorDetails) {
		this.errorDetails = errorDetails;
	}
	
}
