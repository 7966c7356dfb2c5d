/*
 * Builds PlaybackMessageRepo from six injected providers. create stores the providers in a new
 * factory. Each get then calls provideInstance, which asks every provider for a value in
 * constructor order and passes the values to newInstance, which calls the repo constructor.
 * PatchProxy may intercept create, provideInstance or newInstance and return its own result first.
 * The factory keeps only the providers, so whether values are reused depends on them.
 */
package com.edu.classroom.message.repo;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSource;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackMessageRepo_Factory implements Factory<PlaybackMessageRepo> {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * This field and userId are both Provider<String>, so the compiler cannot catch the two being
   * swapped in create or the constructor; argument position is the only thing that tells them
   * apart.
   */
  private final Provider<String> roomId;

  private final Provider<String> userId;

  private final Provider<MessageDispatcher> messageDispatcher;

  private final Provider<PlaybackInfoDao> playbackInfoDao;

  private final Provider<PlaybackMessageDataSource> dataSource;

  /**
   * The Long from this provider is unboxed when it is passed to the long parameter of newInstance,
   * so a null value throws NullPointerException.
   */
  private final Provider<Long> delay;

  @Override
  public PlaybackMessageRepo get() {
    return provideInstance();
  }

  public PlaybackMessageRepo_Factory(Provider<String> roomId, Provider<String> userId,
      Provider<MessageDispatcher> messageDispatcher, Provider<PlaybackInfoDao> playbackInfoDao,
      Provider<PlaybackMessageDataSource> dataSource, Provider<Long> delay) {
    this.roomId = roomId;
    this.userId = userId;
    this.messageDispatcher = messageDispatcher;
    this.playbackInfoDao = playbackInfoDao;
    this.dataSource = dataSource;
    this.delay = delay;
  }

  public PlaybackMessageRepo provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7444);
    if (proxyResult.isSupported) {
      return (PlaybackMessageRepo) proxyResult.result;
    }
    // The providers are read on every call in constructor order. If one throws, the providers
    // after it are not read and no repo is built.
    return newInstance(roomId.get(), userId.get(), messageDispatcher.get(), playbackInfoDao.get(), dataSource.get(), delay.get());
  }

  public static PlaybackMessageRepo_Factory create(Provider<String> roomId,
      Provider<String> userId, Provider<MessageDispatcher> messageDispatcher,
      Provider<PlaybackInfoDao> playbackInfoDao, Provider<PlaybackMessageDataSource> dataSource,
      Provider<Long> delay) {
    // The argument array carries the six providers so that the proxy receives exactly what create
    // was given.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, messageDispatcher, playbackInfoDao, dataSource, delay}, null, quickRedirect, true, 7445);
    if (proxyResult.isSupported) {
      return (PlaybackMessageRepo_Factory) proxyResult.result;
    }
    return new PlaybackMessageRepo_Factory(roomId, userId, messageDispatcher, playbackInfoDao, dataSource, delay);
  }

  public static PlaybackMessageRepo newInstance(String roomId, String userId,
      MessageDispatcher messageDispatcher, PlaybackInfoDao playbackInfoDao,
      PlaybackMessageDataSource dataSource, long delay) {
    // Here delay is autoboxed into the Object array before it is handed to the proxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, messageDispatcher, playbackInfoDao, dataSource, delay}, null, quickRedirect, true, 7446);
    if (proxyResult.isSupported) {
      return (PlaybackMessageRepo) proxyResult.result;
    }
    return new PlaybackMessageRepo(roomId, userId, messageDispatcher, playbackInfoDao, dataSource, delay);
  }
}
