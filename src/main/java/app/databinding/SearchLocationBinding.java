/*
 * Inflates search_location with no parent and keeps the root plus the search field and save
 * button. The two child views are looked up once by id, so callers skip findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.garlania.mobile.android.R;

/**
 * View binding of layout search_location.
 */
public final class SearchLocationBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final EditText locationSearch;
    public final Button saveButton;

    private SearchLocationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        locationSearch = rootView.findViewById(R.id.location_search);
        saveButton = rootView.findViewById(R.id.save_button);
    }

    public static SearchLocationBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied. The cast requires the
        // layout's root to be a LinearLayout.
        return new SearchLocationBinding(
                (LinearLayout) inflater.inflate(R.layout.search_location, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
