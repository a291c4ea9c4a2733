/*
 * Disposable that runs its Runnable at most once; getAndSet(null) lets only one of several racing
 * dispose callers obtain and run it.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    public RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            Runnable run = getAndSet(null);
            if (run != null) {
                run.run();
            }
        }
    }

    @Override
    public final String toString() {
        // Reports disposed=true once the reference has been cleared.
        return new StringBuilder().append("RunnableDisposable(disposed=").append(get() == null).append(", ").append(get()).append(")").toString();
    }

}
