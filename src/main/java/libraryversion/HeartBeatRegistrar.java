/*
 * Holds one stateless factory used by HeartBeatInfoImpl.getComponent. Each create call builds a
 * new HeartBeatInfoImpl from the container's LibraryVersion set, while all of them share the one
 * HeartBeatController from getInstance.
 */
package libraryversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Creates a {@link HeartBeatInfoImpl} from the container's set of {@link LibraryVersion}s. */
final class HeartBeatRegistrar implements ComponentFactory {

  private static final HeartBeatRegistrar instance = new HeartBeatRegistrar();

  private HeartBeatRegistrar() {}

  public static ComponentFactory getInstance() {
    return instance;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new HeartBeatInfoImpl(
        container.setOf(LibraryVersion.class), HeartBeatController.getInstance());
  }
}
