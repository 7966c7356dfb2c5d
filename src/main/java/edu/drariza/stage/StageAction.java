/*
 * Wire enum that maps seven stage actions to protobuf numbers 0 to 6, with an adapter that reads
 * and writes them as varints.
 */
package edu.drariza.stage;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StageAction implements WireEnum {
  StageActionUnknown(0),

  StageActionOnTopStage(1),

  StageActionOnBottomDefaultStage(2),

  StageActionOnBottomPositionStage(3),

  StageActionBackTopStage(4),

  StageActionOffStage(5),

  StageActionAllBackTopStage(6);

  public static final ProtoAdapter<StageAction> ADAPTER = new ProtoAdapter_StageAction();

  private final int value;

  StageAction(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static StageAction fromValue(int value) {
    // Numbers outside 0 to 6, such as 7 or -1, reach the default branch.
    switch (value) {
      case 0: return StageActionUnknown;
      case 1: return StageActionOnTopStage;
      case 2: return StageActionOnBottomDefaultStage;
      case 3: return StageActionOnBottomPositionStage;
      case 4: return StageActionBackTopStage;
      case 5: return StageActionOffStage;
      case 6: return StageActionAllBackTopStage;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * EnumAdapter calls fromValue while decoding and throws EnumConstantNotFoundException when it
   * returns null. The message decoders in this package catch that exception to keep the raw
   * number.
   */
  private static final class ProtoAdapter_StageAction extends EnumAdapter<StageAction> {
    ProtoAdapter_StageAction() {
      super(StageAction.class);
    }

    @Override
    protected StageAction fromValue(int value) {
      return StageAction.fromValue(value);
    }
  }
}
