/*
 * Dispatches events to the consumers registered for the event's class, each consumer running on
 * the executor it was registered with. Events published before a() is called are held in the queue
 * b. a() swaps that queue out once and replays it, and from then on a(event) delivers immediately.
 * Registration and the queue swap are synchronized on this object, while deliveries run outside
 * the lock.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.s;
import com.google.firebase.a.a_2;
import com.google.firebase.a.b_2;
import com.google.firebase.a.c_2;
import com.google.firebase.a.d_2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements c_2, d_2 {
    /**
     * Keyed by event class, with consumers as the inner keys, so registering the same consumer
     * again for a class only replaces its executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<b_2<Object>, Executor>> a = new HashMap();
    private Queue<a_2<?>> b = new ArrayDeque();
    private final Executor c;

    o(Executor executor) {
        this.c = executor;
    }

    @Override
    public <T> void a(Class<T> cls, b_2<? super T> consumer) {
        a(cls, this.c, consumer);
    }

    @Override
    public synchronized <T> void a(Class<T> cls, Executor executor, b_2<? super T> consumer) {
        s.a(cls);
        s.a(consumer);
        s.a(executor);
        if (!this.a.containsKey(cls)) {
            this.a.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.a.get(cls)).put(consumer, executor);
    }

    private synchronized Set<Map.Entry<b_2<Object>, Executor>> b(a_2<?> event) {
        ConcurrentHashMap<b_2<Object>, Executor> handlers = (ConcurrentHashMap) this.a.get(event.a());
        if (handlers == null) {
            return Collections.emptySet();
        }
        // This is the concurrent map's live entry view, so a(event) can iterate it outside the
        // lock while registrations continue; an event class with no consumers gets an empty set
        // and is dropped.
        return handlers.entrySet();
    }

    // Delivers the events queued so far; later events are delivered right away.
    final void a() {
        Queue queue;
        synchronized (this) {
            if (this.b != null) {
                queue = this.b;
                // Setting b to null before replaying makes each a(event) call below dispatch
                // instead of appending back into the queue being iterated. A second call to a()
                // finds null and does nothing.
                this.b = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                a((a_2) it.next());
            }
        }
    }

    public void a(a_2<?> event) {
        s.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        for (Map.Entry<b_2<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(() -> ((b_2) entry.getKey()).a(event));
        }
    }
}
