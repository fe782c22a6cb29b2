package taltelin.myogabegin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import taltelin.myogabegin.classes.measure.MeasurementsListAdapter;
import taltelin.myogabegin.db.PDBHelper;

/**
 * Measurements tab of the history screen, newest first. A row opens MeasActivity on that record.
 */
public class MeasurementsList extends Fragment {
    @BindView(R.id.fwlList)
    ListView fwlList;
    @BindView(R.id.fwlND)
    LinearLayout fwlND;
    Unbinder unbinder;
    private PDBHelper helper;
    private SQLiteDatabase sqlDB;
    private MeasurementsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_measurements_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        helper = new PDBHelper(requireContext());
        sqlDB = helper.getReadableDatabase();
        adapter = new MeasurementsListAdapter(requireContext(), null);
        fwlList.setAdapter(adapter);
        // The adapter's item id is the row's _id.
        fwlList.setOnItemClickListener((parent, view, position, id) ->
                MeasActivity.Companion.start(requireActivity(), (int) id));
        return rootView;
    }

    /**
     * Re-queries on every start, so measurements added, edited or deleted elsewhere show up.
     */
    @Override
    public void onStart() {
        super.onStart();
        Cursor cursor = sqlDB.rawQuery("select _id, weight, mdate, talia, gryd, bedra from tmeasures order by mdate desc", null);
        adapter.changeCursor(cursor);
        fwlList.setVisibility(cursor.getCount() == 0 ? View.GONE : View.VISIBLE);
        fwlND.setVisibility(cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // changeCursor(null) closes the last cursor.
        adapter.changeCursor(null);
        sqlDB.close();
        helper.close();
        unbinder.unbind();
    }
}
