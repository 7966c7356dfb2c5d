/*
 * Declares function-authorization requests by key and value, optionally passing a listener that is
 * told when the granted GroupAuth type changes.
 */
package com.edu.classroom

/**
 * 授权请求统一管理
 */
interface IFuncAuthManager {

  /**
   * 请求权限
   */
  fun requestFuncAuth(key: String, value: String)

  /**
   * 发送请求
   * @param [listener] 授权类型变化的监听器
   */
  fun requestFuncAuthWithCallback(
    key: String,
    value: String,
    listener: IFuncAuthTypeChangeListener
  )

  fun release()

  companion object {
  }
}
