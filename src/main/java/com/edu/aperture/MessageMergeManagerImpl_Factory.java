/*
 * Lets Dagger build MessageMergeManagerImpl around an IValidStreamManager: create() only stores
 * the provider, and get() resolves it and hands the result to newInstance, which runs the
 * constructor. No instance is kept, so each get() yields a new merge manager.
 */
package com.edu.aperture;

import com.edu.classroom.IValidStreamManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of MessageMergeManagerImpl.
 */
public final class MessageMergeManagerImpl_Factory implements Factory<MessageMergeManagerImpl> {
  private final Provider<IValidStreamManager> streamManagerProvider;

  public MessageMergeManagerImpl_Factory(Provider<IValidStreamManager> streamManagerProvider) {
    this.streamManagerProvider = streamManagerProvider;
  }

  @Override
  public MessageMergeManagerImpl get() {
    return newInstance(streamManagerProvider.get());
  }

  public static MessageMergeManagerImpl_Factory create(Provider<IValidStreamManager> streamManagerProvider) {
    return new MessageMergeManagerImpl_Factory(streamManagerProvider);
  }

  public static MessageMergeManagerImpl newInstance(IValidStreamManager streamManager) {
    return new MessageMergeManagerImpl(streamManager);
  }
}
