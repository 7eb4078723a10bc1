/*
 * Ordered list of process steps, reached by position or by id.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ProcessSteps implements IsCubeSerializable {

    private static final long serialVersionUID = 5082831813435091285L;

    private CrossVector<ProcessStep> steps;

    public ProcessSteps() {
        steps = new CrossVector<ProcessStep>();
    }

    public ProcessStep get(int i) {
        return steps.elementAt(i);
    }

    /**
     * Linear search that returns the first step whose id equals id, or null if none does. The
     * argument and every step id must be non-null, since String.compareTo throws on null.
     */
    public ProcessStep get(String id) {
        for (ProcessStep step : steps) {
            if (step.getId().compareTo(id) == 0) {
                return step;
            }
        }
        return null;
    }

    public int size() {
        return steps.size();
    }

    public void add(ProcessStep step) {
        steps.add(step);
    }

    public void clear() {
        steps.clear();
    }
}
