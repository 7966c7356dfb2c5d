/*
 * Lists 32 message kinds as a Wire protobuf enum, numbered 0 to 31 in declaration order. Each
 * constant holds its wire number, which getValue() gives for encoding. fromValue() maps a number
 * back and returns null for any number outside 0 to 31. The nested adapter hands decoding to
 * fromValue(), so an unknown number reaches the caller as a lookup failure rather than as a
 * constant.
 */
package edu.drariza.channel;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Each constant's wire number is set by its constructor argument, not by its position. A new kind
 * needs its own number plus a matching case in fromValue().
 */
public enum MsgType implements WireEnum {
  BallotStatistic(0),

  Board(1),

  CallOne(2),

  CapturePhoto(3),

  ClearHandUp(4),

  DarkRoom(5),

  Fsm(6),

  FsmVersion(7),

  HandUp(8),

  InteractiveEvent(9),

  InteractiveStatus(10),

  KickOut(11),

  Message(12),

  Player(13),

  SignStatistic(14),

  Stimulate(15),

  StimulateToAll(16),

  StimulateToOne(17),

  StudentList(18),

  TeamChat(19),

  TeamRound(20),

  Trace(21),

  UpdateEquipment(22),

  UploadImg(23),

  UploadPage(24),

  UserCameraOrMicrophoneStateChange(25),

  UserFallback(26),

  UserListV2(27),

  UserState(28),

  UserStateVersion(29),

  UserStreamModeChange(30),

  UserWindowModeChange(31);

  public static final ProtoAdapter<MsgType> ADAPTER = new ProtoAdapter_MsgType();

  private final int value;

  private MsgType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MsgType fromValue(int value) {
    // The switch mirrors the constructor arguments: 12 returns Message, while 32 or -1 returns
    // null.
    switch (value) {
      case 0: return BallotStatistic;
      case 1: return Board;
      case 2: return CallOne;
      case 3: return CapturePhoto;
      case 4: return ClearHandUp;
      case 5: return DarkRoom;
      case 6: return Fsm;
      case 7: return FsmVersion;
      case 8: return HandUp;
      case 9: return InteractiveEvent;
      case 10: return InteractiveStatus;
      case 11: return KickOut;
      case 12: return Message;
      case 13: return Player;
      case 14: return SignStatistic;
      case 15: return Stimulate;
      case 16: return StimulateToAll;
      case 17: return StimulateToOne;
      case 18: return StudentList;
      case 19: return TeamChat;
      case 20: return TeamRound;
      case 21: return Trace;
      case 22: return UpdateEquipment;
      case 23: return UploadImg;
      case 24: return UploadPage;
      case 25: return UserCameraOrMicrophoneStateChange;
      case 26: return UserFallback;
      case 27: return UserListV2;
      case 28: return UserState;
      case 29: return UserStateVersion;
      case 30: return UserStreamModeChange;
      case 31: return UserWindowModeChange;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MsgType extends EnumAdapter<MsgType> {
    ProtoAdapter_MsgType() {
      // EnumAdapter is given the class and relies on fromValue() for decoding. A null result there
      // makes it throw EnumConstantNotFoundException.
      super(MsgType.class);
    }

    @Override
    protected MsgType fromValue(int value) {
      return MsgType.fromValue(value);
    }
  }
}
