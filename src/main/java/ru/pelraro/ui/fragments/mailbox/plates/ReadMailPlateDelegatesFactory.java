/*
 * Fills the read screen's plate slots. The primary slot gets the receipt plate, the secondary and
 * fourth get a bill payment plate, the tertiary gets a fine payment plate, and the fifth gets the
 * wallet plate of a categorized mail. The factory holds no state, and each call builds a fresh
 * delegate, so two calls give two independent plates. The receipt is wanted only for a PAID meta
 * and the payment plates only for a NOT_PAID one, so on one mail the receipt and a payment plate
 * are never wanted together.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;

/**
 * The read screen's plates: the receipt of a paid mail, the bill (also the plate of a shop's and a
 * mobile operator's bill: the payments meta knows bills and fines only), the fine, and the wallet
 * plate of a categorized transaction.
 */
public class ReadMailPlateDelegatesFactory implements PlateDelegatesFactory {

    @Override
    public AbstractPlateDelegate createPrimaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                            Activity activity, ReceiptViewDelegate.AttachOwner attachOwner,
                                                            PaymentPlatesPresenterFactory presenterFactory) {
        // The presenter factory goes unused here because the receipt plate sets no pay action.
        return new ReceiptViewDelegate(owner, viewOwner, activity, attachOwner);
    }

    @Override
    public AbstractPlateDelegate createSecondaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                              Activity activity, PaymentPlatesPresenterFactory presenterFactory) {
        // The title is passed as a resource id and resolved in the delegate's bind. Any unpaid
        // bill makes this plate wanted, whatever the mail's transaction category.
        return new PaymentPlateDelegate(owner, viewOwner, activity, presenterFactory, MailPaymentsMeta.Type.BILL,
                R.string.plate_bill_title);
    }

    @Override
    public AbstractPlateDelegate createTertiaryPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                             Activity activity, PaymentPlatesPresenterFactory presenterFactory) {
        return new PaymentPlateDelegate(owner, viewOwner, activity, presenterFactory, MailPaymentsMeta.Type.FINE,
                R.string.plate_fine_title);
    }

    @Override
    public AbstractPlateDelegate createFourthPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                           Activity activity, PaymentPlatesPresenterFactory presenterFactory) {
        // Built exactly like the secondary slot, with type BILL and the bill title, but as a
        // separate delegate instance.
        return new PaymentPlateDelegate(owner, viewOwner, activity, presenterFactory, MailPaymentsMeta.Type.BILL,
                R.string.plate_bill_title);
    }

    @Override
    public AbstractPlateDelegate createFifthPlateDelegate(AbstractPlateDelegate.PlateOwner owner, AbstractPlateDelegate.PlateViewOwner viewOwner,
                                                          Activity activity, MonetaViewDelegate.MessageCategoryProvider categoryProvider,
                                                          PaymentPlatesPresenterFactory presenterFactory) {
        return new MonetaViewDelegate(owner, viewOwner, activity, categoryProvider, presenterFactory);
    }

    @Override
    public <T extends Fragment & AbstractPlateDelegate.PlateOwner & AbstractPlateDelegate.PlateViewOwner> TaxiDelegate createTaxiDelegate(T fragment) {
        // The fragment serves as both owner and view owner, which its type bound guarantees.
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only after the fragment is attached.
        return new TaxiDelegate(fragment, fragment, fragment.requireActivity());
    }
}
