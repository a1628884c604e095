/*
 * Limits a Realm proxy mediator to a subset of its model classes. The allowed set is fixed in the
 * constructor. Each per-class call checks the class against it and throws IllegalArgumentException
 * before forwarding to the delegate. getModelClasses and the expected schema map expose only
 * allowed classes, while getClazzImpl forwards name lookups unchecked.
 */
package schema;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilteredRealmMediator extends RealmProxyMediator {

    private final RealmProxyMediator delegate;
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * @param mediator     The delegate mediator to filter the provided {@code model classes}.
     * @param modelClasses The model classes to keep.
     * @param filterOut     If {@code true}, the model classes are filtered out.
     */
    public FilteredRealmMediator(RealmProxyMediator mediator, Collection<Class<? extends RealmModel>> modelClasses, boolean filterOut) {
        this.delegate = mediator;
        // Example: delegate classes {A, B, C} and modelClasses {B, D} give {B} when keeping and
        // {A, C} when filterOut is true; a class absent from the delegate is never added.
        Set<Class<? extends RealmModel>> allowedClasses = new HashSet<Class<? extends RealmModel>>();
        // With a null mediator the set stays empty, so every checked call throws
        // IllegalArgumentException.
        if (mediator != null) {
            Set<Class<? extends RealmModel>> originalClasses = mediator.getModelClasses();
            if (!filterOut) {
                for (Class<? extends RealmModel> modelClass: modelClasses) {
                    if (originalClasses.contains(modelClass)) {
                        allowedClasses.add(modelClass);
                    }
                }
            } else {
                for (Class<? extends RealmModel> modelClass: originalClasses) {
                    if (!modelClasses.contains(modelClass)) {
                        allowedClasses.add(modelClass);
                    }
                }
            }
        }
        // Wrapped read-only because getModelClasses returns this set itself.
        this.allowedClasses = Collections.unmodifiableSet(allowedClasses);
    }

    private void checkAllowed(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        checkAllowed(clazz);
        return delegate.createColumnInfo(clazz, osSchemaInfo);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The check uses the class that Util.getOriginalModelClass returns for the object's
        // runtime class, not the runtime class itself.
        checkAllowed(Util.getOriginalModelClass(obj.getClass()));
        return delegate.createDetachedCopy(obj, maxDepth, cache);
    }

    @Override
    protected <T extends RealmModel> Class<T> getClazzImpl(String className) {
        return delegate.getClazz(className);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> originalInfoMap = delegate.getExpectedObjectSchemaInfoMap();
        // A fresh map on each call; schema entries for classes outside the allowed set are
        // dropped, and allowed classes missing from the delegate map stay missing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> filteredInfoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : originalInfoMap.entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                filteredInfoMap.put(entry.getKey(), entry.getValue());
            }
        }
        return filteredInfoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkAllowed(clazz);
        return delegate.getSimpleClassName(clazz);
    }

    @Override
    public long m(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        checkAllowed(Util.getOriginalModelClass(obj.getClass()));
        return delegate.m(realm, obj, cache);
    }

    @Override
    public void n(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first object's class is checked; an empty collection makes next() throw
        // NoSuchElementException before the delegate is called.
        checkAllowed(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        delegate.n(realm, objects);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkAllowed(clazz);
        return delegate.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean transformerApplied() {
        // With no delegate this reports true without consulting anything.
        if (delegate == null) {
            return true;
        }
        return delegate.transformerApplied();
    }

}
