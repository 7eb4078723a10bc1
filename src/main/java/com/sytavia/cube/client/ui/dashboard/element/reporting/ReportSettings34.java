/*
 * Design-mode variant of ReportSettings that keeps the base URL unchanged and requests design mode
 * with its header hidden, without a locale.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportSettings34 extends ReportSettings {

  @Override
  protected final String buildScreenUrl(String urlBase) {
    Map<String, String> urlParams = UrlParamsUtil.parse(this.urlParameters);
    // Mandatory parameters replace saved values with the same keys.
    urlParams.putAll(getMandatoryDesignModeParams());
    return urlBase + UrlParamsUtil.format(urlParams, false);
  }

  @Override
  protected final Map<String, String> getMandatoryDesignModeParams() {
    Map<String, String> mandatoryParams = new HashMap<>();
    mandatoryParams.put("dashboard", true + "");
    mandatoryParams.put("showDesignMode", true + "");
    mandatoryParams.put("showDesignModeHeader", false + "");
    return mandatoryParams;
  }
}
