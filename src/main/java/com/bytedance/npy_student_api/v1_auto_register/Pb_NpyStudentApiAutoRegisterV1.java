/*
 * Defines the JSON request and response shapes of an automatic registration call. The request
 * carries two long bounds, startNumber and endNumber, an SMS code, an app id and profile values.
 * The response holds an error number, error text, a timestamp and a RegisterData, whose list holds
 * RegisterInfo entries. Because these nest, the response's equals and hashCode recurse through
 * data into the list and then into each RegisterInfo, so each level must keep equals and hashCode
 * in agreement. Gson maps the snake_case JSON keys to the camelCase fields, and every class copies
 * itself shallowly with Object.clone.
 */
package com.bytedance.npy_student_api.v1_auto_register;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Namespace for Pb_NpyStudentApiAutoRegisterV1 */
public final class Pb_NpyStudentApiAutoRegisterV1 {

    /**
     AutoRegister 返回字段
    **/
    @RpcKeep
    public static final class RegisterInfo implements Serializable, Cloneable {
        /**
         * Java serialization checks this value against the stream. Changing it makes data written
         * earlier fail with InvalidClassException.
         */
        private static final long serialVersionUID = 0;
        
        /**  注册的手机号 **/
        @SerializedName("phone_number")
        public String phoneNumber;
        
        /**  注册的国家 **/
        public String country;
        
        /**  国家区号， 如CN: 86 **/
        @SerializedName("phone_code")
        public String phoneCode;
        
        /**  uid **/
        public String uid;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A non-RegisterInfo, or null, ends in Object.equals, an identity test that already
            // failed, so the result is false.
            if (!(o instanceof RegisterInfo)) {
                return super.equals(o);
            }
            RegisterInfo that = (RegisterInfo) o;
            // Two nulls match; null against non-null, or unequal strings, returns false. The same
            // rule covers country, phoneCode and uid.
            if (this.phoneNumber == null ? that.phoneNumber != null : this.phoneNumber.equals(that.phoneNumber) == false) {
                return false;
            }
            if (this.country == null ? that.country != null : this.country.equals(that.country) == false) {
                return false;
            }
            if (this.phoneCode == null ? that.phoneCode != null : this.phoneCode.equals(that.phoneCode) == false) {
                return false;
            }
            if (this.uid == null ? that.uid != null : this.uid.equals(that.uid) == false) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fields fold in declaration order with null as 0. Only uid = "a" gives 97, and only
            // phoneCode = "86" gives 31 * 1790 = 55490.
            int ret = 0;
            ret = 31 * ret + (this.phoneNumber == null ? 0 : this.phoneNumber.hashCode());
            ret = 31 * ret + (this.country == null ? 0 : this.country.hashCode());
            ret = 31 * ret + (this.phoneCode == null ? 0 : this.phoneCode.hashCode());
            ret = 31 * ret + (this.uid == null ? 0 : this.uid.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone shares the original's string references.
            return super.clone();
        }

    }

    /**
     返回的data字段
    **/
    @RpcKeep
    public static final class RegisterData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**  注册信息 **/
        @SerializedName("register_info")
        public List<RegisterInfo> registerInfo;

        /**
         * Equality rests on List.equals, which checks size and then each pair in order with
         * RegisterInfo.equals. The same entries in a different order are unequal, and a null list
         * matches only a null list.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof RegisterData)) {
                return super.equals(o);
            }
            RegisterData that = (RegisterData) o;
            if (this.registerInfo == null ? that.registerInfo != null : this.registerInfo.equals(that.registerInfo) == false) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int ret = 0;
            // Under the java.util.List contract, the list hash combines element hashes in order. A
            // null list gives 0 but an empty list gives 1, so the two hash differently.
            ret = 31 * ret + (this.registerInfo == null ? 0 : this.registerInfo.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares the same List object. Adding to or removing from it through either
            // object shows in both.
            return super.clone();
        }

    }

    /**
     * The response envelope: errNo and errTips carry the error, ts the time value, and data the
     * payload, which equals and hashCode walk into.
     */
    @RpcKeep
    public static final class AutoRegisterV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * As a primitive, this stays at the Java default 0 when err_no is missing from the JSON,
         * so a missing key and an explicit 0 cannot be told apart.
         */
        @SerializedName("err_no")
        public int errNo;
        
        /**  若有错误回应为对应的错误描述 **/
        @SerializedName("err_tips")
        public String errTips;
        
