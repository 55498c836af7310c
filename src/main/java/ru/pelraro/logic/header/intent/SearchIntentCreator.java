/*
 * Builds the intent that opens a message found by a mailbox search. It attaches the search,
 * whether the request came from the search screen, and the header of the message to show. The
 * search and the flag are fixed per instance and survive parceling. The header is supplied anew on
 * each createIntent call and is never parceled.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.my.mail.R;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

public class SearchIntentCreator implements IntentCreator {
    private static final long serialVersionUID = 5160285304459247246L;
    private final MailboxSearch mMailboxSearch;
    private final boolean mFromSearchActivity;

    public SearchIntentCreator(MailboxSearch mailboxSearch, boolean fromSearchActivity) {
        mMailboxSearch = mailboxSearch;
        mFromSearchActivity = fromSearchActivity;
    }

    @Override
    public Intent createIntent(Context context, HeaderInfo headerInfo) {
        // The action comes from a string resource, resolved through the Navigator found via the
        // context's Locator.
        Intent intent = Locator.from(context).locate(Navigator.class).createActionIntent(R.string.action_read_search_message);
        intent.putExtra("extra_search", (Parcelable) mMailboxSearch);
        intent.putExtra("extra_from_search_activity", mFromSearchActivity);
        // setFlags replaces any flags the Navigator may already have set, so only no-animation
        // remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mMailboxSearch, flags);
        // The boolean is stored as one byte, 1 or 0; createFromParcel treats only 1 as true.
        dest.writeByte((byte) (mFromSearchActivity ? 1 : 0));
    }

    public static final Parcelable.Creator<SearchIntentCreator> CREATOR = new Parcelable.Creator<SearchIntentCreator>() {
        @Override
        public SearchIntentCreator createFromParcel(Parcel source) {
            MailboxSearch search = source.readParcelable(MailboxSearch.class.getClassLoader());
            boolean fromSearchActivity = source.readByte() == 1;
            return new SearchIntentCreator(search, fromSearchActivity);
        }

        @Override
        public SearchIntentCreator[] newArray(int size) {
            return new SearchIntentCreator[size];
        }
    };
}
