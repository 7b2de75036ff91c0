/*
 * Forwards each proxied call to the wrapped target. It looks up a method with the same name and
 * parameter types on a class of the same name loaded through the target's own class loader. A
 * failure thrown by the target is rethrown as is, and lookup failures become RuntimeException.
 */
package app.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveDelegate implements InvocationHandler {

    public final Object target;

    public ReflectiveDelegate(Object obj) {
        this.target = obj;
    }

    // Resolves the called method again through the target's class loader and invokes it on the target.
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object delegate = this.target;
        ClassLoader classLoader = delegate.getClass().getClassLoader();
        try {
            // Loading by name through the target's loader resolves the class as that loader sees
            // it, which may be a different Class object from the method's declaring interface.
            Class declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();

            String name = method.getName();
            Class[] argTypes = parameterTypes;

            // getDeclaredMethod checks only that class's own declarations, not its supertypes; a
            // miss throws NoSuchMethodException, caught below.
            Method declaredMethod = declaringClass.getDeclaredMethod(name, argTypes);

            // Method.invoke accepts the null args a proxy passes for a call with no arguments.
            return declaredMethod.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers see the target's own exception instead of the reflection
            // wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
