/*
 * Checks the IResponseInterceptor taken from the service table against real answers from the local
 * backend. `equip` makes a blocking updatePendant RPC for a given pendant id. An unknown id yields
 * a business error, which onResponseHandler rejects and onHandlerFail turns into a BizException.
 * The known id p1 passes.
 */
package com.dalridex.live.network;

import android.app.Application;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1;
import com.ss.android.ex.error.BizException;
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localbackend.LocalBackend;
import localbackend.LocalBackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An RPC answered by the local backend, judged by the response interceptor the service table
 * gives the app: err_no 0 passes, a business error becomes a BizException with the server's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BizResponseInterceptorTest {
    /**
     * The rule's backend answers the updatePendant calls made by equip.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void businessErrorBecomesBizExceptionAndSuccessPasses() {
        IResponseInterceptor interceptor = ServiceManager.getService(IResponseInterceptor.class);

        Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response refused = equip("nope");
        // Rejecting the response is what routes it to onHandlerFail, which builds the exception
        // from the response's error number and text.
        assertFalse(interceptor.onResponseHandler(refused));
        BizException error = (BizException) interceptor.onHandlerFail(refused);
        // "nope" is not a pendant the backend holds, so it answers ERR_NOT_FOUND with a message
        // naming the id.
        assertEquals(Integer.valueOf(LocalBackend.ERR_NOT_FOUND), error.getErrorNo());
        assertEquals("no pendant nope", error.getErrorMsg());

        assertTrue(interceptor.onResponseHandler(equip("p1")));
    }

    /**
     * blockingFirst waits on the RPC's observable for its first response, so the test runs
     * synchronously. equipStatus 1 is sent in every request.
     */
    private static Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response equip(String id) {
        Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request request = new Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request();
        request.pendantId = id;
        request.equipStatus = 1;
        return StudentApi.updatePendant(request).blockingFirst();
    }
}
