/*
 * Holds three nested data classes whose string fields describe an API method, the parts of a
 * response and the parts of a request. Each class compares itself field by field, and its hash
 * uses the same fields in the same order, so the two always agree. Each class copies itself with
 * Object.clone. The classes share no state and need no call order. Gson binds httpCode and rawBody
 * to the keys http_code and raw_body, and matches every other field by its own name.
 */
package com.bytedance.npy_api_common.pb_annotation;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Namespace for Pb_Annotation */
public final class Pb_Annotation {

    /**
     * Carries seven string fields, get through delete, that equals, hashCode and clone all handle
     * in declaration order.
     */
    @RpcKeep
    public static final class ByteApiMethod implements Serializable, Cloneable {
        /**
         * Java serialization checks this value against the one in the stream. Changing it makes
         * instances serialized earlier fail to read with InvalidClassException.
         */
        private static final long serialVersionUID = 0;
        
        /**  GET方法 **/
        public String get;
        
        /**  POST方法 **/
        public String post;
        
        /**  序列化方法 **/
        public String serializer;
        
        /**  参数 **/
        public String param;
        
        /**  Base Url **/
        public String baseurl;
        
        /**  put method **/
        public String put;
        
        /**  delete method **/
        public String delete;

        @Override
        public boolean equals(Object o) {
            // Identity shortcut: an object always equals itself, so no fields are read.
            if (o == this) {
                return true;
            }
            if (!(o instanceof ByteApiMethod)) {
                // Anything that is not a ByteApiMethod, including null, falls to Object.equals.
                // That is an identity test, which already failed above, so the result is false.
                return super.equals(o);
            }
            ByteApiMethod that = (ByteApiMethod) o;
            // Null-safe test repeated for every field: two nulls match, but a null against a
            // non-null, or two different strings, ends the check with false.
            if (this.get == null ? that.get != null : this.get.equals(that.get) == false) {
                return false;
            }
            if (this.post == null ? that.post != null : this.post.equals(that.post) == false) {
                return false;
            }
            if (this.serializer == null ? that.serializer != null : this.serializer.equals(that.serializer) == false) {
                return false;
            }
            if (this.param == null ? that.param != null : this.param.equals(that.param) == false) {
                return false;
            }
            if (this.baseurl == null ? that.baseurl != null : this.baseurl.equals(that.baseurl) == false) {
                return false;
            }
            if (this.put == null ? that.put != null : this.put.equals(that.put) == false) {
                return false;
            }
            if (this.delete == null ? that.delete != null : this.delete.equals(that.delete) == false) {
                return false;
            }
            // Reached only when all seven fields matched.
            return true;
        }

        @Override
        public int hashCode() {
            // Each field is folded in declaration order as ret = 31 * ret + fieldHash, with null
            // counting as 0, so an all-null instance hashes to 0.
            int ret = 0;
            ret = 31 * ret + (this.get == null ? 0 : this.get.hashCode());
            ret = 31 * ret + (this.post == null ? 0 : this.post.hashCode());
            ret = 31 * ret + (this.serializer == null ? 0 : this.serializer.hashCode());
            ret = 31 * ret + (this.param == null ? 0 : this.param.hashCode());
            ret = 31 * ret + (this.baseurl == null ? 0 : this.baseurl.hashCode());
            ret = 31 * ret + (this.put == null ? 0 : this.put.hashCode());
            // The last field is multiplied the fewest times. Only delete = "a" gives 97, while
            // only put = "a" gives 31 * 97 = 3007.
            ret = 31 * ret + (this.delete == null ? 0 : this.delete.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The class is Cloneable, so Object.clone does not throw here. The copy is shallow,
            // and both objects point to the same strings.
            return super.clone();
        }

    }

    @RpcKeep
    public static final class ByteApiResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**  返回头 **/
        public String header;
        
        /**  返回值 **/
        public String body;
        
        /**  状态码 **/
        @SerializedName("http_code")
        public String httpCode;
        
