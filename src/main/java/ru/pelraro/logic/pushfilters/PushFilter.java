/*
 * A parcelable filter contract: its id can be set after creation, and it carries a title and an
 * on/off state alongside its type.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcelable;

/**
 * A push notification filter that can be switched on and off: a whole group of one {@link Type},
 * or a single item of it ({@link PushFilterItem}).
 */
public interface PushFilter extends Parcelable {

    Long getId();

    void setId(Long id);

    Type getFilterType();

    boolean getState();

    String getTitle();

    /**
     * What a filter covers: a service that sends mail, or a folder.
     */
    enum Type {
        SERVICE,
        FOLDER
    }
}
