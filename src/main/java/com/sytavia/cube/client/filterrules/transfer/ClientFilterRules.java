/*
 * Serializable holder of a list of filter rules; the getter returns the live list, so rules are
 * added and removed through it.
 */
package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a list of {@link ClientFilterRule}
 */
public class ClientFilterRules implements IsCubeSerializable {

    private static final long serialVersionUID = 4207737100949556006L;
    
    private List<ClientFilterRule> filterRules = new ArrayList<ClientFilterRule>();

    public List<ClientFilterRule> getFilterRules() {
        return filterRules;
    }
}
