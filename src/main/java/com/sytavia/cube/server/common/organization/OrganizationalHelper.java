package com.sytavia.cube.server.common.organization;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.security.IAccessIdentifier;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.common.organization.Unit;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

import info.bliki.commons.validator.routines.EmailValidator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * helper class for organization elements from core and cube client
 *
 */
public class OrganizationalHelper
{
  private static final Logger       LOG               = Logger.getLogger(OrganizationalHelper.class);

  /**
   * hidden utility class constructor
   */
  private OrganizationalHelper()
  {
    super();
  }

  /**
   * <p>
   * converts from core to cube client side representation of organizational elements
   * <p>
   * this method <b>CAN</b> be used for roles, units and groups
   * <p>
   * the distinction between roles or units is not enabled
   * 
   * @param accessIdentifier
   * @param orgaElementType
   * @return cubeOrgaElement
   */
  public static OrganizationalElement convertToCubeOrganizationalElement(IAccessIdentifier accessIdentifier,
                                                                         int orgaElementType)
  {
    // Works with a null identifier too; the element then has only its type set.
    OrganizationalElement cubeOrgaElement = new OrganizationalElement(orgaElementType);
    if (accessIdentifier != null)
    {
      cubeOrgaElement.setName(accessIdentifier.getName());
      cubeOrgaElement.setDisplayId(accessIdentifier.getGUID());
    }
    return cubeOrgaElement;
  }

  /**
   * <p>
   * converts from core to cube client side representation of organizational elements
   * 
   * @param wSession
   *          WebSession of the Cube Client
   * @param orgaElement
   *          IOrgaElement for core side representation
   * @return cube orga
   */
  public static OrganizationalElement convertToCubeOrganizationalElement(WebSession wSession, IOrgaElement orgaElement)
  {
    // Type 0 is kept for element types not handled below; type 1 is used for groups.
    OrganizationalElement ret = new OrganizationalElement(0);

    // Null in gives null out, unlike the IAccessIdentifier overload.
    if (orgaElement == null)
      return null;

    // Read before the user branch because that branch may replace it with its encrypted form.
    String name = orgaElement.getName();
    String displayName = DisplayNameHelper.getDisplayName(wSession, orgaElement);
    OrgaElementType orgaElementType = orgaElement.getOrgaElementType();

    if (orgaElementType == OrgaElementType.ROLE)
      ret = new Role();
    else if (orgaElementType == OrgaElementType.UNIT)
      ret = new Unit();
    else if (orgaElementType == OrgaElementType.GROUP)
    {
      ret = new OrganizationalElement(1);
    }
    else if (orgaElementType == OrgaElementType.USER)
    {
      ret = new User();
      // The cast relies on USER-typed elements implementing IUser.
      IUser user = (IUser) orgaElement;
      ((User) ret).setLastName(user.getLastName());
      ((User) ret).setFirstName(user.getFirstName());

      String emailAddress = user.getEMailAddress();

      CubeCrypto cubeCrypto = wSession.getCubeCrypto(null);

      // If encryption fails the plain name is sent and no encrypted flag is set, since
      // setNameEncrypted follows the encrypt call.
      try
      {
        // A name that is an e-mail address and the e-mail address itself are only sent encrypted.
        if (EmailValidator.getInstance().isValid(name))
        {
          name = cubeCrypto.encrypt(name);
          ((User) ret).setNameEncrypted(true);
        }
        if (emailAddress != null && !emailAddress.isEmpty())
        {
          ((User) ret).setEmailEncrypted(cubeCrypto.encrypt(emailAddress));
        }
      }
      catch (CryptoException e)
      {
        LOG.error("", e);
      }
    }

    ret.setName(name);
    // Display id and id both take the element id here, unlike the GUID used in the other overload.
    ret.setDisplayId(orgaElement.getID());
    ret.setId(orgaElement.getID());
    ret.setDescription(DisplayNameHelper.getDisplayType(wSession, orgaElement));
    ret.setDisplayName(displayName);

    Set<String> parentIds = new HashSet<String>();
    List<IOrgaElement> parentElements = orgaElement.getParentElements();

    // A null or empty parent list still yields an empty set, so the client never receives null
    // parent ids.
    if ( (parentElements != null) && !parentElements.isEmpty())
    {
      parentIds = parentElements.stream().map(p -> p.getID()).collect(Collectors.toSet());
      
    }
    ret.setParentIds(parentIds);

    return ret;
  }

