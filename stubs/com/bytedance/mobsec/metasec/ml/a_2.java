// Stand-in for the security SDK's config (named com.bytedance.mobsec.metasec.ml.a_2 by its caller, its
// builder a_3): app id, install id, device id and a mode.
package com.bytedance.mobsec.metasec.ml;

public final class a_2 {
    public final String aid;
    public final String installId;
    public final String deviceId;
    public final int mode;

    private a_2(a_3 builder) {
        aid = builder.aid;
        installId = builder.installId;
        deviceId = builder.deviceId;
        mode = builder.mode;
    }

    public static final class a_3 {
        private final String aid;
        private String installId;
        private String deviceId;
        private int mode;

        public a_3(String aid) {
            this.aid = aid;
        }

        public a_3 c(String installId) {
            this.installId = installId;
            return this;
        }

        public a_3 b(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a_3 a(int mode) {
            this.mode = mode;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
