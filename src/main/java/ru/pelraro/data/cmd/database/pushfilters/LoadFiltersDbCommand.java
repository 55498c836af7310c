/*
 * Loads all push filter state in one pass. The passed DAO reads the filter items. obtainDao reads
 * the stored group filters and the newest recorded filter action. All three results are packed
 * into a single FilterAccessor.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

/**
 * Reads all push filters into one FilterAccessor: the items and the group filter of each type
 * (a disabled one where none is stored) and the id of the last recorded action (-1 if none).
 * The response's item is the accessor.
 */
public class LoadFiltersDbCommand extends DatabaseCommandBase<Void, PushFilterEntity, Integer> {

    public LoadFiltersDbCommand(Context context) {
        super(context, PushFilterEntity.class, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> request(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        // EnumMaps keyed by filter type. They are filled for every type first, so a type with no
        // stored rows still gets an empty list and a group filter.
        Map<PushFilter.Type, List<PushFilterItem>> filters = new EnumMap<>(PushFilter.Type.class);
        Map<PushFilter.Type, PushFilter> groups = new EnumMap<>(PushFilter.Type.class);
        for (PushFilter.Type type : PushFilter.Type.values()) {
            filters.put(type, new ArrayList<PushFilterItem>());
            // The default group filter for the type is disabled. A stored group row of the same
            // type replaces it below.
            groups.put(type, new PushGroupFilterEntity(type, false));
        }
        for (PushFilterEntity item : dao.queryForAll()) {
            // The prefill above gives every type a list, so items are added here without a
            // presence check.
            filters.get(item.getFilterType()).add(item);
        }
        for (PushGroupFilterEntity group : obtainDao(PushGroupFilterEntity.class, Long.class).queryForAll()) {
            // When several stored group rows share a type, the last one read replaces the others.
            groups.put(group.getFilterType(), group);
        }
        // Orders actions by id, highest first, and takes the first row, which is the action with
        // the highest id.
        PushFilterActionEntity lastAction = obtainDao(PushFilterActionEntity.class, Long.class)
                .queryBuilder().orderBy(PushFilterActionEntity._ID, false).queryForFirst();
        Long lastActionId = lastAction != null ? lastAction.getGeneratedId() : -1L;
        // Built as a raw type because the item is a FilterAccessor, not the declared
        // PushFilterEntity. This is the reason the method suppresses unchecked and rawtypes
        // warnings.
        return new AsyncDbHandler.CommonResponse(new FilterAccessor(filters, groups, lastActionId));
    }
}
