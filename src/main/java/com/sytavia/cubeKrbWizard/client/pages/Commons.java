/*
 * Turns a TicketInfo code into localized display text by calling the matching message method on
 * the Intl bundle, which is fetched anew on each call.
 */
package com.sytavia.cubeKrbWizard.client.pages;

import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class Commons {
	/**
	 * Package-private, so only classes in this package can call it; a null argument makes the
	 * switch throw NullPointerException.
	 */
	static String getResultValidate(ValidateTicket.TicketInfo ticketDetails) {
		switch (ticketDetails) {
		case NO_LOGIN_CONF:
			return Intl.getIntl().krb_validate_NO_LOGIN_CONF();
		case NO_DOXIS4_WEBCUBE_JAAS_CONFIG:
			return Intl.getIntl().krb_validate_NO_DOXIS4_WEBCUBE_JAAS_CONFIG();
		case LOGIN_CONF_ERROR:
			return Intl.getIntl().krb_validate_LOGIN_CONF_ERROR();
		case JAAS_CONFIGURATION_OK:
			return Intl.getIntl().krb_validate_JAAS_CONFIGURATION_OK();
		case PRINCIPAL_KEYTAB_ERROR:
			return Intl.getIntl().krb_validate_PRINCIPAL_KEYTAB_ERROR();
		case GSS_API_ERROR:
			return Intl.getIntl().krb_validate_GSS_API_ERROR();
		case OBTAINED_GSS_CONTEXT:
			return Intl.getIntl().krb_validate_OBTAINED_GSS_CONTEXT();
		case CANNOT_OBTAIN_GSS_CONTEXT:
			return Intl.getIntl().krb_validate_CANNOT_OBTAIN_GSS_CONTEXT();
		case CREATED_KRB_TICKET:
			return Intl.getIntl().krb_validate_CREATED_KRB_TICKET();
		case CANNOT_CREATE_KRB_TICKET:
			return Intl.getIntl().krb_validate_CANNOT_CREATE_KRB_TICKET();
		case CREATE_SERVER_GSS_CREDENTIALS:
			return Intl.getIntl().krb_validate_CREATE_SERVER_GSS_CREDENTIALS();
		case CANNOT_CREATE_SERVER_GSS_CREDENTIALS:
			return Intl.getIntl().krb_validate_CANNOT_CREATE_SERVER_GSS_CREDENTIALS();
		case DECODED_KRB_TICKET:
			return Intl.getIntl().krb_validate_DECODED_KRB_TICKET();
		case CANNOT_DECODE_KRB_TICKET:
			return Intl.getIntl().krb_validate_CANNOT_DECODE_KRB_TICKET();
		case KRB_TICKET_DELEGATION:
			return Intl.getIntl().krb_validate_KRB_TICKET_DELEGATION();
		case KRB_TICKET_NO_DELEGATION:
			return Intl.getIntl().krb_validate_KRB_TICKET_NO_DELEGATION();
		// The ESTABLISHED code maps to the message method named krb_validate_ESTABLISH, not to one
		// carrying the enum constant's full name.
		case ESTABLISHED:
			return Intl.getIntl().krb_validate_ESTABLISH();
		case CANNOT_ESTABLISH:
			return Intl.getIntl().krb_validate_CANNOT_ESTABLISH();
		// Reached for every code without a case above, currently NO_KEYTAB_IN_LOGIN_CONF and
		// KEYTAB_NOT_READABLE. These show as their raw enum names, since TicketInfo does not
		// override toString, and any new enum constant also lands here until a case is added for
		// it.
		default:
			return ticketDetails.toString();
		}
	}	
}
