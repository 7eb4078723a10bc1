/*
 * Holds the serializable settings of one grid column: its title and optional HTML title, number,
 * sorting, width, visibility, filter and action-image flags, and several descriptor and dialog
 * identifiers. Column reads the title, number, sorting, width and HTML title when it builds a
 * header, and Column.setMaxTextWidth writes an adjusted width back. The copy constructor, equals
 * and hashCode all cover the same nineteen fields.
 */
package com.sytavia.cube.client.ui.table.moderngrid.column;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class ColumnObject implements IsCubeSerializable {
    private static final long serialVersionUID = -7147363855699514999L;

    /**
     * Group compares this with ==, so any value other than ASC or DESC, null included, is styled
     * like NONE.
     */
    private Column.Sorting sorting = Column.Sorting.NONE;
    private String title;
    /**
     * Group.init calls isEmpty on this value, so it must not be null; while it is empty, the plain
     * title is shown as text instead of HTML.
     */
    private String htmlDisplayTitle = "";
    private int number;
    private int heirarchy = -1;
    private String id = "";
    /**
     * -1 means no width: Column applies a width only above zero and otherwise keeps its 93-pixel
     * default budget.
     */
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
     * Boxed, so null is a third state besides true and false; equals and hashCode treat two nulls
     * as equal.
     */
    private Boolean hidden;
    private int sortingPosition = 0;
    private boolean displayAlways = false;
    private boolean reorderable = true;

    public ColumnObject() {
    }

    /**
     * Copies every field, so a copy is equal to its source.
     */
    public ColumnObject(ColumnObject columnObject) {
        // Every field is a primitive, an enum constant or an immutable String or Boolean, so plain
        // assignment gives a copy that later changes to the source cannot affect.
        this.sorting = columnObject.sorting;
        this.title = columnObject.title;
        this.htmlDisplayTitle = columnObject.htmlDisplayTitle;
        this.number = columnObject.number;
        this.heirarchy = columnObject.heirarchy;
        this.id = columnObject.id;
        this.width = columnObject.width;
        this.showFilter = columnObject.showFilter;
        this.showRightColumnActionImage = columnObject.showRightColumnActionImage;
        this.showLeftColumnActionImage = columnObject.showLeftColumnActionImage;
        this.descriptorId = columnObject.descriptorId;
        this.descriptorType = columnObject.descriptorType;
        this.descriptorTypeValue = columnObject.descriptorTypeValue;
        this.resultDlgId = columnObject.resultDlgId;
        this.columnId = columnObject.columnId;
        this.hidden = columnObject.hidden;
        this.sortingPosition = columnObject.sortingPosition;
        this.displayAlways = columnObject.displayAlways;
        this.reorderable = columnObject.reorderable;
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

    public void setHeirarchy( int heirarchy) {
        this.heirarchy = heirarchy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Column.setMaxTextWidth writes its text budget minus 8 here, for example 112 for a budget of
     * 120.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isShowFilter() {
        return this.showFilter;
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

    public String getDescriptorType() {
        return descriptorType;
    }

    public void setDescriptorType(String descriptorType) {
        this.descriptorType = descriptorType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getResultDlgId() {
        return resultDlgId;
    }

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
     * The field is a primitive boolean: the getter boxes it and never returns null, and the setter
     * unboxes its argument, so passing null throws a NullPointerException.
     */
    public Boolean isDisplayAlways() {
        return displayAlways;
    }

    public void setDisplayAlways(Boolean displayAlways) {
        this.displayAlways = displayAlways;
    }

    public String getHtmlDisplayTitle() {
        return htmlDisplayTitle;
    }

    public void setHtmlDisplayTitle(String htmlDisplayTitle) {
        this.htmlDisplayTitle = htmlDisplayTitle;
    }

    public int getSortingPosition() {
        return sortingPosition;
    }

    public void setSortingPosition(int sortingPosition) {
        this.sortingPosition = sortingPosition;
    }

    public boolean isReorderable() {
        return reorderable;
    }
    public void setReorderable(boolean reorderable) {
        this.reorderable = reorderable;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an instance of a subclass is never equal to
        // a plain ColumnObject, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ColumnObject that = (ColumnObject) o;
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
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal objects hash alike. Every
        // field has a setter, so an object changed after being used as a hash key no longer
        // matches its bucket.
        return Objects.hash(sorting, title, htmlDisplayTitle, number, heirarchy, id, width, showFilter, showRightColumnActionImage, showLeftColumnActionImage, descriptorId, descriptorType, descriptorTypeValue, resultDlgId, columnId, hidden, sortingPosition, displayAlways, reorderable);
    }
}
