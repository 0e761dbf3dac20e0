/*
 * Fragment that lets the user pick one of twelve rashi buttons and shows that rashi's image and
 * six text fields read from the local database. onCreateView inflates the layout and opens the
 * database helper, and onActivityCreated then binds the views, applies the shared typeface and
 * shows Simha with its button highlighted. Each click first repaints every button in the normal
 * color and the clicked one in the accent color, then maps the button id to a fixed rashi name and
 * drawable, fetches that HoroscopeItem by name and fills the text views. currentRashi keeps the
 * item fetched last.
 */
package com.rb.apps.bengalicalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rb.apps.bengalicalendar.model.HoroscopeItem;

public class RashiFragment extends Fragment implements View.OnClickListener {
    /**
     * One button per rashi; bindViews looks each up by id, registers this fragment as its click
     * listener and sets the shared typeface on it.
     */
    private Button dhanasuButton;
    private Button kanyaButton;
    private Button karkatakaButton;
    private Button kumbamButton;
    private Button makaramButton;
    private Button minamButton;
    private Button meshaButton;
    private Button midunaButton;
    private Button simhaButton;
    private Button tulaButton;
    private Button vrushickaButton;
    private Button vrushabaButton;
    /**
     * Its background is swapped to the chosen rashi's drawable on each recognized click.
     */
    private ImageView rashiSign;

    private TextView aadhayamText;
    private TextView vyayamText;
    private TextView rajapujyamText;
    private TextView avamanamText;
    private TextView rasiDetailsText;
    private TextView rashiNameText;
    /**
     * Created and opened in onCreateView, then queried by rashi name in onActivityCreated and
     * onClick.
     */
    private DatabaseHelper rashiProvider;
    /**
     * Stays null until onActivityCreated and is replaced on each click on one of the twelve
     * buttons.
     */
    private HoroscopeItem currentRashi = null;

    /**
     * Copies the six fields of the given item into the text views; a null item makes the first
     * call throw NullPointerException.
     */
    private void showRashi(HoroscopeItem rassi) {
        rashiNameText.setText(rassi.getRashiName());
        aadhayamText.setText(rassi.getAadhayam());
        vyayamText.setText(rassi.getVyayam());
        avamanamText.setText(rassi.getAvamanam());
        rajapujyamText.setText(rassi.getRajapujyam());
        rasiDetailsText.setText(rassi.getRasiDetails());
    }

