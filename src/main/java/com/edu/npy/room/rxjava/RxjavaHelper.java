/*
 * Builds one shared thread pool when the class loads, sized by device memory, and exposes it
 * through getExecutor. createExecutor reads the total memory in GB from AppUtil.getTotalMemory. It
 * then picks a maximum of 200, 300 or 400 threads and names the threads through an IoThreadFactory
 * given a matching tier label.
 */
package com.edu.npy.room.rxjava;

import com.bytedance.common.utility.Logger;
import com.edu.npy.room.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类摘要：rxjava 使用的线程池
 */
public class RxjavaHelper {
   public static ChangeQuickRedirect patchRedirect;

    /**
     * createExecutor both assigns executor and returns it, so this field ends up holding the same
     * pool either way.
     */
    private static ExecutorService executor = createExecutor();

    private static ExecutorService createExecutor() {
       PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 16080);
       if (proxy.isSupported) {
          return (ExecutorService) proxy.result;
       }
        float totalMem = 0;
        try {
            // A result of Unavailable makes parseFloat throw; the catch leaves totalMem at 0,
            // which selects the 200-thread tier.
            totalMem = Float.parseFloat(AppUtil.getTotalMemory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("RxjavaHelper", "system total memory size is " + totalMem + "G");
        // The thresholds are strict: 3.7 picks 400 threads with label 4G, and 2.5 picks 300
        // threads with label 3G. Exactly 3.0 or 2.0 drops to the next lower tier.
        if (totalMem > 3.0f) {
            executor = new ThreadPoolExecutorPro(0, 400, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new IoThreadFactory("4G"));
        } else if (totalMem > 2.0f) {
            executor = new ThreadPoolExecutorPro(0, 300, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new IoThreadFactory("3G"));
        } else {
            executor = new ThreadPoolExecutorPro(0, 200, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new IoThreadFactory("2G"));
        }
        ExecutorService executorService = executor;
        if (executorService != null) {
            ((ThreadPoolExecutorPro) executorService).allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public static Executor getExecutor() {
        return executor;
    }

    private static class IoThreadFactory implements ThreadFactory {
      public static ChangeQuickRedirect patchRedirect;
        /**
         * This counter is static, so the pool number in thread names counts every factory created
         * in the process.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        IoThreadFactory(String tier) {
            SecurityManager s = System.getSecurityManager();
            // With a SecurityManager its thread group is used; otherwise the group of the thread
            // creating the factory.
            this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            StringBuilder sb = new StringBuilder();
            sb.append("rx-");
            sb.append(tier);
            sb.append("-io-");
            sb.append(poolNumber.getAndIncrement());
            sb.append("-thread-");
            this.namePrefix = sb.toString();
        }

        public Thread newThread(Runnable r) {
           PatchProxyResult proxy = PatchProxy.proxy(new Object[]{r}, this, patchRedirect, false, 16082);
           if (proxy.isSupported) {
              return (Thread) proxy.result;
           }
            // Names read like rx-4G-io-1-thread-1, and a stack size of 0 lets the JVM choose its
            // default.
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from their creator, so both are reset
            // to keep pool threads non-daemon at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
