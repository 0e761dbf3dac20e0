/*
 * Keeps one process-wide set of registered library versions, created lazily by getInstance.
 */
package libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HeartBeatController {
  private static volatile HeartBeatController instance;

  private final Set<LibraryVersion> registeredLibraries;

  HeartBeatController() {
    registeredLibraries = new HashSet<>();
  }

  public static HeartBeatController getInstance() {
    // Double-checked locking: the volatile field and the second check inside the lock ensure only
    // one instance is created across threads.
    HeartBeatController localInstance = instance;
    if (localInstance == null) {
      synchronized (HeartBeatController.class) {
        localInstance = instance;
        if (localInstance == null) {
          instance = localInstance = new HeartBeatController();
        }
      }
    }
    return localInstance;
  }

  Set<LibraryVersion> getRegisteredLibraries() {
    synchronized (registeredLibraries) {
      // Returns a read-only view, not a copy.
      return Collections.unmodifiableSet(registeredLibraries);
    }
  }
}
