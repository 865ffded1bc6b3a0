package invoke;

import java.lang.reflect.Method;

/**
 * One intercepted call on the photo-taker proxy: the proxy, the method called and its arguments
 * (built by proxy.InterceptHandler and handed to its Interceptor).
 */
public class Invocation {
    public final Object proxy;
    public final Method method;
    public final Object[] args;

    public Invocation(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }
}
