package app.search;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.search.SearchConfig;

/**
 * Static facade exposing SearchConfig creation to Java callers without going through the Kotlin
 * companion object.
 */
public final class SearchConfigProvider {
    static {
        // Touches the companion so SearchConfig is initialized together with this class.
        SearchConfig.Companion companion = SearchConfig.Companion;
    }

    @JvmStatic
    @NotNull
    public static SearchConfig getSearchConfig(@NotNull Context context) {
        // A fresh config is built from the context on every call; nothing here caches it.
        return SearchConfig.Companion.from(context);
    }
}
