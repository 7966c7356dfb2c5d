package com.bytedance.frankie;

public final class R {

    public static final class string {

        public static final int app_name= 0x7f12004c;
        public static final int hours_ago= 0x7f1201a4;
        public static final int just_now= 0x7f1201af;
        public static final int minutes_ago= 0x7f1201e3;

        private string() {}
    }
}
