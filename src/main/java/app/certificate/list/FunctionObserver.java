/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each change goes straight to the
 * function, and equality and hash code follow the function rather than the wrapper. The kind code
 * is stored, but every kind behaves the same in equals, hashCode and onChanged, so two wrappers of
 * the same function with different kinds are equal.
 */
package app.certificate.list;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Selects a switch branch in each method, but all the branches are identical, so its value
     * does not change behaviour.
     */
    public final int kind;
    /**
     * Not null-checked. A null function makes hashCode and onChanged throw NullPointerException,
     * while equals still runs and matches only another wrapper with a null delegate.
     */
    public final Function1 function;

    public FunctionObserver(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    /**
     * Equality rests only on the wrapped function: any object that is both an Observer and a
     * FunctionAdapter with an equal delegate is equal, whatever its kind or class.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                // Both instanceof checks must pass before the cast; a plain Observer that is not a
                // FunctionAdapter is never equal, even if it runs the same code.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(function1, ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                // Uses the function's own hash so that wrappers equal by delegate also hash alike,
                // as the equals and hashCode contract requires. For example, two FunctionObserver
                // objects around one lambda fall into the same hash bucket.
                return function1.hashCode();
            case 1:
                return function1.hashCode();
            case 2:
                return function1.hashCode();
            case 3:
                return function1.hashCode();
            case 4:
                return function1.hashCode();
            case 5:
                return function1.hashCode();
            case 6:
                return function1.hashCode();
            case 7:
                return function1.hashCode();
            case 8:
                return function1.hashCode();
            default:
                return function1.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                // Forwards each value unchanged, including null; any exception from the function
                // propagates to the caller of onChanged.
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                function1.invoke(obj);
                return;
            case 3:
                function1.invoke(obj);
                return;
            case 4:
                function1.invoke(obj);
                return;
            case 5:
                function1.invoke(obj);
                return;
            case 6:
                function1.invoke(obj);
                return;
            case 7:
                function1.invoke(obj);
                return;
            case 8:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
