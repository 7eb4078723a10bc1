/*
 * Holds the server's answer to doPreCheckOutAction: representation and file name, an optional
 * message, a flag set when a script dropped the action, mutability, representation counts and an
 * optional scripting view. It is a plain serializable holder with one getter and one setter per
 * field, so every value is whatever the server set, or the default below.
 */
package com.sytavia.cube.client.dms;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PreCheckOutActionResult implements IsCubeSerializable
{
    private static final long serialVersionUID = -6912291309576426176L;

    /**
     * The representation number is kept as a String, while defaultRepresentationNumber is an int.
     */
    private String representationNr = "";

    private String fileName = "";

    /**
     * This defaults to null while the other strings default to empty, so readers must check for
     * null.
     */
    private String resultMessage = null;

    private boolean droppedByScript = false;

    /**
     * Stays -1 unless the server sets it, as does defaultRepresentationNumber.
     */
    private int mutability = -1;
    
    private int defaultRepresentationNumber = -1;
    
    private int numberOfRepresentations = 0;
    
    private boolean indexOnly = false;
    
    /**
     * Null unless the server sets it.
     */
    private ScriptingActionView scriptingActionView;
    
    public int getMutability()
    {
        return mutability;
    }

    public void setMutability( int mutability )
    {
        this.mutability = mutability;
    }

    public String getRepresentationNr()
    {
        return representationNr;
    }

    public void setRepresentationNr( String representationNr )
    {
        this.representationNr = representationNr;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName( String fileName )
    {
        this.fileName = fileName;
    }

    public String getResultMessage()
    {
        return resultMessage;
    }

    public void setResultMessage( String resultMessage )
    {
        this.resultMessage = resultMessage;
    }

    public boolean isDroppedByScript()
    {
        return droppedByScript;
    }

    public void setDroppedByScript( boolean droppedByScript )
    {
        this.droppedByScript = droppedByScript;
    }

    public int getNumberOfRepresentations()
    {
        return numberOfRepresentations;
    }

    public void setNumberOfRepresentations( int numberOfRepresentations )
    {
        this.numberOfRepresentations = numberOfRepresentations;
    }

    public int getDefaultRepresentationNumber()
    {
        return defaultRepresentationNumber;
    }

    public void setDefaultRepresentationNumber( int defaultRepresentationNumber )
    {
        this.defaultRepresentationNumber = defaultRepresentationNumber;
    }

    public ScriptingActionView getScriptingActionView()
    {
        return scriptingActionView;
    }

    public void setScriptingActionView( ScriptingActionView scriptingActionView )
    {
        this.scriptingActionView = scriptingActionView;
    }

    public boolean isIndexOnly()
    {
        return indexOnly;
    }

    public void setIndexOnly( boolean indexOnly )
    {
        this.indexOnly = indexOnly;
    }

}
