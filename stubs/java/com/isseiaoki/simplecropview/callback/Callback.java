// Stand-in for simplecropview (com.isseiaoki.simplecropview, 1.1.x API), written for this project; not the library's code.
package com.isseiaoki.simplecropview.callback;

public interface Callback {

    void onError(Throwable e);
}
