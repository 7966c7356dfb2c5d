/*
 * Builds BallotManager objects for Dagger from three injected providers: a ballot repository, a
 * message dispatcher and a string. The constructor only stores the providers. Each
 * createInstance() call, reached through get(), pulls a fresh value from each provider and hands
 * them to the static newInstance(). Every method first asks PatchProxy whether a loaded patch
 * takes the call, and returns that patch's result when it does.
 */
package com.edu.classroom.tools.ballot;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class BallotManager_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<IBallotRepo> repoProvider;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<String> stringProvider;

  public BallotManager_Factory(Provider<IBallotRepo> repoProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<String> stringProvider) {
    this.repoProvider = repoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Object get() {
     return createInstance();
  }

  public BallotManager createInstance() {
    // An empty argument array goes to the patch. When a patch handles the call, none of the three
    // providers is queried.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9478);
    if (result.isSupported) {
        return (BallotManager) result.result;
    } else {
        // The providers are read in argument order on every call. The string provider's value
        // becomes the roomId of the new BallotManager.
        return newInstance(repoProvider.get(), dispatcherProvider.get(), stringProvider.get());
    }
  }

  public static BallotManager_Factory create(Provider<IBallotRepo> repoProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<String> stringProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repoProvider, dispatcherProvider, stringProvider}, null, patchRedirect, true, 9479);
    if (result.isSupported) {
        return (BallotManager_Factory) result.result;
    } else {
        return new BallotManager_Factory(repoProvider, dispatcherProvider, stringProvider);
    }
  }

  public static BallotManager newInstance(IBallotRepo repo, MessageDispatcher dispatcher,
      String roomId) {
    // The three arguments reach the patch in the constructor's parameter order, so a patch sees
    // the same repo, dispatcher and roomId that the fallback would use.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repo, dispatcher, roomId}, null, patchRedirect, true, 9480);
    if (result.isSupported) {
        return (BallotManager) result.result;
    } else {
        return new BallotManager(repo, dispatcher, roomId);
    }
  }
}
