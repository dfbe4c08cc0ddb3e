// Part of the stand-in for Realm (io.realm, see Realm.java): the open store. The objects are kept
// by class in memory and are the live objects that queries return; every commit writes them, the
// schema version and the schema to a file named after the configuration in the app's files folder.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.UnaryOperator;

final class Store {
    static Context context;
    static RealmConfiguration config;
    private static Context openContext;
    private static RealmConfiguration openConfig;
    static long version;
    static RealmSchema schema;
    private static final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    /** Loads the default configuration's file unless open; migrates an older schema version. */
    static synchronized void open() {
        if (openConfig == config && openContext == context) {
            return;
        }
        openConfig = config;
        openContext = context;
        objects.clear();
        schema = new RealmSchema();
        version = config.version;
        File file = new File(context.getFilesDir(), config.name);
        if (file.exists()) {
            load(file);
            // A file whose schema version is newer than the configuration's loads without
            // complaint here; Realm throws IllegalArgumentException in that case.
            if (version < config.version) {
                if (config.migration != null) {
                    config.migration.migrate(new DynamicRealm(schema), version, config.version);
                }
                version = config.version;
                save();
            }
        } else {
            save();
        }
    }

    /**
     * The copies are plain objects usable from any thread; Realm objects throw
     * IllegalStateException when used off the thread that made them.
     */
    static synchronized <E> List<E> all(Class<E> type) {
        return new ArrayList<>((List<E>) list(type));
    }

    private static List<RealmObject> list(Class<?> type) {
        return objects.computeIfAbsent(type, k -> new ArrayList<>());
    }

