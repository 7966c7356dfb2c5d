/*
 * Single-method callback that receives one String result.
 */
package com.tt.miniapphost.callback;

public interface Callback2 {
    void accept(String result);

}
