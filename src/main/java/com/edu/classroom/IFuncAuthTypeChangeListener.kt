/*
 * Callback that receives the new GroupAuth type after an authorization request.
 */
package com.edu.classroom

import edu.drariza.common.GroupAuth

/**
 * 申请授权 监听器
 */
interface IFuncAuthTypeChangeListener {
  fun onFuncAuthTypeChanged(type: GroupAuth)
}
