/*
 * Parses JSON provider descriptions into ImapPersistProviderInfo objects. getProviders reads a
 * top-level object whose keys are provider names and passes each value to parseProvider, which
 * collects domain matches, mailbox folder paths with their special-use ids, then IMAP and SMTP
 * servers. Only providers that end up with both kinds of server are kept. parseServersConfig
 * handles one ad hoc object holding a single imap and a single smtp entry. The parsed provider
 * list is cached on the instance.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.logic.content.ImapFolderName;
import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.logic.content.ImapServerInfo;

public class ProvidersParser {

    /**
     * Null until the first getProviders call; after that it holds the cached list, even when that
     * list is empty.
     */
    private List<ImapPersistProviderInfo> providers;

    @Nullable
    private ImapServerInfo parseServer(JSONObject server, String type, String hostKey) throws JSONException {
        // A missing flag counts as false. A value present that is neither a boolean nor a
        // "true"/"false" string makes getBoolean throw JSONException.
        boolean ssl = server.has("ssl") && server.getBoolean("ssl");
        boolean starttls = server.has("starttls") && server.getBoolean("starttls");
        ImapServerInfo info = null;
        // An entry lacking the host key or "port" yields null instead of an error, and
        // parseServers drops such entries. A missing auth mechanism becomes the empty string,
        // which ProviderInfoImpl treats as unset.
        if (server.has(hostKey) && server.has("port")) {
            info = new ImapServerInfo.Builder()
                    .setHost(server.getString(hostKey)).setPort(server.getInt("port")).setSsl(ssl)
                    .setStartTls(starttls).setTransportType(type).setAuthMechanism(server.has("auth-mechanism") ? server.getString("auth-mechanism") : "").build();
        }
        return info;
    }

    /**
     * serversKey is stored as each entry's transport type, and ProviderInfoImpl later splits its
     * endpoints by that value.
     */
    private List<ImapServerInfo> parseServers(JSONArray servers, String serversKey, String hostKey) throws JSONException {
        List<ImapServerInfo> result = new ArrayList<ImapServerInfo>();
        for (int i = 0; i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            ImapServerInfo info = parseServer(server, serversKey, hostKey);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    private void addDomainMatches(ImapPersistProviderInfo info, JSONObject provider) throws JSONException {
        // "domain-match" must be an array of strings; each string becomes one match in array
        // order.
        JSONArray matches = provider.getJSONArray("domain-match");
        for (int i = 0; i < matches.length(); i++) {
            info.addDomainMatch(new ImapDomainMatchInfo(matches.getString(i)));
        }
    }

    private void addFolderMapping(ImapPersistProviderInfo info, JSONObject mailboxes,
                                  String folderKeyName, long specialUseTag)
            throws JSONException {
        if (mailboxes.has(folderKeyName)) {
            String path = mailboxes.getString(folderKeyName);
            info.addFolderName(new ImapFolderName(path, specialUseTag));
        }
    }

    private void addMailboxes(ImapPersistProviderInfo info, JSONObject provider) throws JSONException {
        // Each known key maps to a fixed special-use id; keys absent from "mailboxes" are skipped
        // and unknown keys are ignored.
        JSONObject mailboxes = provider.getJSONObject("mailboxes");
        addFolderMapping(info, mailboxes, "drafts", 500001L);
        addFolderMapping(info, mailboxes, "spam", 950L);
        addFolderMapping(info, mailboxes, "sentmail", 500000L);
        addFolderMapping(info, mailboxes, "trash", MailBoxFolder.trashFolderId());
        addFolderMapping(info, mailboxes, "allmail", 500009L);
    }

    private void fillProviders(String providersJson) throws JSONException {
        JSONObject json = new JSONObject(providersJson);
        // Keys come in the order JSONObject.keys yields them. Each value must be an object, or
        // getJSONObject throws and the exception ends the whole parse.
        Iterator<String> providerKeys = json.keys();
        while (providerKeys.hasNext()) {
            String name = providerKeys.next();
            ImapPersistProviderInfo info = parseProvider(json.getJSONObject(name));
            // The name is set only on accepted providers. A provider without "domain-match" (null
            // result), or lacking either IMAP or SMTP servers, is dropped.
            if (info != null && info.hasImapServers() && info.hasSmtpServers()) {
                info.setName(name);
                providers.add(info);
            }
        }
    }

    private List<ImapPersistProviderInfo> loadProvidersOnce(String providersJson) throws JSONException {
        if (providers == null) {
            // The list is assigned before it is filled. If fillProviders throws, the partly filled
            // list stays assigned, and later calls return it without parsing again.
            providers = new ArrayList<ImapPersistProviderInfo>();
            fillProviders(providersJson);
        }
        return providers;
    }

    private List<ImapServerInfo> getServers(
            JSONObject servers, String serversKey, String hostKey) throws JSONException {
        // An absent key gives an immutable empty list, which callers here only iterate.
        List<ImapServerInfo> result = Collections.<ImapServerInfo>emptyList();
        if (servers.has(serversKey)) {
            JSONArray serverList = servers.getJSONArray(serversKey);
            result = parseServers(serverList, serversKey, hostKey);
        }
        return result;
    }

    private void addServers(ImapPersistProviderInfo info, JSONObject provider, String hostKey)
            throws JSONException {
        JSONObject servers = provider.getJSONObject("servers");
        addServersFrom(info, servers, hostKey);
    }

    private void addServersFrom(ImapPersistProviderInfo info, JSONObject providerServers, String hostKey)
            throws JSONException {
        // IMAP servers are added before SMTP servers, so all IMAP entries come first in the stored
        // order.
        List<ImapServerInfo> imap = getServers(providerServers, "imap", hostKey);
        for (ImapServerInfo imapServerInfo : imap) {
            info.addServer(imapServerInfo);
        }

        List<ImapServerInfo> smtp = getServers(providerServers, "smtp", hostKey);
        for (ImapServerInfo imapServerInfo : smtp) {
            info.addServer(imapServerInfo);
        }
    }

    @Nullable
    public ImapPersistProviderInfo parseProvider(JSONObject provider) throws JSONException {
        ImapPersistProviderInfo result = null;

        // "domain-match" is required: without it the method returns null even if servers are
        // present. "mailboxes" and "servers" are optional, but when present they must be objects.
        if (provider.has("domain-match")) {
            boolean forceLogout = provider.has("force-logout") && provider.getBoolean("force-logout");
            boolean forTesting = provider.has("for-testing") && provider.getBoolean("for-testing");
            boolean softSwitch = provider.has("soft-switch") && provider.getBoolean("soft-switch");
            result = new ImapPersistProviderInfo(forceLogout, forTesting, softSwitch);

            addDomainMatches(result, provider);

            if (provider.has("mailboxes")) {
                addMailboxes(result, provider);
            }

            if (provider.has("servers")) {
                // Named providers read the host from "hostname", whereas parseServersConfig reads
                // it from "host".
                addServers(result, provider, "hostname");
            }
        }
        return result;
    }

    @NonNull
    public ImapPersistProviderInfo parseServersConfig(@NonNull String serversConfigRaw) throws JSONException {
        JSONObject serversConfig = new JSONObject(serversConfigRaw);
        // The result gets no name, domain matches or folder mappings. Each "imap" and "smtp" value
        // is a single object, not an array.
        ImapPersistProviderInfo result = new ImapPersistProviderInfo(false, false);
        if (serversConfig.has("imap")) {
            result.addServer(parseServer(serversConfig.getJSONObject("imap"), "imap", "host"));
        }
        if (serversConfig.has("smtp")) {
            result.addServer(parseServer(serversConfig.getJSONObject("smtp"), "smtp", "host"));
        }
        return result;
    }

    /**
     * jsonConfig is parsed only on the first call; later calls return the same list object
     * whatever argument they pass.
     */
    public List<ImapPersistProviderInfo> getProviders(String jsonConfig) throws JSONException {
        return loadProvidersOnce(jsonConfig);
    }
}
