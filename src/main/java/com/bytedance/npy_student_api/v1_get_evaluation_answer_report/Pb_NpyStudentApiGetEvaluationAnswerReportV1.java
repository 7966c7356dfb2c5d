/*
 * Defines the request and response shapes for fetching an evaluation answer report as public-field
 * classes that Gson maps to JSON using the SerializedName keys. The response wraps an error
 * number, error tips, a timestamp and report data. The report data holds a grade, a comment, an
 * answer detail from the shared common classes and an ordered list of per-module results, each
 * with a title, total score, score and comment. Each equals walks its fields in declaration order,
 * returns at the first difference and hands nested objects and lists to their own equals. Each
 * hashCode folds the same fields with multiplier 31, so equal objects hash alike.
 */
package com.bytedance.npy_student_api.v1_get_evaluation_answer_report;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiGetEvaluationAnswerReportV1 {
   public Pb_NpyStudentApiGetEvaluationAnswerReportV1() {
   }

   @RpcKeep
   public static final class GetEvaluationAnswerReportV1Request implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @SerializedName("evaluation_id")
      public String evaluationId;
      public int type;

      /**
       * Matches evaluationId, with null equal only to null, and then requires the same type;
       * anything that is not a request, null included, falls to Object.equals and returns false.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetEvaluationAnswerReportV1Request)) {
            return super.equals(o);
         } else {
            GetEvaluationAnswerReportV1Request other = (GetEvaluationAnswerReportV1Request)o;
            String evaluationId = this.evaluationId;
            if (evaluationId == null) {
               if (other.evaluationId != null) {
                  return false;
               }
            } else if (!evaluationId.equals(other.evaluationId)) {
               return false;
            }

            return this.type == other.type;
         }
      }

      /**
       * Computes idHash*31 + type with a null id counting as 0, so a null id with type 5 hashes to
       * 5.
       */
      public int hashCode() {
         int result = 0 + 0;
         String evaluationId = this.evaluationId;
         int idHash = 0;
         if (evaluationId != null) {
            idHash = evaluationId.hashCode();
         }

         return (result * 31 + idHash) * 31 + this.type;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class GetEvaluationAnswerReportV1Response implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @SerializedName("err_no")
      public int errNo;
      @SerializedName("err_tips")
      public String errTips;
      public long ts;
      public EvaluationAnswerReportData data;

      /**
       * Checks errNo, then errTips through the labelled block, then ts, and finally data through
       * EvaluationAnswerReportData.equals.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetEvaluationAnswerReportV1Response)) {
            return super.equals(o);
         } else {
            GetEvaluationAnswerReportV1Response other = (GetEvaluationAnswerReportV1Response)o;
            if (this.errNo != other.errNo) {
               return false;
            } else {
               String errTips;
               String otherErrTips;
               errTipsMatch: {
                  errTips = this.errTips;
                  otherErrTips = other.errTips;
                  if (errTips == null) {
                     if (otherErrTips == null) {
                        break errTipsMatch;
                     }
                  } else if (errTips.equals(otherErrTips)) {
                     break errTipsMatch;
                  }

                  return false;
               }

               if (this.ts != other.ts) {
                  return false;
               } else {
                  EvaluationAnswerReportData data = this.data;
                  EvaluationAnswerReportData otherData = other.data;
                  if (data == null) {
                     if (otherData != null) {
                        return false;
                     }
                  } else if (!data.equals(otherData)) {
                     return false;
                  }

                  return true;
               }
            }
         }
      }

      /**
       * Gives ((errNo*31+tipsHash)*31+tsHash)*31+dataHash with null references counted as 0, where
       * tsHash XORs the high and low halves of ts.
       */
      public int hashCode() {
         int result = 0 + this.errNo;
         String errTips = this.errTips;
         int fieldHash = 0;
         if (errTips != null) {
            fieldHash = errTips.hashCode();
         }

         result = (result * 31 + fieldHash) * 31;
         long ts = this.ts;
         int tsHash = (int)(ts ^ ts >>> 32);
         EvaluationAnswerReportData data = this.data;
         fieldHash = 0;
         if (data != null) {
            fieldHash = data.hashCode();
         }

         return (result + tsHash) * 31 + fieldHash;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class EvaluationAnswerReportData implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      public int grade;
      public String comment;
      /**
       * Compared and hashed through the shared detail class's own equals and hashCode.
       */
      @SerializedName("answer_detail")
      public Pb_NpyApiCommon.EvaluationAnswerDetail answerDetail;
      @SerializedName("module_result_list")
      public List<Pb_NpyStudentApiGetEvaluationAnswerReportV1.ModuleAnswerResult> moduleResultList;

      /**
       * Checks grade, comment, answerDetail and moduleResultList in that order. The labelled block
       * lets two null comments match and falls through to return false on any other mismatch.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof EvaluationAnswerReportData)) {
            return super.equals(o);
         } else {
            EvaluationAnswerReportData other = (EvaluationAnswerReportData)o;
            if (this.grade != other.grade) {
               return false;
            } else {
               String comment;
               String otherComment;
               commentMatch: {
                  comment = this.comment;
                  otherComment = other.comment;
                  if (comment == null) {
                     if (otherComment == null) {
                        break commentMatch;
                     }
                  } else if (comment.equals(otherComment)) {
                     break commentMatch;
                  }

                  return false;
               }

               Pb_NpyApiCommon.EvaluationAnswerDetail answerDetail = this.answerDetail;
               Pb_NpyApiCommon.EvaluationAnswerDetail otherAnswerDetail = other.answerDetail;
               if (answerDetail == null) {
                  if (otherAnswerDetail != null) {
                     return false;
                  }
               } else if (!answerDetail.equals(otherAnswerDetail)) {
                  return false;
               }

               // List.equals compares size and each element by position, so the same module
               // results in a different order make two reports unequal.
               List<ModuleAnswerResult> moduleResultList = this.moduleResultList;
               List<ModuleAnswerResult> otherModuleResultList = other.moduleResultList;
               if (moduleResultList == null) {
                  if (otherModuleResultList != null) {
                     return false;
                  }
               } else if (!moduleResultList.equals(otherModuleResultList)) {
                  return false;
               }

               return true;
            }
         }
      }

      /**
       * Folds grade, comment, answerDetail and moduleResultList with multiplier 31, counting nulls
       * as 0; grade 3 with every reference null gives ((3*31)*31)*31 = 89373.
       */
      public int hashCode() {
         int result = 0 + this.grade;
         String comment = this.comment;
         int fieldHash = 0;
         if (comment != null) {
            fieldHash = comment.hashCode();
         }

         result = (result * 31 + fieldHash) * 31;
         Pb_NpyApiCommon.EvaluationAnswerDetail answerDetail = this.answerDetail;
         // fieldHash is set on both branches here because it still holds the comment's hash from
         // the step above.
         if (answerDetail != null) {
            fieldHash = answerDetail.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 31;
         List<ModuleAnswerResult> moduleResultList = this.moduleResultList;
         fieldHash = 0;
         if (moduleResultList != null) {
            fieldHash = moduleResultList.hashCode();
         }

         return result + fieldHash;
      }

      /**
       * Makes a shallow copy, so the clone shares answerDetail and the module list with the
       * original, and a change to the list through either one is seen by both.
       */
      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class ModuleAnswerResult implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      public String title;
      @SerializedName("total_score")
      public float totalScore;
      public float score;
      public String comment;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof ModuleAnswerResult)) {
            return super.equals(o);
         } else {
            ModuleAnswerResult other = (ModuleAnswerResult)o;
            String value;
            String otherValue;
            // The two String locals serve title here and comment below; the labelled block breaks
            // past return false when the titles match, with null matching only null.
            titleMatch: {
               value = this.title;
               otherValue = other.title;
               if (value == null) {
                  if (otherValue == null) {
                     break titleMatch;
                  }
               } else if (value.equals(otherValue)) {
                  break titleMatch;
               }

               return false;
            }

            // Float.compare treats two NaN values as equal and 0.0F as different from -0.0F,
            // unlike the == operator.
            if (Float.compare(this.totalScore, other.totalScore) != 0) {
               return false;
            } else if (Float.compare(this.score, other.score) != 0) {
               return false;
            } else {
               value = this.comment;
               otherValue = other.comment;
               if (value == null) {
                  if (otherValue != null) {
                     return false;
                  }
               } else if (!value.equals(otherValue)) {
                  return false;
               }

               return true;
            }
         }
      }

      /**
       * Folds title, totalScore, score and comment with multiplier 31 in declaration order,
       * passing the floats through Float.floatToIntBits.
       */
      public int hashCode() {
         int fieldHash = 0;
         String text = this.title;
         int result;
         if (text != null) {
            result = text.hashCode();
         } else {
            result = 0;
         }

         result = (0 + result) * 31;
         float value = this.totalScore;
         int totalScoreHash;
         // The != test is false for both 0.0F and -0.0F, so either one hashes to 0. Equals still
         // separates them, which is allowed because unequal objects may share a hash. A NaN passes
         // the test, and floatToIntBits maps every NaN to one bit pattern, in line with the NaN
         // equality of Float.compare.
         if (value != 0.0F) {
            totalScoreHash = Float.floatToIntBits(value);
         } else {
            totalScoreHash = 0;
         }

         result = (result + totalScoreHash) * 31;
         value = this.score;
         // fieldHash was set to 0 at the top, so a zero score leaves it at 0 without an else
         // branch.
         if (value != 0.0F) {
            fieldHash = Float.floatToIntBits(value);
         }

         result = (result + fieldHash) * 31;
         text = this.comment;
         fieldHash = 0;
         if (text != null) {
            fieldHash = text.hashCode();
         }

         return result + fieldHash;
      }

      /**
       * Object.clone copies both floats and shares the title and comment string references.
       */
      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }
}
