/*
 * Checks that SerializeUtils reads back exactly what it wrote, for a list and for a single object.
 * It also checks that input which is not a serialized object is reported as an IOException.
 */
package cn.com.jalmevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SerializeUtilsTest {

    /** the stored user and shop: what is written reads back; a damaged value throws IOException, which the callers catch */
    @Test
    public void storedValuesReadBack() throws IOException {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        assertEquals(list, SerializeUtils.string2List(SerializeUtils.list2String(list)));
        assertEquals("x", SerializeUtils.str2Obj(SerializeUtils.obj2Str("x")));
        try {
            // This Base64 text does not decode to a serialized object, so an IOException is
            // expected; fail() runs only if none is thrown.
            SerializeUtils.str2Obj("bm90IGFuIG9iamVjdA==");
            fail();
        } catch (IOException expected) {
        }
    }
}
