/*
 * Applies in one step the schema and preference changes that the single-step classes From66To67
 * through From76To77 make, so a version 66 database gets the same layout without running each of
 * them. Columns that those steps add later to mail_thread and mail_thread_representation are
 * declared here directly in CREATE TABLE. The new tables start empty, so no ALTER or UPDATE is
 * needed for those columns. Statements run in order, and an exception stops the remaining ones.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import com.my.mail.R;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.DistributorStore;

public class From66To78 extends MigrationWithContext implements Migration {

    protected From66To78(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE mail_message ADD COLUMN mail_thread_id VARCHAR;");

        database.execSQL("CREATE TABLE `mail_thread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `account` VARCHAR , `_id` VARCHAR , `mail_thread_last_modified` BIGINT , `length` INTEGER , `priority` VARCHAR , UNIQUE (`account`,`_id`) )");

        database.execSQL("CREATE TABLE `mail_thread_representation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT , `blind_copy` VARCHAR , `copy` VARCHAR , `date` VARCHAR , `length_flagged` INTEGER , `folder_id` BIGINT , `from` VARCHAR , `has_attach` SMALLINT , `is_forward` SMALLINT , `is_reply` SMALLINT , `last` VARCHAR , `changes` INTEGER , `changes_payload` BLOB , `mail_thread` INTEGER , `messages_count` INTEGER , `snippet` VARCHAR , `subject` VARCHAR , `to` VARCHAR , `length_unread` INTEGER , UNIQUE (`folder_id`,`mail_thread`) )");

        final String configuration = "configuration";
        final String startShowThreadsQuestionCounter = "start_show_threads_question_counter";
        final String createQuery = "create table " + configuration + "("
                + startShowThreadsQuestionCounter + " INTEGER"
                + ")";

        database.execSQL(createQuery);

        database.execSQL("ALTER TABLE mais_attachments ADD COLUMN original_body_len BIGINT;");

        database.execSQL("ALTER TABLE advertising_content add column content_type VARCHAR default 'THREADS_ADS' ;");

        // The placement id is read from DistributorStore when this runs and spliced into the
        // quoted DEFAULT. Existing banner rows receive it, and it stays the column default.
        database.execSQL("ALTER TABLE advertising_banners add column placement_id VARCHAR default '" + DistributorStore.getInstance(getContext()).getPlacementId(getContext()) + "';");

        database.execSQL("ALTER TABLE 'folder' ADD COLUMN threads_count INTEGER");
        database.execSQL("ALTER TABLE 'folder' ADD COLUMN unread_threads_count INTEGER");

        database.execSQL("ALTER TABLE notification ADD COLUMN thread_id VARCHAR;");

        database.execSQL("ALTER TABLE folder ADD COLUMN messages_last_modified INTEGER;");
        // Existing folder rows get 1 instead of NULL. The UPDATE must follow its ALTER, since the
        // column does not exist before it.
        database.execSQL("UPDATE folder SET messages_last_modified = 1;");

        database.execSQL("ALTER TABLE folder ADD COLUMN threads_last_modified INTEGER;");
        database.execSQL("UPDATE folder SET threads_last_modified = 1;");

        database.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_content_bg_color  BIGINT default '0' ;");
        database.execSQL("ALTER TABLE 'advertising_banners' ADD COLUMN google_stroke_color  BIGINT default '0' ;");

        database.execSQL("ALTER TABLE notification ADD COLUMN thread_has_multiple_messages INTEGER;");

        String pushSound = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("push_sound", getContext().getString(R.string.prefs_push_sound_default));
        // Upper-cases the stored push_sound value, or the resource default when the key is absent;
        // for example, "abc" is written back as "ABC". apply() updates the in-memory preferences
        // at once and writes to disk in the background.
        String pushSoundValue = pushSound == null ? null : pushSound.toUpperCase();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("push_sound", pushSoundValue).apply();
    }
}
