package es.elvano.app.domain.models.user;

import kotlin.jvm.internal.Intrinsics;

public enum WorkerType {

    INFORMATION_WORKER("Information-Worker"),
    ACCESS_ONLY_WORKER("AccessOnly-Worker"),
    INVALID_WORKER_TYPE("WorkerType not send");

    private final String type;

    WorkerType(final String newType) {
        type = newType;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exact, case-sensitive match on the type strings. Intrinsics.areEqual accepts null, so
         * null or any unknown text gives INVALID_WORKER_TYPE.
         */
        public final WorkerType parse(String text) {
            WorkerType workerType;
            if (Intrinsics.areEqual(text, INFORMATION_WORKER.getType())) {
                workerType = INFORMATION_WORKER;
            } else if (Intrinsics.areEqual(text, ACCESS_ONLY_WORKER.getType())) {
                workerType = ACCESS_ONLY_WORKER;
            } else {
                workerType = INVALID_WORKER_TYPE;
            }
            return workerType;
        }
    }

    /**
     * Static access mirrors a Kotlin companion: WorkerType.Companion.parse(text).
     */
    public static final Companion Companion = new Companion();

    // The same parse for Kotlin callers, which reach Java statics by the class name.
    public static WorkerType parse(String text) {
        return Companion.parse(text);
    }
}
