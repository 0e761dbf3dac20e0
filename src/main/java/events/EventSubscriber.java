package events;

import java.util.concurrent.Executor;

/**
 * An interface which allows clients to subscribe an {@link EventListener} for events of a
 * particular compile-time {@link Class} type T.
 */
public interface EventSubscriber {

  /**
   * Subscribes a listener that is notified of an event of type T, where this is defined by the
   * compile-time {@link Class} literal.
   *
   * @param eventClass The compile-time event class type to subscribe to.
   * @param eventListener The event listener that will be notified of events.
   */
  <T> void subscribe(Class<T> eventClass, EventListener<? super T> eventListener);

  /**
   * A variant of {@link #subscribe(Class, EventListener)} which also takes the {@link Executor}
   * for the event listener.
   *
   * @param eventClass The compile-time event class type to subscribe to.
   * @param executor The executor for the listener.
   * @param eventListener The event listener that will be notified of events.
   */
  <T> void subscribe(
      Class<T> eventClass, Executor executor, EventListener<? super T> eventListener);
}
