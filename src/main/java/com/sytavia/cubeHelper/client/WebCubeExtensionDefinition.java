package com.sytavia.cubeHelper.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;

import java.util.Map;
import java.util.TreeMap;

/**
 * The Class WebCubeExtensionDefinition.
 */
public class WebCubeExtensionDefinition extends WorkflowScriptDefinition {

    /************************************************************************/
    /* Constants */
    /************************************************************************/

    /** serialVersionUID. */
    private static final long serialVersionUID = -8507469663492647754L;

    /** Error codes related to validating the extension. */
    public static enum ExtensionErrorCode implements IsCubeSerializable {
        /**
         * Constants are referenced by name in IsCubeSerializable transfers; renaming one breaks
         * the values already exchanged between client and server.
         */
        JAR_NOTFOUND,
        ADDIN_DEFINITION_NOTFOUND,
        INVALID_REFERENCES,
        INVALID_ADDIN_DEFINITION;
    };

    /** Add-In types identifier. */
    public static enum AddInType implements IsCubeSerializable {
        /**
         * Same serialization concern as the error codes: keep the constant names stable. SCRIPTING
         * is the default type for new definitions.
         */
        SCRIPTING,
        TASK,
        MIXED_ADDIN;
    };

    /************************************************************************/
    /* Members */
    /************************************************************************/

    /**
     * Path of the Jar file of the extension.
     */
    private String jarPath = "";

    /** Addin type. */
    private AddInType addInType = AddInType.SCRIPTING;

    /** Map containing error codes. */
    private Map<Integer, ExtensionErrorCode> validationErrorCodes = new TreeMap<Integer, ExtensionErrorCode>();

    /************************************************************************/
    /* Methods */
    /************************************************************************/

    /**
     * Sets the name and the id of this script definition.
     * 
     * @param name
     *            the new name.
     */
    @Override
    public void setName(String name) {
        // The name doubles as the id, so renaming an extension also changes its id; callers must
        // not set a separate id expecting it to survive a later rename.
        super.setName(name);
        super.setId(name);
    }

    /**
     * Gets the jar path.
     * 
     * @return the jar path.
     */
    public String getJarPath() {
        return jarPath;
    }

    /**
     * Sets the jar path.
     * 
     * @param jarPath
     *            the new jar path.
     */
    public void setJarPath(String jarPath) {
        this.jarPath = jarPath;
    }

    /**
     * Gets the id - the name of the extension.
     * 
     * @return the id.
     */
    @Override
    public String getId() {
        // Reads the name rather than the stored id, so the id always equals the current name even
        // if setId was called directly with another value.
        return super.getName();
    }

    /**
     * To string.
     * 
     * @return the string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\nAddin name=[").append(getName()).append("] ");
        builder.append("\nAddin type=[").append(this.addInType).append("]");
        // Reads the inherited active field directly instead of going through an accessor.
        builder.append("\nactive=[").append(this.active).append("]");
        builder.append("\n server=[").append(this.getServer()).append("]");
        builder.append("\n system=[" + this.getSystem() + "]");
        builder.append("\n reference=[").append(this.getReference()).append("]");
        // The types bracket is always written empty; nothing is appended between its brackets.
        builder.append("\n jar=[").append(jarPath).append("] types=[").append("]");
        return builder.toString();
    }

    /**
     * Checks if is task metadata add in.
     * 
     * @return true, if is task metadata add in
     */
    @Deprecated
    public boolean isTaskMetadataAddIn() {
        // Compares only the stored type, so a MIXED_ADDIN definition answers false here and in
        // isScriptingAddIn; use getAddInType when mixed add-ins must count as both.
        return this.addInType == AddInType.TASK;
    }

    /**
     * Checks if is scripting add in.
     * 
     * @return true, if is scripting add in
     */
    @Deprecated
    public boolean isScriptingAddIn() {
        return this.addInType == AddInType.SCRIPTING;
    }

    /**
     * Checks if is mixed add in.
     * 
     * @return true, if is mixed add in
     */
    public boolean isMixedAddIn() {
        return this.addInType == AddInType.MIXED_ADDIN;
    }

    /**
     * Gets the addIn type.
     * 
     * @return the addIn type.
     */
    public AddInType getAddInType() {
        return this.addInType;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            the new type.
     */
    public void setAddInType(AddInType type) {
        // Accepts null as it stands; with null, every is...AddIn check returns false.
        this.addInType = type;
    }

    /**
     * Checks if the extension/add-In definition is valid.
     * 
     * @return true, if is valid.
     */
    public boolean isValid() {
        // Valid means no error codes were recorded; a fresh definition starts with an empty map
        // and so counts as valid until a code is added.
        return this.validationErrorCodes.isEmpty();
    }

    /**
     * Gets the validation error codes.
     * 
     * @return the validation error codes.
     */
    public Map<Integer, ExtensionErrorCode> getValidationErrorCodes() {
        // Returns the live map, not a copy: callers add error codes through it, and every addition
        // makes isValid return false. Keys stay in ascending order because the map is a TreeMap.
        return this.validationErrorCodes;
    }

}
