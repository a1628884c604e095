// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.RealmObject;

public class Util {

    /**
     * The model class of clazz: its superclass when clazz is a generated proxy subclass of a model,
     * else clazz itself.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (superclass != null && !superclass.equals(Object.class) && !superclass.equals(RealmObject.class)) {
            return (Class<? extends RealmModel>) superclass;
        }
        return clazz;
    }
}
