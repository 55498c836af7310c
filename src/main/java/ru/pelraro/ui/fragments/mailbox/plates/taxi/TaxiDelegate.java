/*
 * Offers a taxi to the readable address in the mail content's taxi meta. show asks the data
 * manager to resolve each distinct address once. If any returned entry is false, the callback
 * marks the address unresolved and removes the plate, and isWanted then keeps the plate away for
 * that same address. The two fields carry this state across calls, so a new address in the meta
 * clears the flag and starts a new request.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.my.mail.R;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * The plate that offers a taxi to the address a mail names (its content's taxi meta): shown, it
 * has the server resolve the address, and goes away when the server cannot.
 */
public class TaxiDelegate extends AbstractPlateDelegate {

    private String address;
    private boolean unresolved;

    public TaxiDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity) {
        super(owner, viewOwner, activity);
    }

    private MetaTaxi getMetaTaxi() {
        // The owner must also be a MailMessageContentProvider, or the cast throws
        // ClassCastException.
        MailMessageContent content = ((MailMessageContentProvider) owner).getMessageContent();
        return content != null ? content.getMetaTaxi() : null;
    }

    @Override
    protected boolean isWanted() {
        MetaTaxi info = getMetaTaxi();
        // For example, once address "A" comes back unresolved, the plate stays hidden while the
        // meta says "A", but a meta with "B" makes it wanted again.
        return info != null && !(unresolved && info.getReadableAddress().equals(address));
    }

    @Override
    public void show() {
        MetaTaxi info = getMetaTaxi();
        if (!info.getReadableAddress().equals(address)) {
            address = info.getReadableAddress();
            unresolved = false;
            LinkedHashMap<String, Boolean> addresses = new LinkedHashMap<>();
            // Sent with the value false; the callback reads each returned value, and a single
            // false removes the plate.
            addresses.put(address, false);
            CommonDataManager.getInstance(activity).resolveTaxiPlateInfo(addresses, owner.getMessageId(), info, result -> {
                for (Map.Entry<String, Boolean> resolved : result.getAddresses().entrySet()) {
                    if (!resolved.getValue()) {
                        unresolved = true;
                        remove();
                        return;
                    }
                }
            });
        }
        super.show();
    }

    @Override
    protected void bind(TextView title, TextView text, Button action) {
        title.setText(R.string.plate_taxi_title);
        text.setText(activity.getString(R.string.plate_taxi_text, address));
    }
}
