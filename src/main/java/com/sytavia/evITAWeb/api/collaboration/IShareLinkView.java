package com.sytavia.evITAWeb.api.collaboration;

/**
 * Scripting API view of the share link view.
 */
public interface IShareLinkView {

}
