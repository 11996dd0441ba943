/*
 * Runs startup work on one shared, lazily built thread pool and remembers each submitted task's
 * Future so it can be cancelled later. A getInstance call must come first, because that call
 * creates the executor the static execute methods use. Runnables and Callables are tracked in
 * separate maps keyed by the task object, all guarded by the class lock of the synchronized static
 * methods. Entries leave the maps only through the cancel methods, not when a task finishes.
 */
package cn.com.jalmevan.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 线程池调用
 */

public class InitPoolManager {

    private static InitPoolManager Instance;
    /**
     * Not final: getInstance(int) overwrites both before the pool is built, so they reflect the
     * first caller's choice.
     */
    private static int CORE_POOL_SIZE = 2;
    private static int MAX_POOL_SIZE = 2;
    private static final int KEEP_ALIVE_TIME = 10;
    private static final int WORK_QUEUE_SIZE = 100;
    private static ExecutorService executor;
    /**
     * Given to the pool as its work queue, so the cancel paths can look into it and remove entries
     * directly.
     */
    private static ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
            WORK_QUEUE_SIZE);
    /**
     * Keyed by the task object, so submitting the same Runnable twice keeps only the later Future.
     */
    private static Map<Runnable, Future> taskFutures = new HashMap<Runnable, Future>();
    private static Map<Callable, Future> taskFutureCalls = new HashMap<Callable, Future>();
    // 被拒绝的任务直接丢弃
    private static final RejectedExecutionHandler handler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }
    };

    /**
     * Only the first call of either getInstance builds the pool; later calls return the same
     * instance unchanged.
     */
    public static synchronized InitPoolManager getInstance() {
        if (Instance == null) {
            Instance = new InitPoolManager();
            executor = new InitThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, handler);
        }
        return Instance;
    }

    /**
     * The size applies only if no instance exists yet. It becomes both the core and the max size,
     * and values below 1 are raised to 1: getInstance(0) or getInstance(-3) gives one thread, and
     * a later getInstance(8) changes nothing.
     */
    public static synchronized InitPoolManager getInstance(int max) {
        if (Instance == null) {
            if (max < 1) {
                max = 1;
            }
            MAX_POOL_SIZE = max;
            CORE_POOL_SIZE = max;
            Instance = new InitPoolManager();
            executor = new InitThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, handler);
        }
        return Instance;
    }

    /**
     * Returns null for a null task instead of submitting it.
     */
    public static synchronized <T> Future<T> execute(Callable<T> task) {
        if (task != null) {
            Future future = executor.submit(task);
            taskFutureCalls.put(task, future);
            return future;
        }
        return null;
    }

    public static synchronized void execute(Runnable task) {
        if (task != null) {
            Future future = executor.submit(task);
            taskFutures.put(task, future);
        }
    }

    /**
     * Submits in list order through execute(Runnable), which skips null elements.
     */
    public static synchronized void execute(List<Runnable> tasks) {
        if (tasks != null) {
            for (Runnable task : tasks) {
                execute(task);
            }
        }
    }

    // 取消线程
    public static synchronized void cancel(Runnable task) {
        if (task != null) {
            if (taskFutures.containsKey(task)) {
                cancelWorkingTask(task);
            } else {
                // 刚添加任务的时候，taskFutures被赋值肯定慢于task得到线程资源。这时需要删除的任务可能还没有被赋值进taskFutures
                // 而还在workQueue中排队中。
                cancelWaitingTask(task);
            }
        }
    }

    private static void cancelWorkingTask(Runnable task) {
        cancel(taskFutures.get(task));
    }

    /**
     * If the task is not in the queue, this falls back to its recorded Future; with none recorded,
     * cancel(Future) receives null and does nothing.
     */
    private static void cancelWaitingTask(Runnable task) {
        if (workQueue.contains(task)) {
            workQueue.remove(task);
        } else {
            cancelWorkingTask(task);
        }
    }

    // 取消全部线程
    public static synchronized void cancelAll() {
        // ArrayBlockingQueue iterators are weakly consistent, so removing entries inside this loop
        // does not throw.
        for (Runnable task : workQueue) {
            cancelWaitingTask(task);
        }
        workQueue.clear();
        // cancel(Future) removes entries from taskFutures, so iterate over a copy
        for (Runnable task : new ArrayList<Runnable>(taskFutures.keySet())) {
            cancel(taskFutures.get(task));
        }
        taskFutures.clear();
        // Iterating the key set directly works here because cancel(Future) removes entries from
        // taskFutures only, never from taskFutureCalls.
        for (Callable task : taskFutureCalls.keySet()) {
            cancel(taskFutureCalls.get(task));
        }
        taskFutureCalls.clear();
    }

    /**
     * Interrupts the task if it is running, then drops the taskFutures entry whose value is this
     * very Future, matched by identity; Callable entries stay until cancelAll clears them.
     */
    private static void cancel(Future task) {
        if (task != null) {
            task.cancel(true);
            Iterator<Runnable> it = taskFutures.keySet().iterator();
            Runnable key;
            while (it.hasNext()) {
                key = it.next();
                if (task == taskFutures.get(key)) {
                    taskFutures.remove(key);
                    break;
                }
            }
        }
    }

    /**
     * Mirrors cancel(Runnable), but looks the task up in taskFutureCalls.
     */
    public static synchronized void cancel(Callable task) {
        if (task != null) {
            if (taskFutureCalls.containsKey(task)) {
                cancelWorkingTask(task);
            } else {
                // 刚添加任务的时候，taskFutureCalls被赋值肯定慢于task得到线程资源。这时需要删除的任务可能还没有被赋值进taskFutureCalls
                // 而还在workQueue中排队中。
                cancelWaitingTask(task);
            }
        }
    }

    private static void cancelWorkingTask(Callable task) {
        cancel(taskFutureCalls.get(task));
    }

    // 取消在等待队列中的任务
    private static void cancelWaitingTask(Callable task) {
    }
}
