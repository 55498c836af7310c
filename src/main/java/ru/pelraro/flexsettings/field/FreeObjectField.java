/*
 * Holds children added at run time, each built by FieldSchema.create from the same stored element
 * schema, so every child gets its own fresh subtree. A key must be added with addField before
 * getField can find it, and insertion order is kept.
 */
package ru.pelraro.flexsettings.field;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An object whose keys come from the data: it starts empty and addField makes a child of the
 * element type its schema gives. Adding a key that is already there hands back that child.
 */
public class FreeObjectField extends Field {

    private final Object elementSchema;
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public FreeObjectField(String key, Object elementSchema) {
        super(key);
        this.elementSchema = elementSchema;
    }

    public Field addField(String key) {
        Field field = fields.get(key);
        if (field == null) {
            // Runs only for a new key, so a second addField with the same key returns the existing
            // child and its value.
            field = FieldSchema.create(key, elementSchema);
            fields.put(key, field);
        }
        return field;
    }

    public Field getField(String key) {
        Field field = fields.get(key);
        if (field == null) {
            throw new IllegalArgumentException("\"" + getKey() + "\" has no field \"" + key + "\"");
        }
        return field;
    }

    public Map<String, Field> getFields() {
        // A read-only view, so children added later by addField show up in it.
        return Collections.unmodifiableMap(fields);
    }

    @Override
    public FreeObjectField asFreeObjectField() {
        return this;
    }

    static boolean isFreeSchema(Object schema) {
        // The object must have exactly one key, and that key must be "*"; {"*":"int","x":"int"} is
        // a strict object instead.
        return schema instanceof JSONObject && ((JSONObject) schema).length() == 1 && ((JSONObject) schema).has(FieldSchema.FREE_KEY);
    }
}
