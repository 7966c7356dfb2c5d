// Stand-in for the vendor's common utility library's named worker thread (com.bytedance.common.utility,
// named here as its callers name it): a plain Thread with a name.
package com.bytedance.common.utility.a;

public class c_2 extends Thread {
    public c_2(String name) { super(name); }
}
