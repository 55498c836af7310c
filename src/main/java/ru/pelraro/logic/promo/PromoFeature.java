/*
 * An immutable value of three strings set once in the constructor; the manager hands it out as the
 * promo to show and takes it back to mark it as promoted.
 */
package ru.pelraro.logic.promo;

/**
 * A feature to promote: the title and text shown to the user, and the feature's name that marks
 * it as promoted once shown.
 */
public class PromoFeature {

    private final String title;
    private final String text;
    private final String featureName;

    public PromoFeature(String title, String text, String featureName) {
        this.title = title;
        this.text = text;
        this.featureName = featureName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getFeatureName() {
        return featureName;
    }
}
