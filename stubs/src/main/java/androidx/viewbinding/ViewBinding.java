// Stand-in for androidx.viewbinding:viewbinding's ViewBinding, which no Maven repository reachable
// here serves (it ships with the Android Gradle plugin's data binding): the view-binding classes
// checked in under databinding/ implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
