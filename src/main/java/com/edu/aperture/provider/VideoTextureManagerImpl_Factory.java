/*
 * Lets Dagger build VideoTextureManagerImpl from the room manager, the aperture provider and a
 * DataProvider. The constructor keeps the three providers unresolved; get() resolves them in that
 * order and passes them to newInstance, which calls the constructor. Each get() therefore returns
 * a new texture manager.
 */
package com.edu.aperture.provider;

import com.edu.aperture.provider.module.DataProvider;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.room.RoomManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of VideoTextureManagerImpl.
 */
public final class VideoTextureManagerImpl_Factory implements Factory<VideoTextureManagerImpl> {
  private final Provider<RoomManager> roomManagerProvider;

  /**
   * These two fields lack the Provider suffix the room-manager field has, but they still hold
   * providers, not values.
   */
  private final Provider<IApertureProvider> apertureProvider;

  private final Provider<DataProvider> dataProvider;

  public VideoTextureManagerImpl_Factory(Provider<RoomManager> roomManagerProvider,
      Provider<IApertureProvider> apertureProvider, Provider<DataProvider> dataProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.apertureProvider = apertureProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public VideoTextureManagerImpl get() {
    // Resolution order here matches the constructor's parameter order.
    return newInstance(roomManagerProvider.get(), apertureProvider.get(), dataProvider.get());
  }

  public static VideoTextureManagerImpl_Factory create(Provider<RoomManager> roomManagerProvider,
      Provider<IApertureProvider> apertureProvider, Provider<DataProvider> dataProvider) {
    return new VideoTextureManagerImpl_Factory(roomManagerProvider, apertureProvider, dataProvider);
  }

  public static VideoTextureManagerImpl newInstance(RoomManager roomManager,
      IApertureProvider apertureProvider, DataProvider dataProvider) {
    return new VideoTextureManagerImpl(roomManager, apertureProvider, dataProvider);
  }
}
