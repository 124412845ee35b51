// Stand-in for Play services' toString helper: gives ClassName{name=value, ...}.
package com.google.android.gms.internal.measurement;

public final class ToStringHelper {
    private final StringBuilder text;
    private int count;

    public ToStringHelper(Object owner) {
        text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public ToStringHelper add(Object value, String name) {
        if (count++ > 0) {
            text.append(", ");
        }
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
