/*
 * Removes layered DES encryption from stored account passwords in one pass over the accounts
 * table. migrate walks every row ordered by order_number and hands each to migrateRow. migrateRow
 * peels layers through decryptPassword, which alternates an isBase64 check with a decrypt call.
 * updatePassword writes the result back only when it differs from the stored value, so a password
 * that cannot be decrypted is left untouched.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.utils.Base64Coder;

public class From30To31 implements Migration {

    /**
     * Column name in the accounts table; it is also the ContentValues key used by updatePassword.
     */
    private static final String MAIL_LOG_PASS = "password";

    /**
     * Builds a DES key from the UTF-8 bytes of strkey (DESKeySpec takes the first 8 bytes and
     * throws if there are fewer). It Base64-decodes the input and decrypts it with the provider's
     * default mode and padding for "DES". Any exception, such as bad padding or bad input, is
     * printed and turns into a null result.
     */
    public static String decrypt(String to_decrypt, String strkey) {
        try {

            DESKeySpec keySpec = new DESKeySpec(strkey.getBytes("UTF-8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);

            byte[] encrypedPwdBytes = Base64Coder.decode(to_decrypt);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypedValueBytes = (cipher.doFinal(encrypedPwdBytes));

            return new String(decrypedValueBytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decrypts repeatedly until the value stops looking like Base64 or a decrypt fails, then
     * returns the last value that succeeded. For example, a value encrypted twice yields plaintext
     * after two rounds, and the third round stops at the Base64 check or at a null decrypt.
     */
    private String decryptPassword(String password) {
        String decrypted = password;

        String pass;
        // Caps the peeling at 20 rounds, so the loop ends even when every result still decrypts.
        for (int i = 20; i > 0; i--) {

            if (!isBase64(decrypted)) {
                break;
            }

            pass = decrypt(decrypted, "password");
            if (pass == null) {
                break;
            } else {
                decrypted = pass;
            }
        }
        return decrypted;
    }

    /**
     * The padded tail in the pattern is mandatory. Only strings ending in one or two '=' match, so
     * an empty string or an unpadded string whose length is a multiple of 4 returns false.
     */
    private boolean isBase64(String str) {
        // the final regex is a merger of 3 clauses:
        // 1. ^(?:[A-Za-z0-9+/]{4})* - matches any number of 4-letter blocks
        // 2a. (?:[A-Za-z0-9+/]{2}==) - matches a 2 letter block with 2 ='s following
        // 2b. (?:[A-Za-z0-9+/]{3}=) - matches a 3 letter block with 1 = following
        // 3. $ - the end
        return Pattern.compile("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)$").matcher(str).matches();
    }

    /**
     * Rows with a null password are skipped entirely.
     */
    void migrateRow(Cursor row, SQLiteDatabase database) {
        String login = row.getString(row.getColumnIndex("_id"));
        String password = row.getString(row.getColumnIndex(MAIL_LOG_PASS));
        if (password == null) {
            return;
        }
        String decrypted = decryptPassword(password);

        // Unchanged passwords are not rewritten, so rows that were never encrypted cost no update.
        if (!password.equals(decrypted)) {
            updatePassword(login, decrypted, database);
        }
    }

    void updatePassword(String login, String newPassword, SQLiteDatabase database) {
        ContentValues cv = new ContentValues();
        cv.put(MAIL_LOG_PASS, newPassword);
        // Matches the row by its _id, which holds the login.
        database.update("accounts", cv, "_id=?", new String[] { login });
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        Cursor cursor = null;
        try {
            // Selects all columns ordered by order_number. An empty table makes moveToFirst false
            // and nothing runs, and the finally block closes the cursor even if a row throws.
            cursor = database.query("accounts", null, null, null,
                    null, null, "order_number");
            if (cursor.moveToFirst()) {
                do {
                    migrateRow(cursor, database);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
