// Stand-in for Realm Java (io.realm.Realm): the native Realm core runs on Android only, so this keeps
// the objects of each configuration in memory (one list per model class) and queries them by field
// name through reflection. Writes run under one lock per store; a transaction that throws is undone.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final Map<Class<?>, List<Object>> tables;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            tables = STORES.computeIfAbsent(configuration.name, name -> new HashMap<>());
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            Map<Class<?>, List<Object>> before = new HashMap<>();
            tables.forEach((clazz, rows) -> before.put(clazz, new ArrayList<>(rows)));
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                tables.clear();
                tables.putAll(before);
                throw e;
            }
        }
    }

    public void insert(RealmModel object) {
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, read(object, key)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(object, key));
        }
        table(object.getClass()).add(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insert(object);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        insert(object);
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        List<Object> rows = table(object.getClass());
        Field key = primaryKey(object.getClass());
        Object old = key == null ? null : find(object.getClass(), key, read(object, key));
        if (old != null) {
            rows.set(rows.indexOf(old), object);
        } else {
            rows.add(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, primaryKeyValue);
            insert(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        objects.forEach(copies::add);
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        table(clazz).clear();
    }

    @Override
    public void close() {
    }

    List<Object> rows(Class<?> clazz) {
        synchronized (tables) {
            return new ArrayList<>(tables.getOrDefault(clazz, new ArrayList<>()));
        }
    }

    private List<Object> table(Class<?> clazz) {
        // every instance of this store on the thread that runs executeTransaction holds its lock
        if (!Thread.holdsLock(tables)) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private Object find(Class<?> clazz, Field key, Object value) {
        for (Object row : table(clazz)) {
            if (Objects.equals(read(row, key), value)) {
                return row;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void removeStored(Object object) {
        List<Map<Class<?>, List<Object>>> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
        }
        for (Map<Class<?>, List<Object>> tables : stores) {
            synchronized (tables) {
                List<Object> rows = tables.get(object.getClass());
                if (rows != null) {
                    rows.removeIf(row -> row == object);
                }
            }
        }
    }
}
