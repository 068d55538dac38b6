/*
 * Gives the SearchView's own suggestion box the shared Data.adapter and passes its item-click
 * listener and text through, so the box and any list bound to that adapter use one instance.
 */
package lorbevio.com.obstetric;

import android.content.Context;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

/**
 * A SearchView whose suggestion box offers the topic titles of Data.adapter as the user types.
 */
public class ArrayAdapterSearchView extends SearchView {

    private final SearchAutoComplete searchAutoComplete;

    public ArrayAdapterSearchView(Context context) {
        super(context);
        // super(context) has already inflated the appcompat layout, so the box is found by its
        // appcompat id and stored once in the final field.
        searchAutoComplete = findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setAdapter(Data.adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        searchAutoComplete.setOnItemClickListener(listener);
    }

    // The suggestion box does not fill in a chosen suggestion by itself.
    public void setText(String text) {
        searchAutoComplete.setText(text);
    }
}
