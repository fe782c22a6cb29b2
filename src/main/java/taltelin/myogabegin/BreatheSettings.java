/*
 * Shows two switches for breathing options and loads their state from Breath. Changes are saved
 * back only when Money.isProEnabled reports true; otherwise the switch is forced off, a toast is
 * shown and MoneyActivity.Companion.start is called. Tapping either row container flips its
 * switch, which fires the same change listener, so row taps go through the same check.
 */
package taltelin.myogabegin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import taltelin.myogabegin.classes.money.Money;
import taltelin.myogabegin.classes.exercises.Breath;
import taltelin.myogabegin.helpers.Utils;

public class BreatheSettings extends Fragment {
    @BindView(R.id.ffisSetting1)
    Switch ffisSetting1;
    @BindView(R.id.ffisSetting2)
    Switch ffisSetting2;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_breathe_settings, container, false);
        // Binding must happen before the switches are touched, and its Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The saved states are applied before any listener is set, so restoring them neither
        // writes back to Breath nor runs the pro check. Without a context, the switches keep the
        // layout's defaults.
        if (getContext() != null) {
            ffisSetting1.setChecked(Breath.isShowBreth(getContext()));
            ffisSetting2.setChecked(Breath.isTalkBreth(getContext()));
        }
        ffisSetting1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getActivity() == null) return;
            if (Money.isProEnabled(getActivity())) Breath.setShowBreth(getActivity(), ffisSetting1.isChecked());
            else {
                ffisSetting1.setChecked(false);
                Utils.toast(getActivity(), getString(R.string.ffisSetting2Pro));
                MoneyActivity.Companion.start(getActivity());
            }
        });
        ffisSetting2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getActivity() == null) return;
            if (Money.isProEnabled(getActivity())) Breath.setTalkBreth(getActivity(), ffisSetting2.isChecked());
            else {
                ffisSetting2.setChecked(false);
                Utils.toast(getActivity(), getString(R.string.ffisSetting2Pro));
                MoneyActivity.Companion.start(getActivity());
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound switch fields, so they must not be used after the view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.ffisSetting1L, R.id.ffisSetting2L})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ffisSetting1L:
                ffisSetting1.setChecked(!ffisSetting1.isChecked());
                break;
            case R.id.ffisSetting2L:
                ffisSetting2.setChecked(!ffisSetting2.isChecked());
                break;
        }
    }
}
