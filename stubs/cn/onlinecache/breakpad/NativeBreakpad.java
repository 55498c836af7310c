// Stand-in for the native crash handler that no registry serves: it installs no handler; it only
// takes the directory the minidumps are to go to, and tells a failure where that directory can't
// be written.
package cn.onlinecache.breakpad;

import java.io.File;

public final class NativeBreakpad {

    private static volatile boolean initFailed = true;

    private NativeBreakpad() {
    }

    /**
     * Starts writing minidumps to the directory.
     */
    public static void a(String dumpPath) {
        File directory = new File(dumpPath);
        initFailed = !(directory.isDirectory() || directory.mkdirs()) || !directory.canWrite();
    }

    /**
     * Whether the last start failed.
     */
    public static boolean b() {
        return initFailed;
    }
}
