/*
 * Settings screen that wires each row of the settings layout to an action: navigation, sharing,
 * external links, night mode, the language picker and a notification check. It shows either a
 * subscription panel or a promo banner, depending on billing state and stored payment records, and
 * lets the user restore purchases. onCreate builds the services before initView and actionControl,
 * which read them. onResume re-subscribes to connectivity and refreshes the subscription view on
 * every return. Back navigation always goes through actionBack, which may show an interstitial
 * before finishing.
 */
package com.galsavel.chatai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galsavel.chatai.MyChatAi;
import com.galsavel.chatai.R;
import com.galsavel.chatai.ad.InterstitialAdLoader;
import com.galsavel.chatai.ad.InterstitialAdRepository;
import com.galsavel.chatai.ad.InterstitialAdShower;
import com.galsavel.chatai.ad.PreloadManager;
import com.galsavel.chatai.dialog.DialogNetwork;
import com.galsavel.chatai.dialog.DialogRatingBottomSheetKt;
import com.galsavel.chatai.network.PaymentApiClient;
import com.galsavel.chatai.utils.BillingClientManager;
import com.galsavel.chatai.utils.BuildConfig;
import com.galsavel.chatai.utils.ConfigHelper;
import com.galsavel.chatai.utils.CreditManager;
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper;
import com.galsavel.chatai.utils.SharedPrefs;
import com.galsavel.chatai.utils.Utils;
import com.galsavel.chatai.utils.UtilsKotlin;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class SettingActivity extends BaseActivity {
    /**
     * Settings rows, each given a click handler in actionControl; about_us_rl runs the
     * notification-permission check rather than opening a page.
     */
    RelativeLayout widget_rl, relativeDarkMode, privacy_rl, rate_rl, report_rl, share_rl, term_rl, about_us_rl;
    RelativeLayout language_ly,viewSubInfo;
    AppCompatButton btnContinue;
    LinearLayout viewSubBanner,viewLinkedin,viewInstagram,viewX;
    LinearLayout btnRestore;
    private TextView txtNumberRemain, txtNumberTotal,txtDate,txtLeft1,txtCredit ,tvLangName;
    private ImageView btnBack;
    private ProgressBar progressBar;
    /**
     * Services created in onCreate; the credit and billing managers come from getInstance, so
     * their state is whatever other screens left there.
     */
    private PaymentApiClient paymentApiClient;
    private CreditManager creditManager;
    private BillingClientManager billingClientManager;
    private InterstitialAdLoader adLoader;
    private InterstitialAdShower adShower;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; results go to onLanguageResult.
     */
    private final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(@NonNull ActivityResult result) {
                    onLanguageResult(result);
                }
            }
    );
    FrameLayout layoutAdNative;
    ShimmerFrameLayout shimmerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the content view is set, so the layout draws behind the
        // system bars; paddingStatusBar then offsets the root view.
        EdgeToEdge.enable(this);
        setContentView(R.layout.fragment_setting);
        View mainView = findViewById(R.id.main);
        hideNavigationBar();
        paddingStatusBar(mainView);
        // These must be assigned before initView, which reads creditManager and
        // billingClientManager immediately.
        paymentApiClient = new PaymentApiClient(this);
        creditManager = CreditManager.getInstance();
        billingClientManager = BillingClientManager.Companion.getInstance();
        adLoader = new InterstitialAdLoader();
        adShower = new InterstitialAdShower();
        FirebaseAnalyticsHelper.customTrackingView(this, "setting_view");
        initView();
        actionControl(mainView);
        updateLanguageName();
    }

    private void initView() {
        layoutAdNative = findViewById(R.id.layoutAdNative);
        shimmerContainer = findViewById(R.id.shimmer_container_native);
        widget_rl = findViewById(R.id.widget_rl);
        relativeDarkMode = findViewById(R.id.relativeDarkMode);
        privacy_rl = findViewById(R.id.privacy_rl);
        rate_rl = findViewById(R.id.rate_rl);
        report_rl = findViewById(R.id.report_rl);
        about_us_rl = findViewById(R.id.about_us_rl);
        language_ly = findViewById(R.id.general_rl_lang);
        btnBack = findViewById(R.id.btnBack);
        share_rl = findViewById(R.id.share_rl);
        term_rl = findViewById(R.id.term_rl);
        tvLangName = findViewById(R.id.tv_lang_name);
        btnContinue = findViewById(R.id.btnContinue);
        viewSubBanner = findViewById(R.id.viewSubBanner);
        viewSubInfo = findViewById(R.id.viewSubInfo);
        btnRestore = findViewById(R.id.btnRestore);
        txtNumberRemain = findViewById(R.id.txtNumberRemain);
        txtNumberTotal = findViewById(R.id.txtNumberTotal);
        txtDate = findViewById(R.id.txtDate);
        txtCredit = findViewById(R.id.txtCredit);
        progressBar = findViewById(R.id.progressBar);
        txtLeft1 = findViewById(R.id.txtLeft1);
        AppCompatButton btnGet = findViewById(R.id.btnGet);
        TextView tvPrice = findViewById(R.id.tv_price);
        viewLinkedin = findViewById(R.id.viewLinkedin);
        viewInstagram = findViewById(R.id.viewInstagram);
        viewX = findViewById(R.id.viewX);
        btnGet.setOnClickListener(this::openKindaLink);
        // The price arrives through a callback; updatePriceOnUi posts it to the UI thread before
        // touching the TextView.
        billingClientManager.getProductPrice("chatdi_pro_weekly", "subs", (price) -> updatePriceOnUi(tvPrice, price));

        // Initial labels come from the locally held credit counts; fetchInfo later overwrites the
        // remaining count with the server value.
        txtNumberRemain.setText(String.valueOf(creditManager.getRemainingCredits()));
        txtNumberTotal.setText(String.valueOf(creditManager.getTotalCredits()));

    }

    private void actionControl(View view) {
        btnBack.setOnClickListener(this::goBack);
        btnRestore.setOnClickListener(this::restorePurchases);
        // System back and btnBack both route to actionBack, so the ad gate applies either way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                actionBack();
            }
        });

        // One-time check at creation; later connectivity changes arrive through the observer set
        // up in checkNetwork.
        boolean isConnected = UtilsKotlin.INSTANCE.isNetworkAvailable(this);
        if (!isConnected) {
            DialogNetwork.show(this);
        }
        language_ly.setOnClickListener(this::openLanguagePicker);
        SwitchCompat toggleIcon = findViewById(R.id.toggleIcon);
        // Only MODE_NIGHT_YES counts as checked, so any other stored mode shows the switch as off.
        boolean isNightMode = SharedPrefs.getAppNightDayMode(this) == AppCompatDelegate.MODE_NIGHT_YES;
        toggleIcon.setChecked(isNightMode);
        toggleIcon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Fades the root view to half opacity over 150 ms, then applyNightMode stores the
            // choice and fades it back.
            view.animate()
                    .alpha(0.5f)
                    .setDuration(150)
                    .withEndAction(()->applyNightMode(isChecked,view))
                    .start();
        });
        share_rl.setOnClickListener(this::onShareClicked);
        privacy_rl.setOnClickListener(this::openPrivacyPolicy);
        rate_rl.setOnClickListener(this::showRatingDialog);
        report_rl.setOnClickListener(this::openReportUs);
        term_rl.setOnClickListener(this::openTerms);
        about_us_rl.setOnClickListener(this::requestNotificationPermissionClick);
        TextView txtVersion = findViewById(R.id.appVersion);
        txtVersion.setText(getString(R.string.version)+": "+ getAppVersionName(this));
        btnContinue.setOnClickListener(this::openPayWall);
        widget_rl.setOnClickListener(this::openSetWidget);
        viewInstagram.setOnClickListener(this::openInstagram);
        viewX.setOnClickListener(this::openX);
        viewLinkedin.setOnClickListener(this::openLinkedin);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so the connectivity observer is bound again after the screen
        // returns from another activity.
        checkNetwork();

        boolean hasSub = !creditManager.getPayments().isEmpty();
        boolean isLogin = !creditManager.getPayments().isEmpty();

        // The subscription panel is shown when billing reports an active subscription or the
        // payment list is non-empty; otherwise language-screen ads are preloaded and the promo
        // banner replaces the panel.
        if (billingClientManager.hasActiveSubscription()||(isLogin && hasSub)) {
            setDataSubInfo();
        } else {
            preloadAds();
            viewSubBanner.setVisibility(View.VISIBLE);
            viewSubInfo.setVisibility(View.GONE);
        }
    }

    void openLanguagePicker(View view) {
        Intent intent = new Intent(this, LanguageActivity.class);
        // Tags the launch with from=setting; the result comes back through languageLauncher rather
        // than startActivity.
        intent.putExtra("from", "setting");
        languageLauncher.launch(intent);
    }

    void goBack(View view) {
        actionBack();
    }

    private void updateLanguageName() {
        // The stored code is shown through getLanguageNameByCode, so an unrecognised code reads as
        // "System Default".
        String languageCode = Utils.getLanguage(this);
        tvLangName.setText(getLanguageNameByCode(languageCode));
    }

    void openSetWidget(View view) {
        Intent intent = new Intent(this, SetWidgetActivity.class);
        startActivity(intent);
    }

    void openPrivacyPolicy(View view) {
        UtilsKotlin.INSTANCE.openPrivacy(this);
    }

    void showRatingDialog(View view) {
        DialogRatingBottomSheetKt.show(this, null);
    }

    void openReportUs(View view) {
        Intent intent = new Intent(this, ReportUsActivity.class);
        startActivity(intent);
    }

    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String subject = getString(R.string.app_name);
            // The body embeds a store link built from this package name, so it stays correct for
            // any build variant.
            String body = "Check out this app: " + subject +
                    "\n\nDownload it here: https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to share app", Toast.LENGTH_SHORT).show();
        }
    }

    void openTerms(View view) {
        UtilsKotlin.INSTANCE.openTerm(this);
    }

    void openPayWall(View view) {
        Intent intent = new Intent(this, PayWallActivity.class);
        startActivity(intent);
    }

    void onShareClicked(View view) {
        shareApp();
    }

    void openKindaLink(View view) {
        // The target URLs come from BuildConfig constants; each handler opens whatever app handles
        // ACTION_VIEW for that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.KINDA));
        startActivity(intent);
    }

    void openX(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.X));
        startActivity(intent);
    }

    void openInstagram(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.INSTAGRAM));
        startActivity(intent);
    }

    void openLinkedin(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.LINKEDIN));
        startActivity(intent);
    }

    void restorePurchases(View view) {
        onRestore();
    }

    private String getAppVersionName(Context context) {
        try {
            // Flag 0 requests basic package info only; if the package cannot be found the version
            // label ends with an empty value after "Version: ".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void applyNightMode(boolean isNightMode,View view) {
        // Stores the choice under "night_mode", then reads it back through getAppNightDayMode, so
        // the applied default mode always matches what SharedPrefs returns.
        if (isNightMode) {
            SharedPrefs.setInt(this, "night_mode", AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            SharedPrefs.setInt(this, "night_mode", AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Changing the default night mode can recreate running activities; the fade back to full
        // opacity runs on the current view either way.
        AppCompatDelegate.setDefaultNightMode(SharedPrefs.getAppNightDayMode(this));
        view.animate()
                .alpha(1f)
                .setDuration(150)
                .withEndAction(() -> {})
                .start();
    }

    private void preloadAds() {
        // Called only from the non-subscriber branch of onResume, so subscribers never trigger
        // these preloads.
        PreloadManager.INSTANCE.preloadAdsLanguage1(this);
        PreloadManager.INSTANCE.preloadAdsLanguage2(this);
    }

    // region ================= SUBSCRIPTION =================
    private void setDataSubInfo() {
        // fetchInfo is asynchronous; the panel becomes visible at once and the remaining count
        // updates when the server replies.
        fetchInfo();
        viewSubBanner.setVisibility(View.GONE);
        viewSubInfo.setVisibility(View.VISIBLE);
        setProgress();
        // With an active subscription the panel shows the purchase time and renewal text; without
        // one (payment records only) it shows the free label, a dash for the date, and hides the
        // credit line.
        if (billingClientManager.hasActiveSubscription()) {
            txtLeft1.setText(getString(R.string.active_pro));
            String productId = billingClientManager.getActiveSubscriptionId();
            String purchaseTime = billingClientManager.getFormattedPurchaseTime(productId);
            txtDate.setText(purchaseTime);
            // Any product id other than the weekly or monthly one gets the yearly renewal text.
            switch (productId) {
                case "chatdi_pro_weekly":
                    txtCredit.setText(getString(R.string.credits_renew_week));
                    break;
                case "chatdi_pro_monthly":
                    txtCredit.setText(getString(R.string.credits_renew_month));
                    break;
                default:
                    txtCredit.setText(getString(R.string.credits_renew_year));
                    break;
            }
        } else {
            txtLeft1.setText(getString(R.string.active_free));
            txtDate.setText("-");
            txtCredit.setVisibility(View.GONE);
        }
    }

    private void setProgress() {
        // Runs updateProgress 500 ms later on the main thread, so the bar reads the credit counts
        // held at that moment rather than at call time.
        new Handler(Looper.getMainLooper()).postDelayed(this::updateProgress, 500);
    }

    void updateProgress() {

        int remaining = creditManager.getRemainingCredits();
        int total = creditManager.getTotalCredits();
        // A zero total skips the division and leaves the bar at its previous value, showing 0 as
        // the total.
        if (total > 0) {
            // Integer percentage that truncates: 37 remaining of 50 gives 3700 / 50 = 74; 1 of 3
            // gives 33.
            int percent = (remaining * 100) / total;
            progressBar.setProgress(percent);
            txtNumberTotal.setText(String.valueOf(total));
        } else {
            txtNumberTotal.setText(String.valueOf(0));
        }

    }

    /**
     * Returns Unit so it fits the Kotlin callback type; Java returns null for it. The UI update is
     * posted with runOnUiThread because the callback thread is not guaranteed.
     */
    public Unit updatePriceOnUi(TextView tvPrice, String price) {
        runOnUiThread(() -> setPriceText(price, tvPrice));
        return null;
    }

    void setPriceText(String price, TextView tvPrice) {
        // price must be non-null; an empty string falls back to "$6.99" formatted into the
        // weekly_price resource.
        if (!price.isEmpty()) {
            tvPrice.setText(getString(R.string.weekly_price, price));
        } else {
            tvPrice.setText(getString(R.string.weekly_price, "$6.99"));
        }
    }

    @SuppressLint("ResourceType")
    private void showAboutDialog() {
        View customAlertDialogView;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        customAlertDialogView = LayoutInflater.from(this).inflate(R.layout.clear_history_layout, null);
        alertDialog.setView(customAlertDialogView);
        TextView tvCancel = customAlertDialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = customAlertDialogView.findViewById(R.id.tv_clear);
        TextView tv_title =  customAlertDialogView.findViewById(R.id.tv_clear_history_title);
        TextView tv_description = customAlertDialogView.findViewById(R.id.tv_clear_history_message);
        tv_title.setText(R.string.message);
        tv_description.setText(R.string.desc_notification);
        tvOk.setText(R.string.ok);
        Dialog dialog = alertDialog.create();
        // requireNonNull throws at once if the dialog has no window, instead of failing later on a
        // null.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // Ask the user to exempt the app from battery optimizations if it is not already
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Requests the battery-optimization exemption only when the app is not already exempt;
            // the dialog is dismissed in both cases.
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    void requestNotificationPermissionClick(View view) {
        checkAndRequestNotificationPermission();
    }

    private void checkAndRequestNotificationPermission() {
        // On API 33 and up notifications need the POST_NOTIFICATIONS runtime permission; older
        // versions instead ask NotificationManager whether notifications are enabled. In both
        // paths an enabled state shows the dialog and a disabled one opens the system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                showAboutDialog();
            } else {
                openSetting();
            }
        } else {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            boolean enabled = notificationManager.areNotificationsEnabled();
            if (enabled) {
                showAboutDialog();
            } else {
                openSetting();
            }
        }
    }

    private void openSetting() {
        Intent intent = new Intent();
        // On O and later the package goes in EXTRA_APP_PACKAGE; below O it is sent as the
        // "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }
    // endregion

    // region ================= BILLING =================
    private void onRestore() {
        // The button stays disabled until a result arrives, preventing overlapping restores;
        // handleRestoreResult re-enables it for every outcome.
        btnRestore.setEnabled(false);
        Function1<? super BillingClientManager.RestoreResult, Unit> restoreListener = this::handleRestoreResultOnUi;
        billingClientManager.restorePurchases(restoreListener);
    }

    private Unit handleRestoreResultOnUi(BillingClientManager.RestoreResult restoreResult) {
        // The billing listener may run off the UI thread, so the handling is posted to it;
        // returning null satisfies the Kotlin Unit signature.
        runOnUiThread(() -> handleRestoreResult(restoreResult));
        return null;
    }

    private void handleRestoreResult(BillingClientManager.RestoreResult result) {
        btnRestore.setEnabled(true);

        // Success refreshes the panel only if billing now reports an active subscription; a result
        // matching none of the four types just re-enables the button.
        if (result instanceof BillingClientManager.RestoreResult.Success) {
            Toast.makeText(this, getString(R.string.sub_restore), Toast.LENGTH_SHORT).show();

            if (billingClientManager.hasActiveSubscription()) {
                setDataSubInfo();
            }
        } else if (result instanceof BillingClientManager.RestoreResult.NoActiveSubscription) {
            Toast.makeText(this, getString(R.string.sub_not_found), Toast.LENGTH_SHORT).show();
        } else if (result instanceof BillingClientManager.RestoreResult.UserCanceled) {
            Toast.makeText(this, "Restore canceled", Toast.LENGTH_SHORT).show();
        } else if (result instanceof BillingClientManager.RestoreResult.Error) {
            String msg = ((BillingClientManager.RestoreResult.Error) result).getMessage();
            Toast.makeText(this, "Restore failed: " + msg, Toast.LENGTH_LONG).show();
        }
    }

    // endregion
    private void onNetworkChanged(@NonNull Boolean isConnected) {
        // On reconnect the back-navigation interstitial is loaded and the offline dialog
        // dismissed; losing the connection shows the dialog again.
        if(isConnected) {
            loadAds();
            DialogNetwork.dismissDialog(this);
        }else DialogNetwork.show(this);

    }

    @SuppressLint("SetTextI18n")
    private void fetchInfo() {
        paymentApiClient.getRemainCredit(new PaymentApiClient.SubscriptionCallback() {
            @Override
            public void onSuccess(@NotNull int remainingCredits) {
                // The label takes the remaining count passed to onSuccess; on error it keeps
                // whatever value it had.
                creditManager.totalCredits();
                txtNumberRemain.setText(String.valueOf(remainingCredits));
            }
            @Override
            public void onError(@NonNull String error) {
            }
        });
    }

    private void loadAds() {
        // Subscribers never load the interstitial; the lifecycle scope ties the load to this
        // activity's lifecycle.
        if(billingClientManager != null && billingClientManager.hasActiveSubscription()) return;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        if (adLoader != null) adLoader.loadAdInterBack(this, scope);
    }

    private void actionBack() {
        // The interstitial is attempted only when either remote back-home flag is on and there is
        // no active subscription; every other path finishes at once.
        if(ConfigHelper.INSTANCE.isInterBackHomeButton1Enabled() || ConfigHelper.INSTANCE.isInterBackHomeButton2Enabled()){
            if(billingClientManager != null && billingClientManager.hasActiveSubscription()) finish();
            else{
                if(adShower != null) {
                    // Two of the three callbacks finish the activity; returnUnit does nothing, so
                    // that outcome leaves the screen open.
                    adShower.showAd(this, InterstitialAdRepository.AdType.BACK_HOME, this::finishAfterAd, this::finishScreen, SettingActivity::returnUnit);
                }else finish();
            }
        }else finish();
    }

    /**
     * Returns Unit for the Kotlin callback; Java supplies null.
     */
    Unit finishAfterAd() {
        finish();
        return null;
    }

    Unit finishScreen() {
        finish();
        return null;
    }

    private static Unit returnUnit() {
        return null;
    }

    private void checkNetwork(){
        // Removing earlier observers first keeps a single observer after repeated onResume calls;
        // LiveData then delivers its current value, so onNetworkChanged runs as soon as the
        // activity is active.
        MyChatAi.isConnectedLiveData().removeObservers(this);
        MyChatAi.isConnectedLiveData().observe(this, isConnected -> {
            onNetworkChanged(isConnected);
        });
    }

    private void sendLanguageChangeBroadcast() {
        Intent intent = new Intent("language_changed");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    void onLanguageResult(ActivityResult result) {
        // Only RESULT_OK triggers the broadcast, label refresh and finish; a cancelled picker
        // leaves settings open and unchanged.
        if (result.getResultCode() == RESULT_OK) {
            sendLanguageChangeBroadcast();
            updateLanguageName();
            finish();
        }
    }

    private String getLanguageNameByCode(String code) {
        // Maps stored language codes to display names; "in" is the legacy code that
        // java.util.Locale uses for Indonesian, and any unlisted code maps to "System Default".
        switch (code) {
            case "en": return "English";
            case "vi": return "Vietnamese";
            case "es": return "Español";
            case "fr": return "Français";
            case "ru": return "Русский";
            case "pt": return "Português (Portugal)";
            case "ja": return "日本";
            case "ko": return "한국인";
            case "hi": return "हिंदी (India)";
            case "ar": return "عربى";
            case "de": return "Deutsch";
            case "zh": return "中国人";
            case "ta": return "தமிழ் (India)";
            case "mr": return "मराठी (India)";
            case "bn": return "বাংলা";
            case "te": return "తెలుగు (India)";
            case "in": return "Bahasa Indonesia";
            case "tl": return "Filipino";
            case "tr": return "Turkish";
            default: return "System Default";
        }
    }
}
