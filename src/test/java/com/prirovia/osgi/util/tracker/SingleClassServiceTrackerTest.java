/*
 * Starts an embedded Felix framework and checks that a tracker for Runnable counts services
 * registered under Runnable. This includes a service registered under several class names, while
 * one registered only as Object is ignored.
 */
package com.prirovia.osgi.util.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;

public class SingleClassServiceTrackerTest {
    @Test
    public void tracksExactlyTheServicesOfItsClass() throws Exception {
        Felix felix = new Felix(Collections.singletonMap(Constants.FRAMEWORK_STORAGE, "target/felix"));
        felix.start();
        BundleContext context = felix.getBundleContext();
        SingleClassServiceTracker tracker = new SingleClassServiceTracker(context, Runnable.class);
        tracker.open();
        ServiceRegistration<?> first = context.registerService(Runnable.class, () -> { }, null);
        Runnable second = () -> { };
        context.registerService(new String[] {Object.class.getName(), Runnable.class.getName()},
                second, null);
        context.registerService(Object.class, "other", null);
        // Two: the first service plus the one registered under both Object and Runnable; the
        // Object-only string is left out.
        assertEquals(2, tracker.size());

        first.unregister();
        // Unregistering the first leaves only the second service instance.
        assertArrayEquals(new Object[] {second}, tracker.getServices());
        felix.stop();
        // A timeout of zero blocks until shutdown has finished.
        felix.waitForStop(0);
    }
}
