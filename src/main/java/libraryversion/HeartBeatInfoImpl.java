/*
 * Produces the user agent string for the component system. The library versions the container
 * collects are formatted once at construction. On each getUserAgent call, the libraries currently
 * registered with the shared HeartBeatController are formatted and appended after a space.
 */
package libraryversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a user agent string of the form "name/version name/version ..." from the given library
 * versions and the libraries registered with the {@link HeartBeatController}.
 */
public class HeartBeatInfoImpl implements HeartBeatInfo {

  private final String userAgent;

  private final HeartBeatController heartBeatController;

  HeartBeatInfoImpl(
      Set<LibraryVersion> libraryVersions,
      HeartBeatController heartBeatController) {
    this.userAgent = buildUserAgent(libraryVersions);
    this.heartBeatController = heartBeatController;
  }

  /**
   * Writes name/version for each entry in the set's iteration order, with a space only between
   * entries: {a/1, b/2} gives "a/1 b/2", and an empty set gives an empty string.
   */
  private static String buildUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion libraryVersion = iterator.next();
      userAgent.append(libraryVersion.getLibraryName()).append('/').append(libraryVersion.getVersion());
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }

    return userAgent.toString();
  }

  public static Component<HeartBeatInfo> getComponent() {
    Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
    // setOf gathers every LibraryVersion contributed with Component.intoSet into one set for the
    // factory.
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(HeartBeatRegistrar.getInstance());
    return builder.build();
  }

  @Override
  public String getUserAgent() {
    Set<LibraryVersion> registeredLibraries = heartBeatController.getRegisteredLibraries();
    if (registeredLibraries.isEmpty()) {
      return userAgent;
    }

    return userAgent + " " + buildUserAgent(heartBeatController.getRegisteredLibraries());
  }
}
