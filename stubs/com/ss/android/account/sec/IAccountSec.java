// Stand-in for the account SDK's security hook (com.ss.android.account.sec; member named a by its
// caller): sets up the security SDK.
package com.ss.android.account.sec;

import android.content.Context;

public interface IAccountSec {
    boolean a(Context context);
}
