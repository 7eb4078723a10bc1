/*
 * Declares an empty class with no fields or behavior.
 */
package com.sytavia.evITAWeb.recordmanager;

public class Folder {

}
