/*
 * Shows the help screen: binds the image and toolbar, makes the toolbar the action bar with an Up
 * button, and loads a screenshot into the image with Picasso.
 */
package com.pelvino.obscalc;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class HelpActivity extends AppCompatActivity {
  @BindView(R.id.screen_shot)
  ImageView mScreenShot;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);
    setContentView(R.layout.activity_help);
    // Must follow setContentView, because binding looks up views in the layout just set.
    ButterKnife.bind(this);

    toolbar.setTitle("Help");
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Picasso.get().load(R.drawable.help_screenshot)
        .into(mScreenShot);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem pMenuItem) {
    // The home id is the Up button enabled in onCreate; it navigates up and consumes the event.
    if (pMenuItem.getItemId() == android.R.id.home) {
      NavUtils.navigateUpFromSameTask(this);
      return true;
    }

    return super.onOptionsItemSelected(pMenuItem);
  }
}
