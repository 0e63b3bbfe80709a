/*
 * Reads int constants by reflection from three holder classes. It checks that each one, looked up
 * in the test application's resources, names a resource of the expected type and entry name. A
 * held number that no longer matches the app's resource table fails here, rather than showing the
 * wrong text, image or view at run time.
 */
package com.evnetix.stream.standard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stream screen holds resource ids as numbers; each one it reads must still name its resource.
 * Only resources are read, so a plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    private void assertNames(String type, Class<?> holder, String... names) throws Exception {
        for (String name : names) {
            // getField finds public fields only, and getInt(null) needs a static int field. A name
            // that is not such a field throws, and the test fails.
            int id = holder.getField(name).getInt(null);
            // The message and the expected value are both "type/name", so a failure shows which
            // constant drifted. An id that names no resource throws Resources.NotFoundException
            // instead.
            assertEquals(type + "/" + name, type + "/" + name,
                    resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        }
    }

    @Test
    public void everyHeldIdNamesItsResource() throws Exception {
        // Each name given here must be both the holder's field name and the resource's entry name.
        assertNames("string", StringResources.class,
                "call", "get_message_failed", "image", "link", "no_messages", "text", "video");
        assertNames("drawable", DrawableIds.class,
                "ic_meta_camera", "ic_meta_link", "ic_meta_text", "ic_meta_video");
        assertNames("id", ViewIdResources.class, "loading_layout", "stream_recycler_view", "toolbar");
    }
}