    /**
     * Paints all twelve buttons with colorbutton, then the passed view with colorAccent; the
     * accent has to come last so it is not overwritten when v is one of the twelve. Any view may
     * be passed, not only a rashi button.
     */
    private void resetButtonColors(View v) {
        dhanasuButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        kanyaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        karkatakaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        kumbamButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        makaramButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        minamButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        meshaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        midunaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        simhaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        tulaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        vrushickaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        vrushabaButton.setBackgroundColor(getResources().getColor(R.color.colorbutton));
        v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    private void bindViews() {
        // Views are looked up through the activity, so bindViews must run after the layout is
        // attached, which is why it is called from onActivityCreated and not from onCreateView.
        dhanasuButton = this.getActivity().findViewById(R.id.btn_dhanasu);
        kanyaButton = this.getActivity().findViewById(R.id.btn_kanya);
        karkatakaButton = this.getActivity().findViewById(R.id.btn_karkataka);
        kumbamButton = this.getActivity().findViewById(R.id.btn_kumbam);
        makaramButton = this.getActivity().findViewById(R.id.btn_makaram);
        minamButton = this.getActivity().findViewById(R.id.btn_minam);
        meshaButton = this.getActivity().findViewById(R.id.btn_mesha);
        midunaButton = this.getActivity().findViewById(R.id.btn_miduna);
        simhaButton = this.getActivity().findViewById(R.id.btn_simha);
        tulaButton = this.getActivity().findViewById(R.id.btn_tula);
        vrushickaButton = this.getActivity().findViewById(R.id.btn_vrushicka);
        vrushabaButton = this.getActivity().findViewById(R.id.btn_vrushaba);
        rashiSign = this.getActivity().findViewById(R.id.rashi_sign);
        rashiNameText = this.getActivity().findViewById(R.id.tv_rashi_name);
        aadhayamText = this.getActivity().findViewById(R.id.tv_aadhayam);
        vyayamText = this.getActivity().findViewById(R.id.tv_vyayam);
        avamanamText = this.getActivity().findViewById(R.id.tv_avamanam);
        rajapujyamText = this.getActivity().findViewById(R.id.tv_rajapujyam);
        rasiDetailsText = this.getActivity().findViewById(R.id.tv_rasi_details);

        // Every button routes to this fragment's onClick, which tells them apart by view id.
        dhanasuButton.setOnClickListener(this);
        kanyaButton.setOnClickListener(this);
        karkatakaButton.setOnClickListener(this);
        kumbamButton.setOnClickListener(this);
        makaramButton.setOnClickListener(this);
        minamButton.setOnClickListener(this);
        meshaButton.setOnClickListener(this);
        midunaButton.setOnClickListener(this);
        simhaButton.setOnClickListener(this);
        tulaButton.setOnClickListener(this);
        vrushickaButton.setOnClickListener(this);
        vrushabaButton.setOnClickListener(this);

        // The same static MainActivity.typeface goes on all twelve buttons and the six text views;
        // rashiSign is an image and gets none.
        dhanasuButton.setTypeface(MainActivity.typeface);
        kanyaButton.setTypeface(MainActivity.typeface);
        karkatakaButton.setTypeface(MainActivity.typeface);
        kumbamButton.setTypeface(MainActivity.typeface);
        makaramButton.setTypeface(MainActivity.typeface);
        minamButton.setTypeface(MainActivity.typeface);
        meshaButton.setTypeface(MainActivity.typeface);
        midunaButton.setTypeface(MainActivity.typeface);
        simhaButton.setTypeface(MainActivity.typeface);
        tulaButton.setTypeface(MainActivity.typeface);
        vrushickaButton.setTypeface(MainActivity.typeface);
        vrushabaButton.setTypeface(MainActivity.typeface);
        rashiNameText.setTypeface(MainActivity.typeface);
        aadhayamText.setTypeface(MainActivity.typeface);
        vyayamText.setTypeface(MainActivity.typeface);
        avamanamText.setTypeface(MainActivity.typeface);
        rajapujyamText.setTypeface(MainActivity.typeface);
        rasiDetailsText.setTypeface(MainActivity.typeface);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rasi_tab, container, false);
        // Opening the helper here means it is ready before onActivityCreated runs the first
        // getHoroscope query.
        rashiProvider = new DatabaseHelper(getActivity());
        rashiProvider.openOrCopyDatabase();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews must fill the fields first, since rashiSign, the text views and simhaButton
        // are used right below.
        bindViews();
        // Simha is the first selection, set up exactly as a click on btn_simha would: same
        // drawable, same name passed to getHoroscope and the same button highlighted.
        rashiSign.setBackground(getResources().getDrawable(R.drawable.simha_raashi));
        currentRashi = rashiProvider.getHoroscope("Simha");
        showRashi(currentRashi);
        resetButtonColors(simhaButton);
    }

    @Override
    public void onClick(View v) {
        // Set only by the default branch, so an id outside the twelve buttons returns before any
        // database query.
        boolean resetNeeded = false;
        // Every one of the twelve cases overwrites this; the default case returns before the empty
        // value could be read.
        String rashiName = "";
        // Runs before the id check, so even for an unrecognized view all twelve buttons lose their
        // highlight and v gets the accent color.
        resetButtonColors(v);
        // Button ids and name strings are spelt differently, e.g. btn_dhanasu maps to "Dhanush"
        // and btn_minam to "Meena"; only the string is passed to getHoroscope, so a new case must
        // use the name that method expects.
        switch (v.getId()) {
            case R.id.btn_simha:
                rashiName = "Simha";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.simha_raashi));
                break;
            case R.id.btn_dhanasu:
                rashiName = "Dhanush";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.dhanu_raashi));
                break;
            case R.id.btn_kanya:
                rashiName = "Kanya";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.kanya_raashi));
                break;
            case R.id.btn_karkataka:
                rashiName = "Karkataka";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.kark_raashi));
                break;
            case R.id.btn_kumbam:
                rashiName = "Kumbha";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.kumbha_raashi));
                break;
            case R.id.btn_makaram:
                rashiName = "Makara";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.makar_raashi));
                break;
            case R.id.btn_mesha:
                rashiName = "Mesha";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.mesh_raashi));
                break;
            case R.id.btn_miduna:
                rashiName = "Mithuna";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.mithun_raashi));
                break;
            case R.id.btn_minam:
                rashiName = "Meena";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.meen_rashi));
                break;
            case R.id.btn_tula:
                rashiName = "Tula";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.tula_raashi));
                break;
            case R.id.btn_vrushaba:
                rashiName = "Vrishabha";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.vrshabh_rashi));
                break;
            case R.id.btn_vrushicka:
                rashiName = "Vrishchika";
                rashiSign.setBackground(getResources().getDrawable(R.drawable.vrishik_raashi));
                break;
            default:
                resetNeeded = true;
                break;
        }
        if (resetNeeded) return;
        // The HoroscopeItem is fetched anew on each click; nothing is cached between selections.
        currentRashi = rashiProvider.getHoroscope(rashiName);
        showRashi(currentRashi);
    }
}
