package com.sytavia.evITAWeb.components.common.base.mask;

import com.sytavia.evITAWeb.components.common.base.Configuration;

/**
 * Configuration for a mask.
 */
public class MaskConfiguration extends Configuration {

}
