/*
 * An ArrayList of Object under its own name, holding items of mixed types.
 */
package multitype;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
}
