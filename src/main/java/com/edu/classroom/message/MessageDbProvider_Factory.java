/*
 * Builds MessageDbProvider objects from three providers: a database name, a PlaybackMessageDao and
 * a map of MessageDecoder objects keyed by string. get reads each provider once, in the order
 * name, dao, decoders. It hands the values to newInstance, which calls the constructor in that
 * same order. create and newInstance are static entry points, and like get each consults
 * PatchProxy first and returns the patched result when one is supported.
 */
package com.edu.classroom.message;

import dagger.internal.Factory;

import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import javax.inject.Provider;

public final class MessageDbProvider_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  private final Provider<String> dbName;

  private final Provider<PlaybackMessageDao> playbackMessageDao;

  /**
   * This factory passes the map on without reading its keys; what it holds depends on the binding
   * behind the provider.
   */
  private final Provider<Map<String, MessageDecoder<?>>> decoders;

  public MessageDbProvider_Factory(Provider<String> dbName,
      Provider<PlaybackMessageDao> playbackMessageDao,
      Provider<Map<String, MessageDecoder<?>>> decoders) {
    this.dbName = dbName;
    this.playbackMessageDao = playbackMessageDao;
    this.decoders = decoders;
  }

  @Override
  public MessageDbProvider get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7285);
    if (proxyResult.isSupported) {
      return (MessageDbProvider) proxyResult.result;
    } else {
      // Provider values are fetched again on every get, so an unscoped provider yields fresh
      // dependencies for each MessageDbProvider.
      return newInstance(dbName.get(), playbackMessageDao.get(), decoders.get());
    }
  }

  public static MessageDbProvider_Factory create(Provider<String> dbName,
      Provider<PlaybackMessageDao> playbackMessageDao,
      Provider<Map<String, MessageDecoder<?>>> decoders) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dbName,playbackMessageDao,decoders}, null, redirector, true, 7286);
    return proxyResult.isSupported ? (MessageDbProvider_Factory) proxyResult.result : new MessageDbProvider_Factory(dbName,playbackMessageDao,decoders);
  }

  public static MessageDbProvider newInstance(String dbName,
      PlaybackMessageDao playbackMessageDao, Map<String, MessageDecoder<?>> decoders) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dbName,playbackMessageDao,decoders}, null, redirector, true, 7287);
    return proxyResult.isSupported ? (MessageDbProvider) proxyResult.result : new MessageDbProvider(dbName,playbackMessageDao,decoders);
  }
}
