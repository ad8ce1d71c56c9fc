// Stand-in for androidx.databinding:databinding-common's @Bindable, which no Maven repository
// reachable here serves: the checked-in data-binding classes mark their variables with it.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
