/*
 * Lists issue kinds as protobuf enum constants, each bound to the integer written on the wire.
 * fromValue maps an integer back to its constant, and ADAPTER delegates to it. A number without a
 * case therefore decodes as null, which EnumAdapter reports as EnumConstantNotFoundException.
 */
package edu.drariza.devicedetect;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum IssueType implements WireEnum {
  IssueTypeUnknown(0),

  TeacherCantHearStudent(111),

  TeacherRaiseStudentCantHearTeacher(112),

  StudentAudioLag(113),

  StudentAudioNoise(114),

  StudentAudioEcho(115),

  TeacherCantSeeStudent(121),

  StudentVideoLag(122),

  StudentVideoCrash(123),

  TeacherRaiseStudentCantSeeCourseware(131),

  TeacherRaiseStudentCantSeeOrHearAnimation(132),

  TeacherRaiseStudentCantUseMagicWand(133),

  StudentRaiseStudentCantHearTeacher(211),

  StudentRaiseTeacherCantHearStudent(212),

  TeacherAudioLag(213),

  TeacherAudioEcho(214),

  StudentCantSeeTeacher(221),

  TeacherVideoLag(222),

  StudentRaiseStudentCantSeeCourseware(231),

  StudentRaiseStudentCantSeeOrHearAnimation(232),

  StudentRaiseStudentCantUseMagicWand(233),

  /**
   * 网络检测失败
   */
  NetworkDetectFailed(241),

  CameraDetectFailed(242),

  MicrophoneDetectFailed(243),

  VideoPlayDetectFailed(244),

  StudentRaiseOthers(299);

  public static final ProtoAdapter<IssueType> ADAPTER = new ProtoAdapter_IssueType();

  /**
   * The wire number returned by getValue and matched by fromValue; the numbers have gaps, so
   * ordinal() cannot stand in for it.
   */
  private final int value;

  private IssueType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static IssueType fromValue(int value) {
    // Every constant has a case here; a new constant needs its own case too, or its number would
    // decode as null.
    switch (value) {
      case 0: return IssueTypeUnknown;
      case 111: return TeacherCantHearStudent;
      case 112: return TeacherRaiseStudentCantHearTeacher;
      case 113: return StudentAudioLag;
      case 114: return StudentAudioNoise;
      case 115: return StudentAudioEcho;
      case 121: return TeacherCantSeeStudent;
      case 122: return StudentVideoLag;
      case 123: return StudentVideoCrash;
      case 131: return TeacherRaiseStudentCantSeeCourseware;
      case 132: return TeacherRaiseStudentCantSeeOrHearAnimation;
      case 133: return TeacherRaiseStudentCantUseMagicWand;
      case 211: return StudentRaiseStudentCantHearTeacher;
      case 212: return StudentRaiseTeacherCantHearStudent;
      case 213: return TeacherAudioLag;
      case 214: return TeacherAudioEcho;
      case 221: return StudentCantSeeTeacher;
      case 222: return TeacherVideoLag;
      case 231: return StudentRaiseStudentCantSeeCourseware;
      case 232: return StudentRaiseStudentCantSeeOrHearAnimation;
      case 233: return StudentRaiseStudentCantUseMagicWand;
      case 241: return NetworkDetectFailed;
      case 242: return CameraDetectFailed;
      case 243: return MicrophoneDetectFailed;
      case 244: return VideoPlayDetectFailed;
      case 299: return StudentRaiseOthers;
      // Any other number, including negatives and gaps such as 116, gives null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_IssueType extends EnumAdapter<IssueType> {
    ProtoAdapter_IssueType() {
      super(IssueType.class);
    }

    @Override
    protected IssueType fromValue(int value) {
      // EnumAdapter calls this while decoding; a null here tells it that no constant matches the
      // number.
      return IssueType.fromValue(value);
    }
  }
}
