package localbackend;

import org.junit.rules.ExternalResource;

/** Starts the local backend before each test, points the app's network at it, and stops it after. */
public class LocalBackendRule extends ExternalResource {
    private LocalBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = LocalBackend.startAndPoint();
    }

    public LocalBackend backend() {
        return backend;
    }

    @Override
    protected void after() {
        backend.stop();
    }
}
