// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding, which no Maven
// repository reachable here serves: the checked-in data-binding classes (databinding/*Binding*.java)
// extend it and call the members below.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated bindings: holds the root, finds the bound views in the inflated tree, and
 * runs executeBindings on the next frame after a change (or at once on executePendingBindings).
 */
public abstract class ViewDataBinding implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Key of the root's tag that holds its binding. The library's own id (R.id.dataBinding) comes
     * with its resources, which aren't here; setTag(int, Object) takes any key outside the
     * framework's package ids, and 0x7e is a package id aapt never gives the app.
     */
    private static final int DATA_BINDING_TAG = 0x7e000001;

    private final View mRoot;

    private final Choreographer mChoreographer;

    private final Choreographer.FrameCallback mFrameCallback = frameTimeNanos -> rebind();

    /** A rebind is posted and has not run yet. */
    private boolean mPendingRebind = false;

    /** executeBindings is running; a change made meanwhile is rebound on the next frame. */
    private boolean mIsExecutingPendingBindings;

    @Nullable
    private LifecycleOwner mLifecycleOwner;

    /** Runs the bindings held back while the lifecycle owner was not started. */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    getBinding(v).rebind();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    /**
     * @param bindingComponent unused: no checked-in binding calls an instance binding adapter
     * @param localFieldCount unused: no checked-in binding observes a field
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        // Throws when this thread has no looper, as bindings belong to the views' UI thread.
        mChoreographer = Choreographer.getInstance();
    }

    /** Sets the variable with the given BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when an observed field changes; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the variables' current values into the views. */
    protected abstract void executeBindings();

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True when some change has not been written into the views yet. */
    public abstract boolean hasPendingBindings();

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * While the owner is not started, rebinds are held back; they run when it starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /**
     * Tells property-change callbacks about a changed @Bindable property. No caller of this
     * stand-in registers one, so there is nobody to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Posts a rebind for the next frame, unless one is posted or the owner is not started. */
    protected void requestRebind() {
        // Unlike the library, a binding here has no containing binding to hand the rebind request
        // to.
        if (mLifecycleOwner != null) {
            Lifecycle.State state = mLifecycleOwner.getLifecycle().getCurrentState();
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mChoreographer.postFrameCallback(mFrameCallback);
    }

    /** The posted rebind: waits for the root to be attached to a window, then binds. */
    private void rebind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (!mRoot.isAttachedToWindow()) {
            mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
            mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
            return;
        }
        executePendingBindings();
    }

    /** Writes pending changes into the views now, on the calling (UI) thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Unlike the library, no OnRebindCallback is told or asked here, so nothing can halt or
        // cancel the bindings.
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Tags the root with this binding. */
    protected void setRootTag(View view) {
        view.setTag(DATA_BINDING_TAG, this);
    }

    static ViewDataBinding getBinding(View v) {
        return v != null ? (ViewDataBinding) v.getTag(DATA_BINDING_TAG) : null;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the tree under root and returns its views by slot: the root by the number ending its
     * "layout/&lt;name&gt;_N" tag, each view tagged "binding_N" at N, and each view with an id
     * in viewsWithIds at the slot given there. A view already bound by another binding is left
     * out, with what is under it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Unlike the library, which binds each included layout into its slot, this ignores
        // includes and bindingComponent.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                final int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            final int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                final int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The layouts included in a bound layout, by slot. No checked-in binding includes one (each
     * passes null), so it carries nothing.
     */
    protected static class IncludedLayouts {
    }
}
