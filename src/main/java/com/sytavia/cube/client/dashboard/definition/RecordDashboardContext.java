/*
 * Dashboard context identified by a record class id, whose context type is always
 * ObjectContext.FOLDER whatever the id is. Two contexts are equal when their ids are equal,
 * including both being null; the no-argument constructor leaves the id null until setRecordClassId
 * is called.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Objects;

public class RecordDashboardContext implements DashboardContext {

    private String recordClassId;

    public RecordDashboardContext(String recordClassId) {
        this.recordClassId = recordClassId;
    }

    public RecordDashboardContext() {
    }

    public String getRecordClassId() {
        return recordClassId;
    }

    public void setRecordClassId(String recordClassId) {
        this.recordClassId = recordClassId;
    }

    @Override
    public ObjectContext getContextType() {
        // The result does not depend on recordClassId, so every instance reports FOLDER.
        return ObjectContext.FOLDER;
    }

    @Override
    public String toString() {
        return "RecordDashboardContext{" +
                "recordClassId='" + recordClassId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecordDashboardContext that = (RecordDashboardContext) o;
        return Objects.equals(recordClassId, that.recordClassId);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals; changing the id while the object sits in a
        // hash-based collection leaves it filed under the old hash.
        return Objects.hash(recordClassId);
    }
}
