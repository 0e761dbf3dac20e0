// Stand-in for the material-dialogs library's dialog and builder: icon and title row, content text,
// custom view, then a row of the buttons whose texts were set; a click calls back, then dismisses.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    /** Button callback. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private View customView;

    /**
     * Unlike the library, which inflates its own themed layouts, this stub assembles plain views
     * in code, so spacing, fonts and button placement differ.
     */
    private MaterialDialog(final Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = b.context;
        int pad = dp(ctx, 16);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout titleRow = new LinearLayout(ctx);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        if (b.iconRes != 0) {
            ImageView icon = new ImageView(ctx);
            icon.setImageResource(b.iconRes);
            int size = b.limitIcon ? dp(ctx, 48) : LinearLayout.LayoutParams.WRAP_CONTENT;
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            titleRow.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        if (b.title != null) {
            TextView title = new TextView(ctx);
            title.setText(b.title);
            title.setTextSize(20);
            title.setPadding(pad / 2, 0, 0, 0);
            titleRow.addView(title);
        }
        root.addView(titleRow);

        if (b.content != null) {
            TextView content = new TextView(ctx);
            content.setText(b.content);
            content.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(content);
        }

        if (b.layoutRes != 0) {
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(ctx);
                customView = LayoutInflater.from(ctx).inflate(b.layoutRes, scroll, false);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                customView = LayoutInflater.from(ctx).inflate(b.layoutRes, root, false);
                root.addView(customView);
            }
        }

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        addButton(buttons, b.neutralText, null, DialogAction.NEUTRAL, b.neutralCallback);
        // Negative clicks only dismiss here: this builder has no onNegative, which the library's
        // builder offers.
        addButton(buttons, b.negativeText, b.negativeColor, DialogAction.NEGATIVE, null);
        addButton(buttons, b.positiveText, b.positiveColor, DialogAction.POSITIVE, b.positiveCallback);
        root.addView(buttons);

        setContentView(root);
    }

    /** The custom view, or null when none was set. */
    public View getCustomView() {
        return customView;
    }

    private void addButton(LinearLayout row, CharSequence text, Integer color, final DialogAction which, final SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        if (color != null) {
            button.setTextColor(color.intValue());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, which);
                }
                // The library dismisses after a click only while autoDismiss is on, its default;
                // this stub has no such switch and always dismisses.
                dismiss();
            }
        });
        row.addView(button);
    }

    private static int dp(Context ctx, int value) {
        return Math.round(value * ctx.getResources().getDisplayMetrics().density);
    }

    /** The dialog builder. */
    public static class Builder {
        private final Context context;
        private int iconRes;
        private boolean limitIcon;
        private String title;
        private String content;
        private int layoutRes;
        private boolean wrapInScrollView;
        private String positiveText;
        private String neutralText;
        private String negativeText;
        private Integer positiveColor;
        private Integer negativeColor;
        private SingleButtonCallback positiveCallback;
        private SingleButtonCallback neutralCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Icon. */
        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Limits the icon to the default size (48dp). */
        public Builder limitIconToDefaultSize() {
            this.limitIcon = true;
            return this;
        }

        /** Title. */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Content from a string resource with format arguments. */
        public Builder content(int contentStringRes, Object... formatArgs) {
            this.content = context.getString(contentStringRes, formatArgs);
            return this;
        }

        /** Custom view inflated from the layout, in a ScrollView when asked. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** Positive text from a resource. */
        public Builder positiveText(int res) {
            this.positiveText = context.getString(res);
            return this;
        }

        /** Positive text. */
        public Builder positiveText(String text) {
            this.positiveText = text;
            return this;
        }

        /** Neutral text from a resource. */
        public Builder neutralText(int res) {
            this.neutralText = context.getString(res);
            return this;
        }

        /** Negative text from a resource. */
        public Builder negativeText(int res) {
            this.negativeText = context.getString(res);
            return this;
        }

        /** Negative text. */
        public Builder negativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /** Positive button text colour (a colour value). */
        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        /** Negative button text colour (a colour value). */
        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** Positive callback. */
        public Builder onPositive(SingleButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        /** Neutral callback. */
        public Builder onNeutral(SingleButtonCallback callback) {
            this.neutralCallback = callback;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
