/*
 * Exercises the three picture viewers under Robolectric and checks how they page and what they
 * show. Each test builds an Intent with the viewer's extras, launches the activity through
 * setup(), and drains the main looper so posted work runs. It then reads the result from the view
 * tree. The pager is found by walking the decor view, and the position is read from the top
 * banner's centre text as "index/count". Pictures are either real PNG files written into the app's
 * files directory or Picture objects whose paths need not exist.
 */
package cn.com.jalmevan.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.wallet.ScreenTestStart;
import cn.com.jalmevan.widget.photos.PhotoReadActivity;
import cn.com.jalmevan.widget.photos.PhotoView;
import cn.com.jalmevan.widget.photos.Photos;
import cn.com.jalmevan.widget.photos.PhotosActivity;
import cn.com.jalmevan.widget.photos.SimplePhotosActivity;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalsatra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/** The picture viewers page through the pictures they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewersTest {

    /**
     * Set fresh in setUp before every test and used as the context for files and Intents.
     */
    private Application app;

    /** A picture with a caption, as PhotosActivity shows them. */
    static class Picture implements Photos, Serializable {
        /**
         * Serves as id, URL and the source of the file name all at once.
         */
        final String url;
        final String desp;

        Picture(String url, String desp) {
            this.url = url;
            this.desp = desp;
        }

        @Override
        public String getImgId() {
            return url;
        }

        @Override
        public String getImgName() {
            // Takes only the last path segment, so "/nowhere/a.png" gives "a.png" whether or not
            // the file exists.
            return new File(url).getName();
        }

        @Override
        public String getImgUrl() {
            return url;
        }

        @Override
        public String getImgDesp() {
            return desp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes url before desp, so anything reading this parcel must read the two strings in
            // that same order.
            dest.writeString(url);
            dest.writeString(desp);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test so each activity starts against an application prepared by
        // ScreenTestStart.
        ScreenTestStart.init(app);
    }

    /**
     * Writes a 40×30 bitmap filled with one colour as PNG and returns its path. PNG is lossless,
     * so the quality argument has no effect, and the distinct colours keep the files apart.
     */
    private String picture(String name, int color) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The viewers show the one-based position over the count in the banner's centre text, so this
     * string is how the tests read the current page.
     */
    private static String title(android.app.Activity activity) {
        CstTopBanner banner = activity.findViewById(R.id.photos_activity_topbanner);
        return banner.getCentreText().getText().toString();
    }

    /**
     * Depth-first search that returns the first ViewPager in child order, or null if the tree
     * holds none. It is needed because the test has no id for the pager.
     */
    private static ViewPager pager(View root) {
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ViewPager found = pager(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void simplePhotosStartsAtTheGivenIndexAndPages() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(picture("p0.png", 0xffff0000));
        urls.add(picture("p1.png", 0xff00ff00));
        urls.add(picture("p2.png", 0xff0000ff));
        // The start index 1 selects the second of three pictures, so the title should read 1+1
        // over 3, that is "2/3".
        Intent intent = new Intent(app, SimplePhotosActivity.class).putExtra("key-list", urls).putExtra("key-int", 1);
        SimplePhotosActivity activity = Robolectric.buildActivity(SimplePhotosActivity.class, intent).setup().get();
        // Lets callbacks the activity posted during setup run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = pager(activity.getWindow().getDecorView());
        assertNotNull(pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", title(activity));

        // Paging to index 2 should update the title through the page-change path to "3/3" once the
        // looper is drained.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", title(activity));
    }

    @Test
    public void photosShowsEachPicturesCaption() {
        ArrayList<Picture> pictures = new ArrayList<>();
        // These paths never exist; only the captions and titles are checked, so a failed image
        // load does not matter here.
        pictures.add(new Picture("/nowhere/a.png", "门头照"));
        pictures.add(new Picture("/nowhere/b.png", "后厨照"));
        Intent intent = new Intent(app, PhotosActivity.class).putExtra("key-list", pictures);
        // The raw class is used because PhotosActivity is generic; the result is held as
        // PhotosActivity<?>.
        PhotosActivity<?> activity = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView intro = activity.findViewById(R.id.photos_activity_intro);

        assertEquals("1/2", title(activity));
        assertEquals("门头照", intro.getText().toString());
        // Moving to index 1 should switch both the title ("2/2") and the intro text to the second
        // picture's caption.
        pager(activity.getWindow().getDecorView()).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", title(activity));
        assertEquals("后厨照", intro.getText().toString());
    }

    @Test
    public void photoReadShowsOnePictureAndATapCloses() throws Exception {
        // A drawable resource id passed as key-other is shown directly, so the drawable is present
        // right after setup without idling the looper.
        Intent intent = new Intent(app, PhotoReadActivity.class).putExtra("key-other", R.drawable.icon_back);
        PhotoReadActivity activity = Robolectric.buildActivity(PhotoReadActivity.class, intent).setup().get();
        PhotoView img = activity.findViewById(R.id.big_img_photoview);
        assertNotNull(img.getDrawable());

        // a missing file: the reload view and the back arrow show instead
        Intent missing = new Intent(app, PhotoReadActivity.class).putExtra("key-url", new File(app.getFilesDir(), "none.png").getPath());
        // none.png is never written, so loading this path fails.
        PhotoReadActivity failed = Robolectric.buildActivity(PhotoReadActivity.class, missing).setup().get();
        android.view.ViewGroup root = failed.findViewById(R.id.big_img_out_layout);
        // Relies on the back arrow being the last child of big_img_out_layout.
        View back = root.getChildAt(root.getChildCount() - 1);
        // Polls rather than asserting at once because the failed load is reported asynchronously.
        ScreenTestStart.waitFor(() -> back.getVisibility() == View.VISIBLE);
        back.performClick();
        assertTrue(failed.isFinishing());
    }
}
