package app.ui;

import java.util.Collections;

import updates.ConversationUpdate;

/**
 * The conversation's UI state (uiState, which always holds a ConversationUpdate) and its reset
 * signal.
 */
public final class ConversationConfig {
    public final androidx.lifecycle.e0_2 uiState = new androidx.lifecycle.e0_2(1);
    public final androidx.lifecycle.f0_2 resetEvent = new androidx.lifecycle.f0_2();

    public ConversationConfig() {
        uiState.j(new ConversationUpdate(Collections.emptyList(), Boolean.TRUE, "", ConversationStatus.CONNECTING, new InputCallbacks()));
    }
}
