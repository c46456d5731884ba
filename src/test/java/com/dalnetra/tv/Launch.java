package com.dalnetra.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): Robolectric hosts the app, the stub server stands in for its servers.
 * Run with `mvn test -Dtest=Launch`; it prints the texts on screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + AppRun.server());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ExpandableListView menu = main.findViewById(R.id.list);
        AppRun.until(() -> menu.getExpandableListAdapter() != null && menu.getChildCount() > 0);
        for (String text : AppRun.texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
        System.out.println("screen: " + AppRun.picture(main, "main-screen").getAbsolutePath());
    }
}
