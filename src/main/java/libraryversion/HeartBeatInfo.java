package libraryversion;

/** Gives the user agent built from the libraries' names and versions. */
public interface HeartBeatInfo {

  /**
   * Built from the name and version pairs registered as library version components.
   */
  String getUserAgent();
}
