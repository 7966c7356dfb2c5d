/*
 * Keeps the patch list for the current process and turns it into a running MossInstance. Lists
 * arrive from loadPatches at init, from RemoteMossFetcher through the two callback methods, or
 * from a delayed main-thread retry, and each ends in applyFetchInfos. That method is synchronized
 * and defers work while an instance is still running. It reconciles the new list with
 * currentFetchInfos: it clears redirect fields of classes patched by dropped entries and carries
 * applied state over for kept ones. It then persists the list and builds a fresh MossInstance,
 * whose callbacks fan out to the registered FrankieListeners and record which patches applied.
 */
package com.bytedance.frankie;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frankie.moss.FetchInfoProvider;
import com.bytedance.frankie.moss.MossClientBuilder;
import com.bytedance.frankie.moss.MossInstance;
import com.bytedance.frankie.moss.MossListener;
import com.bytedance.frankie.moss.model.MossFetchInfo;
import com.bytedance.frankie.moss.util.MossFetchUtils;
import com.bytedance.frankie.util.ClassFieldUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;

import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * 1. 远程拉取补丁信息
 * 2. 远程 & 本地数据做 整合
 */
public class MossManager implements WeakHandler.IHandler, RemoteMossFetcher.RemoteFetchCallback {

    /**
     * Double-checked singleton; only the context passed by the first caller is kept, and contexts
     * passed later are ignored.
     */
    private static volatile MossManager instance;

    /**
     * 当前进程名
     */
    private String processName;

    /**
     * 当前moss，针对各个进程生效的moss
     */
    private volatile MossInstance moss = null;

    /**
     * 当前的补丁信息
     */
    private List<MossFetchInfo> currentFetchInfos = new ArrayList<>();

    /**
     * A plain list, guarded by synchronizing on the list itself in addListener and in every loop
     * that calls listeners.
     */
    private final List<FrankieListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed retries handled in handleMsg run on the main
     * thread.
     */
    private final WeakHandler handler;
    private Context context;

    /**
     * Carries a deferred list through Message.obj so that handleMsg can check its type before
     * applying it again.
     */
    private static class PendingFetch {
        List<MossFetchInfo> fetchInfos;
    }

    private MossManager(Context context) {
        this.context = context;
        handler = new WeakHandler(Looper.getMainLooper(), MossManager.this);
    }

