/*
 * Holds the data shapes for entering a checkpoint. EnterCheckpointV1Request carries a checkpoint
 * id, and EnterCheckpointV1Response returns err_no, err_tips and ts beside an EnterCheckpointData
 * payload with a background name, a checkpoint order and a quiz list. Gson maps each annotated
 * field to the snake_case key in its @SerializedName, and fields without one keep their Java name
 * under Gson's default naming. Every class compares and hashes by value over all its fields, so
 * the response's equals and hashCode reach into the nested payload and its quiz list. clone copies
 * only the top level.
 */
package com.bytedance.npy_student_api.v1_enter_checkpoint;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiEnterCheckpointV1 {
  @RpcKeep
  public static final class EnterCheckpointData implements Serializable, Cloneable {
    @SerializedName("background_name")
    public String backgroundName;

    @SerializedName("checkpoint_order")
    public long checkpointOrder;

    /**
     * Compared with List.equals, so two payloads match only when their quizzes are equal element
     * by element in the same order; each element match rests on CheckpointQuiz's own equals.
     */
    @SerializedName("quiz_list")
    public List<Pb_NpyApiCommon.CheckpointQuiz> quizList;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterCheckpointData)) {
            // Reached only for null or an object of another type. Object.equals is identity, which
            // was already ruled out above, so this yields false.
            return super.equals(obj);
        }
        EnterCheckpointData that = (EnterCheckpointData) obj;
        // Null-safe comparison: two null lists count as equal, but a null list and a non-null list
        // do not.
        if (this.quizList != null ? !this.quizList.equals(that.quizList) : that.quizList != null) {
            return false;
        }
        if (this.backgroundName != null ? !this.backgroundName.equals(that.backgroundName) : that.backgroundName != null) {
            return false;
        }
        if (this.checkpointOrder != that.checkpointOrder) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same three fields as equals, so equal payloads always share a hash code; a null
        // field adds 0.
        result = result * 31 + (this.quizList != null ? this.quizList.hashCode() : 0);
        result = result * 31 + (this.backgroundName != null ? this.backgroundName.hashCode() : 0);
        // Folds the long into an int by XOR of its high and low halves: for checkpointOrder
        // 4294967297 (2^32 + 1), 4294967297 ^ 1 = 2^32, whose low 32 bits give 0.
        result = result * 31 + (int) (this.checkpointOrder ^ (this.checkpointOrder >>> 32));
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so the clone shares the same quizList instance and
        // list edits through one object show in the other. The class implements Cloneable, so the
        // declared exception is not thrown here.
        return super.clone();
    }

    /**
     * A fixed id keeps Java-serialized instances readable after recompiles, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class EnterCheckpointV1Response implements Serializable, Cloneable {
    @SerializedName("err_no")
    public int errNo;

    @SerializedName("err_tips")
    public String errTips;

    public long ts;

    public EnterCheckpointData data;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterCheckpointV1Response)) {
            return super.equals(obj);
        }
        EnterCheckpointV1Response that = (EnterCheckpointV1Response) obj;
        if (this.errNo != that.errNo) {
            return false;
        }
        if (this.errTips != null ? !this.errTips.equals(that.errTips) : that.errTips != null) {
            return false;
        }
        if (this.ts != that.ts) {
            return false;
        }
        // Delegates to EnterCheckpointData.equals, so responses match only when their whole
        // payloads match, down to the quiz lists.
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
        result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
        result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow: the copy points at the same EnterCheckpointData object.
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }

  @RpcKeep
  public static final class EnterCheckpointV1Request implements Serializable, Cloneable {
    @SerializedName("checkpoint_id")
    public String checkpointId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnterCheckpointV1Request)) {
            return super.equals(obj);
        }
        EnterCheckpointV1Request that = (EnterCheckpointV1Request) obj;
        if (this.checkpointId != null ? !this.checkpointId.equals(that.checkpointId) : that.checkpointId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With a null id the hash is 0; with id "a" it is 0 * 31 + 97 = 97, the String hash of
        // "a".
        result = result * 31 + (this.checkpointId != null ? this.checkpointId.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final long serialVersionUID = 0L;
  }
}
