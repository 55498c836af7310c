package ru.pelraro.data.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Parcel;

import com.j256.ormlite.dao.Dao;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class MessageContentTest {

    @Test
    public void contentKeepsItsAttachmentsInTheDatabaseAndThroughAParcel() throws Exception {
        MailOrmLiteSqliteOpenHelper helper = new MailOrmLiteSqliteOpenHelper(RuntimeEnvironment.getApplication(), "content.db", 1) {
            @Override
            protected List<Class<?>> getEntities() {
                return Arrays.<Class<?>>asList(MailMessageContent.class, Attach.class, AttachCloud.class,
                        AttachCloudStock.class, AttachLink.class);
            }

            @Override
            protected BaseMigrationFactory createMigrationFactory(Context context) {
                throw new UnsupportedOperationException();
            }
        };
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
        Attach readAttach = read.getAttachList().iterator().next();
        assertEquals(1, read.getAttachLinksList().size());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(readAttach, 0);
        parcel.setDataPosition(0);
        Attach unparcelled = parcel.readParcelable(Attach.class.getClassLoader());
        parcel.recycle();
        MailMessageContent carried = unparcelled.getMessageContent();
        assertEquals("17", carried.getId());
        assertEquals(1, carried.getAttachList().size());
        assertSame(unparcelled, carried.getAttachList().iterator().next());
        assertEquals("b.pdf", carried.getAttachLinksList().iterator().next().getFullName());
        helper.close();
    }
}
