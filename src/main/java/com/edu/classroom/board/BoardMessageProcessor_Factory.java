/*
 * Creates BoardMessageProcessor objects: get() resolves a String and a BoardDao from the two
 * stored providers and hands them to the constructor through newBoardMessageProcessor. Every
 * method first passes its arguments to PatchProxy.proxy. When the returned result reports
 * isSupported, that result is cast and returned in place of the normal body.
 */
package com.edu.classroom.board;

import dagger.internal.Factory;

import com.edu.classroom.board.repo.db.dao.BoardDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class BoardMessageProcessor_Factory implements Factory<BoardMessageProcessor> {
  /**
   * Shared by all instances and read by each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> stringProvider;

  private final Provider<BoardDao> boardDaoProvider;

  public BoardMessageProcessor_Factory(Provider<String> stringProvider,
      Provider<BoardDao> boardDaoProvider) {
    this.stringProvider = stringProvider;
    this.boardDaoProvider = boardDaoProvider;
  }

  @Override
  public BoardMessageProcessor get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3008);
    if (result.isSupported) {
      return (BoardMessageProcessor) result.result;
    }
    // Both providers are queried on every call, so whether the String or BoardDao is shared
    // depends on how those providers are scoped.
    return newBoardMessageProcessor(stringProvider.get(), boardDaoProvider.get());
  }

  public static BoardMessageProcessor_Factory create(Provider<String> stringProvider,
      Provider<BoardDao> boardDaoProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, boardDaoProvider}, null,
        changeQuickRedirect, true, 3009);
    if (result.isSupported) {
      return (BoardMessageProcessor_Factory) result.result;
    }
    return new BoardMessageProcessor_Factory(stringProvider, boardDaoProvider);
  }

  /**
   * Despite their names, the parameters are the resolved values, not providers.
   */
  public static BoardMessageProcessor newBoardMessageProcessor(String stringProvider,
      BoardDao boardDaoProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, boardDaoProvider}, null,
        changeQuickRedirect, true, 3010);
    if (result.isSupported) {
      return (BoardMessageProcessor) result.result;
    }
    return new BoardMessageProcessor(stringProvider, boardDaoProvider);
  }
}
