/*
 * Binds the generic open helper to the mailbox database: the file name, the schema version, the
 * entity list that decides which tables exist, and the migration factory used for upgrades. An
 * instance opens mailbox.db unless given another name, and all instances share the same static
 * entity list. A new database gets its tables from ENTITIES at once; an older one is migrated to
 * DATABASE_VERSION and then topped up from the same list.
 */
package ru.pelraro.data.sqlitehelper;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsCardImage;
import ru.pelraro.data.entities.ad.AdsMailCategoryEntity;
import ru.pelraro.data.entities.ad.AdsParallaxImage;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.migration.BaseMigrationFactory;
import ru.pelraro.data.migration.MailboxGraphMigrationFactory;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.util.push.NewMailPush;

/**
 * The mailbox database: its entities, its current version and the migrations that lead there.
 */
public class SqliteHelper extends MailOrmLiteSqliteOpenHelper {

    /**
     * The default file name, used by the one-argument constructor.
     */
    public static final String DATABASE_NAME = "mailbox.db";

    /**
     * The version the last registered migration, From230To231, leads to.
     */
    public static final int DATABASE_VERSION = 231;

    /**
     * This order is the order tables are created in onCreate and checked after an upgrade. Adding
     * a class gives new databases its table and, after the next upgrade, gives older ones the
     * table or its absent columns even with no migration for it; removing a class drops nothing
     * from existing databases. Arrays.asList gives a fixed-size list, so add and remove on it
     * throw.
     */
    public static final List<Class<?>> ENTITIES = Arrays.<Class<?>>asList(
            MailboxProfile.class,
            MailBoxFolder.class,
            MailMessage.class,
            MessageLabel.class,
            MailThread.class,
            MailThreadRepresentation.class,
            ThreadLabel.class,
            MailMessageContent.class,
            Attach.class,
            AttachCloud.class,
            AttachCloudStock.class,
            AttachLink.class,
            MetaThread.class,
            MailEntityReference.class,
            Filter.class,
            FilterCondition.class,
            UndoOperation.class,
            PongUrl.class,
            NewMailPush.class,
            PushFilterEntity.class,
            PushGroupFilterEntity.class,
            PushFilterActionEntity.class,
            BannersContent.class,
            AdvertisingBanner.class,
            AdsProvider.class,
            AdsCard.class,
            AdsCardImage.class,
            AdsParallaxImage.class,
            AdsStatistic.class,
            AdsMailCategoryEntity.class,
            Alias.class,
            AttachMoney.class,
            LocalNotificationFilter.class,
            OrderItemImpl.class,
            RecentMailboxSearch.class,
            SendMessagePersistParamsImpl.class,
            AdvertisingParameters.class,
            AdvertisingUrl.class,
            UserProfileData.class);

    /**
     * The mail tables a shrink after logout cuts down to the rows of the keep period.
     */
    public static List<Class<?>> getTransferEntities() {
        // Builds a new list on every call; all three classes are also in ENTITIES, so they take
        // part in table creation and the post-upgrade pass.
        return Arrays.<Class<?>>asList(MailMessage.class, MailThreadRepresentation.class, MetaThread.class);
    }

    public SqliteHelper(Context context) {
        this(context, DATABASE_NAME);
    }

    public SqliteHelper(Context context, String databaseName) {
        // Opens the same schema in a file other than mailbox.db; every such file still uses
        // DATABASE_VERSION and the same migrations.
        super(context, databaseName, DATABASE_VERSION);
    }

    @Override
    protected List<Class<?>> getEntities() {
        return ENTITIES;
    }

    @Override
    protected BaseMigrationFactory createMigrationFactory(Context context) {
        // A new factory is built on each upgrade, with the context the base helper kept from its
        // constructor.
        return new MailboxGraphMigrationFactory(context);
    }
}
