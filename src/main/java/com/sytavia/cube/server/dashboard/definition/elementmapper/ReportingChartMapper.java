/*
 * Maps reporting chart elements: the query id goes in the BL element ID, the chart id in the
 * sub-element ID, and three positional string parameters hold the URL parameters, the customUi
 * value and the descriptor flag. When loading, the URL parameters pass through
 * ChartConfigurationUpdater, which fills in missing customUi element properties based on the
 * query's execution type. That lookup needs the session set by init.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.ReportingQueryExecutionType;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

class ReportingChartMapper extends ElementMapper<ReportingChartElementDefinition> {
    private static final Logger LOG = Logger.getLogger(ReportingChartMapper.class);

    /**
     * Fixed positions in the BL parameter list; writing always produces all three, while lists
     * read back may be shorter or hold blanks.
     */
    private static final int PARAM_INDEX_URLPARAMETERS = 0;
    private static final int PARAM_INDEX_CUSTOMUI_VALUE = 1;
    private static final int PARAM_INDEX_USE_DESCRIPTORVALUES = 2;

    @Override
    void fillBlElement(IDashboardElement element, ReportingChartElementDefinition elementDefinition) {
        element.setElementID(elementDefinition.getQueryId());
        element.setSubElementID(elementDefinition.getChartId());
        element.setParameters(createParameters(elementDefinition));
    }

    /**
     * Create the parameters of the bl element
     *
     * @param elementDefinition to get urlParameters, customUi
     * @return the created parameters
     */
    List<String> createParameters(ReportingChartElementDefinition elementDefinition) {
        return createParameters(elementDefinition.getUrlParameters(),
                                elementDefinition.getCustomUiValue(),
                                elementDefinition.isUseDescriptorValuesInObjectContext());
    }

    /**
     * Adds urlParameters, customUiValue, and useDescriptors into a string list of length 3
     *
     *  @return the created parameters
     */
    private List<String> createParameters(String urlParameters, String customUiValue, boolean useDescriptorsForObject) {
        // The list has one slot per index, so its size is PARAM_INDEX_USE_DESCRIPTORVALUES + 1 =
        // 3; for example null URL parameters, customUi "x" and false give ["", "x", "false"].
        List<String> parameters = new ArrayList<>(Collections.nCopies(PARAM_INDEX_USE_DESCRIPTORVALUES + 1, null));
        setStringParameter(parameters, urlParameters, PARAM_INDEX_URLPARAMETERS);
        setStringParameter(parameters, customUiValue, PARAM_INDEX_CUSTOMUI_VALUE);

        String useDescriptorsForObjectString = Boolean.toString(useDescriptorsForObject);
        parameters.set(PARAM_INDEX_USE_DESCRIPTORVALUES, useDescriptorsForObjectString);
        return parameters;
    }

    /**
     * Null becomes the empty string so no slot of the written list stays null.
     */
    private void setStringParameter(List<String> parameters, String value, int position) {
        if (value == null) {
            parameters.set(position, "");
        } else {
            parameters.set(position, value);
        }
    }

    @Override
    void fillElement(IDashboardElement element,
                     ReportingChartElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        String queryId = element.getElementID();
        elementDefinition.setQueryId(queryId);
        elementDefinition.setChartId(element.getSubElementID());
        List<String> blParameters = element.getParameters();
        // A null or empty parameter list leaves URL parameters, customUi value and descriptor flag
        // as the new definition has them.
        if (CollectionUtils.isNotEmpty(blParameters)) {
            readParameters(elementDefinition, blParameters, queryId);
        }
    }

    void readParameters(ReportingChartElementDefinition elementDefinition,
                        List<String> blParameters,
                        String queryId) {
        // Missing or blank entries are skipped and leave the matching field as it was. Only the
        // URL parameters are upgraded; the value at index 1 is copied unchanged. For example
        // ["a=1"] sets only the URL parameters and the descriptor flag, which becomes true.
        if (hasNonBlankValueAtIndex(blParameters, PARAM_INDEX_URLPARAMETERS)) {
            elementDefinition.setUrlParameters(maybeUpgradeCustomUi(blParameters.get(PARAM_INDEX_URLPARAMETERS),
                                                                    queryId));
        }
        if (hasNonBlankValueAtIndex(blParameters, PARAM_INDEX_CUSTOMUI_VALUE)) {
            elementDefinition.setCustomUiValue(blParameters.get(PARAM_INDEX_CUSTOMUI_VALUE));
        }
        elementDefinition.setUseDescriptorValuesInObjectContext(getUseDescriptorsParameter(blParameters));
    }

    /**
     * An absent or blank entry defaults to true; any other text goes through Boolean.parseBoolean,
     * so anything but a case-insensitive "true" gives false.
     */
    private static boolean getUseDescriptorsParameter(List<String> blParameters) {
        if (hasNonBlankValueAtIndex(blParameters, PARAM_INDEX_USE_DESCRIPTORVALUES)) {
            return Boolean.parseBoolean(blParameters.get(PARAM_INDEX_USE_DESCRIPTORVALUES));
        }
        return true;
    }

    /**
     * @return either unmodified urlParameters or if upgrading did occur the modified urlParameters
     */
    protected String maybeUpgradeCustomUi(String urlParameters, final String queryId) {
        // Reads the session field, so this mapper must come from createMapper or another init
        // call. An unknown query leaves the parameters untouched.
        IReportingQuery reportingQuery = session.getReportingService().getReportingQuery(queryId);

        if (reportingQuery == null) {
            LOG.debug(String.format("Not upgrading report elements customUi " +
                                            "since the query %s is not known (anymore)", queryId));
            return urlParameters;
        }

        ReportingQueryExecutionType reportExecutionType = reportingQuery.getExecutionType();
        return new ChartConfigurationUpdater(reportExecutionType).addNewAttributesToCustomUiElements(urlParameters);
    }

    /**
     * Checks the size first so shorter lists count as blank instead of throwing
     * IndexOutOfBoundsException.
     */
    private static boolean hasNonBlankValueAtIndex(List<String> blParameters, int expectedIndex) {
        return blParameters.size() > expectedIndex && StringUtils.isNotBlank(blParameters.get(expectedIndex));
    }
}
