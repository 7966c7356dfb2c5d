// Stand-in for the APM SDK's IEnsure service (com.bytedance.services.apm.api): reports a state the
// code should never reach. No implementation is registered here, so callers' null checks apply.
package com.bytedance.services.apm.api;

public interface IEnsure {
    boolean ensureNotReachHere(String message);

    boolean ensureNotReachHere(Throwable throwable, String message);

    void reportLogException(Throwable throwable);
}
