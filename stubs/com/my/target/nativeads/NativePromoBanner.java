// Stand-in for the com.my.target SDK's loaded native banner (no ad network, so none is ever made):
// the texts and image a banner row shows.
package com.my.target.nativeads;

public class NativePromoBanner {

    private String title;
    private String description;
    private String ctaText;
    private String ageRestrictions;
    private String disclaimer;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
