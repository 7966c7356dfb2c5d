// Stand-in for the sign-in token SDK's settings (named com.ss.android.token.b_2 by its caller; setters
// named a): the token refresh interval in ms, whether it is on, and the hosts it serves.
package com.ss.android.token;

import java.util.List;

public class b_2 {
    public long interval;
    public boolean enabled;
    public List<String> hosts;

    public b_2 a(long interval) {
        this.interval = interval;
        return this;
    }

    public b_2 a(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public b_2 a(List<String> hosts) {
        this.hosts = hosts;
        return this;
    }
}
