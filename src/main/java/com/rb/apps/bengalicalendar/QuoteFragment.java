/*
 * Fragment that shows a random quote from the local database over a background image, with buttons
 * to show another quote or share the current one. onCreateView fills the list of bundled
 * background drawables, opens the database helper and loads a first quote; later next and share
 * clicks arrive through onClick. Each quote is painted over a random bundled background first.
 * When the quote's description is non-null, it is treated as an image URL and fetched on a worker
 * thread, and the image replaces the background only if that quote is still the current one.
 * currentQuote is the state shared by showing, sharing and the fetch callback.
 */
package com.rb.apps.bengalicalendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rb.apps.bengalicalendar.model.PromoContent;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class QuoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from the "param1" and "param2" arguments in onCreate; both stay null when the fragment
     * has no arguments bundle.
     */
    private String paramOne;
    private String paramTwo;
    private Button nextButton;
    private Button shareButton;
    private TextView quoteText;
    private FrameLayout quoteBackground;
    private QuoteListener listener;
    private DatabaseHelper quoteProvider;
    /**
     * Drawable ids of the bundled backgrounds, appended in onCreateView each time the view is
     * created and never cleared, so after a recreation every id appears equally often and the
     * random pick stays uniform.
     */
    private List<Integer> backgroundIds = new LinkedList<>();
    /**
     * Null until a quote list loads; shareQuote returns early while it is null, and the background
     * fetch compares against it by reference to drop images for a quote no longer shown.
     */
    private PromoContent currentQuote = null;

    /**
     * Requires currentQuote to be non-null. A null description means there is no image address, so
     * another bundled background is picked; otherwise the description is fetched as an image URL.
     */
    private void showQuote() {
        quoteText.setText(currentQuote.getTitle());
        if (currentQuote.getDescription() == null) setRandomBackground();
        else loadBackgroundFromUrl();
    }

    private void loadRandomQuote() {
        List<PromoContent> quotes = quoteProvider.getQuotes();
        // If getQuotes returns null nothing changes, and the previous quote and background stay on
        // screen.
        if (quotes != null) {
            double random = Math.random();
            // Math.random lies in [0, 1), so the index lies in 0..size-1: for example 0.73 with 20
            // quotes gives 14.6, which intValue truncates to 14. With an empty list the index is 0
            // and get(0) throws IndexOutOfBoundsException.
            int i = new Double(random * (0.0d + quotes.size())).intValue();
            currentQuote = quotes.get(i);
            // This background is replaced once the image of a quote's URL arrives.
            setRandomBackground();
            // For a quote without a URL, showQuote picks a second random background, which at once
            // replaces the one chosen just above.
            showQuote();
        }
    }

    private void setRandomBackground() {
        // Any failure, such as an empty id list or a missing resource, is printed and leaves the
        // current background as it was.
        try {
            double random = Math.random();
            // Same truncation as for quotes: with the eleven ids a draw of 0.5 gives 5.5, so index
            // 5.
            int i = new Double(random * (0.0d + backgroundIds.size())).intValue();
            quoteBackground.setBackground(getResources().getDrawable(backgroundIds.get(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBackgroundFromUrl() {
        // Captured so the worker thread and the posted runnable both refer to the quote that was
        // current when the fetch began, even after currentQuote changes.
        final PromoContent quote = currentQuote;
        // The fetch runs on its own thread, so the screen does not wait for the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL newurl = new URL(quote.getDescription());
                    System.out.println("==>bg trying to set bg from url" + quote.getDescription());
                    // Any bad URL or I/O error ends in the catch, which keeps the old background.
                    final Bitmap mIcon_val;
                    // try-with-resources closes the stream once decoding ends, also when
                    // decodeStream throws.
                    try (InputStream in = newurl.openConnection().getInputStream()) {
                        mIcon_val = BitmapFactory.decodeStream(in);
                    }
                    // The image is set on the main thread, unless another quote is shown by then.
                    quoteBackground.post(new Runnable() {
                        @Override
                        public void run() {
                            // The comparison is by reference, so only the exact object captured
                            // above counts as current.
                            if (quote == currentQuote) quoteBackground.setBackgroundDrawable(new BitmapDrawable(mIcon_val));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void shareQuote() {
        // Nothing is shared before the first quote has loaded.
        if (currentQuote == null) return;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = currentQuote.getTitle();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "-:: Quotes ::-");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The quote title is sent as plain text with a fixed subject; createChooser asks the user
        // to pick the target app each time instead of using a remembered default.
        startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_quote_of_the_day, container, false);
        backgroundIds.add(R.drawable.qbg1);
        backgroundIds.add(R.drawable.qbg2);
        backgroundIds.add(R.drawable.qbg3);
        backgroundIds.add(R.drawable.qbg4);
        backgroundIds.add(R.drawable.qbg5);
        backgroundIds.add(R.drawable.qbg6);
        backgroundIds.add(R.drawable.qbg7);
        backgroundIds.add(R.drawable.qbg8);
        backgroundIds.add(R.drawable.qbg9);
        backgroundIds.add(R.drawable.qbg10);
        backgroundIds.add(R.drawable.qbg11);
        nextButton = view.findViewById(R.id.nextQuote);
        shareButton = view.findViewById(R.id.shareQuote);
        nextButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        quoteText = view.findViewById(R.id.quoteText);
        quoteBackground = view.findViewById(R.id.quoteBackground);
        // A helper from an earlier view of this fragment is closed before the new one opens.
        if (quoteProvider != null) quoteProvider.close();
        // The helper is opened here before loadRandomQuote below reads quotes through it.
        quoteProvider = new DatabaseHelper(getActivity());
        quoteProvider.openOrCopyDatabase();
        // Gives the frame a background even when getQuotes returns null and loadRandomQuote shows
        // nothing.
        setRandomBackground();
        loadRandomQuote();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id reach default and do nothing; listing default first does
        // not change matching, since cases match by value.
        switch (v.getId()) {
            default:
                break;
            case R.id.shareQuote:
                shareQuote();
                break;
            case R.id.nextQuote:
                loadRandomQuote();
                break;
        }
    }

    /**
     * Empty interface with no methods; the fragment only keeps a reference of this type in
     * listener.
     */
    public interface QuoteListener {
    }
}
