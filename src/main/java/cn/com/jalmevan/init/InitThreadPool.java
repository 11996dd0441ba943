/*
 * Thread pool for init tasks. It passes every setting to ThreadPoolExecutor unchanged and only
 * supplies its own thread factory, which names threads init-pool-1, init-pool-2 and so on, in the
 * order they are created.
 */
package cn.com.jalmevan.init;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 初始化任务用的线程池，线程以init-pool-N命名
 */
public class InitThreadPool extends ThreadPoolExecutor {

    public InitThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new ThreadFactory() {
            // One counter is shared by every thread this pool creates, and incrementAndGet keeps
            // names unique even under concurrent creation.
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "init-pool-" + count.incrementAndGet());
            }
        }, handler);
    }
}
