/*
 * Builds MaskViewModel instances for Dagger: get() delegates to provideViewModel(), which pulls a
 * RoomManager from the stored provider and hands it to the static createViewModel(). Every method
 * first asks the Robust PatchProxy whether a patch replaces it, and returns the patched result
 * when one does.
 */
package com.edu.npy.room.viewmodel;

import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaskViewModel_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;
  private Provider<RoomManager> roomManagerProvider;

  public MaskViewModel_Factory() {
  }

  public MaskViewModel_Factory(Provider<RoomManager> roomManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public Object get() {
    return provideViewModel();
  }

  public MaskViewModel provideViewModel() {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 16344);
    if (localPatchProxyResult.isSupported) {
      return (MaskViewModel)localPatchProxyResult.result;
    }
    // The provider is looked up again on every call, so the scope of the RoomManager binding
    // decides whether view models share one instance.
    return createViewModel(this.roomManagerProvider.get());
  }

  public static MaskViewModel createViewModel(RoomManager roomManager)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { roomManager }, null, quickRedirect, true, 16346);
    if (localPatchProxyResult.isSupported) {
      return (MaskViewModel)localPatchProxyResult.result;
    }
    return new MaskViewModel(roomManager);
  }

}
