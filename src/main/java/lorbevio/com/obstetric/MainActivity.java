/*
 * Shows the topic list: onCreate prepares Data with this activity before Data.adapter is bound to
 * the list, and a tap opens WebActivity with a 1-based page number.
 */
package lorbevio.com.obstetric;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Data.init(this);

        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(Data.adapter);
        // The adapter may be filtered by a search, so the title is mapped back to its page through
        // keywords, as in WebActivity's search.
        listView.setOnItemClickListener((adapterView, view, position, rowId) -> {
            Intent pageIntent = new Intent(MainActivity.this, WebActivity.class);
            // indexOf is 0-based, hence the + 1: in the tests, Fetal Anatomy at index 3 opens page
            // 4.
            pageIntent.putExtra("page", Data.keywords.indexOf(adapterView.getItemAtPosition(position)) + 1);
            startActivity(pageIntent);
        });
    }
}
