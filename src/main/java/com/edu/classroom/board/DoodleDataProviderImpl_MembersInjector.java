/*
 * Writes a BoardRepo into the repo field of a DoodleDataProviderImpl through the static
 * injectBoardRepo, which DoodleDataProviderImpl_Factory calls; injectMembers sets nothing.
 */
package com.edu.classroom.board;

import dagger.MembersInjector;

import com.edu.classroom.board.repo.BoardRepo;

public final class DoodleDataProviderImpl_MembersInjector implements MembersInjector<DoodleDataProviderImpl> {
  @Override
  public void injectMembers(DoodleDataProviderImpl instance) {
  }

  public static void injectBoardRepo(DoodleDataProviderImpl instance, BoardRepo boardRepo) {
    instance.repo = boardRepo;
  }
}
