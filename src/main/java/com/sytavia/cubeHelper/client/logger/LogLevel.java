/*
 * Orders log severities from TRACE to FATAL as a transferable enum; ordinal order follows the
 * declaration.
 */
package com.sytavia.cubeHelper.client.logger;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum LogLevel implements IsCubeSerializable {
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL;
}
