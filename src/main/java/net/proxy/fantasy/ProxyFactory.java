package net.proxy.fantasy;

import androidx.lifecycle.component.IActivityLifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the host activities' proxies. The loaded plug-in hands in its proxy class for a key; each host activity
 * gets a fresh instance of it.
 */
public final class ProxyFactory {

    private static final Map<String, Class<? extends IActivityLifecycle>> PROXIES = new HashMap<>();

    private ProxyFactory() {
    }

    public static void register(String key, Class<? extends IActivityLifecycle> proxyClass) {
        PROXIES.put(key, proxyClass);
    }

    /** A new proxy for the key, or null when no proxy is known for it. */
    public static IActivityLifecycle getProxy(String key) {
        Class<? extends IActivityLifecycle> proxyClass = PROXIES.get(key);
        if (proxyClass == null) {
            return null;
        }
        try {
            return proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
