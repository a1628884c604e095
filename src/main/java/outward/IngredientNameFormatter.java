package outward;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;

/**
 * Turns each material into its display text when inactive names are joined for the confirm dialog.
 */
final class IngredientNameFormatter extends Lambda<CharSequence> implements Function1<Material, CharSequence> {

    public static final IngredientNameFormatter INSTANCE = new IngredientNameFormatter();

    IngredientNameFormatter() {
        super(1);
    }

    // Wraps the name in HTML-escaped angle brackets
    @Override
    public final CharSequence invoke(Material it) {
        // A name "Flour" becomes "&lt;Flour&gt;", displayed as <Flour> once parsed as HTML.
        return String.format("&lt;%s&gt;", Arrays.copyOf(new Object[]{it.getInventoryItemName()}, 1));
    }
}
