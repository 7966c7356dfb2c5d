/*
 * Returning false makes UpdateCheckTask report no update; throwing makes it report an error.
 */
package com.bytedance.app_updater.core;

import com.bytedance.app_updater.model.UpdateInfo;

public interface UpdateFilter {
    boolean accept(UpdateInfo updateInfo) throws RuntimeException;
}
