package app.deeplink

/**
 * Each invoke call runs the delegate's startup call again and returns its result unchanged.
 */
class StartupCoroutine(
    private val handler: UriEventHandler
) {
    suspend operator fun invoke() = handler.delegate.t()
}
