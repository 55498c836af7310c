/*
 * Fixed set of MIME type constants, each a type and subtype pair that toString renders as
 * "type/subtype". The constructors are private and the class is final, so the eight static
 * instances are the only values, and with no equals override they compare by identity.
 */
package ru.pelraro.data.cmd.imap;

final class MimeType {

    public static final MimeType MULTIPART_GENERIC = new MimeType("multipart");
    public static final MimeType TEXT_GENERIC = new MimeType("text");
    public static final MimeType IMAGE_GENERIC = new MimeType("image");

    public static final MimeType MULTIPART_ALTERNATIVE = new MimeType("multipart", "alternative");
    public static final MimeType MULTIPART_RELATED = new MimeType("multipart", "related");
    public static final MimeType TEXT_HTML = new MimeType("text", "html");
    public static final MimeType TEXT_AMP_HTML = new MimeType("text", "x-amp-html");
    public static final MimeType TEXT_PLAIN = new MimeType("text", "plain");

    private final String type;

    private final String subtype;

    private MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    private MimeType(String type) {
        this(type, "*");
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
