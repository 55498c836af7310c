/*
 * Every command created through create is wrapped in a SerialCommand that shares one static lock.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.mailbox.cmd.Command;

/**
 * A serial command of its own line: advertising loads run one at a time, apart from other serial work.
 */
public class AdvertisingSerialCommand extends SerialCommand {

    /**
     * One lock object shared by all advertising serial commands, separate from any lock other
     * serial commands use.
     */
    private static final Object ADVERTISING_LOCK = new Object();

    private AdvertisingSerialCommand(Command<?, ?> command) {
        super(command, ADVERTISING_LOCK);
    }

    public static SerialCommand create(Command<?, ?> command) {
        return new AdvertisingSerialCommand(command);
    }
}
