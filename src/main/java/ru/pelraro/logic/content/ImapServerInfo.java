/*
 * Describes one server of a provider and is filled only through its Builder, since the fields have
 * no setters. ImapPersistProviderInfo compares its transport type with "imap" and "smtp".
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * One server of an IMAP provider: its address, its security and whether it is the "imap" or
 * the "smtp" server.
 */
public class ImapServerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields left unset by the Builder keep Java defaults: null strings, port 0, and both security
     * flags false.
     */
    private String host;
    private int port;
    private boolean ssl;
    private boolean startTls;
    private String transportType;
    private String authMechanism;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isSsl() {
        return ssl;
    }

    public boolean isStartTls() {
        return startTls;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getAuthMechanism() {
        return authMechanism;
    }

    public static class Builder {

        /**
         * Each Builder makes exactly one object. build returns that same object on every call, so
         * setters used after build still change it.
         */
        private final ImapServerInfo info = new ImapServerInfo();

        public Builder setHost(String host) {
            info.host = host;
            return this;
        }

        public Builder setPort(int port) {
            info.port = port;
            return this;
        }

        public Builder setSsl(boolean ssl) {
            info.ssl = ssl;
            return this;
        }

        public Builder setStartTls(boolean startTls) {
            info.startTls = startTls;
            return this;
        }

        public Builder setTransportType(String transportType) {
            info.transportType = transportType;
            return this;
        }

        public Builder setAuthMechanism(String authMechanism) {
            info.authMechanism = authMechanism;
            return this;
        }

        public ImapServerInfo build() {
            return info;
        }
    }
}
