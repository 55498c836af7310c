/*
 * A command group holding only the move: the base class runs it, then the group answers the move's
 * own status. When the move left none, it answers an ERROR status instead, so callers need not
 * reach into the group.
 */
package ru.pelraro.logic.cmd;

import java.io.File;

import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs a move of an attachment as a group whose status is the move's status.
 */
public class MoveAttachCommandDependentStatusCmd extends CommandGroup {

    private final MoveAttachmentCommand moveCommand;

    public MoveAttachCommandDependentStatusCmd(MoveAttachmentCommand moveCommand) {
        this.moveCommand = moveCommand;
        addCommand(moveCommand);
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        super.onExecute(executorSelector);
        CommandStatus<File> status = moveCommand.getResult();
        return status != null ? status : new CommandStatus.ERROR<File>();
    }
}
