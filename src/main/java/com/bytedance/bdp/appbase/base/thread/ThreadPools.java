/*
 * Static accessors that return shared Scheduler singletons, each deciding where a Runnable runs:
 * on the calling thread, on the main thread, in BdpPool's default pool, in its IO pool, or through
 * its postLogic entry point. Each public accessor reads a SchedulerSupplier field, and the
 * supplier returns a static field of a holder class. Because that holder is initialized only on
 * first read, no scheduler object exists until its accessor is first called. defaults, timer and
 * backGround all end in the same BdpPool.execute call with no task type.
 */
package com.bytedance.bdp.appbase.base.thread;

import com.bytedance.bdp.appbase.base.bdptask.BdpPool;
import com.bytedance.bdp.appbase.base.bdptask.BdpTask;

@Deprecated
public class ThreadPools {

    //不换线程,直接在当前执行
    private final static SchedulerSupplier justSupplier = new JustSupplier();

    //主线程
    private final static SchedulerSupplier uiSupplier = new UiSupplier();

    //当前默认线程池
    private final static SchedulerSupplier defaultsSupplier = new DefaultsSupplier();

    //IO线程池
    private final static SchedulerSupplier longIoSupplier = new LongIoSupplier();

    //后台线程池
    private final static SchedulerSupplier backgroundSupplier = new BackgroundSupplier();

    // 业务主线程
    private final static SchedulerSupplier singleSupplier = new SingleSupplier();

    // 定时任务（实际在默认线程池执行）
    private final static SchedulerSupplier timerSupplier = new TimerSupplier();

    /**
     * 不切换线程（可用于调度简单不耗时任务）
     */
    public static Scheduler just() {
        return justSupplier.getScheduler();
    }

    /**
     * 默认线程（默认进入线程池中进行调度）
     */
    public static Scheduler defaults() {
        return defaultsSupplier.getScheduler();
    }

    /**
     * IO线程（可用于调用长时间阻塞任务）
     */
    public static Scheduler longIO() {
        return longIoSupplier.getScheduler();
    }

    /**
     * 主线程
     */
    public static Scheduler ui() {
        return uiSupplier.getScheduler();
    }

    /**
     * 后台线程
     */
    public static Scheduler backGround() {
        return backgroundSupplier.getScheduler();
    }

    /**
     * 业务主线程
     */
    public static Scheduler single() {
        return singleSupplier.getScheduler();
    }

    /**
     * 定时任务
     */
    public static Scheduler timer() {
        return timerSupplier.getScheduler();
    }

    /**
     * Each supplier is stateless and only reads its holder's static field, which triggers that
     * holder's one-time initialization on first use.
     */
    private static class JustSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return ImmediateHolder.scheduler;
        }
    }

    private static class UiSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return MainThreadHolder.scheduler;
        }
    }

    private static class DefaultsSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return DefaultHolder.scheduler;
        }
    }

    private static class TimerSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return TimerHolder.scheduler;
        }
    }

    private static class SingleSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return SingleHolder.scheduler;
        }
    }

    private static class BackgroundSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return BackgroundHolder.scheduler;
        }
    }

    private static class LongIoSupplier implements SchedulerSupplier {
        @Override
        public Scheduler getScheduler() {
            return IoHolder.scheduler;
        }
    }

    /**
     * The JVM initializes each holder class on the first read of its scheduler field, giving lazy
     * singletons without explicit locking.
     */
    private static final class ImmediateHolder {
        static final Scheduler scheduler = new ImmediateScheduler();
    }

    private static class ImmediateScheduler implements Scheduler {

        @Override
        public void execute(Runnable runnable) {
            // Runs inline on the calling thread, so when execute returns the task has finished, or
            // its exception has already propagated to the caller.
            runnable.run();
        }
    }

    private static final class DefaultHolder {
        static final Scheduler scheduler = new DefaultScheduler();
    }

    private static class DefaultScheduler implements Scheduler {

        @Override
        public void execute(Runnable runnable) {
            // No task type is passed here, unlike IoScheduler and LaunchThreadPool, which pass one
            // explicitly.
            BdpPool.execute(runnable);
        }
    }

    private static final class TimerHolder {
        static final Scheduler scheduler = new TimerScheduler();
    }

    private static class TimerScheduler implements Scheduler {
        @Override
        public void execute(Runnable runnable) {
            // This is the same call DefaultScheduler makes, so a task submitted through timer()
            // gets no delay from this scheduler.
            BdpPool.execute(runnable);
        }
    }

    private static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    private static class SingleScheduler implements Scheduler {
        @Override
        public void execute(Runnable runnable) {
            // This is the only scheduler in this class that goes through BdpPool.postLogic instead
            // of execute.
            BdpPool.postLogic(runnable);
        }
    }

    private static final class BackgroundHolder {
        static final Scheduler scheduler = new BackgroundScheduler();
    }

    private static class BackgroundScheduler implements Scheduler {
        @Override
        public void execute(Runnable runnable) {
            BdpPool.execute(runnable);
        }
    }

    private static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    private static class IoScheduler implements Scheduler {

        @Override
        public void execute(Runnable runnable) {
            // This is the only scheduler in this class that tags its task as TaskType.IO.
            BdpPool.execute(BdpTask.TaskType.IO, runnable);
        }
    }

    /**
     * 投递到主线程执行
     */
    static class MainThreadScheduler implements Scheduler {

        /**
         * Unlike the other schedulers, this one is package-private rather than private, so other
         * classes in this package can also construct it.
         */
        @Override
        public void execute(Runnable runnable) {
            BdpPool.runOnMain(runnable);
        }
    }

    private static final class MainThreadHolder {
        static final Scheduler scheduler = new MainThreadScheduler();
    }

}
