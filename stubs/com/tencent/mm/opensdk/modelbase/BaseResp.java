// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): WeChat's answer.
package com.tencent.mm.opensdk.modelbase;

/**
 * Unlike the WeChat open SDK, where BaseResp is abstract and each subclass returns its own type,
 * this stub is concrete and takes its type as a constructor argument.
 */
public class BaseResp {
    public static final String KEY_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    private final int type;
    public int errCode;
    public String errStr;
    public String transaction;

    public BaseResp(int type) { this.type = type; }

    public int getType() { return type; }
}
