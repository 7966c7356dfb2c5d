/*
 * Defines the request, response and payload for fetching one checkpoint interaction by its id. The
 * request carries only the interaction id. The response wraps an error number, tip text, a long ts
 * and a GetCheckpointInteractionDetailData, which holds the interaction itself, the next
 * checkpoint id, a background name, the checkpoint order, a pass status, the student's name and
 * avatar, and share info. Every class compares by value across all its fields and hashes exactly
 * those fields. Because the response's data is the payload class defined here, response equality
 * and hashing go down into the payload's own methods. clone makes shallow copies throughout.
 */
package com.bytedance.npy_student_api.v1_get_checkpoint_interaction_detail;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_NpyStudentApiGetCheckpointInteractionDetailV1 {

    @RpcKeep
    public static final class GetCheckpointInteractionDetailV1Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;
        /**
         * This is the request's only field, so equality and hash depend on it alone, and two
         * requests with null ids are equal.
         */
        @SerializedName("interaction_id")
        public String            interactionId;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetCheckpointInteractionDetailV1Request)) {
                // Any other type falls through to Object identity, which gives false here,
                // including for null.
                return super.equals(o);
            } else {
                GetCheckpointInteractionDetailV1Request request = (GetCheckpointInteractionDetailV1Request)o;
                if (this.interactionId != null) {
                    if (!this.interactionId.equals(request.interactionId)) {
                        return false;
                    }
                } else if (request.interactionId != null) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            // With one field, 31 * 0 adds nothing, so the hash is just interactionId.hashCode(),
            // or 0 when the id is null.
            result = 31 * result + (this.interactionId != null ? this.interactionId.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The only field is an immutable String, so this shallow copy can be treated as
            // independent of the original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointInteractionDetailV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;
        @SerializedName("err_no")
        public int                                errNo;

        @SerializedName("err_tips")
        public String                             errTips;

        /**
         * Without SerializedName, Gson uses the field name ts as the key unless a naming policy is
         * set.
         */
        public long                               ts;

        /**
         * Holds the payload class below, so comparing or hashing two responses calls that class's
         * equals and hashCode.
         */
        public GetCheckpointInteractionDetailData data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetCheckpointInteractionDetailV1Response)) {
                // A non-response reaches Object identity here and so gets false.
                return super.equals(o);
            } else {
                GetCheckpointInteractionDetailV1Response
                    response = (GetCheckpointInteractionDetailV1Response)o;
                if (this.errNo != response.errNo) {
                    return false;
                } else {
                    if (this.errTips != null) {
                        if (!this.errTips.equals(response.errTips)) {
                            return false;
                        }
                    } else if (response.errTips != null) {
                        return false;
                    }

                    if (this.ts != response.ts) {
                        return false;
                    } else {
                        if (this.data != null) {
                            if (!this.data.equals(response.data)) {
                                return false;
                            }
                        } else if (response.data != null) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + this.errNo;
            result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Folds the long ts as ts XOR (ts >>> 32). For example, ts 4294967296 has high word 1
            // and low word 0, which folds to 1.
            result = 31 * result + (int)(this.ts ^ this.ts >>> 32);
            result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The clone shares this response's data object, so changing fields on it affects both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class GetCheckpointInteractionDetailData implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;
        /**
         * With no SerializedName, this field is read from and written to the JSON key interaction
         * by default. It is compared through CheckpointInteraction's own equals.
         */
        public Pb_NpyApiCommon.CheckpointInteraction interaction;

        @SerializedName("next_checkpoint_id")
        public String                             nextCheckpointId;

        @SerializedName("background_name")
        public String                             backgroundName;

        /**
         * A long, so the hash folds its upper 32 bits into the lower 32 before adding it.
         */
        @SerializedName("checkpoint_order")
        public long                               checkpointOrder;

        /**
         * Compared and hashed as a plain int. No values are interpreted in this class.
         */
        @SerializedName("pass_status")
        public int                                passStatus;

        @SerializedName("student_name")
        public String                             studentName;

        @SerializedName("student_avatar")
        public String                             studentAvatar;

        /**
         * Compared and hashed through WxShareInfo's own methods, which decide whether two payloads
         * with otherwise equal fields match.
         */
        @SerializedName("wx_share_info")
        public Pb_NpyApiCommon.WxShareInfo        wxShareInfo;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GetCheckpointInteractionDetailData)) {
                // o is not this and not a payload, so Object.equals, which is identity, returns
                // false.
                return super.equals(o);
            } else {
                GetCheckpointInteractionDetailData
                    other = (GetCheckpointInteractionDetailData)o;
                // The three leading reference fields each use the null-safe pattern: two nulls
                // match, exactly one null fails, and otherwise the field's equals decides.
                if (this.interaction != null) {
                    if (!this.interaction.equals(other.interaction)) {
                        return false;
                    }
                } else if (other.interaction != null) {
                    return false;
                }

                if (this.nextCheckpointId != null) {
                    if (!this.nextCheckpointId.equals(other.nextCheckpointId)) {
                        return false;
                    }
                } else if (other.nextCheckpointId != null) {
                    return false;
                }

                if (this.backgroundName != null) {
                    if (!this.backgroundName.equals(other.backgroundName)) {
                        return false;
                    }
                } else if (other.backgroundName != null) {
                    return false;
                }

                // The two primitive fields are checked with != between the string checks.
                // Reordering would change only how soon a mismatch returns.
                if (this.checkpointOrder != other.checkpointOrder) {
                    return false;
                } else if (this.passStatus != other.passStatus) {
                    return false;
                } else {
                    if (this.studentName != null) {
                        if (!this.studentName.equals(other.studentName)) {
                            return false;
                        }
                    } else if (other.studentName != null) {
                        return false;
                    }

                    if (this.studentAvatar != null) {
                        if (!this.studentAvatar.equals(other.studentAvatar)) {
                            return false;
                        }
                    } else if (other.studentAvatar != null) {
                        return false;
                    }

                    if (this.wxShareInfo != null) {
                        if (!this.wxShareInfo.equals(other.wxShareInfo)) {
                            return false;
                        }
                    } else if (other.wxShareInfo != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds all eight fields in equals order, so equal payloads hash alike. For example,
            // with only checkpointOrder 1 and passStatus 2 set, result goes 0, 0, 0, 1, 33, 1023,
            // 31713, then 983103.
            int result = 0;
            result = 31 * result + (this.interaction != null ? this.interaction.hashCode() : 0);
            result = 31 * result + (this.nextCheckpointId != null ? this.nextCheckpointId.hashCode() : 0);
            result = 31 * result + (this.backgroundName != null ? this.backgroundName.hashCode() : 0);
            // Same long fold as ts: checkpointOrder XOR (checkpointOrder >>> 32), cast to int.
            result = 31 * result + (int)(this.checkpointOrder ^ this.checkpointOrder >>> 32);
            result = 31 * result + this.passStatus;
            result = 31 * result + (this.studentName != null ? this.studentName.hashCode() : 0);
            result = 31 * result + (this.studentAvatar != null ? this.studentAvatar.hashCode() : 0);
            result = 31 * result + (this.wxShareInfo != null ? this.wxShareInfo.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies references, so the clone shares the interaction and wxShareInfo
            // objects with the original.
            return super.clone();
        }
    }
}