        /**
         * Has no doc comment, yet it counts in equals and hashCode like the other three fields.
         */
        public String none;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A non-ByteApiResponse, or null, ends in Object.equals, which returns false because
            // identity already failed.
            if (!(o instanceof ByteApiResponse)) {
                return super.equals(o);
            }
            ByteApiResponse that = (ByteApiResponse) o;
            if (this.header == null ? that.header != null : this.header.equals(that.header) == false) {
                return false;
            }
            if (this.body == null ? that.body != null : this.body.equals(that.body) == false) {
                return false;
            }
            if (this.httpCode == null ? that.httpCode != null : this.httpCode.equals(that.httpCode) == false) {
                return false;
            }
            if (this.none == null ? that.none != null : this.none.equals(that.none) == false) {
                return false;
            }
            // Reached only after header, body, httpCode and none all matched under the null-safe
            // rule.
            return true;
        }

        @Override
        public int hashCode() {
            // Four fields are folded. Only none = "a" gives 97, and only header = "a" gives 97 *
            // 31^3 = 2889727.
            int ret = 0;
            ret = 31 * ret + (this.header == null ? 0 : this.header.hashCode());
            ret = 31 * ret + (this.body == null ? 0 : this.body.hashCode());
            ret = 31 * ret + (this.httpCode == null ? 0 : this.httpCode.hashCode());
            ret = 31 * ret + (this.none == null ? 0 : this.none.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone holds the same string references.
            return super.clone();
        }

    }

    /**
     * Seven string fields, in the same order in equals, hashCode and the field list. Keep that
     * order in step when adding a field.
     */
    @RpcKeep
    public static final class ByteApiRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        
        /**
         * Gson reads and writes this field under the JSON key raw_body. The other fields use their
         * own names as keys.
         */
        @SerializedName("raw_body")
        public String rawBody;
        
        /**  params **/
        public String query;
        
        /**  header **/
        public String header;
        
        /**  cookie **/
        public String cookie;
        
        /**  body **/
        public String body;
        
        /**  vd **/
        public String vd;
        
        /**  path params **/
        public String path;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ByteApiRequest)) {
                // A non-ByteApiRequest, or null, ends in Object.equals and so returns false.
                return super.equals(o);
            }
            ByteApiRequest that = (ByteApiRequest) o;
            if (this.rawBody == null ? that.rawBody != null : this.rawBody.equals(that.rawBody) == false) {
                return false;
            }
            if (this.query == null ? that.query != null : this.query.equals(that.query) == false) {
                return false;
            }
            if (this.header == null ? that.header != null : this.header.equals(that.header) == false) {
                return false;
            }
            if (this.cookie == null ? that.cookie != null : this.cookie.equals(that.cookie) == false) {
                return false;
            }
            if (this.body == null ? that.body != null : this.body.equals(that.body) == false) {
                return false;
            }
            if (this.vd == null ? that.vd != null : this.vd.equals(that.vd) == false) {
                return false;
            }
            // The path comparison is the last; returning true below needs every field matched.
            if (this.path == null ? that.path != null : this.path.equals(that.path) == false) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int ret = 0;
            // rawBody goes in first and so is multiplied by 31 six more times. Only path = "a"
            // hashes to 97.
            ret = 31 * ret + (this.rawBody == null ? 0 : this.rawBody.hashCode());
            ret = 31 * ret + (this.query == null ? 0 : this.query.hashCode());
            ret = 31 * ret + (this.header == null ? 0 : this.header.hashCode());
            ret = 31 * ret + (this.cookie == null ? 0 : this.cookie.hashCode());
            ret = 31 * ret + (this.body == null ? 0 : this.body.hashCode());
            ret = 31 * ret + (this.vd == null ? 0 : this.vd.hashCode());
            ret = 31 * ret + (this.path == null ? 0 : this.path.hashCode());
            return ret;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Only string references are copied, which leaves both objects with the same values.
            return super.clone();
        }

    }

}
