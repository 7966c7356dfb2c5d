/*
 * Pairs a parsed schema with a download priority, keeping the priority it was created with apart
 * from a current one. The two start equal. The schema string is parsed once in the constructor,
 * and getTechType reads from the parsed SchemaInfo.
 */
package com.tt.miniapphost.schema;

import com.bytedance.bdp.bdpbase.schema.SchemaInfo;

//Schema的调度优先级
public class PrioritizedSchema {
    //Schema
    private final SchemaInfo schemaInfo;
    //原始优先级
    private int originDownloadPriority;
    //当前优先级
    private int downloadPriority;

    public PrioritizedSchema(String schema, int priority) {
        this.schemaInfo = SchemaInfo.parse(schema);
        originDownloadPriority = priority;
        downloadPriority = priority;
    }

    public int getTechType() {
        return this.schemaInfo.getTechType();
    }

    public SchemaInfo getSchemaInfo() {
        return this.schemaInfo;
    }

    @Override
    public String toString() {
        return "mSchema: " + this.schemaInfo + " mDownloadPriority: " + this.downloadPriority + " mOriginDownloadPriority: " + this.originDownloadPriority;
    }
}
