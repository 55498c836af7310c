package ru.pelraro.data.cmd.imap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.logic.content.ImapPersistProviderInfo;

@RunWith(RobolectricTestRunner.class)
public class ProvidersParserTest {

    private static final String PROVIDERS = "{"
            + "\"gmail\": {\"domain-match\": [\"gmail.com\", \"googlemail.com\"], \"soft-switch\": true,"
            + "  \"mailboxes\": {\"trash\": \"[Gmail]/Trash\", \"spam\": \"[Gmail]/Spam\"},"
            + "  \"servers\": {\"imap\": [{\"hostname\": \"imap.gmail.com\", \"port\": 993, \"ssl\": true, \"auth-mechanism\": \"XOAUTH2\"}],"
            + "               \"smtp\": [{\"hostname\": \"smtp.gmail.com\", \"port\": 587, \"starttls\": true}]}},"
            + "\"plain\": {\"domain-match\": [\"plain.org\"],"
            + "  \"servers\": {\"imap\": [{\"hostname\": \"mail.plain.org\", \"port\": 143}, {\"port\": 1}],"
            + "               \"smtp\": [{\"hostname\": \"mail.plain.org\", \"port\": 25, \"auth-mechanism\": \"unknown\"}]}},"
            + "\"imaponly\": {\"domain-match\": [\"only.org\"], \"servers\": {\"imap\": [{\"hostname\": \"i.only.org\", \"port\": 993}]}},"
            + "\"nodomain\": {\"servers\": {}}"
            + "}";

    @Test
    public void providersBecomeTheirServerSettings() throws JSONException {
        List<ImapPersistProviderInfo> providers = new ProvidersParser().getProviders(PROVIDERS);
        Map<String, ProviderInfo> byName = new HashMap<>();
        for (ImapPersistProviderInfo provider : providers) {
            byName.put(provider.getName(), new ProviderInfoImpl(provider));
        }
        assertEquals(2, byName.size());

        ProviderInfo gmail = byName.get("gmail");
        assertTrue(gmail.isSoftSwitch());
        Endpoint imap = gmail.getImapEndpoints().get(0);
        assertEquals("imap.gmail.com", imap.getHost());
        assertEquals(993, imap.getPort());
        assertEquals(Endpoint.Auth.SSL, imap.getAuth());
        assertEquals(Endpoint.AuthMechanism.XOAUTH2, imap.getAuthMechanism());
        assertEquals(Endpoint.Auth.TLS, gmail.getSmtpEndpoints().get(0).getAuth());
        assertEquals(500002L, gmail.getFolderId("[Gmail]/Trash"));
        assertEquals(950L, gmail.getFolderId("[Gmail]/Spam"));
        assertEquals(-1L, gmail.getFolderId("INBOX"));

        ProviderInfo plain = byName.get("plain");
        assertEquals(1, plain.getImapEndpoints().size());
        assertEquals(Endpoint.Auth.NONE, plain.getImapEndpoints().get(0).getAuth());
        assertEquals(25, plain.getSmtpEndpoints().get(0).getPort());
        assertEquals(Endpoint.AuthMechanism.PLAIN, plain.getSmtpEndpoints().get(0).getAuthMechanism());
    }

    @Test
    public void malformedJsonIsAnError() {
        assertThrows(JSONException.class, () -> new ProvidersParser().getProviders("{\"gmail\": {\"domain-match\": "));
        assertThrows(JSONException.class, () -> new ProvidersParser().getProviders("{\"gmail\": {\"domain-match\": \"gmail.com\"}}"));
        assertThrows(JSONException.class, () -> new ProvidersParser().parseServersConfig("[]"));
    }
}
