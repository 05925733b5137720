/*
 * Logs OSGi service events at info level through a supplied or class-level SLF4J logger, passing
 * each event through a replaceable filter that starts out accepting everything.
 */
package com.prirovia.osgi.framework;

import com.prirovia.commons.util.Predicate;

import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code ServiceListener} that logs each received {@code ServiceEvent}
 * accepted by its event filter. All events are accepted by default.
 */
public class LoggingServiceListener implements ServiceListener {
    private static final Logger LOG = LoggerFactory.getLogger(LoggingServiceListener.class);

    private Logger logger;
    private Predicate<? super ServiceEvent> eventFilter;

    public LoggingServiceListener() {
        this(LOG);
    }

    public LoggingServiceListener(Logger logger) {
        this.logger = logger;
        setDefaultPredicate();
    }

    public void setEventFilter(Predicate<? super ServiceEvent> eventFilter) {
        // Null restores the accept-all filter, so the filter field stays non-null for
        // serviceChanged.
        if (eventFilter == null) {
            setDefaultPredicate();
        } else {
            this.eventFilter = eventFilter;
        }
    }

    @Override
    public void serviceChanged(ServiceEvent event) {
        // Rejected events are dropped silently; accepted ones are logged using the event's own
        // toString text.
        if (eventFilter.evaluate(event)) {
            logger.info(event.toString());
        }
    }

    private void setDefaultPredicate() {
        eventFilter = Predicate.ALWAYS_TRUE;
    }
}
