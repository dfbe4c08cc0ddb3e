// Stand-in for io.realm.RealmObjectSchema: one class of the schema, each field recorded by name
// with its type and attributes (RealmSchema.java).
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

public class RealmObjectSchema {
    final String name;
    final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    RealmObjectSchema(String name) {
        this.name = name;
    }

    /** As in Realm, a class holds one primary key at most. */
    public RealmObjectSchema addField(String field, Class<?> type, FieldAttribute... attributes) {
        String described = type.getName() + " " + Arrays.toString(attributes);
        if (described.contains("PRIMARY_KEY") && fields.values().stream().anyMatch(f -> f.contains("PRIMARY_KEY"))) {
            throw new IllegalStateException(name + " already has a primary key");
        }
        fields.put(field, described);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String field, RealmObjectSchema schema) {
        fields.put(field, schema.name);
        return this;
    }

    public RealmObjectSchema addRealmListField(String field, RealmObjectSchema schema) {
        fields.put(field, "RealmList<" + schema.name + ">");
        return this;
    }

    public Set<String> getFieldNames() {
        return fields.keySet();
    }
}
