/*
 * Feeds characters one at a time into the EditText that GridPasswordView keeps as its first child,
 * and records every change and finish it reports. The default view takes digits only, stops at
 * six, reports the finished password once and reports empty text after a clear. A view built from
 * attributes takes its length and input type from them.
 */
package cn.com.jalmevan.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalsatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    /**
     * Shared by the listener of each test; JUnit makes a fresh instance per test method, so both
     * lists start empty.
     */
    private final List<String> changed = new ArrayList<>();
    private final List<String> finished = new ArrayList<>();

    private GridPasswordView listen(GridPasswordView view) {
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changed.add(psw);
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        return view;
    }

    private static void type(GridPasswordView view, String text) {
        // Appending one character at a time mimics typing, so each character goes through the
        // view's own filtering and callbacks.
        EditText input = (EditText) view.getChildAt(0);
        for (char c : text.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    /** the pay password: six digits fill the grid and are handed on once; letters are not taken */
    @Test
    public void sixDigitsFinishTheInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridPasswordView view = listen(new GridPasswordView(activity));

        // The letter is dropped, so the six digits that remain fill the grid and finish it once.
        type(view, "12a3456");
        assertEquals("123456", view.getPassWord());
        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));
        assertEquals("123456", changed.get(changed.size() - 1));

        // A seventh digit is refused: the password and the finish count stay as they were.
        type(view, "7");
        assertEquals("123456", view.getPassWord());
        assertEquals(1, finished.size());

        view.clearPassword();
        assertEquals("", view.getPassWord());
        assertEquals("", changed.get(changed.size() - 1));
    }

    /** a layout may ask for a longer text password; it finishes at that length */
    @Test
    public void layoutSetsLengthAndType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gpvPasswordLength, "8")
                .addAttribute(R.attr.gpvPasswordType, "textPassword")
                .build();
        // Length 8 and a text input type let letters in, and the finish comes with the eighth
        // character.
        GridPasswordView view = listen(new GridPasswordView(activity, attrs));

        type(view, "Abc12345");
        assertEquals(1, finished.size());
        assertEquals("Abc12345", finished.get(0));
    }
}
