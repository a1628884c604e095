/*
 * Subclasses Android's ShapeDrawable without adding or overriding anything, so it behaves like a
 * plain ShapeDrawable.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.graphics.drawable.ShapeDrawable;

public class ColorShape extends ShapeDrawable {
}
