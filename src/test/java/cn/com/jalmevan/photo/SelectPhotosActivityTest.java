/*
 * Runs the photo picker end to end against TestMediaStore: listing recent pictures, capping the
 * selection, opening the album catalogue, switching album and handing the choice back. setUp seeds
 * four files across two folders with rising modified times, and the gif is expected to be left
 * out. The picker stays inside an ActivityController so the album choice can be delivered through
 * newIntent, as when the picker is brought back to front. Started Intents are taken from the
 * application shadow and launched by hand.
 */
package cn.com.jalmevan.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.wallet.ScreenTestStart;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalsatra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The config runs a plain framework Application instead of the one named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPhotosActivityTest {

    private Application app;
    /**
     * The paths the picker is expected to list: a and b sit in DCIM/Camera and c in Pictures/Shop.
     * shop is kept so the folder path can be compared later.
     */
    private String a, b, c;
    private File shop;

    /**
     * Writes three bytes that are not a real image, because the picker only uses the path and the
     * MediaStore row. It then registers the file with the given mime type and modified time.
     * mkdirs is harmless when the folder already exists.
     */
    private String picture(File dir, String name, String mime, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        TestMediaStore.addImage(file.getPath(), mime, modified);
        return file.getPath();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreenTestStart.init(app);
        // Must come before the picture calls, since addImage writes to the database that the
        // provider's onCreate creates.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        File root = app.getExternalFilesDir(null);
        File camera = new File(root, "DCIM/Camera");
        shop = new File(root, "Pictures/Shop");
        // The modified times are a=100, c=200, b=300 and d=400. Newest first this gives b, c, a,
        // with the gif d dropped.
        a = picture(camera, "a.jpg", "image/jpeg", 100);
        c = picture(shop, "c.jpg", "image/jpeg", 200);
        b = picture(camera, "b.png", "image/png", 300);
        picture(shop, "d.gif", "image/gif", 400);
    }

    private static GridView grid(Activity activity) {
        // Assumes the current fragment's root view is the GridView itself.
        return (GridView) ((cn.com.jalmevan.base.BaseActivity) activity).getCurrentFragment().getView();
    }

    /**
     * Measures and lays out the grid at 1080×1920 so it creates its child views. Subtracting the
     * first visible position then turns an adapter position into a child index.
     */
    private static View cell(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static void toggle(GridView grid, int position) {
        // Clicking the cell's select area toggles that picture in or out of the selection.
        cell(grid, position).findViewById(R.id.rl_album_item_select).performClick();
    }

    /**
     * The right banner text reads "取消" when nothing is chosen and "确定(n)" when n pictures are
     * chosen.
     */
    private static TextView right(Activity activity) {
        CstTopBanner banner = ((cn.com.jalmevan.base.BaseActivity) activity).getCstTopBanner();
        return banner.getRightText();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近照片 → 选两张（最多两张）→ 相册里换到 Shop → 确定，选中的交回调用页 */
    @Test
    public void choosesPicturesAcrossAlbumsAndHandsThemBack() {
        Intent start = new Intent(app, SelectPhotosActivity.class);
        // key-int caps the selection at 2, and key-other names the activity to return the choice
        // to. The initial selection is empty.
        start.putExtra("key-int", 2);
        start.putExtra("key-other", Activity.class);
        start.putStringArrayListExtra("key-list", new ArrayList<>());
        ActivityController<SelectPhotosActivity> select = Robolectric.buildActivity(SelectPhotosActivity.class, start).setup();
        idle();

        // MediaStore's jpg/png pictures, newest first
        GridView grid = grid(select.get());
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(Arrays.asList(b, c, a), Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
        assertEquals("最近照片", ((cn.com.jalmevan.base.BaseActivity) select.get()).getCstTopBanner().getCentreText().getText().toString());
        assertEquals("取消", right(select.get()).getText().toString());

        toggle(grid, 0);
        toggle(grid, 1);
        assertEquals("确定(2)", right(select.get()).getText().toString());
        // Two are already chosen, so the cap of 2 refuses this third toggle: its box stays
        // unchecked and the count stays at 2.
        toggle(grid, 2);    // a third is refused
        assertFalse(((CheckBox) cell(grid, 2).findViewById(R.id.album_list_item_checkBox)).isChecked());
        assertEquals("确定(2)", right(select.get()).getText().toString());

        // 相册: one row for the recent pictures, then one per folder, newest folder first
        ((SelectPhotosFragment) ((cn.com.jalmevan.base.BaseActivity) select.get()).getCurrentFragment()).toPhotosCatalogueActivity();
        // getNextStartedActivity returns the Intent without launching it, so the catalogue is
        // built from it by hand.
        Intent toCatalogue = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotosCatalogueActivity.class.getName(), toCatalogue.getComponent().getClassName());
        PhotosCatalogueActivity catalogue = Robolectric.buildActivity(PhotosCatalogueActivity.class, toCatalogue).setup().get();
        idle();
        ListView albums = catalogue.findViewById(R.id.listview);
        // Three rows: recent (3), Camera (2, newest b at 300) and Shop (1, newest c at 200, since
        // the gif is not counted). Camera comes before Shop because its newest picture is newer.
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals("最近照片(3)", albumName(albums, 0));
        assertEquals("Camera(2)", albumName(albums, 1));
        assertEquals("Shop(1)", albumName(albums, 2));

        // Passes the row view of position 2, the Shop folder, as the clicked item.
        albums.performItemClick(albums.getAdapter().getView(2, null, albums), 2, 2);
        Intent toAlbum = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectPhotosActivity.class.getName(), toAlbum.getComponent().getClassName());
        // key-title carries the folder's full path, and key-list carries the current selection b,
        // c in the order chosen.
        assertEquals(shop.getPath(), toAlbum.getStringExtra("key-title"));
        assertEquals(Arrays.asList(b, c), toAlbum.getStringArrayListExtra("key-list"));

        // the picker, brought back to front, shows the folder's pictures and keeps the choice
        select.newIntent(toAlbum);
        idle();
        // Shop holds only c in the listing, because d is a gif.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(c, grid.getAdapter().getItem(0));
        assertEquals("Shop", ((cn.com.jalmevan.base.BaseActivity) select.get()).getCstTopBanner().getCentreText().getText().toString());
        // c stays checked because the selection travelled back in the Intent's key-list.
        assertTrue(((CheckBox) cell(grid, 0).findViewById(R.id.album_list_item_checkBox)).isChecked());

        ((View) right(select.get()).getParent()).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(Arrays.asList(b, c), back.getStringArrayListExtra("key-list"));
        // CLEAR_TOP is set so the caller named by key-other is brought back instead of being
        // stacked anew.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Builds a fresh row with a null convertView and reads its name text, so nothing depends on
     * the ListView's own layout.
     */
    private static String albumName(ListView albums, int position) {
        View row = albums.getAdapter().getView(position, null, albums);
        return ((TextView) row.findViewById(R.id.photos_catalogue_item_name)).getText().toString();
    }
}
