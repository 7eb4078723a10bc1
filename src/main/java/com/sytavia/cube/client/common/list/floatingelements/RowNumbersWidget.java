package com.sytavia.cube.client.common.list.floatingelements;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineHTML;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Zeigt die Anzahl der geladenen Rows sowie die Gesamtzahl der Ergebnisse an.
 */
public class RowNumbersWidget extends FlowPanel implements IsDestroyable {

    private static final String STYLE_MAIN = "rows-info";

    private static final String STYLE_ROW_COUNT_LABEL = "rows-info-count-label";

    private static final String STYLE_ROWS_LOADED = "rows-info-num-loaded";

    private static final String STYLE_ROWS_TOTAL = "rows-info-num-total";

    private static final String STYLE_NUM_SEPARATOR = "rows-info-num-separator";

    private static final String STYLE_COMPLETE = "rows-info-complete";

    private static final String STYLE_NO_RESULT = "no-result";

    private static final String STYLE_LOADING = "loading";

    private Label rowsLoaded;

    private Label rowsTotal;

    public RowNumbersWidget() {
        super();
        addStyleName(STYLE_MAIN);
        add(createMainLabel());
        initContent();
    }

    /**
     * Erzeugt die Elemente, aus denen sich die Content Area des Panel zusammensetzt.
     */
    private void initContent() {
        rowsLoaded = new InlineHTML();
        rowsLoaded.addStyleName(STYLE_ROWS_LOADED);
        add(rowsLoaded);

        Widget separator = createSeparator();
        separator.addStyleName(STYLE_NUM_SEPARATOR);
        add(separator);
        rowsTotal = new InlineHTML();
        rowsTotal.addStyleName(STYLE_ROWS_TOTAL);
        add(rowsTotal);
    }

    /**
     * Erzeugt das Label, das die Trefferanzahl beschriftet.
     * 
     * @return Label für die Trefferanzahl
     */
    protected Widget createMainLabel() {
        FlowPanel wrapper = new FlowPanel();
        wrapper.addStyleName(STYLE_ROW_COUNT_LABEL);
        wrapper.add(new InlineLabel(Intl.getIntl().PNL_HITSCOUNT()));
        Label toAdd = new InlineHTML();
        toAdd.setText(":");
        wrapper.add(toAdd);
        return wrapper;
    }

    /**
     * Erzeugt das Element, welches zwischen Total und Loaded anzuzeigen wäre.
     * 
     * @return Label welches den Separator darstellen soll.
     */
    protected Widget createSeparator() {
        Label toAdd = new InlineHTML();
        toAdd.setText("/");
        return toAdd;
    }

    /**
     * Updated die Anzahl der angezeigten Elemente
     * 
     * @param loaded
     *            wie viele Rows sind innerhalb der bereits geladenen Ergebnisse geladen
     * @param total
     *            wie viele Rows haben die aktuellen Ergebnisse
     */
    public void update(int loaded, int total) {
        // Both numbers are set as plain text, never as HTML.
        rowsTotal.setText(Integer.toString(total));
        rowsLoaded.setText(Integer.toString(loaded));
        // A total of 0 marks the list as empty. When loaded is also 0, the complete style is added
        // as well.
        if (total == 0) {
            addStyleName(STYLE_NO_RESULT);
        } else {
            removeStyleName(STYLE_NO_RESULT);
        }
        // When loaded is below the total, both the complete and the no-result styles are removed.
        // For example, 0 of 5 loaded shows neither style.
        if (loaded == total) {
            addStyleName(STYLE_COMPLETE);
        } else {
            removeStyleName(STYLE_COMPLETE);
            removeStyleName(STYLE_NO_RESULT);
        }
        // The tooltip shows the same pair of numbers as the labels, for example "…: 20/ 100".
        updateTitle(loaded, total);
    }

    /**
     * Setzt den Titel auf einen Wert, welche Anzahl ausgelesen der Objekte ist.
     * 
     * @param loaded
     *            wie viele Rows sind innerhalb der bereits geladenen Ergebnisse geladen
     * @param total
     *            wie viele Rows haben die aktuellen Ergebnisse
     */
    private void updateTitle(int loaded, int total) {
        setTitle(Intl.getIntl().PNL_HITSCOUNT() + ": " + loaded + "/ " + total);
    }

    /**
     * Gibt an, ob etwas geladen wird.
     * 
     * @param loading
     *            <code>true</code>, wenn ein Element geladen wird, andernfalls <code>false</code>
     */
    public void setLoading(boolean loading) {
        if (loading) {
            addStyleName(STYLE_LOADING);
        } else {
            removeStyleName(STYLE_LOADING);
        }
    }

    @Override
    public void destroy() {
        // After destroy, update() fails on these null labels, so it must not be called any more.
        rowsLoaded = null;
        rowsTotal = null;
    }
}
