// Stand-in for io.realm.RealmSchema: the store's record of its classes and their fields, which
// migrations change and the store's file keeps (Store.java).
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    LinkedHashMap<String, Map<String, String>> toMap() {
        LinkedHashMap<String, Map<String, String>> map = new LinkedHashMap<>();
        for (RealmObjectSchema schema : classes.values()) {
            map.put(schema.name, schema.fields);
        }
        return map;
    }

    void fromMap(Map<String, Map<String, String>> map) {
        for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
            create(entry.getKey()).fields.putAll(entry.getValue());
        }
    }
}
