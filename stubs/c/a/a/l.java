// Stand-in for the material-dialogs library's dialog and builder: icon and title row, content text,
// custom view, then a row of the buttons whose texts were set; a click calls back, then dismisses.
package c.a.a;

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

public class l extends Dialog {

    /** Button callback. */
    public interface j {
        void a(l dialog, c which);
    }

    private View customView;

    private l(final a_2 b) {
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
        addButton(buttons, b.neutralText, null, c.NEUTRAL, b.neutralCallback);
        addButton(buttons, b.negativeText, b.negativeColor, c.NEGATIVE, null);
        addButton(buttons, b.positiveText, b.positiveColor, c.POSITIVE, b.positiveCallback);
        root.addView(buttons);

        setContentView(root);
    }

    /** The custom view, or null when none was set. */
    public View d() {
        return customView;
    }

    private void addButton(LinearLayout row, CharSequence text, Integer color, final c which, final j callback) {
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
                    callback.a(l.this, which);
                }
                dismiss();
            }
        });
        row.addView(button);
    }

    private static int dp(Context ctx, int value) {
        return Math.round(value * ctx.getResources().getDisplayMetrics().density);
    }

    /** The dialog builder. */
    public static class a_2 {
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
        private j positiveCallback;
        private j neutralCallback;

        public a_2(Context context) {
            this.context = context;
        }

        /** Icon. */
        public a_2 a(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Limits the icon to the default size (48dp). */
        public a_2 c() {
            this.limitIcon = true;
            return this;
        }

        /** Title. */
        public a_2 e(String title) {
            this.title = title;
            return this;
        }

        /** Content from a string resource with format arguments. */
        public a_2 a(int contentStringRes, Object... formatArgs) {
            this.content = context.getString(contentStringRes, formatArgs);
            return this;
        }

        /** Custom view inflated from the layout, in a ScrollView when asked. */
        public a_2 a(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** Positive text from a resource. */
        public a_2 f(int res) {
            this.positiveText = context.getString(res);
            return this;
        }

        /** Positive text. */
        public a_2 d(String text) {
            this.positiveText = text;
            return this;
        }

        /** Neutral text from a resource. */
        public a_2 d(int res) {
            this.neutralText = context.getString(res);
            return this;
        }

        /** Negative text from a resource. */
        public a_2 c(int res) {
            this.negativeText = context.getString(res);
            return this;
        }

        /** Negative text. */
        public a_2 b(String text) {
            this.negativeText = text;
            return this;
        }

        /** Positive button text colour (a colour value). */
        public a_2 e(int color) {
            this.positiveColor = color;
            return this;
        }

        /** Negative button text colour (a colour value). */
        public a_2 b(int color) {
            this.negativeColor = color;
            return this;
        }

        /** Positive callback. */
        public a_2 b(j callback) {
            this.positiveCallback = callback;
            return this;
        }

        /** Neutral callback. */
        public a_2 a(j callback) {
            this.neutralCallback = callback;
            return this;
        }

        /** Builds the dialog. */
        public l a() {
            return new l(this);
        }

        /** Builds and shows the dialog. */
        public l d() {
            l dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
