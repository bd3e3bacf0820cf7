/*
 * Copies one observed value into the conversation's UI state, with kind choosing the target field.
 * Kind 0 replaces the message list and kind 1 the status; any other kind replaces the input
 * callbacks. Each case reads the current state, rebuilds it through a builder with just that field
 * changed, and publishes the result, leaving the other fields as they were.
 */
package app.ui;

import java.util.List;

import updates.ConversationUpdate;
import updates.ConversationUpdateBuilder;

public final class ResultObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final ConversationConfig viewModel;

    public ResultObserver(ConversationConfig viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    List list = (List) o;
                    androidx.lifecycle.e0_2 liveData = viewModel.uiState;
                    // toBuilder is called on the current value, so uiState must hold a state
                    // before the first change arrives.
                    ConversationUpdateBuilder builder = ((ConversationUpdate) liveData.d()).toBuilder();
                    builder.messages = list;
                    liveData.j(builder.build());
                    return;
                }
            case 1:
                {
                    ConversationStatus status = (ConversationStatus) o;
                    androidx.lifecycle.e0_2 liveData = viewModel.uiState;
                    ConversationUpdateBuilder builder = ((ConversationUpdate) liveData.d()).toBuilder();
                    builder.status = status;
                    liveData.j(builder.build());
                    return;
                }
            default:
                {
                    // Every kind other than 0 and 1 lands here, so the value must be an
                    // InputCallbacks or null.
                    InputCallbacks settings = (InputCallbacks) o;
                    androidx.lifecycle.e0_2 liveData = viewModel.uiState;
                    ConversationUpdateBuilder builder = ((ConversationUpdate) liveData.d()).toBuilder();
                    builder.inputCallbacks = settings;
                    liveData.j(builder.build());
                    return;
                }
        }
    }
}
