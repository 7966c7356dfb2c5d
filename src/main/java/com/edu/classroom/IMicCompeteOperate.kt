/*
 * Exposes one operation entry point, plus a nested request-result interface with no members.
 */
package com.edu.classroom

interface IMicCompeteOperate {

  /**
   * 进行业务操作
   */
  fun performOperation()

  interface IRequestResult {

  }
}
