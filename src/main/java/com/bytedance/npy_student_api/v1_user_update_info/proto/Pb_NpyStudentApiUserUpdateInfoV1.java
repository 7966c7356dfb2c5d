/*
 * Holds the payloads for updating a user's profile. The request carries a nick name, a birthday as
 * a long, a gender, an avatar string and a grade. The response returns only an error number, error
 * text and a timestamp, with no data object. equals compares fields in declaration order and
 * returns at the first mismatch, treating two null references as equal. hashCode folds the same
 * fields in the same order with multiply-by-31, so the two methods stay consistent. clone is
 * shallow, but every field is a primitive or an immutable String.
 */
package com.bytedance.npy_student_api.v1_user_update_info.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiUserUpdateInfoV1 {
    @RpcKeep
    public static final class UserUpdateInfoV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int errNo;
        @SerializedName("err_tips")
        public String errTips;
        /**
         * The response has no data field, so equality and hashing cover only errNo, errTips and
         * ts.
         */
        public long ts;

        public UserUpdateInfoV1Response() {
        }

        /**
         * Checks errNo, then errTips null-safely, then ts. A mismatch in an earlier field stops
         * the comparison before later fields are read.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UserUpdateInfoV1Response)) {
                equal = super.equals(obj);
            } else {
                UserUpdateInfoV1Response response = (UserUpdateInfoV1Response)obj;
                if (this.errNo != response.errNo) {
                    equal = false;
                } else {
                    // A break leaves the block when errTips matches on both sides, including both
                    // null. Falling through means a mismatch.
                    errTipsCheck: {
                        if (this.errTips != null) {
                            if (this.errTips.equals(response.errTips)) {
                                break errTipsCheck;
                            }
                        } else if (response.errTips == null) {
                            break errTipsCheck;
                        }

                        equal = false;
                        return equal;
                    }

                    if (this.ts != response.ts) {
                        equal = false;
                    } else {
                        equal = true;
                    }
                }
            }

            return equal;
        }

        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + this.errNo;
            result1 = result1 * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result1 = result1 * 31 + (int)(this.ts ^ this.ts >>> 32);
            return result1;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class UserUpdateInfoV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @SerializedName("nick_name")
        public String nickName;
        public long birthday;
        public int gender;
        public String avatar;
        public int grade;

        public UserUpdateInfoV1Request() {
        }

        /**
         * Compares nickName, birthday, gender, avatar and grade in that order. The two string
         * fields are null-safe, so null matches only null.
         */
        public boolean equals(Object obj) {
            boolean equal;
            if (obj == this) {
                equal = true;
            } else if (!(obj instanceof UserUpdateInfoV1Request)) {
                equal = super.equals(obj);
            } else {
                UserUpdateInfoV1Request request = (UserUpdateInfoV1Request)obj;
                // A mismatched or one-sided null nickName returns false at once, without looking
                // at the remaining fields.
                if (this.nickName != null) {
                    if (!this.nickName.equals(request.nickName)) {
                        equal = false;
                        return equal;
                    }
                } else if (request.nickName != null) {
                    equal = false;
                    return equal;
                }

                if (this.birthday != request.birthday) {
                    equal = false;
                } else if (this.gender != request.gender) {
                    equal = false;
                } else {
                    // The labelled block lets a matching avatar skip the false-and-return tail, so
                    // control moves on to grade.
                    avatarCheck: {
                        if (this.avatar != null) {
                            if (this.avatar.equals(request.avatar)) {
                                break avatarCheck;
                            }
                        } else if (request.avatar == null) {
                            break avatarCheck;
                        }

                        equal = false;
                        return equal;
                    }

                    if (this.grade != request.grade) {
                        equal = false;
                    } else {
                        equal = true;
                    }
                }
            }

            return equal;
        }

        /**
         * For example, with nickName and avatar null, birthday 0, gender 1 and grade 3: 0, then 0,
         * then 1, then 1 * 31 = 31, then 31 * 31 + 3 = 964.
         */
        public int hashCode() {
            byte result = 0;
            int result1 = result * 31 + (this.nickName != null ? this.nickName.hashCode() : 0);
            // Folds the upper 32 bits of birthday into the lower half, so the whole long affects
            // the hash.
            result1 = result1 * 31 + (int)(this.birthday ^ this.birthday >>> 32);
            result1 = result1 * 31 + this.gender;
            result1 = result1 * 31 + (this.avatar != null ? this.avatar.hashCode() : 0);
            result1 = result1 * 31 + this.grade;
            return result1;
        }

        /**
         * Every field is a primitive or an immutable String, so the shallow copy from Object.clone
         * cannot be changed through the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
