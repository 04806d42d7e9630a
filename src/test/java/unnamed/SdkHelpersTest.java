package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkHelpersTest {

    @Test
    public void statusMessageOfAnEngineCode() {
        assertEquals("次数不足", new IdCardEngine().getStatusMessage(null, "t", EngineStatus.ERR_HTTP_RECEIVE_1009));
    }

    @Test
    public void zipCrcCoversTheCentralDirectory() throws Exception {
        File zip = File.createTempFile("sdk", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("seal".getBytes());
        }
        CRC32 crc = new CRC32();
        try (RandomAccessFile raf = new RandomAccessFile(zip, "r")) {
            byte[] all = new byte[(int) raf.length()];
            raf.readFully(all);
            int end = all.length - 22;
            int size = (all[end + 12] & 0xff) | (all[end + 13] & 0xff) << 8;
            int offset = (all[end + 16] & 0xff) | (all[end + 17] & 0xff) << 8;
            crc.update(all, offset, size);
        }
        assertEquals(crc.getValue(), ZipUtils.crcOfFile(zip));
    }

    @Test
    public void frameHolderAndBitmapHelpers() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout layout = FrameViewHolder.create(parent).getLayout();
        assertNotEquals(View.NO_ID, layout.getId());
        assertFalse(layout.isSaveEnabled());
        Bitmap rotated = BitmapUtils.rotateBitmap(90, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        assertEquals(2, rotated.getWidth());
        assertEquals(4, rotated.getHeight());
    }
}
