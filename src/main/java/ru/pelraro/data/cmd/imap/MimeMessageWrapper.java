/*
 * Wraps an existing MimeMessage so it can be passed around as a MimeMessage subclass while every
 * overridden read and write acts on the wrapped object. The constructor gives the inherited
 * MimeMessage part only the wrapped message's session, so its own headers, content and flags start
 * empty. Each override is a single forwarding call, so results, side effects and exceptions are
 * those of the wrapped message. Calls that are not overridden here, including protected
 * MimeMessage members, still see the wrapper's own empty state, so a new override must forward too
 * if it should reflect the real message.
 */
package ru.pelraro.data.cmd.imap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

/**
 * Package-private and not final, so any subclass inherits the rule that real state lives in the
 * wrapped message and not in the fields this class inherits.
 */
class MimeMessageWrapper extends MimeMessage {

    /**
     * Every override below reads from and writes to this message. Because it is final, a wrapper
     * targets one message for its whole life.
     */
    private final MimeMessage message;

    public MimeMessageWrapper(MimeMessage message) {
        // message.getSession() runs before the superclass exists, so a null argument throws
        // NullPointerException at once. The superclass receives only the session and keeps empty
        // headers and content of its own.
        super(message.getSession());
        this.message = message;
    }

    @Override
    public void addRecipients(Message.RecipientType type, Address[] addr) throws MessagingException {
        // Recipients added through the wrapper land in the wrapped message's headers, so the
        // forwarded getRecipients and getAllRecipients see them straight away.
        message.addRecipients(type, addr);
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        // Header reads come from the wrapped message. This class never fills the wrapper's
        // inherited header store, so any code that reads that store directly would find nothing.
        return message.getHeader(name);
    }

    @Override
    public Message reply(boolean replyToAll) throws MessagingException {
        // The reply is built by the wrapped message from its own headers and is returned as is,
        // not wrapped in a new MimeMessageWrapper.
        return message.reply(replyToAll);
    }

    @Override
    public void setContent(Object obj, String type) throws MessagingException {
        // Content set here belongs to the wrapped message. The matching reads getContent,
        // getDataHandler and getInputStream are forwarded as well, so writes and reads stay
        // consistent.
        message.setContent(obj, type);
    }

    @Override
    public void setDescription(String description) throws MessagingException {
        message.setDescription(description);
    }

    @Override
    public void setFrom(Address address) throws MessagingException {
        message.setFrom(address);
    }

    @Override
    public void setRecipients(Message.RecipientType type, Address[] addr) throws MessagingException {
        message.setRecipients(type, addr);
    }

    @Override
    public void setSubject(String subject) throws MessagingException {
        message.setSubject(subject);
    }

    @Override
    public void setText(String text) throws MessagingException {
        message.setText(text);
    }

    @Override
    public void writeTo(OutputStream os) throws IOException, MessagingException {
        // Serialises the wrapped message, so the output carries its headers and body; nothing from
        // the wrapper's own empty state is written.
        message.writeTo(os);
    }

    @Override
    public void addRecipients(Message.RecipientType type, String addr) throws MessagingException {
        message.addRecipients(type, addr);
    }

    @Override
    public String getHeader(String name, String delimiter) throws MessagingException {
        return message.getHeader(name, delimiter);
    }

    @Override
    public Message reply(boolean replyToAll, boolean setAnswered) throws MessagingException {
        return message.reply(replyToAll, setAnswered);
    }

    @Override
    public void setContent(Multipart mp) throws MessagingException {
        message.setContent(mp);
    }

    @Override
    public void setDescription(String description, String charset) throws MessagingException {
        message.setDescription(description, charset);
    }

    @Override
    public void setFrom(String address) throws MessagingException {
        message.setFrom(address);
    }

    @Override
    public void setRecipients(Message.RecipientType type, String addr) throws MessagingException {
        message.setRecipients(type, addr);
    }

    @Override
    public void setSubject(String subject, String charset) throws MessagingException {
        message.setSubject(subject, charset);
    }

    @Override
    public void setText(String text, String charset) throws MessagingException {
        message.setText(text, charset);
    }

    @Override
    public void writeTo(OutputStream os, String[] ignoreList) throws IOException, MessagingException {
        // Works like writeTo(OutputStream), except that headers named in ignoreList are left out,
        // as the wrapped message's own implementation decides.
        message.writeTo(os, ignoreList);
    }

    @Override
    public void setFrom() throws MessagingException {
        // The no-argument form leaves the choice of sender to the wrapped message, which derives
        // it from its session.
        message.setFrom();
    }

    @Override
    public void setText(String text, String charset, String subtype) throws MessagingException {
        message.setText(text, charset, subtype);
    }

    @Override
    public void addFrom(Address[] addresses) throws MessagingException {
        message.addFrom(addresses);
    }

    @Override
    public void addHeader(String name, String value) throws MessagingException {
        message.addHeader(name, value);
    }

    @Override
    public void addHeaderLine(String lineToAdd) throws MessagingException {
        message.addHeaderLine(lineToAdd);
    }

    @Override
    public void addRecipient(Message.RecipientType type, Address address) throws MessagingException {
        message.addRecipient(type, address);
    }

    @Override
    public Enumeration getAllHeaderLines() throws MessagingException {
        return message.getAllHeaderLines();
    }

    @Override
    public Enumeration getAllHeaders() throws MessagingException {
        return message.getAllHeaders();
    }

    @Override
    public Address[] getAllRecipients() throws MessagingException {
        return message.getAllRecipients();
    }

    @Override
    public Object getContent() throws IOException, MessagingException {
        return message.getContent();
    }

    @Override
    public String getContentID() throws MessagingException {
        return message.getContentID();
    }

    @Override
    public String[] getContentLanguage() throws MessagingException {
        return message.getContentLanguage();
    }

