/*
 * Puts adapters into a RecyclerView laid out at a fixed size, taps rows and checks the selection
 * state and the callbacks each adapter reports. show binds and lays out the list so view holders
 * exist for every row. click taps a row or a child view and then lays the list out again, so a
 * rebind caused by the tap is visible before the next lookup.
 */
package com.galsavel.chatai.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsavel.chatai.R
import com.galsavel.chatai.model.BottomNavItem
import com.galsavel.chatai.model.ReportTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * An exact 1080 by 4000 size is tall enough to lay out every row of these short lists, so
     * findViewHolderForAdapterPosition returns non-null for each position.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * An id of 0 taps the row itself; any other id taps that view inside the row.
     */
    private fun RecyclerView.click(position: Int, id: Int = 0) {
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        // Measuring and laying out again applies any notify-driven rebind, so isSelected and later
        // holder lookups reflect the tap.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun singleChoiceListsMoveTheSelectionToTheTappedRowAndReportIt() {
        val tabs = mutableListOf<Int>()
        val items = listOf(BottomNavItem(R.id.chat, "Chat", R.drawable.ic_explore), BottomNavItem(R.id.history, "History", R.drawable.ic_history))
        // The last argument is the initially selected position. Tapping row 1 reports R.id.history
        // once and moves the selected flag from row 0 to row 1.
        val nav = BottomNavAdapter(context, items, { tabs.add(it) }, 0)
        val navList = show(nav)
        navList.click(1)
        assertEquals(listOf(R.id.history), tabs)
        assertEquals(listOf(false, true), (0..1).map { navList.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })

        val types = listOf(ReportTypeModel(R.string.chat, false), ReportTypeModel(R.string.history, false))
        val reportTypes = ReportTypeAdapter(context, types, 0)
        show(reportTypes).click(1)
        assertEquals(types[1], reportTypes.currentItem)
    }

    @Test
    fun checkRowsToggleAndUploadSlotsAskOrClearByState() {
        val reasons = mutableListOf<Pair<String, Boolean>>()
        // Each tap flips only that row's checked state and reports the new value: Slow on, Ads on,
        // then Slow off.
        val reasonList = show(ReasonAdapter(context, listOf("Ads", "Slow")) { r, c -> reasons.add(r to c) })
        reasonList.click(1)
        reasonList.click(0)
        reasonList.click(1)
        assertEquals(listOf("Slow" to true, "Ads" to true, "Slow" to false), reasons)

        val asked = mutableListOf<String>()
        // An empty string marks an empty slot, which asks to add a file. A filled slot reports
        // nothing when its body is tapped, and only its delete button reports the item and its
        // position.
        val uploads = show(UploadAdapter(mutableListOf("", "content://pick/1"), object : OnUploadListener {
            override fun onAddFile(position: Int) { asked.add("add $position") }
            override fun onDeleteFile(item: String, position: Int) { asked.add("delete $item $position") }
        }))
        uploads.click(0)
        uploads.click(1)
        uploads.click(1, R.id.btnDelete)
        assertEquals(listOf("add 0", "delete content://pick/1 1"), asked)
    }
}
