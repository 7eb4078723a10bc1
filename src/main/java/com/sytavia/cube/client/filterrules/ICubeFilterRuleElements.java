/*
 * String keys for the four filter rule actions (create, delete, edit, view); the interface
 * declares only these constants.
 */
package com.sytavia.cube.client.filterrules;

public interface ICubeFilterRuleElements {

    public static final String CREATE_FILTER_RULE = "createFilterRule";
    public static final String DELETE_FILTER_RULE = "deleteFilterRule";
    public static final String EDIT_FILTER_RULE = "editFilterRule";
    public static final String VIEW_FILTER_RULE = "viewFilterRule";

}
