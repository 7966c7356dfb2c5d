/*
 * Data holders for a goods listing exchange: the request has no fields. The response wraps an
 * error number, error text, a long ts and a struct holding a list of goods summaries, each with
 * id, name, desc, picture and an int current price. Gson maps fields to JSON keys through
 * @SerializedName, or by Java name for ts, data, name and desc. Every class's equals and hashCode
 * cover the same fields, and clone makes shallow copies that share nested structs and lists.
 */
package com.bytedance.npy_student_api.v1_mall_using_goods;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_NpyStudentApiMallUsingGoodsV1{

    /**
     * Has no instance fields, so Gson writes an instance as an empty JSON object.
     */
    @RpcKeep
    public static final class NpyV1UsingGoodsRequest implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;



        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof NpyV1UsingGoodsRequest))
                return super.equals(other);
            NpyV1UsingGoodsRequest o = (NpyV1UsingGoodsRequest) other;
            // With no fields to compare, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // A constant 0 keeps hashCode consistent with equals, since every instance equals
            // every other.
            int result = 0;
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class NpyV1UsingGoodsResponse implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;

        @SerializedName("err_no")
        public int errNo;

        @SerializedName("err_tips")
        public String errTips;

        public long ts;

        public NpyUsingGoodsListStruct data;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse))
                return super.equals(other);
            Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse o = (Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsResponse) other;
            // errNo, errTips, ts and data must all match; the data comparison delegates to
            // NpyUsingGoodsListStruct.equals, which compares the goods lists.
            if (errNo != o.errNo) {
                return false;
            }
            if (errTips != null ? !errTips.equals(o.errTips) : o.errTips != null) {
                return false;
            }
            if (ts != o.ts) {
                return false;
            }
            if (data != null ? !data.equals(o.data) : o.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + errNo;
            result = 31 * result + (errTips != null ? errTips.hashCode() : 0);
            // ts is folded to 32 bits by XORing its two halves; ts = 7 has a high half of 0, so it
            // contributes 7 unchanged.
            result = 31 * result + (int) (ts ^ (ts >>> 32));
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class NpyUsingGoodsListStruct implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;

        @SerializedName("goods_list")
        public List<Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct> goodsList;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct))
                return super.equals(other);
            Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct o = (Pb_NpyStudentApiMallUsingGoodsV1.NpyUsingGoodsListStruct) other;
            // List equality is element-wise and order-sensitive, with each pair compared by
            // NpyGoodsSummaryStruct.equals; an empty list and a null list are not equal in either
            // direction.
            if (goodsList != null ? !goodsList.equals(o.goodsList) : o.goodsList != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null goodsList hashes to 0, while an empty list hashes to 1 under the
            // List.hashCode contract, which keeps the two cases apart just as equals does.
            result = 31 * result + (goodsList != null ? goodsList.hashCode() : 0);
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class NpyGoodsSummaryStruct implements Serializable, Cloneable{
        private static final long serialVersionUID = 0L;

        @SerializedName("goods_id")
        public String goodsId;

        public String name;

        public String desc;

        @SerializedName("goods_pic")
        public String goodsPic;

        @SerializedName("current_price")
        public int currentPrice;


        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            if (!(other instanceof Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct))
                return super.equals(other);
            Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct o = (Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct) other;
            // All five fields take part: the four strings are compared null-safely and
            // currentPrice by value.
            if (goodsId != null ? !goodsId.equals(o.goodsId) : o.goodsId != null) {
                return false;
            }
            if (name != null ? !name.equals(o.name) : o.name != null) {
                return false;
            }
            if (desc != null ? !desc.equals(o.desc) : o.desc != null) {
                return false;
            }
            if (goodsPic != null ? !goodsPic.equals(o.goodsPic) : o.goodsPic != null) {
                return false;
            }
            if (currentPrice != o.currentPrice) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // The hash starts at 0 and is multiplied by 31 per field; for example, with all
            // strings null and currentPrice 5 the result is 5, since the zeros before it stay
            // zero.
            result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (desc != null ? desc.hashCode() : 0);
            result = 31 * result + (goodsPic != null ? goodsPic.hashCode() : 0);
            result = 31 * result + currentPrice;
            return result;
        }


        @Override
        public Object clone() throws CloneNotSupportedException {
            // Every field is a String or an int, so the copy shares nothing mutable with the
            // original, and changing the copy's fields leaves the original untouched.
            return super.clone();
        }
    }

}
