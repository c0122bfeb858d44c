/*
 * Lists the problems shown on the uninstall screen, each with an icon and a Report button. The
 * button's click goes to the holder's static onReportClick, which opens ReportUsActivity with the
 * problem text in the "report" extra. The adapter keeps no selection or other changing state.
 */
package com.galsavel.chatai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavel.chatai.R;
import com.galsavel.chatai.activity.ReportUsActivity;
import com.galsavel.chatai.databinding.ItemUninstall1Binding;

import java.util.List;

/** Problems listed on the uninstall screen; Report opens the report form filled with the problem. */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    /**
     * The icons repeat in turn along the list.
     */
    private static final int[] ICONS = {R.drawable.ic_report_1, R.drawable.ic_report_2, R.drawable.ic_report_3, R.drawable.ic_report_4};
    private final Context context;
    private final List<String> reports;

    public ReportAdapter(Context context, List<String> reports) {
        this.context = context;
        this.reports = reports;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(ItemUninstall1Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        String report = reports.get(position);
        holder.binding.tvReport.setText(report);
        // The modulo cycles through the four icons: position 5 gives index 1, which is
        // ic_report_2.
        holder.binding.imgIcon.setImageResource(ICONS[position % ICONS.length]);
        // The report text is captured at bind time.
        holder.binding.btnReport.setOnClickListener(v -> ReportViewHolder.onReportClick(this, report, v));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        final ItemUninstall1Binding binding;

        ReportViewHolder(ItemUninstall1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void onReportClick(ReportAdapter adapter, String report, View view) {
            Intent intent = new Intent(adapter.context, ReportUsActivity.class);
            // The problem text is passed under the key "report".
            intent.putExtra("report", report);
            adapter.context.startActivity(intent);
        }
    }
}
