/*
 * Adds computeScrollOffset, forwarded to the OverScroller, which advances the animation and
 * returns true while it is still running.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsScroller extends GingerbreadScroller {

    public IcsScroller(final Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
