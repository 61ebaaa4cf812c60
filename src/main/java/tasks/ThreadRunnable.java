package tasks;

/**
 * Starts the thread it holds (kind 2, the only one).
 */
public final class ThreadRunnable implements Runnable {
    public final Thread thread;

    public ThreadRunnable(int kind, Thread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.start();
    }
}
