// Stand-in for FloatingView (no registry serves it): hears a tap on, or the removal of, the floating icon.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
