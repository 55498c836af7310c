/*
 * Only the location is required. The with-methods set optional details and return this, so they
 * can be chained after the constructor. A visitor receives the whole object through acceptVisitor.
 */
package ru.pelraro.data.cmd.database;

import java.util.Collection;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * The banners of one place of the app, with what is known of the message or list they are shown
 * with.
 */
public class BannersAdvertisingContentInfo extends AdvertisingContentInfo {

    private final AdLocation location;
    /**
     * Participants, categories and sender stay null until their with-method is called.
     */
    private String participants;
    private Collection<MailItemTransactionCategory> categories;
    private String sender;
    /**
     * Width, height and orientation stay 0, 0 and null until withMailListSize sets all three
     * together.
     */
    private int width;
    private int height;
    private ScreenOrientation orientation;

    public BannersAdvertisingContentInfo(AdLocation location) {
        this.location = location;
    }

    public BannersAdvertisingContentInfo withParticipants(String participants) {
        this.participants = participants;
        return this;
    }

    public BannersAdvertisingContentInfo withCategories(Collection<MailItemTransactionCategory> categories) {
        // The collection is stored as passed, so later changes the caller makes to it show here.
        this.categories = categories;
        return this;
    }

    public BannersAdvertisingContentInfo withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public BannersAdvertisingContentInfo withMailListSize(int width, int height, ScreenOrientation orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        return this;
    }

    public AdLocation getLocation() {
        return location;
    }

    public String getParticipants() {
        return participants;
    }

    public Collection<MailItemTransactionCategory> getCategories() {
        return categories;
    }

    public String getSender() {
        return sender;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    @Override
    public <T> T acceptVisitor(Visitor<T> visitor) {
        // Dispatches to the banners overload of Visitor.visit.
        return visitor.visit(this);
    }

    public enum ScreenOrientation {
        PORTRAIT, LANDSCAPE
    }
}
