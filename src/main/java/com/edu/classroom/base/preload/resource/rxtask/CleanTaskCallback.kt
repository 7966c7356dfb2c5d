package com.edu.classroom.base.preload.resource.rxtask

import java.io.File

/** Callback of a [CleanRxTask]; [onFileCleaned] hears of each entry removed (on the io thread). */
abstract class CleanTaskCallback<T> : DefaultRxTaskCallback<T>() {
    open fun onFileCleaned(file: File) {}
}
