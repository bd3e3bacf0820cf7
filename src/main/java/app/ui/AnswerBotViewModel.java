/*
 * Builds the answer-bot screen's state holders and passes each handled event to a shared recorder.
 * The constructor fills in default agent details on the settings when none are set. It then
 * creates one observable holder per UI aspect (loading, error, answer, options, feedback,
 * transfer, ticket, answered) plus three more created with the argument 1. onEvent appends every
 * event to the recorder's list before inspecting it, and handles the transfer-option event as a
 * special case.
 */
package app.ui;

import android.content.res.Resources;

import e0.j0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AnswerBotViewModel implements EventHandler {
    public final ArrayList events;
    public final EventRecorder eventBus;
    public final androidx.lifecycle.f0_2 loadingState;
    public final androidx.lifecycle.f0_2 errorMessage;
    public final androidx.lifecycle.f0_2 answerText;
    public final androidx.lifecycle.f0_2 optionsVisible;
    public final androidx.lifecycle.f0_2 feedbackVisible;
    public final androidx.lifecycle.f0_2 transferEnabled;
    public final androidx.lifecycle.f0_2 ticketState;
    public final androidx.lifecycle.f0_2 answeredState;
    public final androidx.lifecycle.e0_2 optionsData;
    public final androidx.lifecycle.e0_2 ticketData;
    public final androidx.lifecycle.e0_2 feedbackData;

    static {
        InputCallbacks listener = new InputCallbacks();
        new InputFieldState("", Boolean.TRUE, listener, 131073);
        new InitialState();
    }

    public AnswerBotViewModel(Resources resources, List items, AnswerBotSettings settings, EventRecorder eventBus) {
        int size = items.size();
        // The list is sized to the input but stays empty; the loop below only checks the items.
        this.events = new ArrayList(size);
        for (Object item : items) {
            // Any non-null element makes the constructor throw ClassCastException, so only null
            // entries get past this check.
            if (item != null) {
                throw new ClassCastException();
            }
        }
        this.eventBus = eventBus;
        settings.getConfigurations();
        // Default details come from the settings' title string resource and icon, with the fixed
        // type "ANSWER_BOT"; existing details are kept as they are.
        if (settings.agentDetails == null) {
            String name = ya.c_2.a;
            String title = resources.getString(settings.titleResId);
            Integer iconResId = settings.iconResId;
            settings.agentDetails = new AgentDetails(title, "ANSWER_BOT", true, iconResId);
        }
        new LinkedHashMap();
        this.loadingState = new androidx.lifecycle.f0_2();
        this.errorMessage = new androidx.lifecycle.f0_2();
        this.answerText = new androidx.lifecycle.f0_2();
        this.optionsVisible = new androidx.lifecycle.f0_2();
        this.feedbackVisible = new androidx.lifecycle.f0_2();
        this.transferEnabled = new androidx.lifecycle.f0_2();
        this.ticketState = new androidx.lifecycle.f0_2();
        this.answeredState = new androidx.lifecycle.f0_2();
        this.optionsData = new androidx.lifecycle.e0_2(1);
        this.ticketData = new androidx.lifecycle.e0_2(1);
        this.feedbackData = new androidx.lifecycle.e0_2(1);
    }

    @Override
    public final void onEvent(j0_2 event) {
        // The event is recorded before the type check, so transfer events are logged even when the
        // handling below throws.
        eventBus.events.add(event);
        if (((String) event.a).equals("transfer_option_clicked")) {
            // The cast throws if an event carries this name but is of another class.
            TransferOptionEvent option = (TransferOptionEvent) event;
            Iterator iterator = this.events.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
    }
}
