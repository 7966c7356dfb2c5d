package com.edu.classroom;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.appproperty.AppProperty;
import com.edu.classroom.base.config.ClassroomConfig;

/** The classroom config the room, vote and courseware tests start from: app 1128, user "u1". */
public final class TestClassroomConfig {
    private TestClassroomConfig() {}

    public static void init() {
        AppProperty.Builder app = new AppProperty.Builder();
        app.setAppId(1128);
        app.setAppVersion(300);
        app.setVersionCode(30001);
        app.setAppKey("key");
        app.setFPid(425);
        app.setChannel("local_test");
        app.deviceId(() -> "did-1");
        app.installId(() -> "iid-2");
        AccountInfo.Builder account = new AccountInfo.Builder();
        account.userId(() -> "u1");
        ClassroomConfig.init(new ClassroomConfig.Builder(ApplicationProvider.getApplicationContext())
                .appProperty(app.build()).accountInfo(account.build()).build());
    }
}
