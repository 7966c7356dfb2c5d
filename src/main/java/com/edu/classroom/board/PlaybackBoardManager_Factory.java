/*
 * Creates PlaybackBoardManager objects the same way LiveBoardManager_Factory creates live ones:
 * newPlaybackBoardManager runs the no-argument constructor, then come eleven field assignments
 * through BoardManagerImpl_MembersInjector, one per stored provider. The two factories take
 * identical provider lists, so any change to the injected BoardManagerImpl fields has to be
 * mirrored in both: provider field, constructor parameter, create parameter and inject call.
 * Providers stay unresolved until get(), which asks each for a value once per call. Each method
 * defers to PatchProxy.proxy when its result reports isSupported.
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

public final class PlaybackBoardManager_Factory implements Factory<PlaybackBoardManager> {
  /**
   * Single static hook consulted by every PatchProxy.proxy call in this factory.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Its String value is stored as boardId on each new manager.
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
   * Last provider both in the field list and in the injection order.
   */
  private final Provider<IBoardProvider> boardProviderProvider;

  /**
   * Keeps references only; a provider that cannot resolve shows up first when get() calls it.
   */
  public PlaybackBoardManager_Factory(Provider<String> stringProvider,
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
  public PlaybackBoardManager get() {
    // Passes this and false, where the static methods pass null and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3067);
    if (result.isSupported) {
      return (PlaybackBoardManager) result.result;
    }
    // The constructor has returned before the first field below is assigned, so it cannot see any
    // injected value.
    PlaybackBoardManager instance = newPlaybackBoardManager();
    // These lines fix the assignment order. If one provider throws, no manager is returned and the
    // later providers are never asked.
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
    // Every field has now been assigned from its provider, null included if a provider gave null.
    return instance;
  }

  /**
   * Wraps the providers in a new factory, or returns the proxy's factory when the result reports
   * isSupported.
   */
  public static PlaybackBoardManager_Factory create(Provider<String> stringProvider,
      Provider<Context> contextProvider, Provider<ClassroomSettings> settingsProvider,
      Provider<AccountInfo> accountProvider,
      Provider<IDoodleDataProvider> doodleDataProviderSource,
      Provider<IDoodleLogger> doodleLoggerProvider,
      Provider<IDoodleDataSender> doodleDataSenderProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider,
      Provider<IBoardProvider> boardProviderProvider) {
    // The argument array mirrors the parameter order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, contextProvider, settingsProvider, accountProvider, doodleDataProviderSource, doodleLoggerProvider, doodleDataSenderProvider, messageDispatcherProvider, pageManagerProvider, authorizeManagerProvider, boardProviderProvider},
        null, changeQuickRedirect, true, 3068);
    if (result.isSupported) {
      return (PlaybackBoardManager_Factory) result.result;
    }
    return new PlaybackBoardManager_Factory(stringProvider, contextProvider, settingsProvider, accountProvider, doodleDataProviderSource, doodleLoggerProvider, doodleDataSenderProvider, messageDispatcherProvider, pageManagerProvider, authorizeManagerProvider, boardProviderProvider);
  }

  /**
   * Gives a PlaybackBoardManager with no fields injected; only get() follows construction with
   * injection.
   */
  public static PlaybackBoardManager newPlaybackBoardManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3069);
    if (result.isSupported) {
      return (PlaybackBoardManager) result.result;
    }
    return new PlaybackBoardManager();
  }
}
