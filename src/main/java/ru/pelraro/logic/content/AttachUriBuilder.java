/*
 * Only the nested visitor is shown. It has one method per attachment entity class: AttachLink,
 * AttachCloud, AttachCloudStock and Attach. Each returns an android Uri and may throw
 * UnsupportedEncodingException, which AttachInformation.buildUri passes on to its caller.
 */
package ru.pelraro.logic.content;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;

/**
 * Builds the address of an attachment by its kind.
 */
public class AttachUriBuilder {

    /**
     * One method per kind of attachment; each attachment calls the one for its own kind.
     */
    public interface AttachUriVisitor {

        Uri b(AttachLink attach) throws UnsupportedEncodingException;

        Uri c(AttachCloud attach) throws UnsupportedEncodingException;

        Uri d(AttachCloudStock attach) throws UnsupportedEncodingException;

        Uri e(Attach attach) throws UnsupportedEncodingException;
    }
}
