// Stand-in for the RxCache 2 library (io.rx_cache2.internal): builds a provider from an
// interface whose methods take the source Observable first (then DynamicKeyGroup,
// EvictDynamicKey...). This stand-in keeps no cache: every call returns the source Observable,
// so the provider passes the network result through.
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.victoralbertos.jolyglot.GsonSpeaker;

public final class RxCache {

    private RxCache() {
    }

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        if (args != null) {
                            for (Object arg : args) {
                                if (arg instanceof Observable) {
                                    return arg;
                                }
                            }
                        }
                        throw new IllegalArgumentException(method.getName() + " has no Observable argument");
                    }
                });
    }

    public static final class Builder {
        /** Nothing is stored, so the directory and the mapper are not used. */
        public RxCache persistence(File cacheDirectory, GsonSpeaker jolyglot) {
            return new RxCache();
        }
    }
}