        /**  请求回应时间戳 **/
        public long ts;
        
        /**  返回的data信息 **/
        public RegisterData data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof AutoRegisterV1Response)) {
                return super.equals(o);
            }
            AutoRegisterV1Response that = (AutoRegisterV1Response) o;
            // Primitives errNo and ts compare by value with !=. The null-safe test is only needed
            // for errTips and data.
            if (this.errNo != that.errNo) {
                return false;
            }
            if (this.errTips == null ? that.errTips != null : this.errTips.equals(that.errTips) == false) {
                return false;
            }
            if (this.ts != that.ts) {
                return false;
            }
            if (this.data == null ? that.data != null : this.data.equals(that.data) == false) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int ret = 0;
            // An int goes into the hash directly, with no null case.
            ret = 31 * ret + this.errNo;
            ret = 31 * ret + (this.errTips == null ? 0 : this.errTips.hashCode());
            // The long is folded as high word XOR low word, like Long.hashCode. For ts = 1L << 32,
            // the XOR is 0x100000001 and the int cast keeps 1.
            ret = 31 * ret + (int) (this.ts ^ (this.ts >>> 32));
            ret = 31 * ret + (this.data == null ? 0 : this.data.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone shares the same RegisterData, and through it the same list.
            return super.clone();
        }

    }

    /**
     * Six of the nine fields are primitives: four longs and two ints. Each stays 0 when its key is
     * missing from the JSON, and each is compared with != and hashed directly.
     */
    @RpcKeep
    public static final class AutoRegisterV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**  注册手机号起始段 **/
        @SerializedName("start_number")
        public long startNumber;
        
        /**  注册手机号结束段 **/
        @SerializedName("end_number")
        public long endNumber;
        
        /**  消耗的短信验证码 **/
        @SerializedName("sms_code")
        public String smsCode;
        
        /**  注册新的应用id **/
        @SerializedName("app_id")
        public long appId;
        
        /**  昵称 **/
        public String nickname;
        
        /**  性别 **/
        public int sex;
        
        /**  生日 **/
        public long birthday;
        
        /**  头像地址 **/
        @SerializedName("avatar_uri")
        public String avatarUri;
        
        /**  年级 **/
        public int grade;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof AutoRegisterV1Request)) {
                return super.equals(o);
            }
            AutoRegisterV1Request that = (AutoRegisterV1Request) o;
            // Each primitive check returns false on the first mismatch. The string fields smsCode,
            // nickname and avatarUri use the null-safe test instead.
            if (this.startNumber != that.startNumber) {
                return false;
            }
            if (this.endNumber != that.endNumber) {
                return false;
            }
            if (this.smsCode == null ? that.smsCode != null : this.smsCode.equals(that.smsCode) == false) {
                return false;
            }
            if (this.appId != that.appId) {
                return false;
            }
            if (this.nickname == null ? that.nickname != null : this.nickname.equals(that.nickname) == false) {
                return false;
            }
            if (this.sex != that.sex) {
                return false;
            }
            if (this.birthday != that.birthday) {
                return false;
            }
            if (this.avatarUri == null ? that.avatarUri != null : this.avatarUri.equals(that.avatarUri) == false) {
                return false;
            }
            if (this.grade != that.grade) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int ret = 0;
            // Longs are folded as (int)(v ^ (v >>> 32)). For example, startNumber = 5 adds 5,
            // since its high word is 0.
            ret = 31 * ret + (int) (this.startNumber ^ (this.startNumber >>> 32));
            ret = 31 * ret + (int) (this.endNumber ^ (this.endNumber >>> 32));
            ret = 31 * ret + (this.smsCode == null ? 0 : this.smsCode.hashCode());
            ret = 31 * ret + (int) (this.appId ^ (this.appId >>> 32));
            ret = 31 * ret + (this.nickname == null ? 0 : this.nickname.hashCode());
            ret = 31 * ret + this.sex;
            ret = 31 * ret + (int) (this.birthday ^ (this.birthday >>> 32));
            ret = 31 * ret + (this.avatarUri == null ? 0 : this.avatarUri.hashCode());
            // grade is the last term and is added without multiplying, so grade = 1 alone, with
            // every other field 0 or null, hashes to 1.
            ret = 31 * ret + this.grade;
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // All fields are primitives or strings, so this shallow copy holds the same values as
            // the original.
            return super.clone();
        }

    }

}
