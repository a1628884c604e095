// Stand-in for ButterKnife 7 (butterknife.Bind; the rest of butterknife is the real 10.2.3), written for this project; not the library's code.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ButterKnife 7's field binding: the id of the view the field is bound to. Nothing reads it at run
 * time; the generated _ViewBinding class does the binding.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {

    int[] value();
}
