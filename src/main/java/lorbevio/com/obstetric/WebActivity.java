/*
 * Shows one topic page at a time from bundled HTML assets, with previous and next buttons, an
 * action-bar search box and interstitial ads. The page number is the state everything keys on: the
 * intent extra sets it, the buttons step it and saved state restores it. updateFabs maps the page
 * number to the title at Data.keywords index page - 1. A RepetitiveTimer calls showAd on creation,
 * then every two minutes until onDestroy stops it.
 */
package lorbevio.com.obstetric;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.appbrain.InterstitialBuilder;
import com.chartboost.sdk.Chartboost;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WebActivity extends AppCompatActivity {

    private WebView webView;
    private int page;
    private RepetitiveTimer timer;
    private FloatingActionButton nextFab;
    private FloatingActionButton previousFab;
    private ActionBar actionBar;
    private InterstitialBuilder interstitialBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        if (getIntent() != null)
            page = getIntent().getIntExtra("page", 0);
        // When the static titles are missing, the screen routes to MainActivity and returns early,
        // so nothing below reads the null list.
        if (Data.keywords == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.web_view);

        Chartboost.cacheInterstitial("Default");

        // Each time an interstitial is done, the callback preloads the next one, so later
        // maybeShow calls can find an ad ready.
        interstitialBuilder = InterstitialBuilder.create()
                .preload(this)
                .setOnDoneCallback(() -> interstitialBuilder.preload(WebActivity.this));
        previousFab = findViewById(R.id.previous_fab);
        nextFab = findViewById(R.id.next_fab);
        // Each button changes the field before loadPage and updateFabs run, and updateFabs reads
        // the field. Because updateFabs hides the button at either end, page stays within
        // 1..keywords.size().
        previousFab.setOnClickListener(ignore -> {
            loadPage(--page);
            updateFabs();
        });
        nextFab.setOnClickListener(ignore -> {
            loadPage(++page);
            updateFabs();
        });
        updateFabs();
        loadPage(page);

        timer = new RepetitiveTimer(this::showAd);
        timer.startUpdates();
    }

    public void showAd() {
        // When the first network has nothing ready, the fallback shows a cached Chartboost ad only
        // about half the time; the log line runs whether or not that ad is shown.
        if (!interstitialBuilder.maybeShow(this)) {
            if (Chartboost.hasInterstitial("Default") && Math.random() > 0.5)
                Chartboost.showInterstitial("Default");
            Log.e("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public void loadPage(int page) {
        webView.loadUrl("file:///android_asset/html/obstetric/" + page + ".html");
    }

    public void updateFabs() {
        // With 39 topics, page 1 hides previous, page 39 hides next, and any page between shows
        // both.
        actionBar.setTitle(Data.keywords.get(page - 1));
        if (page <= 1)
            previousFab.setVisibility(View.GONE);
        else
            previousFab.setVisibility(View.VISIBLE);

        if (page >= Data.keywords.size())
            nextFab.setVisibility(View.GONE);
        else
            nextFab.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the page lets a recreated activity return to the page last shown rather than the
        // one in the launching intent.
        outState.putInt("page", page);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        page = savedInstanceState.getInt("page", 0);
        // onCreate has shown the intent's page; show the restored one instead.
        updateFabs();
        loadPage(page);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name)
                    + " on Google Play Store:"
                    + " https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.action_search) {
            ArrayAdapterSearchView searchView = (ArrayAdapterSearchView) item.getActionView();
            // A picked suggestion is turned back into a page by its position in keywords plus one,
            // so the third title opens page 3 in a new WebActivity. If maybeShow returns true, the
            // page is started right away; otherwise a cached Chartboost ad is tried, and the page
            // opens either way.
            searchView.setOnItemClickListener((adapterView, view, position, rowId) -> {
                String keyword = Data.adapter.getItem(position);
                searchView.setText(keyword);
                Intent pageIntent = new Intent(WebActivity.this, WebActivity.class);
                pageIntent.putExtra("page", Data.keywords.indexOf(keyword) + 1);
                if (interstitialBuilder.maybeShow(this))
                    startActivity(pageIntent);
                else {
                    if (Chartboost.hasInterstitial("Default"))
                        Chartboost.showInterstitial("Default");
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(pageIntent);
                }
            });
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
        // timer is null when onCreate returned early. Removing the callback here ends the
        // two-minute loop, whose runnable holds a reference to this activity through showAd.
        if (timer != null)
            timer.stopUpdates();
    }

    @Override
    public void onBackPressed() {
        // A true result means the SDK used the back press itself, so the activity goes back only
        // when the SDK did not.
        if (!Chartboost.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
