/*
 * Implements Glide's DataFetcher.DataCallback while walking the helper's cache keys. For each key
 * it builds a d_2 and asks e.d().b for a File; on a hit it takes loaders for that file from e.j.
 * It starts the first load whose data class passes e.t and reports to f as DATA_DISK_CACHE.
 */
package w0;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.List;

class c_2 implements f_2, DataFetcher.DataCallback<Object> {

  private final List<u0.f_2> d;
  private final g_2<?> e;
  private final f_2.a_2 f;

  private int g = -1;
  private u0.f_2 h;
  private List<a1.n_2<File, ?>> i;
  private int j;
  private volatile a1.n_2.a_2<?> k;
  private File l;

  c_2(g_2<?> helper, f_2.a_2 cb) {
    this(helper.c(), helper, cb);
  }

  c_2(
      List<u0.f_2> cacheKeys, g_2<?> helper, f_2.a_2 cb) {
    this.d = cacheKeys;
    this.e = helper;
    this.f = cb;
  }

  @Override
  public boolean b() {
    // g and j persist, so each call resumes after the last key or loader tried. Example: keys [k0,
    // k1], where k0 has no file: g reaches 1, k1 yields two loaders, and j resets to 0.
    while (i == null || !a()) {
      g++;
      if (g >= d.size()) {
        return false;
      }

      u0.f_2 sourceId = d.get(g);

      d_2 originalKey = new d_2(sourceId, e.o());
      l = e.d().b(originalKey);
      if (l != null) {
        this.h = sourceId;
        i = e.j(l);
        j = 0;
      }
    }

    k = null;
    boolean started = false;
    while (!started && a()) {
      // j advances before the result is checked, so a loader that returns null or a rejected class
      // is skipped for good.
      a1.n_2<File, ?> modelLoader = i.get(j++);
      k =
          modelLoader.b(
              l, e.s(), e.f(), e.k());
      if (k != null && e.t(k.c.a())) {
        started = true;
        k.c.e(e.l(), this);
      }
    }
    return started;
  }

  private boolean a() {
    return j < i.size();
  }

  @Override
  public void cancel() {
    a1.n_2.a_2<?> local = k;
    if (local != null) {
      local.c.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    f.c(h, data, k.c, u0.a_2.DATA_DISK_CACHE, h);
  }

  @Override
  public void onLoadFailed(Exception e) {
    f.a(h, e, k.c, u0.a_2.DATA_DISK_CACHE);
  }
}
