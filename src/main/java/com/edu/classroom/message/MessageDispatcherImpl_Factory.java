/*
 * Creates MessageDispatcherImpl objects from three inputs: a map of MessageDecoder objects and a
 * map of MessageFilter objects, both keyed by string, plus a LiveMessageRepo. get pulls one value
 * from each provider and forwards them to newInstance, which calls the constructor in the order
 * decoders, filters, repo. Each method asks PatchProxy first, and when a patch reports isSupported
 * it casts and returns that result in place of the normal path.
 */
package com.edu.classroom.message;

import dagger.internal.Factory;

import com.edu.classroom.message.repo.LiveMessageRepo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import javax.inject.Provider;

public final class MessageDispatcherImpl_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  private final Provider<Map<String, MessageDecoder<?>>> decoders;

  private final Provider<Map<String, MessageFilter<?>>> filters;

  private final Provider<LiveMessageRepo> repo;

  public MessageDispatcherImpl_Factory(Provider<Map<String, MessageDecoder<?>>> decoders,
      Provider<Map<String, MessageFilter<?>>> filters, Provider<LiveMessageRepo> repo) {
    this.decoders = decoders;
    this.filters = filters;
    this.repo = repo;
  }

  @Override
  public MessageDispatcherImpl get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7351);
    if (proxyResult.isSupported) {
      return (MessageDispatcherImpl) proxyResult.result;
    } else {
      return newInstance(decoders.get(), filters.get(), repo.get());
    }
  }

  /**
   * create only stores the providers; nothing is fetched from them until get runs.
   */
  public static MessageDispatcherImpl_Factory create(
      Provider<Map<String, MessageDecoder<?>>> decoders,
      Provider<Map<String, MessageFilter<?>>> filters, Provider<LiveMessageRepo> repo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{decoders,filters,repo}, null, redirector, true, 7352);
    // Returns a new factory on each call; unlike the decoder factories, which share one instance
    // through a holder class, nothing is kept here.
    return proxyResult.isSupported ? (MessageDispatcherImpl_Factory) proxyResult.result : new MessageDispatcherImpl_Factory(decoders,filters,repo);
  }

  public static MessageDispatcherImpl newInstance(Map<String, MessageDecoder<?>> decoders,
      Map<String, MessageFilter<?>> filters, LiveMessageRepo repo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{decoders,filters,repo}, null, redirector, true, 7353);
    return proxyResult.isSupported ? (MessageDispatcherImpl) proxyResult.result : new MessageDispatcherImpl(decoders,filters,repo);
  }
}