    public static MossManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MossManager.class) {
                if (instance == null) {
                    instance = new MossManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载补丁到运行时
     * @param currentVersionCode 版本更新号
     * @param currentProcessName 当前进程名
     */
    public void loadPatches(final String currentVersionCode, final String currentProcessName) {
        // An empty version code or process name turns the whole load into a no-op.
        // FrankieManager.init rejects a null version code but not an empty one.
        if (context == null || TextUtils.isEmpty(currentVersionCode) || TextUtils.isEmpty(currentProcessName)) {
            return;
        }

        // Step1： 更新版本号
        processName = currentProcessName;
        MossFetchUtils.setVersionCode(currentVersionCode);

        // Step2: 获取当前进程的补丁信息
        List<MossFetchInfo> fetchInfos = MossFetchUtils.getFetchInfos(context, processName, FrankieManager.getInstance().getConfig().isSupportSubProcess());

        //Step3: 执行补丁信息加载
        boolean supportSubProcess = FrankieManager.getInstance().getConfig().isSupportSubProcess();
        // With sub-process support, every stored list is applied; otherwise
        // MossFetchUtils.shouldApply decides. The negated flag inside the parentheses is always
        // true whenever it is evaluated.
        if (supportSubProcess || (!supportSubProcess && MossFetchUtils.shouldApply(fetchInfos))) {
            applyFetchInfos(fetchInfos);
        }
    }

    public void addListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 加载FetchInfo
     * @param newFetchInfos 新的补丁信息
     */
    public synchronized void applyFetchInfos(final List<MossFetchInfo> newFetchInfos) {
        // Only null is ignored; an empty list is still processed and can clear the stored patches.
        if (newFetchInfos == null) {
            Log.d("Frankie","fetchInfos is null. just ignore it.");
            return;
        }

        // moss 正在运行时稍后重试
        if (moss != null && moss.isRunning()) {
            // While a MossInstance is running, the list is posted again as message 1000 after 3000
            // ms, and handleMsg calls back into this method. The list is therefore retried every 3
            // s until the instance stops, and currentFetchInfos stays unchanged meanwhile.
            Message msg = handler.obtainMessage(1000);
            PendingFetch fetch = new PendingFetch();
            fetch.fetchInfos = newFetchInfos;
            msg.obj = fetch;
            handler.sendMessageDelayed(msg, 3000L);
            return;
        }

        Log.d("Frankie","start Moss, newFetchInfos= " + newFetchInfos);
        try {
            MossFetchUtils.prepareFetchInfos(newFetchInfos, FrankieManager.getInstance().getConfig().isSupportSubProcess());
            // Old entries that equal no new entry lose their class redirects; matching relies on
            // MossFetchInfo.equals.
            for (MossFetchInfo currentFetchInfo : currentFetchInfos) {
                if (!newFetchInfos.contains(currentFetchInfo)) {
                    invalidateMoss(currentFetchInfo);
                }
            }

            // 沿用已加载补丁的状态
            for (MossFetchInfo mossFetchInfo : newFetchInfos) {
                // A kept entry inherits the applied flag and patched classes from its previous
                // copy, so a later invalidation still knows which classes to reset.
                for (MossFetchInfo currentFetchInfo : currentFetchInfos) {
                    if (mossFetchInfo.equals(currentFetchInfo)) {
                        mossFetchInfo.setApplied(currentFetchInfo.isApplied());
                        mossFetchInfo.setPatchedClasses(currentFetchInfo.getPatchedClasses());
                    }
                }
            }

            // Going from a non-empty list to an empty one clears the stored list and returns
            // without building a MossInstance, leaving the previous reference in moss. When both
            // lists are empty, the code goes on to save and run an empty list.
            if (!com.bytedance.common.utility.collection.CollectionUtils.isEmpty(currentFetchInfos)
                    && com.bytedance.common.utility.collection.CollectionUtils.isEmpty(newFetchInfos)) {
                currentFetchInfos = newFetchInfos;
                MossFetchUtils.clearFetchInfos(context, FrankieManager.getInstance().getConfig().isSupportSubProcess());
                return;
            }

            // Assigned and saved before the instance is built, so the stored list reflects the new
            // patches even if building or starting fails.
            currentFetchInfos = newFetchInfos;
            MossFetchUtils.saveFetchInfos(context, newFetchInfos, FrankieManager.getInstance().getConfig().isSupportSubProcess());

            // 构建moss并加载补丁
            moss = new MossInstance.MossBuilder(context)
                    .setFetchInfoProvider(new FetchInfoProvider() {
                        @Override
                        public List<MossFetchInfo> getFetchInfos() throws Exception {
                            // Returns the same list object that was just assigned to
                            // currentFetchInfos, not a copy.
                            return newFetchInfos;
                        }
                    })
                    .setClientBuilder(new MossClientBuilder() {
                        @Override
                        protected OkHttpClient createClient() {
                            // The HTTP client handed to the builder uses 60 s connect and read
                            // timeouts and retries on connection failure.
                            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
                            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
                            builder.retryOnConnectionFailure(true);
                            return builder.build();
                        }
                    })
                    .setListener(new MossListener() {
                        @Override
                        public void onFailure(int errorCode, String msg) {
                            synchronized (listeners) {
                                for(FrankieListener l : listeners) {
                                    if (l != null) {
                                        l.onFailure(errorCode, msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete(final boolean patchSucced, Patch patch) {
                            synchronized (listeners) {
                                for(FrankieListener l : listeners) {
                                    if (l != null) {
                                        l.onComplete(patchSucced, patch);
                                    }
                                }
                            }

                            // Only a successfully applied patch marks entries. Matching is by md5
                            // against currentFetchInfos at callback time, which may already be a
                            // newer list if applyFetchInfos ran again.
                            if (patch.isAppliedSuccess()) {
                                for (MossFetchInfo fetchInfo : currentFetchInfos) {
                                    if (fetchInfo.getMd5().equals(patch.getMd5())) {
                                        fetchInfo.setApplied(true);
                                        fetchInfo.setPatchedClasses(patch.getPatchedClasses());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStart(String strategy) {
                            synchronized (listeners) {
                                for(FrankieListener l : listeners) {
                                    if (l != null) {
                                        l.onStart(strategy);
                                    }
                                }
                            }
                        }
                    })
                    .setProcessName(processName)
                    .build();

            // The instance is started and then marked active. Any Throwable from building or
            // starting is logged and swallowed, with currentFetchInfos already replaced and saved.
            moss.start();
            moss.setActive(true);
            Log.d("Frankie","MossManager->moss completed. newFetchInfos= " + newFetchInfos);
        } catch (Throwable t) {
            Log.e("Frankie", "MossManager->moss failed. newFetchInfos= " + newFetchInfos, t);
        }
    }

    /**
     * 使已失效补丁所修改的类不再重定向
     * @param fetchInfo 失效的补丁信息
     */
    private void invalidateMoss(MossFetchInfo fetchInfo) {
        Log.d("Frankie","invalidateMoss: MossFetchInfo=" + fetchInfo);
        List<PatchedClassInfo> patchedClassInfos = fetchInfo.getPatchedClasses();
        // Entries never recorded as applied carry no patched classes, so there is nothing to
        // reset.
        if (com.bytedance.common.utility.collection.CollectionUtils.isEmpty(patchedClassInfos)) {
            Log.d("Frankie","invalidateMoss->MossedClasses==null");
            return;
        }
        // 将补丁类的重定向字段置null
        Class oldClass = null;
        for (PatchedClassInfo mossedClassInfo : patchedClassInfos) {
            try {
                String patchedClazzName = mossedClassInfo.patchedClassName;
                // Class names are trimmed before loading, and loading goes through the class
                // loader of PatchExecutor.
                oldClass = PatchExecutor.class.getClassLoader().loadClass(patchedClazzName.trim());

                Field[] fields = oldClass.getDeclaredFields();
                Log.d("Frankie","invalidateMoss:oldClass :" + oldClass + "     fields " + fields.length);
                // Only the first declared field whose type name equals
                // RedirectFieldNames.getRedirectTypeName() is set to null; the break stops the
                // search after it.
                for (Field field : fields) {
                    if (TextUtils.equals(field.getType().getCanonicalName(),
                            RedirectFieldNames.getRedirectTypeName())
                            && TextUtils.equals(field.getDeclaringClass()
                                    .getCanonicalName(), oldClass.getCanonicalName())) {
                        ClassFieldUtils.setStaticField(field, null);
                        Log.d("Frankie","invalidateMoss：set :" + oldClass +
                                " changeQuickRedirectField " + field.getName() + "=null");
                        break;
                    }
                }

            } catch (Throwable t) {
                // Errors are caught per class, so one class that fails to load or reset does not
                // stop the others.
                Log.e("Frankie", "invalid Moss failed! ", t);
            }
        }

    }



    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Only message 1000 is handled; it is the retry posted by applyFetchInfos.
            case 1000:
                if (msg.obj instanceof PendingFetch) {
                    applyFetchInfos(((PendingFetch) msg.obj).fetchInfos);
                }
                break;
        }
    }

    /**
     * Returns the md5 of each entry in currentFetchInfos, in list order.
     */
    public JSONArray getPatchInfos() {
        JSONArray result = new JSONArray();
        for (MossFetchInfo MossFetchInfo : currentFetchInfos) {
            result.put(MossFetchInfo.getMd5());
        }
        return result;
    }


    /**
     * 拉取远程配置
     */
    void fetchRemoteConfig() {
        // Each call starts a new fetcher thread with this manager as its callback; throttling
        // happens in FrankieManager.refreshPatches.
        RemoteMossFetcher fetcher = new RemoteMossFetcher(this);
        fetcher.start();
    }

    /**
     * 拉取远程的配置信息
     *
     * @param s 远程补丁配置
     */
    @Override
    public void onRemoteConfig(String s) {
        // Forwards the raw patch-array JSON to each listener's onFetched before the parsed list is
        // applied.
        synchronized (listeners) {
            for (FrankieListener l : listeners) {
                if (l != null) {
                    l.onFetched(s);
                }
            }
        }
    }

    /**
     * 解析远程配置信息
     * @param fetchInfos 解析后的补丁信息
     */
    @Override
    public void onFetchInfosParsed(List<MossFetchInfo> fetchInfos) {
        // Runs on the fetcher's thread. An empty list here clears the current patches through
        // applyFetchInfos.
        applyFetchInfos(fetchInfos);
    }
}
