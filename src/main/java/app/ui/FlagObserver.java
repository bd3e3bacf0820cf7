/*
 * Routes one observed value into the conversation's UI state, with kind choosing which field is
 * replaced. Kinds 0 and 1 copy the current state through its builder, set the enabled flag or the
 * text, and publish the rebuilt state. Any other kind emits a null reset event.
 */
package app.ui;

import updates.ConversationUpdate;
import updates.ConversationUpdateBuilder;

public final class FlagObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final ConversationConfig viewModel;

    public FlagObserver(ConversationConfig viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    Boolean flag = (Boolean) o;
                    androidx.lifecycle.e0_2 liveData = viewModel.uiState;
                    // toBuilder is called on the current value, so uiState must already hold a
                    // state before any change arrives.
                    ConversationUpdateBuilder builder = ((ConversationUpdate) liveData.d()).toBuilder();
                    builder.enabled = flag;
                    liveData.j(builder.build());
                    return;
                }
            case 1:
                {
                    String text = (String) o;
                    androidx.lifecycle.e0_2 liveData = viewModel.uiState;
                    ConversationUpdateBuilder builder = ((ConversationUpdate) liveData.d()).toBuilder();
                    builder.text = text;
                    liveData.j(builder.build());
                    return;
                }
            default:
                // Only a null value is accepted here; anything else throws ClassCastException.
                if (o != null) {
                    throw new ClassCastException();
                }
                viewModel.resetEvent.j(null);
                return;
        }
    }
}
