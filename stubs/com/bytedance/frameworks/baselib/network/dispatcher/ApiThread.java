// Stand-in for the network base library's API worker: start() runs run() on a thread of its own.
package com.bytedance.frameworks.baselib.network.dispatcher;

public abstract class ApiThread implements Runnable, IRequest {
    private final String name;
    private final Priority priority;

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public void start() {
        new Thread(this, name).start();
    }
}
