package app.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.v0_2;
import androidx.transition.e0_2;

import app.concurrent.PriorityThread;

import app.coroutines.job.CancellableContinuation;
import app.coroutines.job.CompletionState;
import app.coroutines.job.ContextFlagFold;
import app.coroutines.job.CoroutineScope;
import app.coroutines.job.DebugKey;
import app.coroutines.job.DispatcherHolder;
import app.coroutines.job.ResumeFrame;
import app.coroutines.job.ResumeMarker;
import app.coroutines.job.TerminalFrame;

import coroutines.CombineContexts;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import tasks.PostRunnable;

import frames.CallerFrame;

import es.elvano.app.domain.models.certificate.CertificateItem;
import es.elvano.app.domain.models.certificate.IrpfCertificateItem;

import results.ResultValue;
import results.ResultWrapper;

import functions.ActivityFunction;
import functions.Function1;
import functions.Function3;
import functions.ItemClickFunction;

import support.FunctionBase;
import support.ObjectRef;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import markers.MutableCollectionMarker;
import markers.ReadOnlyCollectionMarker;

import ranges.IntRange;

import org.json.JSONException;
import org.json.JSONObject;

import ops.MergeContextOp;
import ops.StringOps;

import time.DurationUnit;

import base.FunctionDelegate;
import base.Pair;

import continuations.ErrorMessageBuilder;
import continuations.SentinelStates;

import dispatchers.CoroutineDispatcher;

import sync.LinkNode;
import sync.SegmentNode;
import sync.WaiterNode;

public abstract class CoroutineUtils implements e0_2 {
    /**
     * Process-wide holders that any code may replace; both start as null.
     */
    public static CertificateItem certificate;
    public static IrpfCertificateItem irpfCertificate;

    /**
     * An empty element leaves acc unchanged. Otherwise each of element's entries is folded into
     * acc through CombineContexts.
     */
    public static CoroutineContext addContextElements(CoroutineContext acc, CoroutineContext element) {
        Intrinsics.checkNotNullParameter(element, "context");
        return element == EmptyCoroutineContext.INSTANCE ? acc : (CoroutineContext) element.fold(acc, CombineContexts.INSTANCE);
    }

