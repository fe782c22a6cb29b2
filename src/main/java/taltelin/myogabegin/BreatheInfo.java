/*
 * Supplies a fragment whose view is just the inflated fragment_breathe_info layout, with no
 * bindings, listeners or state of its own.
 */
package taltelin.myogabegin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BreatheInfo extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_breathe_info, container, false);
    }
}
