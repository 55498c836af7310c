/*
 * Declares how a mail screen gets each of its plate delegates: five numbered slots and a taxi
 * plate. Every slot gets the owner, the view owner and the activity. Extra collaborators go only
 * to the slot whose plate needs them: the attach owner to the primary slot and the category
 * provider to the fifth. The implementation decides which plate fills which slot, as the read
 * screen's factory does.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * Makes the plates of a screen that shows a mail.
 */
public interface PlateDelegatesFactory {
    /**
     * The primary slot gets both the attach owner and the presenter factory, so an implementation
     * may use either one.
     */
    AbstractPlateDelegate createPrimaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                     Activity activity, ReceiptViewDelegate.AttachOwner attachOwner,
                                                     PaymentPlatesPresenterFactory presenterFactory);

    AbstractPlateDelegate createSecondaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                       Activity activity, PaymentPlatesPresenterFactory presenterFactory);

    AbstractPlateDelegate createTertiaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                      Activity activity, PaymentPlatesPresenterFactory presenterFactory);

    AbstractPlateDelegate createFourthPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                    Activity activity, PaymentPlatesPresenterFactory presenterFactory);

    /**
     * Only the fifth slot gets a category provider, for plates that depend on the mail's
     * transaction category.
     */
    AbstractPlateDelegate createFifthPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                   Activity activity, MonetaViewDelegate.MessageCategoryProvider categoryProvider,
                                                   PaymentPlatesPresenterFactory presenterFactory);

    <T extends Fragment & AbstractPlateDelegate.PlateOwner & AbstractPlateDelegate.PlateViewOwner> TaxiDelegate createTaxiDelegate(T fragment);
}
