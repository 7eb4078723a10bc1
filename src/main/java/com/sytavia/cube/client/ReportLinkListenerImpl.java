package com.sytavia.cube.client;

import com.sytavia.cube.client.common.ItemOpenByIdHelper;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dms.result.SearchResultFromSearchWithURLTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dashboard.util.JSON;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public class ReportLinkListenerImpl implements ReportLinkListener {

  private static final String MESSAGE_SOURCE_REPORT_TO_DASHBOARD = "report_to_dashboard";

  @Override
  public native void register() /*-{
    var that = this;
    // listen for messages posted by the report iFrame
    $wnd.window
        .addEventListener(
            "message",
            $entry(function(message) {
              // only accept messages sent from frames embedded in this window
              var sender = message != null ? message.source : null;
              while (sender && sender !== $wnd && sender !== sender.parent) {
                sender = sender.parent;
              }
              if (message != null && sender === $wnd) {
                var JSONstring = message.data;

                // skip payloads that carry no usable data
                if (!JSONstring.match(/^"string"$/)
                    && !JSONstring
                        .match(/^[\],:{}\s]*$/)) {
                  var data = '';
                  try {
                    data = JSON.parse(JSONstring);
                    if (data && data.iGetMessageSource === @com.sytavia.cube.client.ReportLinkListenerImpl::MESSAGE_SOURCE_REPORT_TO_DASHBOARD) {
                      that.@com.sytavia.cube.client.ReportLinkListenerImpl::onMessageFromReport(Ljava/lang/String;)(JSONstring);
                    }
                  } catch (e) {
                    // ignore messages that are no valid JSON
                  }
                }
              }
            }));
  }-*/;

  private void onMessageFromReport(String JSONstring) {
    LinkMessage message = (LinkMessage) JSON.parse(JSONstring);
    DashboardUtil.log("received LinkMessage from report iFrame " + JSON.stringify(message));

    Map<String, String> map = Arrays
        .stream(message.params)
        .collect(
            Collectors.toMap(e -> e.key, e -> e.value));

    populateToLoginParameter(map);
    openAction(map);

  }

  private void openAction(Map<String, String> map) {
    String action = map.get("action");
    switch (action) {
      case "showsearch":
        showSearch(map);
        break;
      case "showwbbpm":
        showBpmWorkbasket(map);
        break;
      default:
        PostLoginControler.dispatch(MainEntryPoint.get().getLoginParameter(),
            MainEntryPoint.get());
    }
  }

  private static void populateToLoginParameter(Map<String, String> map) {
    MainEntryPoint.get().getLoginParameter().getRequestParameter()
        .putAll(map);

  }

  private void showBpmWorkbasket(Map<String, String> map) {
    ItemOpenByIdHelper.openWorkBasketBpm(MainEntryPoint.get().getCache(),
        map.get("id"), null, false);
  }

  private void showSearch(Map<String, String> map) {

    // "mode" specifies in which view to display the result:
    // 0: Hitlist only
    // 1: Search mask with hitlist
    // if mode is omitted, it defaults to 0

    if (this.isHitlistOnlyMode(map.get("mode"))) {
      SearchResultFromSearchWithURLTab.addSearchResultFromSearchWithURLTab(map);
      return;
    }

    this.showSearchWithSearchMask(map);

  }

  private void showSearchWithSearchMask(final Map<String, String> parameters) {
    final String searchMaskId = parameters.get("id");

    Settings.getDMSService().getSearchMask(
        MainEntryPoint.get().getCache().getSubSessionName(), searchMaskId,
        new CubeAsyncCallback<SearchMaskObject>() {
          @Override
          public void onSuccess(SearchMaskObject result) {
            if (result == null) {
              ExceptionDialog.showError(MessageFormat.format(
                  Intl.getIntl().ERR_SEARCH_DLG_NOT_FOUND(), searchMaskId));
              return;
            }

            SearchMaskTab.addSearchTabFromReportLink(MainEntryPoint.get()
                .getTabbedWorkSpace(), result, parameters);
          }
        });
  }

  private boolean isHitlistOnlyMode(String mode) {
    return mode == null || "0".equals(mode);
  }

}
