package unnamed;

import com.galtarel.base.base.BaseApplication;

/**
 * A module's start-up hooks, run by BaseApplication: onInitAhead then onInitLow at start,
 * onInitAfterAuthorization once the user has agreed to the privacy policy (SdkInitializer).
 */
public interface ModuleInit {
    boolean onInitAhead(BaseApplication application);

    boolean onInitLow(BaseApplication application);

    boolean onInitAfterAuthorization(BaseApplication application);

    boolean signOut(BaseApplication application);
}
