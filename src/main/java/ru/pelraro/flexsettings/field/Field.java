/*
 * Base of every node in a settings tree: it keeps the node's key and its explicitly-set flag. Its
 * as* methods give typed access by throwing, unless a subclass overrides the matching one to
 * return itself.
 */
package ru.pelraro.flexsettings.field;

/**
 * A node of a flexsettings tree: a typed value, a strict object whose keys come from the schema
 * or a free object whose keys come from the data. Every node carries a state: whether its value
 * was set explicitly rather than left at its default.
 */
public abstract class Field {

    private final String key;
    /**
     * False until setState is called; ValueField.setValue does not touch it.
     */
    private boolean state;

    protected Field(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * For example, an IntField keyed "port" asked for asStringField throws with: Field "port" is a
     * IntField, not a StringField.
     */
    private IllegalStateException wrongType(String type) {
        return new IllegalStateException("Field \"" + key + "\" is a " + getClass().getSimpleName() + ", not a " + type);
    }

    public StringField asStringField() {
        throw wrongType("StringField");
    }

    public BooleanField asBooleanField() {
        throw wrongType("BooleanField");
    }

    public IntField asIntField() {
        throw wrongType("IntField");
    }

    public LongField asLongField() {
        throw wrongType("LongField");
    }

    public StrictObjectField asStrictObjectField() {
        throw wrongType("StrictObjectField");
    }

    public FreeObjectField asFreeObjectField() {
        throw wrongType("FreeObjectField");
    }
}
