/*
 * Holds a set of disposables that are disposed together. add and remove use double-checked locking
 * on the volatile disposed flag: a quick check without the lock, then a recheck under this
 * object's monitor. dispose() sets the flag and detaches the set under the lock, then disposes the
 * members outside it. After that, add disposes its argument immediately and returns false. remove
 * probes the OpenHashSet's array directly instead of calling a lookup method.
 */
package disposable;

import androidx.lifecycle.t0_2;

import java.util.ArrayList;
import java.util.List;

import disposables.DisposableContainer;
import exceptions.CompositeException;
import util.ExceptionHelper;
import util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first successful add; null before then and after dispose.
     */
    public OpenHashSet<Disposable> resources;

    public volatile boolean disposed;

    //-----------------------------------< Container >----------------------------------

    @Override
    public final boolean add(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable is null");
        }

        if (!disposed) {
            synchronized (this) {
                // Rechecked under the lock because dispose may have run between the first check
                // and acquiring the monitor.
                if (!disposed) {
                    OpenHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        resources = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the argument is disposed instead
        // of being kept.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposables) {
        if (disposables == null) {
            throw new NullPointerException("disposables is null");
        }

        // Once disposed the set has been detached, so there is nothing to remove.
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = resources;
            if (set != null) {
                Object[] keys = set.d;
                int mask = set.a;
                // spread the hash code to find the slot, then probe linearly
                int hash = disposables.hashCode() * -1640531527;
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = keys[pos];
                if (current != null) {
                    if (current.equals(disposables)) {
                        set.b(pos, mask, keys);
                        return true;
                    }
                    while (true) {
                        // The index wraps by ANDing with mask, so the probe cycles through keys;
                        // reaching a null slot ends the search with false.
                        pos = pos + 1 & mask;
                        current = keys[pos];
                        if (current == null) {
                            return false;
                        }
                        if (current.equals(disposables)) {
                            set.b(pos, mask, keys);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only when this call actually removed the item, so an absent item is left
        // untouched and false is returned.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        // Fast path; the recheck under the lock ensures only one caller swaps out the set.
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        // Members are disposed after the monitor is released, so their dispose code runs without
        // holding this container's lock.
        disposeAll(set);
    }

    /**
     * Disposes every Disposable found in the array and skips null slots, continuing past failures;
     * each failure is passed to t0_2.x0 and collected. A single failure is thrown as whatever
     * ExceptionHelper.d returns for it, while two or more are wrapped together in one
     * CompositeException.
     */
    public static void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }
        List errors = null;
        Object[] array = set.d;
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    t0_2.x0(ex);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.d((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

}
