/*
 * Holds a dialog's position and size as four ints that all start at 0. The accessors only read or
 * store a field, with no range checks. Each accessor declares EvitaWebException, and although none
 * of these bodies throws it, callers must still handle it.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogView;

@Deprecated
public class DilaogView implements IDialogView
{
    private int height = 0;

    private int left = 0;

    private int top = 0;

    private int width = 0;

    public int getHeight() throws EvitaWebException {
        return this.height; }

    public int getLeft() throws EvitaWebException {
        return this.left; }

    public int getTop() throws EvitaWebException {
        return this.top; }

    public int getWidth() throws EvitaWebException {
        return this.width; }

    public void setHeight(int height) throws EvitaWebException {
        this.height = height; }

    public void setLeft(int left) throws EvitaWebException {
        this.left = left; }

    public void setTop(int top) throws EvitaWebException {
        this.top = top; }

    public void setWidth(int width) throws EvitaWebException {
        this.width = width;
    }
}
