/*
 * A Long leaf; asLongField returns it instead of throwing.
 */
package ru.pelraro.flexsettings.field;

public class LongField extends ValueField<Long> {

    public LongField(String key) {
        super(key);
    }

    @Override
    public LongField asLongField() {
        return this;
    }
}
