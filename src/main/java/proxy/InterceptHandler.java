/*
 * A JDK dynamic-proxy handler. newProxy records a target and builds a proxy implementing all of
 * the target's interfaces. Each call through the proxy is first handed to the Interceptor as an
 * Invocation and then forwarded to the target by reflection. newProxy must run before any call
 * reaches invoke, or target is still null.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import invoke.Invocation;
import org.devio.takephoto.app.a_2;

public class InterceptHandler implements InvocationHandler {
    public Interceptor interceptor;
    public a_2 target;

    public InterceptHandler(Interceptor interceptor) {
        this.interceptor = interceptor;
    }


    public Object newProxy(a_2 target) // target：被代理的对象
    {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        // Any result other than NOT_NEED is passed to f on the proxy when the proxy is an a_2.
        // Because that call goes through the proxy, it re-enters this handler and is intercepted
        // too.
        PermissionManager.PermissionType behaviour = interceptor.intercept(new Invocation(proxy, method, args));
        if (proxy instanceof a_2) {
            if (!PermissionManager.PermissionType.NOT_NEED.equals(behaviour)) {
                ((a_2) proxy).f(behaviour);
            }
        }
        // Exceptions thrown by the target arrive wrapped in InvocationTargetException and leave
        // through the declared throws.
        return method.invoke(target, args);
    }

    public static InterceptHandler create(Interceptor interceptor) {
        return new InterceptHandler(interceptor);
    }
}
