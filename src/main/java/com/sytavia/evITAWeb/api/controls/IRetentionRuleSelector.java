package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the retention rule selector.
 */
public interface IRetentionRuleSelector extends IStringValueControl {

}
