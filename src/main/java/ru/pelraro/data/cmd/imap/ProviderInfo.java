/*
 * Describes a provider: its IMAP and SMTP server lists, folder ids looked up by name, and flags
 * that callers read.
 */
package ru.pelraro.data.cmd.imap;

import java.util.List;

/**
 * The servers and special folders of a mail provider reached over IMAP and SMTP.
 */
public interface ProviderInfo {

    long getFolderId(String folderName);

    boolean isSoftSwitch();

    List<Endpoint> getSmtpEndpoints();

    List<Endpoint> getImapEndpoints();

    boolean isForceLogout();

    boolean isForTesting();
}
