package b.j.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The fragment library's Fragment under the short compiled name the app's code uses: it hands each
 * call on to androidx, and each lifecycle step to the short-named method the app overrides.
 */
public class h extends Fragment {

    public final FragmentActivity d() {
        return getActivity();
    }

    public final Resources u() {
        return getResources();
    }

    public final Bundle i() {
        return getArguments();
    }

    public final Context k() {
        return getContext();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated */
    public void b(Bundle savedInstanceState) {
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
    }

    /** onResume */
    public void P() {
    }

    /** onDetach */
    public void N() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        P();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        N();
    }
}
