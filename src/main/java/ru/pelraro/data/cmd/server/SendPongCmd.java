/*
 * Swaps the url builder for the one from PingPongHostProvider, so the request goes to the callback
 * url, on the preference host when one is set. The path is empty. Success ignores the body and
 * returns the PongUrl from the params.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;

/**
 * Answers a push's ping: requests its callback url.
 */
public class SendPongCmd extends NetworkCommand<SendPongCmd.PongCommandParams, CommandStatus<?>> {

    private final PingPongHostProvider hostProvider;

    public SendPongCmd(Context context, PongCommandParams params, PingPongHostProvider hostProvider) {
        super(context, params);
        this.hostProvider = hostProvider;
    }

    @Override
    protected Uri.Builder getUrlBuilder() {
        return hostProvider.getUrlBuilder();
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected CommandStatus<?> onSuccess(Object body) {
        // The body is never read. The OK status always carries the PongUrl from the params.
        return new CommandStatus.OK<>(getParams().getPongUrl());
    }

    public static class PongCommandParams {
        private final PongUrl pongUrl;

        public PongCommandParams(PongUrl pongUrl) {
            this.pongUrl = pongUrl;
        }

        public PongUrl getPongUrl() {
            return pongUrl;
        }
    }
}
