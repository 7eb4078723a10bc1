/*
 * Async callback that receives server response strings, with an extra hook for when no file is
 * selected.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

public abstract class FileSelectionUploadCallBack implements AsyncCallback<List<String>> {

    public abstract void onEmptySelection();
}
