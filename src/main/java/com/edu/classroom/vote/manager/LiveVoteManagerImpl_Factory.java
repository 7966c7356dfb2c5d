/*
 * Creates LiveVoteManagerImpl objects for Dagger from a room id, a VoteRepository and a
 * MessageDispatcher. get() leads to buildVoteManager, which reads all three providers anew on each
 * call and hands the values to newInstance, the only place the constructor is called. create()
 * returns a new factory per call. Each method gives PatchProxy the first chance to return a value
 * and uses that value when the result is supported.
 */
package com.edu.classroom.vote.manager;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.vote.repo.VoteRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveVoteManagerImpl_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> roomIdProvider;

  private final Provider<VoteRepository> voteRepositoryProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public LiveVoteManagerImpl_Factory(Provider<String> roomIdProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    this.roomIdProvider = roomIdProvider;
    this.voteRepositoryProvider = voteRepositoryProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public Object get() {
    return buildVoteManager();
  }

  public LiveVoteManagerImpl buildVoteManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9776);
    if (result.isSupported) {
      return (LiveVoteManagerImpl) result.result;
    }
    // Providers are read in constructor parameter order: room id, then repository, then
    // dispatcher.
    return newInstance(roomIdProvider.get(), voteRepositoryProvider.get(), messageDispatcherProvider.get());
  }

  /**
   * create() does not cache, so each call yields a distinct factory holding the given providers.
   */
  public static LiveVoteManagerImpl_Factory create(Provider<String> roomIdProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{roomIdProvider, voteRepositoryProvider, messageDispatcherProvider}, null,
        changeQuickRedirect, true, 9777);
    if (result.isSupported) {
      return (LiveVoteManagerImpl_Factory) result.result;
    }
    return new LiveVoteManagerImpl_Factory(roomIdProvider, voteRepositoryProvider, messageDispatcherProvider);
  }

  /**
   * newInstance takes ready values instead of providers, so it can build a manager without a
   * factory.
   */
  public static LiveVoteManagerImpl newInstance(String roomId, VoteRepository voteRepository,
      MessageDispatcher messageDispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, voteRepository, messageDispatcher}, null,
        changeQuickRedirect, true, 9778);
    if (result.isSupported) {
      return (LiveVoteManagerImpl) result.result;
    }
    return new LiveVoteManagerImpl(roomId, voteRepository, messageDispatcher);
  }
}
