/*
 * Builds PlaybackMessageDataSourceImpl in two stages. First the constructor receives roomId,
 * userId and networkFetcher. Then five more dependencies are written into the new object's fields
 * through the static methods of PlaybackMessageDataSourceImpl_MembersInjector. create stores all
 * eight providers, and get runs provideInstance, which performs both stages and returns the
 * object. PatchProxy can short-circuit create, provideInstance or newInstance. newInstance
 * performs only the constructor stage.
 */
package com.edu.classroom.message.repo.datasource;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Set;

import javax.inject.Provider;

public final class PlaybackMessageDataSourceImpl_Factory implements Factory<PlaybackMessageDataSourceImpl> {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * This field and userId share the type Provider<String>, so only argument position in create and
   * the constructor keeps them apart.
   */
  private final Provider<String> roomId;

  private final Provider<String> userId;

  private final Provider<PlaybackMessageNetworkFetcher> networkFetcher;

  private final Provider<PlaybackMessageDao> playbackMessageDao;

  private final Provider<PlaybackInfoDao> playbackInfoDao;

  private final Provider<PlaybackMessageDbFetcher> dbFetcher;

  private final Provider<IRetrofit> retrofit;

  /**
   * The members injector assigns the Set from this provider to the target field as the same
   * reference.
   */
  private final Provider<Set<MessageProcessor>> messageProcessors;

  @Override
  public PlaybackMessageDataSourceImpl get() {
    return provideInstance();
  }

  public PlaybackMessageDataSourceImpl_Factory(Provider<String> roomId, Provider<String> userId,
      Provider<PlaybackMessageNetworkFetcher> networkFetcher,
      Provider<PlaybackMessageDao> playbackMessageDao, Provider<PlaybackInfoDao> playbackInfoDao,
      Provider<PlaybackMessageDbFetcher> dbFetcher, Provider<IRetrofit> retrofit,
      Provider<Set<MessageProcessor>> messageProcessors) {
    this.roomId = roomId;
    this.userId = userId;
    this.networkFetcher = networkFetcher;
    this.playbackMessageDao = playbackMessageDao;
    this.playbackInfoDao = playbackInfoDao;
    this.dbFetcher = dbFetcher;
    this.retrofit = retrofit;
    this.messageProcessors = messageProcessors;
  }

  public PlaybackMessageDataSourceImpl provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7532);
    if (proxyResult.isSupported) {
      return (PlaybackMessageDataSourceImpl) proxyResult.result;
    }
    // Only the three constructor dependencies are read here. The other five providers are read
    // afterwards, one per line.
    PlaybackMessageDataSourceImpl instance = newInstance(roomId.get(), userId.get(), networkFetcher.get());
    // Fields are injected after the constructor returns, so while the constructor runs,
    // messageDao, playbackInfoDao, dbFetcher, retrofit and messageProcessors still hold whatever
    // the class itself sets, not the injected values.
    PlaybackMessageDataSourceImpl_MembersInjector.injectMessageDao(instance, playbackMessageDao.get());
    PlaybackMessageDataSourceImpl_MembersInjector.injectPlaybackInfoDao(instance, playbackInfoDao.get());
    PlaybackMessageDataSourceImpl_MembersInjector.injectDbFetcher(instance, dbFetcher.get());
    PlaybackMessageDataSourceImpl_MembersInjector.injectRetrofit(instance, retrofit.get());
    // The fields are filled in the order messageDao, playbackInfoDao, dbFetcher, retrofit,
    // messageProcessors. If a later provider throws, the fields already set stay on an instance
    // that is never returned.
    PlaybackMessageDataSourceImpl_MembersInjector.injectMessageProcessors(instance, messageProcessors.get());
    return instance;
  }

  public static PlaybackMessageDataSourceImpl_Factory create(Provider<String> roomId,
      Provider<String> userId, Provider<PlaybackMessageNetworkFetcher> networkFetcher,
      Provider<PlaybackMessageDao> playbackMessageDao, Provider<PlaybackInfoDao> playbackInfoDao,
      Provider<PlaybackMessageDbFetcher> dbFetcher, Provider<IRetrofit> retrofit,
      Provider<Set<MessageProcessor>> messageProcessors) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, networkFetcher, playbackMessageDao, playbackInfoDao, dbFetcher, retrofit, messageProcessors}, null, quickRedirect, true, 7533);
    if (proxyResult.isSupported) {
      return (PlaybackMessageDataSourceImpl_Factory) proxyResult.result;
    }
    return new PlaybackMessageDataSourceImpl_Factory(roomId, userId, networkFetcher, playbackMessageDao, playbackInfoDao, dbFetcher, retrofit, messageProcessors);
  }

  /**
   * This method runs the constructor stage only, so a caller that uses it directly gets an object
   * whose five injected fields this method does not set.
   */
  public static PlaybackMessageDataSourceImpl newInstance(String roomId, String userId,
      PlaybackMessageNetworkFetcher networkFetcher) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, userId, networkFetcher}, null, quickRedirect, true, 7534);
    if (proxyResult.isSupported) {
      return (PlaybackMessageDataSourceImpl) proxyResult.result;
    }
    return new PlaybackMessageDataSourceImpl(roomId, userId, networkFetcher);
  }
}
