/*
 * Each builder wraps one new Bundle, and every putData overload writes through the matching typed
 * put and returns the builder. Calls can therefore chain until end hands back the Bundle.
 */
package com.talrivel.shanda.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds a Bundle in one chain: BundleFactory.builder().putData(k, v)...end().
 */
public class BundleFactory {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final Bundle bundle = new Bundle();

        public Builder putData(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public Builder putData(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public Builder putData(String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        public Builder putData(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Builder putData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * A String argument binds to the String overload, which is more specific than
         * Serializable, so only other Serializable values land here.
         */
        public Builder putData(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        /**
         * Returns the builder's own Bundle, so later putData calls on this builder still change
         * it.
         */
        public Bundle end() {
            return bundle;
        }
    }
}
