/*
 * Names the property groups; each PropertyGroup holds one, which the panel uses to look up its
 * title.
 */
package com.sytavia.cubeHelper.client.ui.property;

/**Description of property groups. */
public enum PropertyGroupId {
  GENERAL,
  DETAILS,
  EXECUTION_INTERVAL,
  RECEIVER,
  SEARCH_RANGE,
  SEARCH_SETTINGS,
  VERSION,
  CHECKOUT,
  RETENTION,
  RECORD_PLAN,
  TASK,
  PROCESS,
}
