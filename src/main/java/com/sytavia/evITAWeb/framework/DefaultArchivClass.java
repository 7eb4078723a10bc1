package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.security.ISecurityObject;

/**
 * Supplies the fixed security object class name "ArchiveDocClasses" and the ID "0000".
 */
public class DefaultArchivClass implements ISecurityObject {

    public String getSecurityObjectClassName() {
        return "ArchiveDocClasses";
    }

    @Override
    public String getSecurityObjectID() {
        return "0000";
    }

}
