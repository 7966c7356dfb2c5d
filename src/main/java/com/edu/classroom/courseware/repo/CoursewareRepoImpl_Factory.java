/*
 * Supplies CoursewareRepoImpl objects by passing the IRetrofit from its provider to the
 * constructor. Every method checks PatchProxy first and returns the patched result when it is
 * supported. Otherwise provide() delegates to newCoursewareRepoImpl, so both ways of building end
 * in one constructor call.
 */
package com.edu.classroom.courseware.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class CoursewareRepoImpl_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<IRetrofit> retrofitProvider;

  @Override
  public Object get() {
    return provide();
  }

  public CoursewareRepoImpl_Factory(Provider<IRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A fresh repository is built on each call, with a fresh lookup of the provider; no instance is
   * cached here.
   */
  public CoursewareRepoImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5532);
    if (result.isSupported) {
      return (CoursewareRepoImpl) result.result;
    }
    return newCoursewareRepoImpl(retrofitProvider.get());
  }

  public static CoursewareRepoImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null, patchRedirect, true, 5533);
    if (result.isSupported) {
      return (CoursewareRepoImpl_Factory) result.result;
    }
    return new CoursewareRepoImpl_Factory(retrofitProvider);
  }

  /**
   * Static, so a caller that already holds an IRetrofit can build the repository without a factory
   * instance.
   */
  public static CoursewareRepoImpl newCoursewareRepoImpl(IRetrofit retrofit) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit}, null, patchRedirect, true, 5534);
    if (result.isSupported) {
      return (CoursewareRepoImpl) result.result;
    }
    return new CoursewareRepoImpl(retrofit);
  }
}
