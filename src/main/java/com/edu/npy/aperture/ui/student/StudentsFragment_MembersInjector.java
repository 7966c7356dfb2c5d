/*
 * Fills seven injected fields of a StudentsFragment from seven providers held by the injector.
 * Client type and user info manager belong to BasePermissionFragment and go through that class's
 * static setters; the room, Cqc, function-auth and board managers and the StudentsViewModel
 * factory follow. create and the constructor only store the providers, and nothing is resolved
 * until injectMembers runs. The static setters let a component assign single fields itself, and
 * two names, injectStudentsViewModelFactory and injectViewModelFactory, reach the same
 * viewModelFactory field.
 */
package com.edu.npy.aperture.ui.student;

import dagger.MembersInjector;

import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.cqc.ui.manager.CqcManager;
import com.edu.npy.aperture.ui.BasePermissionFragment_MembersInjector;
import com.edu.classroom.user.api.IUserInfoManager;
import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class StudentsFragment_MembersInjector implements MembersInjector<StudentsFragment> {
  /**
   * Each provider field is final and read once per injectMembers call, so injecting a second
   * fragment calls every get again.
   */
  private final Provider<ClientType> clientTypeProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<CqcManager> cqcManagerProvider;

  private final Provider<IFuncAuthManager> funcAuthManagerProvider;

  private final Provider<BoardManager> boardManagerProvider;

  private final Provider<ViewModelFactory<StudentsViewModel>> viewModelFactoryProvider;

  public StudentsFragment_MembersInjector(Provider<ClientType> clientTypeProvider,
      Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider,
      Provider<CqcManager> cqcManagerProvider, Provider<IFuncAuthManager> funcAuthManagerProvider,
      Provider<BoardManager> boardManagerProvider,
      Provider<ViewModelFactory<StudentsViewModel>> viewModelFactoryProvider) {
    this.clientTypeProvider = clientTypeProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.cqcManagerProvider = cqcManagerProvider;
    this.funcAuthManagerProvider = funcAuthManagerProvider;
    this.boardManagerProvider = boardManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StudentsFragment> create(Provider<ClientType> clientTypeProvider,
      Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider,
      Provider<CqcManager> cqcManagerProvider, Provider<IFuncAuthManager> funcAuthManagerProvider,
      Provider<BoardManager> boardManagerProvider,
      Provider<ViewModelFactory<StudentsViewModel>> viewModelFactoryProvider) {
    return new StudentsFragment_MembersInjector(clientTypeProvider, userInfoManagerProvider,
        roomManagerProvider, cqcManagerProvider, funcAuthManagerProvider, boardManagerProvider,
        viewModelFactoryProvider);
  }

  /** The permission fragment's members first, then the seat's own, as the components do. */
  @Override
  public void injectMembers(StudentsFragment instance) {
    // Passing a StudentsFragment to BasePermissionFragment's setters compiles only because
    // StudentsFragment is assignable to that type; changing its superclass breaks these two lines.
    BasePermissionFragment_MembersInjector.injectClientType(instance, clientTypeProvider.get());
    BasePermissionFragment_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    // Values are fetched and assigned one at a time in this order; if a get throws, the fields
    // after it keep whatever they held before.
    injectRoomManager(instance, roomManagerProvider.get());
    injectCqcManager(instance, cqcManagerProvider.get());
    injectFuncAuthManager(instance, funcAuthManagerProvider.get());
    injectBoardManager(instance, boardManagerProvider.get());
    injectStudentsViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter writes exactly one field and does no null check, so a null argument is
   * stored as is.
   */
  public static void injectRoomManager(StudentsFragment instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }

  public static void injectCqcManager(StudentsFragment instance, CqcManager cqcManager) {
    instance.cqcManager = cqcManager;
  }

  public static void injectFuncAuthManager(StudentsFragment instance,
      IFuncAuthManager funcAuthManager) {
    instance.funcAuthManager = funcAuthManager;
  }

  public static void injectBoardManager(StudentsFragment instance, BoardManager boardManager) {
    instance.boardManager = boardManager;
  }

  public static void injectStudentsViewModelFactory(StudentsFragment instance,
      ViewModelFactory<StudentsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /** The same field under its own name (the playback room's component injects it so). */
  public static void injectViewModelFactory(StudentsFragment instance,
      ViewModelFactory<StudentsViewModel> viewModelFactory) {
    // Delegates instead of assigning, so injectStudentsViewModelFactory stays the single place
    // that writes viewModelFactory, and a change there applies to both entry points.
    injectStudentsViewModelFactory(instance, viewModelFactory);
  }
}
