// Stand-in for androidx.databinding (no registry serves it): told when a two-way bound view attribute changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
