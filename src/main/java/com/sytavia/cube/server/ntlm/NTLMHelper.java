package com.sytavia.cube.server.ntlm;

/**
 * Retrieves the domain and username parts of a kerberos string in the following
 * format DOMAIN\USERNAME
 */

public class NTLMHelper {
    /**
     * Retrieves the domain and username parts of a kerberos string in the following
     * format DOMAIN\USERNAME
     *
     * @param in the input string to parse
     * @return the parsed user, or {@code null} if the input is {@code null}
     */
    public static NTLMUser getNTLMUser(String in) {
        // Returns null only for null input; any other string yields a user.
        NTLMUser ntmlUser = null;
        if (in != null) {
            char[] chars = in.toCharArray();
            int pos = -1;
            for (int i = 0; i < chars.length; i++) {
                // Splits at the first backslash, so "DOM\\a\\b" gives domain "DOM" and username
                // "a\\b".
                if (chars[i] == '\\') {
                    pos = i;
                    break;
                }
            }
            // Without a backslash pos stays -1, so the domain is empty and the whole string is
            // the username, e.g. "alice" gives username "alice". A leading backslash gives the same
            // empty domain.
            ntmlUser = new NTLMUser();
            ntmlUser.setDomain(in.substring(0, Math.max(pos, 0)));
            ntmlUser.setUsername(in.substring(pos + 1, in.length()));
        }
        return ntmlUser;
    }

    /**
     * This class represents a NTMLUser.
     */
    public static class NTLMUser {
        private String domain = "";
        private String username = "";

        /**
         * @return Returns the domain.
         */
        public String getDomain() {
            return domain;
        }

        /**
         * @return the username
         */
        public String getUsername() {
            return username;
        }

        /**
         * @param domain The domain to set.
         */
        public void setDomain(String domain) {
            this.domain = domain;
        }

        /**
         * @param username the username to set
         */
        public void setUsername(String username) {
            this.username = username;
        }

    }
}
