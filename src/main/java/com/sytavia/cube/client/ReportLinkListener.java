/*
 * Single-method contract; register starts listening for links sent from embedded reports.
 */
package com.sytavia.cube.client;

public interface ReportLinkListener {
  void register();
}
