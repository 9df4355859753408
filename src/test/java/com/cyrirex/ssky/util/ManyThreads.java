/*
 * Runs one Task on a fixed pool with one thread per task and returns the sum of their int results.
 * Each task gets its index from 0 to threads-1, so it can pick its own inputs.
 */
package com.cyrirex.ssky.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one task on several threads at once and adds up what they return, such as a count of
 * wrong results.
 */
public class ManyThreads {

    public interface Task {
        int run(int thread) throws Exception;
    }

    /**
     * Every future is submitted before any is read, so all tasks run at once. A task failure
     * reaches the caller as ExecutionException from get, and the finally still shuts the pool
     * down.
     */
    public static int sum(int threads, Task task) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        try {
            List<Future<Integer>> results = new ArrayList<Future<Integer>>();
            for (int t = 0; t < threads; t++) {
                final int thread = t;
                results.add(pool.submit(() -> task.run(thread)));
            }
            int sum = 0;
            for (Future<Integer> result : results) {
                sum += result.get();
            }
            return sum;
        } finally {
            pool.shutdown();
        }
    }
}
