// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.api.IWFProcessStep;

/**
 * Implementation side of a process step. The steps the in-memory server hands out are of this
 * class (see StandInBean).
 */
public abstract class WFProcessStep implements IWFProcessStep
{
}
