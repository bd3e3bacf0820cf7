package app.ui;

/**
 * Who answers in the conversation: display name, agent id, whether it is a bot, avatar resource.
 */
public final class AgentDetails {
    public final String name;
    public final String agentId;
    public final boolean isBot;
    public final Integer avatarResId;

    public AgentDetails(String name, String agentId, boolean isBot, Integer avatarResId) {
        this.name = name;
        this.agentId = agentId;
        this.isBot = isBot;
        this.avatarResId = avatarResId;
    }
}
