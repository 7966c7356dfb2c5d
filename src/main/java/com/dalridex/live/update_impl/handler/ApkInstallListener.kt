package com.dalridex.live.update_impl.handler

import com.bytedance.app_updater.core.ApkInstaller

/**
 * Installs the downloaded apk through the library's installer (the app's FileProvider).
 */
class ApkInstallListener : ApkInstaller()
