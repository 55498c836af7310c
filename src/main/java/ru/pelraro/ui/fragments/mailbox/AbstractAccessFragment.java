/*
 * Once the base creation steps have run, the fragment registers itself as owner of its accessor
 * component's event holder.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

public abstract class AbstractAccessFragment extends AbstractAccessFragmentCore {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getEventOwnerHolder().attachOwner(this, savedInstanceState);
    }
}
