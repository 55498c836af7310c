/*
 * Collects everything a providers config gives for one provider. The flags are fixed at
 * construction, the name is set later, and the lists of domains, special folder paths and servers
 * grow through the add methods. hasImapServers and hasSmtpServers scan the servers for one of the
 * two transport types.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a providers config says about one IMAP provider: its domains, special folders and servers.
 */
public class ImapPersistProviderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean forceLogout;
    private final boolean forTesting;
    private final boolean softSwitch;
    /**
     * Not final; null until setName is called.
     */
    private String name;
    private final List<ImapDomainMatchInfo> domainMatches = new ArrayList<>();
    private final List<ImapFolderName> folderNames = new ArrayList<>();
    private final List<ImapServerInfo> servers = new ArrayList<>();

    public ImapPersistProviderInfo(boolean forceLogout, boolean forTesting) {
        // A provider built with only two flags is never soft-switched.
        this(forceLogout, forTesting, false);
    }

    public ImapPersistProviderInfo(boolean forceLogout, boolean forTesting, boolean softSwitch) {
        this.forceLogout = forceLogout;
        this.forTesting = forTesting;
        this.softSwitch = softSwitch;
    }

    public void addDomainMatch(ImapDomainMatchInfo domainMatch) {
        domainMatches.add(domainMatch);
    }

    public void addFolderName(ImapFolderName folderName) {
        folderNames.add(folderName);
    }

    public void addServer(ImapServerInfo server) {
        servers.add(server);
    }

    private boolean hasServers(String transportType) {
        for (ImapServerInfo server : servers) {
            // An exact, case-sensitive match on the server's transport type. A server with no type
            // never matches, and an empty server list gives false.
            if (transportType.equals(server.getTransportType())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasImapServers() {
        return hasServers("imap");
    }

    public boolean hasSmtpServers() {
        return hasServers("smtp");
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isForceLogout() {
        return forceLogout;
    }

    public boolean isForTesting() {
        return forTesting;
    }

    public boolean isSoftSwitch() {
        return softSwitch;
    }

    /**
     * These return the live lists, not copies, so anything a caller adds or removes changes this
     * provider.
     */
    public List<ImapDomainMatchInfo> getDomainMatches() {
        return domainMatches;
    }

    public List<ImapFolderName> getFolderNames() {
        return folderNames;
    }

    public List<ImapServerInfo> getServers() {
        return servers;
    }
}
