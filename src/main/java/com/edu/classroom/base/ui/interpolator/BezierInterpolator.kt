/*
 * Maps animation progress through a cubic Bezier easing curve that runs from (0,0) to (1,1), with
 * startPoint and endPoint as its control points. getInterpolation first uses Newton iteration to
 * find the parameter t whose curve x equals the input, then returns the curve's y at that t. The
 * shared coefficient fields are rewritten on every sample, so the derivative depends on
 * sampleCurveX having just run.
 */
package com.edu.classroom.base.ui.interpolator

import android.graphics.PointF
import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.math.abs

/**
 * 差值器自定义，使用贝塞尔曲线来调度数值变化
 */
class BezierInterpolator(private val startPoint: PointF, private val endPoint: PointF) : Interpolator {
  /**
   * 三次函数的系数
   */
  private val coefficientA = PointF()
  private val coefficientB = PointF()
  private val coefficientC = PointF()

  override fun getInterpolation(input: Float): Float {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(input), this, changeQuickRedirect, false, 2270)
    if (result.isSupported) {
      return (result.result as Float)
    }
    return sampleCurveY(solveCurveX(input))
  }

  private fun solveCurveX(x: Float): Float {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(x), this, changeQuickRedirect, false, 2271)
    if (result.isSupported) {
      return (result.result as Float)
    }
    var t = x
    // The loop runs at most 13 Newton steps and stops early once the x error drops below 0.001. If
    // it does not converge, it returns the last t.
    for (i in 1..13) {
      val xError = sampleCurveX(t) - x
      if (abs(xError) < 0.001) break
      // Each step calls sampleCurveX first, so the derivative sees up-to-date x coefficients.
      t -= xError / sampleCurveDerivativeX(t)
    }
    return t
  }

  /**
   * 计算 B'(t)
   * B'(t) = 3At² + 2Bt + C，A、B、C 为三次函数的系数
   */
  private fun sampleCurveDerivativeX(t: Float): Float {
    // For the example startPoint (0,0) and endPoint (1,1), this gives B'(t) = 6t − 6t².
    return coefficientC.x + t * ((2 * coefficientB.x) + 3.0f * coefficientA.x * t)
  }

  /**
   * 计算 B(t)
   * 整理 B(t) 表达式可以得到：
   * =(3P1 - 3P2 + P3 - P0)t³ + (3P0 - 6P1 + 3P2)t² + (3P1 - 3P0)t + P0
   */
  private fun sampleCurveY(t: Float): Float {
    // The end points P0 = (0,0) and P3 = (1,1) are implied, so C = 3·P1, B = 3(P2 − P1) − C and A
    // = 1 − C − B.
    coefficientC.y = 3 * startPoint.y
    coefficientB.y = 3 * (endPoint.y - startPoint.y) - coefficientC.y
    coefficientA.y = 1.0f - coefficientC.y - coefficientB.y
    // Horner form of A·t³ + B·t² + C·t.
    return t * (coefficientC.y + t * (coefficientB.y + t * coefficientA.y))
  }


  /**
   * 计算 B(t)
   * 整理 B(t) 表达式可以得到：
   * =(3P1 - 3P2 + P3 - P0)t³ + (3P0 - 6P1 + 3P2)t² + (3P1 - 3P0)t + P0
   */
  private fun sampleCurveX(t: Float): Float {
    // With startPoint (0,0) and endPoint (1,1): C = 0, B = 3, A = −2. Then x(t) = 3t² − 2t³, and
    // an input of 0.5 solves at t = 0.5 immediately.
    coefficientC.x = 3 * startPoint.x
    coefficientB.x = 3 * (endPoint.x - startPoint.x) - coefficientC.x
    coefficientA.x = 1.0f - coefficientC.x - coefficientB.x
    return t * (coefficientC.x + t * (coefficientB.x + t * coefficientA.x))
  }

  /**
   * Delegates to the primary constructor, so the init checks still run.
   */
  constructor(startX: Float, startY: Float, endX: Float, endY: Float) : this(PointF(startX, startY), PointF(endX, endY))

  init {
    // Only the x values are bounded to [0,1], which keeps x(t) non-decreasing for the solver. The
    // y values are unchecked, so the output may overshoot.
    require(!(startPoint.x < 0 || startPoint.x > 1)) { "startX value must be in the range [0, 1]" }
    require(!(endPoint.x < 0 || endPoint.x > 1)) { "endX value must be in the range [0, 1]" }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
