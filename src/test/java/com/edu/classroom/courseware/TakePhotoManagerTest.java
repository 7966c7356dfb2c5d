/*
 * Tests the photo manager's response to a teacher's photo request when camera permission is
 * missing, and when a granted camera disconnects. setUp registers one front-facing shadow camera.
 * Each test builds the manager through its generated factory with a proxy upload repository, then
 * records every listener callback in order. A latch releases on the first callback. Camera opening
 * happens off the test thread, so the disconnect tests poll while triggering a disconnect on each
 * round.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.courseware.api.ITakePhotoManager;
import com.edu.classroom.courseware.helper.TakePhotoManagerImpl;
import com.edu.classroom.courseware.helper.TakePhotoManagerImpl_Factory;
import com.edu.classroom.page.api.IUploadPhotoRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The teacher asks this student for a photo, but the app may not use the camera. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoManagerTest {
    /**
     * The third argument of every upload repository call. An empty list means nothing was
     * uploaded.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Listener callbacks in arrival order. A copy-on-write list is used because callbacks may come
     * from other threads than the test's.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Released by the first callback of any kind. Later callbacks only add to the results.
     */
    private final CountDownLatch answered = new CountDownLatch(1);

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // A front-facing lens under camera id "1" gives the manager a camera to choose when it
        // opens one.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
    }

    @Test
    public void withoutCameraPermissionTheRequestIsCancelledAndNothingIsUploaded() throws Exception {
        IUploadPhotoRepo repo = (IUploadPhotoRepo) Proxy.newProxyInstance(IUploadPhotoRepo.class.getClassLoader(),
                new Class[]{IUploadPhotoRepo.class}, (p, m, a) -> {
                    // Any method called on this repository counts as an upload of its third
                    // argument.
                    uploads.add(String.valueOf(a[2]));
                    return null;
                });
        TakePhotoManagerImpl manager = TakePhotoManagerImpl_Factory
                .create(() -> repo, ApplicationProvider::getApplicationContext).provide();

        manager.startTakePhoto(true, "room1", "42", new ITakePhotoManager.TakePhotoResultListener() {
            @Override public void onStart() { answer("start"); }
            @Override public void onSuccess() { answer("success"); }
            @Override public void onFailure() { answer("failure"); }
            @Override public void onCancel() { answer("cancel"); }
        });

        // Waits up to 5 s for the first callback.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // Only the cancel callback arrives; onStart is never reported.
        assertEquals("[cancel]", results.toString());
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void aCameraThatDisconnectsIsReportedAsAFailure() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // With the permission granted, the request goes on to open the camera.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        IUploadPhotoRepo repo = (IUploadPhotoRepo) Proxy.newProxyInstance(IUploadPhotoRepo.class.getClassLoader(),
                new Class[]{IUploadPhotoRepo.class}, (p, m, a) -> null);
        TakePhotoManagerImpl manager = TakePhotoManagerImpl_Factory.create(() -> repo, () -> context).provide();

        manager.startTakePhoto(true, "room1", "42", new ITakePhotoManager.TakePhotoResultListener() {
            @Override public void onStart() { answer("start"); }
            @Override public void onSuccess() { answer("success"); }
            @Override public void onFailure() { answer("failure"); }
            @Override public void onCancel() { answer("cancel"); }
        });
        // the camera opens on the helper's thread; once it has, it is disconnected
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // The camera opens at an unknown moment on another thread, so a disconnect is triggered
        // every 10 ms, for up to 200 rounds, until a result comes in.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(cameras).triggerDisconnect();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The disconnect is reported as a single failure, with no start or success.
        assertEquals("[failure]", results.toString());
    }

    @Test
    public void onceCameraPermissionIsGrantedTheNextRequestOpensTheCamera() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        IUploadPhotoRepo repo = (IUploadPhotoRepo) Proxy.newProxyInstance(IUploadPhotoRepo.class.getClassLoader(),
                new Class[]{IUploadPhotoRepo.class}, (p, m, a) -> null);
        TakePhotoManagerImpl manager = TakePhotoManagerImpl_Factory.create(() -> repo, () -> context).provide();
        ITakePhotoManager.TakePhotoResultListener listener = new ITakePhotoManager.TakePhotoResultListener() {
            @Override public void onStart() { answer("start"); }
            @Override public void onSuccess() { answer("success"); }
            @Override public void onFailure() { answer("failure"); }
            @Override public void onCancel() { answer("cancel"); }
        };
        // The first request comes before the permission is granted, so it ends in cancel.
        manager.startTakePhoto(true, "room1", "42", listener);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // Drains anything the cancelled request posted before permission changes.
        shadowOf(Looper.getMainLooper()).idle();

        // asked again after the permission is granted, the camera opens; its disconnect shows it did
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        manager.startTakePhoto(true, "room1", "43", listener);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Waits until the second request has reported too, giving results two entries.
        for (int i = 0; i < 200 && results.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(cameras).triggerDisconnect();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The cancel from the first request precedes the failure from the second, which proves the
        // camera was opened the second time.
        assertEquals("[cancel, failure]", results.toString());
    }

    /**
     * Records the callback and releases the latch. Each listener callback in this class ends here.
     */
    private void answer(String result) {
        results.add(result);
        answered.countDown();
    }
}
