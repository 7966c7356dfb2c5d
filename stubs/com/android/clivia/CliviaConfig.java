// Stand-in for the clivia list library's configuration: the executor the library runs its
// background work (list diffs) on.
package com.android.clivia;

import java.util.concurrent.Executor;

public final class CliviaConfig {
    public final Executor executor;

    private CliviaConfig(Executor executor) {
        this.executor = executor;
    }

    public static final class Builder {
        private Executor executor;

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public CliviaConfig build() {
            return new CliviaConfig(executor);
        }
    }
}
