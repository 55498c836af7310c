/*
 * Holds the children that FieldSchema built for each key of a schema object, in the schema's
 * order; the set of keys is fixed once the object is constructed.
 */
package ru.pelraro.flexsettings.field;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object whose children are fixed by the schema: every key exists from the start and no other
 * key can be asked for.
 */
public class StrictObjectField extends Field {

    private final Map<String, Field> fields;

    public StrictObjectField(String key, Map<String, Field> fields) {
        super(key);
        // Copied, so later changes to the caller's map do not reach this object.
        this.fields = new LinkedHashMap<>(fields);
    }

    public Field getField(String key) {
        Field field = fields.get(key);
        if (field == null) {
            // Asking for a key the schema lacks is a programming error, so this throws rather than
            // returning null.
            throw new IllegalArgumentException("The schema of \"" + getKey() + "\" has no field \"" + key + "\"");
        }
        return field;
    }

    public Map<String, Field> getFields() {
        return Collections.unmodifiableMap(fields);
    }

    @Override
    public StrictObjectField asStrictObjectField() {
        return this;
    }
}
