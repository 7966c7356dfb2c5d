/*
 * Fills the dependency fields of a BoardManagerImpl, one static method per field, each writing its
 * argument straight into the instance. LiveBoardManager_Factory and PlaybackBoardManager_Factory
 * call all eleven of them right after constructing a manager, so the same setters serve both
 * subclasses. The interface method injectMembers has an empty body, so going through
 * MembersInjector leaves every field as it was. No setter checks its argument, so a null from a
 * provider is stored unchanged.
 */
package com.edu.classroom.board;

import android.content.Context;

import dagger.MembersInjector;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.edu.classroom.doodle.api.IDoodleDataProvider;
import com.edu.classroom.doodle.api.IDoodleDataSender;
import com.edu.classroom.doodle.out.IDoodleLogger;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;

public final class BoardManagerImpl_MembersInjector implements MembersInjector<BoardManagerImpl> {
  /**
   * Sets no field; only the static methods below assign anything.
   */
  @Override
  public void injectMembers(BoardManagerImpl instance) {
  }

  /**
   * Each setter overwrites its field, so calling one twice keeps the last value.
   */
  public static void injectBoardId(BoardManagerImpl instance, String boardId) {
    instance.boardId = boardId;
  }

  public static void injectContext(BoardManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectSettings(BoardManagerImpl instance, ClassroomSettings settings) {
    instance.settings = settings;
  }

  public static void injectAccountInfo(BoardManagerImpl instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectDoodleDataProvider(BoardManagerImpl instance,
      IDoodleDataProvider doodleDataProvider) {
    instance.doodleDataProvider = doodleDataProvider;
  }

  public static void injectDoodleLogger(BoardManagerImpl instance, IDoodleLogger doodleLogger) {
    instance.doodleLogger = doodleLogger;
  }

  public static void injectDoodleDataSender(BoardManagerImpl instance,
      IDoodleDataSender doodleDataSender) {
    instance.doodleDataSender = doodleDataSender;
  }

  public static void injectMessageDispatcher(BoardManagerImpl instance,
      MessageDispatcher messageDispatcher) {
    instance.messageDispatcher = messageDispatcher;
  }

  public static void injectPageManager(BoardManagerImpl instance, PageManager pageManager) {
    instance.pageManager = pageManager;
  }

  public static void injectAuthorizeManager(BoardManagerImpl instance,
      IAuthorizeManager authorizeManager) {
    instance.authorizeManager = authorizeManager;
  }

  public static void injectBoardProvider(BoardManagerImpl instance,
      IBoardProvider boardProvider) {
    instance.boardProvider = boardProvider;
  }
}
