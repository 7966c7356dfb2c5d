/*
 * Holds the data shapes for finishing a checkpoint. FinishCheckpointV1Request carries a checkpoint
 * id, a long duration and a list of quiz outcomes, and FinishCheckpointV1Response returns err_no,
 * err_tips, ts and a FinishCheckpointData payload with an interaction id. Only fields with
 * @SerializedName get snake_case keys in Gson; duration, outcomes, ts and data go under their Java
 * names by default. Each class compares and hashes by value over all its fields, so request
 * equality extends into the elements of the outcome list. clone copies only top-level references.
 */
package com.bytedance.npy_student_api.v1_finish_checkpoint;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiFinishCheckpointV1 {
  @RpcKeep
  public static final class FinishCheckpointData implements Serializable, Cloneable {
    /**
     * The only field, so it alone decides the payload's equality and hash.
     */
    @SerializedName("interaction_id")
    public String interactionId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FinishCheckpointData)) {
            // Null or another type lands here. Object.equals is identity, which was already
            // excluded above, so this returns false.
            return super.equals(obj);
        }
        FinishCheckpointData that = (FinishCheckpointData) obj;
        if (this.interactionId != null ? !this.interactionId.equals(that.interactionId) : that.interactionId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // A null id gives 0; otherwise the hash equals the id's String hash, since 0 * 31 adds
        // nothing.
        result = result * 31 + (this.interactionId != null ? this.interactionId.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class FinishCheckpointV1Response implements Serializable, Cloneable {
    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public FinishCheckpointData data;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FinishCheckpointV1Response)) {
            return super.equals(obj);
        }
        FinishCheckpointV1Response that = (FinishCheckpointV1Response) obj;
        if (this.errNo != that.errNo) {
            return false;
        }
        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }
        if (this.ts != that.ts) {
            return false;
        }
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + this.errNo;
        result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
        // Folds the long ts into an int by XOR of its two 32-bit halves before mixing it in.
        result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
        result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone and the original point at the same FinishCheckpointData.
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class FinishCheckpointV1Request implements Serializable, Cloneable {
    @SerializedName("checkpoint_id")
    public String checkpointId;

    /**
     * A plain long with no key annotation, so Gson uses "duration"; no unit or range is checked
     * here.
     */
    public long duration;

    /**
     * Compared with List.equals, so order matters and each CheckpointQuizOutcome's own equals
     * decides whether elements match. A null list equals only another null list.
     */
    public List<Pb_NpyApiCommon.CheckpointQuizOutcome> outcomes;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FinishCheckpointV1Request)) {
            return super.equals(obj);
        }
        FinishCheckpointV1Request that = (FinishCheckpointV1Request) obj;
        if (this.checkpointId != null ? !this.checkpointId.equals(that.checkpointId) : that.checkpointId != null) {
            return false;
        }
        if (this.duration != that.duration) {
            return false;
        }
        if (this.outcomes != null ? !this.outcomes.equals(that.outcomes) : that.outcomes != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (this.checkpointId != null ? this.checkpointId.hashCode() : 0);
        // For duration = 4294967296 (2^32), the shift gives 1, and 2^32 ^ 1 = 4294967297, whose
        // low 32 bits give 1.
        result = result * 31 + (int) (this.duration ^ (this.duration >>> 32));
        result = result * 31 + (this.outcomes != null ? this.outcomes.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the copy shares the outcomes list, so adding or removing outcomes through
        // either object affects both.
        return super.clone();
    }

    /**
     * A fixed id keeps Java serialization compatible across recompiles, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 0L;
  }
}
