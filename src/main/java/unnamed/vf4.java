package unnamed;

import java.lang.annotation.Documented;

/**
 * Marks a parameter that is never null.
 */
@Documented
public @interface vf4 {
}
