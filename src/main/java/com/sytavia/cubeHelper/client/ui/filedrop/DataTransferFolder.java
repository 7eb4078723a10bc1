package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.objects.FolderStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree of folders built from a drag and drop; each node keeps its own files and a parallel
 * FolderStructure whose sub-folder list mirrors folderItems.
 */
public class DataTransferFolder extends DataTransferFolderBase {

    private List<DataTransferFolder> folderItems = new ArrayList<DataTransferFolder>();

    /**
     * Starts as an empty JavaScript array so addItem can append at index length without any other
     * setup.
     */
    private FileList folderFileList = (FileList) JavaScriptObject.createArray().cast();

    private boolean hasItems = false;

    private boolean countingReady = false;

    private String matchedIdFromServer = null;

    private FolderStructure folderStructure = new FolderStructure();

    /**
     * Instances come only from createDataTransferFolder or createFolder.
     */
    private DataTransferFolder() {

    }

    public boolean hasItems() {
        return hasItems;
    }

    public void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }

    /**
     * Uses the entry API on dataTransfer.items when the browser offers it; one directory among the
     * file items is enough. Without items it falls back to the first file: size 0 and no dot in
     * its name is taken as a folder.
     */
    public static native boolean isFolderDrop(Event dropEvent) /*-{
		if ((dropEvent.dataTransfer.items) && (dropEvent.dataTransfer.items.length > 0)) {
			for ( var i = 0; i < dropEvent.dataTransfer.items.length; i++) {
				if (dropEvent.dataTransfer.items[i].kind !== "file") {
					continue;
				}
				if (dropEvent.dataTransfer.items[i].webkitGetAsEntry().isDirectory) {
					return true;
				}
			}
		} else if (typeof dropEvent.dataTransfer.files != 'undefined') {
			return dropEvent.dataTransfer.files[0].size === 0
				&& dropEvent.dataTransfer.files[0].name.indexOf(".") === -1;
		}
		return false;
    }-*/;

    /**
     * Keeps the FolderStructure name in step with this node's name.
     */
    @Override
    public void setName(String name) {
        super.setName(name);

        getFolderStructure().setName(name);
    }

    public static native String getName(JavaScriptObject entry) /*-{
		return entry.name;
    }-*/;

    /**
     * Creates a detached child named after the entry; addFolder attaches it.
     */
    private DataTransferFolder createFolder(JavaScriptObject entry) {
        DataTransferFolder newFolder = new DataTransferFolder();
        newFolder.setName(getName(entry));
        return newFolder;
    }

    /**
     * Links the child three ways (parent, folderItems, FolderStructure sub-folders), so the two
     * trees stay the same shape.
     */
    private void addFolder(DataTransferFolder folder) {
        folder.setParent(this);
        folderItems.add(folder);
        getFolderStructure().getSubFolders().add(folder.getFolderStructure());
    }

    /**
     * Appends at the end; duplicates are not filtered.
     */
    private void handleFolderFileAdd(File file) {
        folderFileList.addItem(file);
    }

    /**
     * Walks the dropped entries. Files at the top level go straight into the given folder,
     * directories become child folders whose entries are read in the readEntries callback, batch by
     * batch; a child folder is counting ready once a batch comes back empty. file() and
     * readEntries() answer through callbacks, so files and sub-entries may arrive after this method
     * has returned and after the counts below were written. Returns false when the event has no
     * items.
     */
    private static native boolean createDataTransferFolderImpl(Event dropEvent, DataTransferFolder folder) /*-{
		if ((dropEvent.dataTransfer.items) && (dropEvent.dataTransfer.items.length > 0)) {
			var i, entry, queue, targetElementCount = 0, targetElementCountReal = 0;
			for (i = 0; i < dropEvent.dataTransfer.items.length; i++) {
				if (dropEvent.dataTransfer.items[i].kind === "file") {
					entry = dropEvent.dataTransfer.items[i].webkitGetAsEntry();
					if (!entry || (entry && ((!$entry(entry.isDirectory) && (!$entry(entry.isFile)))))) {
						continue;
					}
					targetElementCount ++;
					entry = dropEvent.dataTransfer.items[i].webkitGetAsEntry();
					if (entry == null) {
						continue;
					}
					entry.folder = folder;
					if (entry.isFile) {
						entry.file(function(file) {
							entry.folder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::handleFolderFileAdd(Lcom/sytavia/cubeHelper/client/ui/filedrop/File;)(file);
						});
					} else {
						queue = queue || [];
						queue.push(entry);
					}
				}
			}
			if (queue) {
				var readDirectory = function(cEntry, parentFolder) {
					var cFolder = parentFolder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::createFolder(Lcom/google/gwt/core/client/JavaScriptObject;)(cEntry);
					parentFolder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::setHasItems(Z)(true);
					parentFolder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::addFolder(Lcom/sytavia/cubeHelper/client/ui/filedrop/DataTransferFolder;)(cFolder);
					var reader = cEntry.createReader();
					// readEntries answers in batches until an empty one: each batch asks for the next.
					reader.readEntries(function readBatch(entries) {
						for (var j = 0; j < entries.length; j++) {
							if (entries[j].isFile) {
								entries[j].file(function(file) {
									cFolder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::handleFolderFileAdd(Lcom/sytavia/cubeHelper/client/ui/filedrop/File;)(file);
								});
							} else if (entries[j].isDirectory) {
								readDirectory(entries[j], cFolder);
							}
						}
						if (entries.length > 0) {
							reader.readEntries(readBatch);
						} else {
							cFolder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::setCountingReady(Z)(true);
						}
					});
				};
				while (queue.length > 0) {
					targetElementCount ++;
					readDirectory(queue.shift(), folder);
				}
			}
			dropEvent.target.targetElementCount = targetElementCount;
			dropEvent.target.targetElementCountReal = targetElementCount;
			return true;
		}
		return false;
    }-*/;

    /**
     * The root is named "ROOT" and holds the dropped top-level files; dropped folders become its
     * children.
     */
    public static DataTransferFolder createDataTransferFolder(Event dropEvent) {
        DataTransferFolder folder = new DataTransferFolder();
        folder.setName("ROOT");
        createDataTransferFolderImpl(dropEvent, folder);
        return folder;
    }

    public List<DataTransferFolder> getFolderItems() {
        return folderItems;
    }

    public FileList getFileList() {
        return folderFileList;
    }

    public boolean isCountingReady() {
        return countingReady;
    }

    public void setCountingReady(boolean countingReady) {
        this.countingReady = countingReady;
    }

    /**
     * Recursive variant that fills the folder from an item list. Each directory gets a child
     * folder, and its content is scanned again from the readEntries callback, which runs later.
     */
    public static native void scanFiles(JavaScriptObject dragDropItems, DataTransferFolder folder)
    /*-{
        if ((dragDropItems) && (dragDropItems.length > 0)) {
            var i;
            for (i = 0; i < dragDropItems.length; i++) {
                // The recursion passes the entries read from a directory, which are entries already.
                var entry = dragDropItems[i].webkitGetAsEntry ? dragDropItems[i].webkitGetAsEntry() : dragDropItems[i];
                if (!entry || (entry && ((!$entry(entry.isDirectory) && (!$entry(entry.isFile)))))) {
                    continue;
                }
                entry.folder = folder;
                if (entry.isFile) {
                    entry.file(function(file) {
                        entry.folder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::handleFolderFileAdd(Lcom/sytavia/cubeHelper/client/ui/filedrop/File;)(file);
                    });
                } else if (entry.isDirectory) {
                    var newFolder = folder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::createFolder(Lcom/google/gwt/core/client/JavaScriptObject;)(entry);
                    folder.@com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::addFolder(Lcom/sytavia/cubeHelper/client/ui/filedrop/DataTransferFolder;)(newFolder);
                    dirReader = entry.createReader();
                    dirReader.folder = newFolder;
                    if (newFolder) {
                        // Bound to its reader, which readEntries does not pass as this; readEntries answers
                        // in batches until an empty one, and each batch asks for the next.
                        dirReader.readEntries(function readBatch(entries) {
                            if (entries.length > 0) {
                                entries[0].folder = this.folder;
                                @com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::scanFiles(Lcom/google/gwt/core/client/JavaScriptObject;Lcom/sytavia/cubeHelper/client/ui/filedrop/DataTransferFolder;)(entries, this.folder);
                                this.readEntries(readBatch.bind(this));
                            }
                        }.bind(dirReader));
                    }
                }
                if (newFolder) {
                    @com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder::scanFiles(Lcom/google/gwt/core/client/JavaScriptObject;Lcom/sytavia/cubeHelper/client/ui/filedrop/DataTransferFolder;)(entry.children, newFolder);
                }
            }
        }
    }-*/;

    public String getMatchedIdFromServer() {
        return matchedIdFromServer;
    }

    public void setMatchedIdFromServer(String matchedIdFromServer) {
        this.matchedIdFromServer = matchedIdFromServer;
    }

    public FolderStructure getFolderStructure() {
        return folderStructure;
    }
}
