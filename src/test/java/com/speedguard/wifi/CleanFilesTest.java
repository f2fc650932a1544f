/*
 * Runs the rubbish file scan against Robolectric's external storage. Files are written and the
 * scan started, then the summed size, the database rows across clean types and the files on disk
 * are checked before and after the clean. It also checks that the clean database opens fresh and
 * again from its existing file.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.widget.TextView;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.cleaner.core.constant.PermissionConstants;
import app.cleaner.core.database.dao.FileInfoDao;
import app.cleaner.core.manager.constant.CleanFileConstants;

@RunWith(RobolectricTestRunner.class)
public class CleanFilesTest {

    File storage;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        storage = Environment.getExternalStorageDirectory();
    }

    static File write(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    static int rows() {
        // Adds up the rows stored under each type in CLEAN_TYPES, giving the total across all
        // types.
        FileInfoDao dao = CleanAnimHelp.getInstance().getAppDatabase().getFileInfoDao();
        int rows = 0;
        for (Integer type : CleanFileConstants.CLEAN_TYPES) {
            rows += dao.getFilesByCleanType(type).size();
        }
        return rows;
    }

    @Test
    public void databaseOpensOnAFreshInstallAndAgainOnItsFile() {
        CleanAnimHelp.getInstance().getAppDatabase().getOpenHelper().getWritableDatabase();
        CleanAnimHelp.getInstance().getAppDatabase().close();

        // With the database closed and this field cleared, the query below has to reopen the
        // database from its file.
        CleanAnimHelp.mCleanAnimHelp = null;
        try (Cursor cursor = CleanAnimHelp.getInstance().getAppDatabase()
                .query("SELECT identity_hash FROM room_master_table", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("0032fedebb7cbb2cc2d098a06a0bd3ad", cursor.getString(0));
        }
    }

    @Test
    public void rubbishFilesAreFoundSummedAndGoneAfterTheRubbishClean() throws Exception {
        // Of these four files, the .apk, the upper-case .LOG and the .tmp count as rubbish: 1000 +
        // 300 + 20 = 1320 bytes in 3 rows, while the 5-byte .txt stays.
        File apk = write(new File(storage, "Download"), "old.apk", 1000);
        File log = write(new File(storage, "app/logs"), "run.LOG", 300);
        File tmp = write(storage, "cache.tmp", 20);
        File keep = write(storage, "notes.txt", 5);

        MainActivity launcher = TestSupport.agreedLauncher();
        // Permission is granted before the page opens, so no permission request comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
        CleanAnimHelp.getInstance().showRubbishActivity(launcher, null, null);
        TestSupport.waitFor(() -> CleanAnimHelp.getInstance().getTotalSize() == 1320);
        assertEquals(3, rows());

        CleanAnimActivity page = TestSupport.openedCleanPage(3000);
        TestSupport.waitFor(() -> !apk.exists() && !log.exists() && !tmp.exists());
        TestSupport.waitFor(() -> rows() == 0);
        assertTrue(keep.exists());
        // 1320 bytes is 1320 / 1024 ≈ 1.29 KB, shown with one decimal as 1.3 KB.
        assertEquals(page.getString(R.string.clean_result_size, "1.3", "KB"),
                ((TextView) page.findViewById(R.id.tv_result_size)).getText().toString());
    }

    @Test
    public void loadingAgainReplacesTheRowsOfTheEarlierLoad() throws Exception {
        write(storage, "a.temp", 7);
        CleanAnimHelp.getInstance().loadCleanFileData();
        TestSupport.waitFor(() -> CleanAnimHelp.getInstance().getTotalSize() == 7);
        // A second load over the same 7-byte file still gives 7 and one row, so a load replaces
        // the rows of the earlier one instead of adding to them.
        CleanAnimHelp.getInstance().loadCleanFileData();
        TestSupport.waitFor(() -> CleanAnimHelp.getInstance().getTotalSize() == 7);
        assertEquals(1, rows());
    }
}
