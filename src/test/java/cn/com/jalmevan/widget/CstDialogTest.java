/*
 * Shows a CstDialog in a plain activity and finds its buttons by their visible text in the
 * window's view tree. It checks that the sure button closes the dialog and calls onClickSure
 * exactly once, and that setCancelGone hides the cancel button the next time the dialog shows.
 */
package cn.com.jalmevan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.widget.dialog.CstDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CstDialogTest {

    /**
     * Depth-first search for a visible TextView whose text equals the given one; returns null when
     * none matches, so hidden views never count.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the hint dialogs: a button closes the dialog and reports which one it was */
    @Test
    public void buttonsCloseAndCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        CstDialog dialog = new CstDialog(activity, new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                clicks.add("sure");
            }

            @Override
            public void onClickCancel() {
                clicks.add("cancel");
            }
        });
        dialog.setTitleImitateIos("温馨提示", "是否确定退出？");
        // The sure button's text is replaced, so the button is found below by this new text.
        dialog.setSure("退出");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        assertTrue(findText(root, "是否确定退出？") != null);

        findText(root, "退出").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks.size());
        assertEquals("sure", clicks.get(0));

        // Once the cancel button is hidden, a search for its text finds nothing, since findText
        // skips views that are not visible.
        dialog.setCancelGone();
        dialog.show();
        assertEquals(null, findText(dialog.getWindow().getDecorView(), "取消"));
    }
}
