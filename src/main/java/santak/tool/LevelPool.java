package santak.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A fixed number of worker threads; tasks submitted to one pool run in their order.
 */
public class LevelPool {
    private ExecutorService executor;

    public LevelPool(int threads) {
        executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LevelPool");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
