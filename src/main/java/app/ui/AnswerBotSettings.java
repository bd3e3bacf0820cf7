package app.ui;

import java.util.List;

/**
 * Answer bot settings: its configurations, title and icon resources, and the agent shown (filled
 * in by AnswerBotViewModel when unset).
 */
public final class AnswerBotSettings {
    private final List<Object> configurations;
    public final int titleResId;
    public final Integer iconResId;
    public AgentDetails agentDetails;

    public AnswerBotSettings(List<Object> configurations, int titleResId, Integer iconResId, AgentDetails agentDetails) {
        this.configurations = configurations;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.agentDetails = agentDetails;
    }

    public List<Object> getConfigurations() {
        return configurations;
    }
}
