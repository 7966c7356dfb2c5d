/*
 * Checks UploadPhotoRepoImpl against a local backend started fresh for each test and stopped
 * afterwards. The repo comes from its Dagger factory with the app's Retrofit, and the backend
 * records every upload request so the tests can compare what arrived. One upload succeeds and is
 * checked field by field; one for an unknown room must fail with the backend's error number and
 * record nothing.
 */
package com.edu.classroom.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.ApiServerException;

import edu.drariza.page.UploadPhotoRequest;
import edu.drariza.page.UploadPhotoResponse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import localbackend.LocalBackend;

import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo the teacher asked for goes to the page service, which keeps it for the room. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoRepoTest {
    private LocalBackend backend;
    private UploadPhotoRepoImpl repo;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
        // The classroom's network as the app's start set it up, which reaches the local backend.
        repo = UploadPhotoRepoImpl_Factory.create(() -> ClassroomConfig.get().getRetrofit()).get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Bridges the suspend upload: runBlocking holds the test thread until the coroutine ends, and
     * anything upload throws comes out here, which the refusal test depends on.
     */
    private UploadPhotoResponse upload(String roomId, ByteString photo, String seqId) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.upload(roomId, photo, seqId, continuation));
    }

    @Test
    public void photoReachesTheBackendForTheRoomAndPage() throws Exception {
        ByteString jpeg = ByteString.of(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});

        // seqId goes in as the string "42"; the request checked below carries it as the Long 42.
        UploadPhotoResponse answer = upload("7001", jpeg, "42");

        // The returned URI starts with photo/, then the room and the sequence id: photo/7001/42/.
        assertTrue(answer.photo_uri.startsWith("photo/7001/42/"));
        assertEquals(1, backend.photos().size());
        UploadPhotoRequest sent = backend.photos().get(0);
        assertEquals("7001", sent.room_id);
        assertEquals(Long.valueOf(42), sent.seq_id);
        // The photo bytes must arrive unchanged.
        assertEquals(jpeg, sent.photo);
    }

    @Test
    public void unknownRoomIsRefusedAsAnApiError() throws Exception {
        try {
            upload("room-none", ByteString.of((byte) 1), "7");
            // fail throws AssertionError, which is an Error, so the catch of Exception below does
            // not swallow it.
            fail("the backend refused the room");
        } catch (Exception e) {
            assertTrue(String.valueOf(e), e instanceof ApiServerException);
            assertEquals(1, ((ApiServerException) e).getErrNo());
        }
        // A refused upload leaves no recorded request.
        assertTrue(backend.photos().isEmpty());
    }
}
