package localbackend;

import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate;
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo;
import com.edu.classroom.base.config.ClassroomConfig;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

/** Starts the local backend before each test, points the app's network at it, and stops it after. */
public class LocalBackendRule extends ExternalResource {
    private LocalBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = LocalBackend.startAndPoint();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public LocalBackend get() {
        return backend;
    }

    /**
     * Takes the token of a class as the app's enter-classroom request does and makes its room the
     * classroom's current one (as a room screen does on entering); returns the token.
     */
    public String enterClass(String classId) {
        JsonObject request = new JsonObject();
        request.addProperty("class_id", classId);
        request.addProperty("type", 1);
        JsonObject data;
        synchronized (backend) {
            data = backend.courses.enterClassroom(request).getAsJsonObject("data");
        }
        String token = data.get("auth_token").getAsString();
        ClassroomConfig.get().setRoomId(data.get("room_id").getAsString());
        ClassroomConfig.get().setToken(token);
        return token;
    }

    /** Signs the student userId in for one test, as the app's user info holds it once signed in; signs out after. */
    public static TestRule signedIn(String userId) {
        return new ExternalResource() {
            @Override
            protected void before() {
                GlobalInfoApiDelegate.INSTANCE.saveGlobalUserInfo(new GlobalUserInfo("Amy", 0, 0, "", 0, 0, userId, false), true);
            }

            @Override
            protected void after() {
                GlobalInfoApiDelegate.INSTANCE.clearUserInfo();
            }
        };
    }
}
