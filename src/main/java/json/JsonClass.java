/*
 * Runtime-visible annotation whose generateAdapter element has no default, so each use must set
 * it.
 */
package json;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClass {

    boolean generateAdapter();

}
