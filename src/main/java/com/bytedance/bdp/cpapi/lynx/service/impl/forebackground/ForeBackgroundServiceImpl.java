/*
 * Reports the app as permanently in the foreground. Background queries always return false and
 * destruction does nothing. Each registered listener gets a single onForeground call and is not
 * kept, so it never hears of later changes.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.forebackground;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService;

public class ForeBackgroundServiceImpl extends ForeBackgroundService {

    public ForeBackgroundServiceImpl(BdpAppContext bdpAppContext) {
        super(bdpAppContext);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isBackground() {
        return false;
    }

    @Override
    public boolean isStayBackgroundOverLimitTime() {
        return false;
    }

    @Override
    public void registerForeBackgroundListener(ForeBackgroundListener foreBackgroundListener) {
        // Always reported as foreground right away
        if (foreBackgroundListener != null){
            foreBackgroundListener.onForeground();
        }
    }
}
