package abt;

/** Which experiments are enabled for an SDK: its own and the global ones, one of them, or none. */
public enum AbtStatus {
  /**
   * The SDK's own experiments and the global ones are both enabled.
   */
  COMBINED,
  GLOBAL,
  SDK,
  NONE
}
