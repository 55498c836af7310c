package ru.pelraro.data.cmd.imap;

import java.io.Serializable;

/**
 * A server to connect to: host, port, how the connection is secured and how the user signs in.
 */
public class Endpoint implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Auth {
        NONE,
        SSL,
        TLS
    }

    public enum AuthMechanism {
        PLAIN,
        LOGIN,
        XOAUTH2
    }

    private final String host;
    private final int port;
    private final Auth auth;
    private AuthMechanism authMechanism = AuthMechanism.PLAIN;

    public Endpoint(String host, int port, Auth auth) {
        this.host = host;
        this.port = port;
        this.auth = auth;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Auth getAuth() {
        return auth;
    }

    public AuthMechanism getAuthMechanism() {
        return authMechanism;
    }

    public void setAuthMechanism(AuthMechanism authMechanism) {
        this.authMechanism = authMechanism;
    }
}
