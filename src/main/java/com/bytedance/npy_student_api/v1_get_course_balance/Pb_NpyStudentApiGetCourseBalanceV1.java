/*
 * Holds the request and response shapes for a course balance lookup as public-field classes that
 * Gson maps to and from JSON, taking keys from the SerializedName annotations. The response wraps
 * an error number, error tips, a timestamp and a data object, and the data object carries a list
 * of per-subject balance entries. Each class compares and hashes its fields one by one and hands
 * nested objects to their own equals and hashCode. Two responses are equal only when their balance
 * lists match element by element, in order.
 */
package com.bytedance.npy_student_api.v1_get_course_balance;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serves only as a namespace for the nested message classes and has no state of its own.
 */
public final class Pb_NpyStudentApiGetCourseBalanceV1 {
   public Pb_NpyStudentApiGetCourseBalanceV1() {
   }

   @RpcKeep
   public static final class GetCourseBalanceV1Response implements Serializable, Cloneable {
      /**
       * A fixed value stops Java serialization from computing a UID from the class layout, so the
       * UID stays the same when fields change.
       */
      private static final long serialVersionUID = 0L;
      @SerializedName("err_no")
      public int errNo;
      @SerializedName("err_tips")
      public String errTips;
      public long ts;
      public GetCourseBalanceData data;

      /**
       * Compares errNo, errTips, ts and data in that order and returns at the first difference. A
       * null or non-response argument reaches Object.equals, which returns false because identity
       * was already ruled out above.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetCourseBalanceV1Response)) {
            return super.equals(o);
         } else {
            GetCourseBalanceV1Response other = (GetCourseBalanceV1Response)o;
            if (this.errNo != other.errNo) {
               return false;
            } else {
               String errTips;
               String otherErrTips;
               // The labelled block lets two null tips count as equal: a match breaks past the
               // return false below, and any other case falls through to it.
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
                  GetCourseBalanceData data = this.data;
                  GetCourseBalanceData otherData = other.data;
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
       * Folds the fields with multiplier 31, counting null references as 0, into
       * ((errNo*31+tipsHash)*31+tsHash)*31+dataHash. For errNo 1, null tips, ts 0 and null data
       * this is 29791.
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
         // Mixes the high 32 bits into the low ones the way Long.hashCode does; for ts = 2^32 + 5
         // the result is 5 XOR 1 = 4.
         int tsHash = (int)(ts ^ ts >>> 32);
         GetCourseBalanceData data = this.data;
         fieldHash = 0;
         if (data != null) {
            fieldHash = data.hashCode();
         }

         return (result + tsHash) * 31 + fieldHash;
      }

      /**
       * Object.clone copies fields shallowly, so the clone points at the same data object; the
       * declared exception is not thrown because the class implements Cloneable.
       */
      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class GetCourseBalanceV1Request implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;

      /**
       * The request has no fields, so every instance equals every other request instance, and
       * hashCode always returns 0.
       */
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetCourseBalanceV1Request)) {
            return super.equals(o);
         } else {
            GetCourseBalanceV1Request other = (GetCourseBalanceV1Request)o;
            return true;
         }
      }

      public int hashCode() {
         int result = 0;
         return 0 + result;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class GetCourseBalanceData implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      /**
       * Compared with List.equals, so size and order matter and each SubjectBalanceInfo is matched
       * through its own equals.
       */
      @SerializedName("balance_list")
      public List<Pb_NpyStudentApiGetCourseBalanceV1.SubjectBalanceInfo> balanceList;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof GetCourseBalanceData)) {
            return super.equals(o);
         } else {
            GetCourseBalanceData other = (GetCourseBalanceData)o;
            List<SubjectBalanceInfo> balanceList = this.balanceList;
            if (balanceList == null) {
               if (other.balanceList != null) {
                  return false;
               }
            } else if (!balanceList.equals(other.balanceList)) {
               return false;
            }

            return true;
         }
      }

      /**
       * A null list gives 0, while an empty list gives 1 from List.hashCode, so the two hash
       * differently just as equals keeps them apart.
       */
      public int hashCode() {
         int result = 0 + 0;
         List<SubjectBalanceInfo> balanceList = this.balanceList;
         int listHash = 0;
         if (balanceList != null) {
            listHash = balanceList.hashCode();
         }

         return result * 31 + listHash;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }

   @RpcKeep
   public static final class SubjectBalanceInfo implements Serializable, Cloneable {
      private static final long serialVersionUID = 0L;
      public int type;
      public int balance;
      @SerializedName("gift_balance")
      public int giftBalance;

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else if (!(o instanceof SubjectBalanceInfo)) {
            return super.equals(o);
         } else {
            SubjectBalanceInfo other = (SubjectBalanceInfo)o;
            if (this.type != other.type) {
               return false;
            } else if (this.balance != other.balance) {
               return false;
            } else {
               return this.giftBalance == other.giftBalance;
            }
         }
      }

      /**
       * Uses the same folding with multiplier 31: type 1, balance 2 and giftBalance 3 give
       * (1*31+2)*31+3 = 1026.
       */
      public int hashCode() {
         int result = 0 + this.type;
         result = (result * 31 + this.balance) * 31;
         return result + this.giftBalance;
      }

      public Object clone() throws CloneNotSupportedException {
         return super.clone();
      }
   }
}
