// Stand-in for the app-log SDK's monitor listener: takes a batch of monitor reports.
package com.bytedance.applog.monitor;

import java.util.List;

public interface MonitorListener {
    boolean onUpload(List<MonitorReportData> reportDataList);
}
