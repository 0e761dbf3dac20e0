/*
 * Reports which experiment checks are active for an SDK name. It asks an ExperimentStore, opened
 * from the Context that AbtRegistrar passes in, for an SDK-specific and a global answer and maps
 * the pair to one AbtStatus.
 */
package abt;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Combines the SDK-specific and the global check of the {@link ExperimentStore} into a single
 * status for an SDK name.
 */
public class AbtIntegration implements AbtStatusProvider {

  private ExperimentStore store;

  AbtIntegration(Context context) {
    this.store = ExperimentStore.create(context);
  }

  /**
   * Context is a required dependency, so the container must supply one before AbtRegistrar can
   * build this.
   */
  public static Component<AbtStatusProvider> getComponent() {
    Component.Builder<AbtStatusProvider> builder = Component.builder(AbtStatusProvider.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(AbtRegistrar.getInstance());
    return builder.build();
  }

  @Override
  public AbtStatus getStatus(String sdkName) {
    // One timestamp feeds both checks, so they judge the same instant.
    long nowTime = System.currentTimeMillis();
    boolean isSdkEnabled = store.isSdkEnabled(sdkName, nowTime);
    boolean isGlobalEnabled = store.isGlobalEnabled(nowTime);
    if (isSdkEnabled && isGlobalEnabled) {
      return AbtStatus.COMBINED;
    } else if (isGlobalEnabled) {
      return AbtStatus.GLOBAL;
    } else if (isSdkEnabled) {
      return AbtStatus.SDK;
    } else {
      return AbtStatus.NONE;
    }
  }
}