    /**
     * Bit 1 of flags forces the thread to start even when start is false. Bit 16 selects priority
     * -1, otherwise 0.
     */
    public static void startThread(boolean start, ActivityFunction activityFunction, int flags) {
        int priority;
        if ((flags & 1) != 0) {
            start = true;
        }
        if ((flags & 16) != 0) {
            priority = -1;
        } else {
            priority = 0;
        }
        Thread thread = new PriorityThread(activityFunction);
        // Priority is applied only when positive, so otherwise the thread keeps the priority it
        // was created with.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (start) {
            thread.start();
        }
    }

    /**
     * Always throws. A null object is named "null" in the message.
     */
    public static void throwCastException(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(name + " cannot be cast to " + str);
        Intrinsics.sanitizeStackTrace(CoroutineUtils.class.getName(), classCastException);
        throw classCastException;
    }

    @Override
    public float b(View view, ViewGroup sceneRoot) {
        return view.getTranslationY();
    }

    public static int resolveResourceId(Context context, int attr) {
        // Reads attr from the platform Animation_Activity style. getResourceId yields -1 when the
        // style does not set it.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        // The value is read before recycle, because a recycled TypedArray must not be used again.
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * Copies only the first entry in the map's iteration order into an immutable one-entry map. An
     * empty map throws NoSuchElementException from next().
     */
    public static final Map firstEntryMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map<Object, Object> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Returns null unless continuation is a CallerFrame and the context holds a DebugKey element.
     * Otherwise it stores context and obj on the nearest ResumeFrame up the caller chain.
     */
    public static final ResumeFrame updateCallerFrame(Continuation continuation, CoroutineContext coroutineContext, Object obj) {
        ResumeFrame next = null;
        if (!(continuation instanceof CallerFrame) || coroutineContext.get(DebugKey.KEY) == null) {
            return null;
        }

        CallerFrame completion = (CallerFrame) continuation;
        // The walk starts at the caller of continuation, so continuation itself is never chosen.
        // Reaching a null caller, or a TerminalFrame that is not a ResumeFrame, ends it with no
        // frame.
        while (!(completion instanceof TerminalFrame)) {
            completion = completion.getCallerFrame();
            if (completion == null) {
                return null;
            }

            if (completion instanceof ResumeFrame) {
                next = (ResumeFrame) completion;
                break;
            }
        }
        if (next != null) {
            next.saveContextState(coroutineContext, obj);
        }
        return next;
    }

    /**
     * Rejects objects tagged MutableCollectionMarker but not ReadOnlyCollectionMarker. Anything
     * else is cast directly, and null passes through as null.
     */
    public static List castToList(Object obj) {
        if ((obj instanceof MutableCollectionMarker) && !(obj instanceof ReadOnlyCollectionMarker)) {
            throwCastException(obj, "kotlin.collections.MutableList");
            // Never reached, since throwCastException always throws. It only ends the branch.
            throw null;
        }
        try {
            return (List) obj;
        } catch (ClassCastException classCastException) {
            // A failed cast keeps its type and is rethrown after sanitizeStackTrace, so callers
            // see a plain ClassCastException.
            Intrinsics.sanitizeStackTrace(CoroutineUtils.class.getName(), classCastException);
            throw classCastException;
        }
    }

    /**
     * Null always passes. Otherwise function must be a FunctionDelegate whose arity equals arity.
     * FunctionBase reports its own arity; ActivityFunction, Function1, ItemClickFunction and
     * Function3 count as 0 to 3; any other type counts as -1.
     */
    public static void checkFunctionArity(int arity, Object function) {
        if (function != null && (!(function instanceof FunctionDelegate) || (function instanceof FunctionBase ? ((FunctionBase) function).getArity() : function instanceof ActivityFunction ? 0 : function instanceof Function1 ? 1 : function instanceof ItemClickFunction ? 2 : function instanceof Function3 ? 3 : -1) != arity)) {
            throwCastException(function, "kotlin.jvm.functions.Function" + arity);
            // Never reached; throwCastException always throws.
            throw null;
        }
    }

    public void onReady() {
    }

    /**
     * Accepts 2 through 36 inclusive, the range Character.forDigit and Integer.parseInt support.
     * For example, 1 or 37 throws IllegalArgumentException.
     */
    public static void checkRadix(int radix) {
        if (!new IntRange(2, 36, 1).contains(radix)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36, 1));
        }
    }

    /**
     * A null closeable is ignored. With no pending throwable, close errors propagate. With one,
     * they are attached to th as suppressed so th is not masked; th itself is not thrown here.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    Intrinsics.addSuppressed(th, closeError);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from close, such as IOException, unwrapped, even though
            // this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public ResultWrapper wrapAsHolder() {
        return new ResultWrapper(this, 1);
    }

    /**
     * Delegates to TimeUnit.convert, which truncates toward zero and clamps overflow to
     * Long.MIN_VALUE or Long.MAX_VALUE. For example, 1500 milliseconds to seconds gives 1.
     */
    public static final long convertDuration(long duration, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit);
    }

    /**
     * Returns the second dot-separated segment as JSON, or null when that segment is not valid
     * JSON. A string with no dot fails with ArrayIndexOutOfBoundsException, and bad Base64 with
     * IllegalArgumentException; neither is caught.
     */
    public static JSONObject decodeJwtPayload(String str) {
        Intrinsics.checkNotNullParameter(str, "JWTEncoded");
        JSONObject jSONObject = null;
        try {
            String TOKEN_DELIMITER = "\\.";
            Intrinsics.checkNotNullExpressionValue(Pattern.compile(TOKEN_DELIMITER), "compile(pattern)");
            StringOps.checkLimit(0);
            Matcher matcher = Pattern.compile(TOKEN_DELIMITER).matcher(str);
            List parts;
            // Unlike String.split, this loop keeps empty pieces, including a trailing one. For
            // example, "a..b." gives a, empty, b, empty.
            if (!matcher.find()) {
                parts = Intrinsics.listOf(str.toString());
            } else {
                ArrayList pieces = new ArrayList(10);
                int start = 0;
                do {
                    pieces.add(str.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                pieces.add(str.subSequence(start, str.length()).toString());
                parts = pieces;
            }
            Object[] array = parts.toArray(new String[0]);
            // Index 1 is the JWT payload. The header at index 0 and any later segments are
            // ignored.
            String decodedBytes = decodeBase64((String) array[1]);
            JSONObject jSONObject2 = new JSONObject(decodedBytes);
            return jSONObject2;
        } catch (JSONException e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both case mappings are compared because some characters match only through lower case.
        // The Kelvin sign and k have different upper-case forms, but both lower-case to k.
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final CoroutineContext mergeContexts(CoroutineContext context, CoroutineContext other, boolean z) {
        Boolean bool = Boolean.FALSE;
        boolean booleanValue2 = (Boolean) context.fold(bool, ContextFlagFold.ANY_FLAGGED);
        boolean booleanValue3 = (Boolean) other.fold(bool, ContextFlagFold.ANY_FLAGGED);
        // The element-wise merge runs only when either side has an element that ANY_FLAGGED
        // reports. Otherwise plain plus is used, where other's elements replace same-key elements
        // of context.
        if (booleanValue2 || booleanValue3) {
            // objectRef is shared with MergeContextOp while context is folded. Whatever it holds
            // afterwards is what gets appended.
            ObjectRef objectRef = new ObjectRef();
            objectRef.element = other;
            EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext coroutineContext = (CoroutineContext) context.fold(emptyCoroutineContext, new MergeContextOp(2, objectRef, z));
            // What remains of other is folded again only when other itself had flagged elements.
            if (booleanValue3) {
                objectRef.element = ((CoroutineContext) objectRef.element).fold(emptyCoroutineContext, ContextFlagFold.FOLD_INTO_CONTEXT);
            }
            // Appended last, so its elements win over same-key elements from the folded context.
            return coroutineContext.plus((CoroutineContext) objectRef.element);
        }
        return context.plus(other);
    }

    public ResultWrapper wrapAsBuilder() {
        return new ResultWrapper(this, 0);
    }

    /**
     * Creates a new main-looper Handler per call. The runnable is queued and runs later on the
     * main thread, even when called from it.
     */
    public void postOnMain(int code) {
        new Handler(Looper.getMainLooper()).post(new PostRunnable(code, 0, this));
    }

    public static String decodeBase64(String str) {
        // Flag 8 is Base64.URL_SAFE, matching the '-' and '_' alphabet that JWT segments use. The
        // bytes are read as UTF-8, and malformed sequences are replaced rather than rejected.
        byte[] decodedBytes = Base64.decode(str, 8);
        Intrinsics.checkNotNullExpressionValue(decodedBytes, "decodedBytes");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        return new String(decodedBytes, charset);
    }

    // Claims the continuation cached on a dispatched continuation for reuse, or creates a new one.
    public static final CancellableContinuation obtainResultHolder(Continuation continuation) {
        // Only an ErrorMessageBuilder can carry a cached holder. Anything else gets a fresh
        // CancellableContinuation built with argument 1.
        if (!(continuation instanceof ErrorMessageBuilder)) {
            return new CancellableContinuation(continuation, 1);
        }

        ErrorMessageBuilder fragmentSegment = (ErrorMessageBuilder) continuation;
        CancellableContinuation claimed;
        outer:
        while (true) {
            Object state = ErrorMessageBuilder.HOLDER_UPDATER.get(fragmentSegment);
            // No holder is cached yet, so the slot is marked CLAIMED and a new holder is built
            // below.
            if (state == null) {
                ErrorMessageBuilder.HOLDER_UPDATER.set(fragmentSegment, SentinelStates.CLAIMED);
                claimed = null;
                break outer;
            }

            // Takes the cached holder by compare-and-set. It retries while the slot still holds
            // that holder and rereads from the top once it changes.
            if (state instanceof CancellableContinuation) {
                do {
                    if (ErrorMessageBuilder.HOLDER_UPDATER.compareAndSet(fragmentSegment, state, SentinelStates.CLAIMED)) {
                        claimed = (CancellableContinuation) state;
                        break outer;
                    }
                } while (ErrorMessageBuilder.HOLDER_UPDATER.get(fragmentSegment) == state);
            } else {
                // CLAIMED or a Throwable keeps the loop rereading until the slot changes. Any
                // other value is an inconsistent state and throws.
                if (state != SentinelStates.CLAIMED && !(state instanceof Throwable)) {
                    throw new IllegalStateException(("Inconsistent state " + state).toString());
                }
            }
        }

        CancellableContinuation cancellableContinuation = claimed;
        if (cancellableContinuation != null) {
            Object cancellableContinuationState = CancellableContinuation.STATE_UPDATER.get(cancellableContinuation);
            // A holder whose CompletionState has a non-null resumeToken is not reused. It is
            // detached, and a fresh one is built instead.
            if ((cancellableContinuationState instanceof CompletionState) && ((CompletionState) cancellableContinuationState).resumeToken != null) {
                cancellableContinuation.detach();
            } else {
                // Otherwise the counter and state are reset, so the reused holder starts again
                // from ResumeMarker.
                CancellableContinuation.COUNTER_UPDATER.set(cancellableContinuation, 536870911);
                CancellableContinuation.STATE_UPDATER.set(cancellableContinuation, ResumeMarker.INSTANCE);
                return cancellableContinuation;
            }
        }

        // Reached when nothing was cached or the cached holder was detached; built with argument
        // 2.
        return new CancellableContinuation(continuation, 2);
    }

    public boolean isSelectable() {
        return false;
    }

    public void postTypeface(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new v0_2(2, this, typeface));
    }

    /**
     * Merges the scope's context first and context second, with the flag set to true.
     */
    public static final CoroutineContext newCoroutineContext(CoroutineScope coroutineScope, CoroutineContext context) {
        CoroutineContext mergeContexts = mergeContexts(coroutineScope.getCoroutineContext(), context, true);
        CoroutineDispatcher coroutineDispatcher = DispatcherHolder.DEFAULT;
        // DEFAULT is added only when no ContinuationInterceptor is present, so an explicit
        // dispatcher is never replaced. A merged context that is DEFAULT itself is returned as is.
        return (mergeContexts == coroutineDispatcher || mergeContexts.get(ContinuationInterceptor.KEY) != null) ? mergeContexts : mergeContexts.plus(coroutineDispatcher);
    }

    /**
     * isWhitespace rejects no-break spaces such as U+00A0, which isSpaceChar accepts. Together
     * they cover both kinds.
     */
    public static final boolean isWhitespaceOrSpace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    // Capacity for a hash map that holds the given number of entries without resizing.
    public static int mapCapacity(int expectedSize) {
        // Negative sizes are returned unchanged. For example, 0 gives 1, 2 gives 3, 3 gives 5, and
        // 12 gives 17 (12 / 0.75 + 1), which keeps 12 entries under HashMap's default 0.75 load
        // factor. 2^30 and above give Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    /**
     * Returns an immutable one-entry map. Collections.singletonMap accepts a null key or value.
     */
    public static Map pairToMap(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map<Object, Object> singletonMap = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public abstract void onCancelled();

    public abstract boolean compareAndSwapLink(SegmentNode segmentNode, LinkNode prev, LinkNode next);

    public abstract boolean compareAndSwapValue(SegmentNode segmentNode, Object prev, Object next);

    public abstract boolean compareAndSwapNode(SegmentNode segmentNode, WaiterNode prev, WaiterNode next);

    public abstract void onStateChanged(int state);

    public abstract void onRangeChanged(WaiterNode waiterNode, WaiterNode waiterNode1);

    public abstract void onThreadAttached(WaiterNode waiterNode, Thread thread);

    public abstract void onTypefaceChanged(Typeface typeface);

    public abstract void onResult(ResultValue resultValue, Object result);

    public abstract void onFinished();

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable escapes unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
