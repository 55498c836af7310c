/*
 * Runtime-retained class annotation, so its values can be read by reflection while the app runs;
 * each element falls back to its default when it is left out.
 */
package ru.pelraro.util.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The tag, lowest level and category of the log that {@link Log#getLog(Class)} makes for a class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogConfig {
    String logTag() default "";

    Level logLevel() default Level.D;

    String logCategory() default "";
}
