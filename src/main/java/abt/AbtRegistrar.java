/*
 * Holds one stateless factory that the component from AbtIntegration.getComponent uses; each
 * create call makes a new AbtIntegration from the container's Context.
 */
package abt;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Creates an {@link AbtIntegration} from the container's {@link Context}. */
final class AbtRegistrar implements ComponentFactory {

  private static final AbtRegistrar instance = new AbtRegistrar();

  private AbtRegistrar() {}

  public static ComponentFactory getInstance() {
    return instance;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new AbtIntegration(container.get(Context.class));
  }
}
