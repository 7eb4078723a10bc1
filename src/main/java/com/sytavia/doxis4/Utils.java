package com.sytavia.doxis4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * This class contains common methods used by {@link ExtensionManager}.
 */
class Utils {
private final static Logger LOGGER = Logger.getLogger(Utils.class);

    /**
     * Copies given input stream into temporary file. The file is marked for deletion on exit.
     *
     * @param is file input stream to copy
     * @param suffix suffix for created file
     * @return reference to the new file
     * @throws IOException if any IO related occurs
     */
    static File copy2TempFile(InputStream is, String suffix) throws IOException {
        // The "temp" prefix and the given suffix name the file, so the suffix controls its
        // extension, for example ".jar".
        File destination = File.createTempFile("temp", suffix);
        LOGGER.debug("copy stream to <" + destination + ">");
        // The file is registered for deletion before writing, so it is removed at JVM exit even if
        // the copy fails.
        destination.deleteOnExit();

        // Only the output stream is closed here. The caller still owns the input stream.
        try (FileOutputStream output = new FileOutputStream(destination)) {
            IOUtils.copy(is, output);
        }

        return destination;
    }
}
