/*
 * Runs the app's RPC setup once, then calls updatePendant against a local backend started per
 * test. Results are read from a view model's state and from Robolectric's captured log. setUp
 * starts the backend and, on the first test only, runs the InitRpcTaskHook's before, build, init
 * and after steps in that order. `update` issues the call through executeSafe and polls the
 * PendantState until its Async is complete. `log` flattens ShadowLog into "level tag message"
 * lines for the log assertions.
 */
package com.dalridex.live.network;

import android.app.Application;

import com.airbnb.mvrx.Async;
import com.airbnb.mvrx.Fail;
import com.airbnb.mvrx.MvRxState;
import com.airbnb.mvrx.StateContainerKt;
import com.airbnb.mvrx.Success;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1;
import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
import com.ss.android.ex.error.BizException;
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel;
import com.ss.android.init.tasks.InitRpcTaskHook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The RPC client set up as the app's start does (its InitRpcTaskHook from the service table), a
 * call to the local backend, and its answer mapped by the response interceptor into a view model's
 * state. What the app logs is read from android.util.Log, where the app's log service (reached
 * through LogDelegator, which keeps the first service it finds) writes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcLayerTest {
    /**
     * This is static so RpcService.init and the hook run once for all the tests in the class, not
     * once per test.
     */
    private static boolean rpcReady;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, started and pointed to here and stopped in tearDown.
        backend = LocalBackend.startAndPoint();
        if (!rpcReady) {
            InitRpcTaskHook hook = ServiceManager.getService(InitRpcTaskHook.class);
            RpcConfig.Builder builder = new RpcConfig.Builder();
            // The hook configures the builder before RpcService.init and finishes its setup in
            // after, once the service exists. This is the order the app's start uses.
            hook.before(builder);
            RpcService.init(builder.build());
            hook.after();
            rpcReady = true;
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void businessErrorBecomesAFailWithTheServersMessage() throws Exception {
        Async<?> refused = update("nope");
        assertTrue(refused instanceof Fail);
        BizException error = (BizException) ((Fail<?>) refused).getError();
        assertEquals(Integer.valueOf(LocalBackend.ERR_NOT_FOUND), error.getErrorNo());
        assertEquals("no pendant nope", error.getErrorMsg());

        Async<?> done = update("p1");
        assertTrue(done instanceof Success);
        // The preHandle line for updatePendant shows the call went through the app's interceptors.
        // The whole log is the failure message so a miss can be diagnosed.
        assertTrue(log(), log().contains("preHandle method: updatePendant"));
    }

    @Test
    public void unreachableBackendIsReportedAndFails() throws Exception {
        // Stopping the backend first makes the connection fail. That surfaces as a BizException
        // with error number -1 and an error-level log line from GlobalRpcInterceptor.
        backend.stop();
        Async<?> result = update("p1");
        assertEquals(Integer.valueOf(-1), ((BizException) ((Fail<?>) result).getError()).getErrorNo());
        assertTrue(log(), log().contains("E GlobalRpcInterceptor method: updatePendant"));
    }

    /**
     * A fresh view model is used for each call, so an earlier result can't be read. Polling runs
     * up to 200 rounds of 20 ms, about 4 s.
     */
    private static Async<?> update(String pendantId) throws InterruptedException {
        PendantViewModel viewModel = new PendantViewModel();
        Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request request = new Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request();
        request.pendantId = pendantId;
        request.equipStatus = 1;
        // The reducer ignores the old state and stores each Async the call produces, from loading
        // through to Success or Fail.
        viewModel.executeSafe(StudentApi.updatePendant(request), (state, async) -> new PendantState(async));
        for (int i = 0; i < 200; i++) {
            Async<?> now = StateContainerKt.withState(viewModel, state -> state.result);
            // The result is null until the first update, and incomplete while loading. Only a
            // Success or Fail ends the wait.
            if (now != null && now.getComplete()) return now;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer");
    }

    /**
     * This is the view model's state: the latest Async of the one pendant call.
     */
    public static final class PendantState implements MvRxState {
        final Async<?> result;

        public PendantState(Async<?> result) {
            this.result = result;
        }
    }

    static final class PendantViewModel extends BaseMvRxViewModel<PendantState> {
        PendantViewModel() {
            // The initial state holds a null result, which the polling loop in update treats as
            // not yet answered.
            super(new PendantState(null), false);
        }
    }

    /** What the app logged in this test, one line a call ("D tag message"). */
    private static String log() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // item.type is an android.util.Log priority, from VERBOSE (2) to ASSERT (7), so
            // subtracting 2 indexes the level letter. For example, ERROR (6) gives index 4, which
            // is 'E'.
            lines.append("VDIWEA".charAt(item.type - 2)).append(' ').append(item.tag).append(' ').append(item.msg).append('\n');
        }
        return lines.toString();
    }
}
