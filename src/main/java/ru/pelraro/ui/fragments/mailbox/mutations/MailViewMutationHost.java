/*
 * Exposes the mail view's plate delegates, one getter per plate kind. It also offers the calls
 * that show or update the notification promo and the category notice. The two boolean queries let
 * a caller decide before calling the matching show or update method.
 */
package ru.pelraro.ui.fragments.mailbox.mutations;

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * The mail view as its mutations see it: its plates and the notices it shows itself.
 */
public interface MailViewMutationHost {
    PhishingViewDelegate getPhishingDelegate();

    ParentModeratePlateViewDelegate getParentModerateDelegate();

    TrustedMailViewDelegate getTrustedMailDelegate();

    MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate();

    AbstractPlateDelegate getBodyPlateDelegate();

    AbstractPlateDelegate getSecondaryPlateDelegate();

    AbstractPlateDelegate getTertiaryPlateDelegate();

    AbstractPlateDelegate getExtraPlateDelegate();

    AbstractPlateDelegate getPlateDelegate();

    TaxiDelegate getTaxiDelegate();

    /** "Shown" in the sense of: the promo may be shown for this mail. */
    boolean isNotificationPromoShown();

    void showNotificationPromo();

    boolean shouldShowCategoryPlate();

    void updateCategoryView();

    /** Takes the category notice away while another plate shows. */
    void removeCategoryView();
}
