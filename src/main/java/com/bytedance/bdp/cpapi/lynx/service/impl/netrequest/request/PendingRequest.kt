/*
 * Pairs a request task with its optional callback, so an abort can hand the original task back to
 * the caller.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netrequest.request

import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestCallback
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestTask

class PendingRequest(val task: HttpRequestTask, val callback: HttpRequestCallback?)
