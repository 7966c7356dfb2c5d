/*
 * Gson-mapped data classes for one RPC call that fetches a class module report: a request with a
 * class id and module type, and a response carrying an error number, tips, a timestamp and a
 * nested report. The response's data points to ClassModuleReportStruct, which bundles up to three
 * report kinds plus buttons, a picture and a reward balance. Each class keeps equals and hashCode
 * over the same field set in the same order, so equal objects hash alike. Each clone is
 * Object.clone, which copies fields shallowly, so lists and nested reports stay shared with the
 * copy.
 */
package com.bytedance.npy_student_api.v1_get_class_module_report;

import com.bytedance.npy_api_common.api_study_task.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields or methods of its own; it only groups the static nested classes, which can be
 * built and compared without any outer instance.
 */
public final class Pb_NpyStudentApiGetClassModuleReportV1 {
  /**
   * 网课作业详细信息
   */
  @RpcKeep
  public static final class VideoHomeworkReport implements Serializable, Cloneable {

    /**
     * Fixing the UID means Java serialization will not reject a stream just because fields were
     * added or removed, so a change to the field set needs a compatibility check by hand.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("lesson_title")
    public String lessonTitle;

    /**
     * 答案详情
     */
    @SerializedName("quiz_details")
    public List<Pb_NpyApiCommon.QuizDetail> quizDetails;

