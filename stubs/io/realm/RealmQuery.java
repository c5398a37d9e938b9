/*
 * Stand-in for Realm's RealmQuery (see Realm.java): filters the stored objects of one class by
 * the values of their fields, where a field name may be a path through a link ("device.id").
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return filter(fieldName, value);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(valueAt(object, fieldName), value)) {
                matches.add(object);
            }
        }
        return new RealmQuery<>(matches);
    }

    private static Object valueAt(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = Realm.read(field(object.getClass(), name), object);
        }
        return object;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + name);
    }
}
