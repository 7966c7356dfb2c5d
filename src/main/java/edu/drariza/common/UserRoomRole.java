/*
 * Seven-constant enum numbered 0 to 6 that is encoded as a protobuf varint through ADAPTER using
 * getValue, decoded through fromValue, and used as the type of the promoter field of
 * UserFeedbackStatus.
 */
package edu.drariza.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserRoomRole implements WireEnum {
  UserRoomRoleUnknown(0),
  UserRoomRoleRoomTeacher(1),
  UserRoomRoleStudent(2),
  UserRoomRoleGroupTeacher(3),
  UserRoomRoleTs(4),
  UserRoomRoleSupervisor(5),
  UserRoomRoleSystem(6);

  public static final ProtoAdapter<UserRoomRole> ADAPTER = new ProtoAdapter_UserRoomRole();

  private final int value;

  UserRoomRole(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 6 gives null, which the EnumAdapter reports as
   * EnumConstantNotFoundException. UserFeedbackStatus.decode catches that exception and keeps the
   * number as an unknown field.
   */
  public static UserRoomRole fromValue(int value) {
    switch (value) {
      case 0: return UserRoomRoleUnknown;
      case 1: return UserRoomRoleRoomTeacher;
      case 2: return UserRoomRoleStudent;
      case 3: return UserRoomRoleGroupTeacher;
      case 4: return UserRoomRoleTs;
      case 5: return UserRoomRoleSupervisor;
      case 6: return UserRoomRoleSystem;
      default: return null;
    }
  }

  private static final class ProtoAdapter_UserRoomRole extends EnumAdapter<UserRoomRole> {
    ProtoAdapter_UserRoomRole() {
      super(UserRoomRole.class);
    }

    @Override
    protected UserRoomRole fromValue(int value) {
      return UserRoomRole.fromValue(value);
    }
  }
}
