// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.api.IWFObjectLinks;

/**
 * Implementation side of the objects linked to a process step. The links the in-memory server
 * hands out are of this class (see StandInBean).
 */
public abstract class WFObjectLinks implements IWFObjectLinks
{
}
