/*
 * Gson-mapped request and response models for preloading classes. A request carries a preload type
 * plus separate lists of class ids and lesson ids. The response wraps an error number, error tips,
 * ts and a data object. That data object lists entries of class id, lesson id and a list of
 * Pb_NpyApiCommon.PreloadModule items. Each class compares and hashes its fields in declaration
 * order, so response equality reaches through the nested lists down to each PreloadModule's own
 * equals.
 */
package com.bytedance.npy_student_api.v1_preload_class_list;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiPreloadClassListV1 {
    @RpcKeep
    public static final class PreloadClassListV1Request implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("preload_class_type")
        public int preloadClassType;

        /**
         * classIds and lessonIds are independent lists, and nothing in this class ties their
         * lengths or positions together.
         */
        @SerializedName("class_ids")
        public List<String> classIds;

        @SerializedName("lesson_ids")
        public List<String> lessonIds;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PreloadClassListV1Request)) {
                return super.equals(obj);
            }
            PreloadClassListV1Request that = (PreloadClassListV1Request) obj;
            if (preloadClassType != that.preloadClassType) {
                return false;
            }
            // List.equals is order-sensitive, so the same ids in a different order make two
            // requests unequal.
            if (classIds == null ? that.classIds != null : !classIds.equals(that.classIds)) {
                return false;
            }
            if (lessonIds == null ? that.lessonIds != null : !lessonIds.equals(that.lessonIds)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + preloadClassType;
            // Order also changes the hash, matching equals; a null list adds 0, while an empty
            // list adds its List.hashCode of 1.
            result = 31 * result + (classIds != null ? classIds.hashCode() : 0);
            result = 31 * result + (lessonIds != null ? lessonIds.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadClassData implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("class_id")
        public String classId;

        @SerializedName("lesson_id")
        public String lessonId;

        /**
         * Equality and hashing of the elements rely entirely on Pb_NpyApiCommon.PreloadModule's
         * own equals and hashCode.
         */
        @SerializedName("module_list")
        public List<Pb_NpyApiCommon.PreloadModule> moduleList;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PreloadClassData)) {
                return super.equals(obj);
            }
            PreloadClassData that = (PreloadClassData) obj;
            if (classId == null ? that.classId != null : !classId.equals(that.classId)) {
                return false;
            }
            if (lessonId == null ? that.lessonId != null : !lessonId.equals(that.lessonId)) {
                return false;
            }
            if (moduleList == null ? that.moduleList != null : !moduleList.equals(that.moduleList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // For example, null classId, null lessonId and an empty moduleList give 0, then 0,
            // then 31*0+1 = 1.
            result = 31 * result + (classId != null ? classId.hashCode() : 0);
            result = 31 * result + (lessonId != null ? lessonId.hashCode() : 0);
            result = 31 * result + (moduleList != null ? moduleList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadClassListData implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        /**
         * Each element is compared and hashed through PreloadClassData's methods, in list order.
         */
        @SerializedName("class_list")
        public List<PreloadClassData> classList;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PreloadClassListData)) {
                return super.equals(obj);
            }
            PreloadClassListData that = (PreloadClassListData) obj;
            if (classList == null ? that.classList != null : !classList.equals(that.classList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (classList != null ? classList.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class PreloadClassListV1Response implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        /**
         * Unannotated, so Gson reads and writes it under the key data; null is allowed and
         * compares equal only to null.
         */
        public PreloadClassListData data;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PreloadClassListV1Response)) {
                return super.equals(obj);
            }
            PreloadClassListV1Response that = (PreloadClassListV1Response) obj;
            if (errNo != that.errNo) {
                return false;
            }
            if (errTips == null ? that.errTips != null : !errTips.equals(that.errTips)) {
                return false;
            }
            if (ts != that.ts) {
                return false;
            }
            if (data == null ? that.data != null : !data.equals(that.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
            result = 31 * result + (int) (ts ^ (ts >>> 32));
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies field values only, so the clone shares data, its class list and
            // every PreloadModule with the original.
            return super.clone();
        }
    }

}
