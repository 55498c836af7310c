/*
 * Links a banners content row to a mail transaction category in the ads_mail_category table, with
 * the category defaulting to NO_CATEGORIES. mapFrom copies only the id and the category, so the
 * target keeps its own content reference.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailItemTransactionCategory;

@DatabaseTable(tableName = AdsMailCategoryEntity.TABLE_NAME)
public class AdsMailCategoryEntity implements Serializable, Identifier<Long>, EntityMapper<AdsMailCategoryEntity> {

    public static final String TABLE_NAME = "ads_mail_category";
    public static final String COL_NAME_CATEGORY = "category";
    public static final String COL_NAME_ADVERTISING_CONTENT = "content";
    private static final long serialVersionUID = 7828587597463728981L;

    /**
     * foreignAutoRefresh makes ORMLite load the whole content row when this entity is read.
     */
    @DatabaseField(columnName = COL_NAME_ADVERTISING_CONTENT, foreign = true, foreignAutoRefresh = true)
    private BannersContent mBannersContent;

    /**
     * Boxed, so it stays null until ORMLite sets the generated key on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Long mId;

    /**
     * The column cannot be null and stores the enum constant's name, so renaming a constant makes
     * existing rows unreadable.
     */
    @DatabaseField(canBeNull = false, columnName = COL_NAME_CATEGORY, dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory mCategory = MailItemTransactionCategory.NO_CATEGORIES;

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void mapFrom(AdsMailCategoryEntity from, AdsMailCategoryEntity to) {
        to.mId = from.mId;
        to.mCategory = from.mCategory;
    }

    @Override
    public void setId(Long aLong) {
        mId = aLong;
    }

    public MailItemTransactionCategory getCategory() {
        return mCategory;
    }

    public BannersContent getContent() {
        return mBannersContent;
    }

    public void setBannersContent(BannersContent content) {
        mBannersContent = content;
    }

    public void setCategory(MailItemTransactionCategory category) {
        mCategory = category;
    }

}
