/*
 * Turns JSON schema nodes into Field objects, recursing through strict objects. A free object
 * keeps its element schema, so FreeObjectField.addField can call create again for each key added
 * later. load reads a raw resource into a string, parses it and requires the root to be a strict
 * object.
 */
package ru.pelraro.flexsettings.field;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a field tree from a schema. A schema node is a type name ("string", "boolean", "int",
 * "long"), an object of named child schemas (a strict object) or an object whose only key is "*"
 * giving the schema of every child (a free object).
 */
public final class FieldSchema {

    /**
     * Shared with FreeObjectField.isFreeSchema, which decides what a free schema looks like.
     */
    static final String FREE_KEY = "*";

    private FieldSchema() {
    }

    public static Field create(String key, Object schema) {
        // This test must come before the JSONObject test: a free schema is also a JSONObject and
        // would otherwise become a strict object with one child named "*".
        if (FreeObjectField.isFreeSchema(schema)) {
            return new FreeObjectField(key, ((JSONObject) schema).opt(FREE_KEY));
        }
        if (schema instanceof JSONObject) {
            JSONObject object = (JSONObject) schema;
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String name = it.next();
                fields.put(name, create(name, object.opt(name)));
            }
            return new StrictObjectField(key, fields);
        }
        // String.valueOf turns a null schema into "null", so it reaches the default branch and
        // throws like any unknown name.
        switch (String.valueOf(schema)) {
            case "string":
                return new StringField(key);
            case "boolean":
                return new BooleanField(key);
            case "int":
                return new IntField(key);
            case "long":
                return new LongField(key);
            default:
                throw new IllegalArgumentException("Unknown field type \"" + schema + "\" for \"" + key + "\"");
        }
    }

    /** The tree of a schema kept as a raw resource; its root is a strict object. */
    public static StrictObjectField load(Context context, int rawResId) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // For example, {"a":"int","b":{"*":"string"}} gives a root keyed "" with an IntField a
            // and an empty FreeObjectField b. A root that is itself a free schema makes
            // asStrictObjectField throw, and that exception is not wrapped below.
            return create("", new JSONObject(out.toString("UTF-8"))).asStrictObjectField();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The settings schema cannot be read", e);
        }
    }
}
