package abt;

/** Answers which A/B testing experiments are enabled for an SDK. */
public interface AbtStatusProvider {

  /**
   * A name with no stored end of its own never reads as SDK or COMBINED.
   */
  AbtStatus getStatus(String sdkName);
}
