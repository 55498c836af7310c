/*
 * A visitor has one visit overload per concrete kind, and here banners are the only kind.
 */
package ru.pelraro.data.cmd.database;

/**
 * Describes the advertising content to load; a visitor turns it into the command that loads it.
 */
public abstract class AdvertisingContentInfo {

    public abstract <T> T acceptVisitor(Visitor<T> visitor);

    public interface Visitor<T> {
        T visit(BannersAdvertisingContentInfo info);
    }
}
