/*
 * An Integer leaf; asIntField returns it instead of throwing.
 */
package ru.pelraro.flexsettings.field;

public class IntField extends ValueField<Integer> {

    public IntField(String key) {
        super(key);
    }

    @Override
    public IntField asIntField() {
        return this;
    }
}
