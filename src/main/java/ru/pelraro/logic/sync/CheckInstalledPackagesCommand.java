/*
 * Checks each configured package name through PackageManager and logs a single analytics event
 * mapping each name to "true" or "false". The same map is returned in the OK status. Duplicate
 * names collapse into one map entry.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.config.Configuration;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Logs which of the packages the configuration names are installed on the device.
 */
public class CheckInstalledPackagesCommand extends Command<List<Configuration.PackageCheckerItem>, CommandStatus<?>> {

    public static final String EVENT_NAME = "Installed_Packages";

    private final Context context;

    public CheckInstalledPackagesCommand(Context context, List<Configuration.PackageCheckerItem> items) {
        super(items);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        Map<String, String> installed = new HashMap<>();
        for (Configuration.PackageCheckerItem item : getParams()) {
            // Example: items a.b and c.d, with only a.b installed, give {a.b=true, c.d=false}.
            installed.put(item.getPackageName(), String.valueOf(isInstalled(item.getPackageName())));
        }
        Locator.locate(context, EventLogger.class).logEvent(EVENT_NAME, installed);
        return new CommandStatus.OK<>(installed);
    }

    private boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package data, since only whether the exception is thrown
            // matters. On Android 11 and later, packages hidden by package visibility rules also
            // report false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
