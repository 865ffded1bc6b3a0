package com.callerix.cloudclassroom_gxygwypx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callerix.ccr_wl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources built by aapt are the ones the code names, under the ids its tables give. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void layoutInflatesAndPinnedIdsKeepTheFirstCommitsValues() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_welcome, null);
        assertNotNull(view);
        assertEquals(R$id.tab_text_color, R.id.tab_text_color);
        assertEquals(R$string.about_copyrigh, R.string.about_copyrigh);
        // the three view ids the code writes as plain numbers
        assertEquals("iv_back", context.getResources().getResourceEntryName(2131231068));
        assertEquals("iv_right", context.getResources().getResourceEntryName(2131231118));
        assertEquals("iv_download", context.getResources().getResourceEntryName(2131231084));
    }
}
