/*
 * Picks one banners content for the info's ad location. It first loads every stored content and
 * keeps those whose location type and folder id both match. When the info names mail categories,
 * the category rows for them are queried, and the first location match bound to one of them is
 * answered. Otherwise, or with no bound match, the first location match is answered, or null.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsMailCategoryEntity;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * Reads the stored banners content of the info's location (its place and, in the mail list, its
 * folder), preferring one bound to a category of the info's mail; the item is null when none is
 * stored.
 */
public class SelectBannersContent extends DatabaseCommandBase<BannersAdvertisingContentInfo, BannersContent, Integer> {

    public SelectBannersContent(Context context, BannersAdvertisingContentInfo info) {
        super(context, BannersContent.class, info);
    }

    @Override
    public AsyncDbHandler.CommonResponse<BannersContent, Integer> request(Dao<BannersContent, Integer> dao) throws SQLException {
        AdLocation location = getParams().getLocation();
        List<BannersContent> atLocation = new ArrayList<>();
        for (BannersContent content : dao.queryForAll()) {
            AdLocation stored = content.getLocation();
            // Folder ids go through Objects.equals, so a location without a folder id matches only
            // stored locations without one. A content with no location is skipped.
            if (stored != null && stored.getType() == location.getType()
                    && Objects.equals(stored.getFolderId(), location.getFolderId())) {
                atLocation.add(content);
            }
        }
        if (getParams().getCategories() != null && !getParams().getCategories().isEmpty()) {
            Dao<AdsMailCategoryEntity, Long> categories = obtainDao(AdsMailCategoryEntity.class, Long.class);
            // Categories are tried in the query's row order, and the first one bound to a content
            // at this location wins. A category whose content lies elsewhere, or that has no
            // content, is passed over.
            for (AdsMailCategoryEntity category : categories.queryBuilder().where()
                    .in(AdsMailCategoryEntity.COL_NAME_CATEGORY, getParams().getCategories()).query()) {
                for (BannersContent content : atLocation) {
                    if (category.getContent() != null && category.getContent().getId().equals(content.getId())) {
                        return new AsyncDbHandler.CommonResponse<>(content);
                    }
                }
            }
        }
        // Without a category hit, the first match in queryForAll order is answered.
        return new AsyncDbHandler.CommonResponse<>(atLocation.isEmpty() ? null : atLocation.get(0));
    }
}
