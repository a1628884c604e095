/*
 * Holds one layout resource id as a compile-time integer constant.
 */
package app.res.ids;

public final class LayoutIds {
   public static final int sn_dialog_message = 2131558983;
}
