// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
// generates and whose library (databinding-runtime) no Maven repository reachable here serves.
// It would hold getters for instance binding adapters; no checked-in binding calls one, so it has
// no members.
package androidx.databinding;

public interface DataBindingComponent {
}