    /**
     * No write transaction is checked here; Realm's createObject throws IllegalStateException
     * outside one.
     */
    static synchronized <E extends RealmObject> E create(Class<E> type) {
        E object = newInstance(type);
        object.managed = true;
        // a managed object's lists are never null, as in Realm
        try {
            for (Field f : fields(type).values()) {
                if (f.getType() == RealmList.class) {
                    f.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        list(type).add(object);
        return object;
    }

    /** Copies into the store; a stored object of the same primary key is updated instead. */
    static synchronized <E extends RealmObject> E copyIn(E object, Map<Object, Object> done) {
        if (object == null || object.managed) {
            return object;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        Class<E> type = (Class<E>) object.getClass();
        E target = byKey(type, object);
        // A class without a primary key gets a new object on every copy here, where Realm's
        // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        if (target == null) {
            target = create(type);
        }
        done.put(object, target);
        copyFields(object, target, link -> copyIn(link, done));
        return target;
    }

    /** An unmanaged deep copy, shared and circular links kept as they are. */
    static <E extends RealmObject> E copyOut(E object, Map<Object, Object> done) {
        // Any object, managed or not, is copied here; Realm's copyFromRealm throws
        // IllegalArgumentException for an unmanaged object.
        if (object == null || done.containsKey(object)) {
            return (E) done.get(object);
        }
        E copy = (E) newInstance(object.getClass());
        done.put(object, copy);
        copyFields(object, copy, link -> copyOut(link, done));
        return copy;
    }

    /** Sets each field of target to source's, every linked object (alone or in a list) through link. */
    private static void copyFields(Object source, Object target, UnaryOperator<RealmObject> link) {
        try {
            for (Field f : fields(source.getClass()).values()) {
                Object value = f.get(source);
                if (value instanceof RealmObject) {
                    value = link.apply((RealmObject) value);
                } else if (value instanceof RealmList) {
                    RealmList<RealmObject> copy = new RealmList<>();
                    for (Object o : (RealmList<?>) value) {
                        copy.add(link.apply((RealmObject) o));
                    }
                    value = copy;
                }
                f.set(target, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E extends RealmObject> E byKey(Class<E> type, E object) {
        for (Field f : fields(type).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(object, f.getName());
                for (RealmObject stored : list(type)) {
                    if (Objects.equals(key, get(stored, f.getName()))) {
                        return (E) stored;
                    }
                }
            }
        }
        return null;
    }

    /** Removes the objects from the store and from every link and list that held them. */
    static synchronized void delete(Collection<?> dead) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(dead);
        for (Object o : dead) {
            ((RealmObject) o).managed = false;
        }
        for (List<RealmObject> stored : objects.values()) {
            stored.removeIf(gone::contains);
        }
        try {
            for (List<RealmObject> stored : objects.values()) {
                for (RealmObject o : stored) {
                    for (Field f : fields(o.getClass()).values()) {
                        Object value = f.get(o);
                        if (gone.contains(value)) {
                            f.set(o, null);
                        } else if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores what stored objects came to link since the last commit, then writes the file. */
    static synchronized void save() {
        // Until this runs, an unmanaged object set into a stored object's link or list stays
        // unmanaged; Realm copies it in as soon as the link is set.
        Map<Object, Object> done = new IdentityHashMap<>();
        try {
            for (List<RealmObject> stored : new ArrayList<>(objects.values())) {
                for (RealmObject o : new ArrayList<>(stored)) {
                    for (Field f : fields(o.getClass()).values()) {
                        Object value = f.get(o);
                        if (value instanceof RealmObject) {
                            f.set(o, copyIn((RealmObject) value, done));
                        } else if (value instanceof RealmList) {
                            RealmList<RealmObject> links = (RealmList<RealmObject>) value;
                            for (int j = 0; j < links.size(); j++) {
                                links.set(j, copyIn(links.get(j), done));
                            }
                        }
                    }
                }
            }
            List<RealmObject> all = new ArrayList<>();
            for (List<RealmObject> stored : objects.values()) {
                all.addAll(stored);
            }
            Map<Object, Integer> ids = new IdentityHashMap<>();
            for (RealmObject o : all) {
                ids.put(o, ids.size());
            }
            File file = new File(openContext.getFilesDir(), openConfig.name);
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeLong(version);
                out.writeObject(schema.toMap());
                out.writeInt(all.size());
                for (RealmObject o : all) {
                    HashMap<String, Object> values = new HashMap<>();
                    for (Field f : fields(o.getClass()).values()) {
                        Object value = f.get(o);
                        if (value instanceof RealmObject) {
                            value = ids.get(value);
                        } else if (value instanceof RealmList) {
                            RealmList<?> links = (RealmList<?>) value;
                            int[] refs = new int[links.size()];
                            for (int j = 0; j < refs.length; j++) {
                                refs[j] = ids.get(links.get(j));
                            }
                            value = refs;
                        }
                        values.put(f.getName(), value);
                    }
                    out.writeUTF(o.getClass().getName());
                    out.writeObject(values);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + openConfig.name, e);
        }
    }

    private static void load(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            version = in.readLong();
            schema.fromMap((Map<String, Map<String, String>>) in.readObject());
            int count = in.readInt();
            RealmObject[] all = new RealmObject[count];
            List<Map<String, Object>> values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String type = in.readUTF();
                values.add((Map<String, Object>) in.readObject());
                all[i] = create((Class<RealmObject>) Class.forName(type));
            }
            for (int i = 0; i < count; i++) {
                for (Field f : fields(all[i].getClass()).values()) {
                    if (!values.get(i).containsKey(f.getName())) {
                        continue;
                    }
                    Object value = values.get(i).get(f.getName());
                    if (value != null && RealmObject.class.isAssignableFrom(f.getType())) {
                        value = all[(Integer) value];
                    } else if (value instanceof int[]) {
                        RealmList<RealmObject> links = new RealmList<>();
                        for (int ref : (int[]) value) {
                            links.add(all[ref]);
                        }
                        value = links;
                    }
                    f.set(all[i], value);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The model's own fields by name, from its class up to RealmObject. */
    static synchronized Map<String, Field> fields(Class<?> type) {
        Map<String, Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        fields.put(f.getName(), f);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Object get(Object object, String field) {
        int dot = field.indexOf('.');
        if (dot > 0) {
            // a link query: the field of the linked object
            Object link = get(object, field.substring(0, dot));
            return link == null ? null : get(link, field.substring(dot + 1));
        }
        Field f = fields(object.getClass()).get(field);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: " + field);
        }
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders numbers by value, other values by their natural order; null first. */
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // Both sides go through longValue, so 2.5 compares equal to 2, while Realm compares
            // float and double fields with their fractions.
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
