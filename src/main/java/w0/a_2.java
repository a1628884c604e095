/*
 * Keeps weakly held p_2 values per key in a map. Each value is wrapped in a c_2 WeakReference
 * registered on one ReferenceQueue. A task started by the constructor blocks on that queue and
 * passes each collected reference to c. c drops the map entry and, if a v_2 was kept, wraps it in
 * a new p_2 for the listener set through f. e treats a cleared reference found during lookup the
 * same way. f must run before any kept value is cleaned, because c calls the stored listener.
 */
package w0;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class a_2 {

  /**
   * Guarded by this; each read or write of it happens under the lock.
   */
  final Map<u0.f_2, c_2> c = new HashMap<>();
  private final ReferenceQueue<p_2<?>> d = new ReferenceQueue<>();


  private p_2.a_2 e;
  private final boolean a;

  private final Executor b;
  private volatile boolean f;

  a_2(boolean isActiveResourceRetentionAllowed) {
    this(
        isActiveResourceRetentionAllowed,
        Executors.newSingleThreadExecutor(new a_2$a()));

  }

  a_2(boolean isActiveResourceRetentionAllowed, Executor monitorExecutor) {
    this.a = isActiveResourceRetentionAllowed;
    this.b = monitorExecutor;

    monitorExecutor.execute(
        new Runnable() {
          @Override
          public void run() {
            b();
          }
        });
  }

  synchronized void a(u0.f_2 key, p_2<?> resource) {
    c_2 toPut =
        new c_2(key, resource, d, a);

    // a() on the replaced entry drops its kept value and clears it, so c later finds nothing to
    // hand on for it.
    c_2 removed = c.put(key, toPut);
    if (removed != null) {
      removed.a();
    }
  }

  synchronized void d(u0.f_2 key) {
    c_2 removed = c.remove(key);
    if (removed != null) {
      removed.a();
    }
  }

  /**
   * Returns null for an unknown key. Returns null too when the referent was collected, after that
   * entry is cleaned up at once.
   */
  synchronized p_2<?> e(u0.f_2 key) {
    c_2 activeRef = c.get(key);
    if (activeRef == null) {
      return null;
    }

    p_2<?> active = activeRef.get();
    if (active == null) {
      c(activeRef);
    }
    return active;
  }

  // Blocks on the reference queue and cleans up entries whose referents were collected.
  void b() {
    while (!f) {
      try {
        c_2 ref = (c_2) d.remove();
        c(ref);
      } catch (InterruptedException e) {
        // Restores the interrupt status instead of losing it.
        Thread.currentThread().interrupt();
      }
    }
  }

  @SuppressWarnings("unchecked")
  void c(c_2 ref) {
    v_2<?> resource;
    synchronized (this) {
      // The entry leaves the map first, whether or not the listener is called afterwards.
      c.remove(ref.a);

      if (!ref.b) {
        return;
      }
      resource = ref.c;
      if (resource == null) {
        return;
      }
    }
    // The new p_2 is built and handed to the listener outside the lock.
    p_2<?> newResource =
        new p_2<Object>(
            (v_2<Object>) resource, true , false , ref.a, e);
    e.a(ref.a, newResource);
  }

  /**
   * Takes the listener's monitor before this one.
   */
  void f(p_2.a_2 listener) {
    synchronized (listener) {
      synchronized (this) {
        this.e = listener;
      }
    }
  }

  static final class c_2 extends WeakReference<p_2<?>> {
    final u0.f_2 a;
    final boolean b;

    v_2<?> c;

    c_2(
        u0.f_2 key,
        p_2<?> referent,
        ReferenceQueue<? super p_2<?>> queue,
        boolean isActiveResourceRetentionAllowed) {
      super(referent, queue);
      this.a = p1.j_2.d(key);
      // The v_2 is held strongly only when referent.e() is true and retention is allowed. That
      // lets c rebuild a p_2 after the referent is collected.
      this.c =
          referent.e() && isActiveResourceRetentionAllowed
              ? p1.j_2.d(referent.d())
              : null;
      b = referent.e();
    }

    void a() {
      c = null;
      clear();
    }
  }
}
