/*
 * Looks up Throwable's public addSuppressed method that takes a single Throwable, once, when the
 * class loads. The result is stored in addSuppressedMethod, which is null if no such method is
 * found.
 */
package app.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
        int length = methods.length;
        int i = 0;
        int i2 = 0;
        Method method;
        while (true) {
            if (i2 >= length) {
                method = null;
                break;
            }
            method = methods[i2];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                Class<?> clazz;
                // Only a method with exactly one parameter is accepted; any other count yields a
                // null type and fails the Throwable comparison.
                if (parameterTypes.length == 1) {
                    clazz = parameterTypes[0];
                } else {
                    clazz = null;
                }
                if (Intrinsics.areEqual(clazz, Throwable.class)) {
                    break;
                }
            }
            i2++;
        }
        // method is still null here when the search loop ran through every method without a match.
        addSuppressedMethod = method;
        int length2 = methods.length;
        while (true) {
            if (i >= length2) {
                break;
            } else if (Intrinsics.areEqual(methods[i].getName(), "getSuppressed")) {
                break;
            } else {
                i++;
            }
        }
    }
}
