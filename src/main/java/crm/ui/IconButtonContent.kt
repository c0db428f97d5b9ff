package crm.ui

import b.c.d.ac
import b.c.d.k

/**
 * Dismiss button content; onClick is passed through unchanged and is only reachable when not
 * loading.
 */
internal class IconButtonContent(
    private val onClick: () -> Unit,
    private val loading: ac<Boolean>,
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        if (((changed and 3) != 2) || !composer.c()) {
            if (b.c.d.m.a()) {
            }
            // Reads the same loading state as the confirm button, so the dismiss button is
            // disabled while a create is running.
            val isLoading = isLoading(loading)
            val buttonColors = b.c.c.k.b(0L, LocalThemeTokens.dismissButtonColor(), 0L, composer, b.c.c.k.b shl 9, 5)
            b.c.c.m.c(
                onClick,
                null,
                !isLoading,
                null,
                null,
                null,
                null,
                buttonColors,
                null,
                ComposableSingletons.dismissButtonContent(),
                composer,
                805306368,
                378,
            )
            if (b.c.d.m.a()) {
            }
        } else {
            composer.m()
        }
    }
}
