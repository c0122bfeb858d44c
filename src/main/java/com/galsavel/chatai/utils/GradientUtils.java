package com.galsavel.chatai.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsavel.chatai.AppResources;

/** Paints a title's text with the app's horizontal gradient (gradient_1 to gradient_2). */
public class GradientUtils {

    /** The gradient spans the text's measured width, so it is applied after the next layout pass. */
    public static void applyGradientToText(Context context, TextView textView) {
        textView.post(() -> applyGradient(context, textView));
    }

    public static void applyGradient(Context context, TextView textView) {
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                ContextCompat.getColor(context, AppResources.color.gradient_1),
                ContextCompat.getColor(context, AppResources.color.gradient_2),
                Shader.TileMode.CLAMP));
        textView.invalidate();
    }
}
