/*
 * Shows a bottom sheet that asks for a rating from 1 to 5 and sends the user on according to the
 * value chosen. The static show helpers build the fragment through newInstance, which stores the
 * package name in the arguments bundle. They then attach the listener and show the sheet only from
 * a live FragmentActivity. After inflation, initViews must run before setupListeners, because the
 * click handlers and the rating-change callback read the lateinit views. Each rating change
 * redraws the title, message, image and button label. Pressing the button reports the rating, then
 * opens ReportUsActivity for 1 to 3 or the store listing for 4 and up.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.ReportUsActivity

class DialogRatingBottomSheetKt : BottomSheetDialogFragment() {
    /**
     * Callback to the host; onRatingCancelled has an empty default body, so an implementer only
     * has to supply onRatingSubmitted.
     */
    interface OnRatingListener {
        fun onRatingSubmitted(rating: Int)
        fun onRatingCancelled() {}
    }

    /**
     * Set by show after the fragment is built rather than passed through arguments, so it is not
     * restored if the fragment is recreated; onDestroyView also clears it.
     */
    var onRatingListener: OnRatingListener? = null

    private var packageName: String? = null
    private lateinit var textView1: TextView
    private lateinit var textView2: TextView
    private lateinit var btnRating: TextView
    private lateinit var ratingBarLayout: LinearLayout
    private lateinit var imgRate: ImageView
    private lateinit var btnClose: ImageView
    private lateinit var customRatingBar: CustomRatingBar

    companion object {
        private const val ARG_PACKAGE_NAME = "package_name"

        @JvmStatic
        fun newInstance(packageName: String? = null): DialogRatingBottomSheetKt {
            val fragment = DialogRatingBottomSheetKt()
            val args = Bundle()
            args.putString(ARG_PACKAGE_NAME, packageName)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun show(context: Context, listener: OnRatingListener?) {
            show(context, context.packageName, listener)
        }

        @JvmStatic
        fun show(
            context: Context,
            packageName: String = context.packageName,
            listener: OnRatingListener? = null
        ) {
            val bottomSheet = newInstance(packageName)
            bottomSheet.onRatingListener = listener
            // With cancel turned off, the back press and taps outside do not close the sheet; only
            // btnClose or a routed rating dismisses it.
            bottomSheet.isCancelable = false

            // FragmentActivity must be checked before Activity because it is a subclass of
            // Activity. A plain Activity only gets a toast, and any other context, such as an
            // application context, matches no branch, so nothing is shown.
            when (context) {
                is FragmentActivity -> {
                    // Skipping a finishing or destroyed activity avoids committing the fragment
                    // transaction on a host that is going away.
                    if (!context.isFinishing && !context.isDestroyed) {
                        bottomSheet.show(context.supportFragmentManager, "DialogRatingBottomSheetKt")
                    }
                }

                is Activity -> {
                    Toast.makeText(
                        context,
                        "Cannot show bottom sheet in this context",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            packageName = it.getString(ARG_PACKAGE_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupListeners()
    }

    private fun initViews(view: View) {
        textView1 = view.findViewById(R.id.textView1)
        textView2 = view.findViewById(R.id.textView2)
        btnRating = view.findViewById(R.id.btn_send_report)
        ratingBarLayout = view.findViewById(R.id.custom_rating_bar)
        imgRate = view.findViewById(R.id.imgRate)
        btnClose = view.findViewById(R.id.btnClose)
        // CustomRatingBar wraps the layout container; its rating is read when the button is
        // clicked, and its change callback drives updateButtonText.
        customRatingBar = CustomRatingBar(ratingBarLayout)
    }


    /**
     * Tries the market scheme first, which the store app handles. If no activity resolves it,
     * startActivity throws and the https listing is tried instead; only if that also fails is a
     * toast shown.
     */
    private fun openPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
            }
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                }
                startActivity(intent)
            } catch (e: Exception) {
                context?.let {
                    Toast.makeText(it, "Unable to open Play Store", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupListeners() {
        btnClose.setOnClickListener {
            onRatingListener?.onRatingCancelled()
            dismiss()
        }

        // The rating goes to the listener before any routing, so it is reported even for 0. A
        // rating of 0 matches neither branch and leaves the sheet open.
        btnRating.setOnClickListener {
            val rating = customRatingBar.rating
            onRatingListener?.onRatingSubmitted(rating)
            // For example, a rating of 2 opens ReportUsActivity and closes the sheet, while 5
            // opens the store listing and closes it.
            if (rating in 1..3) {
                val intent = Intent(requireContext(), ReportUsActivity::class.java)
                requireContext().startActivity(intent)
                dismiss()
            }
            if (rating >= 4) {
                openPlayStore()
                dismiss()
            }
        }

        customRatingBar.setOnRatingChangedListener { rating ->
            updateButtonText(rating)
        }
    }

    /**
     * Rating 0 restores the opening prompt and image but keeps the button's current label, and
     * values outside 0 to 5 change no text. Every call, whatever the value, sets the button to
     * white text on the gradient background.
     */
    fun updateButtonText(rating: Int) {
        when (rating) {
            1 -> {
                val title = getString(R.string.oh_no)
                val description = getString(R.string.message_rate1)
                changeRating(title, description, R.drawable.ic_rate1)
                btnRating.text = getString(R.string.give_private_feedback)
            }

            2 -> {
                val title = getString(R.string.heartbreaking)
                val description = getString(R.string.message_rate2)
                changeRating(title, description, R.drawable.ic_rate2)
                btnRating.text = getString(R.string.give_private_feedback)
            }

            3 -> {
                val title = getString(R.string.thank_you)
                val description = getString(R.string.message_rate3)
                changeRating(title, description, R.drawable.ic_rate3)
                btnRating.text = getString(R.string.suggest_an_improvement)
            }

            4 -> {
                val title = getString(R.string.we_like_you_too)
                val description = getString(R.string.message_rate4)
                changeRating(title, description, R.drawable.ic_rate4)
                btnRating.text = getString(R.string.rate_on_google_play)
            }

            5 -> {
                val title = getString(R.string.wow_thank_you)
                val description = getString(R.string.message_rate5)
                changeRating(title, description, R.drawable.ic_rate5)
                btnRating.text = getString(R.string.rate_on_google_play)
            }

            0 -> {
                val title = getString(R.string.rate_me)
                val description = getString(R.string.message_rate)
                changeRating(title, description, R.drawable.ic_rate0)

            }
        }
        btnRating.setTextColor(Color.WHITE)
        btnRating.setBackgroundResource(R.drawable.button_gradient)
    }

    /**
     * The isInitialized check lets this run before onViewCreated without throwing; in that case
     * the call does nothing.
     */
    fun setTitle(newTitle: String) {
        if (::textView1.isInitialized) {
            textView1.text = newTitle
        }
    }

    fun setMessage(newMessage: String) {
        if (::textView2.isInitialized) {
            textView2.text = newMessage
        }
    }

    /**
     * Used by updateButtonText so the header text and the image always change together.
     */
    fun changeRating(title: String, message: String, image: Int) {
        setTitle(title)
        setMessage(message)
        imgRate.setImageResource(image)
    }

    /**
     * Dropping the listener when the view is torn down stops the fragment from holding a reference
     * to the host after it closes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onRatingListener = null
    }
}
