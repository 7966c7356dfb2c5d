/*
 * Defines the request and response shapes for fetching evaluation answer info as public-field
 * classes whose JSON keys Gson takes from the SerializedName annotations. The request names an
 * evaluation by id plus an int type. The response carries an error number, error tips, a timestamp
 * and an answer detail object from the shared common classes. Equality and hashing go field by
 * field, and the detail object is compared through its own equals and hashCode.
 */
package com.bytedance.npy_student_api.v1_get_evaluation_answer_info;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetEvaluationAnswerInfoV1 {
   public Pb_NpyStudentApiGetEvaluationAnswerInfoV1() {
   }

   @RpcKeep
   public static final class GetEvaluationAnswerInfoV1Request implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @SerializedName("evaluation_id")
      public String evaluationId;
      public int type;

      /**
       * A null or non-request argument falls to Object.equals and yields false. Otherwise a null
       * evaluationId matches only another null, and then type decides.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetEvaluationAnswerInfoV1Request)) {
            return super.equals(o);
         } else {
            GetEvaluationAnswerInfoV1Request other = (GetEvaluationAnswerInfoV1Request)o;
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

      public int hashCode() {
         int result = 0 + 0;
         String evaluationId = this.evaluationId;
         int idHash = 0;
         if (evaluationId != null) {
            idHash = evaluationId.hashCode();
         }

         // The leading zero term drops out, leaving idHash*31 + type; id "a" has String hash 97,
         // so with type 2 the result is 97*31+2 = 3009.
         return (result * 31 + idHash) * 31 + this.type;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class GetEvaluationAnswerInfoV1Response implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      @SerializedName("err_no")
      public int errNo;
      @SerializedName("err_tips")
      public String errTips;
      public long ts;
      public Pb_NpyApiCommon.EvaluationAnswerDetail data;

      /**
       * Checks errNo, errTips, ts and data in that order and stops at the first mismatch; the
       * labelled block below lets two null tips count as equal.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetEvaluationAnswerInfoV1Response)) {
            return super.equals(o);
         } else {
            GetEvaluationAnswerInfoV1Response other = (GetEvaluationAnswerInfoV1Response)o;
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
                  Pb_NpyApiCommon.EvaluationAnswerDetail data = this.data;
                  Pb_NpyApiCommon.EvaluationAnswerDetail otherData = other.data;
                  // Null data equals only null data; otherwise the detail class's own equals
                  // decides whether two responses match.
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
       * Combines the fields as ((errNo*31+tipsHash)*31+tsHash)*31+dataHash, counting null
       * references as 0; ts is folded by XOR of its two 32-bit halves, as Long.hashCode does.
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
         Pb_NpyApiCommon.EvaluationAnswerDetail data = this.data;
         fieldHash = 0;
         if (data != null) {
            fieldHash = data.hashCode();
         }

         return (result + tsHash) * 31 + fieldHash;
      }

      /**
       * Object.clone makes a shallow copy, so the clone shares the same detail object with the
       * original.
       */
      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }
}
