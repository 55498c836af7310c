/*
 * A value object compared by its code string, so two instances with the same digits are equal and
 * hash alike.
 */
package ru.pelraro.pin;

/**
 * The digits of the pin that locks the app.
 */
public class PinCode {

    private final String code;

    public PinCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PinCode && code.equals(((PinCode) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
