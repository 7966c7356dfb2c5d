/*
 * Collects task-state fields into one SandboxJsonObject through chained setters, then wraps it in
 * a BdpCpApiInvokeParam. Every setter goes through put and returns this builder, and keys are
 * added only by the setters that are actually called. Each instance starts from create, because
 * the constructor is private.
 */
package com.bytedance.bdp.cpapi.impl.common.api.param;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.appbase.cpapi.contextservice.config.BdpCpApiInvokeParam;

/**
 * The params of a task's state event sent back to the card (e.g. onDownloadTaskStateChange):
 * task id, status, code, message, file paths and progress, each under its setter's name.
 */
public final class BdpCpApiInvokeParamBuilder {
    /**
     * Shared by every setter and handed directly to the param in build.
     */
    private final SandboxJsonObject data = new SandboxJsonObject();

    private BdpCpApiInvokeParamBuilder() {
    }

    public static BdpCpApiInvokeParamBuilder create() {
        return new BdpCpApiInvokeParamBuilder();
    }

    /**
     * This is the single place where values are written, which lets each setter be one return
     * statement.
     */
    private BdpCpApiInvokeParamBuilder put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public BdpCpApiInvokeParamBuilder setId(Integer id) {
        return put("id", id);
    }

    public BdpCpApiInvokeParamBuilder setStatus(String status) {
        return put("status", status);
    }

    public BdpCpApiInvokeParamBuilder setCode(String code) {
        return put("code", code);
    }

    public BdpCpApiInvokeParamBuilder setErrMsg(String errMsg) {
        return put("errMsg", errMsg);
    }

    public BdpCpApiInvokeParamBuilder setTempFilePath(String tempFilePath) {
        return put("tempFilePath", tempFilePath);
    }

    public BdpCpApiInvokeParamBuilder setFilePath(String filePath) {
        return put("filePath", filePath);
    }

    public BdpCpApiInvokeParamBuilder setProgress(Integer progress) {
        return put("progress", progress);
    }

    public BdpCpApiInvokeParamBuilder setCurrentBytes(Long currentBytes) {
        return put("currentBytes", currentBytes);
    }

    public BdpCpApiInvokeParamBuilder setTotalBytes(Long totalBytes) {
        return put("totalBytes", totalBytes);
    }

    public BdpCpApiInvokeParam build() {
        // build passes data itself, so calling build twice gives two params over the same object,
        // and setters called after build still write into it.
        return new BdpCpApiInvokeParam(data);
    }
}
