/*
 * Stand-in for Realm (io.realm), whose native core runs only on Android devices and not on the
 * JVM under Robolectric. It keeps the stored objects in memory for the application given to
 * init, with only the members that this app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Realm {

    private static Context application;
    private static List<RealmObject> store = new ArrayList<>();

    /**
     * A new application starts with an empty store.
     */
    public static synchronized void init(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            store = new ArrayList<>();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (application == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        synchronized (Realm.class) {
            for (RealmObject object : store) {
                if (clazz.isInstance(object)) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(objects);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Replaces the stored object of the same class whose primary key is equal, or adds it.
     */
    public void insertOrUpdate(RealmObject object) {
        synchronized (Realm.class) {
            Field primaryKey = primaryKey(object.getClass());
            for (int i = 0; primaryKey != null && i < store.size(); i++) {
                RealmObject stored = store.get(i);
                if (stored.getClass() == object.getClass()
                        && Objects.equals(read(primaryKey, stored), read(primaryKey, object))) {
                    store.set(i, object);
                    return;
                }
            }
            store.add(object);
        }
    }

    static synchronized void delete(RealmObject object) {
        if (!store.remove(object)) {
            throw new IllegalStateException("Object is not stored in Realm");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
