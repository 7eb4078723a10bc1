/*
 * Upload limits that a drop target exposes: a maximum file size and a set of allowed file
 * extensions.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import java.util.Set;

public interface IFileDropPossibility {

    public long getMaximumFileSize();

    public void setMaximumFileSize(long maximumFileSize);

    public Set<String> getAllowedFileExtensions();
}
