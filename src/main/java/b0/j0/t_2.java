package b0.j0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface t_2 {
    /**
     * Name of the value this parameter fills; there is no default.
     */
    String value();
    /**
     * When true, the value is taken as already encoded and is not encoded again.
     */
    boolean encoded() default false;
}
