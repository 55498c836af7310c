/*
 * Visitor over advertising content descriptions: each kind of info reaches its own visit method,
 * which builds the database command for that content using the context given at construction.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.SelectBannersContent;
import ru.pelraro.mailbox.cmd.Command;

/**
 * Turns a description of advertising content into the command that selects it from the database.
 */
public class SelectAdvertisingCommandVisitor implements AdvertisingContentInfo.Visitor<Command<?, ?>> {

    private final Context context;

    public SelectAdvertisingCommandVisitor(Context context) {
        this.context = context;
    }

    @Override
    public Command<?, ?> visit(BannersAdvertisingContentInfo info) {
        // Banner info maps to a SelectBannersContent command, and the info itself is handed to
        // that command.
        return new SelectBannersContent(context, info);
    }
}
