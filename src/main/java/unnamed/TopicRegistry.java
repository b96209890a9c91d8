/*
 * registerAll dispatches one TopicEntry per subscriber, each pairing that subscriber with the same
 * topicWildCard; a null set throws before any dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public interface TopicRegistry {
    void dispatch(TopicEntry topicEntry);

    ArrayList getSubscribers(String key);

    default void registerAll(String topicWildCard, Set<String> subscribers) {
        subscribers.getClass();
        for (String subscriber : subscribers) {
            dispatch(new TopicEntry(subscriber, topicWildCard));
        }
    }
}
