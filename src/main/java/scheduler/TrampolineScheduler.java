/*
 * Runs work on the calling thread: direct schedules run at once, and delayed ones first sleep the
 * caller. Each worker keeps a priority queue ordered by due time, then arrival sequence. Only the
 * caller that raises wip from zero drains the queue; nested or concurrent calls just add to it.
 * Delayed worker tasks are wrapped in SleepingRunnable, which blocks the draining thread until
 * their due time.
 */
package scheduler;

import reactive.Scheduler;
import disposables.DisposableHandle;
import disposables.Disposables;
import internal.EmptyDisposable;
import helpers.ComparisonHelper;
import plugins.RxJavaPlugins;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {
    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    TrampolineScheduler() {

    }

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public DisposableHandle scheduleDirect(Runnable run) {
        // The task has finished before this returns, so the handle has nothing left to cancel.
        RxJavaPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public DisposableHandle scheduleDirectDelayed(Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay; on interrupt the flag is restored, the error
            // goes to the plugin hook and the task is skipped.
            unit.sleep(delay);
            RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    static final class TrampolineWorker extends Scheduler.Worker{

        final PriorityBlockingQueue<TimedRunnable> queue;

        /**
         * Counts enqueue calls not yet settled by the drain loop.
         */
        private final AtomicInteger wip;

        /**
         * Sequence source that breaks ties between tasks with the same due time, keeping them in
         * arrival order.
         */
        final AtomicInteger counter;

        volatile boolean disposed;

        private TrampolineWorker() {
            queue = new PriorityBlockingQueue<>();
            wip = new AtomicInteger();
            counter = new AtomicInteger();
        }

        @Override
        public DisposableHandle schedule(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public DisposableHandle schedule(Runnable run, long delay, TimeUnit unit) {
            // For example, now 1000 ms plus a 2 second delay gives a due time of 3000 ms.
            final long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        final class AppendToQueueTask implements Runnable {
            final TimedRunnable task;

            AppendToQueueTask(TimedRunnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The flag is set before removal so a task the drainer has already polled is still
                // skipped.
                task.disposed = true;
                queue.remove(task);
            }
        }

        DisposableHandle enqueue(Runnable action, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());

            queue.add(timedRunnable);

            if (wip.getAndIncrement() == 0) {

                // On an empty poll the settled count is subtracted: if two nested calls raised wip
                // to 3, the first empty poll leaves 2 and polling continues, and the next
                // subtracts 2 and exits at 0.
                int missed = 1;
                for (;;) {
                    if (disposed) {
                        // Disposal takes effect here, between tasks, by dropping everything still
                        // queued.
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    timedRunnable = queue.poll();
                    if (timedRunnable == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else {
                        // Cancelled tasks are still polled but not run.
                        if (!timedRunnable.disposed) {
                            timedRunnable.runnable.run();
                        }
                    }
                }
            } else {
                // A nested or concurrent call only queues; its handle lets the task be cancelled
                // before the drainer reaches it.
                return Disposables.fromRunnable(new AppendToQueueTask(timedRunnable));
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable runnable;

        final long execTime;

        final int sequence;

        volatile boolean disposed;

        TimedRunnable(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            // Earlier due time first; equal times fall back to the lower sequence.
            int result = ComparisonHelper.compareLong(execTime, o.execTime);
            if (result == 0) {
                return ComparisonHelper.compareInt(sequence, o.sequence);
            }
            return result;
        }
    }

    static final class SleepingRunnable implements Runnable {
        private final Runnable delegate;
        private final TrampolineWorker worker;
        private final long execTime;

        SleepingRunnable(Runnable delegate, TrampolineWorker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked both before and after sleeping, so a worker disposed during the
            // wait never runs the delegate.
            if (!worker.disposed) {
                //從worker取出現在時間
                long now =  worker.now(TimeUnit.MILLISECONDS);
                //如果執行時間大於現在時間，將執行線程執行sleep
                if (execTime > now) {
                    try {
                        // The sleep holds the draining thread, so every task queued behind this
                        // one waits too.
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }

}
