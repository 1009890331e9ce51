package media.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Classifies a file by its first bytes only; the file extension is never looked at.
 */
public final class ImageFormat {

	// Returns 1 for GIF, 2 for animated WebP, 3 for still WebP and 0 otherwise.
	public static int detect(File file) {
		int result = 0;
		try {
			FileInputStream fis = new FileInputStream(file);
			// A single read of at most 21 bytes; a short read can return fewer, so each test below
			// is gated on the highest index it touches.
			byte[] buf = new byte[21];
			int len = fis.read(buf);
			if (len >= 3 && isGif(buf)) {
				result = 1;

			} else if (len >= 12 && isWebp(buf)) {
				result = 3;
				// Byte 20 is checked only when isVp8x matches at offsets 12-15; a match without
				// bit 0x02 stays 3.
				if (len >= 21 && isVp8x(buf) && (buf[20] & 0x02) != 0) {
					result = 2;
				}
			}

			fis.close();
		} catch (IOException ignored) {
		}
		return result;
	}

	private static boolean isVp8x(byte[] buf) {
		return buf[12] == 0x56 && buf[13] == 0x50 && buf[14] == 0x38 && buf[15] == 0x58;
	}

	private static boolean isGif(byte[] buf) {
		return buf[0] == 0x47 && buf[1] == 0x49 && buf[2] == 0x46;
	}

	private static boolean isWebp(byte[] buf) {
		return buf[0] == 0x52 && buf[1] == 0x49 && buf[2] == 0x46 && buf[3] == 0x46 && buf[8] == 0x57 && buf[9] == 0x45
				&& buf[10] == 0x42 && buf[11] == 0x50;
	}

	public static String typeName(int type) {
		switch (type) {
		case 1:
			return "GIF";
		case 2:
			return "ANIMATED_WEBP";
		case 3:
			return "STILL_WEBP";
		default:
			return "STILL_IMAGE";
		}
	}
}
