package org.galdetia.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.y_2;

/**
 * Once the topics subscriber is ready, kind 1 subscribes to the topic and any other kind
 * unsubscribes from it.
 */
public final class TopicSubscription implements SuccessContinuation<y_2, Void> {
    public final String topic;
    public final int kind;

    public TopicSubscription(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(y_2 subscriber) {
        switch (kind) {
            case 1:
                return subscriber.subscribeToTopic(topic);
            default:
                return subscriber.unsubscribeFromTopic(topic);
        }
    }
}
