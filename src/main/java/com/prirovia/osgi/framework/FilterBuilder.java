package com.prirovia.osgi.framework;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;

/**
 * Builds {@code Filter}s for service lookups.
 */
public class FilterBuilder {
    /**
     * Creates a filter matching services registered under the given class.
     */
    public static Filter singleClassFilter(BundleContext context, Class<?> klass) {
        try {
            return context.createFilter("(" + Constants.OBJECTCLASS + "=" + klass.getName() + ")");
        } catch (InvalidSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
