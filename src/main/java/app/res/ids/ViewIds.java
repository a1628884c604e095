/*
 * Holds three view resource ids as compile-time integer constants.
 */
package app.res.ids;

public final class ViewIds {
   public static final int tvClose = 2131363449;
   public static final int tvMessage = 2131363643;
   public static final int tvTitle = 2131363924;
}
