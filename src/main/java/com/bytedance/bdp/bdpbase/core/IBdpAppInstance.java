package com.bytedance.bdp.bdpbase.core;

/**
 * One opened app: the schema it was opened with and its start-up params.
 */
public interface IBdpAppInstance {
    String getSchema();

    BdpStartUpParam getStartUpParam();
}
