// Stand-in for androidx.databinding:databinding-adapters' TextViewBindingAdapter, which no Maven
// repository reachable here serves: the checked-in bindings set their texts through setText.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets android:text, leaving the view alone when the text is unchanged (null counts as empty),
     * so a rebind with the same values does not relayout.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
