/*
 * Base of the typed leaves. The value and the inherited state are kept apart, so setValue does not
 * mark the field as set.
 */
package ru.pelraro.flexsettings.field;

/**
 * A leaf holding one value of its type; null until a value is written.
 */
public abstract class ValueField<T> extends Field {

    private T value;

    protected ValueField(String key) {
        super(key);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
