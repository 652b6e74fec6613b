// Stand-in for Fabric API's Event: plain array-backed host event for the mod.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> handlers = new ArrayList<>();
    private T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    public final T invoker() { return invoker; }

    public void register(T listener) {
        handlers.add(guarded(listener));
        rebuild();
    }

    /** The host reports a listener that throws on one line and goes on, as it does for an entrypoint that cannot start. */
    @SuppressWarnings("unchecked")
    private T guarded(T listener) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                return method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                if (method.getDeclaringClass() == Object.class || (method.getReturnType() != void.class && method.getReturnType() != boolean.class)) throw e.getCause();
                System.out.println("[launcher] " + type.getSimpleName() + " listener failed: " + e.getCause());
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = (T[]) Array.newInstance(type, handlers.size());
        invoker = invokerFactory.apply(handlers.toArray(array));
    }
}
