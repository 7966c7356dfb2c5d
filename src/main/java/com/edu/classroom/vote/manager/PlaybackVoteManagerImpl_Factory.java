/*
 * Creates PlaybackVoteManagerImpl objects for Dagger from a room id, a VoteRepository, a
 * MessageDispatcher and a PlayStatusHandler. get() runs buildVoteManager, which reads the four
 * providers on each call and passes their values to newInstance, where the constructor is invoked.
 * Apart from the extra PlayStatusHandler, the flow matches LiveVoteManagerImpl_Factory. Each
 * method returns PatchProxy's value instead when that result is supported.
 */
package com.edu.classroom.vote.manager;

import dagger.internal.Factory;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.vote.repo.VoteRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackVoteManagerImpl_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> roomIdProvider;

  private final Provider<VoteRepository> voteRepositoryProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  /**
   * This provider is the only input that the live vote factory lacks, and buildVoteManager reads
   * it last.
   */
  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public PlaybackVoteManagerImpl_Factory(Provider<String> roomIdProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.roomIdProvider = roomIdProvider;
    this.voteRepositoryProvider = voteRepositoryProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public Object get() {
    return buildVoteManager();
  }

  public PlaybackVoteManagerImpl buildVoteManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9785);
    if (result.isSupported) {
      return (PlaybackVoteManagerImpl) result.result;
    }
    // All four providers are called on each build, so a new manager is made per request from
    // whatever the providers yield at that moment.
    return newInstance(roomIdProvider.get(), voteRepositoryProvider.get(), messageDispatcherProvider.get(), playStatusHandlerProvider.get());
  }

  /**
   * Each call builds a new factory, and the four providers are kept as given and only read when a
   * manager is built.
   */
  public static PlaybackVoteManagerImpl_Factory create(Provider<String> roomIdProvider,
      Provider<VoteRepository> voteRepositoryProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{roomIdProvider, voteRepositoryProvider, messageDispatcherProvider, playStatusHandlerProvider},
        null, changeQuickRedirect, true, 9786);
    if (result.isSupported) {
      return (PlaybackVoteManagerImpl_Factory) result.result;
    }
    return new PlaybackVoteManagerImpl_Factory(roomIdProvider, voteRepositoryProvider, messageDispatcherProvider, playStatusHandlerProvider);
  }

  /**
   * Argument order here must line up with the PlaybackVoteManagerImpl constructor, which takes the
   * play-status handler last.
   */
  public static PlaybackVoteManagerImpl newInstance(String roomId, VoteRepository voteRepository,
      MessageDispatcher messageDispatcher, PlayStatusHandler playStatusHandler) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{roomId, voteRepository, messageDispatcher, playStatusHandler}, null,
        changeQuickRedirect, true, 9787);
    if (result.isSupported) {
      return (PlaybackVoteManagerImpl) result.result;
    }
    return new PlaybackVoteManagerImpl(roomId, voteRepository, messageDispatcher, playStatusHandler);
  }
}
