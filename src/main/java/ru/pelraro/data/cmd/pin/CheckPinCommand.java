/*
 * Compares the entered pin, held as the command's params, with the stored one using equals. It
 * gives NOT_SET when nothing is stored, else CORRECT or WRONG.
 */
package ru.pelraro.data.cmd.pin;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinStatus;

/**
 * Checks an entered pin against the stored one.
 */
public class CheckPinCommand extends Command<PinCode, CheckPinStatus> {

    private final AccountManagerPinStorage storage;

    public CheckPinCommand(AccountManagerPinStorage storage, PinCode pin) {
        super(pin);
        this.storage = storage;
    }

    @Override
    protected CheckPinStatus onExecute(ExecutorSelector executorSelector) {
        PinCode stored = storage.getPin();
        // With no stored pin, any input counts as not set rather than wrong.
        if (stored == null) {
            return CheckPinStatus.NOT_SET;
        }
        return stored.equals(getParams()) ? CheckPinStatus.CORRECT : CheckPinStatus.WRONG;
    }
}
