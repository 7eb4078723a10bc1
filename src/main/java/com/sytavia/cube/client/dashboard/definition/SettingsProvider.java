package com.sytavia.cube.client.dashboard.definition;

/**
 * Element interface for loading the settings of an element.
 */
public interface SettingsProvider {
}
