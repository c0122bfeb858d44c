/*
 * Fragment that reads conversations from MyDBHelper on each resume, keeps them in histories, and
 * filters that list in memory by the search text without querying the database again. Views and
 * the empty adapter are set up once in onViewCreated, which onResume follows in the lifecycle, so
 * loadHistories and showHistories can rely on them. The host sets its OnViewCreatedListener and
 * KeyboardVisibilityListener beforehand; the first is called at the end of onViewCreated. A global
 * layout listener compares the visible window frame with the root height to spot the keyboard
 * closing, and it is removed together with the view.
 */
package com.galsavel.chatai.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ChatActivity
import com.galsavel.chatai.adapter.ChatHistoryAdapter
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.model.ChatHistory

/**
 * The History tab: every stored conversation, newest first, filtered by the search field. A tap
 * reopens the conversation in ChatActivity; the delete icon clears all history after a confirm.
 */
class History : Fragment() {

    /** Told once the fragment's views exist, so the host can fill them. */
    fun interface OnViewCreatedListener {
        fun onViewCreated()
    }

    /**
     * Must be set before onViewCreated runs; a listener set later is not called for the current
     * view.
     */
    private var viewCreatedListener: OnViewCreatedListener? = null
    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null
    private lateinit var dbHelper: MyDBHelper
    private lateinit var adapter: ChatHistoryAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyLayout: View
    private lateinit var adContainer: FrameLayout
    private var histories: List<ChatHistory> = emptyList()
    /**
     * Trimmed search text; an empty query means no filter.
     */
    private var query = ""
    /**
     * Last keyboard state seen by the layout listener, so onKeyboardHidden fires only on a change
     * from shown to hidden, not on every layout pass.
     */
    private var keyboardShown = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setOnViewCreatedListener(listener: OnViewCreatedListener) {
        viewCreatedListener = listener
    }

    fun setKeyboardVisibilityListener(listener: KeyboardVisibilityListener) {
        keyboardVisibilityListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper for each view; it is closed in onDestroyView, so one is opened and closed
        // per view lifetime.
        dbHelper = MyDBHelper(requireContext())
        view.findViewById<TextView>(R.id.tvName)?.setText(R.string.history)
        recyclerView = view.findViewById(R.id.historyRecyclerView)
        emptyLayout = view.findViewById(R.id.emptyLay)
        adContainer = view.findViewById(R.id.layoutAdNative)
        // The adapter starts empty; rows arrive when onResume loads them.
        adapter = ChatHistoryAdapter(requireContext(), emptyList()) { openChat(it) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        view.findViewById<EditText>(R.id.et_search).doAfterTextChanged {
            // Null text becomes an empty query, which shows every history. For example, "  hi "
            // becomes "hi".
            query = it?.toString()?.trim().orEmpty()
            showHistories()
        }
        view.findViewById<ImageView>(R.id.iv_delete).setOnClickListener { confirmClearAll() }
        watchKeyboard(view)
        // Called last, so the host sees every view and the adapter already set.
        viewCreatedListener?.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each resume, then filtered again with the current query.
        histories = loadHistories()
        showHistories()
    }

    override fun onDestroyView() {
        // The listener holds the old root view, so it is removed before the view goes.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
        // The helper is closed only after super.onDestroyView has run.
        dbHelper.close()
    }

    /** The host's native ad, when it has one, goes above the list. */
    internal fun showAds(nativeAdHelper: NativeAdController?) {
        // The view is null before onViewCreated, when adContainer is not yet set, so the call
        // returns without touching it.
        if (view == null || nativeAdHelper == null) return
        nativeAdHelper.bindNativeContentView(adContainer)
        nativeAdHelper.requestAds(AdLoadCallback.DUMMY)
    }

    /** One entry per conversation, newest first. */
    private fun loadHistories(): List<ChatHistory> {
        val result = mutableListOf<ChatHistory>()
        // A null cursor gives an empty list. use closes the cursor even when getColumnIndexOrThrow
        // throws for a missing column.
        dbHelper.getAllHistoryGroupedByDateTime()?.use { c ->
            while (c.moveToNext()) {
                fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column))
                result.add(ChatHistory(text("date"), text("msg"), text("topic"), text("avatar"),
                    text("characterName"), text("animated")))
            }
        }
        return result
    }

    private fun showHistories() {
        // A case-insensitive substring match on the message only: the query "Hi" keeps "oh hi
        // there" but not a row whose topic alone contains it.
        val shown = if (query.isEmpty()) histories else histories.filter { it.message.contains(query, ignoreCase = true) }
        adapter.setData(shown)
        // Exactly one of the empty view and the list is visible; a query that matches nothing also
        // shows the empty view.
        emptyLayout.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openChat(history: ChatHistory) {
        val intent = Intent(requireContext(), ChatActivity::class.java)
        intent.putExtra("type", "History")
        intent.putExtra("date", history.date)
        intent.putExtra("topic", history.topic)
        intent.putExtra("avatar", history.avatar)
        intent.putExtra("characterName", history.characterName)
        intent.putExtra("animated", history.animated)
        startActivity(intent)
    }

    private fun confirmClearAll() {
        val dialogView = layoutInflater.inflate(R.layout.clear_history_layout, null)
        dialogView.findViewById<TextView>(R.id.tv_clear_history_title).setText(R.string.clear_title)
        dialogView.findViewById<TextView>(R.id.tv_clear_history_message).setText(R.string.clear_msg)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialogView.findViewById<View>(R.id.tv_cancel).setOnClickListener(DismissDialogListener(dialog, 1))
        dialogView.findViewById<View>(R.id.tv_clear).setOnClickListener { onDialogClick(this, dialog, it) }
        dialog.show()
    }

    /** Tells the listener when the keyboard opened by the search field closes again. */
    @SuppressLint("ClickableViewAccessibility")
    private fun watchKeyboard(root: View) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            // The keyboard counts as shown when more than 15% of the root height lies below the
            // visible frame. With a 2000 px root and a visible bottom of 1600, 400 > 300, so it
            // counts as shown.
            val shown = root.rootView.height - visible.bottom > root.rootView.height * 0.15
            if (keyboardShown && !shown) keyboardVisibilityListener?.onKeyboardHidden()
            keyboardShown = shown
        }
        layoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    companion object {
        /** Clear button of the confirm dialog: deletes every conversation. */
        @JvmStatic
        fun onDialogClick(history: History, dialog: AlertDialog, view: View) {
            history.dbHelper.clearAllHistory()
            history.histories = emptyList()
            history.showHistories()
            dialog.dismiss()
        }
    }
}
