/*
 * Checks that the left menu of MainActivity, reached through SplashActivity as at launch, shows
 * the group names listed in stubs/data/api.json in the same order. The expected names are the
 * in_cn field of each entry of that file's menu array. The shown names are the first text of each
 * group view built by the menu's adapter.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.SplashActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainScreenTest {

    @Test
    public void launchShowsTheMenuGroupsOfTheServerData() throws Exception {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ExpandableListView menu = main.findViewById(R.id.list);
        // Waits only for the adapter, not for rows on screen, since group views are built directly
        // from it below.
        AppRun.until(() -> menu.getExpandableListAdapter() != null);

        List<String> expected = new ArrayList<>();
        try (FileReader data = new FileReader("stubs/data/api.json")) {
            for (JsonElement group : new JsonParser().parse(data).getAsJsonObject().getAsJsonArray("menu")) {
                expected.add(group.getAsJsonObject().get("in_cn").getAsString());
            }
        }
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Passing no view to reuse builds a fresh view for each group, so groups off screen
            // are read too; its first text is taken as the group's name.
            shown.add(AppRun.texts(adapter.getGroupView(i, false, null, menu)).get(0));
        }
        assertEquals(expected, shown);
    }
}