    /**
     * 整体的错题再讲内容
     */
    @SerializedName("total_revise_content")
    public Pb_NpyApiCommon.ReviseContent totalReviseContent;

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Two
     * null fields count as equal; a null on one side only is a mismatch.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VideoHomeworkReport)) {
        // The identity check above has already failed, and super is Object, whose equals is
        // identity, so any other type ends up false here, null included.
        return super.equals(other);
      }
      VideoHomeworkReport o = (VideoHomeworkReport) other;
      if (this.lessonTitle == null) {
        if (o.lessonTitle != null) {
          return false;
        }
      } else if (!this.lessonTitle.equals(o.lessonTitle)) {
        return false;
      }
      // List.equals compares elements in order, so the same quizzes in another order make the
      // reports unequal.
      if (this.quizDetails == null) {
        if (o.quizDetails != null) {
          return false;
        }
      } else if (!this.quizDetails.equals(o.quizDetails)) {
        return false;
      }
      if (this.totalReviseContent == null) {
        if (o.totalReviseContent != null) {
          return false;
        }
      } else if (!this.totalReviseContent.equals(o.totalReviseContent)) {
        return false;
      }
      return true;
    }

    /**
     * Folds the fields with the multiplier 31, starting from 0, and a null field adds 0. This
     * keeps the hash consistent with equals, so a field added to one method must also be added to
     * the other.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (this.lessonTitle == null ? 0 : this.lessonTitle.hashCode());
      result = result * 31 + (this.quizDetails == null ? 0 : this.quizDetails.hashCode());
      result = result * 31 + (this.totalReviseContent == null ? 0 : this.totalReviseContent.hashCode());
      return result;
    }

    /**
     * Object.clone copies the field references, so the copy shares the quizDetails list and
     * totalReviseContent with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * 纸质作业详细信息
   */
  @RpcKeep
  public static final class PaperHomeworkReport implements Serializable, Cloneable {

    /**
     * Fixed like the other UIDs here; Java serialization checks it when a stream is read back.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("lesson_title")
    public String lessonTitle;

    /**
     * 答案详情
     */
    @SerializedName("quiz_details")
    public List<Pb_NpyApiCommon.QuizDetail> quizDetails;

    /**
     * 整体的错题再讲内容
     */
    @SerializedName("total_revise_content")
    public Pb_NpyApiCommon.ReviseContent totalReviseContent;

    /**
     * Uses the same rules as VideoHomeworkReport.equals. Because each class checks instanceof
     * against itself, a paper report never equals a video report with identical fields.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof PaperHomeworkReport)) {
        return super.equals(other);
      }
      PaperHomeworkReport o = (PaperHomeworkReport) other;
      if (this.lessonTitle == null) {
        if (o.lessonTitle != null) {
          return false;
        }
      } else if (!this.lessonTitle.equals(o.lessonTitle)) {
        return false;
      }
      if (this.quizDetails == null) {
        if (o.quizDetails != null) {
          return false;
        }
      } else if (!this.quizDetails.equals(o.quizDetails)) {
        return false;
      }
      if (this.totalReviseContent == null) {
        if (o.totalReviseContent != null) {
          return false;
        }
      } else if (!this.totalReviseContent.equals(o.totalReviseContent)) {
        return false;
      }
      return true;
    }

    /**
     * The field order matches equals: lessonTitle, then quizDetails, then totalReviseContent.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (this.lessonTitle == null ? 0 : this.lessonTitle.hashCode());
      result = result * 31 + (this.quizDetails == null ? 0 : this.quizDetails.hashCode());
      result = result * 31 + (this.totalReviseContent == null ? 0 : this.totalReviseContent.hashCode());
      return result;
    }

    /**
     * This is a shallow copy, so changing the cloned quizDetails list also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * 网课作业信息
   */
  @RpcKeep
  public static final class HomeworkReport implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * Like the other int fields here, this defaults to 0 when the JSON key is absent, so a missing
     * value cannot be told apart from an explicit 0.
     */
    @SerializedName("lesson_index")
    public int lessonIndex;

    @SerializedName("lesson_name")
    public String lessonName;

    /**
     * 星级
     */
    public int rating;

    /**
     * 星级图片
     */
    @SerializedName("rating_pic")
    public String ratingPic;

    /**
     * 作答正确的题目数目
     */
    @SerializedName("quiz_right_count")
    public int quizRightCount;

    /**
     * 总共的题目数目
     */
    @SerializedName("quiz_total_count")
    public int quizTotalCount;

    /**
     * Written fully qualified because the simple name Pb_NpyApiCommon is already imported from the
     * api_study_task package for QuizDetail and ReviseContent.
     */
    @SerializedName("homework_quiz_list")
    public List<com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.HomeworkQuiz> homeworkQuizList;

    @SerializedName("pop_pic")
    public String popPic;

    /**
     * An int rather than a boolean, so equals and hashCode treat each distinct value as different.
     */
    @SerializedName("display_teacher_button")
    public int displayTeacherButton;

    @SerializedName("lesson_title")
    public String lessonTitle;

    /**
     * Primitive fields are compared with != and references null-safely. Nothing here requires
     * quizRightCount to be at most quizTotalCount.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof HomeworkReport)) {
        return super.equals(other);
      }
      HomeworkReport o = (HomeworkReport) other;
      if (this.lessonIndex != o.lessonIndex) {
        return false;
      }
      if (this.lessonName == null) {
        if (o.lessonName != null) {
          return false;
        }
      } else if (!this.lessonName.equals(o.lessonName)) {
        return false;
      }
      if (this.rating != o.rating) {
        return false;
      }
      if (this.ratingPic == null) {
        if (o.ratingPic != null) {
          return false;
        }
      } else if (!this.ratingPic.equals(o.ratingPic)) {
        return false;
      }
      if (this.quizRightCount != o.quizRightCount) {
        return false;
      }
      if (this.quizTotalCount != o.quizTotalCount) {
        return false;
      }
      if (this.homeworkQuizList == null) {
        if (o.homeworkQuizList != null) {
          return false;
        }
      } else if (!this.homeworkQuizList.equals(o.homeworkQuizList)) {
        return false;
      }
      if (this.popPic == null) {
        if (o.popPic != null) {
          return false;
        }
      } else if (!this.popPic.equals(o.popPic)) {
        return false;
      }
      if (this.displayTeacherButton != o.displayTeacherButton) {
        return false;
      }
      if (this.lessonTitle == null) {
        if (o.lessonTitle != null) {
          return false;
        }
      } else if (!this.lessonTitle.equals(o.lessonTitle)) {
        return false;
      }
      return true;
    }

    /**
     * Int fields are added as they are. For example, a report with every field null or 0 hashes to
     * 0, and setting only lessonTitle's hash to h gives h, since it is folded last.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + this.lessonIndex;
      result = result * 31 + (this.lessonName == null ? 0 : this.lessonName.hashCode());
      result = result * 31 + this.rating;
      result = result * 31 + (this.ratingPic == null ? 0 : this.ratingPic.hashCode());
      result = result * 31 + this.quizRightCount;
      result = result * 31 + this.quizTotalCount;
      result = result * 31 + (this.homeworkQuizList == null ? 0 : this.homeworkQuizList.hashCode());
      result = result * 31 + (this.popPic == null ? 0 : this.popPic.hashCode());
      result = result * 31 + this.displayTeacherButton;
      result = result * 31 + (this.lessonTitle == null ? 0 : this.lessonTitle.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * 课程中模块报告结构体
   */
  @RpcKeep
  public static final class ClassModuleReportStruct implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * The three report slots are independent fields; nothing in this class requires exactly one of
     * them to be set.
     */
    @SerializedName("homework_report")
    public HomeworkReport homeworkReport;

    @SerializedName("paper_homework_report")
    public PaperHomeworkReport paperHomeworkReport;

    @SerializedName("video_homework_report")
    public VideoHomeworkReport videoHomeworkReport;

    /**
     * Fully qualified for the same name clash as homeworkQuizList.
     */
    @SerializedName("button_list")
    public List<com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.StudyButton> buttonList;

    /**
     * Separate from HomeworkReport.popPic; the two are neither copied into each other nor compared
     * with each other.
     */
    @SerializedName("pop_pic")
    public String popPic;

    /**
     * 奖励数量余额
     */
    @SerializedName("reward_count_balance")
    public long rewardCountBalance;

    /**
     * Nested reports are compared through their own equals, so equality reaches down to each quiz
     * list.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof ClassModuleReportStruct)) {
        return super.equals(other);
      }
      ClassModuleReportStruct o = (ClassModuleReportStruct) other;
      if (this.homeworkReport == null) {
        if (o.homeworkReport != null) {
          return false;
        }
      } else if (!this.homeworkReport.equals(o.homeworkReport)) {
        return false;
      }
      if (this.paperHomeworkReport == null) {
        if (o.paperHomeworkReport != null) {
          return false;
        }
      } else if (!this.paperHomeworkReport.equals(o.paperHomeworkReport)) {
        return false;
      }
      if (this.videoHomeworkReport == null) {
        if (o.videoHomeworkReport != null) {
          return false;
        }
      } else if (!this.videoHomeworkReport.equals(o.videoHomeworkReport)) {
        return false;
      }
      if (this.buttonList == null) {
        if (o.buttonList != null) {
          return false;
        }
      } else if (!this.buttonList.equals(o.buttonList)) {
        return false;
      }
      if (this.popPic == null) {
        if (o.popPic != null) {
          return false;
        }
      } else if (!this.popPic.equals(o.popPic)) {
        return false;
      }
      if (this.rewardCountBalance != o.rewardCountBalance) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (this.homeworkReport == null ? 0 : this.homeworkReport.hashCode());
      result = result * 31 + (this.paperHomeworkReport == null ? 0 : this.paperHomeworkReport.hashCode());
      result = result * 31 + (this.videoHomeworkReport == null ? 0 : this.videoHomeworkReport.hashCode());
      result = result * 31 + (this.buttonList == null ? 0 : this.buttonList.hashCode());
      result = result * 31 + (this.popPic == null ? 0 : this.popPic.hashCode());
      // Folds the long by XOR-ing its upper 32 bits into its lower 32, then casting to int. For
      // example, 1L << 32 gives 1 ^ 4294967296 = 4294967297, which casts to 1.
      result = result * 31 + ((int) (this.rewardCountBalance ^ (this.rewardCountBalance >>> 32)));
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * The response envelope: errNo and errTips take part in equality like any other field.
   */
  @RpcKeep
  public static final class GetClassModuleReportV1Response implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    /**
     * When this is null, equals only matches another response whose data is also null, and
     * hashCode adds 0 for it.
     */
    public ClassModuleReportStruct data;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetClassModuleReportV1Response)) {
        return super.equals(other);
      }
      GetClassModuleReportV1Response o = (GetClassModuleReportV1Response) other;
      if (this.errNo != o.errNo) {
        return false;
      }
      if (this.errTips == null) {
        if (o.errTips != null) {
          return false;
        }
      } else if (!this.errTips.equals(o.errTips)) {
        return false;
      }
      // Compares the full 64-bit value, although hashCode folds it to 32 bits, so unequal
      // timestamps may still share a hash.
      if (this.ts != o.ts) {
        return false;
      }
      if (this.data == null) {
        if (o.data != null) {
          return false;
        }
      } else if (!this.data.equals(o.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + this.errNo;
      result = result * 31 + (this.errTips == null ? 0 : this.errTips.hashCode());
      // Uses the same XOR fold as rewardCountBalance; 1L << 32 contributes 1 before the final
      // multiply.
      result = result * 31 + ((int) (this.ts ^ (this.ts >>> 32)));
      result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }

  /**
   * The request carries only these two fields, and both take part in equals and hashCode.
   */
  @RpcKeep
  public static final class GetClassModuleReportV1Request implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /**
     * A null classId equals only another null classId and adds 0 to the hash.
     */
    @SerializedName("class_id")
    public String classId;

    @SerializedName("module_type")
    public int moduleType;

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      if (!(other instanceof GetClassModuleReportV1Request)) {
        return super.equals(other);
      }
      GetClassModuleReportV1Request o = (GetClassModuleReportV1Request) other;
      if (this.classId == null) {
        if (o.classId != null) {
          return false;
        }
      } else if (!this.classId.equals(o.classId)) {
        return false;
      }
      if (this.moduleType != o.moduleType) {
        return false;
      }
      return true;
    }

    /**
     * For example, classId null and moduleType 2 gives 0 * 31 + 0 = 0, then 0 * 31 + 2 = 2.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + (this.classId == null ? 0 : this.classId.hashCode());
      result = result * 31 + this.moduleType;
      return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
}
