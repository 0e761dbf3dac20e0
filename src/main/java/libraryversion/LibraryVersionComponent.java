package libraryversion;

import com.google.firebase.components.Component;

public class LibraryVersionComponent {

  /**
   * Creates a component that provides the given library name and version.
   *
   * @param libraryName name of the library.
   * @param version version of the library.
   */
  public static Component<?> createComponent(String libraryName, String version) {
    // A set component of LibraryVersion.class, so it joins the set HeartBeatRegistrar collects. Null
    // arguments throw here.
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }
}
