package abt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, in the app's SharedPreferences, until when experiments are enabled: per SDK name under
 * "sdk." plus the name, and globally under "global", each as a time in milliseconds.
 */
public class ExperimentStore {

  /**
   * The tests open this file by its literal name, so renaming it breaks them.
   */
  static final String PREFS_NAME = "abt_experiments";

  private final SharedPreferences prefs;

  private ExperimentStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static ExperimentStore create(Context context) {
    return new ExperimentStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
  }

  /** True while the given time is before the end stored for this SDK. */
  public boolean isSdkEnabled(String sdkName, long nowTime) {
    // A missing key reads as 0, so an SDK with no stored end is off for any time from 0 on.
    return nowTime < prefs.getLong("sdk." + sdkName, 0L);
  }

  /** True while the given time is before the stored global end. */
  public boolean isGlobalEnabled(long nowTime) {
    // The check is strict: at exactly the stored end the experiments are already off.
    return nowTime < prefs.getLong("global", 0L);
  }
}
