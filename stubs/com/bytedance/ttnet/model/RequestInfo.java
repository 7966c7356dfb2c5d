// Stand-in for TTNet's request record (timings, remote address, context) handed to the monitor.
package com.bytedance.ttnet.model;

public class RequestInfo {
    public String remoteIp;
    public Object requestContext;
    public boolean downloadFile;
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public int timingState;
    public long timingDns;
    public long timingConnect;
    public long timingSsl;
    public long timingSend;
    public long timingWaiting;
    public long timingReceive;
    public long timingTotal;
    public boolean timingIsSocketReused;
    public long timingTotalSendBytes;
    public long timingTotalReceivedBytes;
    public String requestLog;
    public Object reqInfo;
}
