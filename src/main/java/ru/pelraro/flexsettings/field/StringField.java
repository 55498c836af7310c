/*
 * A String leaf; asStringField returns it instead of throwing.
 */
package ru.pelraro.flexsettings.field;

public class StringField extends ValueField<String> {

    public StringField(String key) {
        super(key);
    }

    @Override
    public StringField asStringField() {
        return this;
    }
}
