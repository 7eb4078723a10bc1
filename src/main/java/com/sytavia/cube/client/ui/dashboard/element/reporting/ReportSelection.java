/*
 * Builds the wizard screen on which the user picks a reporting chart from a three-level tree of
 * categories, queries and charts. fillTree asks the dashboard service for all reporting queries,
 * and its callback groups them by category, sorts every level and hands the list to the tree.
 * While chart nodes are built, each chart digest is recorded in reportMap under its chart id, so
 * that getSelectedChart can turn the selected item id back into a digest. Selecting a chart loads
 * its query's permissions before firing a setting change, and fillSettings writes the query and
 * chart ids into the element definition.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.client.dashboard.chart.ReportingChartType;
import com.sytavia.cube.client.dashboard.chart.ReportingQuery;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractTreeSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportSelection
    extends AbstractTreeSettingScreen<ReportingChartElementDefinition, DashboardTabContext> {

  public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_QUERYSELECTION_TAB();
  public static final String TITLE = Intl.getIntl().DASHBOARD_SCREEN_CAPTION_QUERY();

  /**
   * Image ids for non-chart nodes, while chart nodes use their ReportingChartType ordinal as image
   * id; getItemImage tests ordinals first, so an ordinal equal to one of these values would get
   * the chart icon.
   */
  public static final int REPORT_CATEGORY = 12;
  public static final int REPORT_QUERY = 13;
  public static final int REPORT_QUERY_INACTIVE = 14;

  private static final AbstractImagePrototype image_category = HelperImages.getImages().reporting_category();
  private static final AbstractImagePrototype image_query = HelperImages.getImages().reporting_query();
  private static final AbstractImagePrototype image_query_inactive = HelperImages.getImages().reporting_query_inactive();

  private final static AbstractImagePrototype image_chart_bar = MainEntryPoint.get().getImages().dashboardChartBar();
  private final static AbstractImagePrototype image_chart_bars = MainEntryPoint.get().getImages().dashboardChartBars();
  private final static AbstractImagePrototype image_chart_barh = MainEntryPoint.get().getImages().dashboardChartBarh();
  private final static AbstractImagePrototype image_chart_barsh = MainEntryPoint.get().getImages().dashboardChartBarsh();
  private final static AbstractImagePrototype image_chart_bubble = MainEntryPoint.get().getImages().dashboardChartBubble();
  private final static AbstractImagePrototype image_chart_pie = MainEntryPoint.get().getImages().dashboardChartPie();
  private final static AbstractImagePrototype image_chart_table = MainEntryPoint.get().getImages().dashboardChartTable();
  private final static AbstractImagePrototype image_chart_line = MainEntryPoint.get().getImages().dashboardChartLine();
  private final static AbstractImagePrototype image_chart_scatter = MainEntryPoint.get().getImages().dashboardChartDots();

  /**
   * Chart digests keyed by chart id, filled in createChartNodes; the shown code only puts into it,
   * so a repeated fillTree overwrites equal ids and keeps the rest.
   */
  private final Map<String, ReportingChartDigest> reportMap = new HashMap<>();

  public ReportSelection() {
    super(TITLE, ID);
  }

  @Override
  public void fillTree() {
    // Asynchronous: the tree is only set once the callback runs with the query list.
    getContext().getDashboardService()
        .getAllReportingQueries(getContext().getSubSessionName(),
            CallbackFactory.instance().create(reportingQueries -> {
              List<TreeNode> categoryAndReportNodeList = createCategoryAndReportNodeList(reportingQueries);
              // Sorting happens before setTreeNodeList, so the tree receives an ordered list.
              sortTreeNodes(categoryAndReportNodeList);
              setTreeNodeList(categoryAndReportNodeList);
            }, false));
  }

  /**
   * Category nodes are created on demand, so the result holds one node per distinct category name;
   * HashMap gives no order, which is why fillTree sorts afterwards. Example: queries A in X, B in
   * Y and C in X give category X holding A and C, and category Y holding B.
   */
  private List<TreeNode> createCategoryAndReportNodeList(List<ReportingQuery> reportingQueries) {
    Map<String, TreeNode> categoryMap = new HashMap<>();

    for (ReportingQuery reportingQuery : reportingQueries) {
      String categoryName = reportingQuery.getCategory();
      // Only the first query of a category creates its node; later ones with the same name are
      // added under it.
      TreeNode node = categoryMap.computeIfAbsent(categoryName, name -> createNode("", name, REPORT_CATEGORY));
      node.getChildNodes().add(createQueryNode(reportingQuery));
    }

    return new ArrayList<>(categoryMap.values());
  }

  /**
   * Children are sorted before the list itself, so the whole tree ends up ordered; the comparison
   * lower-cases the text, so "beta" and "Alpha" become "Alpha", "beta", and List.sort is stable,
   * so equal texts keep their order.
   */
  private void sortTreeNodes(List<TreeNode> nodes) {
    for (TreeNode node : nodes) {
      if (hasChildNodes(node)) {
        sortTreeNodes(node.getChildNodes());
      }
    }

    nodes.sort(Comparator.comparing(node -> node.getNodeText().toLowerCase()));
  }

  private boolean hasChildNodes(TreeNode node) {
    return !node.getChildNodes().isEmpty();
  }

  private TreeNode createQueryNode(ReportingQuery reportingQuery) {
    // Query nodes, like category nodes, get an empty item id; only the image id differs between
    // active and inactive queries.
    final TreeNode queryNode = createNode("", reportingQuery.getName(), reportingQuery.isActive() ? REPORT_QUERY : REPORT_QUERY_INACTIVE);
    queryNode.setNodeToolTip(reportingQuery.getDescription());
    queryNode.setChildNodes(createChartNodes(reportingQuery));
    return queryNode;
  }

  private List<TreeNode> createChartNodes(ReportingQuery reportingQuery) {
    final List<TreeNode> result = new ArrayList<>();
    for (ReportingChartDigest chartDigest : reportingQuery.getCharts()) {
      // Chart nodes carry the chart id as item id, which is the key getSelectedChart looks up, and
      // the chart type ordinal as image id.
      final TreeNode node = createNode(chartDigest.getId(), chartDigest.getTitle(), chartDigest.getType().ordinal());
      node.setNodeToolTip(chartDigest.getType().getDisplayString());
      reportMap.put(chartDigest.getId(), chartDigest);
      result.add(node);
    }
    return result;
  }

  /**
   * Maps an image id to an icon, returning null for any id none of the checks matches.
   */
  @Override
  public Image getItemImage(TreeNode item) {
    int imageId = item.getNodeImageId();

    if(imageId == ReportingChartType.BAR_CHART.ordinal()) {
      return image_chart_bar.createImage();
    }

    if(imageId == ReportingChartType.BAR_STACKED.ordinal()) {
      return image_chart_bars.createImage();
    }

    if(imageId == ReportingChartType.BAR_HIERARCHICAL.ordinal()) {
      return image_chart_barh.createImage();
    }

    if(imageId == ReportingChartType.BAR_STACKED_HIERARCHICAL.ordinal()) {
      return image_chart_barsh.createImage();
    }

    if(imageId == ReportingChartType.BUBBLE_CHART.ordinal()) {
      return image_chart_bubble.createImage();
    }

    if(imageId == ReportingChartType.NO_CHART.ordinal()) {
      return image_chart_table.createImage();
    }

    if(imageId == ReportingChartType.PIE_CHART.ordinal()) {
      return image_chart_pie.createImage();
    }

    if(imageId == ReportingChartType.SCATTER_CHART.ordinal()) {
      return image_chart_scatter.createImage();
    }

    if(imageId == ReportingChartType.LINE_CHART.ordinal()) {
      return image_chart_line.createImage();
    }

    if(imageId == REPORT_CATEGORY) {
      return image_category.createImage();
    }

    if(imageId == REPORT_QUERY) {
      return image_query.createImage();
    }

    if(imageId == REPORT_QUERY_INACTIVE) {
      return image_query_inactive.createImage();
    }

    return null;
  }

  @Override
  public void applySettings(ReportingChartElementDefinition settings) {
    // Preselects the chart stored in an existing element definition.
    setInitialItemId(settings.getChartId());
  }

  @Override
  public void fillSettings(ReportingChartElementDefinition settings) {
    // Expects a chart to be selected, since getSelectedChart returns null otherwise.
    ReportingChartDigest selectedChart = getSelectedChart();
    settings.setQueryId(selectedChart.getReportingQuery().getId());
    settings.setChartId(selectedChart.getId());
  }

  protected ReportingChartDigest getSelectedChart() {
    // Null both when nothing is selected and when the selected id is not a key of reportMap.
    return isItemSelected() ? reportMap.get(getSelectedItemId()) : null;
  }

  @Override
  public void onItemSelected() {
    // Rights are loaded again on each selection and stored on the shared query object; the change
    // event fires only after they arrive, so ReportSettings.isActive sees them.
    ReportingQuery reportingQuery = getSelectedChart().getReportingQuery();

    getContext().getDashboardService()
        .getReportingQueryPermissions(getContext().getSubSessionName(), reportingQuery.getId(),
            CallbackFactory.instance().create(reportingQueryInstanceRights -> {
              reportingQuery.setInstanceRights(reportingQueryInstanceRights);
              fireSettingChangeEvent();
            }, false));
  }

  @Override
  protected void onShow(Map<String, SettingScreen<?, ?>> definedSettingScreens) {
    super.onShow(definedSettingScreens);
    // Runs after the base onShow, so the tree state is set up before ReportSettings is told to
    // work out its custom UI flag.
    initHasCustomUi(definedSettingScreens);
  }

  private void initHasCustomUi(Map<String, SettingScreen<?, ?>> definedSettingScreens) {
    ReportSettings reportSettings = (ReportSettings) definedSettingScreens.get(ReportSettings.ID);
    // Only done when an initial item id exists, that is when an existing element is being edited.
    if (reportSettings != null && getInitialItemId() != null) {
      reportSettings.initHasCustomUi(getContext());
    }
  }
}
