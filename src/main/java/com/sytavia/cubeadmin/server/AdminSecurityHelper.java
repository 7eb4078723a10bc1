/*
 * Static helpers that read and write the admin security settings through the SQL helper of the
 * PreferencesDBManager passed to each call, keeping no state of their own. The read methods return
 * whatever the SQL helper yields. The security-mechanism create and update methods mark the passed
 * object UNCHANGED after the write and return that same instance. The settings update methods
 * choose between insert and update by the id: an empty id means no row exists yet, so a random
 * UUID is assigned before the insert, and the returned object carries that id.
 */
package com.sytavia.cubeadmin.server;

import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.util.UUID;

public class AdminSecurityHelper
{
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AdminSecurityHelper()
    {}

    public static SecurityMechanismTransferObject createSecurityMechanismInDB(SecurityMechanismTransferObject securityMechanism, PreferencesDBManager prefMgr)
    {
        prefMgr.getSqlHelper().addSecurityMechanism(securityMechanism);
        // Resetting the state to UNCHANGED after the write records that the returned object now
        // matches what was stored.
        securityMechanism.setState(TransferObjectStatus.UNCHANGED);
        
        return securityMechanism;
    }

    public static void deleteSecurityMechanismFromDB(String scheme, PreferencesDBManager prefMgr)
    {
        prefMgr.getSqlHelper().deleteSecurityMechanism(scheme);
    }

    public static AccountManagementTransferObject getAccountManagementSettingsFromDB(PreferencesDBManager prefMgr)
    {
        return prefMgr.getSqlHelper().getAccountManagementSettings();
    }

    public static ForgotPasswordTransferObject getForgotPasswordSettingsFromDB(PreferencesDBManager prefMgr)
    {
        return prefMgr.getSqlHelper().getForgotPasswordSettings();
    }

    public static SecurityMechanisms getSecurityMechanismsFromDB(PreferencesDBManager prefMgr)
    {
        return prefMgr.getSqlHelper().getSecurityMechanisms();
    }

    public static ForgotPasswordTransferObject updateForgotPasswordSettingsInDB(ForgotPasswordTransferObject object, PreferencesDBManager prefMgr)
    {
        // A null input returns null at once without touching the database.
        if (object == null)
            return null;
        
        if (object.getId().isEmpty())
        {
            // The id is set before the insert so the row is stored under it and the caller gets it
            // back on the returned object; for example, an object with id "" comes back with a
            // fresh UUID string.
            object.setId(UUID.randomUUID().toString());
            prefMgr.getSqlHelper().createForgotPasswordSettings(object);
        }
        else
            prefMgr.getSqlHelper().updateForgotPasswordSettings(object);
         
        return object;
    }

    public static SecurityMechanismTransferObject updateSecurityMechanismInDB(SecurityMechanismTransferObject securityMechanism, PreferencesDBManager prefMgr)
    {
        prefMgr.getSqlHelper().updateSecurityMechanism(securityMechanism);
        securityMechanism.setState(TransferObjectStatus.UNCHANGED);
        
        return securityMechanism;
    }

    public static AccountManagementTransferObject updateAccountManagementSettingsInDB(AccountManagementTransferObject object, PreferencesDBManager prefMgr)
    {
        // Same create-or-update rule as the forgot-password settings; object must be non-null here
        // because getId is called on it directly.
        if (object.getId().isEmpty())
        {
            object.setId(UUID.randomUUID().toString());
            prefMgr.getSqlHelper().createAccountManagementSettings(object);
        }
        else
            prefMgr.getSqlHelper().updateAccountManagementSettings(object);
        
        return object;
    }
}
