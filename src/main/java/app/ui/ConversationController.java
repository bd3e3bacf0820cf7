package app.ui;

/**
 * Controls one conversation screen; built by DependencyFactory kind 0.
 */
public final class ConversationController {
}
