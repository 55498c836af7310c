/*
 * Writes the pin held as params to storage as it is and always reports OK with no data. Whatever
 * savePin does with a null pin decides the removal.
 */
package ru.pelraro.data.cmd.pin;

import ru.pelraro.MailApplication;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;

/**
 * Stores the app's pin; a null pin removes it.
 */
public class SavePinCommand extends Command<PinCode, CommandStatus<?>> {

    private final AccountManagerPinStorage storage;

    public SavePinCommand(MailApplication application, AccountManagerPinStorage storage, PinCode pin) {
        super(pin);
        this.storage = storage;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        // Nothing here catches an exception from savePin, so one leaves this method.
        storage.savePin(getParams());
        return new CommandStatus.OK<>(null);
    }
}
