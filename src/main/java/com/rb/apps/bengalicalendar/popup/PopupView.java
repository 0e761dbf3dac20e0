/*
 * Builds the popup's view tree from an UpdateNotice. The constructor picks a background by notice
 * type and inflates the layout into this view. It then wires the close, sound-off and rate
 * handlers and sets their visibility from the notice's flags. Type 1 notices start transparent,
 * hide the message text and fetch an image asynchronously; when it arrives, BitmapLoadListener
 * swaps it in as background and shows the rate button. The close button scales in over five
 * seconds, and onPopupShown runs last.
 */
package com.rb.apps.bengalicalendar.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import com.rb.apps.bengalicalendar.R;
import com.rb.apps.bengalicalendar.common.AppContext;
import com.rb.apps.bengalicalendar.model.UpdateNotice;
import com.rb.apps.bengalicalendar.ui.FontHelper;

public class PopupView extends LinearLayout {

    private TextView soundOffText;
    private ImageView soundImage;
    private ImageView closeButton;
    /**
     * Package-private so BitmapLoadListener can make it visible once the image arrives.
     */
    ImageView rateButton;

    public PopupView(Context context, UpdateNotice notice) {
        this(context, null, notice);
    }

    public PopupView(Context context, AttributeSet attrs, UpdateNotice notice) {
        super(context, attrs);
        setOrientation(VERTICAL);

        setBackgroundResource(R.drawable.transperant);
        // Type 1 keeps a transparent background until the fetched bitmap replaces it; other types
        // get the settings-window drawable at once.
        if(notice.getType() == 1) {
            setBackgroundResource(R.drawable.transperant);
            loadImage(notice.getImageUrl());

        }else {
            setBackgroundResource(R.drawable.settingswindow);
        }
        System.out.println("==> bitmap null");
        // Inflates with attach set to true, so the children become this view's own. The
        // findViewById calls below depend on this step coming first.
        LayoutInflater.from(getContext()).inflate(R.layout.popup_settings_view, this, true);

        soundOffText = (TextView) findViewById(R.id.sound_off_text);
        closeButton= (ImageView)findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new CloseClickListener(this));
        if(notice.isShowClose()) {
            closeButton.setVisibility(View.VISIBLE);
        }else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        TextView msgText=(TextView)findViewById(R.id.msg);
        msgText.setText(notice.getMessage());

        // Only these two texts get the custom font; other text in the layout keeps its default.
        TextView[] textViews = {soundOffText, msgText};
        FontHelper.applyFont(context, textViews, FontHelper.FontType.GROBOLD);

        soundImage = (ImageView) findViewById(R.id.sound_image);
        View.OnClickListener onClickListener = new SoundOffClickListener(this);
        View soundOffSwitch = findViewById(R.id.sound_off);
        soundOffSwitch.setOnClickListener(onClickListener);

        String rateUrl=notice.getUrl();
        rateButton= (ImageView)findViewById(R.id.rateButton);
        rateButton.setOnClickListener(new RateClickListener(this, rateUrl));
        // GONE takes the button out of the layout. For type 1 notices, a successful image load
        // still turns it VISIBLE.
        if(notice.isShowOk()) {
            System.out.println("==> Showing rate button");
            rateButton.setVisibility(View.VISIBLE);
        }
        else {
            rateButton.setVisibility(View.GONE);
        }

        // Image notices show no message; other types show and redraw it.
        if(notice.getType() == 1) {
            msgText.setVisibility(View.GONE);
        }
        else {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(notice.getMessage());
            System.out.println("==> setting msgText" + notice.getMessage());
            msgText.invalidate();
        }

        // Both axes grow from zero together over 5000 ms, slowing toward the end.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(closeButton, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(closeButton, "scaleY", 0.0f, 1.0f);
        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimator.setDuration(5000);
        scaleAnimator.setInterpolator(new DecelerateInterpolator(2));
        scaleAnimator.start();

        onPopupShown();
    }

    final void onPopupShown() {

    }

    /**
     * A max width and height of 0 keeps the bitmap at its decoded size. The queue is built from
     * AppContext.activity, so that must be set before a type 1 notice is shown.
     */
    private void loadImage(String imageUrl) {
        ImageRequest imageReq=new ImageRequest(imageUrl, new BitmapLoadListener(this),0,0,null
                ,new ImageErrorListener(this));
        // A new request queue is created on each load and stopped once its request is done;
        // caching is off, so the image is fetched every time.
        final RequestQueue queue=Volley.newRequestQueue(AppContext.activity);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Bitmap>() {
            @Override
            public void onRequestFinished(Request<Bitmap> request) {
                queue.stop();
            }
        });
        imageReq.setShouldCache(false);
        queue.add(imageReq);
    }
}
