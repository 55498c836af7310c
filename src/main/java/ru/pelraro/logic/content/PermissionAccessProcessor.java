/*
 * Queues refused accesses and asks the host for permissions only while no request is pending. The
 * answer then retries or cancels every queued access together.
 */
package ru.pelraro.logic.content;

import java.util.List;

/**
 * Holds the accesses refused for missing permissions, asks the host for the permissions once, and
 * runs them again or cancels them by the answer.
 */
public class PermissionAccessProcessor extends AccessProcessor<PermissionAccessProcessor.Host> {

    private static final long serialVersionUID = 1L;

    private boolean requesting;

    public void onPermissionDenied(AccessCallBack callBack, List<Permission> permissions) {
        addAccessCallback(callBack);
        // A second denial while a request is pending only joins the queue. With no host, nothing
        // is asked and the callback waits.
        if (!requesting && getHost() != null) {
            requesting = true;
            getHost().showVitalPermissions(permissions);
        }
    }

    public void onPermissionGrantedResult(boolean granted) {
        // The flag is cleared before retrying, so a retried access that is denied again can start
        // a new request.
        requesting = false;
        if (granted) {
            retryAccess();
        } else {
            cancelAccess();
        }
    }

    public interface Host {
        void showVitalPermissions(List<Permission> permissions);
    }
}
