/*
 * Holds the user data parsed from the server's user answer and hands it out through getters. All
 * fields are final and set only in the constructor. The state list is kept by reference, so later
 * changes to the passed list show through getMetaThreadStates.
 */
package ru.pelraro.data.cmd.server;

import java.util.List;

import ru.pelraro.logic.content.MetaThreadEnableState;

/**
 * The account's user data as the server keeps it.
 */
public class GetUserDataResult {

    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final String avatarUrl;
    private final String birthday;
    private final String gender;
    /**
     * When built by GetUserDataCommand, this is true only if the answer had a metathreads object
     * whose legacy_enabled was true.
     */
    private final boolean legacyMetaThreadEnabled;
    /**
     * Per-id enable flags in the order the server listed them. GetUserDataCommand passes an empty
     * list, not null, when the answer has no states array.
     */
    private final List<MetaThreadEnableState> metaThreadStates;

    public GetUserDataResult(String firstName, String lastName, String nickname, String avatarUrl, String birthday,
                             String gender, boolean legacyMetaThreadEnabled, List<MetaThreadEnableState> metaThreadStates) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        this.gender = gender;
        this.legacyMetaThreadEnabled = legacyMetaThreadEnabled;
        this.metaThreadStates = metaThreadStates;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public boolean isLegacyMetaThreadEnabled() {
        return legacyMetaThreadEnabled;
    }

    public List<MetaThreadEnableState> getMetaThreadStates() {
        return metaThreadStates;
    }
}