  /**
   * convert a IRole to a cube client side role
   * 
   * @param webSession
   * @param dmsRole
   * @return cubeRole
   */
  public static Role createCubeRole(WebSession webSession, IRole dmsRole)
  {
    Role cubeRole = null;
    if (null != dmsRole)
    {
      cubeRole = new Role();
      cubeRole.setName(dmsRole.getName());
      cubeRole.setDisplayName(DisplayNameHelper.getDisplayName(webSession, dmsRole));
      cubeRole.setId(dmsRole.getID());

      IUnit roleUnit = dmsRole.getUnit();
      if (roleUnit != null)
      {
        cubeRole.setUnit(createCubeUnit(webSession, roleUnit));
      }

      String roleName = DisplayNameHelper.getDisplayName(webSession, dmsRole);
      String unitName;
      // The unit with id "ZZZZ" gets no "in <unit>" suffix; a unit without id would throw here.
      if (roleUnit != null && !roleUnit.getID().equals("ZZZZ"))
      {
        unitName = DisplayNameHelper.getDisplayName(webSession, roleUnit);
      }
      else
        unitName = "";

      if (null != unitName && !"".equals(unitName))
      {
        // Example: role "Clerk", unit "Sales" gives "Clerk <TXT_SUSPEND_DLG_IN text> Sales".
        roleName += " " + webSession.getLocalization().getLocaleString("TXT_SUSPEND_DLG_IN") + " " + unitName;
      }
      cubeRole.setDisplayString(roleName);
    }

    return cubeRole;
  }

  /**
   * convert a IUnit to a cube client side unit
   * 
   * @param wSession
   * @param dmsUnit
   * @return cubeUnit
   */
  public static Unit createCubeUnit(WebSession wSession, IUnit dmsUnit)
  {
    Unit cubeUnit = null;
    if (null != dmsUnit)
    {
      cubeUnit = new Unit();
      // The unit name holds the display name, not the raw name.
      cubeUnit.setName(DisplayNameHelper.getDisplayName(wSession, dmsUnit));
      cubeUnit.setId(dmsUnit.getID());
    }

    return cubeUnit;
  }

  /**
   * get a role by an internal id (GUID)
   * 
   * @param wSession
   * @param guid
   * @return role with given internal id
   */
  public static IRole getRole(WebSession wSession, String guid)
  {
    return BluelineHelper.findRoleByInternalID(wSession.getDMSSession().getDocumentServer(), wSession.getDMSSession()
            .getSession(), guid);
  }

  /**
   * get a user by an internal id (GUID)
   * 
   * @param wSession
   * @param guid
   * @return user with given internal id
   */
  public static IUser getUser(WebSession wSession, String guid)
  {
    return BluelineHelper.findUserByInternalID(wSession.getDMSSession().getDocumentServer(), wSession.getDMSSession()
            .getSession(), guid);
  }

  /**
   * Gets an orga element that is a user, role, group or any other orga element by the guid
   * 
   * @param wSession
   * @param guid
   * @return the orga element or null
   */
  public static IOrgaElement getCSBOrgaElementByInternalID(WebSession wSession, String guid)
  {
    ISession cubeSession = wSession.getDMSSession().getSession();

    // Lookup order is user, role, group, then any orga element; the first match wins.
    IOrgaElement ret = getUser(wSession, guid);

    if (ret == null)
    {
      ret = getRole(wSession, guid);
    }

    // Group and generic lookups need the orga cache, which only Session has; otherwise they are
    // skipped and null may return.
    boolean hasSealsOrgaCache = cubeSession != null && cubeSession instanceof Session;

    if (ret == null && hasSealsOrgaCache)
    {
      ret = ((Session) cubeSession).getOrgaCache().getGroup(guid);
    }

    if (ret == null && hasSealsOrgaCache)
    {
      ret = ((Session) cubeSession).getOrgaCache().getOrgaElement(guid);
    }

    return ret;
  }
  
  /**
   * Decrypt the orga element's name (if needed).
   * 
   * @param wSession  The Cube Client WebSession.
   * @param element   The organizational element.
   * @return Return's either the orga element's original name or the decrypted value of it, if the name was encrypted.
   */
  public static String getNameEncryptedIfNeeded(WebSession wSession, OrganizationalElement element)
  {
    String ret = element.getName();
    
    if(element instanceof User)
    {
      User user = (User)element;
      // Only user names flagged as encrypted are decrypted; on failure the encrypted value is
      // returned.
      if(user.isNameEncrypted())
      {
        CubeCrypto cubeCrypto = wSession.getCubeCrypto(null);
        
        try
        {
          ret = cubeCrypto.decrypt(ret);
        }
        catch (CryptoException e)
        {
          LOG.error(e);
        }
      }
    }
    
    return ret;
  }
  
  /**
   * Gets the element's display value and decrypts it (if needed. I.e. The name is not displayed but needed).
   * 
   * @param wSession  The Cube Client WebSession.
   * @param element   The organizational element.
   * @return Return's either the orga element's original display-name or the decrypted value of it, if the name was encrypted.
   */
  public static String getDisplayNameEncryptedIfNeeded(WebSession wSession, OrganizationalElement element)
  {
    String ret = element.getDisplayName();
    
    if(element instanceof User)
    {
      User user = (User)element;
      if(user.isNameEncrypted())
      {
        // The display name is decrypted only when it equals the encrypted name, which means it was
        // the name; a separate display name is already plain. A null display name throws here.
        if(ret.equals(element.getName()))
        {
          CubeCrypto cubeCrypto = wSession.getCubeCrypto(null);
          
          try
          {
            ret = cubeCrypto.decrypt(ret);
          }
          catch (CryptoException e)
          {
            LOG.error(e);
          }
        }
      }
    }
    
    return ret;
  }
}
