// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps model classes to their generated proxies. Only the members the app's mediator overrides or
 * calls are declared; two keep the obfuscated names m and n the app uses.
 */
public abstract class RealmProxyMediator {

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    protected abstract <T extends RealmModel> Class<T> getClazzImpl(String className);

    protected abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    public abstract long m(Realm realm, RealmModel object, Map<RealmModel, Long> cache);

    public abstract void n(Realm realm, Collection<? extends RealmModel> objects);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public boolean transformerApplied() {
        return false;
    }

    public final <T extends RealmModel> Class<T> getClazz(String className) {
        return getClazzImpl(className);
    }

    public final String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(Util.getOriginalModelClass(clazz));
    }
}
