package ru.pelraro.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.utils.Locator;

/** The mail view's avatars come from the avatar host; a failed load keeps the letter. */
@RunWith(RobolectricTestRunner.class)
public class AvatarLoadTest {

    private HttpServer server;
    /**
     * Outcomes in arrival order: the DataSource on success, "failed" on failure.
     */
    private final List<Object> told = new ArrayList<>();
    private final RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            told.add("failed");
            // Returning false leaves Glide to carry on with its default handling of the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            told.add(dataSource);
            return false;
        }
    };

    @Before
    public void serveAvatars() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port. The chosen port is read back for the preference
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean known = "email=ann@x.ru".equals(exchange.getRequestURI().getQuery());
            // A length of -1 sends the 404 with no body. Only the known query gets the PNG bytes.
            exchange.sendResponseHeaders(known ? 200 : 404, known ? png.size() : -1);
            if (known) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // commit rather than apply, so the host is stored before the test body reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("avatar_host", "127.0.0.1:" + server.getAddress().getPort()).commit();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void theAvatarHostsImageReplacesTheLetterAndAFailedLoadKeepsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoaderRepository loaders = Locator.locate(activity, ImageLoaderRepository.class);
        ImageView ann = new ImageView(activity);
        ImageView bob = new ImageView(activity);

        loaders.getImageLoader("ann@x.ru").loadAvatar(ann, "Ann", activity, listener);
        // Right after the call the view already shows a drawable, the letter. Its bitmap is kept
        // to compare against later.
        Bitmap letter = ((BitmapDrawable) ann.getDrawable()).getBitmap();
        awaitTold(1);
        assertEquals(DataSource.REMOTE, told.get(0));
        // After a remote success the letter bitmap must have been replaced.
        assertNotSame(letter, ((BitmapDrawable) ann.getDrawable()).getBitmap());

        // Bob's query gets a 404, so the listener must report "failed" and the view must keep the
        // very same letter bitmap.
        loaders.getImageLoader("bob@x.ru").loadAvatar(bob, "Bob", activity, listener);
        Bitmap bobsLetter = ((BitmapDrawable) bob.getDrawable()).getBitmap();
        awaitTold(2);
        assertEquals("failed", told.get(1));
        assertSame(bobsLetter, ((BitmapDrawable) bob.getDrawable()).getBitmap());
    }

    /**
     * Runs pending main-thread tasks every 10 ms until count outcomes arrive or 20 seconds pass.
     * On timeout it returns quietly, and the assertions that follow report the failure.
     */
    private void awaitTold(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (told.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
