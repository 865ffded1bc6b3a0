/*
 * The ListView is built once in the constructor; setData gives it a built-in single-choice row
 * layout and marks a starting option, and each tap both checks the row and reports it. Options and
 * listener may change later, since the click handler reads both fields when the tap happens.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of options for a filter menu: getView() is put into the menu, and tapping
 * an option checks it and reports its index and title to the listener.
 */
public class OptionPicker {

    public final Activity activity;
    public final ListView listView;
    /**
     * Until setData there is no adapter and so nothing to tap; setData replaces this with the
     * caller's list itself, which the adapter shows too.
     */
    public List<String> options = new ArrayList<>();
    public OnOptionSelectedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        // Single choice mode makes setItemChecked uncheck whichever row was checked before.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is checked here before the listener runs, so the mark is already shown
                // when the listener reacts.
                listView.setItemChecked(position, true);
                if (listener != null) {
                    // The title comes from the same list the adapter shows, so index and title
                    // always match the tapped row.
                    listener.onOptionSelected(position, options.get(position));
                }
            }
        });
    }

    public void setData(List<String> options, int selected) {
        this.options = options;
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, options));
        // The initial selection is only marked; the listener is not told about it.
        listView.setItemChecked(selected, true);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return listView;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String title);
    }
}
