// Stand-in for the pretty-dialog library's dialog: a vertical layout of icon, title, message and buttons.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrettyDialog extends Dialog {
    private final Context context;
    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    /**
     * The library inflates its own styled layout, while this stub builds plain views in code, so
     * the dialog's look differs.
     */
    public PrettyDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20);
        title.setVisibility(View.GONE);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        content.addView(icon);
        content.addView(title);
        content.addView(message);
        setContentView(content);
    }

    /** Sets the title. */
    public PrettyDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the message. */
    public PrettyDialog setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the icon, tinted with the colour resource; clicking it runs the callback. */
    public PrettyDialog setIcon(int iconRes, int iconTintColorRes, final PrettyDialogCallback callback) {
        icon.setImageResource(iconRes);
        icon.setColorFilter(context.getColor(iconTintColorRes));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /** Adds a button with the text and colour resources; clicking it runs the callback. */
    public PrettyDialog addButton(String text, Integer textColorRes, Integer backgroundColorRes, final PrettyDialogCallback callback) {
        Button button = new Button(context);
        button.setText(text);
        if (textColorRes != null) {
            button.setTextColor(context.getColor(textColorRes));
        }
        if (backgroundColorRes != null) {
            button.setBackgroundColor(context.getColor(backgroundColorRes));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        content.addView(button, params);
        return this;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
