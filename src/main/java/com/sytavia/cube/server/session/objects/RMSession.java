/*
 * Keeps records-management state for a web session: a folder connection, the folders opened so far
 * keyed by string, a map of descriptor names to their replacements, and a URL.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.foldermanager.IFolderConnection;

import java.util.HashMap;
import java.util.Map;

public class RMSession {
    private IFolderConnection folderConnection;

    private Map<String, CubeFolder> openFolders = new HashMap<>();

    private Map<String, String> replacedDescriptors = new HashMap<>();

    private String url = "";

    public RMSession(WebSession parent) {
    }

    /**
     * Keys are trimmed, and the first mapping wins: "  Title " is stored as "Title", and a later
     * call for "Title" returns false without changing it. Null or blank names and null or empty
     * replacements are also refused with false.
     */
    public boolean addReplacedDescriptor(String descriptorName, String replaceDescriptor) {
        if (descriptorName == null)
            return false;
        descriptorName = descriptorName.trim();
        if ("".equals(descriptorName))
            return false;
        if (replaceDescriptor == null)
            return false;
        if ("".equals(replaceDescriptor))
            return false;
        if (this.replacedDescriptors.containsKey(descriptorName))
            return false;
        this.replacedDescriptors.put(descriptorName, replaceDescriptor);
        return true;
    }

    public IFolderConnection getFolderConnection() {
        return this.folderConnection;
    }

    public Map<String, CubeFolder> getOpenFolders() {
        return this.openFolders;
    }

    /**
     * Trims the lookup the same way, so " Title" finds "Title"; null gives null.
     */
    public String getReplacedDescriptor(String descriptor) {
        if (descriptor == null)
            return null;
        return this.replacedDescriptors.get(descriptor.trim());
    }

    public String getURL() {
        return this.url;
    }

    /**
     * Does nothing until a folder connection is set; DMSSession calls it after a role change.
     */
    public void refresh(ISession session) {
        if (this.folderConnection != null)
            this.folderConnection.refresh(session);
    }

    public void setFolderConnection(IFolderConnection folderConnection) {
        this.folderConnection = folderConnection;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
