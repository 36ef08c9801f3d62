package com.wellevio.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellevio.wifi.activity.DispatcherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * With the backend stand-in (see AppTest), starts the app as its launcher would, with Robolectric
 * as the device: follows every activity and service that the app starts, prints each screen's
 * activity and visible texts and saves a PNG of it in target/screens. The user's steps come from
 * -Dsteps, separated by ";":
 * "tap ID", "type ID TEXT", "back" and "wait SECONDS" (time passing on the device's clock). The
 * device has its location switched on and allowed, at -Dlocation (latitude,longitude).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch extends AppTest {
    private Activity current;
    private int shots;

    @Test
    public void run() throws Exception {
        String[] where = System.getProperty("location", "52.5200,13.4050").split(",");
        placeDevice(Double.parseDouble(where[0]), Double.parseDouble(where[1]));
        current = Robolectric.buildActivity(DispatcherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            System.out.println("> " + step.trim());
            if (words[0].equals("tap")) {
                current.findViewById(id(words[1])).performClick();
            } else if (words[0].equals("type")) {
                ((EditText) current.findViewById(id(words[1]))).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("back")) {
                current.onBackPressed();
            } else if (words[0].equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(words[1])));
            }
            settle();
        }
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Lets the app's work and network answers run, follows a started activity, then shows the screen. */
    private void settle() throws Exception {
        pause();
        Intent next;
        boolean moved = false;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(the app starts " + next + ")");
                continue;
            }
            current = start(next);
            moved = true;
            pause();
        }
        for (Service service : runStartedServices()) System.out.println("(service " + service.getClass().getSimpleName() + ")");
        show(moved);
    }

    /** A second of the app's work on the main looper and its threads. */
    private static void pause() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(boolean moved) throws Exception {
        View root = current.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println((moved ? "screen " : "still ") + current.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        String name = String.format("target/screens/%02d-%s.png", ++shots, current.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + name);
    }

    private void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) texts.append(" [").append(text).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
