/*
 * Value type for a library name and a version, both required to be non-null, with equality and
 * hashing over the two strings.
 */
package libraryversion;

final class LibraryVersionValue extends LibraryVersion {
  private final String libraryName;

  private final String version;

  LibraryVersionValue(String libraryName, String version) {
    // libraryName is checked first, so when both are null the message names libraryName.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Override
  public String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Compares through the getters of any LibraryVersion, not only this class, so the check also
      // works against other subclasses.
      if (o instanceof LibraryVersion) {
        LibraryVersion that = (LibraryVersion) o;
        return this.libraryName.equals(that.getLibraryName())
            && this.version.equals(that.getVersion());
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    // Mixes both hashes so that equal name and version pairs give equal hashes, matching equals.
    return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName="
        + this.libraryName
        + ", version="
        + this.version
        + "}";
  }
}
