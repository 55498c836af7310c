/*
 * Compares the generated BuildConfig.FLAVOR with fixed flavour names; each check is true only for
 * that exact name.
 */
package ru.pelraro.util;

import ru.pelraro.mailapp.BuildConfig;

/**
 * Tells the build's flavour apart: the internal (testers') build and the high-contrast one.
 */
public final class BuildVariantHelper {

	private BuildVariantHelper() {
	}

	public static boolean isInternalBuild() {
		return "internal".equals(BuildConfig.FLAVOR);
	}

	public static boolean isContrastVariant() {
		return "contrast".equals(BuildConfig.FLAVOR);
	}
}
