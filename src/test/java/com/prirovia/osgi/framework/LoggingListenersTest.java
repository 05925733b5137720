/*
 * Checks that both logging listeners write each event's toString at info level to the mock logger,
 * and that an installed event filter limits which events get logged. One generic helper drives
 * both listeners through method references, so the same three-phase check covers framework events
 * and service events.
 */
package com.prirovia.osgi.framework;

import static org.mockito.Mockito.*;

import com.prirovia.commons.util.Predicate;

import java.util.function.Consumer;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;

public class LoggingListenersTest {
    private final Logger logger = mock(Logger.class);

    @Test
    public void frameworkListenerLogsEventsItsFilterAccepts() {
        LoggingFrameworkListener listener = new LoggingFrameworkListener(logger);
        checkLogsAcceptedEvents(listener::frameworkEvent, listener::setEventFilter,
                new FrameworkEvent(FrameworkEvent.STARTED, mock(Bundle.class), null),
                new FrameworkEvent(FrameworkEvent.ERROR, mock(Bundle.class), null));
    }

    @Test
    public void serviceListenerLogsEventsItsFilterAccepts() {
        LoggingServiceListener listener = new LoggingServiceListener(logger);
        checkLogsAcceptedEvents(listener::serviceChanged, listener::setEventFilter,
                new ServiceEvent(ServiceEvent.REGISTERED, mock(ServiceReference.class)),
                new ServiceEvent(ServiceEvent.UNREGISTERING, mock(ServiceReference.class)));
    }

    private <E> void checkLogsAcceptedEvents(Consumer<E> listener,
            Consumer<Predicate<E>> setEventFilter, E rejected, E accepted) {
        // With no filter set yet, the first event must be logged.
        listener.accept(rejected);
        verify(logger).info(rejected.toString());

        // The filter accepts only the second event, compared by identity.
        setEventFilter.accept(event -> event == accepted);
        listener.accept(rejected);
        listener.accept(accepted);
        // Verify without times means exactly one call in total so far, so the unchanged count
        // proves the rejected event was skipped.
        verify(logger).info(rejected.toString());
        verify(logger).info(accepted.toString());

        setEventFilter.accept(null);
        listener.accept(rejected);
        // Passing null clears the filter, so the listener logs every event again and the count
        // reaches two.
        verify(logger, times(2)).info(rejected.toString());
    }
}
