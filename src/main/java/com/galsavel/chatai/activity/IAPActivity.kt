/*
 * Sells two credit packages through the shared BillingClientManager and adds the bought credits
 * locally. onCreate assigns the binding and clients, registers the purchase listener, loads
 * prices, then binds clicks. packageSelected is the one piece of shared state: the two package
 * views write it, purchaseIAP buys it, and the update listener reads it to choose the credit
 * amount and revenue value. Launching a purchase only reports failures; the real outcome arrives
 * in the update listener, which also re-enables Continue.
 */
package com.galsavel.chatai.activity

import android.graphics.Paint
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.android.billingclient.api.BillingClient
import com.galsavel.chatai.R
import com.galsavel.chatai.databinding.ActivityIapBinding
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.GradientUtils
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin

class IAPActivity : BaseActivity() {
    private lateinit var binding: ActivityIapBinding
    private lateinit var billingManager: BillingClientManager
    /**
     * Starts as the starter package, so Continue works before either package view is tapped; only
     * the two package click handlers change it.
     */
    private var packageSelected: String = "com.chatdi.credit_package_starter"
    private lateinit var paymentApiClient: PaymentApiClient

    private fun initView() {
        binding.tvTerm.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvPolicy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        GradientUtils.applyGradientToText(this, binding.tvTitle)

        // Prices arrive through callbacks, so each text view update is posted to the UI thread;
        // the starter price goes to tvCreditPrice1 and the creator price to tvCreditPrice2.
        billingManager.getProductPrice("com.chatdi.credit_package_starter", "inapp") { price ->
            runOnUiThread {
                binding.tvCreditPrice1.text = price
            }
        }
        billingManager.getProductPrice("com.chatdi.credit_package_creator", "inapp") { price ->
            runOnUiThread {
                binding.tvCreditPrice2.text = price
            }
        }
    }

    private fun actionOnClick() {
        binding.btnClose.setOnClickListener { finish() }
        binding.tvTerm.setOnClickListener { UtilsKotlin.openTerm(this) }
        binding.tvPolicy.setOnClickListener { UtilsKotlin.openPrivacy(this) }
        binding.btnContinue.setOnClickListener { purchaseIAP() }
        binding.btnRestore.setOnClickListener { restorePurchases() }
        // The two package views act as a radio pair: each tap stores its product ID and swaps both
        // backgrounds, so one view shows as selected and the other as unselected.
        binding.viewIap1.setOnClickListener {
            packageSelected = "com.chatdi.credit_package_starter"
            binding.viewIap1.setBackgroundResource(R.drawable.bg_iap_selected)
            binding.viewIap2.setBackgroundResource(R.drawable.bg_iap_unselect)
        }
        binding.viewIap2.setOnClickListener {
            packageSelected = "com.chatdi.credit_package_creator"
            binding.viewIap2.setBackgroundResource(R.drawable.bg_iap_selected)
            binding.viewIap1.setBackgroundResource(R.drawable.bg_iap_unselect)
        }
    }

    private fun purchaseIAP() {
        // Disable the button to prevent multiple clicks
        binding.btnContinue.isEnabled = false
        binding.btnContinue.text = getString(R.string.processing)

        // On success the button stays disabled and keeps the processing text until
        // setupPurchaseListener receives the purchase result.
        billingManager.purchaseIAPWithCallback(
            this,
            productId = packageSelected
        ) { success, message ->
            runOnUiThread {
                if (!success) {
                    // Re-enable the button
                    binding.btnContinue.isEnabled = true
                    binding.btnContinue.text = getString(R.string.txt_continue)
                    Utils.showToast(this, "Failed to launch purchase flow: $message")
                }

                // Note: The actual purchase result will come through setPurchaseUpdateListener
            }
        }
    }

    private fun restorePurchases() {
        // Disable the restore button while restoring
        binding.btnRestore.isEnabled = false

        // The button is re-enabled before the result is checked, so it comes back for every
        // outcome, including UserCanceled, which shows no message.
        billingManager.restorePurchases { result ->
            runOnUiThread {
                binding.btnRestore.isEnabled = true

                when (result) {
                    is BillingClientManager.RestoreResult.Success -> {
                        Utils.showToast(this, getString(R.string.sub_restore))

                    }
                    is BillingClientManager.RestoreResult.NoActiveSubscription -> {
                        // Show info message

                        Utils.showToast(this, getString(R.string.sub_not_found))
                    }
                    is BillingClientManager.RestoreResult.Error -> {
                        // Show error message
                        Utils.showToast(this, "Restore failed: ${result.message}")
                    }
                    BillingClientManager.RestoreResult.UserCanceled -> {

                    }
                }
            }
        }
    }

    private fun setupPurchaseListener() {
        // Registered in onCreate before actionOnClick binds Continue, so a purchase cannot start
        // before this listener is in place.
        billingManager.setPurchaseUpdateListener { billingResult, purchases ->
            runOnUiThread {
                // Re-enable the purchase button in case it was disabled
                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = getString(R.string.txt_continue)

                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Show success message
                        Utils.showToast(this, getString(R.string.successfully))
                        // After the payment is recorded, remaining credits rise by 100 for the
                        // starter package and by 5000 for any other package. For example, 20
                        // remaining credits become 5020 after buying the creator package. Revenue
                        // is logged as 5.99 or 119.8 to match, and getRemainCredit then queries
                        // the payment API.
                        CreditManager.getInstance().addPayment(packageSelected)
                        CreditManager.getInstance().totalCredits()
                        var remainCredit = CreditManager.getInstance().getRemainingCredits()
                        if (packageSelected == "com.chatdi.credit_package_starter") {
                            remainCredit += 100
                            CreditManager.getInstance().setRemainingCredits(remainCredit)
                            FirebaseAnalyticsHelper.logRevenuePurchase(this, packageSelected, 5.99)
                        } else {
                            remainCredit += 5000
                            CreditManager.getInstance().setRemainingCredits(remainCredit)
                            FirebaseAnalyticsHelper.logRevenuePurchase(this, packageSelected, 119.8)
                        }
                        paymentApiClient.getRemainCredit(null)
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        // User canceled the purchase
                    }

                    // Unlike OK, this branch adds no credits, logs no revenue and shows no
                    // message.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // User already owns this item
                        CreditManager.getInstance().totalCredits()

                    }

                    else -> {
                        // Other errors
                        billingResult.debugMessage
                        // Any response code not handled above ends up here and is shown with the
                        // billing debug message appended.
                        Utils.showToast(this, getString(R.string.purchase_failed) + ": ${billingResult.debugMessage}")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIapBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)
        // The lateinit fields must be assigned here, before setupPurchaseListener and initView use
        // them, or reading them throws UninitializedPropertyAccessException.
        billingManager = BillingClientManager.getInstance()
        paymentApiClient = PaymentApiClient(this)

        setupPurchaseListener()
        initView()
        actionOnClick()
    }
}
