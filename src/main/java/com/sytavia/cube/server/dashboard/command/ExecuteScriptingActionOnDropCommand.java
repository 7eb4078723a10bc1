/*
 * Runs the scripting hook for files dropped onto a navigation tile action. Like the click command,
 * it finds the tile definition and action, then sends the event to folder record scripting for
 * FOLDER tiles and to global scripting otherwise. The difference is the extra argument:
 * fileObjectsMapping and toFile turn the dropped FileObjectsTransferObject into an IFileObjects.
 * They copy each file's name, size and optional last-modified time.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.cube.client.dragndrop.FileObjectTransferObject;
import com.sytavia.cube.client.dragndrop.FileObjectsTransferObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.IFileObjects;
import com.sytavia.evITAWeb.components.archive.FileObject;
import com.sytavia.evITAWeb.components.archive.FileObjects;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class ExecuteScriptingActionOnDropCommand extends DashboardServiceCommand<ScriptingActionObject> {
    private final String actionCode;
    private final String navigationDigestId;
    private final String contextInformationObjectId;
    private final FileObjectsTransferObject droppedFiles;

    public ExecuteScriptingActionOnDropCommand(WebSession webSession,
                                        String actionCode, String navigationDigestId,
                                        String contextInformationObjectId, FileObjectsTransferObject droppedFiles) {
        super(webSession);
        this.actionCode = actionCode;
        this.navigationDigestId = navigationDigestId;
        this.contextInformationObjectId = contextInformationObjectId;
        this.droppedFiles = droppedFiles;
    }

    @Override
    protected ScriptingActionObject executeImpl() throws Exception {
        final INavigationTileDefinition definition = DefinitionHelper.findNavigationTileDefinition(webSession, navigationDigestId);
        final INavigationTileAction action = DefinitionHelper.findNavigationTileAction(definition, actionCode);

        // Every context other than FOLDER, including NONE, is handled by global scripting, and
        // contextInformationObjectId is then unused.
        if (definition.getObjectContext() == ObjectContext.FOLDER) {
            return executeRecordScriptingAction(definition, action);
        } else {
            return executeGlobalScriptingAction(definition, action);
        }
    }

    private ScriptingActionObject executeGlobalScriptingAction(INavigationTileDefinition definition, INavigationTileAction action) throws RPCException {
        return new ExecuteScriptingAction<>(webSession, webSession.getGlobalScripting())
                .executeScripting(scripting ->
                        scripting.onNavigationTileActionDropEvent(action, definition, this.fileObjectsMapping(droppedFiles)), definition.getID());
    }

    private ScriptingActionObject executeRecordScriptingAction(INavigationTileDefinition definition, INavigationTileAction action) throws EvitaWebException, RPCException {
    	// The folder lookup happens before ExecuteScriptingAction, so its EvitaWebException is
    	// thrown as it is rather than wrapped.
    	return new ExecuteScriptingAction<>(webSession, webSession.getFolderById(contextInformationObjectId).getRecordScripting())
    			.executeScripting(scripting ->
                        scripting.onNavigationTileActionDropEvent(action, definition, this.fileObjectsMapping(droppedFiles)), definition.getID());
    }

    private IFileObjects fileObjectsMapping(FileObjectsTransferObject droppedFiles) {
        final FileObjects fileObjects = new FileObjects();

        // Files are appended in the order getFiles yields them; an empty list gives an empty
        // FileObjects.
        droppedFiles.getFiles().forEach(file ->
                fileObjects.getFilesModifiable().add(toFile(file))
        );

        return fileObjects;
    }

    private FileObject toFile(FileObjectTransferObject file) {

        final FileObject fo = new FileObject();
        fo.setName(file.getFilename());
        fo.setSize(file.getSize());

        // The timestamp is a string of epoch milliseconds. A blank or null value leaves the date
        // unset, and a non-numeric one makes Long.parseLong throw NumberFormatException.
        if (StringUtils.isNotBlank(file.getLastModifiedTimestamp())) {
            // The locale only chooses the calendar system; getTime returns the same instant, so
            // "1000" becomes a Date one second after the epoch for every locale.
            final Calendar cal = Calendar.getInstance(webSession.getLocalization().getLocale());
            cal.setTimeInMillis(Long.parseLong(file.getLastModifiedTimestamp()));
            fo.setLastModifiedDate(cal.getTime());
        }
        return fo;
    }
}
