package localbackend;

import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.ClassroomRetrofit;
import com.edu.classroom.base.network.GlobalRetrofitInterceptor;
import com.edu.classroom.base.network.NetworkConfig;
import com.edu.classroom.base.settings.ClassroomSettingsManager;

import org.junit.rules.ExternalResource;

/**
 * Starts the local backend and sets the classroom up over the app's own network client, whose
 * requests the backend answers; stops the backend after the test.
 */
public class ClassroomBackendRule extends ExternalResource {
    public LocalBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = LocalBackend.startAndPoint();
        NetworkConfig net = new NetworkConfig.Builder().build();
        ClassroomConfig.init(TestClassroomConfig.builder().networkConfig(net)
                .retrofit(new ClassroomRetrofit(new GlobalRetrofitInterceptor(), net)).build());
        TestClassroomConfig.initUi();
        ClassroomSettingsManager.INSTANCE.initialize();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public InClassServer inClass() {
        return backend.inClass();
    }
}
