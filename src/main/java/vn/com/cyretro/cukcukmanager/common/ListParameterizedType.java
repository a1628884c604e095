/*
 * Describes the generic type List of a given runtime element class, for reflection-based APIs such
 * as Gson's fromJson(String, Type) that need the element type to build typed lists.
 */
package vn.com.cyretro.cukcukmanager.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParameterizedType<T> implements ParameterizedType {

    private Class<?> elementType;

    public ListParameterizedType(Class<?> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{ elementType };
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
