package ru.pelraro.data.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.dao.Dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsCardImage;
import ru.pelraro.data.entities.ad.AdsMailCategoryEntity;
import ru.pelraro.data.entities.ad.AdsParallaxImage;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class MessageContentTest {

    /** Every entity of the mailbox database, so that each table is created from its annotations. */
    private final MailOrmLiteSqliteOpenHelper helper = new MailOrmLiteSqliteOpenHelper(RuntimeEnvironment.getApplication(), "entities.db", 1) {
        @Override
        protected List<Class<?>> getEntities() {
            return Arrays.<Class<?>>asList(MailboxProfile.class, MailBoxFolder.class, MailMessage.class, MessageLabel.class,
                    MailThread.class, MailThreadRepresentation.class, ThreadLabel.class, MailMessageContent.class,
                    Attach.class, AttachCloud.class, AttachCloudStock.class, AttachLink.class, MetaThread.class,
                    Filter.class, FilterCondition.class, UndoOperation.class, PongUrl.class, BannersContent.class,
                    AdvertisingBanner.class, AdsProvider.class, AdsCard.class, AdsCardImage.class, AdsParallaxImage.class,
                    AdsStatistic.class, AdsMailCategoryEntity.class, AttachMoney.class);
        }

        @Override
        protected BaseMigrationFactory createMigrationFactory(Context context) {
            throw new UnsupportedOperationException();
        }
    };

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T parcelled(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        parcel.setDataPosition(0);
        T result = parcel.readParcelable(value.getClass().getClassLoader());
        parcel.recycle();
        return result;
    }

    @Test
    public void contentKeepsItsAttachmentsInTheDatabaseAndThroughAParcel() throws Exception {
        MailMessageContent content = new MailMessageContent("a@x.ru", "17");
        content.setSubject("Hi");
        helper.getDao(MailMessageContent.class).create(content);
        Attach attach = new Attach("1", "");
        attach.setAttachName("a.txt");
        attach.setDisposition(Attach.Disposition.ATTACHMENT);
        attach.setMessageContent(content);
        helper.getDao(Attach.class).create(attach);
        AttachLink link = new AttachLink(5L, "b.pdf", 10L, "static", "http://127.0.0.1/b");
        link.setMessageContent(content);
        helper.getDao(AttachLink.class).create(link);

        Dao<MailMessageContent, Integer> contents = helper.getDao(MailMessageContent.class);
        MailMessageContent read = contents.queryForId(content.getGeneratedId());
        assertEquals("Hi", read.getSubject());
        assertEquals(1, read.getAttachList().size());
        assertEquals(1, read.getAttachLinksList().size());

        Attach unparcelled = parcelled(read.getAttachList().iterator().next());
        MailMessageContent carried = unparcelled.getMessageContent();
        assertEquals("17", carried.getId());
        assertEquals(1, carried.getAttachList().size());
        assertSame(unparcelled, carried.getAttachList().iterator().next());
        assertEquals("b.pdf", carried.getAttachLinksList().iterator().next().getFullName());
    }

    @Test
    public void threadRepresentationIsBuiltFromItsNewestMessageAndKeepsItsThreadThroughAParcel() throws Exception {
        MailThread thread = new MailThread("a@x.ru", "t1");
        helper.getDao(MailThread.class).create(thread);
        MailMessage older = new MailMessage("a@x.ru", "100", 0);
        older.setSubject("old");
        older.setUnread(true);
        MailMessage newer = new MailMessage("a@x.ru", "200", 0);
        newer.setSubject("new");
        newer.setFrom("Ann <ann@x.ru>");
        newer.setFlagged(true);
        MailThreadRepresentation inbox = new MailThreadRepresentation(thread, Arrays.asList(older, newer));
        MailThreadRepresentation sent = new MailThreadRepresentation(thread, Collections.singletonList(older));
        sent.setFolderId(500000);
        Dao<MailThreadRepresentation, Integer> representations = helper.getDao(MailThreadRepresentation.class);
        representations.create(inbox);
        representations.create(sent);

        MailThreadRepresentation read = representations.queryForId(inbox.getId());
        assertEquals("200", read.getLastMessageId());
        assertEquals("new", read.getSubject());
        assertEquals("Ann", read.getParsedFrom().getName());
        assertEquals(2, read.getMessagesCount());
        assertEquals(1, read.getUnreadCount());
        assertEquals(1, read.getFlaggedCount());
        assertEquals("t1", read.getMailThreadId());
        Dao<MailThread, Integer> threads = helper.getDao(MailThread.class);
        MailThread readThread = threads.queryForId(thread.getGeneratedId());
        assertEquals(2, readThread.getMailThreadRepresentations().size());

        MailThreadRepresentation unparcelled = parcelled(readThread.getMailThreadRepresentations().iterator().next());
        assertEquals(2, unparcelled.getMailThread().getMailThreadRepresentations().size());
        assertEquals("a@x.ru", unparcelled.getMailThread().getAccountName());
    }
}
