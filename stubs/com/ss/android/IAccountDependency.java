// Stand-in for the account SDK's set-up (com.ss.android): what the app hands the SDK (host, context,
// network, captcha, security and monitor hooks, flags).
package com.ss.android;

import android.content.Context;
import com.bytedance.sdk.account.IAccountNetworkApi;
import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.account.dbtring.IBdTruing;
import com.ss.android.account.sec.IAccountSec;

public interface IAccountDependency {
    String getHost();

    Context getApplicationContext();

    IAccountNetworkApi getNetworkApi();

    boolean isPrimaryFlagEnabled();

    boolean isSecondaryFlagEnabled();

    IBdTruing getBdTruing();

    IAccountSec getAccountSec();

    boolean isLocalTest();

    IMonitor getMonitor();
}
