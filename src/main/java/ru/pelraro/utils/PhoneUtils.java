/*
 * Normalizes phone numbers to a plus sign followed by digits, dropping every non-digit character.
 */
package ru.pelraro.utils;

import androidx.annotation.Nullable;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The number's digits behind a "+", as "+79161234567" for "8 (916) 123-45-67" or
     * "+7 916 123 45 67": a Russian trunk prefix 8 before ten digits becomes 7. Null or a number
     * without digits gives null.
     */
    @Nullable
    public static String normalizePhone(@Nullable String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return null;
        }
        // Only exactly eleven digits starting with 8 are rewritten. Ten digits such as "916 123 45
        // 67" gain no country code and give "+9161234567".
        if (digits.length() == 11 && digits.charAt(0) == '8') {
            digits = "7" + digits.substring(1);
        }
        return "+" + digits;
    }
}
