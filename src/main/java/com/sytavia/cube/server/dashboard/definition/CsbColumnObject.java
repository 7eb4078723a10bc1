/*
 * Describes one grid column for transfer: its title and HTML title, position number, hierarchy
 * level, width, sort direction and sort position, filter and action-image flags, descriptor
 * references, and visibility and reorder switches. Objects are filled through setters with no
 * checks between fields. equals and hashCode both use all nineteen instance fields, so two columns
 * that differ in a single setting are distinct.
 */
package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class CsbColumnObject implements IsCubeSerializable {

    private static final long serialVersionUID = -3695908776199925280L;
    /**
     * Starts as Column.Sorting.NONE and is compared by reference with == in equals.
     */
    private Column.Sorting sorting = Column.Sorting.NONE;
    private String title;
    private String htmlDisplayTitle = "";
    private int number;
    /**
     * heirarchy and width start at -1 rather than 0, so code reading them sees -1 until a setter
     * runs.
     */
    private int heirarchy = -1;
    /**
     * id and columnId are separate fields with separate accessors; id starts empty while columnId
     * starts null.
     */
    private String id = "";
    private int width = -1;
    private boolean showFilter;
    private boolean showRightColumnActionImage;
    private boolean showLeftColumnActionImage;
    private String descriptorId;
    private String descriptorType;
    private String descriptorTypeValue;

    private String resultDlgId;

    private String columnId;
    /**
     * A wrapper Boolean, so it can be null as well as true or false; equals treats null, FALSE and
     * TRUE as three different values.
     */
    private Boolean hidden;
    private int sortingPosition = 0;

    /**
     * Stored as a primitive, while its accessors take and return Boolean.
     */
    private boolean displayAlways;

    /**
     * Starts true, unlike the other boolean flags, which start false.
     */
    private boolean reorderable = true;

    public CsbColumnObject() {
    }

    public String getDescriptorTypeValue() {
        return descriptorTypeValue;
    }

    public void setDescriptorTypeValue(String descriptorTypeValue) {
        this.descriptorTypeValue = descriptorTypeValue;
    }

    public Column.Sorting getSorting() {
        return sorting;
    }

    public void setSorting(Column.Sorting sorting) {
        this.sorting = sorting;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getHeirarchy() {
        return heirarchy;
    }

    public void setHeirarchy(int heirarchy) {
        this.heirarchy = heirarchy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public boolean isShowFilter() {
        return showFilter;
    }

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;
    }

    public boolean isShowRightColumnActionImage() {
        return showRightColumnActionImage;
    }

    public boolean isShowLeftColumnActionImage() {
        return showLeftColumnActionImage;
    }

    public void setShowRightColumnActionImage(boolean showRightColumnActionImage) {
        this.showRightColumnActionImage = showRightColumnActionImage;
    }

    public void setShowLeftColumnActionImage(boolean showLeftColumnActionImage) {
        this.showLeftColumnActionImage = showLeftColumnActionImage;
    }

    public String getDescriptorId() {
        return descriptorId;
    }

    public void setDescriptorId(String descriptorId) {
        this.descriptorId = descriptorId;
    }


    /**
     * @return the descriptorType
     */
    public String getDescriptorType() {
        return descriptorType;
    }

    /**
     * @param descriptorType the descriptorType to set
     */
    public void setDescriptorType(String descriptorType) {
        this.descriptorType = descriptorType;
    }

    /**
     * @return the columnId
     */
    public String getColumnId() {
        return columnId;
    }

    /**
     * @param columnId the columnId to set
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * @return the resultDlgId
     */
    public String getResultDlgId() {
        return resultDlgId;
    }

    /**
     * @param resultDlgId the resultDlgId to set
     */
    public void setResultDlgId(String resultDlgId) {
        this.resultDlgId = resultDlgId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Auto-unboxing means setDisplayAlways(null) throws NullPointerException, and isDisplayAlways
     * boxes the stored primitive, so it never returns null.
     */
    public void setDisplayAlways(Boolean b) {
        displayAlways = b;
    }

    public Boolean isDisplayAlways() {
        return displayAlways;
    }

    /**
     * @return the htmlDisplayTitle
     */
    public String getHtmlDisplayTitle() {
        return htmlDisplayTitle;
    }

    /**
     * @param htmlDisplayTitle the htmlDisplayTitle to set
     */
    public void setHtmlDisplayTitle(String htmlDisplayTitle) {
        this.htmlDisplayTitle = htmlDisplayTitle;
    }

    /**
     * @return the sortingPosition
     */
    public int getSortingPosition() {
        return sortingPosition;
    }

    /**
     * @param sortingPosition the sortingPosition to set
     */
    public void setSortingPosition(int sortingPosition) {
        this.sortingPosition = sortingPosition;
    }

    @Override
    public boolean equals(Object o)
    {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      CsbColumnObject that = (CsbColumnObject) o;
      // Compares every instance field; for example a column with hidden null and one with hidden
      // FALSE are unequal even when everything else matches.
      return number == that.number &&
              heirarchy == that.heirarchy &&
              width == that.width &&
              showFilter == that.showFilter &&
              showRightColumnActionImage == that.showRightColumnActionImage &&
              showLeftColumnActionImage == that.showLeftColumnActionImage &&
              sortingPosition == that.sortingPosition &&
              displayAlways == that.displayAlways &&
              reorderable == that.reorderable &&
              sorting == that.sorting &&
              Objects.equals(title, that.title) &&
              Objects.equals(htmlDisplayTitle, that.htmlDisplayTitle) &&
              Objects.equals(id, that.id) &&
              Objects.equals(descriptorId, that.descriptorId) &&
              Objects.equals(descriptorType, that.descriptorType) &&
              Objects.equals(descriptorTypeValue, that.descriptorTypeValue) &&
              Objects.equals(resultDlgId, that.resultDlgId) &&
              Objects.equals(columnId, that.columnId) &&
              Objects.equals(hidden, that.hidden);
    }

    @Override
    public int hashCode()
    {
      // Hashes the same nineteen fields as equals, so any field added to one method must also be
      // added to the other.
      return Objects.hash(sorting, title, htmlDisplayTitle, number, heirarchy, id, width, showFilter, showRightColumnActionImage, showLeftColumnActionImage, descriptorId, descriptorType, descriptorTypeValue, resultDlgId, columnId, hidden, sortingPosition, displayAlways, reorderable);
    }

    /**
     * @return the reorderable
     */
    public boolean isReorderable() {
        return reorderable;
    }

    /**
     * @param reorderable the reorderable to set
     */
    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }
}
