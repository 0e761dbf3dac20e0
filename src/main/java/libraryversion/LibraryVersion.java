package libraryversion;

/**
 * Contains the library's name and version.
 *
 * <p>Use {@link #create(String, String)} to create an instance with the given library name and
 * version.
 */
abstract class LibraryVersion {

  /** Creates an instance with the given library name and version. */
  static LibraryVersion create(String libraryName, String version) {
    // Always a LibraryVersionValue, which throws NullPointerException on a null name or version.
    return new LibraryVersionValue(libraryName, version);
  }

  /** Retrieves the library name. */
  public abstract String getLibraryName();

  /** Retrieves the version of the library. */
  public abstract String getVersion();
}
