/*
 * Lets the user write an issue, pick a report type and hand both to an email app through a
 * chooser. initView wires the back arrow and send button to ReportUsClickListener modes 0 and 1,
 * which reach the private handlers through the static goBack and sendReport. sendEmail builds the
 * mail intent. Success feedback arrives later through a broadcast receiver that onCreate registers
 * after initView and onDestroy unregisters.
 */
package com.galsavel.chatai.activity;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.AppResources;
import com.galsavel.chatai.adapter.ReportTypeAdapter;
import com.galsavel.chatai.model.ReportTypeModel;
import com.galsavel.chatai.utils.BuildConfig;
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper;
import com.galsavel.chatai.utils.Utils;

public class ReportUsActivity extends BaseActivity {
    /**
     * A private action string shared by the PendingIntent in sendEmail and the IntentFilter in
     * onCreate. Both must use the same value or the receiver never fires.
     */
    private static final String ACTION_EMAIL_APP_CHOSEN = "com.galsavel.chatai.action.EMAIL_APP_CHOSEN";
    private ReportTypeAdapter adapter;
    private ImageView backArrow;
    private AppCompatButton btn_send_report;
    private EditText et_report_us;
    private RecyclerView rvReportType;

    // The chooser reports here once the user picks an email app; dismissing it reports nothing.
    private final BroadcastReceiver emailAppChosenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs once an app is picked, not once the mail is sent. Because the field is then
            // cleared, pressing send again shows the empty-input error.
            Utils.showToast(ReportUsActivity.this, getString(AppResources.string.sent_success));
            et_report_us.setText("");
        }
    };

    private void initView() {
        ImageView imageView = (ImageView) findViewById(AppResources.id.backArrow);
        this.backArrow = imageView;
        imageView.setOnClickListener(new ReportUsClickListener(this, 0));
        this.et_report_us = (EditText) findViewById(AppResources.id.et_report_us);
        this.btn_send_report = (AppCompatButton) findViewById(AppResources.id.btnReport);
        this.rvReportType = (RecyclerView) findViewById(AppResources.id.rvReportType);
        this.btn_send_report.setOnClickListener(new ReportUsClickListener(this, 1));
        this.rvReportType.setLayoutManager(new LinearLayoutManager(this));
        // Lists BuildConfig.reportTypes. Its getCurrentItem supplies the subject in sendEmail.
        ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter(this, BuildConfig.reportTypes, 0);
        this.adapter = reportTypeAdapter;
        this.rvReportType.setAdapter(reportTypeAdapter);
        // An optional report extra on the starting intent pre-fills the text. When it is absent,
        // the field is left as the layout defines it.
        String stringExtra = getIntent().getStringExtra("report");
        if (stringExtra != null) {
            this.et_report_us.setText(stringExtra);
        }
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onSendClicked(View view) {
        sendEmail();
    }

    /**
     * Static bridges used by ReportUsClickListener to reach the private click handlers.
     */
    public static void goBack(ReportUsActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void sendReport(ReportUsActivity activity, View view) {
        activity.onSendClicked(view);
    }

    private void sendEmail() {
        // Trimmed so that input of only spaces or newlines counts as empty. The trimmed text is
        // also what gets sent.
        String message = this.et_report_us.getText().toString().trim();
        // Read before the empty check. Its title resource id becomes the mail subject.
        ReportTypeModel current_type = this.adapter.getCurrentItem();
        if (message.isEmpty()) {
            // Shows an inline error on the field and returns without starting any app.
            this.et_report_us.setError(getString(AppResources.string.enter_your_issue));
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits the chooser to apps that handle mail.
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes a String array of recipients, here the single BuildConfig address.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{BuildConfig.EMAIL});
        intent.putExtra("android.intent.extra.SUBJECT", getString(current_type.getTitle()));
        intent.putExtra("android.intent.extra.TEXT", message);
        try {
            // The toast and the field clearing wait for the chooser to report a picked app, so a
            // dismissed chooser keeps the text. ActivityNotFoundException is caught below.
            PendingIntent chosen = PendingIntent.getBroadcast(this, 0,
                    new Intent(ACTION_EMAIL_APP_CHOSEN).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
            startActivity(Intent.createChooser(intent, getString(AppResources.string.send_email_via), chosen.getIntentSender()));
        } catch (ActivityNotFoundException e) {
            // The typed text stays in the field, since only the receiver clears it.
            Utils.showToast(this, "No email clients installed.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(AppResources.layout.activity_report_us);
        paddingStatusBar(findViewById(AppResources.id.main));
        hideNavigationBar();
        FirebaseAnalyticsHelper.trackViewInitialized(this, "ReportActivity");
        initView();
        // Registered after initView because onReceive writes to et_report_us.
        // RECEIVER_NOT_EXPORTED, together with the package set on the broadcast intent, keeps
        // outside apps from triggering it.
        ContextCompat.registerReceiver(this, emailAppChosenReceiver, new IntentFilter(ACTION_EMAIL_APP_CHOSEN), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(emailAppChosenReceiver);
        super.onDestroy();
    }
}
