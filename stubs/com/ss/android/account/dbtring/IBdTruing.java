// Stand-in for the account SDK's captcha hook (com.ss.android.account.dbtring; members named as its
// callers name them): set-up, showing a verification for an error, and the verification's outcome a_3.
package com.ss.android.account.dbtring;

import android.content.Context;

public interface IBdTruing {
    boolean a(Context context);

    void a(int errorCode, String message, a_3 callback);

    boolean a();

    interface a_3 {
        void a();

        void b();
    }
}
