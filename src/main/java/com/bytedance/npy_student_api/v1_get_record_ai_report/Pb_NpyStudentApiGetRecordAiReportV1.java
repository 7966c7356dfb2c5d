/*
 * Describes the request and response of the record AI report call: the request names a course and
 * a lesson by string ids, and the response returns a report built from public-field objects mapped
 * to JSON by Gson through @SerializedName. The response envelope carries an error number, error
 * text, a ts value and a GetRecordAiReportData, which nests an AnswerAnalysis, a
 * CumulativeSituation and a WxShareInfo alongside plain strings and a day count. Every class
 * follows one pattern: equals compares each field and treats two nulls as equal, hashCode folds
 * the same fields in the same order with a factor of 31, and clone returns a shallow copy. A field
 * added to any class has to go into both equals and hashCode, or equal objects could hash
 * differently.
 */
package com.bytedance.npy_student_api.v1_get_record_ai_report;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetRecordAiReportV1 {
    /**
     * Held in GetRecordAiReportData.answerAnalysis; equals checks its four number fields first and
     * the questions list last.
     */
    @RpcKeep
    public static final class AnswerAnalysis implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("question_right_percent")
        public int questionRightPercent;

        @SerializedName("question_duration")
        public long questionDuration;

        @SerializedName("reward_count_gain")
        public int rewardCountGain;

        @SerializedName("reward_count_total")
        public int rewardCountTotal;

        public List<Pb_NpyApiCommon.RecordQuestion> questions;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof AnswerAnalysis)) {
                // Any other type, or null, reaches Object.equals, whose identity test already
                // failed above, so the result is false.
                return super.equals(other);
            } else {
                AnswerAnalysis temp = (AnswerAnalysis) other;
                if (this.questionRightPercent != temp.questionRightPercent) {
                    return false;
                } else if (this.questionDuration != temp.questionDuration) {
                    return false;
                } else if (this.rewardCountGain != temp.rewardCountGain) {
                    return false;
                } else if (this.rewardCountTotal != temp.rewardCountTotal) {
                    return false;
                } else {
                    if (this.questions == null) {
                        if (temp.questions != null) {
                            return false;
                        }
                    } else if (!this.questions.equals(temp.questions)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * With every field 0 or null the hash is 0; a questionRightPercent of 1 alone gives 1*31^4
         * = 923521, since four more multiply steps follow it.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.questionRightPercent;
            iRet *= 31;
            // Long fold as in Long.hashCode: the high and low halves are XORed, so a duration of
            // 0x1_0000_0001 contributes 0.
            iRet += (int) (this.questionDuration ^ (this.questionDuration >>> 32));
            iRet *= 31;
            iRet += this.rewardCountGain;
            iRet *= 31;
            iRet += this.rewardCountTotal;
            iRet *= 31;
            iRet += this.questions != null ? this.questions.hashCode() : 0;
            return iRet;
        }

        /**
         * Shallow copy; the questions list is shared between the copy and the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Held in GetRecordAiReportData.cumulativeSituation; it has only primitive fields, so equals
     * needs no null checks and clone yields a fully independent copy.
     */
    @RpcKeep
    public static final class CumulativeSituation implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("lesson_count_study")
        public int lessonCountStudy;

        @SerializedName("lesson_count_total")
        public int lessonCountTotal;

        @SerializedName("study_module_finish_count")
        public long studyModuleFinishCount;

        @SerializedName("practice_module_quiz_count")
        public long practiceModuleQuizCount;

        @SerializedName("reward_count_total")
        public int rewardCountTotal;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof CumulativeSituation)) {
                return super.equals(other);
            } else {
                CumulativeSituation temp = (CumulativeSituation) other;
                if (this.lessonCountStudy != temp.lessonCountStudy) {
                    return false;
                } else if (this.lessonCountTotal != temp.lessonCountTotal) {
                    return false;
                } else if (this.studyModuleFinishCount != temp.studyModuleFinishCount) {
                    return false;
                } else if (this.practiceModuleQuizCount != temp.practiceModuleQuizCount) {
                    return false;
                } else {
                    return this.rewardCountTotal == temp.rewardCountTotal;
                }
            }
        }

        /**
         * Int arithmetic wraps on overflow, which does not matter for hashing as long as the
         * fields mixed here are the ones equals compares.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.lessonCountStudy;
            iRet *= 31;
            iRet += this.lessonCountTotal;
            iRet *= 31;
            // The two long counts are folded like Long.hashCode before being mixed in.
            iRet += (int) (this.studyModuleFinishCount ^ (this.studyModuleFinishCount >>> 32));
            iRet *= 31;
            iRet += (int) (this.practiceModuleQuizCount ^ (this.practiceModuleQuizCount >>> 32));
            iRet *= 31;
            iRet += this.rewardCountTotal;
            return iRet;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Report payload held in GetRecordAiReportV1Response.data; it mixes strings, one long and
     * three nested objects, and any of the references may be null.
     */
    @RpcKeep
    public static final class GetRecordAiReportData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("lesson_name")
        public String lessonName;

        @SerializedName("student_name")
        public String studentName;

        @SerializedName("student_avatar")
        public String studentAvatar;

        @SerializedName("course_name")
        public String courseName;

        @SerializedName("study_day_count")
        public long studyDayCount;

        @SerializedName("study_target")
        public String studyTarget;

        /**
         * Equality and hashing of this field delegate to WxShareInfo's own equals and hashCode.
         */
        @SerializedName("wx_share_info")
        public Pb_NpyApiCommon.WxShareInfo wxShareInfo;

        @SerializedName("answer_analysis")
        public AnswerAnalysis answerAnalysis;

        @SerializedName("cumulative_situation")
        public CumulativeSituation cumulativeSituation;

        @SerializedName("qr_code_pic")
        public String qrCodePic;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetRecordAiReportData)) {
                return super.equals(other);
            } else {
                GetRecordAiReportData temp = (GetRecordAiReportData) other;
                // Fields are checked in the order courseName, lessonName, studentName,
                // studentAvatar, studyDayCount, studyTarget, answerAnalysis, cumulativeSituation,
                // qrCodePic, wxShareInfo, not in declaration order; hashCode mixes them in this
                // same order.
                if (this.courseName == null) {
                    if (temp.courseName != null) {
                        return false;
                    }
                } else if (!this.courseName.equals(temp.courseName)) {
                    return false;
                }

                if (this.lessonName == null) {
                    if (temp.lessonName != null) {
                        return false;
                    }
                } else if (!this.lessonName.equals(temp.lessonName)) {
                    return false;
                }

                if (this.studentName == null) {
                    if (temp.studentName != null) {
                        return false;
                    }
                } else if (!this.studentName.equals(temp.studentName)) {
                    return false;
                }

                if (this.studentAvatar == null) {
                    if (temp.studentAvatar != null) {
                        return false;
                    }
                } else if (!this.studentAvatar.equals(temp.studentAvatar)) {
                    return false;
                }

                // studyDayCount is the only primitive here, so it is compared with != instead of a
                // null-guarded equals.
                if (this.studyDayCount != temp.studyDayCount) {
                    return false;
                } else {
                    if (this.studyTarget == null) {
                        if (temp.studyTarget != null) {
                            return false;
                        }
                    } else if (!this.studyTarget.equals(temp.studyTarget)) {
                        return false;
                    }

                    // Nested objects compare by value through their own equals, which for
                    // AnswerAnalysis and CumulativeSituation walks every field shown above.
                    if (this.answerAnalysis == null) {
                        if (temp.answerAnalysis != null) {
                            return false;
                        }
                    } else if (!this.answerAnalysis.equals(temp.answerAnalysis)) {
                        return false;
                    }

                    if (this.cumulativeSituation == null) {
                        if (temp.cumulativeSituation != null) {
                            return false;
                        }
                    } else if (!this.cumulativeSituation.equals(temp.cumulativeSituation)) {
                        return false;
                    }

                    if (this.qrCodePic == null) {
                        if (temp.qrCodePic != null) {
                            return false;
                        }
                    } else if (!this.qrCodePic.equals(temp.qrCodePic)) {
                        return false;
                    }

                    if (this.wxShareInfo == null) {
                        if (temp.wxShareInfo != null) {
                            return false;
                        }
                    } else if (!this.wxShareInfo.equals(temp.wxShareInfo)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Each null reference contributes 0; an object whose fields are all null or 0 except
         * wxShareInfo hashes to wxShareInfo.hashCode(), since that field is added last with no
         * multiply after it.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.courseName != null ? this.courseName.hashCode() : 0;
            iRet *= 31;
            iRet += this.lessonName != null ? this.lessonName.hashCode() : 0;
            iRet *= 31;
            iRet += this.studentName != null ? this.studentName.hashCode() : 0;
            iRet *= 31;
            iRet += this.studentAvatar != null ? this.studentAvatar.hashCode() : 0;
            iRet *= 31;
            iRet += (int) (this.studyDayCount ^ (this.studyDayCount >>> 32));
            iRet *= 31;
            iRet += this.studyTarget != null ? this.studyTarget.hashCode() : 0;
            iRet *= 31;
            iRet += this.answerAnalysis != null ? this.answerAnalysis.hashCode() : 0;
            iRet *= 31;
            iRet += this.cumulativeSituation != null ? this.cumulativeSituation.hashCode() : 0;
            iRet *= 31;
            iRet += this.qrCodePic != null ? this.qrCodePic.hashCode() : 0;
            iRet *= 31;
            iRet += this.wxShareInfo != null ? this.wxShareInfo.hashCode() : 0;
            return iRet;
        }

        /**
         * Shallow copy: answerAnalysis, cumulativeSituation and wxShareInfo are shared, not
         * cloned, so mutating them through the copy alters the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Request body; either id may be null, and equals and hashCode accept that.
     */
    @RpcKeep
    public static final class GetRecordAiReportV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("course_id")
        public String courseId;

        @SerializedName("lesson_id")
        public String lessonId;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetRecordAiReportV1Request)) {
                return super.equals(other);
            } else {
                GetRecordAiReportV1Request temp = (GetRecordAiReportV1Request) other;
                if (this.courseId == null) {
                    if (temp.courseId != null) {
                        return false;
                    }
                } else if (!this.courseId.equals(temp.courseId)) {
                    return false;
                }

                if (this.lessonId == null) {
                    if (temp.lessonId != null) {
                        return false;
                    }
                } else if (!this.lessonId.equals(temp.lessonId)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Both ids null give 0; a courseId of "a" alone gives 97*31 = 3007, as one multiply step
         * follows it.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.courseId != null ? this.courseId.hashCode() : 0;
            iRet *= 31;
            iRet += this.lessonId != null ? this.lessonId.hashCode() : 0;
            return iRet;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response envelope shaped like the pendant list response; err_no and err_tips come from
     * annotations, while ts and data use Gson's default naming of their field names.
     */
    @RpcKeep
    public static final class GetRecordAiReportV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        public GetRecordAiReportData data;

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (!(other instanceof GetRecordAiReportV1Response)) {
                return super.equals(other);
            } else {
                GetRecordAiReportV1Response temp = (GetRecordAiReportV1Response) other;
                // A mismatch on any field returns false at once, and later fields are not
                // examined.
                if (this.errNo != temp.errNo) {
                    return false;
                } else {
                    if (this.errTips == null) {
                        if (temp.errTips != null) {
                            return false;
                        }
                    } else if (!this.errTips.equals(temp.errTips)) {
                        return false;
                    }

                    if (this.ts != temp.ts) {
                        return false;
                    } else {
                        if (this.data == null) {
                            if (temp.data != null) {
                                return false;
                            }
                        } else if (!this.data.equals(temp.data)) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        /**
         * Mixes errNo, errTips, ts and data in the order equals checks them; data contributes its
         * full nested hash, so a change anywhere in the report changes this value.
         */
        public int hashCode() {
            int iRet = 0;
            iRet *= 31;
            iRet += this.errNo;
            iRet *= 31;
            iRet += this.errTips != null ? this.errTips.hashCode() : 0;
            iRet *= 31;
            iRet += (int) (this.ts ^ (this.ts >>> 32));
            iRet *= 31;
            iRet += this.data != null ? this.data.hashCode() : 0;
            return iRet;
        }

        /**
         * Shallow copy: the copy refers to the same data object.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
