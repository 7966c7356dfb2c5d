package com.bytedance.lego.init.task;

/**
 * A startup task. The scheduler creates it by the class name in its TaskInfo and calls run() at
 * its point of the launch.
 */
public abstract class InitTask implements Runnable {
    @Override
    public abstract void run();
}
