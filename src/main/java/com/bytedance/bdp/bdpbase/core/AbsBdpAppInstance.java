/*
 * Keeps the launch schema and start-up params an app instance was opened with; both are set once
 * at construction, and the getters return those same references.
 */
package com.bytedance.bdp.bdpbase.core;

public abstract class AbsBdpAppInstance implements IBdpAppInstance {
    private final String schema;
    private final BdpStartUpParam startUpParam;

    public AbsBdpAppInstance(String schema, BdpStartUpParam startUpParam) {
        this.schema = schema;
        this.startUpParam = startUpParam;
    }

    @Override
    public String getSchema() {
        return schema;
    }

    @Override
    public BdpStartUpParam getStartUpParam() {
        return startUpParam;
    }
}
