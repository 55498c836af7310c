/*
 * Turns a stored ImapPersistProviderInfo into runtime provider info: a map from folder path to
 * special-use id, and separate IMAP and SMTP Endpoint lists. Only the constructors fill this
 * state. The no-argument constructor yields all flags false with no folders or endpoints, and the
 * getters return the internal lists themselves.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.ImapFolderName;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.logic.content.ImapServerInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ProviderInfoImpl", logLevel = Level.D)
public class ProviderInfoImpl implements SerializableProviderInfo {
    private static final Log logger = Log.getLog(ProviderInfo.class);

    private final boolean forceLogout;

    private final boolean forTesting;

    /**
     * Keyed by folder path, with the special-use id as the value. Hashtable rejects null keys, so
     * a folder entry with a null path throws here, and when two entries share a path the later one
     * wins.
     */
    private final Map<String, Long> folderIds = new Hashtable<String, Long>();

    private final List<Endpoint> imapEndpoints = new ArrayList<Endpoint>();

    private final List<Endpoint> smtpEndpoints = new ArrayList<Endpoint>();

    private final boolean softSwitch;

    public ProviderInfoImpl() {
        forceLogout = false;
        forTesting = false;
        softSwitch = false;
    }

    /**
     * Matches the stored text to an enum constant by exact, case-sensitive name. A null or empty
     * string gives null, and an unknown name gives null after logging, so a bad value is skipped
     * instead of failing construction.
     */
    private Endpoint.AuthMechanism parseAuthMechanism(String authMechanism) {
        Endpoint.AuthMechanism result = null;
        if (!TextUtils.isEmpty(authMechanism)) {
            try {
                result = Endpoint.AuthMechanism.valueOf(authMechanism);
            } catch (IllegalArgumentException e) {
                logger.e(e.getMessage(), e);
            }
        }
        return result;
    }

    private Endpoint createEndpoint(ImapServerInfo serverinfo) {
        Endpoint.Auth auth = Endpoint.Auth.NONE;
        // SSL takes precedence over STARTTLS when both are set. For example, ssl=false with
        // starttls=true gives TLS, and neither flag gives NONE.
        if (serverinfo.isSsl()) {
            auth = Endpoint.Auth.SSL;
        } else if (serverinfo.isStartTls()) {
            auth = Endpoint.Auth.TLS;
        }
        Endpoint result = new Endpoint(serverinfo.getHost(), serverinfo.getPort(), auth);

        Endpoint.AuthMechanism authMechanism = parseAuthMechanism(serverinfo.getAuthMechanism());
        if (authMechanism != null) {
            result.setAuthMechanism(authMechanism);
        }
        return result;
    }

    @Override
    public long getFolderId(String folderName) {
        // Lookup is by exact path string; an unmapped path returns -1.
        if (folderIds.containsKey(folderName)) {
            return folderIds.get(folderName);
        }
        return -1;
    }

    ProviderInfoImpl(ImapPersistProviderInfo persistInfo) {
        forceLogout = persistInfo.isForceLogout();
        forTesting = persistInfo.isForTesting();
        softSwitch = persistInfo.isSoftSwitch();
        for (ImapFolderName info : persistInfo.getFolderNames()) {
            putFolderId(info.getSpecialUseId(), info.getPath());
        }
        for (ImapServerInfo info : persistInfo.getServers()) {
            // Only the exact strings "imap" and "smtp" are kept; any other transport type is
            // dropped silently, and a null one throws NullPointerException. Servers keep their
            // stored order within each list.
            if (info.getTransportType().equals("imap")) {
                imapEndpoints.add(createEndpoint(info));
            } else if (info.getTransportType().equals("smtp")) {
                smtpEndpoints.add(createEndpoint(info));
            }
        }
    }

    /**
     * The arguments arrive as id then path, but the map stores path to id, which is what
     * getFolderId searches by.
     */
    private void putFolderId(long specialUseTag, String path) {
        folderIds.put(path, specialUseTag);
    }

    @Override
    public boolean isSoftSwitch() {
        return softSwitch;
    }

    @Override
    public List<Endpoint> getSmtpEndpoints() {
        return smtpEndpoints;
    }

    @Override
    public List<Endpoint> getImapEndpoints() {
        return imapEndpoints;
    }

    @Override
    public boolean isForceLogout() {
        return forceLogout;
    }

    @Override
    public boolean isForTesting() {
        return forTesting;
    }
}
