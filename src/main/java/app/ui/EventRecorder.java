package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared record of the UI events, in the order they arrived.
 */
public final class EventRecorder {
    public final List<Object> events = new ArrayList<>();
}
