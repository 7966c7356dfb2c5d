/*
 * Parses the check response; a null result makes UpdateCheckTask report no update.
 */
package com.bytedance.app_updater.core;

import com.bytedance.app_updater.model.UpdateInfo;

public interface UpdateInfoProvider {
    UpdateInfo parseUpdateInfo(String response) throws RuntimeException;
}
