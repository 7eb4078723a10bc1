package com.sytavia.evITAWeb.scripting.global;

/**
 * TODO
 */
public class NodeNotFoundException extends Exception {

}
