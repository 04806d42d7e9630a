package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;
import java.util.List;

/**
 * Helper for accessing features in {@link AccessibilityManager}.
 */
public final class AccessibilityManagerCompat {


    /**
     * Listener for the system accessibility state. To listen for changes to the
     * accessibility state on the device, implement this interface and register
     * it with the system by calling addAccessibilityStateChangeListener.
     *
     * @deprecated Use {@link android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener}
     *             directly.
     */
    @Deprecated
    public interface AccessibilityStateListener {

        /**
         * Called when the accessibility enabled state changes.
         *
         * @param enabled Whether accessibility is enabled.
         */
        @Deprecated
        void onAccessibilityStateChanged(boolean enabled);
    }

    /**
     * Listener for the system touch exploration state. To listen for changes to
     * the touch exploration state on the device, implement this interface and
     * register it with the system by calling
     * addTouchExplorationStateChangeListener.
     */
    public interface TouchExplorationStateListener {

        /**
         * Called when the touch exploration enabled state changes.
         *
         * @param enabled Whether touch exploration is enabled.
         */
        void onTouchExplorationStateChanged(boolean enabled);
    }

    private AccessibilityManagerCompat() {
        // This class is not publicly instantiable.
    }

    /**
     * Registers an {@link AccessibilityStateListener}
     * for changes in the global accessibility state of the system.
     *
     * @param manager The accessibility manager.
     * @param listener The listener.
     * @return True if successfully registered, false for a null listener.
     *
     * @deprecated Use {@link AccessibilityManager#addAccessibilityStateChangeListener(
     *             android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener)}
     */
    @Deprecated
    public static boolean addAccessibilityStateChangeListener(
            AccessibilityManager manager,
            AccessibilityStateListener listener) {
        // A null listener is rejected before the manager is touched, so it never reaches a wrapper
        // whose equals and hashCode would throw.
        if (listener == null) {
            return false;
        }

        // Each call registers a fresh wrapper. Later removal works only because wrapper equality
        // follows the wrapped listener, so a new wrapper matches the registered one.
        return manager.addAccessibilityStateChangeListener(
                new AccessibilityStateListenerWrapper(listener));
    }

    /**
     * Sets a {@link TouchExplorationStateListener} for changes in the global
     * touch exploration state of the system. On platform versions prior to
     * {@link android.os.Build.VERSION_CODES#KITKAT}, this method is a no-op and
     * returns {@code false}.
     *
     * @param manager The accessibility manager.
     * @param listener The listener.
     * @return {@code true} if the listener was successfully registered, {@code false}
     *         for a null listener or on platform versions lower than
     *         {@link android.os.Build.VERSION_CODES#KITKAT}.
     */
    public static boolean addTouchExplorationStateChangeListener(
            AccessibilityManager manager,
            TouchExplorationStateListener listener) {
        // 19 is KITKAT. Below it the result is false even for a non-null listener, and the null
        // check is never reached.
        if (Build.VERSION.SDK_INT >= 19) {
            if (listener == null) {
                return false;
            }

            // Later removal matches this wrapper through equals on the wrapped listener.
            return manager.addTouchExplorationStateChangeListener(
                    new TouchExplorationStateListenerWrapper(listener));
        }
        return false;
    }

    /**
     * Returns the {@link AccessibilityServiceInfo}s of the enabled accessibility
     * services for a given feedback type.
     *
     * @param manager The accessibility manager.
     * @param feedbackType The feedback type.
     * @return The enabled accessibility services for the given feedback type.
     *
     * @deprecated Use {@link AccessibilityManager#getEnabledAccessibilityServiceList(int)}
     */
    @Deprecated
    public static List<AccessibilityServiceInfo> getEnabledAccessibilityServices(
            AccessibilityManager manager, int feedbackType) {
        // Plain delegation. A null manager throws NullPointerException here, as in the other
        // helpers.
        return manager.getEnabledAccessibilityServiceList(feedbackType);
    }

    /**
     * Returns the {@link AccessibilityServiceInfo}s of the installed accessibility
     * services.
     *
     * @param manager The accessibility manager.
     * @return The installed accessibility services.
     *
     * @deprecated Use {@link AccessibilityManager#getInstalledAccessibilityServiceList()}
     */
    @Deprecated
    public static List<AccessibilityServiceInfo> getInstalledAccessibilityServices(
            AccessibilityManager manager) {
        return manager.getInstalledAccessibilityServiceList();
    }

