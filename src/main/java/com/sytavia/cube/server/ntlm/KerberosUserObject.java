package com.sytavia.cube.server.ntlm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * This class represents a Doxis Kerberos user for CubeServer
 *
 */
public class KerberosUserObject {
    private String id;

    private String kerberosUsername;
    private String kerberosDomain;
    private String doxisUsername;
    private String doxisServer;
    private String doxisSystem;
    private boolean onlyRssUsage = false;
    /**
     * Defaults to an empty string, but setDoxisId can store null when it is read from a null
     * column.
     */
    private String doxisId = "";
    private boolean kerberos = false;

    /**
     * Returns the Doxis RSS id.
     *
     * @return The id
     */
    public String getDoxisId() {
        return doxisId;
    }

    /**
     * Returns the Doxis server (Sedna).
     *
     * @return The server
     */
    public String getDoxisServer() {
        try {
            // URLDecoder.decode fails on a null value, so a null column makes this getter throw.
            return URLDecoder.decode(doxisServer, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return doxisServer;
        }
    }

    /**
     * Returns the Doxis system.
     *
     * @return The Doxis system
     */
    public String getDoxisSystem() {
        try {
            return URLDecoder.decode(doxisSystem, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // In this fallback the encoded server is returned, not the system.
            return doxisServer;
        }
    }

    /**
     * Retrieves the Doxis username.
     *
     * @return The username
     */
    public String getDoxisUsername() {
        try {
            return URLDecoder.decode(doxisUsername, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return doxisUsername;
        }
    }

    /**
     * Returns the URL encoded Doxis server (Sedna).
     *
     * @return The server - encoded
     */
    public String getEncodedDoxisServer() {
        return doxisServer;
    }

    /**
     * Returns the URL encoded Doxis system.
     *
     * @return The Doxis system - encoded
     */
    public String getEncodedDoxisSystem() {
        return doxisSystem;
    }

    /**
     * Retrieves the URL encoded Doxis username.
     *
     * @return The username - encoded
     */
    public String getEncodedDoxisUsername() {
        return doxisUsername;
    }

    /**
     * Returns the id.
     *
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * Retrieves the Kerberos domain.
     *
     * @return The domain of the Kerberos system
     */
    public String getKerberosDomain() {
        return kerberosDomain;
    }

    /**
     * Retrieves the Kerberos username.
     *
     * @return The username of the Kerberos system
     */
    public String getKerberosUsername() {
        return kerberosUsername;
    }

    /**
     * Flag if this is a kerberos user.
     *
     * @return {@code true} if this is a kerberos user
     */
    public boolean isKerberos() {
        return kerberos;
    }

    /**
     * Retrieves the flag if this user can only use RSS.
     *
     * @return {@code true} if this user can only use RSS
     */
    public boolean isOnlyRssUsage() {
        return onlyRssUsage;
    }

    /**
     * Sets the Doxis id (RSS).
     *
     * @param doxisId The Doxis id
     */
    public void setDoxisId(String doxisId) {
        this.doxisId = doxisId;
    }

    /**
     * Sets the Doxis server (Sedna).
     *
     * @param doxisServer The server
     */
    public void setDoxisServer(String doxisServer) {
        this.doxisServer = doxisServer;
    }

    /**
     * Sets the Doxis system.
     *
     * @param doxisSystem The system
     */
    public void setDoxisSystem(String doxisSystem) {
        this.doxisSystem = doxisSystem;
    }

    /**
     * Sets the URL encoded Doxis username.
     *
     * @param doxisUsername The Doxis username
     */
    public void setDoxisUsername(String doxisUsername) {
        this.doxisUsername = doxisUsername;
    }

    /**
     * Sets the id.
     *
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the flag if this is a kerberos user.
     *
     * @param kerberos The flag
     */
    public void setKerberos(String kerberos) {
        // Only "1" counts as true; null, "0" and any other value give false.
        if ("1".equals(kerberos)) {
            this.kerberos = true;
        } else {
            this.kerberos = false;
        }
    }

    /**
     * Sets the Kerberos domain.
     *
     * @param domain The domain of the Kerberos user
     */
    public void setKerberosDomain(String domain) {
        this.kerberosDomain = domain;
    }

    /**
     * Sets the Kerberos username.
     *
     * @param username The username of the Kerberos user
     */
    public void setKerberosUsername(String username) {
        this.kerberosUsername = username;
    }

    /**
     * Sets the flag if this kerberos user can only use the RSS.
     *
     * @param usage the value from the DB
     */
    public void setOnlyRssUsage(String usage) {
        // Same rule as setKerberos: only "1" means RSS-only.
        if ("1".equals(usage)) {
            this.onlyRssUsage = true;
        } else {
            this.onlyRssUsage = false;
        }
    }
}
