/*
 * Runs on the NETWORK executor and posts one request per address key of the input map. Each
 * answer's "resolved" flag goes into a new map, which is returned inside Result together with the
 * plate number. The input map's Boolean values are ignored; only its keys and their insertion
 * order matter, and the result keeps that order.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.MailApiCommand;

/**
 * Asks the server whether each address of a taxi plate can be resolved; an address the server
 * could not be asked about counts as unresolved.
 */
public class ResolveTaxiPlateInfoCmd extends Command<LinkedHashMap<String, Boolean>, Result> {

    private final MailboxContext mailboxContext;
    private final String plateNumber;
    private final Context context;
    private final String readableAddress;
    private final String locale;

    public ResolveTaxiPlateInfoCmd(MailboxContext mailboxContext, String plateNumber, Context context,
                                   String readableAddress, String locale, LinkedHashMap<String, Boolean> addresses) {
        super(addresses);
        this.mailboxContext = mailboxContext;
        this.plateNumber = plateNumber;
        this.context = context;
        this.readableAddress = readableAddress;
        this.locale = locale;
    }

    @Override
    protected Result onExecute(ExecutorSelector executorSelector) {
        LinkedHashMap<String, Boolean> resolved = new LinkedHashMap<>();
        // Requests are sent one after another, so the total time grows with the number of
        // addresses.
        for (String address : getParams().keySet()) {
            resolved.put(address, resolve(address));
        }
        return new Result(plateNumber, resolved);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("NETWORK");
    }

    private boolean resolve(String address) {
        try {
            Map<String, String> params = new HashMap<>();
            // getProfile must be non-null here. Otherwise the NullPointerException is not covered
            // by the catch below and ends the whole command.
            params.put("login", mailboxContext.getProfile().getLogin());
            params.put("plate", plateNumber);
            params.put("address", address);
            params.put("readable_address", readableAddress);
            params.put("locale", locale);
            // optBoolean gives false when the answer lacks the key or holds no boolean value, so a
            // missing flag also counts as unresolved.
            return MailApiCommand.post(context, "api/v1/taxi/plate/resolve", params).optBoolean("resolved");
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}
