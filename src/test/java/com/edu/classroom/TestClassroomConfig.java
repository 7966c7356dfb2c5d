package com.edu.classroom;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.appproperty.AppProperty;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory;
import com.edu.classroom.base.network.converter.WireConverterFactory;

/** The classroom config the room, vote and courseware tests start from: app 1128, user "u1". */
public final class TestClassroomConfig {
    private TestClassroomConfig() {}

    /** The config with the classroom requests going to the given client (Wire bodies). */
    public static void init(Client client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://classroom.local")
                .client(() -> client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(WireConverterFactory.create())
                .build();
        ClassroomConfig.init(builder().retrofit(new IRetrofit() {
            @Override
            public <T> T create(Class<T> clazz) {
                return retrofit.create(clazz);
            }
        }).build());
    }

    /** The shared config's builder, for tests that add their own retrofit or environment. */
    public static ClassroomConfig.Builder builder() {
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
        return new ClassroomConfig.Builder(ApplicationProvider.getApplicationContext())
                .appProperty(app.build()).accountInfo(account.build());
    }
}
