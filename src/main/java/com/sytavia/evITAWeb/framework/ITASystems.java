package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.IServerLicenseInfo;
import com.sytavia.blueline.ISystem;
import com.sytavia.cube.client.login.objects.CubeSystem;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This keeps all of the system configuration and some methods to find them.
 *
 */
public class ITASystems {
  
  private static final Logger LOG = Logger.getLogger(ITASystems.class);

  private List<ITASystem>           sortedSystems;
  private Map<String, ITASystem>    systems = new HashMap<String, ITASystem>();
  
  /**
   * Only active systems are passed on. For example, 3 systems with 1 deactivated give a list of 2.
   */
  public static List<CubeSystem> createITASystemsTransferObject(Collection<ITASystem> itaSystems) {
    List<CubeSystem> list = new ArrayList<CubeSystem>();
    
    for (Iterator<ITASystem> iterator = itaSystems.iterator(); iterator.hasNext();) {
      ITASystem itaSystem = iterator.next();
      
      if (itaSystem.isSystemActive()) { // Do not show deactivated ones
        
        CubeSystem cubeSystem = new CubeSystem();
        cubeSystem.setDisplayName(itaSystem.getDisplayName());
        cubeSystem.setName(itaSystem.getName());
        cubeSystem.getLicenseInfo().setLicenseHolder(itaSystem.getLicenseHolder());
        cubeSystem.getLicenseInfo().setLicenseExpiryDate(itaSystem.getLicenseExpiryDate());
        cubeSystem.setSamlAvailable(itaSystem.isSamlAvailable());
        list.add(cubeSystem);
      }
    }
    
    return list;
  }

  /**
   * This adds a System if the server has a document server and the system is given. It also retrieves and stores
   * the license info and the SAML availability. Details are appended to the given log.
   *
   * @param serverObj
   * @param sys
   * @param log
   */
  public void addSystem(DoxisServer serverObj, ISystem sys, StringBuilder log) {
    // Input that does not match the rules is skipped silently, with no log entry and no exception.
    if ((serverObj != null) && (serverObj.getDocumentServer() != null) && (sys != null)) {
      ITASystem staticSystem = new ITASystem();
      String systemName = sys.getName();
      staticSystem.setName(systemName);
      String serverName = serverObj.getName();
      String systemLogString = "[Server <" + serverName + ">/System <" + systemName + ":"+sys.getId()+">]";
      log.append("\nAdding system ").append(systemLogString).append("\n");
      IServerLicenseInfo serverLicenseInfo = null;
      // A failure here leaves the license and SAML fields unset, but the system is still added
      // below.
      try {
        serverLicenseInfo = serverObj.getDocumentServer().getServerLicenseInfo(systemName);
        if (serverLicenseInfo == null) {
          log.append("No Licenseinfo for " + systemLogString);
        } else {
          String licenseHolder = serverLicenseInfo.getLicenseHolder();
          staticSystem.setLicenseHolder(licenseHolder);
          Date expiryDate = serverLicenseInfo.getExpiryDate();
          staticSystem.setLicenseExpiryDate(expiryDate);
          log.append("Licenseinfo for " + systemLogString + " => [" + licenseHolder + "/" + expiryDate + "]");
        }
        // SAML is checked only on server version 04 or higher. It counts as available only when
        // the provider id is not blank.
        if (serverObj.getCubeSednaServerInfo().isVersion04OrHigher()) {
        	String samlServiceProviderID = serverObj.getDocumentServer().getSamlServiceProviderID(sys);
        	log.append("Saml will be available SamlServiceProviderID=[" + samlServiceProviderID + "]");
        	staticSystem.setSamlAvailable(StringHelper.isNotBlank(samlServiceProviderID));
        } else { 
        	log.append("Saml will not be available");
        }
      } catch (Exception ex) {
        LOG.error("Unable to fetch Licenseinfo for" + systemLogString, ex);
      }
      
      staticSystem.setDisplayName(sys.getDisplayString());
      staticSystem.setId(sys.getId());
      staticSystem.setServerName(serverObj.getSeratioServerName());

      // The key is the system name, so a second system with the same name replaces the first.
      systems.put(staticSystem.getName(), staticSystem);
      // The sorted cache must be reset on every change. removeSystem resets it as well.
      sortedSystems = null; // invalidate cached collection
    }
  }

  public List<ITASystem> getSortedSystems() {

    // rebuilt lazily after systems have been added
    if (sortedSystems == null) {
      sortedSystems = new ArrayList<ITASystem>(systems.values());

      if (!sortedSystems.isEmpty()) {
        // Sort the list
        Collections.sort(sortedSystems, new Comparator<ITASystem>() {
          @Override
          public int compare(ITASystem oa, ITASystem ob) {
            // Sorting throws NullPointerException if a display name is null, since compareTo is
            // called on it.
            return oa.getDisplayName().compareTo(ob.getDisplayName());
          }
        });
      }
    }

    return sortedSystems;
  }

  /**
   * Finds the system whose id, db id, name or display name equals the given key, ignoring case.
   *
   * @param key
   * @return the system or null if none matches
   */
   public ITASystem getSystem(String key) {
    // Null and empty keys return null before the loop, so the empty-string ids and names of partly
    // set systems never match.
    if (key == null || "".equals(key)) {
      return null;
    }

    Collection<ITASystem> systems = this.systems.values();
    for (Iterator<ITASystem> iterator = systems.iterator(); iterator.hasNext();) {
      ITASystem itaSystem = iterator.next();
  
      // For each system, id is checked before db id, name and display name. The first system in
      // HashMap order whose field matches wins, so the result can change when two systems share a
      // value.
      if (key.equalsIgnoreCase(itaSystem.getId())) {
        return itaSystem;
      }
  
      if (key.equalsIgnoreCase(itaSystem.getIdFromDb())) {
        return itaSystem;
      }
      
      if (key.equalsIgnoreCase(itaSystem.getName())) {
        return itaSystem;
      }
      
      if (key.equalsIgnoreCase(itaSystem.getDisplayName())) {
        return itaSystem;
      }
      
    }
    
    return null;
  }

  public Map<String, ITASystem> getSystems() {
    return systems;
  }

  public boolean ifExists(String key) {
    if(getSystem(key)!=null)
      return true;
    
    return false;
  }

  public void removeSystem(String systemName) {
    systems.remove(systemName);
    sortedSystems = null; // invalidate cached collection
  }

}
