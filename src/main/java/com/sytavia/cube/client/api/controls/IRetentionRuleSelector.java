package com.sytavia.cube.client.api.controls;

/**
 * Bewahrungsregelselektor
 * 
 * 
 */
public interface IRetentionRuleSelector extends IStringValueControl {

	// Interface deklariert keine Methoden
}