    /**
     * Returns if the touch exploration in the system is enabled.
     *
     * @param manager The accessibility manager.
     * @return True if touch exploration is enabled, false otherwise.
     *
     * @deprecated Use {@link AccessibilityManager#isTouchExplorationEnabled()}
     */
    @Deprecated
    public static boolean isTouchExplorationEnabled(AccessibilityManager manager) {
        return manager.isTouchExplorationEnabled();
    }

    /**
     * Unregisters an {@link AccessibilityStateListener}.
     *
     * @param manager The accessibility manager.
     * @param listener The listener.
     * @return True if successfully unregistered, false for a null listener.
     *
     * @deprecated Use {@link AccessibilityManager#removeAccessibilityStateChangeListener(
     *             android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener)}
     */
    @Deprecated
    public static boolean removeAccessibilityStateChangeListener(
            AccessibilityManager manager,
            AccessibilityStateListener listener) {
        if (listener == null) {
            return false;
        }
        // A fresh wrapper is built for the lookup. It matches the registered one only if the
        // listener's own equals says so.
        return manager.removeAccessibilityStateChangeListener(
                new AccessibilityStateListenerWrapper(listener));
    }

    /**
     * Removes a {@link TouchExplorationStateListener} for changes in the global
     * touch exploration state of the system. On platform versions prior to
     * {@link android.os.Build.VERSION_CODES#KITKAT}, this method is a no-op and
     * returns {@code false}.
     *
     * @param manager The accessibility manager.
     * @param listener The listener.
     * @return {@code true} if the listener was successfully unregistered, {@code false}
     *         for a null listener or on platform versions lower than
     *         {@link android.os.Build.VERSION_CODES#KITKAT}.
     */
    public static boolean removeTouchExplorationStateChangeListener(
            AccessibilityManager manager,
            TouchExplorationStateListener listener) {
        // Mirrors the check in the add method, so add and remove behave alike on older platforms.
        if (Build.VERSION.SDK_INT >= 19) {
            if (listener == null) {
                return false;
            }

            return manager.removeTouchExplorationStateChangeListener(
                    new TouchExplorationStateListenerWrapper(listener));
        }
        return false;
    }


    /**
     * This class wraps an {@link AccessibilityStateListener} with
     * <code>equals</code> and <code>hashCode</code> methods delegating to it. Note: The wrapped
     * class should define <code>equals</code> and <code>hashCode</code>.
     */
    public static class AccessibilityStateListenerWrapper
            implements AccessibilityManager.AccessibilityStateChangeListener {

        /**
         * equals and hashCode read this field, so changing it after registration stops a later
         * removal from matching.
         */
        public AccessibilityStateListener listener;

        public AccessibilityStateListenerWrapper(@NonNull AccessibilityStateListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AccessibilityStateListenerWrapper)) {
                return false;
            }
            AccessibilityStateListenerWrapper otherWrapper = (AccessibilityStateListenerWrapper) o;
            // Two wrappers are equal exactly when their listeners are. A null listener would throw
            // here.
            return listener.equals(otherWrapper.listener);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals, so equal wrappers share a hash.
            return listener.hashCode();
        }

        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            listener.onAccessibilityStateChanged(enabled);
        }
    }

    /**
     * Base class for implementing {@link AccessibilityStateListener}.
     */
    @Deprecated
    public abstract static class AccessibilityStateListenerAdapter
            implements AccessibilityStateListener {
    }

    /**
     * This class wraps a {@link TouchExplorationStateListener} with
     * <code>equals</code> and <code>hashCode</code> methods delegating to it. Note: The wrapped
     * class should define <code>equals</code> and <code>hashCode</code>.
     */
    @RequiresApi(19)
    public static final class TouchExplorationStateListenerWrapper
            implements AccessibilityManager.TouchExplorationStateChangeListener {

        /**
         * Unlike the accessibility wrapper, the listener here is final, so equality cannot change
         * after registration.
         */
        public final TouchExplorationStateListener listener;

        public TouchExplorationStateListenerWrapper(@NonNull TouchExplorationStateListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TouchExplorationStateListenerWrapper)) {
                return false;
            }
            TouchExplorationStateListenerWrapper otherWrapper =
                    (TouchExplorationStateListenerWrapper) o;
            // Same delegation as above: equal listeners give equal wrappers, which removal depends
            // on.
            return listener.equals(otherWrapper.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            listener.onTouchExplorationStateChanged(enabled);
        }
    }
}
