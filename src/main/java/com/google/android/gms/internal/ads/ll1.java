package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class ll1 extends sa2 implements ec2 {
    public ll1() {
        // Always throws before the superclass is initialized.
        super(Objects.requireNonNull(null));
    }

    /**
     * The argument is ignored; the builder always starts from ol1.G().
     */
    public ll1(final int i) {
        super(ol1.G());
    }
}
