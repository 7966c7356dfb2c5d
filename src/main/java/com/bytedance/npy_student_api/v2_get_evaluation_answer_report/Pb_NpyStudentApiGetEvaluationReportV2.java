/*
 * Defines the JSON shapes for loading an evaluation's answer report. The request names the
 * evaluation by id and type and may carry a share key. The response wraps a report object that
 * holds profile fields, share info and three nested analyses: one for quizzes, one for knowledge
 * points and one for abilities. Gson maps each field to its @SerializedName key, or to the bare
 * field name where there is none. Every class compares and hashes the same fields by value,
 * recursing through nested objects and lists, and every clone is shallow.
 */
package com.bytedance.npy_student_api.v2_get_evaluation_answer_report;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetEvaluationReportV2 {

    @RpcKeep
    public static final class GetEvaluationAnswerReportV2Request implements Serializable, Cloneable {
        /**
         * Kept at 0; Java serialization rejects streams written under a different value.
         */
        private static final long serialVersionUID = 0L;

        @SerializedName("evaluation_id")
        public String evaluationId;

        @SerializedName("evaluation_type")
        public int evaluationType = 0;

        /**
         * Null when the JSON has no share_key. equals and hashCode treat null as its own value,
         * not as an empty string.
         */
        @SerializedName("share_key")
        public String shareKey;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            // Reached only for a non-matching type; Object.equals then tests identity, which
            // already failed, so this returns false.
            if (!(obj instanceof GetEvaluationAnswerReportV2Request)) {
                return super.equals(obj);
            }
            GetEvaluationAnswerReportV2Request rhs = (GetEvaluationAnswerReportV2Request) obj;
            if (evaluationId == null ? rhs.evaluationId != null : !evaluationId.equals(rhs.evaluationId)) return false;
            if (evaluationType != rhs.evaluationType) return false;
            if (shareKey == null ? rhs.shareKey != null : !shareKey.equals(rhs.shareKey)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: a null id, type 1 and a null share key give 0, then 0*31+1=1, then
            // 1*31+0=31.
            int result = 0;
            result = result * 31 + (evaluationId != null ? evaluationId.hashCode() : 0);
            result = result * 31 + evaluationType;
            result = result * 31 + (shareKey != null ? shareKey.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class QuizAnalysis implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * Both counts default to 0 when their keys are missing. Nothing in this class ties
         * rightQuizCount to totalQuizCount or to the size of quizList.
         */
        @SerializedName("right_quiz_count")
        public int rightQuizCount = 0;

        @SerializedName("total_quiz_count")
        public int totalQuizCount = 0;

        @SerializedName("quiz_list")
        public List<Pb_NpyApiCommon.EvaluationQuiz> quizList;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof QuizAnalysis)) {
                return super.equals(obj);
            }
            QuizAnalysis rhs = (QuizAnalysis) obj;
            if (rightQuizCount != rhs.rightQuizCount) return false;
            if (totalQuizCount != rhs.totalQuizCount) return false;
            // The list comparison follows list order and relies on the element type's own equals,
            // so equality depends on how each quiz compares.
            if (quizList == null ? rhs.quizList != null : !quizList.equals(rhs.quizList)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Both ints are mixed in directly. For example, right 3, total 5 and a null list give
            // 3, then 98, then 3038.
            result = result * 31 + rightQuizCount;
            result = result * 31 + totalQuizCount;
            result = result * 31 + (quizList != null ? quizList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy points at the same quiz list, not a copy of it.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class KnowledgeResult implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("knowledge_name")
        public String knowledgeName;

        /**
         * These counts belong to a single knowledge item; they default to 0 and are not checked
         * against each other.
         */
        @SerializedName("right_quiz_count")
        public int rightQuizCount = 0;

        @SerializedName("total_quiz_count")
        public int totalQuizCount = 0;

        @SerializedName("suggestion_text")
        public String suggestionText;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof KnowledgeResult)) {
                return super.equals(obj);
            }
            KnowledgeResult rhs = (KnowledgeResult) obj;
            // Each check returns false at the first field that differs. Strings are compared
            // null-safely and ints by value.
            if (knowledgeName == null ? rhs.knowledgeName != null : !knowledgeName.equals(rhs.knowledgeName)) return false;
            if (rightQuizCount != rhs.rightQuizCount) return false;
            if (totalQuizCount != rhs.totalQuizCount) return false;
            if (suggestionText == null ? rhs.suggestionText != null : !suggestionText.equals(rhs.suggestionText)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (knowledgeName != null ? knowledgeName.hashCode() : 0);
            result = result * 31 + rightQuizCount;
            result = result * 31 + totalQuizCount;
            result = result * 31 + (suggestionText != null ? suggestionText.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class KnowledgeAnalysis implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("overall_desc_text")
        public String overallDescText;

        @SerializedName("knowledge_result_list")
        public List<KnowledgeResult> knowledgeResultList;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof KnowledgeAnalysis)) {
                return super.equals(obj);
            }
            KnowledgeAnalysis rhs = (KnowledgeAnalysis) obj;
            if (overallDescText == null ? rhs.overallDescText != null : !overallDescText.equals(rhs.overallDescText)) return false;
            // Equality of the list calls KnowledgeResult.equals on each pair in order, so a single
            // differing count in any item makes the two analyses unequal.
            if (knowledgeResultList == null ? rhs.knowledgeResultList != null : !knowledgeResultList.equals(rhs.knowledgeResultList)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (overallDescText != null ? overallDescText.hashCode() : 0);
            // List.hashCode mixes each element's hashCode, so the value recurses into every
            // KnowledgeResult and stays consistent with equals above.
            result = result * 31 + (knowledgeResultList != null ? knowledgeResultList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class AbilityResult implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("ability_name")
        public String abilityName;

        /**
         * Plain ints that default to 0; this class does not enforce obtainScore <= totalScore.
         */
        @SerializedName("obtain_score")
        public int obtainScore = 0;

        @SerializedName("total_score")
        public int totalScore = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AbilityResult)) {
                return super.equals(obj);
            }
            AbilityResult rhs = (AbilityResult) obj;
            if (abilityName == null ? rhs.abilityName != null : !abilityName.equals(rhs.abilityName)) return false;
            if (obtainScore != rhs.obtainScore) return false;
            if (totalScore != rhs.totalScore) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (abilityName != null ? abilityName.hashCode() : 0);
            result = result * 31 + obtainScore;
            result = result * 31 + totalScore;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class AbilityAnalysis implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("ability_result_list")
        public List<AbilityResult> abilityResultList;

        @SerializedName("analysis_text_overall")
        public String analysisTextOverall;

        /**
         * Compared by String content and position, so reordered texts count as a different
         * analysis.
         */
        @SerializedName("analysis_text_list")
        public List<String> analysisTextList;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AbilityAnalysis)) {
                return super.equals(obj);
            }
            AbilityAnalysis rhs = (AbilityAnalysis) obj;
            // Each list field may be null or empty, and the two are distinct: a null list never
            // equals an empty one.
            if (abilityResultList == null ? rhs.abilityResultList != null : !abilityResultList.equals(rhs.abilityResultList)) return false;
            if (analysisTextOverall == null ? rhs.analysisTextOverall != null : !analysisTextOverall.equals(rhs.analysisTextOverall)) return false;
            if (analysisTextList == null ? rhs.analysisTextList != null : !analysisTextList.equals(rhs.analysisTextList)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (abilityResultList != null ? abilityResultList.hashCode() : 0);
            result = result * 31 + (analysisTextOverall != null ? analysisTextOverall.hashCode() : 0);
            result = result * 31 + (analysisTextList != null ? analysisTextList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class EvaluationAnswerReportV2Data implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        /**
         * Stored as an int and compared and hashed by value; no range is enforced here.
         */
        @SerializedName("is_self")
        public int isSelf = 0;

        @SerializedName("photo_url")
        public String photoUrl;

        @SerializedName("nick_name")
        public String nickName;

        /**
         * An int that defaults to 0; this class does not limit its range.
         */
        @SerializedName("right_percent")
        public int rightPercent = 0;

        public long duration = 0L;

        public String grade;

        @SerializedName("ability_analysis")
        public AbilityAnalysis abilityAnalysis;

        @SerializedName("quiz_analysis")
        public QuizAnalysis quizAnalysis;

        @SerializedName("knowledge_analysis")
        public KnowledgeAnalysis knowledgeAnalysis;

        /**
         * The type comes from the common API classes; comparing and hashing this field delegate to
         * that type's equals and hashCode.
         */
        @SerializedName("wx_share_info")
        public Pb_NpyApiCommon.WxShareInfo wxShareInfo;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EvaluationAnswerReportV2Data)) {
                return super.equals(obj);
            }
            // Compares all ten fields. It descends into the three analysis objects and the share
            // info, so a difference deep inside, such as one quiz in quizAnalysis, makes two
            // reports unequal.
            EvaluationAnswerReportV2Data rhs = (EvaluationAnswerReportV2Data) obj;
            if (isSelf != rhs.isSelf) return false;
            if (photoUrl == null ? rhs.photoUrl != null : !photoUrl.equals(rhs.photoUrl)) return false;
            if (nickName == null ? rhs.nickName != null : !nickName.equals(rhs.nickName)) return false;
            if (rightPercent != rhs.rightPercent) return false;
            if (duration != rhs.duration) return false;
            if (grade == null ? rhs.grade != null : !grade.equals(rhs.grade)) return false;
            if (abilityAnalysis == null ? rhs.abilityAnalysis != null : !abilityAnalysis.equals(rhs.abilityAnalysis)) return false;
            if (quizAnalysis == null ? rhs.quizAnalysis != null : !quizAnalysis.equals(rhs.quizAnalysis)) return false;
            if (knowledgeAnalysis == null ? rhs.knowledgeAnalysis != null : !knowledgeAnalysis.equals(rhs.knowledgeAnalysis)) return false;
            if (wxShareInfo == null ? rhs.wxShareInfo != null : !wxShareInfo.equals(rhs.wxShareInfo)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + isSelf;
            result = result * 31 + (photoUrl != null ? photoUrl.hashCode() : 0);
            result = result * 31 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 31 + rightPercent;
            // Folds the long into an int by XOR-ing its high half into its low half. For example,
            // duration = 90 has high half 0, so it contributes 90.
            result = result * 31 + (int) (duration ^ (duration >>> 32));
            result = result * 31 + (grade != null ? grade.hashCode() : 0);
            result = result * 31 + (abilityAnalysis != null ? abilityAnalysis.hashCode() : 0);
            result = result * 31 + (quizAnalysis != null ? quizAnalysis.hashCode() : 0);
            result = result * 31 + (knowledgeAnalysis != null ? knowledgeAnalysis.hashCode() : 0);
            result = result * 31 + (wxShareInfo != null ? wxShareInfo.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares all three analysis objects and wxShareInfo with the original, so a
            // change made through either one is seen by both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetEvaluationAnswerReportV2Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo = 0;

        @SerializedName("err_tips")
        public String errTips;

        public EvaluationAnswerReportV2Data data;

        public long ts = 0L;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetEvaluationAnswerReportV2Response)) {
                return super.equals(obj);
            }
            GetEvaluationAnswerReportV2Response rhs = (GetEvaluationAnswerReportV2Response) obj;
            // Two responses are equal only when errNo, errTips, ts and the whole nested data tree
            // all match.
            if (errNo != rhs.errNo) return false;
            if (errTips == null ? rhs.errTips != null : !errTips.equals(rhs.errTips)) return false;
            if (ts != rhs.ts) return false;
            if (data == null ? rhs.data != null : !data.equals(rhs.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + errNo;
            result = result * 31 + (errTips != null ? errTips.hashCode() : 0);
            // Same 64-bit fold as duration: ts = 4294967297 gives 4294967297 XOR 1 = 4294967296,
            // which casts to int 0.
            result = result * 31 + (int) (ts ^ (ts >>> 32));
            result = result * 31 + (data != null ? data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone refers to the same data object as the original.
            return super.clone();
        }
    }
}
