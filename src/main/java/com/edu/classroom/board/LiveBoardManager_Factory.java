/*
 * Builds LiveBoardManager objects for injection: get() runs the no-argument constructor through
 * newLiveBoardManager, then fills the eleven BoardManagerImpl fields through
 * BoardManagerImpl_MembersInjector, each from its own stored provider. Because the manager is a
 * BoardManagerImpl, PlaybackBoardManager gets the same setters and the same set of providers.
 * Nothing is resolved when the factory is created; each provider is asked for its value only
 * inside get(), once per call. Every method first offers the call to PatchProxy.proxy and returns
 * the proxy's result whenever it reports isSupported.
 */
package com.edu.classroom.board;

import android.content.Context;

import dagger.internal.Factory;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.edu.classroom.doodle.api.IDoodleDataProvider;
import com.edu.classroom.doodle.api.IDoodleDataSender;
import com.edu.classroom.doodle.out.IDoodleLogger;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveBoardManager_Factory implements Factory<LiveBoardManager> {
  /**
   * Static and shared by all factories of this class; every PatchProxy.proxy call here reads it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Unqualified String binding whose value becomes the manager's boardId.
   */
  private final Provider<String> stringProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ClassroomSettings> settingsProvider;

  private final Provider<AccountInfo> accountProvider;

  private final Provider<IDoodleDataProvider> doodleDataProviderSource;

  private final Provider<IDoodleLogger> doodleLoggerProvider;

  private final Provider<IDoodleDataSender> doodleDataSenderProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<IAuthorizeManager> authorizeManagerProvider;

  /**
   * Supplies the IBoardProvider, the last field injected.
   */
  private final Provider<IBoardProvider> boardProviderProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that fails to resolve first
   * shows up in get().
   */
  public LiveBoardManager_Factory(Provider<String> stringProvider,
      Provider<Context> contextProvider, Provider<ClassroomSettings> settingsProvider,
      Provider<AccountInfo> accountProvider,
      Provider<IDoodleDataProvider> doodleDataProviderSource,
      Provider<IDoodleLogger> doodleLoggerProvider,
      Provider<IDoodleDataSender> doodleDataSenderProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider,
      Provider<IBoardProvider> boardProviderProvider) {
    this.stringProvider = stringProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.accountProvider = accountProvider;
    this.doodleDataProviderSource = doodleDataProviderSource;
    this.doodleLoggerProvider = doodleLoggerProvider;
    this.doodleDataSenderProvider = doodleDataSenderProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.boardProviderProvider = boardProviderProvider;
  }

  @Override
  public LiveBoardManager get() {
    // Unlike the static methods below, which pass null and true, this instance method passes this
    // and false to the proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3062);
    if (result.isSupported) {
      return (LiveBoardManager) result.result;
    }
    // Construction comes first and field injection follows, so the LiveBoardManager constructor
    // runs before any of these fields is assigned here.
    LiveBoardManager instance = newLiveBoardManager();
    // Each line resolves one provider and assigns its value. If a provider throws, the sequence
    // stops, the later fields stay unassigned and the instance is never returned.
    BoardManagerImpl_MembersInjector.injectBoardId(instance, stringProvider.get());
    BoardManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    BoardManagerImpl_MembersInjector.injectSettings(instance, settingsProvider.get());
    BoardManagerImpl_MembersInjector.injectAccountInfo(instance, accountProvider.get());
    BoardManagerImpl_MembersInjector.injectDoodleDataProvider(instance, doodleDataProviderSource.get());
    BoardManagerImpl_MembersInjector.injectDoodleLogger(instance, doodleLoggerProvider.get());
    BoardManagerImpl_MembersInjector.injectDoodleDataSender(instance, doodleDataSenderProvider.get());
    BoardManagerImpl_MembersInjector.injectMessageDispatcher(instance, messageDispatcherProvider.get());
    BoardManagerImpl_MembersInjector.injectPageManager(instance, pageManagerProvider.get());
    BoardManagerImpl_MembersInjector.injectAuthorizeManager(instance, authorizeManagerProvider.get());
    BoardManagerImpl_MembersInjector.injectBoardProvider(instance, boardProviderProvider.get());
    // The returned manager has all eleven fields assigned, to null wherever a provider returned
    // null.
    return instance;
  }

  /**
   * Static entry point that wraps the eleven providers in a new factory, unless the proxy supplies
   * one.
   */
  public static LiveBoardManager_Factory create(Provider<String> stringProvider,
      Provider<Context> contextProvider, Provider<ClassroomSettings> settingsProvider,
      Provider<AccountInfo> accountProvider,
      Provider<IDoodleDataProvider> doodleDataProviderSource,
      Provider<IDoodleLogger> doodleLoggerProvider,
      Provider<IDoodleDataSender> doodleDataSenderProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider,
      Provider<IBoardProvider> boardProviderProvider) {
    // Arguments go to the proxy in the same order as the parameter list.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, contextProvider, settingsProvider, accountProvider, doodleDataProviderSource, doodleLoggerProvider, doodleDataSenderProvider, messageDispatcherProvider, pageManagerProvider, authorizeManagerProvider, boardProviderProvider},
        null, changeQuickRedirect, true, 3063);
    if (result.isSupported) {
      return (LiveBoardManager_Factory) result.result;
    }
    return new LiveBoardManager_Factory(stringProvider, contextProvider, settingsProvider, accountProvider, doodleDataProviderSource, doodleLoggerProvider, doodleDataSenderProvider, messageDispatcherProvider, pageManagerProvider, authorizeManagerProvider, boardProviderProvider);
  }

  /**
   * Builds a bare LiveBoardManager with no fields injected; get() is the path that also injects
   * them.
   */
  public static LiveBoardManager newLiveBoardManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3064);
    if (result.isSupported) {
      return (LiveBoardManager) result.result;
    }
    return new LiveBoardManager();
  }
}
