/*
 * Holds the values a compose screen starts from: a HeaderInfo, the To, Cc and Bcc fields, the
 * subject, the body, and any error met while reading the intent. The fields are filled only
 * through the nested Builder, which writes into one object and hands that same object out from
 * build. The Parcelable form writes and reads the fields in one fixed order.
 */
package ru.pelraro.logic.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * What a compose screen opens with: the mail it answers, if any, and the fields an intent filled;
 * travels as a Serializable or as a Parcelable.
 */
public class NewMailParameters implements Serializable, Parcelable {

    /**
     * Changing this value stops serialized instances written with the old value from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private HeaderInfo headerInfo;
    private String to;
    private String cc;
    private String bcc;
    private String subject;
    private String body;
    private Throwable parsingException;

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public String getTo() {
        return to;
    }

    public String getCc() {
        return cc;
    }

    public String getBcc() {
        return bcc;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /**
     * What went wrong reading the intent, or null; the fields read before it stay filled.
     */
    public Throwable getParsingException() {
        return parsingException;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel exactly: header, to, cc, bcc, subject, body,
        // then the exception. Any reordering shifts every field read after it.
        dest.writeParcelable(headerInfo, flags);
        dest.writeString(to);
        dest.writeString(cc);
        dest.writeString(bcc);
        dest.writeString(subject);
        dest.writeString(body);
        // The throwable goes through Java serialization, so its message, cause chain and stack
        // trace travel with it.
        dest.writeSerializable(parsingException);
    }

    public static final Parcelable.Creator<NewMailParameters> CREATOR = new Parcelable.Creator<NewMailParameters>() {
        @Override
        public NewMailParameters createFromParcel(Parcel source) {
            NewMailParameters parameters = new NewMailParameters();
            // The HeaderInfo class loader is passed so the parcel can find that class. A null
            // header written by writeParcelable reads back as null.
            parameters.headerInfo = source.readParcelable(HeaderInfo.class.getClassLoader());
            parameters.to = source.readString();
            parameters.cc = source.readString();
            parameters.bcc = source.readString();
            parameters.subject = source.readString();
            parameters.body = source.readString();
            parameters.parsingException = (Throwable) source.readSerializable();
            return parameters;
        }

        @Override
        public NewMailParameters[] newArray(int size) {
            return new NewMailParameters[size];
        }
    };

    /**
     * Fields never set stay null, and a field set twice keeps the last value.
     * SharingIntentProcessor relies on this so that extras override the values from the mailto
     * uri.
     */
    public static class Builder {
        private final NewMailParameters parameters = new NewMailParameters();

        public Builder withHeaderInfo(HeaderInfo headerInfo) {
            parameters.headerInfo = headerInfo;
            return this;
        }

        public Builder setHeaderInfo(HeaderInfo headerInfo) {
            return withHeaderInfo(headerInfo);
        }

        public Builder withTo(String to) {
            parameters.to = to;
            return this;
        }

        public Builder withCc(String cc) {
            parameters.cc = cc;
            return this;
        }

        public Builder withBcc(String bcc) {
            parameters.bcc = bcc;
            return this;
        }

        public Builder withSubject(String subject) {
            parameters.subject = subject;
            return this;
        }

        public Builder withBody(String body) {
            parameters.body = body;
            return this;
        }

        public Builder withParsingException(Throwable parsingException) {
            parameters.parsingException = parsingException;
            return this;
        }

        /**
         * No copy is made, so a builder used again after build still changes the object it already
         * handed out.
         */
        public NewMailParameters build() {
            return parameters;
        }
    }
}
