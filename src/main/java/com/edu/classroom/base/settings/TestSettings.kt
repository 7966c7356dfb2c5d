/*
 * A mutable pair of test fields that defaults to -1 and "default".
 */
package com.edu.classroom.base.settings

/**
 * 这是一个用来测试setting中心的Test对象
 */
class TestSettings {

  var testValue: Int = -1

  var testName: String = "default"
    set(value) {
      field = value
    }

}
