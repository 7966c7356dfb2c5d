/*
 * Supplies QuizDataDecoder objects through one shared factory. getInstance returns the lazily held
 * singleton factory, and get otherwise builds a new decoder through newInstance, which needs no
 * dependencies. Each public method first calls PatchProxy.proxy and returns its result when
 * isSupported is set.
 */
package com.edu.classroom.courseware.api.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class QuizDataDecoder_Factory implements Factory {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createInstance();
  }

  public QuizDataDecoder createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4529);
    if (result.isSupported) {
      return (QuizDataDecoder) result.result;
    }
    return newInstance();
  }

  public static QuizDataDecoder_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4530);
    if (result.isSupported) {
      return (QuizDataDecoder_Factory) result.result;
    }
    return InstanceHolder.instance;
  }

  public static QuizDataDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4531);
    if (result.isSupported) {
      return (QuizDataDecoder) result.result;
    }
    return new QuizDataDecoder();
  }

  /**
   * The holder class is initialised only on first access to instance, so the shared factory is
   * created once, lazily, and the JVM serialises that initialisation across threads.
   */
  private static final class InstanceHolder {
    private static final QuizDataDecoder_Factory instance = new QuizDataDecoder_Factory();
  }
}
