/*
 * Runs several small helpers under Robolectric and checks only their visible results: a
 * lifecycle-aware progress dialog that counts nested shows, a smooth scroll of a ViewPager2 to a
 * page, system property reads with a fallback, a root check based on su on the PATH, and a file
 * write into a folder that does not exist yet. Each test builds its own activity or data.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obleria.baseframe.ProgressController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import ads.web.FileWriteTask;
import ads.web.RootChecker;
import app.sysprop.SystemPropertyUtils;
import main.client.core.ui.card.PagerScroller;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void progressDialogCountsShowsAndFollowsStartAndStop() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ProgressController progress = new ProgressController(controller.get());
        // The stop and start checks below only pass if the controller receives the activity's
        // lifecycle events through this registration.
        controller.get().getLifecycle().addObserver(progress);

        // A dismiss with nothing shown must leave the count at zero and create no dialog.
        progress.dismiss();
        assertEquals(0, progress.count);
        assertNull(progress.progress);

        progress.show();
        progress.show(false);
        assertTrue(progress.progress.isShowing());
        assertTrue(progress.progress.findViewById(com.obleria.baseframe.R.id.image_progress).getAnimation() != null);
        // Two shows and one dismiss leave a count of one, so the dialog stays up.
        progress.dismiss();
        assertTrue(progress.progress.isShowing());

        // After stop, the dialog is dropped while the count of one is kept, so the start on the
        // next line shows it again and the last dismiss brings the count to zero and clears it.
        controller.pause().stop();
        assertNull(progress.progress);
        controller.start();
        assertTrue(progress.progress.isShowing());
        progress.dismiss();
        assertNull(progress.progress);
    }

    @Test
    public void pagerScrollsSmoothlyToThePage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // A value of -1 is MATCH_PARENT, so each of the three pages fills the pager.
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(pager);
        // The pager is measured and laid out at 400 by 300 so that its pages have a real size
        // before the scroll runs.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 300);

        PagerScroller.smoothScrollToPage(pager, 2, 300);
        // The 500 ms wait is longer than the 300 passed above, so the scroll can finish; the pager
        // must then be on page 2, the last of three, and no fake drag may still be running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, pager.getCurrentItem());
        assertFalse(pager.isFakeDragging());
    }

    @Test
    public void systemPropertiesAreReadOrFallBack() {
        // The expected "35" is the SDK level that the Robolectric run reports; a key that does not
        // exist reads as an empty string.
        assertEquals("35", SystemPropertyUtils.getProperty("ro.build.version.sdk"));
        assertEquals("", SystemPropertyUtils.getProperty("no.such.property"));
        assertEquals("fallback", SystemPropertyUtils.getPropertyOrDefault("no.such.property", "fallback"));
    }

    @Test
    public void rootIsFoundBySuOnThePath() {
        // The flag is static, so it is reset first; the expected result is then worked out from
        // the host's own PATH, which lets the test pass on rooted and unrooted machines alike.
        RootChecker.rooted = false;
        boolean suOnPath = Arrays.stream(System.getenv("PATH").split(":")).anyMatch(dir -> new File(dir, "su").exists());
        assertEquals(suOnPath, RootChecker.isRooted());
        // Once the flag is true, isRooted reports true whatever the PATH holds.
        RootChecker.rooted = true;
        assertTrue(RootChecker.isRooted());
    }

    @Test
    public void fileIsWrittenIntoAFolderThatDidNotExist() throws Exception {
        byte[] data = new byte[3000];
        Arrays.fill(data, (byte) 7);
        // The folder "new" does not exist under the temporary root, so the task must create it
        // before writing the 3000 bytes of value 7.
        File target = new File(folder.getRoot(), "new/data.bin");
        new FileWriteTask(data, target.getPath()).run();
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }
}
