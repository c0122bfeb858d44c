/*
 * Moves the pager to the emitted index and skips the set when it already shows that page.
 */
package app.onboarding2

import androidx.viewpager.widget.ViewPager

class PageSyncLambda(
    val pager: ViewPager
) : suspend (Int) -> Unit {

    override suspend fun invoke(index: Int) {
        if (index != pager.currentItem) {
            pager.currentItem = index
        }
    }
}
