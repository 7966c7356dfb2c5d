// Stand-in for TTNet's handle of a request sent (named com.bytedance.ttnet.d.d_2 by its callers), handed
// back through an out-array; its members are not called.
package com.bytedance.ttnet.d;

public interface d_2 {
}
