package com.prirovia.osgi.util.tracker;

import com.prirovia.osgi.framework.FilterBuilder;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Simple wrapper around ServiceTracker that registers with a single class.
 *
 */
public class SingleClassServiceTracker extends ServiceTracker {

    /**
     * Creates a tracker for services with the given class.
     *
     * @param context BundleContext associated with services of interest
     * @param klass Class of the service
     */
    public SingleClassServiceTracker(BundleContext context, Class<?> klass) {
        // A null customizer makes ServiceTracker act as its own customizer; tracking starts only
        // once open() is called.
        super(context, FilterBuilder.singleClassFilter(context, klass), null);
    }
}
