package lorbevio.com.obstetric;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.drawable.obstetric)
                .setDescription(getString(R.string.app_name) + " provides a comprehensive, easily, concise and accessible guide to the obstetric examinations.")
                .addItem(new Element().setTitle("Version 2.1"))
                .addItem(getCopyRightsElement())
                .create();

        setContentView(aboutPage);
    }

    Element getCopyRightsElement() {
        Element element = new Element();
        // The copy_right resource is used as a format pattern, so it must hold a placeholder for
        // the integer year, read from the device clock each time the screen is built.
        final String copyRights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        element.setTitle(copyRights);
        element.setIconDrawable(R.drawable.ic_copy_right);
        element.setIconTint(R.color.about_item_icon_color);
        element.setIconNightTint(android.R.color.white);
        element.setGravity(Gravity.CENTER);
        element.setOnClickListener(v -> {
            Toast.makeText(AboutActivity.this, copyRights, Toast.LENGTH_SHORT).show();
        });
        return element;
    }
}
