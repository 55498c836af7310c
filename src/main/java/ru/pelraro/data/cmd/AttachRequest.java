/*
 * Groups the value types of an attachment download: Params says what to fetch, Result gives the
 * saved file and ProgressData carries a count of bytes read. All three keep only final fields set
 * by their constructor, so none changes after it is built.
 */
package ru.pelraro.data.cmd;

import java.io.File;

import ru.pelraro.logic.content.AttachInformation;

/**
 * The types an attachment download works with: what to fetch, where it landed, and its progress.
 */
public class AttachRequest {

    public static class Params {
        /**
         * The attachment, the id of its message and the from value, stored as given with no
         * checks.
         */
        private final AttachInformation attach;
        private final String msgId;
        private final String from;

        public Params(AttachInformation attach, String msgId, String from) {
            this.attach = attach;
            this.msgId = msgId;
            this.from = from;
        }

        public AttachInformation getAttach() {
            return attach;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getFrom() {
            return from;
        }
    }

    public static class Result {
        private final File file;

        public Result(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

    public static class ProgressData {
        /**
         * A count in bytes, held as a long so counts past 2 GB still fit.
         */
        private final long bytesRead;

        public ProgressData(long bytesRead) {
            this.bytesRead = bytesRead;
        }

        public long getBytesRead() {
            return bytesRead;
        }
    }
}
