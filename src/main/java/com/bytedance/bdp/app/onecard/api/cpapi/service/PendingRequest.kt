/*
 * Holds an HTTP task together with its optional callback, neither of which can be reassigned.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestCallback
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestTask

class PendingRequest(val task: HttpRequestTask, val callback: HttpRequestCallback?)
