/*
 * A Boolean leaf, the one field for which asBooleanField returns itself rather than throwing.
 */
package ru.pelraro.flexsettings.field;

public class BooleanField extends ValueField<Boolean> {

    public BooleanField(String key) {
        super(key);
    }

    @Override
    public BooleanField asBooleanField() {
        return this;
    }
}
