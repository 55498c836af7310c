/*
 * Holds the advertising content sets as the list handed in, returned as the same list without
 * copying.
 */
package ru.pelraro.data.cmd.server;

import java.util.List;

import ru.pelraro.data.entities.ad.BannersContent;

/**
 * The advertising the app shows: its sets of content.
 */
public class AdsConfiguration {

    private final List<BannersContent> contents;

    public AdsConfiguration(List<BannersContent> contents) {
        this.contents = contents;
    }

    public List<BannersContent> getContents() {
        return contents;
    }
}
