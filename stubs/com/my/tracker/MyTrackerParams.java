// Stand-in for the MyTracker SDK's user params (see MyTracker): kept, not sent.
package com.my.tracker;

/**
 * Unlike the SDK's class, this stub has no getters, so the values set here can't be read back.
 */
public final class MyTrackerParams {

    private String customUserId;
    private String vkId;
    private String email;
    private String phone;
    private String[] customUserIds;
    private String[] vkIds;
    private String[] emails;
    private String[] phones;

    MyTrackerParams() {
    }

    public MyTrackerParams setCustomUserId(String value) {
        customUserId = value;
        return this;
    }

    public MyTrackerParams setVkId(String value) {
        vkId = value;
        return this;
    }

    public MyTrackerParams setEmail(String value) {
        email = value;
        return this;
    }

    public MyTrackerParams setPhone(String value) {
        phone = value;
        return this;
    }

    public MyTrackerParams setCustomUserIds(String[] values) {
        customUserIds = values;
        return this;
    }

    public MyTrackerParams setVkIds(String[] values) {
        vkIds = values;
        return this;
    }

    public MyTrackerParams setEmails(String[] values) {
        emails = values;
        return this;
    }

    public MyTrackerParams setPhones(String[] values) {
        phones = values;
        return this;
    }
}
