// Stand-in for the base library's collector of response headers (named com.ss.android.a.a.a.d_2 by its
// caller): keeps the headers handed to it, in order.
package com.ss.android.a.a.a;

import com.ss.android.http.message.Header;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Header> headers = new ArrayList<>();

    public void a(Header header) {
        headers.add(header);
    }
}
