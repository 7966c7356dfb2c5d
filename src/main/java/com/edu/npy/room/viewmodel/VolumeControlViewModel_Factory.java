/*
 * Builds VolumeControlViewModel instances for Dagger from a CoursewareManager provider.
 * createFactory() wraps the provider, and get() calls provideViewModel(), which resolves the
 * provider and passes the manager to createViewModel() for construction. Each of these methods
 * instead returns a Robust patch result when PatchProxy reports one as supported.
 */
package com.edu.npy.room.viewmodel;

import com.edu.classroom.courseware.api.CoursewareManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VolumeControlViewModel_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;
  private final Provider<CoursewareManager> coursewareManagerProvider;

  @Override
  public Object get() {
    return provideViewModel();
  }

  public VolumeControlViewModel_Factory(Provider<CoursewareManager> coursewareManagerProvider) {
    this.coursewareManagerProvider = coursewareManagerProvider;
  }

  public VolumeControlViewModel provideViewModel() {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 16389);
    if (localPatchProxyResult.isSupported) {
      return (VolumeControlViewModel)localPatchProxyResult.result;
    }
    // The provider is queried on each call, so every view model receives whatever instance the
    // CoursewareManager binding supplies at that moment.
    return createViewModel(this.coursewareManagerProvider.get());
  }

  public static VolumeControlViewModel_Factory createFactory(Provider<CoursewareManager> coursewareManagerProvider) {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coursewareManagerProvider }, null, quickRedirect, true, 16390);
    if (localPatchProxyResult.isSupported) {
      return (VolumeControlViewModel_Factory)localPatchProxyResult.result;
    }
    return new VolumeControlViewModel_Factory(coursewareManagerProvider);
  }

  public static VolumeControlViewModel createViewModel(CoursewareManager coursewareManager)
  {
    // This is a static method, so the proxy gets null as the receiver and true as the static flag,
    // unlike the instance call in provideViewModel().
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coursewareManager }, null, quickRedirect, true, 16391);
    if (localPatchProxyResult.isSupported) {
      return (VolumeControlViewModel)localPatchProxyResult.result;
    }
    return new VolumeControlViewModel(coursewareManager);
  }
}
