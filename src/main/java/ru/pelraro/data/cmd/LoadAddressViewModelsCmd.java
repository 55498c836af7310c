/*
 * A command that turns the address header in its params into one AddressViewModel per address
 * found by the Android Rfc822Tokenizer, keeping each token's address and name. A null header
 * yields an empty list rather than null.
 */
package ru.pelraro.data.cmd;

import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.view.AddressViewModel;

/**
 * Splits an address header into the addresses its bubbles show, in order; parts without an
 * email are left out.
 */
public class LoadAddressViewModelsCmd extends Command<LoadAddressViewModelsCmd.Params, List<AddressViewModel>> {

    public LoadAddressViewModelsCmd(Params params) {
        super(params);
    }

    @Override
    protected List<AddressViewModel> onExecute(ExecutorSelector executorSelector) {
        List<AddressViewModel> addresses = new ArrayList<>();
        String header = getParams().getAddresses();
        if (header == null) {
            return addresses;
        }
        // Tokens whose address is null or empty are skipped, so every model has an address; the
        // name is passed as the tokenizer gave it.
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(header)) {
            if (token.getAddress() != null && !token.getAddress().isEmpty()) {
                addresses.add(new AddressViewModel(token.getAddress(), token.getName()));
            }
        }
        return addresses;
    }

    public static class Params {
        private final String addresses;

        public Params(String addresses) {
            this.addresses = addresses;
        }

        public String getAddresses() {
            return addresses;
        }
    }
}
