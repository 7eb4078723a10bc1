/*
 * Builds a SystemDerbyDAO, hands it the given preferences manager and action manager, and returns
 * it as an ISystemDAO; the private constructor leaves this static method as the only way in.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

public class SystemDAOFactory
{
        private SystemDAOFactory()
        {
        }
        
        public static ISystemDAO getSystemDerbyDAO(PreferencesDBManager prefDBManager, DBActionManager dbActionManager)
        {                
                SystemDerbyDAO derbyDAO =  new SystemDerbyDAO();
                derbyDAO.setPrefDBManager(prefDBManager);
                derbyDAO.setDbActionManager(dbActionManager);
                return  derbyDAO;                             
        } 
}
