/*
 * Casts to a host interface in two modes. cast and its aliases throw with a message that names
 * both full class names, as "X must implement Y". safeCast returns null instead, for null input as
 * well, since isInstance(null) is false.
 */
package ru.pelraro.utils;

import androidx.annotation.Nullable;

/**
 * Casts to an interface a host (an activity, a fragment's parent) must implement, naming both in
 * the error when it does not.
 */
public final class CastUtils {

	private CastUtils() {
	}

	/** Casts obj to clazz; null stays null, any other type throws a ClassCastException. */
	public static <T> T cast(Object obj, Class<T> clazz) {
		if (obj != null && !clazz.isInstance(obj)) {
			throw new ClassCastException(obj.getClass().getName() + " must implement " + clazz.getName());
		}
		return clazz.cast(obj);
	}

	public static <T> T castTo(Object obj, Class<T> clazz) {
		return cast(obj, clazz);
	}

	public static <T> T checkedCastTo(Object obj, Class<T> clazz) {
		return cast(obj, clazz);
	}

	/** Casts obj to clazz, or gives null when it is not one. */
	@Nullable
	public static <T> T safeCast(Object obj, Class<T> clazz) {
		return clazz.isInstance(obj) ? clazz.cast(obj) : null;
	}
}
