/*
 * Embeds a Felix framework and attaches the logging listeners before it starts, so startup events
 * reach them. It then registers services and prints how many of them a Runnable tracker holds
 * before and after one is removed.
 */
package example;

import com.prirovia.osgi.framework.LoggingFrameworkListener;
import com.prirovia.osgi.framework.LoggingServiceListener;
import com.prirovia.osgi.util.tracker.SingleClassServiceTracker;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;

/** Runs the listeners and the tracker in an embedded Apache Felix framework. */
public class Example {
    public static void main(String[] args) throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, "target/felix-example");
        // Storage is wiped on the first init, so state from earlier runs does not carry over.
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Felix felix = new Felix(config);
        // Calling init gives a BundleContext before start, so the listeners are in place before
        // the framework finishes starting.
        felix.init();
        BundleContext context = felix.getBundleContext();
        context.addFrameworkListener(new LoggingFrameworkListener());
        context.addServiceListener(new LoggingServiceListener());
        felix.start();

        SingleClassServiceTracker tracker = new SingleClassServiceTracker(context, Runnable.class);
        tracker.open();
        ServiceRegistration<?> first = context.registerService(Runnable.class, () -> { }, null);
        context.registerService(Runnable.class, () -> { }, null);
        context.registerService(String.class, "not a Runnable", null);
        // Prints 2: both Runnables are tracked and the String service is not.
        System.out.println("Runnable services tracked: " + tracker.size());
        first.unregister();
        // Prints 1 after the first registration is withdrawn.
        System.out.println("Runnable services tracked: " + tracker.size());

        felix.stop();
        felix.waitForStop(0);
    }
}
