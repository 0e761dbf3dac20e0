package events;

/**
 * A listener for events of type T, subscribed through an {@link EventSubscriber}. Nothing in this
 * library calls it yet, so it declares no callback.
 */
public interface EventListener<T> {
}
