package com.bytedance.frankie;

import android.app.Application;

import com.bytedance.common.utility.NetworkUtils;

/**
 * Frankie 配置信息
 */
public interface FrankieConfig {
    /**
     * 获取application
     *
     * @return - application实例
     */
    Application getApplication();

    /**
     * 执行请求,给可能的不同网络方案使用
     *
     * @return 服务端返回内容
     */
    String request(int maxLength, String url, byte[] bodyBytes, NetworkUtils.CompressType compress, String contentType) throws Exception;

    /**
     * 获取host-app的版本号,外部设置的版本号
     */
    String getUpdateVersionCode();

    /**
     * 获得进程名称
     *
     * @return 进程名称
     */
    String getProcessName();

    /**
     * 是否支持子进程
     */
    boolean isSupportSubProcess();
}