    @Override
    public String getContentMD5() throws MessagingException {
        return message.getContentMD5();
    }

    @Override
    public String getContentType() throws MessagingException {
        return message.getContentType();
    }

    @Override
    public DataHandler getDataHandler() throws MessagingException {
        return message.getDataHandler();
    }

    @Override
    public String getDescription() throws MessagingException {
        return message.getDescription();
    }

    @Override
    public String getDisposition() throws MessagingException {
        return message.getDisposition();
    }

    @Override
    public String getEncoding() throws MessagingException {
        return message.getEncoding();
    }

    @Override
    public String getFileName() throws MessagingException {
        return message.getFileName();
    }

    @Override
    public Flags getFlags() throws MessagingException {
        return message.getFlags();
    }

    @Override
    public Folder getFolder() {
        // Folder and message number come from the wrapped message. The constructor does not set
        // the wrapper's inherited values, so without these forwards the wrapper would report no
        // folder.
        return message.getFolder();
    }

    @Override
    public Address[] getFrom() throws MessagingException {
        return message.getFrom();
    }

    @Override
    public InputStream getInputStream() throws IOException, MessagingException {
        return message.getInputStream();
    }

    @Override
    public int getLineCount() throws MessagingException {
        return message.getLineCount();
    }

    @Override
    public Enumeration getMatchingHeaderLines(String[] names) throws MessagingException {
        return message.getMatchingHeaderLines(names);
    }

    @Override
    public Enumeration getMatchingHeaders(String[] names) throws MessagingException {
        return message.getMatchingHeaders(names);
    }

    @Override
    public String getMessageID() throws MessagingException {
        return message.getMessageID();
    }

    @Override
    public int getMessageNumber() {
        return message.getMessageNumber();
    }

    @Override
    public Enumeration getNonMatchingHeaderLines(String[] names) throws MessagingException {
        return message.getNonMatchingHeaderLines(names);
    }

    @Override
    public Enumeration getNonMatchingHeaders(String[] names) throws MessagingException {
        return message.getNonMatchingHeaders(names);
    }

    @Override
    public InputStream getRawInputStream() throws MessagingException {
        // Returns the wrapped message's body bytes without transfer decoding, unlike
        // getInputStream, which decodes them.
        return message.getRawInputStream();
    }

    @Override
    public Date getReceivedDate() throws MessagingException {
        return message.getReceivedDate();
    }

    @Override
    public Address[] getRecipients(Message.RecipientType type) throws MessagingException {
        return message.getRecipients(type);
    }

    @Override
    public Address[] getReplyTo() throws MessagingException {
        return message.getReplyTo();
    }

    @Override
    public Address getSender() throws MessagingException {
        return message.getSender();
    }

    @Override
    public Date getSentDate() throws MessagingException {
        return message.getSentDate();
    }

    @Override
    public Session getSession() {
        // Forwards even though the superclass holds the session the wrapped message had at
        // construction, so the answer follows the wrapped message.
        return message.getSession();
    }

    @Override
    public int getSize() throws MessagingException {
        return message.getSize();
    }

    @Override
    public String getSubject() throws MessagingException {
        return message.getSubject();
    }

    @Override
    public boolean isExpunged() {
        return message.isExpunged();
    }

    @Override
    public boolean isMimeType(String mimeType) throws MessagingException {
        return message.isMimeType(mimeType);
    }

    @Override
    public boolean isSet(Flags.Flag flag) throws MessagingException {
        return message.isSet(flag);
    }

    @Override
    public boolean match(SearchTerm term) throws MessagingException {
        // The wrapped message applies the term, so the term inspects that message rather than this
        // wrapper.
        return message.match(term);
    }

    @Override
    public void removeHeader(String name) throws MessagingException {
        message.removeHeader(name);
    }

    @Override
    public void saveChanges() throws MessagingException {
        // The header updates made by saveChanges happen on the wrapped message and leave the
        // wrapper's own headers untouched; writeTo then emits the updated wrapped message.
        message.saveChanges();
    }

    @Override
    public void setContentID(String cid) throws MessagingException {
        message.setContentID(cid);
    }

    @Override
    public void setContentLanguage(String[] languages) throws MessagingException {
        message.setContentLanguage(languages);
    }

    @Override
    public void setContentMD5(String md5) throws MessagingException {
        message.setContentMD5(md5);
    }

    @Override
    public void setDataHandler(DataHandler dataHandler) throws MessagingException {
        message.setDataHandler(dataHandler);
    }

    @Override
    public void setDisposition(String disposition) throws MessagingException {
        message.setDisposition(disposition);
    }

    @Override
    public void setFileName(String filename) throws MessagingException {
        message.setFileName(filename);
    }

    @Override
    public void setFlag(Flags.Flag flag, boolean set) throws MessagingException {
        // Flag changes reach the wrapped message, so isSet and getFlags, which are also forwarded,
        // reflect them at once.
        message.setFlag(flag, set);
    }

    @Override
    public void setFlags(Flags flags, boolean set) throws MessagingException {
        message.setFlags(flags, set);
    }

    @Override
    public void setHeader(String name, String value) throws MessagingException {
        // Replaces every value of the named header on the wrapped message, whereas addHeader
        // appends a value.
        message.setHeader(name, value);
    }

    @Override
    public void setRecipient(Message.RecipientType type, Address address) throws MessagingException {
        message.setRecipient(type, address);
    }

    @Override
    public void setReplyTo(Address[] addresses) throws MessagingException {
        message.setReplyTo(addresses);
    }

    @Override
    public void setSender(Address address) throws MessagingException {
        message.setSender(address);
    }

    @Override
    public void setSentDate(Date date) throws MessagingException {
        message.setSentDate(date);
    }
}
