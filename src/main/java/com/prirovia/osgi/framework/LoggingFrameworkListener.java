package com.prirovia.osgi.framework;

import com.prirovia.commons.util.Predicate;

import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code FrameworkListener} that logs each received {@code FrameworkEvent}
 * accepted by its event filter. All events are accepted by default.
 */
public class LoggingFrameworkListener implements FrameworkListener {
    private static final Logger LOG =
            LoggerFactory.getLogger(LoggingFrameworkListener.class);

    private Logger logger;
    private Predicate<? super FrameworkEvent> eventFilter;

    public LoggingFrameworkListener() {
        this(LOG);
    }

    public LoggingFrameworkListener(Logger logger) {
        this.logger = logger;
        // Events received before setEventFilter is called are all logged.
        setDefaultPredicate();
    }

    public void setEventFilter(Predicate<? super FrameworkEvent> eventFilter) {
        if (eventFilter == null) {
            // A null filter restores the accept-all default, so eventFilter is never null in
            // frameworkEvent.
            setDefaultPredicate();
        } else {
            this.eventFilter = eventFilter;
        }
    }

    /**
     * Receives notification that a framework event has occurred.
     */
    @Override
    public void frameworkEvent(FrameworkEvent event) {
        // Rejected events are dropped silently; accepted ones log at info level.
        if (eventFilter.evaluate(event)) {
            logger.info(event.toString());
        }
    }

    private void setDefaultPredicate() {
        eventFilter = Predicate.ALWAYS_TRUE;
    }
}
