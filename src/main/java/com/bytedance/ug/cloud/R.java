package com.bytedance.ug.cloud;

public final class R {

    public static final class string {

        public static final int app_name = 2131886156;

        private string() {}
    }
}
