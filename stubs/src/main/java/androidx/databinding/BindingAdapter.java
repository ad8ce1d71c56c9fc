// Stand-in for androidx.databinding:databinding-common's @BindingAdapter, which no Maven
// repository reachable here serves: the app's BindingAdapters name their attributes with it (the
// checked-in bindings call those methods directly; no data binding compiler reads it here).
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    /** The layout attributes the method sets. */
    String[] value();
}
