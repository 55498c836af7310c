/*
 * Reads all of an account's mails newest date first and counts them per folder. Every mail past
 * the first MAILS_PER_FOLDER of its folder is marked outdated. Outdated mails are deleted from the
 * database in one call, then removed from the mail cache by generated id. The response is the
 * deleted count, or 0 when nothing is outdated.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.entities.MailMessage;

/**
 * Keeps the newest MAILS_PER_FOLDER mails of each folder of an account and deletes the older
 * ones from the database and from the mail cache; answers how many were deleted.
 */
public class TrimCacheCommand extends DatabaseCommandBase<String, MailMessage, Integer> {

    /**
     * Example: a folder with 503 mails keeps its 500 newest and loses 3.
     */
    static final int MAILS_PER_FOLDER = 500;

    private final MailCache mailCache;

    public TrimCacheCommand(Context context, MailCache mailCache, String login) {
        super(context, MailMessage.class, login);
        this.mailCache = mailCache;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        // The descending date order is what makes the kept mails the newest ones.
        List<MailMessage> mails = dao.queryBuilder().orderBy("date", false)
                .where().eq("account", getParams()).query();
        Map<Long, Integer> keptPerFolder = new HashMap<>();
        List<MailMessage> outdated = new ArrayList<>();
        for (MailMessage mail : mails) {
            // Mails are counted per folder id; HashMap allows a null key, so mails without a
            // folder share one counter.
            Integer kept = keptPerFolder.get(mail.getFolderId());
            int count = kept == null ? 0 : kept;
            if (count < MAILS_PER_FOLDER) {
                keptPerFolder.put(mail.getFolderId(), count + 1);
            } else {
                outdated.add(mail);
            }
        }
        // With nothing outdated, the delete and the cache are both skipped.
        if (outdated.isEmpty()) {
            return new AsyncDbHandler.CommonResponse<>(0);
        }
        int deleted = dao.delete(outdated);
        // The cache is cleared after the database delete. If the delete throws, the cache is left
        // unchanged.
        for (MailMessage mail : outdated) {
            mailCache.remove(MailMessage.class, mail.getGeneratedId());
        }
        return new AsyncDbHandler.CommonResponse<>(deleted);
    }
}
