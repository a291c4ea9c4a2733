package json;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {

    /**
     * The JSON field name this JSON-bound element represents.
     */
    String name() default "\u0000";

    /**
     * If {@code true} then this element does not participate in JSON reading,
     * writing or binding.
     */
    boolean ignore() default false;

}
