/*
 * Wraps one ConstraintLayout so callers can pass the container around as a single object.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerHolder {
    public final ConstraintLayout container;

    public ContainerHolder(ConstraintLayout container) {
        this.container = container;
    }
}
