package ru.pelraro.ui.fragments.mailbox.plates.taxi;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate that offers a taxi to the address a mail names. The mail content of this app carries
 * no taxi meta (MetaTaxi), so no mail calls for it.
 */
public class TaxiDelegate extends AbstractPlateDelegate {

    public TaxiDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity) {
        super(owner, viewOwner, activity);
    }

    @Override
    protected boolean isWanted() {
        return false;
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
    }
}
