/*
 * Authenticates the single fixed admin user against a password hash serialized in a file under the
 * admin session's root path, and replaces that hash. A stored value is the SHA-256 hex of
 * AdminHelper.encode applied to the password. A value in the legacy WEB-INF file is migrated once
 * into an "admin_migrated" file, stored as SHA-256 over the encoded legacy value; checks against
 * that file therefore run the typed password through MD5 first. Setting a new password writes the
 * default "admin" file and removes the migrated one. When no password file exists, login succeeds
 * and the session is flagged as on probe.
 */
package com.sytavia.toolkit.security;

import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.toolkit.util.FileHandler;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class Login
{
  private final static Logger logger = Logger.getLogger(Login.class);

  private static final String ADMIN = "admin";
  private static final String PASSFILELOCATION_LEGACY = "/WEB-INF/classes/conf/adminpwd.md5";
  public static final String PASSDIGEST_LEGACY = "MD5";
  private static final String PASSFILE_NAME = "admin";
  private static final String PASSFILE_NAME_MIGRATED = "admin_migrated";
  private static final String PASSDIGEST = "SHA-256";


  private static final String TXT_USER = "User ";

  private Login()
  {

  }

  public static String getCurrentAdminUser()
  {
    return ADMIN;
  }

  public static boolean checkAdminLogin(String login, String password, HttpServletRequest request, String locale)
  {
    // Migrate the legacy password file if no current password file exists
    if (!isPasswordFileExists(request, locale))
    {
      // Migration runs only when neither current file exists, so a legacy file left beside a
      // current file is ignored.
      if (isLegacyPasswordFileExists(request))
        convertAndMoveLegacyPassword(request, locale);
    }

    String digestedPassword;
    String validPassStr = null;
    String filepath = getPasswordFilePath(request, locale);
    if (filepath != null)
      validPassStr = (String) FileHandler.deserialize(filepath);
    // The session is fetched before the comparison so that either outcome can update its probe
    // flag.
    AdminSession session = AdminSession.getAdminSession(request, locale);

    // validPassStr is null when neither file exists, including after a failed migration; the
    // credentials are then not compared.
    if (validPassStr != null)
    {// if a password exists it has to be checked

      digestedPassword = getMatchablePassword(password, request, locale);

      // Only the password hash decides the outcome; the login value appears only in log messages.
      if (!validPassStr.equals(digestedPassword))
      {
        logger.error(TXT_USER + login + " could not be authenticated!");

        return false;
      }
      session.setLoggedInOnProbe(false);
      logger.info(TXT_USER + login + " was correctly logged in.");
    }
    else
    {// otherwise the user is just logged in
      session.setLoggedInOnProbe(true);
      logger.info(TXT_USER + login + " was logged in on probe. He/She should change password now!");

    }
    return true;
  }

  private static String getPasswordFilePath(HttpServletRequest request, String locale)
  {
    String filepath = null;
    // The default file takes precedence and the migrated file is read only when the default is
    // absent, matching the hashing branch in getMatchablePassword.
    if (isFileExists(getDefaultPasswordFilePath(request, locale)))
      filepath = getDefaultPasswordFilePath(request, locale);
    else if (isFileExists(getMigratedPasswordFilePath(request, locale)))
      filepath = getMigratedPasswordFilePath(request, locale);
    return filepath;
  }

  private static String getMatchablePassword(String passwordForCheck, HttpServletRequest request, String locale)
  {
    String matchablePassword = passwordForCheck;

    // This choice must agree with getPasswordFilePath: the default file gets one SHA-256 round
    // over the encoded password, and the migrated file alone gets the MD5 hex first.
    if (!isFileExists(getDefaultPasswordFilePath(request, locale)))
    {
      // When the file is missing, but we have migrated file, we know we need to double hash the user password
      if (isFileExists((getMigratedPasswordFilePath(request, locale))))
        matchablePassword = DigestTool.getDigest(matchablePassword, PASSDIGEST_LEGACY);
    }

    return encodePassword(matchablePassword);
  }

  private static boolean isPasswordFileExists(HttpServletRequest request, String locale)
  {
    return isFileExists(getDefaultPasswordFilePath(request, locale)) || isFileExists(getMigratedPasswordFilePath(request, locale));
  }

  private static boolean isFileExists(String filepath)
  {
    return new File(filepath).exists();
  }

  private static boolean isLegacyPasswordFileExists(HttpServletRequest request)
  {
    // getSession(true) creates a session when none exists, so this check also works before login.
    String filepath = request.getSession(true).getServletContext().getRealPath(PASSFILELOCATION_LEGACY);
    return isFileExists(filepath);
  }

  private static String getDefaultPasswordFilePath(HttpServletRequest request, String locale)
  {
    String dirPathForPassword = getDirectoryPathForPassword(request, locale);
    // The path is built by plain concatenation, so the root path must end with a separator;
    // "/data/" gives "/data/admin".
    return dirPathForPassword + PASSFILE_NAME;
  }

  private static String getMigratedPasswordFilePath(HttpServletRequest request, String locale)
  {
    String dirPathForPassword = getDirectoryPathForPassword(request, locale);
    return dirPathForPassword + PASSFILE_NAME_MIGRATED;
  }

  private static String getDirectoryPathForPassword(HttpServletRequest request, String locale)
  {
    return AdminSession.getAdminSession(request, locale).getEwSession().getRootPath();
  }

  private static boolean convertAndMoveLegacyPassword(HttpServletRequest request, String locale)
  {
    String filepath = request.getSession().getServletContext().getRealPath(PASSFILELOCATION_LEGACY);
    String legacyPassword = (String) FileHandler.deserialize(filepath);
    // The legacy file is deleted only after the migrated file has been written; if writing fails,
    // it stays and migration is tried again at the next login.
    if (changeAdminPasswordFromLegacyHash(legacyPassword, request, locale))
    {
      logger.info("Migrated password for " + getCurrentAdminUser() + " to " + getMigratedPasswordFilePath(request, locale));

      return new File(filepath).delete();
    }
    logger.error("Could not migrate password for " + getCurrentAdminUser());
    return false;
  }

  public static boolean isAdminLoggedIn(HttpServletRequest request)
  {
    return AdminSession.isSessionValid(request);
  }

  public static boolean isAdminLoggedInOnProbe(HttpServletRequest request)
  {
    if (AdminSession.isSessionValid(request))
      return AdminSession.getAdminSession(request).isLoggedInOnProbe();

    return false;
  }

  private static boolean changeAdminPasswordFromLegacyHash(String newPassword, HttpServletRequest request, String locale)
  {
    return setAdminPassword(newPassword, request, locale, getMigratedPasswordFilePath(request, locale));
  }

  public static boolean changeAdminPassword(String newPassword, HttpServletRequest request, String locale)
  {
    // Once written, the default file takes precedence over the migrated file at the next check,
    // even if the deletion below fails.
    boolean isPasswordSet = setAdminPassword(newPassword, request, locale, getDefaultPasswordFilePath(request, locale));
    String migratedPasswordFilePath = getMigratedPasswordFilePath(request, locale);
    if (isPasswordSet)
    {
      logger.info(TXT_USER + getCurrentAdminUser() + " has changed the password.");
      File file = new File(migratedPasswordFilePath);
      if (file.exists())
      {
        // This is optional action. File might not exist if the admin never
        // had to migrate. On failure, we do not care. The file will wait for the next time.
        if (file.delete() == false)
          logger.error("Could not delete optional migrated file: " + migratedPasswordFilePath);
      }
    }
    return isPasswordSet;
  }

  private static boolean setAdminPassword(String newPassword, HttpServletRequest request, String locale, String filepath)
  {
    AdminSession session = AdminSession.getAdminSession(request, locale);
    // The flag is read before serializing so that it is cleared only when this call actually
    // stores a password.
    boolean wasLoggedInOnProbe = session.isLoggedInOnProbe();

    boolean isDataSerialized = FileHandler.serialize(encodePassword(newPassword), filepath);
    if (isDataSerialized)
    {// only change logged-in status if password serialized
      if (wasLoggedInOnProbe)
      {
        session.setLoggedInOnProbe(false);
        logger.info(TXT_USER + getCurrentAdminUser() + " is no longer on probe.");
      }
    }
    else
    {
      logger.error(TXT_USER + getCurrentAdminUser() + " could not serialize new password to file " + filepath);
    }
    return isDataSerialized;
  }

  private static String encodePassword(String newPassword)
  {
    // The stored and compared value is the SHA-256 hex of the encoded password, or null if SHA-256
    // is unavailable.
    return DigestTool.getDigest(AdminHelper.encode(newPassword), PASSDIGEST);
  }

}
