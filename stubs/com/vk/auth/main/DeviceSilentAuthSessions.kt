// Stand-in for the other apps of the device that share the session they are signed in with for
// silent login. None runs here: it holds the sessions put into it.
package com.vk.auth.main

import java.util.concurrent.CopyOnWriteArrayList

object DeviceSilentAuthSessions {

    val sessions = CopyOnWriteArrayList<SilentAuthInfo>()

    /** The sessions whose silent token has not expired yet. */
    fun query(): List<SilentAuthInfo> {
        val now = System.currentTimeMillis()
        return sessions.filter { it.expireTime > now }
    }
}
