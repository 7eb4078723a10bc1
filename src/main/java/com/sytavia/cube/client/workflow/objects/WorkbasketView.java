/*
 * Serializable transfer object that adds a workbasket's id, the server-side grid view and the
 * workbasket settings to the inherited smart-grid state.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkbasketView extends CubeSmartGridState implements IsCubeSerializable {

    private static final long serialVersionUID = -8957522297996886172L;
    /**
     * The grid view and settings start as fresh instances, so their getters return an object until
     * a setter replaces it. The id has no initializer and stays null until setId is called.
     */
    private GridViewFromServer gridView = new GridViewFromServer();
    private String id;
    private WBSettingsView settings = new WBSettingsView();

    public WorkbasketView() {
    }

    public GridViewFromServer getGridView() {
        return gridView;
    }

    public String getId() {
        return id;
    }

    public WBSettingsView getSettings() {
        return settings;
    }

    public void setGridView(GridViewFromServer gridView) {
        this.gridView = gridView;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSettings(WBSettingsView settings) {
        this.settings = settings;
    }

}
