// Stand-in for androidx.databinding (no registry serves it): the binding component type; the app defines no adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
