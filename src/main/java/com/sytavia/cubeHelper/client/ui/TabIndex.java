/*
 * Declares one shared tab index constant, 200, named for popovers.
 */
package com.sytavia.cubeHelper.client.ui;

public interface TabIndex {
    static final int POPOVER_TABINDEX = 200;
}
