/*
 * The call is built in steps: with takes the context, resolveActivity only stores the intent and
 * flags, withDefault only stores the fallback, and execute makes the one package manager call.
 * Both setters must therefore come before execute, in either order. Without withDefault, a failure
 * returns null.
 */
package ru.pelraro.utils.safeutils;

import android.content.Context;
import android.content.Intent;

import ru.pelraro.util.log.Log;

/**
 * Package manager calls, which throw when the system service dies, made safe: a failed call gives
 * the default set with withDefault.
 */
public class PackageManagerUtil {

	private static final Log LOG = Log.getLog(PackageManagerUtil.class);

	private final Context context;
	private Intent intent;
	private int flags;
	private Object defaultValue;

	private PackageManagerUtil(Context context) {
		this.context = context;
	}

	public static PackageManagerUtil with(Context context) {
		return new PackageManagerUtil(context);
	}

	public PackageManagerUtil resolveActivity(Intent intent, int flags) {
		this.intent = intent;
		this.flags = flags;
		return this;
	}

	public PackageManagerUtil withDefault(Object defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public Object execute() {
		try {
			// Also null when no activity matches the intent, which a caller cannot tell apart from
			// a null default.
			return context.getPackageManager().resolveActivity(intent, flags);
		} catch (RuntimeException e) {
			LOG.e("resolveActivity failed", e);
			return defaultValue;
		}
	}
}
