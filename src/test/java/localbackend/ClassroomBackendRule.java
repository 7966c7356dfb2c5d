package localbackend;

import org.junit.rules.ExternalResource;

/**
 * Starts the local backend, which the classroom that the app set up at its start then reaches
 * through the app's own network client, and stops it after the test.
 */
public class ClassroomBackendRule extends ExternalResource {
    public LocalBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = LocalBackend.startAndPoint();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public InClassServer inClass() {
        return backend.inClass();
    }
}
